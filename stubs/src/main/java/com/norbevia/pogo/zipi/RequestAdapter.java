/* Stand-in for the pogo engine's request timing instrumentation (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.zipi;

/** Ties timings taken on any thread to the request (thread) that created the adapter. */
public class RequestAdapter
{
	final String m_request;

	RequestAdapter(String request)
	{
		m_request = request;
	}
}
