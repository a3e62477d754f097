/*
 * Implements ServiceLogger as a no-op: each logging method discards its arguments and each
 * is...Enabled check returns false. As a result, SOAPConnectionImpl skips building debug text,
 * timing, and response buffering.
 */
package com.norbevia.cps.soap.helpers;

import com.norbevia.cps.common.logging.ServiceLogger;

/**
 * A ServiceLogger that logs nothing; every level is reported as disabled.
 */
public class SOAPLoggerImpl implements ServiceLogger, Cloneable
 {

	public void info( String message )
	 {

	 }

	public void warn( String message )
	 {

	 }

	public void error( String message )
	 {

	 }

	public void error( String message, Throwable cause )
	 {

	 }

	public void debug( String message )
	 {

	 }

	public void enter( String method )
	 {

	 }

	public void enter( String method, Object[] params )
	 {

	 }

	public void exit( String method )
	 {

	 }

	public void exit( String method, Object[] params )
	 {

	 }

	public boolean isInfoEnabled()
	 {
		return false;
	 }

	public boolean isWarnEnabled()
	 {
		return false;
	 }

	public boolean isErrorEnabled()
	 {
		return false;
	 }

	public boolean isDebugEnabled()
	 {
		return false;
	 }

	public boolean isAuditLevelEnabled( int level )
	 {
		return false;
	 }

	public void logAudit( int level, int eventID, String msg )
	 {
	 }

	public boolean isPerfLevelEnabled( int level )
	 {
		return false;
	 }

	/**
	 * The null handle matches stopTimer, which ignores whatever it receives.
	 */
	public Object startTimer( int level, String id, String msg, Object jobID )
	 {
		return null;
	 }

	public void stopTimer( Object obj )
	 {
	 }

	/**
	 * The class argument is ignored and a clone is returned. The catch branch cannot run, because
	 * this class implements Cloneable.
	 */
	public ServiceLogger cloneForClass( Class classNameToLog )
	 {
		try
		 {
			return (ServiceLogger)clone();
		 }
		catch( CloneNotSupportedException e )
		 {
			return null;
		 }
	 }
 }
