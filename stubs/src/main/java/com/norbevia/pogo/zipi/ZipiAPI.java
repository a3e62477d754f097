/* Stand-in for the pogo engine's request timing instrumentation (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.zipi;

public class ZipiAPI
{
	/** An adapter for the request running on the calling thread. */
	public static RequestAdapter createThreadRequestAdapter()
	{
		return new RequestAdapter(Thread.currentThread().getName());
	}

	/** Starts timing work done for the adapter's request. */
	public static ZipiTimer startOuterTimer(RequestAdapter request)
	{
		return new ZipiTimer(request);
	}
}
