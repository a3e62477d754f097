/* Stand-in for the pogo engine's request timing instrumentation (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.zipi;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Measures from its creation to stopAndClear and logs the time at FINE. */
public class ZipiTimer
{
	private static final Logger LOG = Logger.getLogger(ZipiTimer.class.getName());

	private final RequestAdapter m_request;
	private final long m_start;
	private String m_action;

	ZipiTimer(RequestAdapter request)
	{
		m_request = request;
		m_start = System.nanoTime();
	}

	/** Names the work being timed. */
	public void setAction(String action)
	{
		m_action = action;
	}

	public void stopAndClear()
	{
		long micros = (System.nanoTime() - m_start) / 1000;
		if (LOG.isLoggable(Level.FINE))
			LOG.fine("request " + (m_request == null ? "?" : m_request.m_request) + ": " + m_action + " took " + micros + " us");
		m_action = null;
	}
}
