package com.norbevia.cps.bseries.xts.common.utils;

import java.io.Reader;
import java.io.StringReader;

/**
 * SOAP envelope helpers for the XTS web service instructions.
 */
public class SoapUtils {

	private static final String ENVELOPE_START =
		"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
		+ " xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\""
		+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";

	private SoapUtils() {
	}

	/**
	 * Wraps a response body in a SOAP envelope.
	 *
	 * @param body the serialized response element
	 * @param headers header elements (e.g. bus header, cps service header); null or empty entries are skipped
	 * @param xmlPart extra XML written into the Body after the response element; may be null or empty
	 * @return a reader over the whole envelope
	 */
	public static Reader createSOAPEnvelopeReader(String body, String[] headers, String xmlPart) {
		// The envelope declares the soapenv, bus and xsi prefixes, so headers and body may use
		// them without declaring them again.
		StringBuffer sb = new StringBuffer(ENVELOPE_START);
		// The Header element is always written: with no headers it is empty, not left out.
		sb.append("<soapenv:Header>");
		if (headers != null) {
			for (int i = 0; i < headers.length; i++) {
				// Null entries are skipped; empty strings add nothing anyway.
				if (headers[i] != null)
					sb.append(headers[i]);
			}
		}
		sb.append("</soapenv:Header><soapenv:Body>");
		// With a null body and null xmlPart, the Body is written empty.
		if (body != null)
			sb.append(body);
		if (xmlPart != null)
			sb.append(xmlPart);
		sb.append("</soapenv:Body></soapenv:Envelope>");
		return new StringReader(sb.toString());
	}
}
