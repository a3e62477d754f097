/*
 * Holds the message keys that ServiceException hands to MessagesManager to look up localized error
 * text. In the shown code, ServiceImpl raises the undefined-service and failed-to-read-WSDL keys,
 * passing the WSDL location as an argument.
 */
package com.norbevia.cps.services;

public final class ServiceStrings 
{
	// Message keys
	public static final String ID_CPS_SERVICES_FAILEDTOREADWSDL = "cps.services.failedtoreadwsdl";
	
	public static final String ID_CPS_SERVICES_INVALIDPORTTYPEURL = "cps.services.invalidporttypeurl";
	
	/**
	 * ServiceImpl passes three arguments with this key: the WSDL location (or the stream's text),
	 * the service's local name and its namespace URI.
	 */
	public static final String ID_CPS_SERVICES_UNDEFINEDSERVICE = "cps.services.undefinedservice";
	  
	public static final String ID_CPS_SERVICES_INVALIDWSDLURL = "cps.services.invalidwsdlurl";
	
	public static final String ID_CPS_SERVICES_NONWEBSERVICEFAULT = "cps.services.nonwebservicefault";
	
	public static final String ID_CPS_SERVICES_SOAPREQUESTFAILED = "cps.services.soaprequestfailed";
	
	public static final String ID_CPS_SERVICES_NOBOUNDPORTTYPE = "cps.services.noboundporttype";
	  
	public static final String ID_CPS_SERVICES_MARSHALLFAILED = "cps.services.marshallfailed";
	
	public static final String ID_CPS_SERVICES_VALIDATEFAILED = "cps.services.validatefailed";
	
	public static final String ID_CPS_SERVICES_INITIALIZEFAILED = "cps.services.initializefailed";
	
	public static final String ID_CPS_SERVICES_TERMINATEFAILED = "cps.services.terminatefailed";
}
