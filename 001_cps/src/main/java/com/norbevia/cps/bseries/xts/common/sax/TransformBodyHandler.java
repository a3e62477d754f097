package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.soap.SOAPObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX Deserializer for SOAP messages
 * This Handler is designed to process the SOAP body delegating the handling of
 * individual elements to a specialized ContentHandler for each element.
 */
public class TransformBodyHandler
    extends DefaultHandler
    {
	private XMLReader m_reader;
    private SOAPObjectHandler m_factory;

        /**
         * Builds a TransformBodyHandler
         * @param xmlReader The XMLReader for the transformer
         * @param factory The SOAPObjectHandler to use for object creation
         */
    public TransformBodyHandler(XMLReader xmlReader, SOAPObjectHandler factory)
        {
        super();
        
        m_factory = factory;
        m_reader = xmlReader;
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attrs)
        throws SAXException
        {
        // An element with no namespace is looked up by qName, because localName may be empty when
        // namespace processing is off.
        String element = "".equals(namespaceURI) ? qName : localName;

        ContentHandler ch = m_factory.getContentHandler(namespaceURI, element);
        
        if (ch == null)
            {
            String[] args = new String[1];
            args[0] = element;
            throw new EnhancedSAXException("cps.sax.deserializeunknownobject.error", args);
            }
        
        // The reader is switched to the element's handler, so later events in the stream go to it
        // instead of this handler, as Castor reads them (see CastorContentHandler). At the end the
        // reader is left on the handler, where the object is read.
        ContentHandler castor = new CastorContentHandler(ch)
            {
            public void endDocument()
                throws SAXException
                {
                super.endDocument();
                m_reader.setContentHandler(ch);
                }
            };
        m_reader.setContentHandler(castor);
        // The new handler would otherwise miss the start tag that picked it, so it is forwarded by
        // hand.
        castor.startElement(namespaceURI, localName, qName, attrs);
        }
    }
