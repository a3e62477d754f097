package com.norbevia.portal.common.logging;

/**
 * The bseries service logger as a portal ServiceLogger, plus the request and session ids of the
 * request the current thread is serving.
 */
public class ServiceLoggerImpl extends com.norbevia.cps.bseries.common.logging.ServiceLoggerImpl implements ServiceLogger {
	/**
	 * These values belong to the thread, not the request. A thread reused for a new request sees
	 * the old ids until they are set again.
	 */
	private static final ThreadLocal s_requestId = new ThreadLocal();
	private static final ThreadLocal s_sessionId = new ThreadLocal();

	public ServiceLoggerImpl(Class clazz) {
		super(clazz);
	}

	public ServiceLogger cloneForClass(Class clazz) {
		// The cast throws ClassCastException unless the parent's clone implements the portal
		// ServiceLogger.
		return (ServiceLogger) super.cloneForClass(clazz);
	}

	public static void setRequestId(String requestId) {
		s_requestId.set(requestId);
	}

	public static String getRequestId() {
		return (String) s_requestId.get();
	}

	public static void setSessionId(String sessionId) {
		s_sessionId.set(sessionId);
	}

	public static String getSessionId() {
		return (String) s_sessionId.get();
	}
}
