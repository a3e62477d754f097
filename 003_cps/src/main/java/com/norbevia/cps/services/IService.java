package com.norbevia.cps.services;

import javax.xml.namespace.QName;

/**
 * Provides service metadata
 */
public interface IService
{
	/**
     * Retrieves the location of the WSDL document.
     * 
     * @return the URL of the WSDL document
     */
	public abstract String getWSDLDocumentLocation();
	 
	/**
	 * Retrieves the name of the current service.
	 *  
	 * @return the current service name
	 */
	public abstract QName getServiceName();

	/**
	 * Retrieves the URL associated with the given port in the service
	 * 
	 * @param	portName	The port name to get the URL for
	 * @return				The URL of the service
	 * @throws ServiceException 
	 */
	public abstract String getPortAddress(QName portName) throws ServiceException;
}
