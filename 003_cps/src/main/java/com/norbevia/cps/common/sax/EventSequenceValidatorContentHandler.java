/*
 * Checks a stream of SAX callbacks against a list of expected events, consuming the list from the
 * front, one entry per callback. Each handler throws SAXException when the list is empty, when the
 * head's name differs from the callback, or when any compared parameter differs, and otherwise
 * removes the head; after a successful run the list holds only events never reached. With debug
 * on, each call prints the expected entry and the received event to standard output before
 * comparing. getNextExpectedEvent shows where a sequence stopped.
 */
package com.norbevia.cps.common.sax;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * Content Handler to validate sax events.
 * 
 * You give it a list of object arrays, each object array specifies the
 * sax event you expect, and each is in order.
 * 
 * Here is an example list:
 * 
 * Object[] events = { new Object[] {"startDocument"},
 *                     new Object[] {"startElement", "uri1","lnam1","qnam1"},
 *                     new Object[] {"endElement", "uri1","lnam1","qnam1"},
 *                     new Object[] {"endDocument"},
 *                   }
 * 
 * The first element of each event array is the event name, the remaining
 * elements correspond to the parameters in the sax method with the same name.
 * 
 * characters   :  ch   (note, ch must be a string).
 * endDocument  :  (none)
 * endElement   :  uri, localName, qName
 * endPrefixMapping : prefix
 * ignorableWhitespace : ch   (note, ch must be a string)
 * processingInstruction : target, data
 * skippedEntity : name
 * startDocument : (none)
 * startElement : uri, localName, qName   (attributes are not checked)
 * startPrefixMapping : prefix, uri
 *  
 */
public class EventSequenceValidatorContentHandler implements ContentHandler
{

    /**
     * Owned jointly with the caller and changed in place by remove(0), so it must support removal;
     * an Arrays.asList view would throw UnsupportedOperationException.
     */
    private List m_saxEvents;
    private boolean m_debug;

    /**
     * Keeps instances from being built without an event list, which every handler dereferences.
     */
    private EventSequenceValidatorContentHandler() {}
    
    public EventSequenceValidatorContentHandler(List events, boolean debug)
    {
    	// The list is kept as given, not copied, so the caller sees consumption progress in its
    	// own list.
    	m_saxEvents = events;
    	m_debug = debug;
    }
    
    public EventSequenceValidatorContentHandler(List events)
    {
    	m_saxEvents = events;
    	m_debug = false;
    }

	/**
	 * @return The next expected event
	 */
	public Object[] getNextExpectedEvent ()
	{
	    // Returns null once every expected event has been consumed; the head is returned without
	    // being removed.
	    if (m_saxEvents.isEmpty())
	    {
	        return null;
	    }
	    else
	    {
	        return (Object[])m_saxEvents.get(0);
	    }
	}
	
	
    
    
    /***************************************************************
     * org.xml.sax.ContentHandler methods
     ***************************************************************/
    
    public void characters(char[] ch, int start, int length) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'characters' event was recieved.");
		}
		
		// Entries are positional: index 0 is the event name and the following indexes are the
		// parameters in SAX order; an array shorter than that throws
		// ArrayIndexOutOfBoundsException rather than SAXException.
		Object[] event = (Object[])m_saxEvents.get(0);
		if (m_debug) {
		    System.out.print("Expected: ");
	        // All entries but the last are printed with a trailing separator, then the last ends
	        // the line; e.g. {"characters","hi"} prints "Expected: characters, hi".
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
	        System.out.println("Recieved: characters, " + new String(ch,start,length));
		}

		// The name is compared by calling equals on the expected side, so a null name in the list
		// throws NullPointerException.
		if(!event[0].equals("characters")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'characters' event.");
		}
		
		String characters = new String (ch,start,length);
		// The comparison is against this single chunk; a parser may split text across several
		// characters calls, so text "ab" delivered as "a" and "b" needs two entries.
		if(!event[1].equals(characters))
		{
		    throw new SAXException("characters event: expected '" + event[1] + "', but got '" + characters + "' event.");
		}
		
		// Removal happens only after every check passes, so a failing expectation stays at the
		// head and is visible through getNextExpectedEvent.
		m_saxEvents.remove(0);
    }

    
    public void endDocument() throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'endDocument' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: endDocument");
		}
		
		// endDocument has no parameters, so only the name is checked and any extra entries in the
		// array are ignored.
		if(!event[0].equals("endDocument")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "' but got a 'endDocument' event.");
		}
		
		m_saxEvents.remove(0);
    }

    
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
	        throw new SAXException("No more events were expected, however a 'endElement' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: endElement, " + uri + ", " + localName + ", " + qName);
		}

		if(!event[0].equals("endElement")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'endElement' event.");
		}
		
		// The three names are checked in order uri, localName, qName, and the first mismatch is
		// reported; an expected "" never matches a null argument.
		if(!event[1].equals(uri))
		{
		    throw new SAXException("endElement event: expected '" + event[1] + "', but got '" + uri + "' event.");
		}
		
		if(!event[2].equals(localName))
		{
		    throw new SAXException("endElement event: expected '" + event[2] + "', but got '" + localName + "' event.");
		}
		
		if(!event[3].equals(qName))
		{
		    throw new SAXException("endElement event: expected '" + event[3] + "', but got '" + qName + "' event.");
		}
		
		m_saxEvents.remove(0);
    }

    
    public void endPrefixMapping(String prefix) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'endPrefixMapping' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: endPrefixMapping, " + prefix);
		}

		if(!event[0].equals("endPrefixMapping")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'endPrefixMapping' event.");
		}
		
		// Only the prefix is compared, against index 1.
		if(!event[1].equals(prefix))
		{
		    throw new SAXException("endPrefixMapping event: expected '" + event[1] + "', but got '" + prefix + "' event.");
		}

		m_saxEvents.remove(0);
    }

    
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'ignorableWhitespace' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: ignorableWhitespace, " + new String(ch, start, length));
		}

		if(!event[0].equals("ignorableWhitespace")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'ignorableWhitespace' event.");
		}

		// The whitespace chunk is rebuilt as a string and compared whole, with the same chunking
		// rule as characters.
		if(!event[1].equals(new String(ch, start, length)))
		{
		    throw new SAXException("ignorableWhitespace event: expected '" + event[1] + "', but got '" + new String(ch, start, length) + "' event.");
		}

		m_saxEvents.remove(0);
    }

    
    public void processingInstruction(String target, String data) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'processingInstruction' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: processingInstruction, " + target + ", " + data);
		}

		if(!event[0].equals("processingInstruction")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'processingInstruction' event.");
		}

		// The target is checked before the data, so a wrong target is reported even if the data
		// also differs.
		if(!event[1].equals(target))
		{
		    throw new SAXException("processingInstruction event: expected '" + event[1] + "', but got '" + target + "' event.");
		}

		if(!event[2].equals(data))
		{
		    throw new SAXException("processingInstruction event: expected '" + event[2] + "', but got '" + data + "' event.");
		}

		m_saxEvents.remove(0);
    }

    
    /**
     * The locator is not treated as an event and never consumes an entry, so expected lists must
     * not contain setDocumentLocator.
     */
    public void setDocumentLocator(Locator locator) {
    }
    
    
    public void skippedEntity(String name) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'skippedEntity' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: skippedEntity, " + name);
		}

		if(!event[0].equals("skippedEntity")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'skippedEntity' event.");
		}

		// The skipped entity name is the only parameter compared.
		if(!event[1].equals(name))
		{
		    throw new SAXException("skippedEntity event: expected '" + event[1] + "', but got '" + name + "' event.");
		}

		m_saxEvents.remove(0);
    }

    
    public void startDocument() throws SAXException
    {
		// Even the first event of a parse fails on an empty list, so an empty list accepts no
		// events at all.
		if(m_saxEvents.size() == 0) {
		    throw new SAXException("No more events were expected, however a 'startDocument' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: startDocument");
		}

		if(!event[0].equals("startDocument")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'startDocument' event.");
		}

		m_saxEvents.remove(0);
    }

    
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'startElement' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			// Attributes appear only here through their toString and are never compared with the
			// expected entry.
			System.out.println("Recieved: startElement, " + uri + ", " + localName + ", " + qName + ", " + attributes);
		}

		if(!event[0].equals("startElement")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'startElement' event.");
		}

		if(!event[1].equals(uri))
		{
		    throw new SAXException("startElement event: expected '" + event[1] + "', but got '" + uri + "' event.");
		}
		
		if(!event[2].equals(localName))
		{
		    throw new SAXException("startElement event: expected '" + event[2] + "', but got '" + localName + "' event.");
		}
		
		// The qualified name is checked last, so uri and localName mismatches are reported first.
		if(!event[3].equals(qName))
		{
		    throw new SAXException("startElement event: expected '" + event[3] + "', but got '" + qName + "' event.");
		}
		
		m_saxEvents.remove(0);
    }

    
    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
		if(m_saxEvents.size() == 0)
		{
		    throw new SAXException("No more events were expected, however a 'startPrefixMapping' event was recieved.");
		}
		
		Object[] event = (Object[])m_saxEvents.get(0);
		if ( m_debug ) {
		    System.out.print("Expected: ");
	        for (int i = 0; i < event.length - 1; i++)
	        {
			    System.out.print(event[i] + ", ");
	        }
	        System.out.println(event[event.length - 1]);
			System.out.println("Recieved: startPrefixMapping, " + prefix + ", " + uri);
		}

		if(!event[0].equals("startPrefixMapping")) 
		{
		    throw new SAXException("Expected a '" + event[0] + "', but got a 'startPrefixMapping' event.");
		}

		// Index 1 holds the prefix and index 2 the uri, matching the order of the
		// startPrefixMapping parameters.
		if(!event[1].equals(prefix))
		{
		    throw new SAXException("startPrefixMapping event: expected '" + event[1] + "', but got '" + prefix + "' event.");
		}

		if(!event[2].equals(uri))
		{
		    throw new SAXException("startPrefixMapping event: expected '" + event[2] + "', but got '" + uri + "' event.");
		}
		
		// Consuming the entry only after both values match keeps the list aligned with the events
		// received so far.
		m_saxEvents.remove(0);
    }

}
