/*
 * Converts WSRP v1 SOAP body XML into Java objects, and Java objects back into XML, using Castor
 * with one shared resolver that holds a descriptor for each registered WSRP type. The private
 * constructor runs once, when the class loads, through the eagerly built singleton that
 * newInstance returns. It fills an operation-name-to-class map, registers the descriptors and
 * configures the single shared Unmarshaller. Parsing takes two calls in order: getContentHandler
 * returns a fresh handler that the caller feeds SAX events to, and getObject then takes the built
 * object out of that same handler. serialize creates a new Marshaller on the same resolver for
 * each call, and the create methods construct or look up instances of each type.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.cps.soap.SOAPObjectHandler;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.exolab.castor.types.AnyNode;
import org.exolab.castor.xml.Introspector;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.UnmarshalHandler;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.util.ClassDescriptorResolverImpl;
import org.xml.sax.ContentHandler;

/**
 * This class is used as a SOAPObjectHandler implementation to unmarshall WSRP v1
 * operation messages to Java objects.  It is also used to marshall Java objects to XML
 * form.
 *
 */
public class TypeFactory implements SOAPObjectHandler
{
    /**
     * Namespace an incoming element must carry for getContentHandler to accept it; serialize also
     * binds it to TYPES_PREFIX when a root element name is given.
     */
    public static final String TYPES_NAMESPACE = "urn:oasis:names:tc:wsrp:v1:types";
    public static final String TYPES_PREFIX = "wsrp";

    /**
     * Built during class initialisation, so the map filling and descriptor registration in the
     * constructor happen once, before newInstance can hand the object out.
     */
    private static TypeFactory m_factory = new TypeFactory();

    /**
     * Shared by every getContentHandler call, which asks it for a new handler each time, so the
     * settings applied at the end of the constructor govern all parses.
     */
    private Unmarshaller m_unmarshaller;
    /**
     * Holds the type-to-descriptor associations; the unmarshaller and every Marshaller built in
     * serialize use this same resolver, so a type registered here is read and written with the
     * same descriptor.
     */
    private ClassDescriptorResolverImpl m_resolver;
    /**
     * Keys are element local names, values are the Class to instantiate as the root object.
     * Several names share a class: registerResponse and deregister both give RegistrationContext,
     * and clonePortletResponse, setPortletPropertiesResponse and portletContext all give
     * PortletContext.
     */
    private Map m_operationMap;

    private TypeFactory()
    {
        m_unmarshaller = new Unmarshaller();
        m_resolver     = new ClassDescriptorResolverImpl();
        m_operationMap = new HashMap();

        // Request and response wrapper elements for each operation; a response entry maps to the
        // type the response body carries, so getMarkupResponse builds a MarkupResponse and
        // deregisterResponse builds a ReturnAny.
        m_operationMap.put( "getMarkup",                            GetMarkup.class );
        m_operationMap.put( "getMarkupResponse",                    MarkupResponse.class );
        m_operationMap.put( "performBlockingInteraction",           PerformBlockingInteraction.class );
        m_operationMap.put( "performBlockingInteractionResponse",   BlockingInteractionResponse.class );
        m_operationMap.put( "getServiceDescription",                GetServiceDescription.class );
        m_operationMap.put( "getServiceDescriptionResponse",        ServiceDescription.class );
        // The register request is bound straight to RegistrationData rather than to a separate
        // wrapper type.
        m_operationMap.put( "register",                             RegistrationData.class );
        m_operationMap.put( "registerResponse",                     RegistrationContext.class );
        m_operationMap.put( "deregister",                           RegistrationContext.class );
        m_operationMap.put( "deregisterResponse",                   ReturnAny.class );
        m_operationMap.put( "modifyRegistration",                   ModifyRegistration.class );
        m_operationMap.put( "modifyRegistrationResponse",           RegistrationState.class );
        m_operationMap.put( "getPortletDescription",                GetPortletDescription.class );
        m_operationMap.put( "getPortletDescriptionResponse",        PortletDescriptionResponse.class );
        m_operationMap.put( "clonePortlet",                         ClonePortlet.class );
        m_operationMap.put( "clonePortletResponse",                 PortletContext.class );
        m_operationMap.put( "destroyPortlets",                      DestroyPortlets.class );
        m_operationMap.put( "destroyPortletsResponse",              DestroyPortletsResponse.class );
        m_operationMap.put( "setPortletProperties",                 SetPortletProperties.class );
        m_operationMap.put( "setPortletPropertiesResponse",         PortletContext.class );
        m_operationMap.put( "getPortletProperties",                 GetPortletProperties.class );
        m_operationMap.put( "getPortletPropertiesResponse",         PropertyList.class );
        m_operationMap.put( "getPortletPropertyDescription",        GetPortletPropertyDescription.class );
        m_operationMap.put( "getPortletPropertyDescriptionResponse",PortletPropertyDescriptionResponse.class );
        m_operationMap.put( "releaseSessions",                      ReleaseSessions.class );
        m_operationMap.put( "releaseSessionsResponse",              ReturnAny.class );
        m_operationMap.put( "initCookie",                           InitCookie.class );
        m_operationMap.put( "initCookieResponse",                   ReturnAny.class );

        // Bare type element names, so a body whose top element is serviceDescription or
        // portletContext also gets a root object.
        m_operationMap.put( "serviceDescription",                   ServiceDescription.class );
        m_operationMap.put( "portletContext",                       PortletContext.class );
        
        // All associations share one try block: if one throws, the trace is printed and every
        // association after it is skipped, yet construction continues and the unmarshaller is
        // still configured below.
        try
        {
            m_resolver.associate( BlockingInteractionResponse.class, 
                                  new BlockingInteractionResponseDescriptor() );
            m_resolver.associate( CacheControl.class, 
                                  new CacheControlDescriptor() );
            m_resolver.associate( ClientData.class, 
                                  new ClientDataDescriptor() );
            m_resolver.associate( ClonePortlet.class, 
                                  new ClonePortletDescriptor() );
            m_resolver.associate( Contact.class, 
                                  new ContactDescriptor() );
            m_resolver.associate( CookieProtocol.class, 
                                  new CookieProtocolDescriptor() );
            m_resolver.associate( DestroyPortlets.class, 
                                  new DestroyPortletsDescriptor() );
            m_resolver.associate( DestroyPortletsResponse.class, 
                                  new DestroyPortletsResponseDescriptor() );
            m_resolver.associate( EmployerInfo.class, 
                                  new EmployerInfoDescriptor() );
            m_resolver.associate( Extension.class, 
                                  new ExtensionDescriptor() );
            m_resolver.associate( GetMarkup.class, 
                                  new GetMarkupDescriptor() );
            m_resolver.associate( GetPortletDescription.class, 
                                  new GetPortletDescriptionDescriptor() );
            m_resolver.associate( GetPortletProperties.class, 
                                  new GetPortletPropertiesDescriptor() );
            m_resolver.associate( GetPortletPropertyDescription.class, 
                                  new GetPortletPropertyDescriptionDescriptor() );
            m_resolver.associate( GetServiceDescription.class, 
                                  new GetServiceDescriptionDescriptor() );
            m_resolver.associate( InitCookie.class, 
                                  new InitCookieDescriptor() );
            m_resolver.associate( InteractionParams.class, 
                                  new InteractionParamsDescriptor() );
            m_resolver.associate( ItemDescription.class, 
                                  new ItemDescriptionDescriptor() );
            m_resolver.associate( LocalizedString.class, 
                                  new LocalizedStringDescriptor() );
            m_resolver.associate( MarkupContext.class, 
                                  new MarkupContextDescriptor() );
            m_resolver.associate( MarkupParams.class, 
                                  new MarkupParamsDescriptor() );
            m_resolver.associate( MarkupResponse.class, 
                                  new MarkupResponseDescriptor() );
            m_resolver.associate( MarkupType.class, 
                                  new MarkupTypeDescriptor() );
            m_resolver.associate( ModelDescription.class, 
                                  new ModelDescriptionDescriptor() );
            m_resolver.associate( ModelTypes.class, 
                                  new ModelTypesDescriptor() );
            m_resolver.associate( ModifyRegistration.class, 
                                  new ModifyRegistrationDescriptor() );
            m_resolver.associate( NamedString.class, 
                                  new NamedStringDescriptor() );
            m_resolver.associate( NamedStringArray.class, 
                                  new NamedStringArrayDescriptor() );
            m_resolver.associate( Online.class, 
                                  new OnlineDescriptor() );
            m_resolver.associate( PerformBlockingInteraction.class, 
                                  new PerformBlockingInteractionDescriptor() );
            m_resolver.associate( PersonName.class, 
                                  new PersonNameDescriptor() );
            m_resolver.associate( PortletContext.class, 
                                  new PortletContextDescriptor() );
            m_resolver.associate( PortletDescription.class, 
                                  new PortletDescriptionDescriptor() );
            m_resolver.associate( PortletDescriptionResponse.class, 
                                  new PortletDescriptionResponseDescriptor() );
            m_resolver.associate( PortletPropertyDescriptionResponse.class, 
                                  new PortletPropertyDescriptionResponseDescriptor() );
            m_resolver.associate( Postal.class, 
                                  new PostalDescriptor() );
            m_resolver.associate( Property.class, 
                                  new PropertyDescriptor() );
            m_resolver.associate( PropertyDescription.class, 
                                  new PropertyDescriptionDescriptor() );
            m_resolver.associate( PropertyList.class, 
                                  new PropertyListDescriptor() );
            m_resolver.associate( RegistrationContext.class, 
                                  new RegistrationContextDescriptor() );
            m_resolver.associate( RegistrationData.class, 
                                  new RegistrationDataDescriptor() );
            m_resolver.associate( RegistrationState.class, 
                                  new RegistrationStateDescriptor() );
            m_resolver.associate( ReleaseSessions.class, 
                                  new ReleaseSessionsDescriptor() );
            m_resolver.associate( ResetProperty.class, 
                                  new ResetPropertyDescriptor() );
            m_resolver.associate( Resource.class, 
                                  new ResourceDescriptor() );
            m_resolver.associate( ResourceList.class, 
                                  new ResourceListDescriptor() );
            m_resolver.associate( ResourceValue.class, 
                                  new ResourceValueDescriptor() );
            m_resolver.associate( ReturnAny.class, 
                                  new ReturnAnyDescriptor() );
            m_resolver.associate( RuntimeContext.class, 
                                  new RuntimeContextDescriptor() );
            m_resolver.associate( ServiceDescription.class, 
                                  new ServiceDescriptionDescriptor() );
            m_resolver.associate( SessionContext.class, 
                                  new SessionContextDescriptor() );
            m_resolver.associate( SetPortletProperties.class, 
                                  new SetPortletPropertiesDescriptor() );
            m_resolver.associate( StateChange.class, 
                                  new StateChangeDescriptor() );
            m_resolver.associate( StringArray.class, 
                                  new StringArrayDescriptor() );
            m_resolver.associate( Telecom.class, 
                                  new TelecomDescriptor() );
            m_resolver.associate( TelephoneNum.class, 
                                  new TelephoneNumDescriptor() );
            m_resolver.associate( Templates.class, 
                                  new TemplatesDescriptor() );
            m_resolver.associate( UpdateResponse.class, 
                                  new UpdateResponseDescriptor() );
            m_resolver.associate( UploadContext.class, 
                                  new UploadContextDescriptor() );
            m_resolver.associate( UserContext.class, 
                                  new UserContextDescriptor() );
            m_resolver.associate( UserProfile.class, 
                                  new UserProfileDescriptor() );


            // AnyNode has no descriptor class here, so Castor's Introspector generates one by
            // reflection when the factory is built.
            m_resolver.associate( AnyNode.class,
                                  ( new Introspector() ).generateClassDescriptor( AnyNode.class ) );
        
        }
        catch( Exception e )
        {
            // A registration failure is only printed; the factory is still created and is used
            // with whatever associations succeeded.
            e.printStackTrace( System.err );
        }

        // Validation is off, so incoming messages are bound without Castor's constraint checks.
        m_unmarshaller.setValidation( false );
        m_unmarshaller.setDebug( false );
        // Points the unmarshaller at the resolver filled above, so handlers it creates use the
        // registered descriptors.
        m_unmarshaller.setResolver( m_resolver );
        // Whitespace in text content is kept as received rather than trimmed.
        m_unmarshaller.setWhitespacePreserve( true );
    }

    /**
     * provide access to singleton handler instance
     * 
     * @return - factory instance
     */
    public static TypeFactory newInstance()
    {
        // Each call returns the same object built at class load.
        return m_factory;
    }

    /**
     * This method is used to generate a ContentHandler capable of unmarshalling
     * XML text being parsed to their Java object form.  In the case of the 
     * WSRP v1 operation message, we have to generate the appropriate root
     * object for unmarshalling based upon the operation name.
     *
     * @return ContentHandler                   instance of ContentHandler    
     */
    public ContentHandler getContentHandler( String namespaceURI, String localName )
    {
        // namespaceURI must not be null, because equals is called on it. An element from any other
        // namespace gets null, so the caller knows this handler does not deal with it.
        if( ! namespaceURI.equals( TYPES_NAMESPACE ) )
            return null;
        
        // A new handler for each call, so each parse builds its own object tree even though the
        // unmarshaller is shared.
        UnmarshalHandler handler = m_unmarshaller.createHandler();

        // For example, localName getMarkup gives GetMarkup.class. An unknown name gives null, and
        // the handler is returned with no root object set.
        Class klass = (Class) m_operationMap.get( localName );

        if( klass != null )
        {
            try
            {
                // Presetting a root object makes Castor fill this new instance as the top-level
                // object. If instantiation fails, the error is only printed and the handler is
                // still returned without a root object.
                handler.setRootObject( klass.newInstance() );
            }
            catch( InstantiationException e )
            {
                e.printStackTrace( System.err );
            }
            catch( IllegalAccessException e )
            {
                e.printStackTrace( System.err );
            }
        }

        return handler;
    }

    /**
     * This method is used to retrieve Java objects generated 
     * after parsing operation message XML text.
     * 
     * @param contentHandler                    ContentHandler previously 
     *                                          generated from a call to 
     *                                          getContentHandler()
     * @return Object                           generated Java object 
     *                                          representing the top level
     *                                          element of the XML document
     *                                          parsed by the ContentHandler
     *                                          instance
     */
    public Object getObject( ContentHandler contentHandler )
    {
        // Only a handler made by getContentHandler is an UnmarshalHandler; any other
        // ContentHandler, or null, gives null. Call it after the parser has passed the whole
        // element to that handler.
        if( contentHandler instanceof UnmarshalHandler )
            return ( (UnmarshalHandler) contentHandler ).getObject();

        return null;
    }

    /**
     * This method is used to serialize a WSRP v1 Java object to XML text.
     */
    public void serialize( Object obj, Writer out )
        throws IOException
    {
        // Passing null as the name leaves the root element name to the Marshaller's own choice and
        // adds no namespace mapping.
        serialize( obj, out, null );
    }

    public void serialize( Object obj, Writer out, QName elementName )
        throws IOException
    {
        // A new Marshaller for each call, bound to out and not reused afterwards.
        Marshaller marshaller = new Marshaller( out );

        // Uses the same resolver as unmarshalling, so output follows the same descriptors that
        // parse incoming messages.
        marshaller.setResolver( m_resolver );
        marshaller.setDebug( false );
        marshaller.setValidation( false );
        // No XML declaration is written, so the output can be placed inside an enclosing document
        // such as a SOAP body.
        marshaller.setMarshalAsDocument( false );
        marshaller.setMarshalExtendedType( false );
        // No xsi:type attributes are written on the elements.
        marshaller.setSuppressXSIType( true );
        if( elementName != null )
        {
            // Only the local part of elementName is used, and its namespace URI and prefix are
            // ignored; instead the wsrp prefix is mapped to TYPES_NAMESPACE. A QName with local
            // part getMarkupResponse yields a root element named getMarkupResponse.
            marshaller.setRootElement( elementName.getLocalPart() );
            marshaller.setNamespaceMapping( TYPES_PREFIX, TYPES_NAMESPACE );
        }

        try
        {
            // Marshalling and validation failures are rethrown as EnhancedIOException with a
            // message key and the object's class name, so callers only need to handle IOException.
            marshaller.marshal( obj );
        }
        catch( MarshalException e )
        {
            throw new EnhancedIOException( "cps.services.marshallfailed",
                                           new String[]{ obj.getClass().getName() },
                                           e );
        }
        catch( ValidationException e )
        {
            throw new EnhancedIOException( "cps.services.validatefailed",
                                           new String[]{ obj.getClass().getName() },
                                           e );
        }
    }



    // factory methods

    public DestroyPortlets createDestroyPortlets()
    {
        return new DestroyPortlets();
    }

    /**
     * Like createDestroyPortlets, each create method without arguments returns a new instance from
     * the public no-argument constructor, and the factory keeps no reference to it.
     */
    public GetMarkup createGetMarkup()
    {
        return new GetMarkup();
    }

    public GetPortletDescription createGetPortletDescription()
    {
        return new GetPortletDescription();
    }

    public GetPortletProperties createGetPortletProperties()
    {
        return new GetPortletProperties();
    }

    public GetPortletPropertyDescription createGetPortletPropertyDescription()
    {
        return new GetPortletPropertyDescription();
    }

    public GetServiceDescription createGetServiceDescription()
    {
        return new GetServiceDescription();
    }

    public InitCookie createInitCookie()
    {
        return new InitCookie();
    }

    public ModifyRegistration createModifyRegistration()
    {
        return new ModifyRegistration();
    }

    public PerformBlockingInteraction createPerformBlockingInteraction()
    {
        return new PerformBlockingInteraction();
    }

    public ReleaseSessions createReleaseSessions()
    {
        return new ReleaseSessions();
    }

    public SetPortletProperties createSetPortletProperties()
    {
        return new SetPortletProperties();
    }

    public BlockingInteractionResponse createBlockingInteractionResponse()
    {
        return new BlockingInteractionResponse();
    }

    public CacheControl createCacheControl()
    {
        return new CacheControl();
    }

    public ClientData createClientData()
    {
        return new ClientData();
    }

    public Contact createContact()
    {
        return new Contact();
    }

    public CookieProtocol createCookieProtocol( String value )
    {
        // Looks up the constant for value through CookieProtocol.valueOf instead of constructing
        // an object, so the result depends on how that method treats value.
        return CookieProtocol.valueOf( value );
    }

    public DestroyFailed createDestroyFailed()
    {
        return new DestroyFailed();
    }

    public DestroyPortletsResponse createDestroyPortletsResponse()
    {
        return new DestroyPortletsResponse();
    }

    public EmployerInfo createEmployerInfo()
    {
        return new EmployerInfo();
    }

    public Extension createExtension()
    {
        return new Extension();
    }

    public InteractionParams createInteractionParams()
    {
        return new InteractionParams();
    }

    public ItemDescription createItemDescription()
    {
        return new ItemDescription();
    }

    public LocalizedString createLocalizedString()
    {
        return new LocalizedString();
    }

    public MarkupContext createMarkupContext()
    {
        return new MarkupContext();
    }

    public MarkupParams createMarkupParams()
    {
        return new MarkupParams();
    }

    public MarkupResponse createMarkupResponse()
    {
        return new MarkupResponse();
    }

    public MarkupType createMarkupType()
    {
        return new MarkupType();
    }

    public ModelDescription createModelDescription()
    {
        return new ModelDescription();
    }

    public ModelTypes createModelTypes()
    {
        return new ModelTypes();
    }

    public NamedString createNamedString()
    {
        return new NamedString();
    }

    public NamedStringArray createNamedStringArray()
    {
        return new NamedStringArray();
    }

    public Online createOnline()
    {
        return new Online();
    }

    public PersonName createPersonName()
    {
        return new PersonName();
    }

    public PortletContext createPortletContext()
    {
        return new PortletContext();
    }

    public PortletDescription createPortletDescription()
    {
        return new PortletDescription();
    }

    public PortletDescriptionResponse createPortletDescriptionResponse()
    {
        return new PortletDescriptionResponse();
    }

    public PortletPropertyDescriptionResponse createPortletPropertyDescriptionResponse()
    {
        return new PortletPropertyDescriptionResponse();
    }

    public Postal createPostal()
    {
        return new Postal();
    }

    public Property createProperty()
    {
        return new Property();
    }

    public PropertyDescription createPropertyDescription()
    {
        return new PropertyDescription();
    }

    public PropertyList createPropertyList()
    {
        return new PropertyList();
    }

    public RegistrationContext createRegistrationContext()
    {
        return new RegistrationContext();
    }

    public RegistrationData createRegistrationData()
    {
        return new RegistrationData();
    }

    public RegistrationState createRegistrationState()
    {
        return new RegistrationState();
    }

    public ResetProperty createResetProperty()
    {
        return new ResetProperty();
    }

    public Resource createResource()
    {
        return new Resource();
    }

    public ResourceList createResourceList()
    {
        return new ResourceList();
    }

    public ResourceValue createResourceValue()
    {
        return new ResourceValue();
    }

    public ReturnAny createReturnAny()
    {
        return new ReturnAny();
    }

    public RuntimeContext createRuntimeContext()
    {
        return new RuntimeContext();
    }

    public ServiceDescription createServiceDescription()
    {
        return new ServiceDescription();
    }

    public SessionContext createSessionContext()
    {
        return new SessionContext();
    }

    public StateChange createStateChange( String value )
    {
        // Same lookup pattern as createCookieProtocol: value is passed to StateChange.valueOf and
        // no new object is constructed here.
        return StateChange.valueOf( value );
    }

    public StringArray createStringArray()
    {
        return new StringArray();
    }

    public Telecom createTelecom()
    {
        return new Telecom();
    }

    public TelephoneNum createTelephoneNum()
    {
        return new TelephoneNum();
    }

    public Templates createTemplates()
    {
        return new Templates();
    }

    public UpdateResponse createUpdateResponse()
    {
        return new UpdateResponse();
    }

    public UploadContext createUploadContext()
    {
        return new UploadContext();
    }

    public UserContext createUserContext()
    {
        return new UserContext();
    }

    public UserProfile createUserProfile()
    {
        return new UserProfile();
    }

    public ClonePortlet createClonePortlet()
    {
        return new ClonePortlet();
    }

    public AccessDeniedFault createAccessDeniedFault( String resourceName )
    {
        // Each fault creator passes resourceName straight to the fault's constructor; how it is
        // used is decided by the fault class.
        return new AccessDeniedFault( resourceName );
    }

    public InconsistentParametersFault createInconsistentParametersFault( String resourceName )
    {
        return new InconsistentParametersFault( resourceName );
    }

    public InvalidCookieFault createInvalidCookieFault( String resourceName )
    {
        return new InvalidCookieFault( resourceName );
    }

    public InvalidHandleFault createInvalidHandleFault( String resourceName )
    {
        return new InvalidHandleFault( resourceName );
    }

    public InvalidRegistrationFault createInvalidRegistrationFault( String resourceName )
    {
        return new InvalidRegistrationFault( resourceName );
    }

    public InvalidSessionFault createInvalidSessionFault( String resourceName )
    {
        return new InvalidSessionFault( resourceName );
    }

    public InvalidUserCategoryFault createInvalidUserCategoryFault( String resourceName )
    {
        return new InvalidUserCategoryFault( resourceName );
    }

    public MissingParametersFault createMissingParametersFault( String resourceName )
    {
        return new MissingParametersFault( resourceName );
    }

    public OperationFailedFault createOperationFailedFault( String resourceName )
    {
        return new OperationFailedFault( resourceName );
    }

    public PortletStateChangeRequiredFault createPortletStateChangeRequiredFault( String resourceName )
    {
        return new PortletStateChangeRequiredFault( resourceName );
    }

    public UnsupportedLocaleFault createUnsupportedLocaleFault( String resourceName )
    {
        return new UnsupportedLocaleFault( resourceName );
    }

    public UnsupportedMimeTypeFault createUnsupportedMimeTypeFault( String resourceName )
    {
        return new UnsupportedMimeTypeFault( resourceName );
    }

    public UnsupportedModeFault createUnsupportedModeFault( String resourceName )
    {
        return new UnsupportedModeFault( resourceName );
    }

    public UnsupportedWindowStateFault createUnsupportedWindowStateFault( String resourceName )
    {
        return new UnsupportedWindowStateFault( resourceName );
    }
}
