/*
 * Loads the assembler's WSDL from a location, a stream or a locator, and hands out IAssembler
 * proxies bound to an endpoint. Each constructor passes the fixed service name to ServiceImpl and
 * then calls initialize. initialize caches the address of the base port type found in the WSDL.
 * getBasePortType uses that cached address, while the overload taking a string ignores the WSDL
 * address entirely.
 */
package com.norbevia.cps.services.pagelet.assembler.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IService;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ServiceImpl;
import com.norbevia.cps.services.pagelet.assembler.v1.intf.IAssembler;

import java.io.InputStream;

import javax.wsdl.xml.WSDLLocator;
import javax.xml.namespace.QName;

public class AssemblerService extends ServiceImpl implements IService
{

	// service namespace
	public static final String  WSDL_BINDINGS_NAMESPACE_URI = "http://developer.norbevia.com/schemas/cps/asm/assembler/1/";

	// service definition
	public static final QName SERVICE_NAME = new QName(WSDL_BINDINGS_NAMESPACE_URI,"AssemblerService");

	// portType base
	public static final QName BASE_PORT_TYPE_NAME = new QName(WSDL_BINDINGS_NAMESPACE_URI,"AssemblerBaseService");

	private ServiceLogger m_logger = null;
	private String m_baseTypeAddress = null;

	public AssemblerService(String wsdlDocumentLocation, ServiceLogger logger) throws ServiceException
	{
		super(wsdlDocumentLocation, SERVICE_NAME);
		m_logger = logger;
		// Must run after super, since the port address is read from the WSDL the superclass
		// constructor has just parsed.
		initialize();
	}

	public AssemblerService(InputStream wsdlStream, ServiceLogger logger) throws ServiceException
	{
		super(wsdlStream, SERVICE_NAME);
		m_logger = logger;
		initialize();
	}

	public AssemblerService(WSDLLocator locator, ServiceLogger logger) throws ServiceException
	{
		super(locator, SERVICE_NAME);
		m_logger = logger;
		initialize();
	}

	private void initialize()
	{
		// A null result is not rejected here; getBasePortType reports it later as a
		// ServiceException naming the WSDL location and port type.
		m_baseTypeAddress = super.getPortAddress(BASE_PORT_TYPE_NAME);
	}

	public String getBaseTypeAddress()
	{
		return m_baseTypeAddress;
	}

	public IAssembler getBasePortType() throws ServiceException
	{
		if (m_baseTypeAddress == null) { throw new ServiceException("cps.services.noboundporttype", new Object[] {getWSDLDocumentLocation(), BASE_PORT_TYPE_NAME.getLocalPart()}); }
		return new AssemblerImpl(m_baseTypeAddress, m_logger);
	}

	public IAssembler getBasePortType(String portAddress)
	{
		// The given address is not checked and is used as is for every request made through the
		// returned proxy.
		return new AssemblerImpl(portAddress, m_logger);
	}

}
