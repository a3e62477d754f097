/*
 * Turns objects into XML strings and parses them back for three schema namespaces: storage,
 * pagelet objects and WSRP types. Each namespace is paired with its own TypeFactory, which acts as
 * the SOAPObjectHandler. The public methods choose the namespace, prefix and factory, then
 * delegate to one private serialize or deserialize. Deserializing takes a fresh XMLReader from a
 * shared static parser factory and asks the factory for a content handler for the element. It
 * wraps that handler for Castor, parses, and then has the factory build the object from the
 * handler. Failures surface as OperationFailedFault, carrying a message key with the element name
 * as its only argument.
 */
package com.norbevia.cps.pagelet.storage.common;

import com.norbevia.cps.bseries.xts.common.sax.CastorContentHandler;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.helpers.QNameFactory;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the AsmTypeHelper. AsmTypeHelper
 * provides methods used for serializing marshalling and 
 * demarshalling objects 
 */

public class AsmTypeHelper
{
	private static final String NAMESPACE_FEATURE  = "http://xml.org/sax/features/namespaces";//$NON-NLS-N$
	private static final String NAMESPACE_PREFIXES_FEATURE    = "http://xml.org/sax/features/namespace-prefixes";//$NON-NLS-N$
	private static final String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";//$NON-NLS-N$
    
    /**
     * Shared parser factory, configured once by the static block below. Its newSAXParser call is
     * guarded by synchronizing on it.
     */
    private static SAXParserFactory parserFactory = null;

	/**
	 * Features are applied in order. If one is not recognized or not supported, the features after
	 * it are not applied and the factory is only made namespace-aware. Any other throwable is
	 * printed to standard error, and the factory keeps whatever features were already set.
	 */
	static 
	{
		parserFactory = SAXParserFactory.newInstance();
		try 
		{
			// Namespace processing is on, prefix declarations are not reported as attributes, and
			// validation is off.
			parserFactory.setFeature(NAMESPACE_FEATURE, true);
			parserFactory.setFeature(NAMESPACE_PREFIXES_FEATURE, false);
			parserFactory.setFeature(VALIDATION_FEATURE, false);
			// Do not resolve external entities or DTDs of parsed documents.
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} 
		catch ( SAXNotRecognizedException e ) 
		{
			parserFactory.setNamespaceAware( true );
		} 
		catch ( SAXNotSupportedException e ) 
		{
			parserFactory.setNamespaceAware( true );
		} 
		catch ( ParserConfigurationException e ) 
		{    
			parserFactory.setNamespaceAware( true );
		} 
		catch(Throwable ex)
		{
			ex.printStackTrace(System.err);
		}
	}

    public static Object deserializeStorage(Reader body, String el)
            throws OperationFailedFault
    {
        // get the type factory ready to use
        TypeFactory ft = TypeFactory.newInstance();
        // Parses an element in the storage namespace using the storage type factory.
        return deserialize(body, el, "http://developer.norbevia.com/schemas/cps/asm/storage/1/", ft);
    }
    
    public static Object deserializeAsmObj(Reader body, String el)
            throws OperationFailedFault
    {
        // get the type factory ready to use
        com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory ft = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance();
        return deserialize(body, el, "http://developer.norbevia.com/schemas/cps/asm/objects/1/", ft);
    }
    
    public static Object deserializeWsrp(Reader body, String el)
            throws OperationFailedFault
    {
        // get the type factory ready to use
        com.norbevia.cps.services.wsrp.v1.types.TypeFactory ft = com.norbevia.cps.services.wsrp.v1.types.TypeFactory.newInstance();
        return deserialize(body, el, "urn:oasis:names:tc:wsrp:v1:types", ft);
    }
    
    public static String serializeStorage(Object obj, String el)
            throws OperationFailedFault
    {
        // get the type factory ready to use
        TypeFactory ft = TypeFactory.newInstance();
        // Writes the element under the storage namespace with the prefix "ast". The
        // pagelet-objects and WSRP variants use "cps" and "wsrp".
        return serialize(obj, el, "http://developer.norbevia.com/schemas/cps/asm/storage/1/", "ast", ft);
    }

    public static String serializeAsm(Object obj, String el)
            throws OperationFailedFault
    {
        // get the type factory ready to use
        com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory ft = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance();
        return serialize(obj, el, "http://developer.norbevia.com/schemas/cps/asm/objects/1/", "cps", ft);
    }
    
    public static String serializeWsrp(Object obj, String el)
            throws OperationFailedFault
    {
        // get the type factory ready to use
        com.norbevia.cps.services.wsrp.v1.types.TypeFactory ft = com.norbevia.cps.services.wsrp.v1.types.TypeFactory.newInstance();
        return serialize(obj, el, "urn:oasis:names:tc:wsrp:v1:types", "wsrp", ft);
    }
    
    /**
     * Builds the qualified name from namespace, element and prefix, then lets the handler write
     * the object into an in-memory StringWriter. On success the whole buffer is returned. An
     * IOException becomes a fault with the element name, and no cause is attached.
     */
    private static String serialize(Object obj, String el, String ns, String prefix, SOAPObjectHandler ft)
        throws OperationFailedFault
    {
        QName qname = null;
        StringWriter sw = new StringWriter();
        try
        {
            qname = QNameFactory.createQName(ns, el, prefix);
            ft.serialize(obj, sw, qname);
        }
        catch(IOException ex)
        {
            String[] args = new String[1];
            args[0] = el;
            throw new OperationFailedFault(
                    "cps.common.serialize.io.error", args, null);
        }

        return sw.getBuffer().toString();
    }
    
    /**
     * Parses the reader's content into an object of the named element's type within the given
     * namespace.
     */
    private static Object deserialize(Reader body, String el, String ns, SOAPObjectHandler ft)
            throws OperationFailedFault
    {
        try
        {
            XMLReader xmlreader = createXMLReader();

            // now try and get a handler for this element name
            ContentHandler hdlr = ft.getContentHandler(ns, el);
            // A null handler means the factory has no type for this namespace and element pair.
            // The fault is raised before any parsing takes place.
            if(hdlr == null)
            {
                // we dont know how to deal with the contents
                String[] args = new String[1];
                args[0] = el;
                throw new OperationFailedFault(
                        "cps.common.deserializeundefinedobject.error", args, null);
            }
            // The events reach Castor as it reads them (qName alone, prefixes as xmlns attributes)
            xmlreader.setContentHandler(new CastorContentHandler(hdlr));
            xmlreader.parse(new InputSource(body));
            // The object is taken from the handler only after the whole document has been parsed
            // into it.
            Object res = ft.getObject(hdlr);
            return res;
        }
        catch(IOException ex)
        {
            String[] args = new String[1];
            args[0] = el;

            // I/O, SAX and parser-configuration errors each become a fault that keeps the original
            // exception as its cause. SAX and configuration errors share the same message key.
            throw new OperationFailedFault(
                    "cps.common.parse.io.error", args, ex);
        }
        catch(SAXException ex)
        {
            String[] args = new String[1];
            args[0] = el;

            throw new OperationFailedFault(
                    "cps.common.parse.sax.error", args, ex);
        }
        catch (ParserConfigurationException ex) 
        {
            String[] args = new String[1];
            args[0] = el;
            throw new OperationFailedFault(
                    "cps.common.parse.sax.error", args, ex);
        }
    }
    
    /**
     * Get the XMLReader to be used for parsing serialized objects.
     * The XMLReaders are created from a namespace aware parser factory.
     *
     * @return an XMLReader instance
     */
    protected static XMLReader createXMLReader() 
                          throws SAXException, ParserConfigurationException 
    {
        SAXParser parser = null;

        // SAXParserFactory is not guaranteed thread-safe, so only parser creation is locked. Each
        // call gets its own parser and reader, which are not shared between callers.
        synchronized ( parserFactory ) 
        {
            parser = parserFactory.newSAXParser();
        }

        return parser.getXMLReader();
    }
}
