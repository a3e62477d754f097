package com.norbevia.cps.bseries.xts.common.utils;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnection;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnectionFactory;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnectionImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;

/**
 *	Creates the HTTP SOAP connections used by the pagelet services.
 */
public class HttpSOAPConnectionFactoryImpl implements HttpSOAPConnectionFactory
{
	public static String BUS_IDENTIFIER = "bus://";
	public static String INTERFACE_IDENTIFIER = "interface://";

	/**
	*	Create a new connection and set the context.
	 *
	 * @param	typeFactory		The type factory used by the service invocation.
	 * @param	url				The url for the request.
	 * @param	context			The context for this connection.
	 * @param	logger			The service logger.
	*	@return					The http soap connection.
	*/
	public HttpSOAPConnection createConnection(TypeFactory typeFactory, String url, IContext context, ServiceLogger logger)
	{
		// A url cannot start with both prefixes, so this branch never runs and every url gets an
		// XTSHttpSOAPConnectionImpl.
		if (url.startsWith(INTERFACE_IDENTIFIER) && url.startsWith(BUS_IDENTIFIER))
		{
			HttpSOAPConnectionImpl conn = new HttpSOAPConnectionImpl(typeFactory, logger);
			conn.setContext(context);
			return conn;
		}
		else
		{
			XTSHttpSOAPConnectionImpl conn = new XTSHttpSOAPConnectionImpl(typeFactory, logger);
			conn.setContext(context);
			return conn;
		}
	}
}
