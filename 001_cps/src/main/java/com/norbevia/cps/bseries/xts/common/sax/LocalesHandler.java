/*
 * Extracts the productLocale and contentLocale values from the userPreferenceVars items of a SOAP
 * header using a depth counter. Level 1 means inside userPreferenceVars, level 2 inside an item,
 * and level 3 inside the item's name or value child. A name end records which preference the item
 * names, and the following value end stores its text in the matching field, or drops it when the
 * name is neither. Both getters return null until a matching pair is parsed, and a later pair for
 * the same name overwrites the earlier one.
 */
package com.norbevia.cps.bseries.xts.common.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class retrieves the 2 Locales (product and content) out of the
 * userPreferenceVars of a SOAP header.
 * 
 */
public class LocalesHandler extends DefaultHandler
{
	private static final int	C_USER_PREF_UNKNOWN = 0;
	private static final int	C_USER_PREF_PRODUCTLOCALE = 1;
	private static final int	C_USER_PREF_CONTENTLOCALE = 2;

	private StringBuffer		charBuf;
	private int					level;
	private boolean				bInValue;
	private int					whichUserPref;
	private String				productLocale;
	private String				contentLocale;

	public String getContentLocale()
	{
		return contentLocale;
	}

	public String getProductLocale()
	{
		return productLocale;
	}

	// ContentHandler interface methods

	public void characters (char[] ch, int start, int length) 
		throws SAXException
	{
		// only buffer text while a name or value is being captured
		if (charBuf != null)
		{
			charBuf.append (ch, start, length);
		}
	}

	public void startElement (String uri, 
			String local, String qname, Attributes attributes) 
		throws SAXException
	{
		String tag = "".equals (uri) ? qname : local;
		
		switch (level)
		{
		case 0:
			if (tag.equals ("userPreferenceVars"))
			{
				level++;
			}
			break;
		case 1:
			if (tag.equals ("item"))
			{
				level++;
			}
			break;

			// this case captures the name/value pair of the item
		case 2:
			if (tag.equals ("name"))
			{
				level++;
				bInValue = false;
				charBuf = new StringBuffer();
			}
			else if (tag.equals ("value"))
			{
				level++;
				bInValue = true;
				charBuf = new StringBuffer();
			}
			else
			{
				// Any other child of an item stops text buffering, so its characters are not mixed
				// into a later name or value.
				charBuf = null;
			}
			break;
		default:
			break;
		}
	}

	public void endElement (String uri, String local, String qname) 
		throws SAXException
	{
		switch (level)
		{
		case 3:
			String text = charBuf.toString();
			// whichUserPref still holds the choice made at the item's preceding name end; it
			// starts as 0, which is C_USER_PREF_UNKNOWN.
			if (bInValue)
			{
				switch (whichUserPref)
				{
				case C_USER_PREF_PRODUCTLOCALE:
					productLocale = text;
					level--;
					break;
				case C_USER_PREF_CONTENTLOCALE:
					contentLocale = text;
					level--;
					break;
				default:
					level--;
				}
				// Each branch has already stepped the level down, so the method returns here to
				// skip the shared decrement at the end.
				return;
			}
			else if (text.equals ("productLocale"))
			{
				whichUserPref = C_USER_PREF_PRODUCTLOCALE;
			}
			else if (text.equals ("contentLocale"))
			{
				whichUserPref = C_USER_PREF_CONTENTLOCALE;
			}
			else
			{
				whichUserPref = C_USER_PREF_UNKNOWN;
			}
			break;
		case 2:
			// At levels 1 and 2 only the matching close steps back out, so the end tags of ignored
			// children leave the depth unchanged.
			if (!("".equals (uri) ? qname : local).equals ("item"))
			{
				return;
			}
			break;
		case 1:
			if (!("".equals (uri) ? qname : local).equals ("userPreferenceVars"))
			{
				return;
			}
			break;

		default:
			return;
		}
		level--;
	}
}
