package com.norbevia.cps.soap;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.soap.helpers.SOAPConnectionFactoryImpl;

/**
 * A factory for creating SOAPConnection objects.
 * 
 * @see com.norbevia.cps.soap.helpers.SOAPConnectionFactoryImpl
 */
public abstract class SOAPConnectionFactory
 {
	/**
	 * Creates an instance of the default SOAPConnectionFactory, which makes
	 * HTTP connections.
	 */
	public static SOAPConnectionFactory newInstance()
	 {
		// Each call makes a new SOAPConnectionFactoryImpl; no factory instance is shared between
		// callers of newInstance.
		return( new SOAPConnectionFactoryImpl() );
	 }

	/**
	 * Creates a new SOAPConnection that serializes the request body and reads the response body
	 * with the given object handler, and logs to the given logger.
	 */
	public abstract SOAPConnection createConnection( SOAPObjectHandler objectHandler, ServiceLogger logger );
 }
