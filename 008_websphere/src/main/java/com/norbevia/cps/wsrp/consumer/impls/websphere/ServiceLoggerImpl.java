package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.wsrp.consumer.ConsumerException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.jetspeed.portlet.PortletLog;

/**
 * Logging class for the WebSphere portlets.
 * 
 * <p>Provides a wrapper around the Portlet logging functions.
 * 
 */
public class ServiceLoggerImpl implements ServiceLogger
{
  /** log file wrapper */
  private PortletLog m_log = null;
  
  /** the logging prefix that is prepended to each line of output */
  private String m_loggingPrefix = null;

  /**
   * Creates a logger writing to the given portlet log with the given prefix.
   */
  public ServiceLoggerImpl(PortletLog log, String loggingPrefix) {
    m_log = log;
    m_loggingPrefix = loggingPrefix;
  }
  
  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#info(java.lang.String)
   */
  @Override
  public void info(String message)
  {
    if (isInfoEnabled())
      m_log.info(m_loggingPrefix + "[info]: " + message);
  }
  
  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#warn(java.lang.String)
   */
  @Override
  public void warn(String message)
  {
    if (isWarnEnabled())
      m_log.warn(m_loggingPrefix + "[warning]: " + message);
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#error(java.lang.String)
   */
  public void error(String message)
  {
    if (isErrorEnabled())
      m_log.error(m_loggingPrefix + "[error]: " + message);
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#error(java.lang.String, java.lang.Throwable)
   */
  @Override
  public void error(String message, Throwable e)
  {
	  if (isErrorEnabled()) {  
		  StringWriter tmp = new StringWriter();
		  PrintWriter pwrt = new PrintWriter(tmp);            
		  // print each wrapping ConsumerException and unwrap to its root cause
		  while (e instanceof ConsumerException) {
			  if ((((ConsumerException)e).getRootCause()) != null) {
				  e.printStackTrace(pwrt);
				  e = ((ConsumerException)e).getRootCause();         
			  } else {
				  break;
			  }
		  }
		  // The text holds the traces of the wrapping exceptions; e is now the innermost cause.
		  m_log.error(m_loggingPrefix + "[error]: " + message + "\nStacktrace: " + tmp.toString(), e);
	  }
  }
  
  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#debug(java.lang.String)
   */
  @Override
  public void debug(String message)
  {
    if (isDebugEnabled())
      m_log.debug(m_loggingPrefix + "[debug]: " + message);
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#enter(java.lang.String)
   */
  public void enter(String method)
  {
    // Enter and exit traces always log at info level, without checking isInfoEnabled.
    m_log.info(m_loggingPrefix + "[enter]: " + method);
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#enter(java.lang.String, java.lang.Object[])
   */
  public void enter(String method, Object[] objects)
  {
    // Logs the array's identity string, not its elements.
    m_log.info(m_loggingPrefix + "[enter]: " + method + " " + objects.toString());
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#exit(java.lang.String)
   */
  public void exit(String method)
  {
    m_log.info(m_loggingPrefix + "[exit]: " + method);
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#exit(java.lang.String, java.lang.Object[])
   */
  public void exit(String method, Object[] objects)
  {
    m_log.info(m_loggingPrefix + "[exit]: " + method + " " + objects.toString());
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#cloneForClass(java.lang.Class)
   */
  public ServiceLogger cloneForClass(Class className)
  {
    try
    {
      // If the class does not support cloning, this returns null rather than a logger.
      return (ServiceLogger) this.clone();
    }
    catch (CloneNotSupportedException e) { }
    return null;
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#isInfoEnabled()
   */
  @Override
  public boolean isInfoEnabled()
  {
    return m_log.isInfoEnabled();
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#isWarnEnabled()
   */
  public boolean isWarnEnabled()
  {
    return m_log.isWarnEnabled();
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#isErrorEnabled()
   */
  public boolean isErrorEnabled()
  {
    return m_log.isErrorEnabled();
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#isDebugEnabled()
   */
  public boolean isDebugEnabled()
  {
    return m_log.isDebugEnabled();
  }

  /* (non-Javadoc)
   * @see com.norbevia.cps.common.logging.ServiceLogger#getLoggingPrefix()
   */
  public String getLoggingPrefix()
  {
    return m_loggingPrefix;
  }

/* (non-Javadoc)
 * @see com.norbevia.cps.common.logging.ServiceLogger#isAuditLevelEnabled(int)
 */
public boolean isAuditLevelEnabled(int level) 
{
	// Audit and performance logging are never enabled by this logger.
	return false;
}

/* (non-Javadoc)
 * @see com.norbevia.cps.common.logging.ServiceLogger#logAudit(int, int, java.lang.String)
 */
public void logAudit(int level, int opcode, String message) 
{
	// do nothing
}

/* (non-Javadoc)
 * @see com.norbevia.cps.common.logging.ServiceLogger#isPerfLevelEnabled(int)
 */
public boolean isPerfLevelEnabled(int level) 
{
	return false;
}

/* (non-Javadoc)
 * @see com.norbevia.cps.common.logging.ServiceLogger#startTimer(int, java.lang.String, java.lang.String, java.lang.Object)
 */
public Object startTimer(int level, String name, String description, Object object) 
{
	return null;
}

/* (non-Javadoc)
 * @see com.norbevia.cps.common.logging.ServiceLogger#stopTimer(java.lang.Object)
 */
public void stopTimer(Object timerObj) 
{
	// do nothing
}

}
