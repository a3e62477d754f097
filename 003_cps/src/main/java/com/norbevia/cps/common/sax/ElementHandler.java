/*
 * Hands a subtree of a SAX stream to a target handler by temporarily taking over the reader's
 * content handler. On the first startElement it records the reader's current handler as parent and
 * installs itself, so that first call must come while the reader still has the handler that should
 * regain control. A depth counter makes only the matching end tag switch the reader back, after
 * which the parent also receives that endElement. All other callbacks are forwarded to the target
 * unchanged.
 */
package com.norbevia.cps.common.sax;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Element handler for sax2.
 * Remembers who to reset the content handler to in the case of embedded elements.
 */
public class ElementHandler implements ContentHandler
{
    private XMLReader reader;
    private ContentHandler parent;
    private ContentHandler target;
    /**
     * Nesting depth inside the delegated subtree; 0 means the reader has not been taken over.
     */
    private int level = 0;

    public ElementHandler(XMLReader reader, ContentHandler target)
    {
        this.reader = reader;
        this.target = target;
    }

    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException
    {
        if (level == 0) {
            parent = reader.getContentHandler();
            reader.setContentHandler(this);
        }
        // Example: for <a><b/></a> the counter goes 1 at a, 2 at b, back to 1 at the end of b and
        // 0 at the end of a, which restores the parent.
        level++;
        target.startElement(uri, localName, qName, atts);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        target.endElement(uri, localName, qName);
	    level--;
        if (level == 0) {
            // The reader is switched back before notifying the parent so any events after this end
            // tag already go to the parent.
            reader.setContentHandler(parent);
	        // The parent sees the closing tag of the subtree root so it can finish its own
	        // handling of that element.
	        parent.endElement(uri, localName, qName);
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
        target.characters(ch, start, length);
    }

    public void endDocument() throws SAXException
    {
        target.endDocument();
    }

    public void endPrefixMapping(String prefix) throws SAXException
    {
        target.endPrefixMapping(prefix);
    }

    /**
     * Equality and hashing delegate to the target, so this wrapper compares equal to whatever the
     * target's equals accepts.
     */
    public boolean equals(Object obj)
    {
        return target.equals(obj);
    }

    public int hashCode()
    {
        return target.hashCode();
    }

    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
    {
        target.ignorableWhitespace(ch, start, length);
    }

    public void processingInstruction(String target, String data) throws SAXException
    {
        this.target.processingInstruction(target, data);
    }

    public void setDocumentLocator(Locator locator)
    {
        target.setDocumentLocator(locator);
    }

    public void skippedEntity(String name) throws SAXException
    {
        target.skippedEntity(name);
    }

    public void startDocument() throws SAXException
    {
        target.startDocument();
    }

    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
        target.startPrefixMapping(prefix, uri);
    }

    public String toString()
    {
        return target.toString();
    }

}
