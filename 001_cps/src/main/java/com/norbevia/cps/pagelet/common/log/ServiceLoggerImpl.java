/*
 * Writes log messages to standard output, each starting with a bracketed level tag and, when one
 * is set, the class string given at construction. Every printing method passes through the single
 * private log method. The enabled checks report only errors as enabled, but the printing methods
 * print at every level. The audit and timer methods do nothing, and startTimer returns null.
 */
package com.norbevia.cps.pagelet.common.log;

import com.norbevia.cps.common.logging.ServiceLogger;

public class ServiceLoggerImpl
	implements ServiceLogger, Cloneable
{
	private String className;

	public ServiceLoggerImpl()
	{
	}

	public ServiceLoggerImpl(Class clazz)
	{
		// Class.toString() is stored, so the prefix reads like "class a.b.C" or "interface a.b.C",
		// not the bare name.
		className = clazz.toString();
	}

	public
	void info(String message)
	{
		log( "[INFO]", message );
	}

	public
	void warn(String message)
	{
		log( "[WARN]", message );
	}

	public
	void error(String message)
	{
		log( "[ERROR]", message );
	}

	public
	void error(String message, Throwable t)
	{
		log( "[ERROR]", message + ", nested: " + t.toString() );
	}

	public
	void debug(String message)
	{
		log( "[DEBUG]", message );
	}

	public
	void enter(String methodName)
	{
		log( "[ENTER]", methodName );
	}

	public
	void enter(String methodName, Object[] parms)
	{
		log( "[ENTER]", methodName+" "+parms.toString() );
	}

	public
	void exit(String methodName)
	{
		log( "[EXIT]", methodName );
	}

	public
	void exit(String methodName, Object[] parms)
	{
		log( "[EXIT]", methodName+" "+parms.toString() );
	}

	public
	boolean isInfoEnabled()
	{
		return false;
	}

	public
	boolean isWarnEnabled()
	{
		return false;
	}

	public
	boolean isErrorEnabled()
	{
		return true;
	}

	public
	boolean isDebugEnabled()
	{
		return false;
	}

    /**
     * Without a class string, as after the no-argument constructor, the class part and its colon
     * are left out.
     */
    private void log( String level, String message )
	{
		if ( className != null )
		{
			System.out.println( level + " " + className + ": " +  message );
		}
		else
		{
			System.out.println( level + " " + message);
		}
	}

	public
	void logAudit( int level, int kind, String id )
	{
	}

	public
	Object startTimer( int timerLevel, String methodName, String additionalInfo, Object context )
	{
	  return null;
	}

	public
	void stopTimer( Object timer )
	{
	}

	public
	boolean isPerfLevelEnabled(int level)
	{
	  return false;
	}

	public
	ServiceLogger cloneForClass( Class s )
	{
		try
		{
			ServiceLoggerImpl newcopy = (ServiceLoggerImpl) clone();

			// Object.clone copies the only field, className, which is then replaced, so a null
			// class gives the output format without a class.
			newcopy.className =  ( s != null) ? s.toString() : null;

			return newcopy;
		}
		catch (CloneNotSupportedException e)
		{
		}
		return null;
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		return super.clone();
	}

	public boolean isAuditLevelEnabled(int level)
	{
		return false;
	}
}
