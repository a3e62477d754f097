/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads one element of a SOAP response (a child of the Header or of the Body). The reader starts
 * on the element's start tag and ends at its end tag: past that it reports no more events.
 */
public interface IXMLHandler
{
	void handle(XMLStreamReader reader) throws XMLStreamException;
}
