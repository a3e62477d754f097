package com.norbevia.cps.common.logging;

/**
 * Interface to all the logging logic required by the CPS services.
 */
public interface ServiceLogger {
	// performance timer levels
	public static final int LEVEL1 = 0;
	/**
	 * Performance levels run from 0 to 4; isPerfLevelEnabled and startTimer take these values.
	 */
	public static final int LEVEL2 = 1;
	public static final int LEVEL3 = 2;
	public static final int LEVEL4 = 3;
	public static final int LEVEL5 = 4;
	
	// Operation (request) types
	public static final int OP_AUDIT_STARTSERVICE = 0;
	/**
	 * Audit operation types from 0 to 3 are passed as the type argument of logAudit.
	 */
	public static final int OP_AUDIT_STOPSERVICE = 1;
	public static final int OP_AUDIT_REQUEST = 2;
	public static final int OP_AUDIT_RESPONSE = 3;

	/**
	 * Strategy to log a message at INFO level.
	 * @param message the message to be logged.
	 */
	void info(String message);
	
	/**
	 * Strategy to log a message at WARN level.
	 * @param message the message to be logged.
	 */
	void warn(String message);
	
	/**
	 * Strategy to log a message at ERROR level.
	 * @param message the message to be logged.
	 */
	void error(String message);
	
	/**
	 * Strategy to log an exception at ERROR level.
	 * @param message the message to be logged.
	 * @param t the original error throwable that caused the exception.
	 */
	void error(String message, Throwable t);
	
	/**
	 * Strategy to log a message at DEBUG level.
	 * @param message the message to be logged.
	 */
	void debug(String message);
	
	/**
	 * Strategy to log the fact that the program is entering a method.
	 * @param methodName the method name.
	 */
	void enter(String methodName);
	
	/**
	 * Strategy to log the fact that the program is entering a method.
	 * @param methodName the method name.
	 * @param parms the parameters array.
	 */
	void enter(String methodName, Object[] parms);
	
	/**
	 * Strategy to log the fact that the program is exiting a method.
	 * @param methodName the method name.
	 */
	void exit(String methodName);
	
	/**
	 * Strategy to log the fact that the program is exiting a method.
	 * @param methodName the method name.
	 * @param parms the parameters array.
	 */
	void exit(String methodName, Object[] parms);
	
	/**
	 * Tests if INFO logging is enabled.
	 * @return true if INFO level logging is enabled.
	 */
	boolean isInfoEnabled();
	
	/**
	 * Tests if WARN logging is enabled.
	 * @return true if WARN level logging is enabled.
	 */
	boolean isWarnEnabled();
	
	/**
	 * Tests if ERROR logging is enabled.
	 * @return true if ERROR level logging is enabled.
	 */
	boolean isErrorEnabled();
	
	/**
	 * Tests if DEBUG logging is enabled.
	 * @return true if DEBUG level logging is enabled.
	 */
	boolean isDebugEnabled();
	
	/**
	 * Tests if logging level for audit is enabled.
	 * @param level the level to be tested.
	 * @return true if the audit logging level is enabled.
	 */
	boolean isAuditLevelEnabled(int level);
	
	/**
	 * Strategy to log audit message.
	 * @param type the operation type.
	 * @param responseTime the response time.
	 * @param infoMsg the message to be logged.
	 */
	void logAudit(int type, int responseTime, String infoMsg);
	
	/**
	 * Tests if logging level for performance is enabled.
	 * @param level the level to be tested.
	 * @return true if the level is enabled.
	 */
	boolean isPerfLevelEnabled(int level);
	
	/**
	 * Starts a new performance log timer.
	 * @param level the performance logging level.
	 * @param className the name of the class being logged.
	 * @param methodName the name of the method being logged.
	 * @param data the information to be associated to the timer.
	 * @return an object to be used to stop the timer.
	 */
	Object startTimer(int level, String className, String methodName, Object data);

	/**
	 * Stops a previously started performance log timer.
	 * @param timer the timer object.
	 */	
	void stopTimer(Object timer);
	
	/**
	 * Clones the current logger by creating a new one but maintaining
	 * its current settings.
	 * @param clazz the class to clone the logger for.
	 * @return a new instance of the logger.
	 */
	ServiceLogger cloneForClass(Class clazz);
}
