package com.norbevia.cps.common.sax;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * MultiHandler implemented as a ContentHandler. A set of ContentHandlers can
 * be passed as a parameter to the constructor. Then, when the events are fired
 * to it, they are fired on each of the underlying handlers.
 * 
 * Typically this is used when you want to have a set of different handlers
 * that all act on the same xml document.
 * 
 * Normally each handler would act on it's own document (or part of a
 * document). Each handler would act on its own doc (or subtree of the document)
 * and each handler would create its own result or state corresponding to the
 * xml document.
 * 
 * For example you may have a document describing a person. You may have a 
 * handler called RDFBindingHandler that would create a GraphObject based
 * on the RDF description in the xml doc. You may also have an 
 * AddressBindingHandler that created AddressObjects for the address element 
 * of the xml doc. You may want to use these two handlers to read the 
 * xml file for a third handler, say the PersonBindingHandler. In this case
 * you can do the following:
 *
 * RDFBindingHandler rh = new RDFBindingHandler();
 * AddressBindingHandler ah = new AddressBindingHandler();
 * PersonBindingHandler ph = new PersonBindingHandler(rh, ah);
 * MultiHandler m = new MultiHandler(new ContentHandler[]{rh, ah, ph});
 * SAXParserFactory spf = SAXParserFactory();
 * SAXParser sp = spf.newSAXParser();
 * sp.parse(new InputSource(new FileInputStream(new File("C:\person.xml"))), m);
 *
 * This results in all three handlers handling the xml document. The RDF and
 * Address handler act only on their own part of the document. The PersonHandler
 * creates a PersonObject that references the RDF and Address objects.
 * You can now retrieve the RDF, Address and Person objects from their own 
 * handlers.
 *
 */
public class MultiHandler implements ContentHandler
{
	/**
	 * Handlers receive every event in array order, so a handler that reads results built by
	 * another must come after it in this array.
	 */
	private ContentHandler[] handlers;
	
	/**
	 * The array is kept as given, not copied. A null array makes every event method throw
	 * NullPointerException, and a null element fails when the first event reaches it.
	 */
	public MultiHandler(ContentHandler[] handlers)
	{
		this.handlers = handlers;
	}
	
	/**
	 * The same buffer and range go to each handler in turn. A handler that changes the buffer
	 * alters what the later handlers see.
	 */
	public void characters(char[] arg0, int arg1, int arg2) throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			// If one handler throws, the loop stops, so the handlers after it miss this event and
			// their state no longer matches the earlier ones.
			handlers[i].characters(arg0, arg1, arg2);
		}
	}

	public void endDocument() throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].endDocument();
		}
	}

	public void endElement(String arg0, String arg1, String arg2)
			throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].endElement(arg0, arg1, arg2);
		}
	}

	public void endPrefixMapping(String arg0) throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].endPrefixMapping(arg0);
		}
	}

	public void ignorableWhitespace(char[] arg0, int arg1, int arg2)
			throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].ignorableWhitespace(arg0, arg1, arg2);
		}
	}

	public void processingInstruction(String arg0, String arg1)
			throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].processingInstruction(arg0, arg1);
		}
	}

	/**
	 * Every handler gets the same Locator, so all of them report the parser's current position.
	 */
	public void setDocumentLocator(Locator arg0) 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].setDocumentLocator(arg0);
		}
	}

	public void skippedEntity(String arg0) throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].skippedEntity(arg0);
		}
	}

	public void startDocument() throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].startDocument();
		}
	}

	public void startElement(String arg0, String arg1, String arg2,
			Attributes arg3) throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].startElement(arg0, arg1, arg2, arg3);
		}
	}

	public void startPrefixMapping(String arg0, String arg1)
			throws SAXException 
	{
		for(int i = 0; i < handlers.length; i ++)
		{
			handlers[i].startPrefixMapping(arg0, arg1);
		}
	}
}
