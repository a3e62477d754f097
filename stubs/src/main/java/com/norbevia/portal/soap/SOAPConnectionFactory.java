/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap;

import com.norbevia.cps.common.logging.ServiceLogger;

/** Makes connections to the bus; one connection serves one request. */
public interface SOAPConnectionFactory
{
	SOAPConnection createConnection(ServiceLogger logger);
}
