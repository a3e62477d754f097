/*
 * Writes a request object by taking its string form and replacing the block between the two cookie
 * comment markers with one item element per cookie. Example: with one cookie n=v, "A<!--
 * BIBUSCOOKIES_BEGIN -->x<!-- BIBUSCOOKIES_END -->B" becomes "A<item><name …>n</name><value
 * …>v</value></item>B". Both markers and the text between them are dropped, null cookies are
 * skipped, and a null cookie content gives an empty value.
 */
package com.norbevia.cps.bseries.xts.common.utils;

import com.norbevia.cps.common.io.XMLEncodeCharacterWriter;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.soap.helpers.SOAPObjectHandlerImpl;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

/**
 *	Override SOAP marshalling to always include the request cookies.
 */
class BIBusSOAPObjectHandlerImpl extends SOAPObjectHandlerImpl
	{
	private Cookie[]	cookies;

	public void setCookies(Cookie[] cookies)
		{
		this.cookies = cookies;
		}

	public void serialize(java.lang.Object obj, Writer out, QName elementQName) throws IOException
	{
		String content = obj.toString();
		int start = content.indexOf("<!-- BIBUSCOOKIES_BEGIN -->");
		if (start > 0) {
			int end = content.indexOf("<!-- BIBUSCOOKIES_END -->");
			if (end > start) {
				out.write(content, 0, start);
				for (int i=0; i<cookies.length; i++) {
					if (cookies[i] != null) {
						out.write("<item>");
						out.write("<name xsi:type=\"xsd:string\">");
						XMLEncodeCharacterWriter.xmlencode(cookies[i].getName(), out);
						out.write("</name>");
						out.write("<value xsi:type=\"xsd:string\">");
						String value = cookies[i].getContent();
						if (value != null) {
							XMLEncodeCharacterWriter.xmlencode(value, out);
						}
						out.write("</value>");
						out.write("</item>");
					}
				}
				// Writes what follows the end marker, skipping the marker's own length.
				out.write(content, end + "<!-- BIBUSCOOKIES_END -->".length(), content.length() - end - "<!-- BIBUSCOOKIES_END -->".length());
				return;
			}
		}
		// Without both markers, in order, the string form is written as is.
		out.write(content);
	}



	public void serialize(java.lang.Object obj, Writer out) throws IOException
		{
        serialize(obj, out, null);
		}
	}
