/* Stand-in for the XTS engine's logging API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.logging;

import com.norbevia.xts.XTSEnvironment;

import java.util.logging.Level;
import java.util.logging.Logger;

/** An IXTSLogger writing to a java.util.logging logger at FINE; one instance per use, as it holds the timer. */
class XTSLogger implements IXTSLogger {

	private final Logger m_logger;
	private final String m_prefix;
	private long m_start;

	XTSLogger(Logger logger, int source, int level) {
		m_logger = logger;
		m_prefix = "[" + source + "/" + level + "] ";
	}

	public void log(XTSEnvironment env, int level, String className, String method, String message) {
		if (!m_logger.isLoggable(Level.FINE))
			return;
		StringBuilder text = new StringBuilder(m_prefix).append("level ").append(level);
		if (env != null && env.getRequestContext() != null)
			text.append(" request ").append(env.getRequestContext());
		append(text, className);
		append(text, method);
		append(text, message);
		m_logger.fine(text.toString());
	}

	public void starttimer() {
		m_start = System.nanoTime();
	}

	/** Logs the time since starttimer. */
	public void stoptimer() {
		m_logger.fine(m_prefix + "elapsed " + (System.nanoTime() - m_start) / 1000000 + " ms");
	}

	private static void append(StringBuilder text, String part) {
		if (part != null)
			text.append(' ').append(part);
	}
}
