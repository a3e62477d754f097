package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.cps.common.sax.MultiHandler;
import com.norbevia.cps.soap.SOAPEnvelopeContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Hands the SAX events to a Castor 1.0 unmarshaller the way it reads them. As in 003's
 * SOAPEnvelopeContentHandler, the start tags come with the qName alone: Castor drops a qName given
 * beside a localName and then fails on any-typed content. Each start tag also declares its own
 * prefix as an xmlns attribute: in any-typed content Castor keeps only the declarations it reads as
 * attributes, and writes no other when it writes the content out again.
 */
public class CastorContentHandler extends MultiHandler
{
	public CastorContentHandler(ContentHandler handler)
	{
		super(new ContentHandler[] { handler });
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
	{
		// Only start tags are rewritten here. The local name goes in empty so that Castor reads
		// the qName, and the attributes gain the element's own prefix declaration.
		super.startElement(uri, "", qName, SOAPEnvelopeContentHandler.declare(uri, qName, atts));
	}
}
