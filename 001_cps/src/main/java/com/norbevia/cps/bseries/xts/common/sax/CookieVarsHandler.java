/*
 * Collects cookies from the SAX events of a SOAP header. Text is buffered only between a
 * cookieVars or setCookieVars start and its end. Each item start opens a fresh Cookie, and the
 * ends of its name, value and maxAge children copy the buffered text into it. At each item end the
 * cookie is kept, keyed by name, unless its maxAge is negative, so a later item with the same name
 * replaces an earlier one. getCookies copies the kept cookies into an array in HashMap iteration
 * order, which is unspecified.
 */
package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class parses the cookies out of the cookieVars or setCookieVars element of a SOAP header.
 * Cookies with a negative maxAge are dropped.
 * 
 */
public class CookieVarsHandler extends DefaultHandler
{

	private StringBuffer charBuf = new StringBuffer();
	private boolean inCookieVars = false;

	private Cookie currentCookie;
	private Map<String, Cookie> cookies = new HashMap<String, Cookie>();

	public Cookie[] getCookies()
	{
		Cookie[] cookieArray = new Cookie[cookies.entrySet().size()];
		int i = 0;
		for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<String, Cookie> pair = it.next();
			cookieArray[i++] = pair.getValue();
		}
		return cookieArray;
	}

	//ContentHandler interface methods

	public void characters(char[] ch, int start, int length) throws SAXException
	{
		//only buffer text inside the cookie vars
		if (inCookieVars)
		{
			charBuf.append(ch, start, length);
		}
	}

	public void startElement(String uri, String local, String qname, Attributes attributes) throws SAXException
	{
		// With an empty namespace URI the qualified name is matched, otherwise the local name.
		String tag = "".equals(uri) ? qname : local;
		if (inCookieVars)
		{
			if (tag.equals("item"))
			{
				currentCookie = new Cookie();
			}
			else if (tag.equals("name"))
			{
				// Clearing at each child start drops whitespace gathered between sibling elements
				// before the child's own text arrives.
				charBuf.setLength(0);
			}
			else if (tag.equals("value"))
			{
				charBuf.setLength(0);
			}
			else if (tag.equals("maxAge"))
			{
				charBuf.setLength(0);
			}
		}
		else if (tag.equals("cookieVars") || tag.equals("setCookieVars"))
		{
			inCookieVars = true;
		}
	}

	public void endElement(String uri, String local, String qname) throws SAXException
	{
		if (inCookieVars)
		{
			String tag = "".equals(uri) ? qname : local;
			if (tag.equals("item"))
			{
				// Example: a maxAge of -1 drops the item, while 0, a positive value or no maxAge
				// at all keeps it.
				if (!currentCookie.hasMaxAge() || !(currentCookie.getMaxAge() < 0))
				{
					cookies.put(currentCookie.getName(), currentCookie);
				}
				currentCookie = null;
			}
			else if (tag.equals("name"))
			{
				currentCookie.setName(charBuf.toString());
			}
			else if (tag.equals("value"))
			{
				currentCookie.setContent(charBuf.toString());
			}
			else if (tag.equals("maxAge"))
			{
				String maxAgeStr = charBuf.toString();
				if (!"".equals(maxAgeStr))
				{
					// An empty maxAge leaves it unset, so the item is kept; non-numeric text
					// throws NumberFormatException out of the parse.
					currentCookie.setMaxAge(new Integer(maxAgeStr));
				}
			}
			else if (tag.equals("cookieVars") || tag.equals("setCookieVars"))
			{
				inCookieVars = false;
			}
		}
	}
}
