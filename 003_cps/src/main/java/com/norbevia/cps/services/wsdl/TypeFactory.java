package com.norbevia.cps.services.wsdl;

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
 * TypeFactory creates instances of Castor-generated types required for wsdl processing
 * and handles marshalling of these Castor types.
 *
 * TypeFactory is a singleton so that all callers share one ContentHandler cache of
 * Castor unmarshallers.  The getObject method returns the object produced by an
 * unmarshal handler.
 *
 * TypeFactory implements getContentHandler so that SOAP knows where to find the 
 * appropriate unmarshalling content handler for a particular type.  If no unmarshaller
 * is cached for the type, null is returned.
 * 
 * serialize implements a marshalling method for Castor types.  When a root element
 * name is given, the object is marshalled under that element with the wsdl namespace
 * mapped to the wsdl prefix.
 * 
 */
@SuppressWarnings("unchecked")
public class TypeFactory implements SOAPObjectHandler {
    /**
     * Prefix bound to TYPES_NAMESPACE when serialize is given a root element name.
     */
    public static final String TYPES_PREFIX = "wsdl";

    /**
     * Only content in this namespace is handled by getContentHandler.
     */
    public static final String TYPES_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/";

    private static TypeFactory m_factory;

    static {
        m_factory = null;

        // Created eagerly during class initialisation, so newInstance always returns the same
        // non-null instance.
        m_factory = new TypeFactory();
    }

    /**
     * Types cache. Maps type names to Castor unmarshallers.
     */
    private Map m_unmarshallerCache = new HashMap();

    /**
     * Private constructor since TypeFactory is a singleton
     */
    private TypeFactory() {
        // Keys are the element local names in the wsdl namespace
        m_unmarshallerCache.put("definitions", new Unmarshaller(Definitions.class));
        m_unmarshallerCache.put("import", new Unmarshaller(Import.class));
        m_unmarshallerCache.put("types", new Unmarshaller(Types.class));
        m_unmarshallerCache.put("message", new Unmarshaller(Message.class));
        m_unmarshallerCache.put("portType", new Unmarshaller(PortType.class));
        m_unmarshallerCache.put("binding", new Unmarshaller(Binding.class));
        m_unmarshallerCache.put("service", new Unmarshaller(Service.class));
        m_unmarshallerCache.put("port", new Unmarshaller(Port.class));
        m_unmarshallerCache.put("documentation", new Unmarshaller(Documentation.class));
    }

    /**
     * Provides type resolution to map <Type> QNames to type objects.
     */
    private ClassDescriptorResolver m_resolver = new ClassDescriptorResolverImpl();

    /**
     * Get an instance of the singleton factory.
     * 
     * @return The TypeFactory instance
     */
    public static TypeFactory newInstance() {
        // Returns the shared instance; every caller shares its unmarshaller cache and resolver.
        return m_factory;
    }

    /**
     * Get a handler instance for the specified type. Type will be looked up in the
     * cache and the ContentHandler of the cached unmarshaller returned.  Only types
     * in the wsdl namespace are handled.
     * 
     * @param namespaceUri The namespace for the type
     * @param typeName The type of object to be unmarshalled
     * @return a ContentHandler object for this type, or null if none is available
     */
    public ContentHandler getContentHandler(String namespaceUri, String typeName) {
        // Return null if the namespace is not the wsdl namespace
        if (!namespaceUri.equals(TYPES_NAMESPACE)) {
            // Also throws NullPointerException when namespaceUri is null, since equals is called
            // on it.
            return null;
        }

        // Retrieve appropriate Castor unmarshaller
        Unmarshaller unmarshaller = (Unmarshaller) m_unmarshallerCache.get(typeName);
        // Types without a cached unmarshaller yield null, which callers must treat as not handled.
        if (unmarshaller == null) {
            return null;
        }

        // Configure the unmarshaller
        unmarshaller.setValidation(false);
        // The cached unmarshaller is shared and reconfigured on every call, so concurrent callers
        // change the same object.
        unmarshaller.setDebug(false);
        // The resolver must be set before createHandler so the handler maps elements through it.
        unmarshaller.setResolver(m_resolver);
        // Whitespace in text content is kept as read.
        unmarshaller.setWhitespacePreserve(true);

        // A new handler is created per call; the unmarshaller itself stays cached.
        return unmarshaller.createHandler();
    }

    /**
     * Get the object which is being unmarshalled by the specified handler instance.
     * 
     * @param contentHandler The handler which created the object being unmarshalled.
     * @return The unmarshalled object
     */
    public Object getObject(ContentHandler contentHandler) {
        // Only Castor unmarshal handlers carry a result; any other handler yields null.
        if (contentHandler instanceof UnmarshalHandler) {
            return ((UnmarshalHandler) contentHandler).getObject();
        }

        // Other types of handlers are not expected
        return null;
    }

    /**
     * Marshal the object to the specified writer without a root element name.
     *
     * @param object The object to marshal
     * @param writer The writer to marshal to
     * @throws IOException
     * 
     */
    public void serialize(Object object, Writer writer) throws IOException {
        // A null QName skips the root element and namespace mapping.
        this.serialize(object, writer, null /* qName */);
    }

    /**
     * Marshal the object to the specified writer.  If a QName is given, its local
     * name is used as the root element and the wsdl namespace is mapped to the
     * wsdl prefix.
     * 
     * @param object The object to marshal
     * @param writer The writer to marshal to
     * @param qName A QName for the root element. Only the local name of
     *              the QName is used.
     * @throws IOException
     * 
     */
    public void serialize(Object object, Writer writer, QName qName) throws IOException {
        // Create a marshaller specific to this type
        Marshaller marshaller = new Marshaller(writer);
        // A new Marshaller is built per call, so these settings never leak between calls.
        marshaller.setResolver(m_resolver);

        // Turn all the options off of the marshaller
        marshaller.setDebug(false);
        marshaller.setValidation(false);
        // Writes a fragment without an XML declaration, for embedding in a larger SOAP document.
        marshaller.setMarshalAsDocument(false);
        marshaller.setMarshalExtendedType(false);
        // Suppressing xsi:type keeps the output free of Castor type hints.
        marshaller.setSuppressXSIType(true);

        if (qName != null) {
            // Root the output and map the wsdl namespace
            marshaller.setRootElement(qName.getLocalPart());
            // Maps the WSDL namespace to the wsdl prefix for this output only.
            marshaller.setNamespaceMapping(TYPES_PREFIX, TYPES_NAMESPACE);
        }

        // Castor failures are rethrown as EnhancedIOException keyed by message id, with the
        // object's class name as argument; a null object fails with NullPointerException here.
        try {
            // Marshal the object into the marshaller
            marshaller.marshal(object);
        } catch (MarshalException e) {
            throw new EnhancedIOException("cps.services.marshallfailed",
                    new String[] {
                        object.getClass().getName()
                    }, e);
        } catch (ValidationException e) {
            throw new EnhancedIOException("cps.services.validatefailed",
                    new String[] {
                        object.getClass().getName()
                    }, e);
        }
    }

    /**
     * Create an instance of the Binding Castor type.
     * 
     * @return The newly created instance
     */
    public Binding createBinding() {
        // Each create method returns a new, unshared instance.
        return new Binding();
    }

    /**
     * Create an instance of the BindingOperation Castor type.
     * 
     * @return The newly created instance
     */
    public BindingOperation createBindingOperation() {
        return new BindingOperation();
    }

    /**
     * Create an instance of the BindingOperationFault Castor type.
     * 
     * @return The newly created instance
     */
    public BindingOperationFault createBindingOperationFault() {
        return new BindingOperationFault();
    }

    /**
     * Create an instance of the BindingOperationMessage Castor type.
     * 
     * @return The newly created instance
     */
    public BindingOperationMessage createBindingOperationMessage() {
        return new BindingOperationMessage();
    }

    /**
     * Create an instance of the Definitions Castor type.
     * 
     * @return The newly created instance
     */
    public Definitions createDefinitions() {
        return new Definitions();
    }

    /**
     * Create an instance of the Documentation Castor type.
     * 
     * @return The newly created instance
     */
    public Documentation createDocumentation() {
        return new Documentation();
    }

    /**
     * Create an instance of the Documented Castor type.
     * 
     * @return The newly created instance
     */
    public Documented createDocumented() {
        return new Documented();
    }

    /**
     * Create an instance of the ExtensibilityElement Castor type.
     * 
     * @return The newly created instance
     */
    public ExtensibilityElement createExtensibilityElement() {
        return new ExtensibilityElement();
    }

    /**
     * Create an instance of the ExtensibleAttributesDocumented Castor type.
     * 
     * @return The newly created instance
     */
    public ExtensibleAttributesDocumented createExtensibleAttributesDocumented() {
        return new ExtensibleAttributesDocumented();
    }

    /**
     * Create an instance of the ExtensibleDocumented Castor type.
     * 
     * @return The newly created instance
     */
    public ExtensibleDocumented createExtensibleDocumented() {
        return new ExtensibleDocumented();
    }

    /**
     * Create an instance of the Fault Castor type.
     * 
     * @return The newly created instance
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of the Import Castor type.
     * 
     * @return The newly created instance
     */
    public Import createImport() {
        return new Import();
    }

    /**
     * Create an instance of the Message Castor type.
     * 
     * @return The newly created instance
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of the Operation Castor type.
     * 
     * @return The newly created instance
     */
    public Operation createOperation() {
        return new Operation();
    }

    /**
     * Create an instance of the Param Castor type.
     * 
     * @return The newly created instance
     */
    public Param createParam() {
        return new Param();
    }

    /**
     * Create an instance of the Part Castor type.
     * 
     * @return The newly created instance
     */
    public Part createPart() {
        return new Part();
    }

    /**
     * Create an instance of the Port Castor type.
     * 
     * @return The newly created instance
     */
    public Port createPort() {
        return new Port();
    }

    /**
     * Create an instance of the Service Castor type.
     * 
     * @return The newly created instance
     */
    public Service createService() {
        return new Service();
    }

    /**
     * Create an instance of the Types Castor type.
     * 
     * @return The newly created instance
     */
    public Types createTypes() {
        return new Types();
    }

}
