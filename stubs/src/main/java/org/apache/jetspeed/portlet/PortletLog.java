/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * portal's log, here java.util.logging (debug = FINE, info = INFO, warn = WARNING,
 * error = SEVERE).
 */
package org.apache.jetspeed.portlet;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PortletLog
{
	private final Logger m_logger;

	public PortletLog(String name)
	{
		m_logger = Logger.getLogger(name);
	}

	public void debug(String text)
	{
		m_logger.fine(text);
	}

	public void info(String text)
	{
		m_logger.info(text);
	}

	public void warn(String text)
	{
		m_logger.warning(text);
	}

	public void error(String text)
	{
		m_logger.severe(text);
	}

	public void error(String text, Throwable cause)
	{
		m_logger.log(Level.SEVERE, text, cause);
	}

	public boolean isDebugEnabled()
	{
		return m_logger.isLoggable(Level.FINE);
	}

	public boolean isInfoEnabled()
	{
		return m_logger.isLoggable(Level.INFO);
	}

	public boolean isWarnEnabled()
	{
		return m_logger.isLoggable(Level.WARNING);
	}

	public boolean isErrorEnabled()
	{
		return m_logger.isLoggable(Level.SEVERE);
	}
}
