/*
 * Converts the assembler's SOAP payloads between XML and objects through one shared instance. It
 * hands out SAX handlers that unmarshal getPagelet and getPageletResponse elements and reads the
 * finished object back out of such a handler. It also writes objects to XML with a fresh
 * marshaller and builds empty request, response and fault objects. Reading and writing share one
 * descriptor resolver. Callers feed parse events to a handler from getContentHandler before
 * calling getObject.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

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
    public static final String TYPES_NAMESPACE = "http://developer.norbevia.com/schemas/cps/asm/assembler/1/";
    public static final String TYPES_PREFIX = "asm";

    /**
     * Declared before the static block, so its null initializer runs first and the block's
     * assignment is kept; reversing the two would leave the factory null.
     */
    private static TypeFactory m_factory = null;

    static
    {
        m_factory = new TypeFactory();
    }

    /**
     * Runs after the instance field initializers, so the cache map already exists when it is
     * filled.
     */
    private TypeFactory()
    {
        m_unmarshallerCache.put( "getPagelet", new Unmarshaller( GetPagelet.class ) );
        m_unmarshallerCache.put( "getPageletResponse", new Unmarshaller( GetPageletResponse.class ) );
    }

    public static TypeFactory newInstance()
    {
          return m_factory;
    }

    private Map m_unmarshallerCache = new HashMap();

    public ContentHandler getContentHandler( String namespaceURI, String localName )
    {
        // Only a local name in the cache, within the assembler namespace, gets a handler; any
        // other element returns null.
        if ( ! namespaceURI.equals( TYPES_NAMESPACE ) )
            return null;

        Unmarshaller unmarshaller = (Unmarshaller)m_unmarshallerCache.get( localName );
        if ( unmarshaller == null )
            return null;

        // The cached Unmarshaller is shared, so these settings are reapplied on every call before
        // a handler is created from it.
        unmarshaller.setValidation( false );
        unmarshaller.setDebug( false );
        unmarshaller.setResolver( m_resolver );
        unmarshaller.setWhitespacePreserve( true );

        return unmarshaller.createHandler();
    }

    public Object getObject( ContentHandler contentHandler )
    {
        if ( contentHandler instanceof UnmarshalHandler )
            return ((UnmarshalHandler)contentHandler).getObject();
        else
            return null;
    }

    public void serialize(Object obj, Writer out)
    throws IOException
    {
        serialize(obj, out, null);
    }

    /**
     * Builds a new Marshaller per call. With no element name, no prefixes are registered and the
     * root name is left to Castor. With one, only its local part is used and four namespace
     * prefixes are declared.
     */
    public void serialize(Object obj, Writer out, QName elementName)
    throws IOException
    {
        Marshaller marshaller = new Marshaller( out );
        marshaller.setResolver( m_resolver );
        marshaller.setDebug( false );
        marshaller.setValidation( false );
        marshaller.setMarshalAsDocument( false );
        marshaller.setMarshalExtendedType( false );
        marshaller.setSuppressXSIType( true );
        if (elementName != null)
        {
            marshaller.setRootElement(elementName.getLocalPart());

            marshaller.setNamespaceMapping("asm", "http://developer.norbevia.com/schemas/cps/asm/assembler/1/");
            marshaller.setNamespaceMapping("cps", "http://developer.norbevia.com/schemas/cps/asm/objects/1/");

            marshaller.setNamespaceMapping("wsrp", "urn:oasis:names:tc:wsrp:v1:types");

            marshaller.setNamespaceMapping("wsdl", "http://schemas.xmlsoap.org/wsdl/");
        }
        try
        {
            marshaller.marshal( obj );
        }
        catch( MarshalException e )
        {
            // Both Castor failures are rethrown as EnhancedIOException, with a message key and the
            // object's class name as argument.
            throw new EnhancedIOException( "cps.services.marshallfailed", new String[] { obj.getClass().getName() }, e );
        }
        catch( ValidationException e )
        {
            throw new EnhancedIOException( "cps.services.validatefailed", new String[] { obj.getClass().getName() }, e );
        }
    }

    private ClassDescriptorResolver m_resolver = new ClassDescriptorResolverImpl();

    public GetPagelet createGetPagelet()
    {
        return new GetPagelet();
    }

    public GetPageletResponse createGetPageletResponse()
    {
        return new GetPageletResponse();
    }

    public InvalidCredentialsFault createInvalidCredentialsFault( String message )
    {
        return new InvalidCredentialsFault( message );
    }

    public OperationFailedFault createOperationFailedFault( String message )
    {
        return new OperationFailedFault( message );
    }
}
