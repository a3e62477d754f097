package com.norbevia.cps.services;

/**
 *
 * Property names that the framework will look for in the invocation contexts that are passed
 * to the container-hosted components.
 *
 */
public abstract class ContextProperties
{
	/**
	 * Name of a propert that holds a list of SOAP header strings that will be added to the SOAP messages
	 * sent from within a container-hosted component
	 */
	public static final String PROP_SOAP_HEADERS = "SOAPHeaders";

	/**
	 * Name of a propert that holds a reference to the com.norbevia.cps.services.http.ConnectionFilter implementation
	 * instance associated with the current SOAP operation called in a container-hosted component
	 */
	public static final String PROP_SOAP_CONNECTION = "SOAPConnection";
}
