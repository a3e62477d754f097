package com.norbevia.cps.services.pagelet.storage.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IService;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ServiceImpl;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;

import java.io.InputStream;

import javax.wsdl.xml.WSDLLocator;
import javax.xml.namespace.QName;

/**
 * An implementation of the storage service 
 * 
 */
public class StorageService extends ServiceImpl implements IService {
	
	//The namespace that this service's concrete SOAP bindings live in
	public static final String WSDL_BINDINGS_NAMESPACE_URI =
		"http://developer.norbevia.com/schemas/cps/asm/storage/1/";

	//Fully qualified name of the storage service
	public static final QName SERVICE_NAME = new QName(WSDL_BINDINGS_NAMESPACE_URI, "StorageService");
	
	//Fully qualified name of the base port type for this service
	public static final QName BASE_PORT_TYPE_NAME = new QName(WSDL_BINDINGS_NAMESPACE_URI, "StorageBaseService");

	/**
	 * Stays null when the WSDL binds no port for the base port type.
	 */
	private String m_baseTypeAddress = null;
    private ServiceLogger m_logger = null;
	
	/**
	 * Constructs a new StorageService using the provided WSDLLocator to 
     * locate the WSDL definition.
	 * 
     * @param locator The locator for the WSDL definition
     * @param logger The logger to log output to
	 * 
	 * @throws ServiceException Error locating or parsing the WSDL
	 */
	public StorageService(WSDLLocator locator, ServiceLogger logger) 
		throws ServiceException 
	{
		// The parent loads the WSDL before initialize reads the port address from it.
		super(locator, SERVICE_NAME);
        m_logger = logger;
		initialize();
	}
	
	/**
	 * Constructs a new StorageService using the provided WSDL file location/url.
	 * 
	 * Examples:
	 * c:\mywsdlfile.wsdl
	 * http://server/somedir/mywebservice?wsdl
	 * 
     * @param wsdlDocumentLocation The systemId, location or url for the WSDL definition. 
	 * @param logger The logger to log output to
     * 
	 * @throws ServiceException Error locating or parsing the WSDL
	 */
	public StorageService(String wsdlDocumentLocation, ServiceLogger logger) 
		throws ServiceException
	{
		super(wsdlDocumentLocation, SERVICE_NAME);
        m_logger = logger;
		initialize();
	}
	
	/**
	 * Constructs a new StorageService given a stream of the WSDL file
     * to use.
	 * 
     * @param wsdlStream The stream of the WSDL definition
	 * @param logger The logger to log output to
     * 
	 * @throws ServiceException Error locating or parsing the WSDL
	 */
	public StorageService(InputStream wsdlStream, ServiceLogger logger) 
		throws ServiceException 
	{
		super(wsdlStream, SERVICE_NAME);
        m_logger = logger;
		initialize();
	}

	/**
	 * Initializes the base type address
	 */
	private void initialize() {
		//Load the base type address
		m_baseTypeAddress = super.getPortAddress(BASE_PORT_TYPE_NAME);
	}

	/**
	 * Returns the base WSDL service URL for this service as it was bound in the WSDL.
	 * 
	 * @return base WSDL service URL.
	 */
	public String getBaseTypeAddress() {
		// May be null; see getBasePortType for how that is reported.
		return m_baseTypeAddress;	
	}
    
	/**
	 * Returns access to this service's base port type. This is the port type
	 * bound at {@link #BASE_PORT_TYPE_NAME} within the WSDL.
	 *
	 * @return A IStorage that can be used to interact
     * with a remote Storage service.
	 * @exception ServiceException Service cannot be accessed
	 */
	public IStorage getBasePortType() 
		throws ServiceException 
	{
            	
		// Fails early with the WSDL location and port type name rather than handing out an
		// implementation with no URL.
		if (m_baseTypeAddress == null) {
			throw new ServiceException("cps.services.noboundporttype", 
						new Object [] { getWSDLDocumentLocation(), BASE_PORT_TYPE_NAME.getLocalPart() });
		}
		return new StorageImpl(m_baseTypeAddress, m_logger);
	}

	/**
	 * Returns access to this service's base port type at the given
	 * soap address.
	 *
	 * @param portAddress The soap address of the service.
	 * @return A IStorage that can be used to interact
     * with a remote StorageService.
	 */
	public IStorage getBasePortType(String portAddress) {
		// The address is used as given, without checking for null or against the WSDL, and each
		// call returns a new implementation.
		return new StorageImpl(portAddress, m_logger);
	}
}
