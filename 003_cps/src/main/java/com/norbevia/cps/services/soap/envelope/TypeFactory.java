/*
 * Creates the SOAP envelope objects and converts them between XML and Java with Castor. One shared
 * instance, built when the class loads, holds a descriptor resolver and one Unmarshaller per known
 * element name. getContentHandler hands out a SAX handler for an element, and getObject takes back
 * the object that handler built. serialize writes an object to a Writer with a new Marshaller that
 * uses the same resolver.
 */
package com.norbevia.cps.services.soap.envelope;

import com.norbevia.cps.common.io.EnhancedIOException;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.exolab.castor.xml.ClassDescriptorResolver;

public class TypeFactory implements
        com.norbevia.cps.soap.SOAPObjectHandler {
    public static final String TYPES_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/"; //NON-NLS-1$
    public static final String TYPES_PREFIX = "tns"; //NON-NLS-1$
    private static TypeFactory m_factory = null;
    /**
     * Keys are element local names and are case-sensitive: "Body" maps to SOAPBody, but the key
     * for Detail is lowercase "detail", so a lookup of "Detail" finds nothing.
     */
    private Map m_unmarshallerCache = new HashMap();
    private ClassDescriptorResolver m_resolver = null;
    static {
        m_factory = new TypeFactory();
    }

    public static TypeFactory newInstance() {
        return m_factory;
    }

    private TypeFactory() {
        m_resolver = new ClassDescriptorResolverImpl();
        m_unmarshallerCache
                .put("Envelope",
                        new org.exolab.castor.xml.Unmarshaller( //NON-NLS-1$
                                SOAPEnvelope.class));
        m_unmarshallerCache.put("Header", //NON-NLS-1$
                new org.exolab.castor.xml.Unmarshaller(SOAPHeader.class));
        m_unmarshallerCache.put("Body", //NON-NLS-1$
                new org.exolab.castor.xml.Unmarshaller(SOAPBody.class));
        m_unmarshallerCache.put("Fault", //NON-NLS-1$
                new org.exolab.castor.xml.Unmarshaller(SOAPFault.class));
        m_unmarshallerCache.put("detail", //NON-NLS-1$
                new org.exolab.castor.xml.Unmarshaller(Detail.class));
    }

    /**
     * Returns an unmarshalling handler for an element of the SOAP envelope
     * namespace, or null if the element is not known.
     */
    public org.xml.sax.ContentHandler getContentHandler(String namespaceURI,
            String localName) {
        // A null namespaceURI throws NullPointerException here, since equals is called on it.
        if (!namespaceURI.equals(TYPES_NAMESPACE))
            return null;
        org.exolab.castor.xml.Unmarshaller unmarshaller = (org.exolab.castor.xml.Unmarshaller) m_unmarshallerCache
                .get(localName);
        if (unmarshaller == null)
            return null;
        // The cached Unmarshaller is shared by every caller of the singleton and is reconfigured
        // on each call before a new handler is created from it.
        unmarshaller.setValidation(false);
        unmarshaller.setDebug(false);
        unmarshaller.setResolver(m_resolver);
        unmarshaller.setWhitespacePreserve(true);
        return unmarshaller.createHandler();
    }

    /**
     * Returns the object built by an unmarshalling handler.
     */
    public Object getObject(org.xml.sax.ContentHandler contentHandler) {
        // Only a Castor UnmarshalHandler, such as one returned by getContentHandler, yields an
        // object; any other handler gives null.
        if (contentHandler instanceof org.exolab.castor.xml.UnmarshalHandler) {
            return ((org.exolab.castor.xml.UnmarshalHandler) contentHandler)
                    .getObject();
        }
        return null;
    }

    public void serialize(java.lang.Object obj, Writer out) throws IOException {
        serialize(obj, out, null);
    }

    public void serialize(java.lang.Object obj, Writer out, QName name)
            throws IOException {
        // A new Marshaller is made per call because each one is bound to the given Writer.
        org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(
                out);
        marshaller.setResolver(m_resolver);
        marshaller.setDebug(false);
        marshaller.setValidation(false);
        marshaller.setMarshalAsDocument(false);
        marshaller.setMarshalExtendedType(false);
        marshaller.setSuppressXSIType(true);
        // Only the local part of name is used for the root element; its namespace is not read, and
        // the tns prefix is mapped to the envelope namespace instead.
        if (name != null) {
            marshaller.setRootElement(name.getLocalPart());
            marshaller.setNamespaceMapping(TYPES_PREFIX, TYPES_NAMESPACE);
        }
        try {
            marshaller.marshal(obj);
        } catch (org.exolab.castor.xml.MarshalException e) {
            // Both Castor failures become an EnhancedIOException with a message key, the object's
            // class name as argument and the Castor exception as cause.
            throw new EnhancedIOException("cps.services.marshallfailed", //$NON-NLS-1$
                    new String[] { obj.getClass().getName() }, e);
        } catch (org.exolab.castor.xml.ValidationException e) {
            throw new EnhancedIOException("cps.services.validatefailed", //$NON-NLS-1$
                    new String[] { obj.getClass().getName() }, e);
        }
    }

    /**
     * Body, Detail, Envelope and Header objects start with an empty list; a new fault starts with
     * all four fields null.
     */
    public SOAPBody createBody() {
        return new SOAPBody();
    }

    public Detail createDetail() {
        return new Detail();
    }

    public SOAPEnvelope createEnvelope() {
        return new SOAPEnvelope();
    }

    public SOAPFault createFault() {
        return new SOAPFault();
    }

    public SOAPHeader createHeader() {
        return new SOAPHeader();
    }
}
