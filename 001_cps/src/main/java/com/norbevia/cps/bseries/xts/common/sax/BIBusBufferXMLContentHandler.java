/*
 * Extends the buffering SAX handler so that, while b_record is set, the buffered bibus content
 * always carries a cookieVars element framed by two comment markers. When a bus-namespace
 * cookieVars element opens, startElement records that one was seen and appends the begin marker
 * after the superclass has handled the tag. When it closes, endElement appends the end marker
 * before the superclass handles the close. If hdrSession ends with no cookieVars seen, endElement
 * instead appends an empty cookieVars array holding both markers just before hdrSession's close is
 * passed on.
 */
package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.cps.common.sax.EnhancedBufferXMLContentHandler;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * This class provides specialized handling for bibus to ensure that a cookievar element is always present
 * in the buffered content.
 * 
 */

public class BIBusBufferXMLContentHandler extends EnhancedBufferXMLContentHandler
{
	private static final String BUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";

	public static final String COOKIES_MARKER_BEGIN = "<!-- BIBUSCOOKIES_BEGIN -->";

	public static final String COOKIES_MARKER_END = "<!-- BIBUSCOOKIES_END -->";

	/**
	 * Set by a bus-namespace cookieVars start; once true, hdrSession's close no longer synthesizes
	 * an element.
	 */
	private boolean containsCookie = false;

	public BIBusBufferXMLContentHandler()
	{
		super();
	}

	public BIBusBufferXMLContentHandler(QName tag)
	{
		super(tag);
	}

	//ContentHandler interface methods
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		super.startElement(uri, localName, qName, attributes);
		if (b_record && BUS_NAMESPACE.equals(uri))
		{
			if ("cookieVars".equals(localName))
			{
				containsCookie = true;
				appendAll(COOKIES_MARKER_BEGIN);
			}
		}
	}

	public void endElement(String uri, String localName, String qName)
	{
		if (b_record && "hdrSession".equals(localName) && !containsCookie)
		{
			StringBuffer cookieVar = new StringBuffer();
			cookieVar.append("<bus:cookieVars ");
			// An arrayType of cookieVar[0] declares a zero-length array, so the inserted element
			// carries only the two markers and no items.
			cookieVar.append("xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"bus:cookieVar[0]\" ");
			cookieVar.append("xmlns:bus=\"").append(BUS_NAMESPACE).append("\" ");
			cookieVar.append("xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" ");
			cookieVar.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
			cookieVar.append(COOKIES_MARKER_BEGIN);
			cookieVar.append(COOKIES_MARKER_END);
			cookieVar.append("</bus:cookieVars>");
			appendAll(cookieVar);
		}
		else if (b_record && BUS_NAMESPACE.equals(uri))
		{
			if ("cookieVars".equals(localName))
			{
				appendAll(COOKIES_MARKER_END);
			}
		}
		// Runs after any marker or synthesized element is appended, so these go in ahead of
		// whatever the superclass does for this close.
		super.endElement(uri, localName, qName);
	}
}
