package com.norbevia.cps.wsrp.consumer;

/**
 * 
 * Exception thrown when a problem occurs while rewriting URLs.
 *
 */

public class URLRewriteException extends ConsumerException {

	/**
	 * UID for this class
	 */
	private static final long serialVersionUID = 7147770641623351193L;

	/**
	 * @param message
	 */
	public URLRewriteException(String message) {
		// Plain message constructor with no resource bundle lookup.
		super(message);
	}

	/**
	 * Create a new URLRewriteException with String 'message' as the 
	 * exception message and Throwable 'rootCause' as the root cause.
	 * 
	 * @param message
	 * @param rootCause
	 */
	public URLRewriteException(String message, Throwable rootCause) {
		// Keeps the underlying failure as the root cause so it stays visible to callers.
		super(message, rootCause);
	}
	
	/**
	 * Create an URLRewriteException exception where 'key' is the 
	 * key into the resource bundle used to retrieve the message.
	 * The array of objects 'arguments' are the parameters 
	 * substituted into the resulting message.
	 * 
	 * @param key message key
	 * @param arguments array of arguments substituted into the message
	 */
	public URLRewriteException(String key, Object[] arguments) {
		// 'key' names a resource bundle message and 'arguments' are substituted into it; no root
		// cause is attached.
		super(key, arguments);
	}
	
	/**
	 * Create an URLRewriteException exception where 'key' is the 
	 * key into the resource bundle used to retrieve the message.
	 * The array of objects 'arguments' are the parameters 
	 * substituted into the resulting message.
	 * 
	 * @param key               message key
	 * @param arguments         array of arguments substituted into the message
	 * @param rootCause         root cause for this exception
	 */
	public URLRewriteException(String key, Object[] arguments, Throwable rootCause) {
		// Resource bundle message with substituted arguments plus the root cause that triggered
		// the failure.
		super (key, arguments, rootCause);
	}

}
