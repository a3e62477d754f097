/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

/** The engine as its handlers see it: the resources of the web application it serves. */
public class PogoEngine
{
	private final PogoEngineContext m_context;

	public PogoEngine(PogoEngineContext context)
	{
		m_context = context;
	}

	public PogoEngineContext getContext()
	{
		return m_context;
	}
}
