/*
 * A factory contract for creating cookie-aware SOAP connections from a type factory, a namespace
 * string, a context and a logger.
 */
package com.norbevia.cps.pagelet.common.http;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;

public interface HttpSOAPConnectionFactory
{
    HttpSOAPConnection createConnection(TypeFactory typeFactory, String namespace, IContext context, ServiceLogger logger);
}
