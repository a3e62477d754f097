/* Stand-in for the logging indications framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.indications;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named logger for one indication type, forwarding to java.util.logging: level 50000 and up is
 * SEVERE, 40000 WARNING, 30000 INFO, 20000 FINE, lower FINER.
 */
public class LogTypedLogger {
	private final Logger m_logger;
	private final Class m_indicationClass;

	private LogTypedLogger(String name, Class indicationClass) {
		m_logger = Logger.getLogger(name);
		m_indicationClass = indicationClass;
	}

	public static LogTypedLogger getInstance(String name, Class indicationClass) {
		return new LogTypedLogger(name, indicationClass);
	}

	public boolean isEnabled(int level) {
		return m_logger.isLoggable(toLevel(level));
	}

	public void log(LogIndication indication) {
		if (!m_indicationClass.isInstance(indication)) {
			throw new IllegalArgumentException(m_logger.getName() + " logs " + m_indicationClass.getName() + ", not "
					+ indication.getClass().getName());
		}
		Level level = toLevel(indication.getLevel());
		if (m_logger.isLoggable(level)) {
			m_logger.logp(level, m_logger.getName(), null, indication.toString());
		}
	}

	private static Level toLevel(int level) {
		if (level >= 50000) {
			return Level.SEVERE;
		} else if (level >= 40000) {
			return Level.WARNING;
		} else if (level >= 30000) {
			return Level.INFO;
		} else if (level >= 20000) {
			return Level.FINE;
		}
		return Level.FINER;
	}
}
