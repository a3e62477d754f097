/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) logger, which can't be had here: writes to
 * System.err at the level named by the system property prt.logger.level (ALL, INFO, WARNING or
 * SEVERE, the default).
 */
package com.sapportals.portal.prt.logger;

public class ILogger
{
	private String m_name;

	public ILogger(String name)
	{
		m_name = name;
	}

	public void info(String message)
	{
		System.err.println("[" + m_name + "] INFO " + message);
	}

	public void warning(String message)
	{
		System.err.println("[" + m_name + "] WARNING " + message);
	}

	public void severe(String message)
	{
		System.err.println("[" + m_name + "] SEVERE " + message);
	}

	public void severe(Throwable e, String message)
	{
		severe(message + "\n" + e);
	}

	public boolean isActive()
	{
		return true;
	}

	public Level getLevel()
	{
		String level = System.getProperty("prt.logger.level", "SEVERE");
		return "ALL".equals(level) ? Level.ALL : "INFO".equals(level) ? Level.INFO : "WARNING".equals(level) ? Level.WARNING : Level.SEVERE;
	}
}
