/*
 * Sends log messages to the portlet context's log, each starting with the configured prefix and a
 * level tag such as "[info]: ". The error, debug, info and warn checks are fixed to true, so those
 * messages are always written, while the audit and performance checks are fixed to false and audit
 * logging does nothing. Enter and exit lines are written with no level check.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.wsrp.consumer.ConsumerException;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.portlet.PortletContext;

/**
 * Simple facade for interfacing with the application server's log manager.
 *
 */
public class ServiceLoggerImpl implements ServiceLogger {

	private PortletContext m_log = null;
	private String	m_loggingPrefix = null;

	public ServiceLoggerImpl(PortletContext log, String loggingPrefix) {
		m_log  = log;
		m_loggingPrefix = loggingPrefix;
	}
	
	public void info(String message) {
		if (isInfoEnabled()) {
			m_log.log(m_loggingPrefix + "[info]: " + message);
		}
	}

	public void warn(String message) {
		if (isWarnEnabled()) {
			m_log.log(m_loggingPrefix + "[warning]: " + message);
		}
	}

	public void error(String message) {
		if (isErrorEnabled()) {
			m_log.log(m_loggingPrefix + "[error]: " + message);
		}
	}

	/**
	 * Walks down the chain of ConsumerException root causes, printing each wrapper's stack trace
	 * into the buffer, then passes the last one reached to the log as the throwable; for A
	 * wrapping B wrapping C, A and B are printed and C is passed.
	 */
	public void error(String message, Throwable e) {
		if (isErrorEnabled()) {
    	StringWriter tmp = new StringWriter();
    	PrintWriter pwrt = new PrintWriter(tmp);
    	
    	while (e instanceof ConsumerException && ((ConsumerException)e).getRootCause() != null) {
    		e.printStackTrace(pwrt);
    		e = ((ConsumerException)e).getRootCause();
    	}
    	
			m_log.log(m_loggingPrefix + "[error]: " + message + "\nStacktrace: " + tmp.toString(), e);
		}
	}

	public void debug(String message) {
		if (isDebugEnabled()) {
			m_log.log(m_loggingPrefix + "[debug]: " + message);
		}
	}

	public void enter(String method) {
		m_log.log(m_loggingPrefix + "[enter]: " + method);
	}

	/**
	 * The array is appended by its own toString, which for a Java array gives its type and hash
	 * rather than its elements.
	 */
	public void enter(String method, Object[] objects) {
	  m_log.log(m_loggingPrefix + "[enter]: " + method + " " + objects.toString());			
	}
	
	public void exit(String method) {
		m_log.log(m_loggingPrefix + "[exit]: " + method);
	}

	public void exit(String method, Object[] objects) {
		m_log.log(m_loggingPrefix + "[exit]: " + method + " " + objects.toString());
	}

	/**
	 * Returns a copy made by Object.clone, or null when cloning fails with
	 * CloneNotSupportedException.
	 */
	public ServiceLogger cloneForClass(Class className) {
		try {
			return (ServiceLogger)this.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public boolean isErrorEnabled() {
		// always enabled for now, but should be pulled from application server if at all possible
		return true;
	}

	public boolean isDebugEnabled() {
		// always enabled for now, but should be pulled from application server if at all possible
		return true;
	}

  public String getLoggingPrefix() {
    return m_loggingPrefix;
  }

  public boolean isAuditLevelEnabled(int level) {
    // Not supported in the consumer.
    return false;
  }

  public void logAudit(int level, int operation, String message) {
    // Does nothing.
  }

  public boolean isPerfLevelEnabled(int level) {
    // Not supported in the consumer.
    return false;
  }

  /**
   * Returns null as the timer handle, and stopTimer does nothing with whatever it is given.
   */
  public Object startTimer(int level, String method, String description, Object obj) {
    return null;
  }

  public void stopTimer(Object timer) {
  }

  @Override
  public boolean isInfoEnabled() {
    return true;
  }

  public boolean isWarnEnabled() {
    return true;
  }
}
