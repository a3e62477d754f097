package com.norbevia.cps.soap;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * A point-to-point connection to SOAP services. Connections are obtained from a
 * SOAPConnectionFactory; one connection can make several calls and is released with
 * disconnect().
 * 
 * @see com.norbevia.cps.soap.SOAPConnectionFactory
 * @see com.norbevia.cps.soap.helpers.SOAPConnectionImpl
 */
public interface SOAPConnection
 {
	/**
	 * Sends a SOAP message to the SOAP service at the given URL and waits for the response.
	 * 
	 * @param request
	 *            the message to send
	 * @param url
	 *            the URL of the SOAP service
	 * @return the response message
	 * @exception SOAPFault
	 *                if the service answers with a SOAP Fault
	 * @exception IOException
	 *                if the request cannot be sent or the response cannot be read
	 * @exception SAXException
	 *                if the response is not a valid SOAP message
	 */
	SOAPMessage call( SOAPMessage request, String url ) throws IOException, SOAPFault, SAXException;

	/**
	 * Releases the connection.
	 */
	void disconnect();
 }
