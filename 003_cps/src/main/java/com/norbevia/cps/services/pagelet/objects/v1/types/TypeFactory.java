/*
 * Turns SOAP payload XML in one fixed namespace into Castor-generated bean objects and back, and
 * also hands out new empty beans. One shared instance, built by the static block at the bottom,
 * holds two things used by all marshalling and unmarshalling: a map from element local name to a
 * pre-built Unmarshaller, and a single descriptor resolver. Reading takes three steps.
 * getContentHandler picks and configures the Unmarshaller for an element and returns a SAX
 * handler, the caller feeds that handler the element's events, and getObject then pulls out the
 * built object. Writing goes through serialize, which builds a fresh Marshaller on each call.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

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
    /**
     * getContentHandler insists on this namespace, and serialize binds it to TYPES_PREFIX when a
     * root name is given. Descriptors such as UpdateStateDescriptor use the same URI for their
     * elements.
     */
    public static final String TYPES_NAMESPACE = "http://developer.norbevia.com/schemas/cps/asm/objects/1/"; //$NON-NLS-1$
    public static final String TYPES_PREFIX = "cps"; //$NON-NLS-1$
    
    /**
     * Set by the static block at the end of the class. Static initializers run in textual order,
     * so this null is written first and then replaced. Moving the static block above this
     * declaration would leave the field null.
     */
    private static TypeFactory m_factory = null;

    /********************************************************************
     *  Hide the constructor
     *******************************************************************/
    private TypeFactory()
    {
        // The map and resolver fields are declared further down, but instance field initializers
        // run before this constructor body, so the map already exists here. Keys are element local
        // names as they appear in the XML, and getContentHandler matches them case-sensitively.
        // Exactly these 27 names are readable. Types that have a create method but no entry here,
        // such as ScreenTip or Cookie, cannot be unmarshalled as a top-level element through this
        // factory.
        m_unmarshallerCache.put( "binding", new Unmarshaller(Binding.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "cacheControl", new Unmarshaller(CacheControl.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "interaction", new Unmarshaller(Interaction.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "layout", new Unmarshaller(Layout.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "markupCache", new Unmarshaller(MarkupCache.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "name", new Unmarshaller(Name.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "newPortletContext", new Unmarshaller(NewPortletContext.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "packageContext", new Unmarshaller(PackageContext.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "packageState", new Unmarshaller(PackageState.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "pagelet", new Unmarshaller(Pagelet.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "pageletContext", new Unmarshaller(PageletContext.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "pageletFolder", new Unmarshaller(PageletFolder.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "pageletMarkup", new Unmarshaller(PageletMarkup.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "pageletParams", new Unmarshaller(PageletParams.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "pageletState", new Unmarshaller(PageletState.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "portalContext", new Unmarshaller(PortalContext.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "portalPackage", new Unmarshaller(PortalPackage.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "portlet", new Unmarshaller(Portlet.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "portletFolder", new Unmarshaller(PortletFolder.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "portletMarkup", new Unmarshaller(PortletMarkup.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "portletProducer", new Unmarshaller(PortletProducer.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "registration", new Unmarshaller(Registration.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "resourceList", new Unmarshaller(ResourceList.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "updateResponse", new Unmarshaller(UpdateResponse.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "updateState", new Unmarshaller(UpdateState.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "useCachedMarkup", new Unmarshaller(UseCachedMarkup.class) ); //$NON-NLS-1$
        m_unmarshallerCache.put( "userContext", new Unmarshaller(UserContext.class) ); //$NON-NLS-1$
    }  
            
    /********************************************************************
     *  Return the singleton
     *******************************************************************/
    public static TypeFactory newInstance()
    {
        // Despite the name, returns the same shared instance each time and never a new object. It
        // is non-null once class initialization has run the static block.
        return m_factory;
    }

    /**
     * Returns null rather than throwing, both for any namespace other than TYPES_NAMESPACE and for
     * any local name without a cached Unmarshaller, so callers must check the result before
     * feeding events. namespaceURI must be non-null because equals is called on it.
     */
    public ContentHandler getContentHandler( String namespaceURI, String localName )
    {
        // if it isn't the cps namespace then return null
        if ( !namespaceURI.equals(TYPES_NAMESPACE))
            return null;
        
        // For a pageletState element in the types namespace this finds the Unmarshaller built for
        // PageletState. For a screenTip element it finds nothing, and the method returns null.
        Unmarshaller unmarshaller = (Unmarshaller)m_unmarshallerCache.get(localName);
        if ( unmarshaller == null )
        {
            return null;
        }
        // The same Unmarshaller object serves every request for a given local name, so its
        // settings are applied again on each call before a handler is made. Those settings are: no
        // validation, no debug output, the shared resolver, and whitespace in text kept as is.
        unmarshaller.setValidation( false );
        unmarshaller.setDebug( false );
        unmarshaller.setResolver( m_resolver );
        unmarshaller.setWhitespacePreserve( true );
        // Each call builds a new handler, and the parsed object stays inside that handler until
        // getObject asks for it.
        return unmarshaller.createHandler();
    }
        
    public Object getObject( ContentHandler contentHandler )
    {
        // Only handlers made by getContentHandler are UnmarshalHandlers; any other ContentHandler
        // yields null. The object is built from the events the handler has received, so call this
        // after the element has been fed completely.
        if (contentHandler instanceof UnmarshalHandler )
            return ((UnmarshalHandler)contentHandler).getObject();
        return null;
    }
    
    public void serialize( Object obj, Writer out ) throws IOException
    {
        // Writes obj with no root-name override and no namespace prefix declarations, through the
        // three-argument form.
        serialize( obj, out, null );
    }
    
    public void serialize( Object obj, Writer out, QName qname ) throws IOException
    {
        // A new Marshaller is created per call and bound to out. Only the resolver is shared with
        // the unmarshalling side.
        Marshaller marshaller = new Marshaller(out);
        marshaller.setResolver(m_resolver);
        marshaller.setDebug(false);
        marshaller.setValidation(false);
        // Writes a fragment without an XML declaration and suppresses xsi:type attributes, so the
        // output carries element names only and can be placed inside another document.
        marshaller.setMarshalAsDocument(false);
        marshaller.setMarshalExtendedType(false);
        marshaller.setSuppressXSIType(true);

        // With a qname, only its local part becomes the root element name; its namespace URI and
        // prefix are not used. Three prefixes are declared: cps for TYPES_NAMESPACE, plus wsrp and
        // wsdl. Example: a QName whose local part is updateState makes the root element
        // updateState, whatever namespace the QName carries.
        if( qname != null )
        {
        	marshaller.setRootElement(qname.getLocalPart());
        	
        	marshaller.setNamespaceMapping( TYPES_PREFIX, TYPES_NAMESPACE );
        	marshaller.setNamespaceMapping( "wsrp", "urn:oasis:names:tc:wsrp:v1:types" ); //$NON-NLS-1$ //$NON-NLS-2$
        	marshaller.setNamespaceMapping( "wsdl", "http://schemas.xmlsoap.org/wsdl/" ); //$NON-NLS-1$ //$NON-NLS-2$
        }

        try
        {
            // Castor failures come back as EnhancedIOException carrying a message key and the
            // object's class name, so callers only have to handle IOException.
            marshaller.marshal(obj);
        }
        catch (MarshalException me)
        {
            // unable to marshal
            throw new EnhancedIOException("cps.services.marshallfailed", new String[]{obj.getClass().getName()}, me); //$NON-NLS-1$
        }
        catch (ValidationException ve)
        {
            // validation failed
            throw new EnhancedIOException("cps.services.validatefailed", new String[]{obj.getClass().getName()}, ve); //$NON-NLS-1$
        }        
    }

    // database of unmarshaller objects
    private Map m_unmarshallerCache = new HashMap();      
    
    // single instance of resolver class
    private ClassDescriptorResolver m_resolver = new ClassDescriptorResolverImpl();     
    
    /**
     * Method createBinding.
     * @return Binding
     */
    public Binding createBinding()
    {
        // Each create method returns a new, empty bean, keeps no reference to it and does not
        // touch the factory's state.
        return new Binding();
    }

    /**
     * Method createCacheControl.
     * @return CacheControl
     */
    public CacheControl createCacheControl()
    {
        return new CacheControl();
    }

    /**
     * Method createCookies.
     * @return Cookies
     */
    public Cookies createCookies()
    {
        return new Cookies();
    }

    /**
     * Method createCookie.
     * @return Cookie
     */
    public Cookie createCookie()
    {
        return new Cookie();
    }

    /**
     * Method createDescription.
     * @return Description
     */
    public Description createDescription()
    {
        return new Description();
    }

    /**
     * Method createInteraction.
     * @return Interaction
     */
    public Interaction createInteraction()
    {
        return new Interaction();
    }

    /**
     * Method createLayout.
     * @return Layout
     */
    public Layout createLayout()
    {
        return new Layout();
    }

    /**
     * Method createLocalizedString.
     * @return LocalizedString
     */
    public LocalizedString createLocalizedString()
    {
        return new LocalizedString();
    }

    /**
     * Method createMarkupCacheEntry.
     * @return MarkupCacheEntry
     */
    public MarkupCacheEntry createMarkupCacheEntry()
    {
        return new MarkupCacheEntry();
    }

    /**
     * Method createMarkupCache.
     * @return MarkupCache
     */
    public MarkupCache createMarkupCache()
    {
        return new MarkupCache();
    }

    /**
     * Method createMetadata.
     * @return Metadata
     */
    public Metadata createMetadata()
    {
        return new Metadata();
    }

    /**
     * Method createName.
     * @return Name
     */
    public Name createName()
    {
        return new Name();
    }

    /**
     * Method createNewPortletContext.
     * @return NewPortletContext
     */
    public NewPortletContext createNewPortletContext()
    {
        return new NewPortletContext();
    }

    /**
     * Method createPackageContext.
     * @return PackageContext
     */
    public PackageContext createPackageContext()
    {
        return new PackageContext();
    }

    /**
     * Method createPackageState.
     * @return PackageState
     */
    public PackageState createPackageState()
    {
        return new PackageState();
    }

    /**
     * Method createPageletContext.
     * @return PageletContext
     */
    public PageletContext createPageletContext()
    {
        return new PageletContext();
    }

    /**
     * Method createPageletFolder.
     * @return PageletFolder
     */
    public PageletFolder createPageletFolder()
    {
        return new PageletFolder();
    }

    /**
     * Method createPageletMarkup.
     * @return PageletMarkup
     */
    public PageletMarkup createPageletMarkup()
    {
        return new PageletMarkup();
    }

    /**
     * Method createPageletParams.
     * @return PageletParams
     */
    public PageletParams createPageletParams()
    {
        return new PageletParams();
    }

    /**
     * Method createPageletState.
     * @return PageletState
     */
    public PageletState createPageletState()
    {
        return new PageletState();
    }

    /**
     * Method createPagelet.
     * @return Pagelet
     */
    public Pagelet createPagelet()
    {
        return new Pagelet();
    }

    /**
     * Method createParam.
     * @return Param
     */
    public Param createParam()
    {
        return new Param();
    }

    /**
     * Method createPortalContext.
     * @return PortalContext
     */
    public PortalContext createPortalContext()
    {
        return new PortalContext();
    }

    /**
     * Method createPortalPackage.
     * @return PortalPackage
     */
    public PortalPackage createPortalPackage()
    {
        return new PortalPackage();
    }

    /**
     * Method createPortletFolder.
     * @return PortletFolder
     */
    public PortletFolder createPortletFolder()
    {
        return new PortletFolder();
    }

    /**
     * Method createPortletInstance.
     * @return PortletInstance
     */
    public PortletInstance createPortletInstance()
    {
        return new PortletInstance();
    }

    /**
     * Method createPortletMarkup.
     * @return PortletMarkup
     */
    public PortletMarkup createPortletMarkup()
    {
        return new PortletMarkup();
    }

    /**
     * Method createPortletProducer.
     * @return PortletProducer
     */
    public PortletProducer createPortletProducer()
    {
        return new PortletProducer();
    }

    /**
     * Method createPortletRuntime.
     * @return PortletRuntime
     */
    public PortletRuntime createPortletRuntime()
    {
        return new PortletRuntime();
    }

    /**
     * Method createPortlet.
     * @return Portlet
     */
    public Portlet createPortlet()
    {
        return new Portlet();
    }

    /**
     * Method createProducerRuntime.
     * @return ProducerRuntime
     */
    public ProducerRuntime createProducerRuntime()
    {
        return new ProducerRuntime();
    }

    /**
     * Method createProperty.
     * @return Property
     */
    public Property createProperty()
    {
        return new Property();
    }

    /**
     * Method createRegistrationBackup.
     * @return RegistrationBackup
     */
    public RegistrationBackup createRegistrationBackup()
    {
        return new RegistrationBackup();
    }

    /**
     * Method createRegistration.
     * @return Registration
     */
    public Registration createRegistration()
    {
        return new Registration();
    }

    /**
     * Method createResourceList.
     * @return ResourceList
     */
    public ResourceList createResourceList()
    {
        return new ResourceList();
    }

    /**
     * Method createResource.
     * @return Resource
     */
    public Resource createResource()
    {
        return new Resource();
    }

    /**
     * Method createResourceValue.
     * @return ResourceValue
     */
    public ResourceValue createResourceValue()
    {
        return new ResourceValue();
    }

    /**
     * Method createScreenTip.
     * @return ScreenTip
     */
    public ScreenTip createScreenTip()
    {
        return new ScreenTip();
    }

    /**
     * Method createUpdateResponse.
     * @return UpdateResponse
     */
    public UpdateResponse createUpdateResponse()
    {
        return new UpdateResponse();
    }

    /**
     * Method createUpdateState.
     * @return UpdateState
     */
    public UpdateState createUpdateState()
    {
        return new UpdateState();
    }

    /**
     * Method createUseCachedMarkup.
     * @return UseCachedMarkup
     */
    public UseCachedMarkup createUseCachedMarkup()
    {
        return new UseCachedMarkup();
    }

    /**
     * Method createUserContext.
     * @return UserContext
     */
    public UserContext createUserContext()
    {
        return new UserContext();
    }
  
    /**
     * Builds the singleton when the class is first initialized, so newInstance does not return
     * null afterwards. Class initialization runs once per class loader, giving one instance per
     * loader.
     */
    static
    {
        // Construct the singleton
        m_factory = new TypeFactory();
    }
}
