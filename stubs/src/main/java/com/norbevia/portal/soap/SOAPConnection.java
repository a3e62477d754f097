/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap;

import com.norbevia.portal.soap.impl.bus.cm.SimpleQuery;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/** A connection to the services on the bus. */
public interface SOAPConnection
{
	/**
	 * Sends the query to target (a bus service such as "bus://cm", or a URL) and hands the
	 * response's Header and Body elements to the query's handlers.
	 *
	 * @throws SOAPFault if the service answered with a fault (the header handler has run)
	 * @throws IOException if the service can't be reached or answers with an HTTP error
	 * @throws XMLStreamException if the response is no SOAP envelope, or from a handler
	 */
	void execute(SimpleQuery query, String target) throws SOAPFault, IOException, XMLStreamException;
}
