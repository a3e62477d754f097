/*
 * Forwards each logging call to a delegate and also appends the message text to a buffer when its
 * level number is at most the recorder's threshold. Recording and forwarding are decided apart:
 * the threshold decides recording, and the delegate's own enabled check decides forwarding. The
 * isXxxEnabled checks report true when either side wants the level. Clones made by cloneForClass
 * share the buffer, so getContent also returns what they logged.
 */
package com.norbevia.portal.common.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A logger that forwards to another one and also keeps the text of every trace message at or
 * above a level. Levels follow the logger's 0 to 4 scale: 0 error, 1 warn, 2 info, 3 debug
 * (enter and exit count as debug). Audit and performance calls are only forwarded.
 */
public class LogRecorder implements ServiceLogger {
	private static final int ERROR = 0;
	private static final int WARN = 1;
	private static final int INFO = 2;
	private static final int DEBUG = 3;

	private final ServiceLogger m_delegate;
	/**
	 * A message is recorded when its level number is at most this value: with 2, error, warn and
	 * info are kept but debug, enter and exit are not, and a negative value records nothing.
	 */
	private final int m_level;
	/** Shared with the clones, so that their messages are recorded too. */
	private final StringBuffer m_content;

	public LogRecorder(ServiceLogger delegate, int level) {
		// A recorder built here gets its own buffer; only cloneForClass makes recorders that share
		// one.
		this(delegate, level, new StringBuffer());
	}

	private LogRecorder(ServiceLogger delegate, int level, StringBuffer content) {
		m_delegate = delegate;
		m_level = level;
		m_content = content;
	}

	/** The recorded messages, one a line. */
	public String getContent() {
		return m_content.toString();
	}

	public void error(String message) {
		record(ERROR, "ERROR: " + message);
		// Forwarding depends only on the delegate's switch, not on m_level.
		if (m_delegate.isErrorEnabled()) {
			m_delegate.error(message);
		}
	}

	public void error(String message, Throwable t) {
		// The level is checked before the stack trace is printed, so that work is skipped when
		// nothing would be recorded; with a null t the text is "ERROR: msg\n" and record adds no
		// second newline.
		if (ERROR <= m_level) {
			StringWriter trace = new StringWriter();
			if (t != null) {
				t.printStackTrace(new PrintWriter(trace));
			}
			record(ERROR, "ERROR: " + message + "\n" + trace);
		}
		if (m_delegate.isErrorEnabled()) {
			m_delegate.error(message, t);
		}
	}

	public void warn(String message) {
		record(WARN, "WARN: " + message);
		if (m_delegate.isWarnEnabled()) {
			m_delegate.warn(message);
		}
	}

	public void info(String message) {
		// Info lines are recorded without a level prefix, unlike the other levels.
		record(INFO, message);
		if (m_delegate.isInfoEnabled()) {
			m_delegate.info(message);
		}
	}

	public void debug(String message) {
		record(DEBUG, "DEBUG: " + message);
		if (m_delegate.isDebugEnabled()) {
			m_delegate.debug(message);
		}
	}

	public void enter(String methodName) {
		record(DEBUG, "ENTER: " + methodName);
		if (m_delegate.isDebugEnabled()) {
			m_delegate.enter(methodName);
		}
	}

	public void enter(String methodName, Object[] parms) {
		record(DEBUG, "ENTER: " + methodName);
		if (m_delegate.isDebugEnabled()) {
			m_delegate.enter(methodName, parms);
		}
	}

	public void exit(String methodName) {
		record(DEBUG, "EXIT: " + methodName);
		if (m_delegate.isDebugEnabled()) {
			m_delegate.exit(methodName);
		}
	}

	public void exit(String methodName, Object[] parms) {
		record(DEBUG, "EXIT: " + methodName);
		if (m_delegate.isDebugEnabled()) {
			m_delegate.exit(methodName, parms);
		}
	}

	public boolean isErrorEnabled() {
		// Either side wanting the level is enough, so callers that guard message building with
		// this check still produce text for both the recorder and the delegate.
		return ERROR <= m_level || m_delegate.isErrorEnabled();
	}

	public boolean isWarnEnabled() {
		return WARN <= m_level || m_delegate.isWarnEnabled();
	}

	public boolean isInfoEnabled() {
		return INFO <= m_level || m_delegate.isInfoEnabled();
	}

	public boolean isDebugEnabled() {
		return DEBUG <= m_level || m_delegate.isDebugEnabled();
	}

	public boolean isAuditLevelEnabled(int level) {
		return m_delegate.isAuditLevelEnabled(level);
	}

	public void logAudit(int type, int responseTime, String infoMsg) {
		m_delegate.logAudit(type, responseTime, infoMsg);
	}

	public boolean isPerfLevelEnabled(int level) {
		return m_delegate.isPerfLevelEnabled(level);
	}

	public Object startTimer(int level, String className, String methodName, Object data) {
		return m_delegate.startTimer(level, className, methodName, data);
	}

	public void stopTimer(Object timer) {
		m_delegate.stopTimer(timer);
	}

	/** A recorder over the delegate's clone, writing into this recorder's content. */
	public ServiceLogger cloneForClass(Class clazz) {
		// The clone keeps this recorder's level and buffer.
		return new LogRecorder(m_delegate.cloneForClass(clazz), m_level, m_content);
	}

	private void record(int level, String text) {
		if (level <= m_level) {
			m_content.append(text);
			// A newline is added only when the text lacks one, so each message ends in exactly one
			// newline.
			if (!text.endsWith("\n")) {
				m_content.append('\n');
			}
		}
	}
}
