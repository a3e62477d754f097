package com.norbevia.cps.services.pagelet.processor.v1.types;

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

/**
 * A factory for type objects used with portlet web services.
 */
public class TypeFactory implements SOAPObjectHandler {
	
	/**
	 * The namespace that the factory understands, used for WSRP and other types
	 */
	public static final String TYPES_NAMESPACE = "http://developer.norbevia.com/schemas/cps/asm/processor/1/";

	/**
	 * The prefix used for the namespace that the factory understands
	 */
	public static final String TYPES_PREFIX = "aps";
    
	/**
	 * Created once in the static block below; every caller of newInstance shares this single
	 * instance and its unmarshaller cache.
	 */
	private static TypeFactory m_factory = null;
    //Map of unmarshallers, keyed off of element local name
    //This is used so that we don't have to create them over and over again    
    private Map m_unmarshallerCache = new HashMap();
	
	//Constructor
	private TypeFactory() {
        
        //Register unmarshallers
        m_unmarshallerCache.put("render", new Unmarshaller(Render.class));
        // Only "render" and "renderResponse" are registered; any other local name in the types
        // namespace gets no handler from getContentHandler.
        m_unmarshallerCache.put("renderResponse", new Unmarshaller(RenderResponse.class));
	}

	//Factory instance
	static {
		// Runs after the instance field initializers of the new object, so the cache and resolver
		// exist before anyone can fetch the factory.
		m_factory = new TypeFactory();
	}

	/**
	 * Fetches the TypeFactory. Since type factories are stateless, only one is created per jvm.
	 * 
	 * @return The shared TypeFactory.
	 */
	public static TypeFactory newInstance() {
		// Always the same object, so state set on the cached unmarshallers by one caller is seen
		// by the next.
		return m_factory;
	}
    
    //Resolver used for Castor
    private ClassDescriptorResolver m_resolver = new ClassDescriptorResolverImpl();
    
	/**
	 * Retreive the SAX handler used to deserialize messages from SOAP request
	 *
	 * @param namespaceURI The namespace identifying the object to deserialize
	 * @param localName The local name of the (usually root) element
	 *
	 * @return Returns a SAX handler that deserializes and returns the object
     * associated with the given namespace and localname.
	 */
	public ContentHandler getContentHandler(String namespaceURI, String localName) {
        
        //Check that it's a namespace we can handle
		if (!namespaceURI.equals(TYPES_NAMESPACE)) {
			// A null namespaceURI throws NullPointerException here rather than returning null.
			return null;
        }
        
        //Fetch the unmarshaller for this element name
        //Note: we are betting on the fact that there are no elements with the
        //same name found in two namespaces.  If there were,
        //we would have collisions in this map.
        Unmarshaller unmarshaller = (Unmarshaller)m_unmarshallerCache.get(localName);
		if (unmarshaller == null) {
			// Unknown element names yield null, which the caller must treat as "not mine" rather
			// than an error.
			return null;
        }
        
        // The settings are reapplied on every call because the unmarshaller is shared and a
        // previous caller could have changed them.
        unmarshaller.setValidation(false);
        unmarshaller.setDebug(false);
        unmarshaller.setResolver(m_resolver);
        // Whitespace is kept so text content comes back exactly as sent, without Castor trimming
        // it.
        unmarshaller.setWhitespacePreserve(true);
        
        //Get the handler and hope that the object will come out fine
		return unmarshaller.createHandler();
	}

	/**
	 * Extract the object deserialized by the SAX parser
	 *
	 * @param contentHandler The SAX content handler used to deserialize the
     * stream returned by {@link #getContentHandler(String, String)}.
     * @see #getContentHandler(String, String)
	 */
	public Object getObject(ContentHandler contentHandler) {
        // Handlers not created by Castor, or a null handler, give null instead of a
        // ClassCastException.
        if (contentHandler instanceof UnmarshalHandler) {
			return ((UnmarshalHandler) contentHandler).getObject();
		}
		return null;
	}

	/**
	 * Serialize an object to the passed in writer.
     * 
     * @param object A WebService object to serialize
     * @param writer The output writer that the object 
     * 
     * @exception IOException Marshalling error
	 */
	public void serialize(Object object, Writer writer) throws IOException {
        // A null QName skips the root element name and the namespace prefix mappings.
        serialize(object, writer, null);
    }
    
	/**
	 * Serialize an object to the passed in writer.
     * 
     * @param object A WebService object to serialize
     * @param writer The output writer that the object 
     * @param name The QName to apply to the root element, can be null
     * 
     * @exception IOException Marshalling error
	 */
    public void serialize(Object object, Writer writer, QName name) throws IOException {
        
        // A new Marshaller per call, unlike the cached unmarshallers, so marshalling keeps no
        // state between calls.
        Marshaller m = new Marshaller(writer);
        m.setResolver(m_resolver);
        m.setDebug(false);
        m.setValidation(false);
        // Not marshalled as a document, so no XML declaration is written and the output can be
        // embedded in a SOAP body.
        m.setMarshalAsDocument(false);
        m.setMarshalExtendedType(false);
        // No xsi:type attributes are emitted; the receiver must know the type from the element
        // name.
        m.setSuppressXSIType(true);
        
        if (name != null) {
            // Only the local part is used; the namespace of the QName is not applied here.
            m.setRootElement(name.getLocalPart());
            // Fixed prefixes so the emitted XML uses the same prefixes for these four namespaces
            // whatever the QName says.
            m.setNamespaceMapping("aps", TypeFactory.TYPES_NAMESPACE);
            m.setNamespaceMapping("cps", "http://developer.norbevia.com/schemas/cps/asm/objects/1/");
            m.setNamespaceMapping("wsrp", "urn:oasis:names:tc:wsrp:v1:types");
            m.setNamespaceMapping("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        }
	    
		try 
		{
			// Only Castor's marshal and validation failures are wrapped below; other runtime
			// exceptions pass through unchanged.
			m.marshal(object);
		}
		catch (MarshalException e)
        {
            // Both failures are rethrown as IOException so callers of the SOAPObjectHandler
            // contract see one checked type, with the object's class name as the message argument.
            throw new EnhancedIOException("cps.services.marshallfailed", 
					new String[] { object.getClass().getName() }, e); 
        }
		catch (ValidationException e)
        {
			throw new EnhancedIOException("cps.services.validatefailed", 
					new String[] { object.getClass().getName() }, e); 
        }
    }
		
	/**
	 * Creates a new instance of the specified wrapper object.  
	 *
	 * @return A new instance of the named wrapper object.
	 */
	public Render createRender() {
		return new Render();
	}

	/**
	 * Creates a new instance of the specified wrapper object.  
	 *
	 * @return A new instance of the named wrapper object.
	 */
	public RenderResponse createRenderResponse() {
		return new RenderResponse();
	}

	/**
	 * Creates a new instance of the specified fault object, using the
	 * given string as the fault string or detail.  
	 *
	 * @param faultString The fault string or detail
	 * @return A new instance of the named wrapper object.
	 */
	public OperationFailedFault createOperationFailedFault(String faultString) {
		return new OperationFailedFault(faultString);
	}
}
