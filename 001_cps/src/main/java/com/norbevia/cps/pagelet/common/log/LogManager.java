/*
 * Holds one shared instance, reached through getLogManager, whose getLogger returns a new console
 * logger tagged with the given class on every call.
 */
package com.norbevia.cps.pagelet.common.log;

import com.norbevia.cps.common.logging.ServiceLogger;

public class LogManager
{
	private static LogManager logManager = new LogManager();  // singleton pattern

	public static LogManager getLogManager()
	{
		return logManager;
	}

	public ServiceLogger getLogger(Class clazz)
	{
		return new ServiceLoggerImpl(clazz);
	}
}
