/*
 * Reads a WSDL document from a locator, a location string or an input stream, finds the named
 * service in it, and answers port address lookups from that service. Each constructor turns off
 * import processing, parses the definition and raises a ServiceException if the read fails or the
 * service is absent. After construction only the Service element, the location and the service
 * name are kept; the parsed Definition is dropped.
 */
package com.norbevia.cps.services.helpers;

import com.norbevia.cps.services.IService;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.ServiceStrings;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

/**
 * Represents the service defined by a WSDL document and a service id
 */
public abstract class ServiceImpl implements IService
{
    /**
     * WSDL4J reader feature; turned off so imported documents are not fetched, which matters
     * because WSDLLocatorImpl throws on getImportInputSource.
     */
    private static final String JAVAX_WSDL_IMPORTDOCUMENTS = "javax.wsdl.importDocuments";
	
	private String m_wsdlDocumentLocation = null;
	
	private QName m_serviceName = null;
	
	/**
	 * Non-null once any constructor returns, and read by getPortAddress.
	 */
	private Service m_service = null;
	
	public ServiceImpl(WSDLLocator wsdlLocator, QName serviceName)
			throws ServiceException
	{
		// For a WSDLLocatorImpl this is its connection's URL.
		m_wsdlDocumentLocation = wsdlLocator.getBaseURI();
		m_serviceName = serviceName;
		Definition definition = null;
		
		try
		{
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature(JAVAX_WSDL_IMPORTDOCUMENTS, false);
			definition = reader.readWSDL(wsdlLocator); 
			m_service = definition.getService(m_serviceName);
			if(m_service == null)
			{
				throw new ServiceException(ServiceStrings.ID_CPS_SERVICES_UNDEFINEDSERVICE
						, new String [] {m_wsdlDocumentLocation, m_serviceName.getLocalPart(), m_serviceName.getNamespaceURI()});
			}
		}
		catch (ServiceException e)
		{
			// Rethrown as is so the generic catch below does not wrap the undefined-service error
			// as a read failure.
			throw e;
		}
		catch (Exception e)
		{
			// Any other exception, including a runtime exception from the locator, is reported as
			// a read failure naming the location.
			throw new ServiceException(ServiceStrings.ID_CPS_SERVICES_FAILEDTOREADWSDL
					, new String [] {m_wsdlDocumentLocation}, e);
		}
	}

	public ServiceImpl(String wsdlDocumentLocation, QName serviceName)
			throws ServiceException
	{
		m_wsdlDocumentLocation = wsdlDocumentLocation;
		m_serviceName = serviceName;
		Definition definition = null;
		
		try
		{
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature(JAVAX_WSDL_IMPORTDOCUMENTS, false);
			definition = reader.readWSDL(m_wsdlDocumentLocation); 
			m_service = definition.getService(m_serviceName);
			if(m_service == null)
			{
				throw new ServiceException(ServiceStrings.ID_CPS_SERVICES_UNDEFINEDSERVICE
						, new String [] {m_wsdlDocumentLocation, m_serviceName.getLocalPart(), m_serviceName.getNamespaceURI()});
			}
		}
		catch (WSDLException e)
		{
			// Only WSDLException is wrapped here; runtime exceptions from the reader pass out
			// unchanged.
			throw new ServiceException(ServiceStrings.ID_CPS_SERVICES_FAILEDTOREADWSDL
					, new String [] {m_wsdlDocumentLocation}, e);
		}
	}
    
    public ServiceImpl(InputStream wsdlStream, QName serviceName) throws ServiceException
    {
    	// The location field stays null here, so getWSDLDocumentLocation returns null for
    	// stream-built instances.
    	m_serviceName = serviceName;
		Definition definition = null;
		
		try
		{
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature(JAVAX_WSDL_IMPORTDOCUMENTS, false);
			// No base URI is passed, so the error messages below quote the stream's toString()
			// instead of a location.
			definition = reader.readWSDL(null, new InputSource(wsdlStream)); 
			m_service = definition.getService(m_serviceName);
			if(m_service == null)
			{
				throw new ServiceException(ServiceStrings.ID_CPS_SERVICES_UNDEFINEDSERVICE
						, new String [] {wsdlStream.toString(), m_serviceName.getLocalPart(), m_serviceName.getNamespaceURI()});
			}
		}
		catch (WSDLException e)
		{
			throw new ServiceException(ServiceStrings.ID_CPS_SERVICES_FAILEDTOREADWSDL
					, new String [] {wsdlStream.toString()}, e);
		}
    }
	
	public String getWSDLDocumentLocation()
	{
		return m_wsdlDocumentLocation;
	}
	 
	public QName getServiceName()
	{
		return m_serviceName;
	}

	public String getPortAddress(QName portName)
	{
		// Only the local part is used; the namespace URI of portName plays no part in the lookup.
		Port port = m_service.getPort(portName.getLocalPart());
		if(port == null)
		{
			// An unknown port gives null rather than an exception.
			return null;
		}
		List portExtenstibilities = port.getExtensibilityElements();
		Iterator iter = portExtenstibilities.iterator();
		while(iter.hasNext())
		{
			ExtensibilityElement extElement = (ExtensibilityElement)iter.next();
			// The first SOAPAddress in the port's list gives the result; other extensibility
			// element types are skipped.
			if(extElement instanceof SOAPAddress)
			{
				SOAPAddress addr = (SOAPAddress)extElement;
				return addr.getLocationURI();
			}
		}
		// A port with no SOAPAddress element also gives null.
		return null;
	}
}
