/* Stand-in for the XTS engine's logging API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The engine's trace loggers, by source and level; they write to the java.util.logging logger
 * "xts.trace". isEnabled[source][level] is true when that logger takes FINE records (read once).
 */
public class XTSTraceLoggerManager {

	private static final XTSTraceLoggerManager s_instance = new XTSTraceLoggerManager();

	private final Logger m_logger = Logger.getLogger("xts.trace");

	/** Indexed [source][level]: 5 sources, 1 level. */
	public boolean[][] isEnabled = new boolean[5][1];

	private XTSTraceLoggerManager() {
		boolean enabled = m_logger.isLoggable(Level.FINE);
		for (int source = 0; source < isEnabled.length; source++)
			isEnabled[source][0] = enabled;
	}

	public static XTSTraceLoggerManager getInstance() {
		return s_instance;
	}

	/** A new logger for source and level. */
	public IXTSLogger getLogger(int source, int level) {
		return new XTSLogger(m_logger, source, level);
	}
}
