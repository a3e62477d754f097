/*
 * Extracts an error code and message strings from the CAM element of a SOAP fault detail during
 * SAX parsing, writing them into the array and list the caller passes in. Flags set in
 * startElement tell characters where text belongs, and endElement decodes the code and clears the
 * flags.
 */
package com.norbevia.cps.wsrp.consumer;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * xml detail handler for SOAPExceptions messages containing CAM error details
 */
class CAMDetailHandler extends DefaultHandler {
	/**
	 * Caller-owned out-parameter; only index 0 is written.
	 */
	private final int []errorcode;
	private final List<String> messages;
	
	private boolean inerrorcode = false;
	private boolean inmessage = false;
	
	private boolean inCAM = false;
	
	private final StringBuilder errorcodeText = new StringBuilder();
	
	public CAMDetailHandler(int []errorcode, List<String> messages) {
		this.errorcode = errorcode;
		this.messages = messages;
	}
	
	public void characters(char ch[], int start, int length) throws SAXException {
		if (inmessage) {
			// Each characters call adds its own entry, so one message split across calls yields
			// several list items.
			messages.add(new String(ch, start, length));
		} else if (inerrorcode) {
			// The code text may arrive in several calls; it is decoded when the element ends.
			errorcodeText.append(ch, start, length);
		}
	}
	
	public void endElement (String uri, String localName, String qName) throws SAXException {
		if (inerrorcode) {
			String text = errorcodeText.toString().trim();
			if (text.length() > 0) {
				// Integer.decode takes decimal or hex, so "0x10" gives 16; non-numeric text throws
				// NumberFormatException.
				errorcode[0] = Integer.decode(text);
			}
		}
		inerrorcode = false;
		inmessage = false;
		if (localName.equals("CAM")) {
			inCAM = false;
		}
	}
	
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {
		
		// Elements with no namespace are accepted as well as the bus namespace.
		if (BUS_NAMESPACE.equals(uri) || "".equals(uri)) {
			if (inCAM) {
				if (localName.equals("messageString")) {
					inmessage = true;
				} else if (localName.equals("errorCode")) {
					inerrorcode = true;
					errorcodeText.setLength(0);
				}
			} else {
				if (localName.equals("CAM")) {
					inCAM = true;
				}
			}
		}
	}
	

		
	private static final String BUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";
}
