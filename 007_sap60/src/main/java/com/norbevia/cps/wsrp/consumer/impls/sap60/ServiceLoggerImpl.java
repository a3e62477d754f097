/*
 * Adapts the portal ILogger to ServiceLogger, prefixing each message with a fixed prefix and a
 * bracketed level tag. The level checks compare the ILogger's single level by equality, and all of
 * them also require the logger to be active. Errors are written at SEVERE, WARNING, INFO or ALL,
 * warnings at WARNING, INFO or ALL, info at INFO or ALL, and debug only at ALL. Debug, enter and
 * exit text all goes out through the ILogger's info call.
 */
package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.wsrp.consumer.ConsumerException;
import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.logger.Level;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ServiceLoggerImpl implements ServiceLogger
{
  private ILogger m_log = null;
  private String m_loggingPrefix = null;

  public ServiceLoggerImpl(ILogger log, String loggingPrefix)
  {
    m_log = log;
    m_loggingPrefix = loggingPrefix;
  }

  public void info(String message)
  {
    if (isInfoEnabled()) {
      m_log.info(m_loggingPrefix + "[info]: " + message);
    }
  }

  public void warn(String message)
  {
    if (isWarnEnabled()) {
      m_log.warning(m_loggingPrefix + "[warning]: " + message);
    }
  }

  public void error(String message)
  {
    if (isErrorEnabled()) {
      m_log.severe(m_loggingPrefix + "[error]: " + message);
    }
  }

  /**
   * The message is written only when isErrorEnabled is true, so an inactive logger or another
   * level drops it.
   */
  public void error(String message, Throwable e)
  {
    if (isErrorEnabled()) {
      StringWriter tmp = new StringWriter();
      PrintWriter pwrt = new PrintWriter(tmp);

      // Each ConsumerException that wraps a root cause has its own trace printed into the buffer
      // before the loop steps inward. For a ConsumerException wrapping an IOException, the
      // wrapper's trace goes into the text and the IOException is passed as the throwable. For a
      // plain exception the buffer stays empty.
      while (e instanceof ConsumerException && ((ConsumerException)e).getRootCause() != null)
      {
        e.printStackTrace(pwrt);
        e = ((ConsumerException)e).getRootCause();
      }

      m_log.severe(e, m_loggingPrefix + "[error]: " + message + "\nStacktrace: " + tmp.toString());
    }
  }

  public void debug(String message)
  {
    if (isDebugEnabled()) {
      m_log.info(m_loggingPrefix + "[debug]: " + message);
    }
  }

  /**
   * Unlike the leveled methods, enter and exit check no level or active flag.
   */
  public void enter(String method)
  {
    // logged as an info message
    m_log.info(m_loggingPrefix + "[enter]: " + method);
  }

  public void enter(String method, Object[] objects)
  {
    // logged as an info message
    m_log.info(m_loggingPrefix + "[enter]: " + method + " " + objects.toString());
  }

  public void exit(String method)
  {
    // logged as an info message
    m_log.info(m_loggingPrefix + "[exit]: " + method);
  }

  public void exit(String method, Object[] objects)
  {
    // logged as an info message
    m_log.info(m_loggingPrefix + "[exit]: " + method + " " + objects.toString());
  }

  /**
   * The className argument is not used; the result is a clone of this logger, or null when cloning
   * throws.
   */
  public ServiceLogger cloneForClass(Class className)
  {
    try {
      return (ServiceLogger) this.clone();
    } catch (CloneNotSupportedException e) {
      return null;
    }
  }

  public boolean isInfoEnabled()
  {
    return m_log.isActive() && (m_log.getLevel() == Level.INFO || m_log.getLevel() == Level.ALL);
  }

  public boolean isWarnEnabled()
  {
    return m_log.isActive() && (m_log.getLevel() == Level.WARNING || m_log.getLevel() == Level.INFO || m_log.getLevel() == Level.ALL);
  }

  public boolean isErrorEnabled()
  {
    return m_log.isActive() && (m_log.getLevel() == Level.SEVERE || m_log.getLevel() == Level.WARNING || m_log.getLevel() == Level.INFO || m_log.getLevel() == Level.ALL);
  }


  public boolean isDebugEnabled()
  {
    // debug output is only enabled at level ALL
    return m_log.isActive() && m_log.getLevel() == Level.ALL;
  }

  public String getLoggingPrefix()
  {
    return m_loggingPrefix;
  }

  /**
   * The audit and timing hooks report disabled, record nothing, and startTimer returns null.
   */
  public boolean isAuditLevelEnabled(int level)
  {
    return false;
  }

  public void logAudit(int level, int operation, String message)
  {
    return;
  }

  public boolean isPerfLevelEnabled(int level)
  {
    return false;
  }

  public Object startTimer(int level, String method, String description, Object obj)
  {
    return null;
  }

  public void stopTimer(Object timer)
  {
    return;
  }
}
