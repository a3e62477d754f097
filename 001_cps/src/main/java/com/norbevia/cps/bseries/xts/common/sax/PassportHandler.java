package com.norbevia.cps.bseries.xts.common.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class retrieves the Passport ID out of the CAM element of a SOAP header.
 * 
 */
public class PassportHandler extends DefaultHandler
{
	/**
	 * Depth: 0 outside, 1 inside CAM, 2 inside CAMPassport, 3 inside id.
	 */
	private int level;
	private String passportID;
	private StringBuffer charBuf;
	
	private static final String ELEMENT_CAM = "CAM";
	private static final String ELEMENT_CAMPASSPORT = "CAMPassport";
	private static final String ELEMENT_CAMPASSPORTID = "id";

	public String getPassportID()
	{
		return passportID;
	}

	// ContentHandler interface methods

	public void characters (char[] ch, int start, int length) 
		throws SAXException
	{
		// only buffer text while the passport id is being captured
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
			if (tag.equals (ELEMENT_CAM))
			{
				level++;
			}
			break;
		case 1:
			if (tag.equals (ELEMENT_CAMPASSPORT))
			{
				level++;
			}
			break;

			// this next case allows to capture the passport id 
		case 2:
			if (tag.equals (ELEMENT_CAMPASSPORTID))
			{
				level++;
				charBuf = new StringBuffer();
			}
			else
			{
				// Any other child of CAMPassport stops text capture.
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
		String tag = "".equals (uri) ? qname : local;
		
		switch (level)
		{
		case 3:
			// Closing id steps back down to level 2; other end tags fall through into the
			// level 2 case.
			if (tag.equals (ELEMENT_CAMPASSPORTID))
			{
				passportID = charBuf.toString();
				charBuf = null;
				level--;
				break;
			}
		case 2:
			if (tag.equals (ELEMENT_CAMPASSPORT))
			{
				// Only the CAMPassport end tag lowers the level from 2, so other elements inside
				// it do not shift tracking.
				level--;
			}
			break;
		case 1:
			if (tag.equals (ELEMENT_CAM))
			{
				level--;
			}
			break;
		default:
			break;
		}
	}
}
