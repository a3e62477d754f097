/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap.impl;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.portal.soap.SOAPConnection;
import com.norbevia.portal.soap.SOAPConnectionFactory;

/**
 * Makes bus connections that act for the user of the request (the bus header carries the
 * credentials). The context the callers give (with "cmPath" and "dispatcherPath") is not needed
 * here: the bus reaches its services by name (see BusConnectionImpl).
 */
public class SOAPConnectionFactoryImpl implements SOAPConnectionFactory
{
	public SOAPConnectionFactoryImpl(IContext context)
	{
	}

	public SOAPConnection createConnection(ServiceLogger logger)
	{
		return new BusConnectionImpl(null, logger);
	}
}
