/*
 * Creates connections for callers of the SOAPConnectionFactory API, and each call returns a new
 * SOAPConnectionImpl.
 */
package com.norbevia.cps.soap.helpers;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.soap.SOAPConnection;
import com.norbevia.cps.soap.SOAPConnectionFactory;
import com.norbevia.cps.soap.SOAPObjectHandler;

/**
 * The factory for creating SOAP connections backed by SOAPConnectionImpl.
 */

public class SOAPConnectionFactoryImpl extends SOAPConnectionFactory
 {
	public SOAPConnection createConnection()
	 {
		return( new SOAPConnectionImpl() );
	 }

	/**
	 * The two-argument connection also gets its own SOAPObjectHandlerImpl as its header handler.
	 */
	public SOAPConnection createConnection( SOAPObjectHandler objectHandler, ServiceLogger logger )
	 {
		return( new SOAPConnectionImpl( objectHandler, logger ) );
	 }
 }
