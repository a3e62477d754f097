/*
 * Single shared handler that turns elements of the WSDL SOAP binding namespace into Java objects
 * and back. getContentHandler picks a cached Castor Unmarshaller by the element's local name and
 * returns a SAX handler for it. Once parsing finishes, getObject pulls the built object out of
 * that handler. serialize marshals an object to a Writer using the same descriptor resolver. The
 * create methods hand out new empty instances, and the single factory is built in the static block
 * and returned by newInstance.
 */
package com.norbevia.cps.services.wsdl.soap;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.cps.soap.SOAPObjectHandler;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.exolab.castor.xml.ClassDescriptorResolver;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.UnmarshalHandler;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.ContentHandler;

public class TypeFactory implements SOAPObjectHandler 
{
    public static final String TYPES_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/soap/";
    public static final String TYPES_PREFIX    = "soap";

    /**
     * Static initializers run in text order, so this null assignment happens before the static
     * block below sets the instance; moving the block above this line would leave the factory
     * null.
     */
    private static TypeFactory m_factory = null;
    
    /**
     * The local-name table has seven entries; the Unmarshaller instances are created once and
     * reused by every later lookup.
     */
    private Map      m_unmarshallerCache = new HashMap();
    private TypeFactory ()
    {
        // Keys are the element local names in the wsdl soap namespace
        m_unmarshallerCache.put ("address", new Unmarshaller (Address.class));
        m_unmarshallerCache.put ("binding", new Unmarshaller (Binding.class));
        m_unmarshallerCache.put ("body", new Unmarshaller (Body.class));
        m_unmarshallerCache.put ("fault", new Unmarshaller (Fault.class));
        m_unmarshallerCache.put ("header", new Unmarshaller (Header.class));
        m_unmarshallerCache.put ("headerfault", new Unmarshaller (HeaderFault.class));
        m_unmarshallerCache.put ("operation", new Unmarshaller (Operation.class));
    }

    static 
    {
        m_factory = new TypeFactory ();
    }
    
    public static TypeFactory newInstance ()
    {
        return m_factory;
    }
    
    /**
     * A single resolver is given to every unmarshaller and marshaller this factory configures.
     */
    private ClassDescriptorResolver m_resolver = new ClassDescriptorResolverImpl ();
    
    public ContentHandler getContentHandler (String namespaceURI, String localName)
    {
        // Elements from any other namespace are declined with null, so the caller must look for
        // another handler; a null namespaceURI throws NullPointerException here.
        if (!namespaceURI.equals (TYPES_NAMESPACE))
            return null;
        
        // A local name with no entry, for example "port", is also declined with null.
        Unmarshaller unmarshaller = (Unmarshaller)m_unmarshallerCache.get (localName);
        if (unmarshaller == null)
            return null;
        
        // The options are set again on every call because the cached Unmarshaller is shared
        // between calls.
        unmarshaller.setValidation (false);
        unmarshaller.setDebug (false);
        unmarshaller.setResolver (m_resolver);
        unmarshaller.setWhitespacePreserve (true);
        
        return unmarshaller.createHandler ();
    }

    public Object getObject (ContentHandler contentHandler)
    {
        // Only handlers produced by getContentHandler carry a built object; any other handler
        // yields null.
        if (contentHandler instanceof UnmarshalHandler)
            return ((UnmarshalHandler)contentHandler).getObject ();
        return null;
    }
    
    public void serialize (Object obj, Writer out) throws IOException
    {
        // A null element name leaves the root element name to the marshaller.
        serialize (obj, out, null);
    }
    
    public void serialize (Object obj, Writer out, QName elementName) throws IOException
    {
        Marshaller marshaller = new Marshaller (out);
        marshaller.setResolver (m_resolver);
        marshaller.setDebug (false);
        marshaller.setValidation (false);
        // The object is written as a fragment with no XML declaration and with xsi:type attributes
        // suppressed, so it can be embedded in a larger document.
        marshaller.setMarshalAsDocument (false);
        marshaller.setMarshalExtendedType (false);
        marshaller.setSuppressXSIType (true);
        
        if (elementName != null)
        {
            // Only the local part of elementName is used; the prefix soap is always bound to
            // TYPES_NAMESPACE, whatever namespace the QName carries.
            marshaller.setRootElement (elementName.getLocalPart ());
            marshaller.setNamespaceMapping (TYPES_PREFIX, TYPES_NAMESPACE);
        }
        
        try 
        {
            marshaller.marshal (obj);
        }
        catch (MarshalException ex)
        {
            // Castor's checked exceptions are wrapped with a message key and the class name of the
            // object that failed.
            throw new EnhancedIOException ("cps.services.marshallfailed", 
                new String [] { obj.getClass ().getName () }, ex);
        }
        catch (ValidationException ex)
        {
            throw new EnhancedIOException ("cps.services.validatefailed", 
                new String [] { obj.getClass ().getName () }, ex);
        }
    }
    
    public Address createAddress ()
    {
        return new Address ();
    }
    
    public Binding createBinding ()
    {
        return new Binding ();
    }
    
    public Body createBody ()
    {
        return new Body ();
    }
    
    public Fault createFault ()
    {
        return new Fault ();
    }
    
    public Header createHeader ()
    {
        return new Header ();
    }
    
    public HeaderFault createHeaderFault ()
    {
        return new HeaderFault ();
    }
    
    public Operation createOperation ()
    {
        return new Operation ();
    }
    
    /**
     * FaultRes can be created here but has no entry in the unmarshaller table, so it is never
     * produced from parsed XML.
     */
    public FaultRes createFaultRes ()
    {
        return new FaultRes ();
    }
    
    
}
