/*
 * Acts as a SAX handler that collects the detail of a CAM element. Text inside messageString and
 * name elements is added to the caller's lists, and the errorCode text is decoded into
 * errorcode[0]. The handler returns nothing itself, so the caller passes in the lists and a
 * one-element array and reads them after parsing. Child elements are recognised only inside a CAM
 * element, and only in the bus namespace or with no namespace.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CAMDetailHandler extends DefaultHandler
{
	private static final String BUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";

	private final List<String> messages;
	private final List<String> names;
	/**
	 * This one-element array is the caller's own and serves as an out-parameter; it is written at
	 * most once per errorCode element.
	 */
	private final int[] errorcode;

	private boolean inmessage = false;
	private boolean inname = false;
	private boolean incode = false;
	private boolean inCAM = false;
	private final StringBuilder codeText = new StringBuilder();

	public CAMDetailHandler(int[] errorcode, List<String> messages,
			List<String> names)
	{
		super();

		this.messages = messages;
		this.names = names;
		this.errorcode = errorcode; // reference an array
	}

	public void characters(char[] ch, int start, int length)
			throws SAXException
	{
		// A parser may split one element's text over several calls. For messages and names, each
		// chunk becomes a separate list entry.
		if (inmessage)
			messages.add(new String(Arrays.copyOfRange(ch, start,
					start + length)));
		else if (inname)
			names.add(new String(Arrays.copyOfRange(ch, start, start
					+ length)));
		else if (incode)
			// the code text may arrive in several calls; it is decoded when the element ends
			codeText.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		// Integer.decode accepts decimal, 0x or # hex, and a leading-0 octal form. For example,
		// "0x10" gives 16 and "-5" gives -5. Non-numeric text throws NumberFormatException out of
		// the parse.
		if (incode && codeText.toString().trim().length() > 0)
			errorcode[0] = Integer.decode(codeText.toString().trim());
		inmessage = false;
		inname = false;
		incode = false;

		// inCAM is cleared by any element whose local name is CAM, whatever its namespace.
		if (localName.equals("CAM"))
			inCAM = false;
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		// Elements in any other namespace are ignored entirely, including one named CAM.
		if (BUS_NAMESPACE.equals(uri) || "".equals(uri))
		{
			if (inCAM)
			{
				if ("messageString".equals(localName))
				{
					inmessage = true;
				}
				else if ("name".equals(localName))
				{
					inname = true;
				}
				else if ("errorCode".equals(localName))
				{
					incode = true;
					codeText.setLength(0);
				}
			}
			else

			if (localName.equals("CAM"))
			{
				inCAM = true;
			}
		}
	}
}
