/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap.impl;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.portal.soap.SOAPConnection;
import com.norbevia.portal.soap.SOAPConnectionFactory;

/**
 * Makes bus connections trusted to act for a service (e.g. "CPS"): each request names it in the
 * HTTP header "trustedService" (see BusConnectionImpl). The context is not needed here, as for
 * SOAPConnectionFactoryImpl.
 */
public class TrustedSOAPConnectionFactoryImpl implements SOAPConnectionFactory
{
	private final String m_serviceName;

	public TrustedSOAPConnectionFactoryImpl(IContext context, String serviceName)
	{
		m_serviceName = serviceName;
	}

	public SOAPConnection createConnection(ServiceLogger logger)
	{
		return new BusConnectionImpl(m_serviceName, logger);
	}
}
