package com.norbevia.cps.services.pagelet.consumer.v1;

/**
 * The three constructors differ only in how the WSDL is located; each sets the logger before
 * initialize so later port proxies receive it.
 */
public class ConsumerService extends com.norbevia.cps.services.helpers.ServiceImpl implements com.norbevia.cps.services.IService
{
    // Constants
    public static final String WSDL_BINDINGS_NAMESPACE_URI = "http://developer.norbevia.com/schemas/cps/asm/consumer/1/";
    /**
     * Both QNames share the consumer namespace that ConsumerFaultBindings and GetMarkupDescriptor
     * also expect; changing it here alone would break fault conversion.
     */
    public static final javax.xml.namespace.QName SERVICE_NAME = new javax.xml.namespace.QName( "http://developer.norbevia.com/schemas/cps/asm/consumer/1/" , "ConsumerService" );
    public static final javax.xml.namespace.QName BASE_PORT_TYPE_NAME = new javax.xml.namespace.QName( "http://developer.norbevia.com/schemas/cps/asm/consumer/1/" , "ConsumerBaseService" );

    // Private class members
    private com.norbevia.cps.common.logging.ServiceLogger m_logger = null;
    // The base port address
    private String m_baseTypeAddress = null;

    /**
     * Constructs a service based on a WSDL Locator for the WSDL document.
     * 
     * @param locator
     *            The WSDL locator to be used for loading the WSDL document.
     * @throws ServiceException
     *             Thrown if an endpoint cannot be found for this service
     *             defininition.
     */
    public ConsumerService(javax.wsdl.xml.WSDLLocator locator , com.norbevia.cps.common.logging.ServiceLogger logger )
        throws com.norbevia.cps.services.ServiceException
    {
        // create ourselves using SERVICE_NAME as the QName identifying which
        // service that we want to work with
        super( locator , ConsumerService.SERVICE_NAME );
        // The logger is assigned after super returns, so it is not available to anything the
        // superclass constructor does.
        m_logger = logger;
        // Must run after super, which loads the WSDL that getPortAddress reads.
        initialize();
    }

    /**
     * Constructs a service based on a WSDL URL path.
     * 
     * @param wsdlDocumentLocation
     *            The Document Location of the WSDL.
     * @throws ServiceException
     *             Thrown if an endpoint cannot be found for this service
     *             defininition.
     */
    public ConsumerService(String wsdlDocumentLocation , com.norbevia.cps.common.logging.ServiceLogger logger )
        throws com.norbevia.cps.services.ServiceException
    {
        // create ourselves using SERVICE_NAME as the QName identifying which
        // service
        // that we want to work with. Uses this service's static QName to look
        // for the service instead of the base service
        super( wsdlDocumentLocation , ConsumerService.SERVICE_NAME );
        // Assigned before initialize so both are ready before the object is used.
        m_logger = logger;
        // Resolves the base port address from the WSDL just loaded by super.
        initialize();
    }

    /**
     * Constructs a service based on an input stream to the wsdl document for this service.
     * 
     * @param wsdlStream
     *            Input stream of the wsdl document of this service.
     * @throws ServiceException
     *             Thrown if an endpoint cannot be found for this service
     *             defininition.
     */
    public ConsumerService(java.io.InputStream wsdlStream , com.norbevia.cps.common.logging.ServiceLogger logger )
        throws com.norbevia.cps.services.ServiceException
    {
        // create ourselves using SERVICE_NAME as the QName identifying which
        // Service
        // that we want to work with.
        super( wsdlStream , ConsumerService.SERVICE_NAME );
        // Same ordering as the other constructors: logger first, then initialize.
        m_logger = logger;
        // Resolves the base port address from the WSDL just loaded by super.
        initialize();
    }

    // internal helper method that configured the service using the WSDL
    private void initialize()
    {
        // get the default base endpoint
        m_baseTypeAddress = super.getPortAddress( ConsumerService.BASE_PORT_TYPE_NAME );
    }

    /**
     * Returns the port address associated with this service's base port type
     * 
     * @return the service address of this service's base port type.
     */
    public String getBaseTypeAddress()
    {
        // May be null when the WSDL has no port for BASE_PORT_TYPE_NAME; getBasePortType then
        // throws.
        return m_baseTypeAddress;
    }

    /**
     * Returns a reference to the base port type.
     * 
     * @return the proxy reference to the base port type
     */
    public com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer getBasePortType()
        throws com.norbevia.cps.services.ServiceException
    {
        // if we couldn't find a base TypeAddress then we can not return a base type
        if ( m_baseTypeAddress == null )
        {
            // The message arguments are the WSDL location and the local part of the missing port
            // type name.
            throw new com.norbevia.cps.services.ServiceException( "cps.services.noboundporttype" , new Object [] { getWSDLDocumentLocation() , BASE_PORT_TYPE_NAME.getLocalPart() } );
        }
        else
        {
            // A new proxy is returned on every call; instances are not shared.
            return new com.norbevia.cps.services.pagelet.consumer.v1.ConsumerImpl( m_baseTypeAddress , m_logger );
        }
    }

    /**
     * Returns a reference to the port type based on the portAddress.
     * 
     * @return the proxy reference to the port type at portAddress
     */
    public com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer getBasePortType( String portAddress )
    {
        // No check is made on portAddress; a null or bad address only surfaces when a request is
        // sent.
        return new com.norbevia.cps.services.pagelet.consumer.v1.ConsumerImpl( portAddress , m_logger );
    }
}
