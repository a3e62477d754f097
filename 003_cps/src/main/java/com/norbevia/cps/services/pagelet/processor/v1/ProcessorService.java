package com.norbevia.cps.services.pagelet.processor.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IService;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ServiceImpl;
import com.norbevia.cps.services.pagelet.processor.v1.intf.IProcessor;

import java.io.InputStream;

import javax.wsdl.xml.WSDLLocator;
import javax.xml.namespace.QName;

/**
 * Loads the processor WSDL and resolves the base port address once, handing out clients bound to
 * it.
 */
public class ProcessorService extends ServiceImpl implements IService
{

  // this field holds the binding's namespace uri
  public static final String WSDL_BINDINGS_NAMESPACE_URI = "http://developer.norbevia.com/schemas/cps/asm/processor/1/";
  /**
   * Service and port type names share the binding namespace, so the WSDL must declare them there.
   */
  public static final QName SERVICE_NAME = new QName(WSDL_BINDINGS_NAMESPACE_URI, "ProcessorService");
  public static final QName BASE_PORT_TYPE_NAME = new QName(WSDL_BINDINGS_NAMESPACE_URI, "ProcessorBaseService");
  private ServiceLogger m_logger = null;
  private String m_baseTypeAddress = null;

  /**
   * Each constructor must set the logger before initialize, and the superclass must have parsed
   * the WSDL first, since initialize reads the port address from it.
   */
  public ProcessorService(WSDLLocator wsdlLocator, ServiceLogger logger) throws ServiceException
  {
    super(wsdlLocator, SERVICE_NAME);

    m_logger = logger;
    initialize();
  }

  public ProcessorService(String wsdlDocumentLocation, ServiceLogger logger) throws ServiceException
  {
    super(wsdlDocumentLocation, SERVICE_NAME);

    m_logger = logger;
    initialize();
  }

  public ProcessorService(InputStream wsdlDocumentLocation, ServiceLogger logger) throws ServiceException
  {
    super(wsdlDocumentLocation, SERVICE_NAME);

    m_logger = logger;
    initialize();
  }

  private void initialize()
  {
    // initialize the well known bindings only once
    m_baseTypeAddress = super.getPortAddress(BASE_PORT_TYPE_NAME);
  }

  /**
   * Gets the <b>suggested</b> address of the base PortType WSDL binding.
   * 
   * This will be <code>null</code> if no address was found for the base
   * PortType.
   * 
   */
  public String getBaseTypeAddress()
  {
    return m_baseTypeAddress;
  }

  /**
   * Gets the base portType that the service is bound to.
   * 
   * If the WSDL for this service does define a bound PortType for the base
   * WSDLService, then this method will return an appropriate
   * {@link IProcessor} implementation that
   * represents the binding in the SOAP layer.
   * 
   * @throws ServiceException
   *           Thrown if there is no PortType bound to the base WSDLService.
   */
  public IProcessor getBasePortType() throws ServiceException
  {
    // Fails early with the WSDL location and port type name instead of returning a client with no
    // address.
    if (m_baseTypeAddress == null)
      throw new ServiceException("cps.services.noboundporttype", new Object[]
      { getWSDLDocumentLocation(), BASE_PORT_TYPE_NAME.getLocalPart() });
    // Each call returns a new client; clients share only the logger.
    return new ProcessorImpl(m_baseTypeAddress, m_logger);
  }

  /**
   * Gets a base portType that talks to the given port address.
   * 
   * @param portAddress
   *          the address the requests are sent to.
   * 
   * @return an instance.
   */
  public IProcessor getBasePortType(String portAddress)
  {
    // No check on the address; a null or wrong address only fails when a request is sent.
    return new ProcessorImpl(portAddress, this.m_logger);
  }

}
