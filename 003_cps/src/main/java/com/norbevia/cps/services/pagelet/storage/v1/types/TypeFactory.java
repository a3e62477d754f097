/*
 * Converts between XML and the storage request, response and fault types through Castor, using one
 * shared instance made when the class loads. To read, a caller asks getContentHandler for a SAX
 * handler matching an element's namespace and local name, feeds parse events into it, then passes
 * that handler to getObject to take the built object. To write, serialize marshals an object to a
 * Writer, optionally under a named root element with prefixes declared. The create methods hand
 * out new objects.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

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

public class TypeFactory implements SOAPObjectHandler {

   public static final String TYPES_NAMESPACE =
      "http://developer.norbevia.com/schemas/cps/asm/storage/1/";
   public static final String TYPES_PREFIX =
      "ast";

   /**
    * The constructor is private, so this instance built in the static block is the only one, and
    * every newInstance call returns the same object and its cache.
    */
   private static TypeFactory m_factory = null;
   static {
      m_factory = new TypeFactory();
   }
   
   public static TypeFactory newInstance()
   {
      return m_factory;
   }

   /**
    * Maps an element's local name to a Castor Unmarshaller for the matching class. It is filled
    * once with fourteen entries and reused by every getContentHandler call.
    */
   private Map m_unmarshallerCache = new HashMap();
   private TypeFactory()
   {
      m_unmarshallerCache.put("queryPagelet", new Unmarshaller(QueryPagelet.class));
      m_unmarshallerCache.put("queryPageletResponse", new Unmarshaller(QueryPageletResponse.class));
      m_unmarshallerCache.put("queryPortletProducer", new Unmarshaller(QueryPortletProducer.class));
      m_unmarshallerCache.put("queryPortletProducerResponse", new Unmarshaller(QueryPortletProducerResponse.class));
      m_unmarshallerCache.put("saveBinding", new Unmarshaller(SaveBinding.class));
      m_unmarshallerCache.put("saveBindingResponse", new Unmarshaller(SaveBindingResponse.class));
      m_unmarshallerCache.put("saveContext", new Unmarshaller(SaveContext.class));
      m_unmarshallerCache.put("saveContextResponse", new Unmarshaller(SaveContextResponse.class));
      m_unmarshallerCache.put("savePortlet", new Unmarshaller(SavePortlet.class));
      m_unmarshallerCache.put("savePortletProducer", new Unmarshaller(SavePortletProducer.class));
      m_unmarshallerCache.put("savePortletProducerResponse", new Unmarshaller(SavePortletProducerResponse.class));
      m_unmarshallerCache.put("savePortletResponse", new Unmarshaller(SavePortletResponse.class));
      m_unmarshallerCache.put("saveRegistration", new Unmarshaller(SaveRegistration.class));
      m_unmarshallerCache.put("saveRegistrationResponse", new Unmarshaller(SaveRegistrationResponse.class));
   }
 
   /**
    * One resolver is shared by all cached unmarshallers and by every marshaller that serialize
    * creates.
    */
   private ClassDescriptorResolver m_resolver =
      new ClassDescriptorResolverImpl();
   
   public ContentHandler getContentHandler(
      String namespaceURI, String localName)
   {
      // namespaceURI must not be null, since equals is called on it. Elements from any other
      // namespace, or with a local name not in the cache such as deletePortlet, get null.
      if (!namespaceURI.equals(TYPES_NAMESPACE)) return null;
      Unmarshaller unmarshaller = (Unmarshaller)
         m_unmarshallerCache.get(localName);
      if (unmarshaller == null) return null;
      // These options are set again on every call on the shared cached unmarshaller, turning
      // validation off and keeping whitespace, before a handler is created from it.
      unmarshaller.setValidation(false);
      unmarshaller.setDebug(false);
      unmarshaller.setResolver(m_resolver);
      unmarshaller.setWhitespacePreserve(true);
      return unmarshaller.createHandler();
   }

   public Object getObject(ContentHandler contentHandler)
   {
      // Only a Castor UnmarshalHandler holds a result, so any other handler yields null. Call this
      // after the handler has received the whole element.
      if (contentHandler instanceof UnmarshalHandler)
      {
         return ((UnmarshalHandler) contentHandler).getObject();
      }
      return null;
   }

   public void serialize(Object obj, Writer out) throws IOException
   {
      // A null root element leaves the element name to Castor's class mapping and declares no
      // namespace prefixes.
      serialize(obj, out, null);
   }
   
   public void serialize(Object obj, Writer out, QName rootElement)
      throws IOException
   {
      // Each call makes a new Marshaller that writes straight to out. Setting marshalAsDocument to
      // false omits the XML declaration, and xsi:type attributes are suppressed.
      Marshaller marshaller = new Marshaller(out);
      marshaller.setResolver(m_resolver);
      marshaller.setDebug(false);
      marshaller.setValidation(false);
      marshaller.setMarshalAsDocument(false);
      marshaller.setMarshalExtendedType(false);
      marshaller.setSuppressXSIType(true);
      // Only the QName's local part becomes the root name and its namespace is ignored. The four
      // prefix mappings below are added only in this branch.
      if (rootElement != null) {
         marshaller.setRootElement(rootElement.getLocalPart());
         
         // Declare the common namespace prefixes on the root element.
         marshaller.setNamespaceMapping(
            "ast", "http://developer.norbevia.com/schemas/cps/asm/storage/1/");
         marshaller.setNamespaceMapping(
            "cps", "http://developer.norbevia.com/schemas/cps/asm/objects/1/");
         marshaller.setNamespaceMapping(
            "wsrp", "urn:oasis:names:tc:wsrp:v1:types");
         marshaller.setNamespaceMapping(
            "wsdl", "http://schemas.xmlsoap.org/wsdl/");
      }
      
      // Castor's checked marshal and validation failures become EnhancedIOException with a message
      // key and the object's class name, so callers deal only with IOException.
      try {
         marshaller.marshal(obj);
      } catch (MarshalException e) {
         throw new EnhancedIOException(
            "cps.services.marshallfailed",
               new String[]{obj.getClass().getName()}, e);      
      }catch (ValidationException e) {
         throw new EnhancedIOException(
            "cps.services.validatefailed",
               new String[]{obj.getClass().getName()}, e);      
      }

   }

   /**
    * Each create method only calls the no-argument constructor, and nothing is pooled or reused.
    */
   public QueryPagelet createQueryPagelet()
   {
      return new QueryPagelet();
   }
   public QueryPageletResponse createQueryPageletResponse()
   {
      return new QueryPageletResponse();
   }
   public QueryPortletProducer createQueryPortletProducer()
   {
      return new QueryPortletProducer();
   }
   public QueryPortletProducerResponse createQueryPortletProducerResponse()
   {
      return new QueryPortletProducerResponse();
   }
   public SaveBinding createSaveBinding()
   {
      return new SaveBinding();
   }
   public SaveBindingResponse createSaveBindingResponse()
   {
      return new SaveBindingResponse();
   }
   public SaveContext createSaveContext()
   {
      return new SaveContext();
   }
   public SaveContextResponse createSaveContextResponse()
   {
      return new SaveContextResponse();
   }
   public SavePortlet createSavePortlet()
   {
      return new SavePortlet();
   }
   public SavePortletProducer createSavePortletProducer()
   {
      return new SavePortletProducer();
   }
   public SavePortletProducerResponse createSavePortletProducerResponse()
   {
      return new SavePortletProducerResponse();
   }
   public SavePortletResponse createSavePortletResponse()
   {
      return new SavePortletResponse();
   }
   public SaveRegistration createSaveRegistration()
   {
      return new SaveRegistration();
   }
   public SaveRegistrationResponse createSaveRegistrationResponse()
   {
      return new SaveRegistrationResponse();
   }

   /**
    * The fault factories pass the message straight to the fault's constructor.
    */
   public InvalidCredentialsFault createInvalidCredentialsFault(String message)
   {
      return new InvalidCredentialsFault(message);
   }
   public OperationFailedFault createOperationFailedFault(String message)
   {
      return new OperationFailedFault(message);
   }
}
