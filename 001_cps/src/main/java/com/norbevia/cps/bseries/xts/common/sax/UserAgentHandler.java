/*
 * Reads an environmentVars document of item elements, each holding a name and a value, and keeps
 * the value whose name is HTTP_USER_AGENT. The int level tracks depth through matched elements
 * only: 1 inside environmentVars, 2 inside item, 3 inside name or value. For example, an item
 * whose name is HTTP_USER_AGENT followed by a value X leaves getHttpUserAgent returning "X"; if
 * several items match, the last one wins.
 */
package com.norbevia.cps.bseries.xts.common.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *	Parses a list of environment variables and pulls out the value of the
 *	HTTP_USER_AGENT variable.
 */
public class UserAgentHandler extends DefaultHandler
	{

    private final static int C_HTTP_VARS_UNKNOWN        = 0;
    private final static int C_HTTP_VARS_USER_AGENT     = 1;

    /**
     * Collects text only while a name or value is open; a null buffer makes characters drop the
     * text.
     */
    private StringBuffer        charBuf;
	private int                 level;
    private boolean             bInValue;
    /**
     * Set when a name closes and read when the following value closes, so a name must come before
     * its value.
     */
    private int                 whichHttpVarsVar;
    private String              userAgent;

	public UserAgentHandler()
		{
		}

    public String getHttpUserAgent()
        {
        return userAgent;
		}

	public void characters (char ch[], int start, int length) throws SAXException
		{
        if (charBuf != null)
            charBuf.append(ch, start, length);
		}

	public void startElement(String namespaceURI,
                             String localName,
                             String qName,
                             Attributes attrs) throws SAXException
		{
        // Without a namespace the qualified name is matched; otherwise the local name, so element
        // prefixes do not matter.
        String element = "".equals(namespaceURI) ? qName : localName;

		// Unmatched elements do not raise the level, and their end tags do not lower it.
		switch(level)
			{
			case 0:
				if (element.equals("environmentVars"))
					level++;
				break;
			case 1:
				if (element.equals("item"))
					level++;
				break;
			case 2:
				if (element.equals("name"))
					{
					level++;
                    bInValue = false;
					charBuf = new StringBuffer();
					}
				else
				if (element.equals("value"))
					{
					level++;
                    bInValue = true;
                    charBuf = new StringBuffer();
                    }
				else
                    {
                    // Any other child of an item stops text collection.
                    charBuf = null;
                    }
				break;
			}
		}

	public void endElement(String namespaceURI,
                           String localName,
                           String qName)  throws SAXException
		{
		switch(level)
			{
			case 3:
	            // At depth 3 the closing tag ends the open name or value, and the buffered text is
	            // its content.
	            String sVal = charBuf.toString();
				if ( bInValue )
					{
					switch (whichHttpVarsVar)
						{
                        case C_HTTP_VARS_USER_AGENT:
                            userAgent = sVal;
                            break;
                        default:
							break;
						}
					}
                else
                    {
                    // The match is exact and case-sensitive, and an unmatched name clears a match
                    // left by an earlier item.
                    if (sVal.equals("HTTP_USER_AGENT"))
                        whichHttpVarsVar = C_HTTP_VARS_USER_AGENT;
                    else
                        whichHttpVarsVar = C_HTTP_VARS_UNKNOWN;
                    }
				// Returning to depth 2 lets the next name or value inside the same item be read.
				level--;
				break;
			case 2:
				if (("".equals(namespaceURI) ? qName : localName).equals("item"))
					level--;
				break;
			case 1:
				if (("".equals(namespaceURI) ? qName : localName).equals("environmentVars"))
					level--;
				break;
			}
		}
	}
