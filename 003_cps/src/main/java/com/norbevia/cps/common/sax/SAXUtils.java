package com.norbevia.cps.common.sax;

import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * SAXUtils is a non-executable class which provides utility methods working with the SAX API
 */
public final class SAXUtils
{
	private static SAXParserFactory parserFactory = null; 


	// Replays a list of recorded SAX events (each an Object[] whose first element is the event name,
	// as written by SAXEventRecorder) on the given content handler.

	public static void fireEvents(ContentHandler contentHandler, List saxEvents) throws SAXException
	{
		// Events are replayed in list order. An entry that is not an Object[] or has too few
		// elements throws ClassCastException or ArrayIndexOutOfBoundsException, and the handler
		// keeps whatever events came before.
		Object[] event = null;
		Iterator it = saxEvents.iterator();
		
		while(it.hasNext())
		{
			event = (Object[])((Object[])it.next());

			if ( event[0].equals("characters") )
			{
				// Each recorded string is passed as a whole new array. For example, "ab" becomes
				// characters(['a','b'], 0, 2).
				contentHandler.characters( ((String)event[1]).toCharArray(), 0, ((String)event[1]).length() );
			}

			else if ( event[0].equals("endDocument") )
			{
				contentHandler.endDocument();
			}

			else if ( event[0].equals("endElement") )
			{
				contentHandler.endElement( (String)event[1], (String)event[2], (String)event[3] );
			}

			else if ( event[0].equals("endPrefixMapping") )
			{
				contentHandler.endPrefixMapping( (String)event[1] );
			}

			else if ( event[0].equals("ignorableWhitespace") )
			{
				contentHandler.ignorableWhitespace( ((String)event[1]).toCharArray(), 0, ((String)event[1]).length() );
			}

			else if ( event[0].equals("processingInstruction") )
			{
				contentHandler.processingInstruction( (String)event[1], (String)event[2] );
			}

			else if ( event[0].equals("skippedEntity") )
			{
				contentHandler.skippedEntity( (String)event[1] );
			}

			else if ( event[0].equals("startDocument") )
			{
				contentHandler.startDocument();
			}

			else if ( event[0].equals("startElement") )
			{
				// Element 4 must already be an Attributes object. A string in that slot fails the
				// cast.
				contentHandler.startElement( (String)event[1], (String)event[2], (String)event[3], (Attributes)event[4] );
			}

			else if ( event[0].equals("startPrefixMapping") )
			{
				contentHandler.startPrefixMapping( (String)event[1], (String)event[2] );
			}

			else
			{
				// An unknown name stops the replay at that entry, after earlier events have
				// already been fired.
				throw new SAXException( "The event '" + event[0] + "' is not a valid SAX event." );
			}
		}
	}
	
	/**
	 * Gets a new namespace-aware, non-validating SAX Parser 
	 * 
	 * @return
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public static synchronized SAXParser getSAXParser() throws ParserConfigurationException, SAXException
	{
		// The factory is created once and shared. The method is synchronized so the lazy set-up
		// and newSAXParser are not run by two threads at once.
		if (parserFactory == null) 
		{
			parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);		
			parserFactory.setValidating(false);
			// do not resolve external entities
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		
		// Each call returns a new parser. Callers can use one per thread without sharing.
		return parserFactory.newSAXParser();
	}	
}
