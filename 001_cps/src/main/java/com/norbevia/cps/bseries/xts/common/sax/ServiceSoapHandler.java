/*
 * Splits a SOAP 1.1 envelope read by SAX into two delegated event streams. Events inside the
 * Header element go to the header handler given at construction. Events inside the Body's content
 * go to an object handler that the factory chooses from the first element under Body. The int
 * field mode steers every callback: it moves from none to header and back, then from none to body
 * to unmarshall, and returns to none when Body closes. Prefix mappings declared outside those
 * sections are kept in a map and replayed to each delegate when it starts, and getMethodName and
 * getObject read the outcome after parsing.
 */
package com.norbevia.cps.bseries.xts.common.sax;

import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.soap.SOAPEnvelopeContentHandler;
import com.norbevia.cps.soap.SOAPObjectHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX Deserializer for SOAP messages for Sevices
 * This Handler is designed to process a message and send the SOAP body to the
 * object factory for further processing.
 */
public class ServiceSoapHandler
    extends DefaultHandler
    {
    /**
     * Header and Body are recognised only in this SOAP 1.1 envelope namespace, so an element named
     * Body in any other namespace does not switch modes.
     */
    private static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String TAG_BODY = "Body";
    private static final String TAG_HEADER = "Header";
    
        // ---------------------------------------------------------
        // Constants
        // ---------------------------------------------------------
        
    private static final int MODE_NONE        = 0;
    /**
     * Inside the Header element, where events are forwarded to m_headerHandler.
     */
    private static final int MODE_HEADER      = 1;
    /**
     * The Body start tag has been seen but no child yet, so events are dropped until the first
     * child arrives.
     */
    private static final int MODE_BODY        = 2;    
    /**
     * Inside the Body's content, where events are forwarded to m_objectHandler; it ends at the
     * closing Body tag.
     */
    private static final int MODE_UNMARSHALL  = 3;

        // ---------------------------------------------------------
        // Members
        // ---------------------------------------------------------
        
    private HashMap                m_Namespaces = new HashMap();
    /**
     * Every callback branches on this value, so a new handler is needed for each message.
     */
    private int                    mode = MODE_NONE;
    /**
     * Stays null until the first child of Body makes the factory supply it.
     */
    private ContentHandler         m_objectHandler;
    private ContentHandler         m_headerHandler;
    /**
     * Set once, from the local name of the first Body child, and never reset.
     */
    private String                 m_methodName;
    private SOAPObjectHandler       m_factory;

        /**
         * Builds a ServiceSoapHandler
         * @param soapHeaderHandler The handler for the SOAP Headers
         * @param factory The SOAPObjectHandler to use for object creation
         */
    public ServiceSoapHandler(SOAPObjectHandler factory, ContentHandler soapHeaderHandler)
        {
        super();
        
        m_factory = factory;
        m_headerHandler = soapHeaderHandler;
        }
        
        /**
         * Get the handler that takes care of parsing the SOAP header
         * @return the ContentHandler the SOAP header element
         */
    public ContentHandler getSoapHeaderHandler()
        {
        return m_headerHandler;
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void setDocumentLocator (Locator locator)
        {
        // Only reaches a delegate if it arrives while a header or body section is open; while mode
        // is still MODE_NONE the locator is dropped.
        if (mode == MODE_HEADER)
            {
            m_headerHandler.setDocumentLocator(locator);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            m_objectHandler.setDocumentLocator(locator);
            }
        }
    
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void characters(char ch[], int start, int length)
        throws SAXException
        {
        if (mode == MODE_HEADER)
            {
            m_headerHandler.characters(ch, start, length);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            m_objectHandler.characters(ch, start, length);
            }
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void endElement(String namespaceURI, String localName,
                           String qName)
        throws SAXException
        {            
        // The Body close is tested before forwarding, so the object handler gets endDocument and
        // the closing Body tag itself is never forwarded, matching the opening Body tag that was
        // kept from it.
        if (mode == MODE_UNMARSHALL)
            {
            if (    SOAP_NAMESPACE.equals(namespaceURI) 
                 && TAG_BODY.equals(localName) 
               )
                {
                mode = MODE_NONE;
          
                m_objectHandler.endDocument();
                }
            }
            
        if (mode == MODE_HEADER)
            {
            m_headerHandler.endElement(namespaceURI, localName, qName);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            m_objectHandler.endElement(namespaceURI, localName, qName);
            }
            
        // The Header close is tested after forwarding, so the header handler does receive its own
        // closing Header tag, matching the opening tag it was given.
        if (mode == MODE_HEADER)
            {
            if (    SOAP_NAMESPACE.equals(namespaceURI) 
                 && TAG_HEADER.equals(localName) 
               )
                {
                mode = MODE_NONE;
                }
            }
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void endPrefixMapping(String prefix)
        throws SAXException
        {
        // Unlike startPrefixMapping, there is no check against the stored map here; ends go to
        // whichever delegate is active.
        if (mode == MODE_HEADER)
       		{
            m_headerHandler.endPrefixMapping(prefix);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            m_objectHandler.endPrefixMapping(prefix);
            }
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void ignorableWhitespace(char ch[], int start, int length)
        throws SAXException
        {
        if (mode == MODE_HEADER)
            {
            m_headerHandler.ignorableWhitespace(ch, start, length);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            m_objectHandler.ignorableWhitespace(ch, start, length);
            }
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void processingInstruction(String target, String data)
        throws SAXException
        {
        if (mode == MODE_HEADER)
            {
            m_headerHandler.processingInstruction(target, data);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            m_objectHandler.processingInstruction(target, data);
            }
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attrs)
        throws SAXException
        {              
        // A Header start in the envelope opens the header section; the same call then forwards
        // that Header start element below.
        if (mode == MODE_NONE)
            {
            if (    SOAP_NAMESPACE.equals(namespaceURI)
                 && TAG_HEADER.equals(localName)
               )
                {
                mode = MODE_HEADER;
                
                // Envelope-level prefixes are replayed before the Header start element is
                // forwarded, so the header handler can resolve prefixes it never saw declared.
                Iterator i = m_Namespaces.entrySet().iterator();
                
                Map.Entry entry;
                
                while (i.hasNext())
                	{
                	entry = (Map.Entry)i.next();
                	
                    m_headerHandler.startPrefixMapping(entry.getKey().toString(), 
                        							   entry.getValue().toString());
                	}
                }
            }
        else if (mode == MODE_BODY)
            {
            // Any first element after Body opens starts unmarshalling, whatever its name.
            mode = MODE_UNMARSHALL;
            }
       
        if (mode == MODE_HEADER)
            {
            m_headerHandler.startElement(namespaceURI, localName, qName, attrs);
            }
        else if (mode == MODE_UNMARSHALL)
            {
            // Only the first Body child picks the handler; nested elements and later siblings
            // reuse it. For example, a body root getData in namespace N gives method name getData
            // and the lookup getContentHandler(N, "getData").
            if (m_methodName == null)
                {
                m_methodName = localName;
                
                m_objectHandler = m_factory.getContentHandler(namespaceURI, m_methodName);
                
                if (m_objectHandler == null)
                    {
                    String[] args = new String[1];
                    args[0] = m_methodName;
                    // An unknown body root stops the parse, with the method name as the message
                    // argument.
                    throw new EnhancedSAXException("cps.sax.deserializeunknownobject.error", args);
                    }
          
                // The delegate gets startDocument, then the replayed prefixes, then its first
                // startElement, the order of a standalone SAX document.
                m_objectHandler.startDocument();
                
                Iterator i = m_Namespaces.entrySet().iterator();
                
                Map.Entry entry;
                
                while (i.hasNext())
                	{
                	entry = (Map.Entry)i.next();
                	
                    m_objectHandler.startPrefixMapping(entry.getKey().toString(), 
                        							   entry.getValue().toString());
                	}                    
                }
                
            // The start tags reach Castor as it reads them (see CastorContentHandler)
            m_objectHandler.startElement(namespaceURI, "", qName, SOAPEnvelopeContentHandler.declare(namespaceURI, qName, attrs));            
            }
            
        // The Body test comes after forwarding, so the same Body start cannot also trigger the
        // MODE_BODY branch above and is not passed to any delegate.
        if (mode == MODE_NONE)
            {
            if (    SOAP_NAMESPACE.equals(namespaceURI)
                 && TAG_BODY.equals(localName)
               )
                {
                mode = MODE_BODY;
                }
            }
        }
        
        /**
         * See <code>org.xml.sax.ContentHandler</code>.
         */
    public void startPrefixMapping(String prefix, String uri)
        throws SAXException
        {
        if (mode == MODE_HEADER)
            {
			// Prefixes already in the map were replayed when the section began, so they are not
			// sent again; a redeclaration of one of those prefixes with a new URI is skipped as
			// well.
			if (m_Namespaces.get(prefix) == null)
				{
				m_headerHandler.startPrefixMapping(prefix, uri);
				}
            }
        else if (mode == MODE_UNMARSHALL)
            {
            if (m_Namespaces.get(prefix) == null)
				{
				m_objectHandler.startPrefixMapping(prefix, uri);
				}
            }
        else
            {
            // Outside both sections the mapping is only recorded; a prefix declared twice keeps
            // its last URI.
            m_Namespaces.put(prefix, uri);
            }
        }

        /**
         * Returns the unmarshalled method name
         * @return String method name
         */
    public String getMethodName()
        {
        // Null until a child of Body has been seen.
        return m_methodName;
        }
    
        /**
         * Returns the object created by the object factory.
         * @return the object created.
         */
    public Object getObject()
        {
        // The factory builds the result from the object handler; before any Body content that
        // handler is still null.
        return m_factory.getObject(m_objectHandler);
        }
    }
