package com.norbevia.cps.services.pagelet.consumer.v1.types;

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

/*
 * A factory-class that creates the generated classes of the ASM consumer
 * types (example: createGetMarkup returns a new GetMarkup object) and
 * serializes them.
 * 
 * For inbound, this factory also returns SAX content handlers via the
 * getContentHandler method, which unmarshal an element into an instance
 * of a GetMarkup object, for example.
 */
public class TypeFactory implements SOAPObjectHandler
{
    /**
     * Holds one Unmarshaller per local element name; only getMarkup and getMarkupResponse can be
     * read back.
     */
    private Map                      m_unmarshallerCache            = new HashMap();
    private static TypeFactory       m_factory                      = null;

    public static final String       TYPES_NAMESPACE                = "http://developer.norbevia.com/schemas/cps/asm/consumer/1/";
    public static final String       TYPES_PREFIX                   = "asc";

    public static TypeFactory newInstance() {
        return m_factory;
    }
    
    /**
     * Built once when the class loads; newInstance always returns this single shared factory.
     */
    static
    {
        // create the single shared ASC type factory
        m_factory = new TypeFactory();
    }

    private TypeFactory()
    {
        m_unmarshallerCache.put("getMarkup", new Unmarshaller(GetMarkup.class));
        m_unmarshallerCache.put("getMarkupResponse", new Unmarshaller(GetMarkupResponse.class));
    }

    /**
     * The same resolver is used by every marshaller and unmarshaller this factory creates.
     */
    private ClassDescriptorResolver m_resolver = new ClassDescriptorResolverImpl();

    public ContentHandler getContentHandler(String namespaceURI, String localName)
    {
        ContentHandler contentHandler = null;
        // A null namespace throws NullPointerException here. An unknown namespace or local name
        // returns null, meaning this factory does not handle the element.
        if (namespaceURI.equals(TYPES_NAMESPACE))
        {
            Unmarshaller unmarshaller = (Unmarshaller)m_unmarshallerCache.get(localName);
            if (unmarshaller != null)
            {
                // The cached Unmarshaller is shared across calls, so these settings are applied
                // again each time before a handler is created.
                unmarshaller.setValidation(false);
                unmarshaller.setDebug(false);
                unmarshaller.setResolver(m_resolver);
                unmarshaller.setWhitespacePreserve(true);
                contentHandler = unmarshaller.createHandler();
            }
        }
        return contentHandler;
    }

    public Object getObject(ContentHandler contentHandler)
    {
        Object result = null;
        // Only handlers from getContentHandler give a result; any other handler yields null.
        if (contentHandler instanceof UnmarshalHandler)
        {
            result = ((UnmarshalHandler)contentHandler).getObject();
        }
        return result;
    }

    public void serialize(Object obj, Writer out) throws IOException
    {
        serialize(obj, out, null);
    }

    public void serialize(Object obj, Writer out, QName rootElementQName) throws IOException
    {
        // A fresh Marshaller is used for each call, so calls share no marshalling state.
        Marshaller marshaller = new Marshaller(out);

        marshaller.setResolver(m_resolver);
        marshaller.setDebug(false);

        // Make sure that the marshaller does not attempt to validate.
        marshaller.setValidation(false);

        // Marshal as a fragment rather than as a full XML document.
        marshaller.setMarshalAsDocument(false);

        // Setting no Extended types. This allows for the marshalling of
        // this field based on the field type, and not the type
        // of the object inserted.
        marshaller.setMarshalExtendedType(false);

        // do not output xsi:type attributes
        marshaller.setSuppressXSIType(true);

        // Without a root QName no root element name or prefix mappings are set, and the
        // marshaller's own defaults apply.
        if (rootElementQName != null)
        {
            // Only the local part is used; the namespace comes from the prefix mappings below.
            marshaller.setRootElement(rootElementQName.getLocalPart());
           
            marshaller.setNamespaceMapping(TypeFactory.TYPES_PREFIX, TypeFactory.TYPES_NAMESPACE);
            marshaller.setNamespaceMapping("cps", "http://developer.norbevia.com/schemas/cps/asm/objects/1/");
            marshaller.setNamespaceMapping("wsrp", "urn:oasis:names:tc:wsrp:v1:types");
            marshaller.setNamespaceMapping("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        }

        try
        {
            marshaller.marshal(obj);
        }
        catch (MarshalException e)
        {
            // Marshal and validation failures are both rethrown as IOException subtypes carrying
            // the object's class name, so callers handle a single exception type.
            throw new EnhancedIOException("cps.services.marshallfailed",
                                          new String[] { obj.getClass().getName() }, e);
        }
        catch (ValidationException e)
        {
            throw new EnhancedIOException("cps.services.validatefailed",
                                          new String[] { obj.getClass().getName() }, e);
        }
    }

    /**
     * @return a new GetMarkup instance, which can be marshalled.
     */
    public GetMarkup createGetMarkup()
    {
        return new GetMarkup();
    }

    /**
     * @return a new GetMarkupResponse instance, which can be marshalled.
     */
    public GetMarkupResponse createGetMarkupResponse()
    {
    	return new GetMarkupResponse();
    }

    /**
     * @return a new OperationFailedFault instance with the given message, which can be marshalled.
     */
    public OperationFailedFault createOperationFailedFault(String message)
    {
    	return new OperationFailedFault(message);
    }
}
