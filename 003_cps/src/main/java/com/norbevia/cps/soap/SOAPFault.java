package com.norbevia.cps.soap;

import javax.xml.namespace.QName;

/**
 * A SOAP Fault returned by a SOAP service, thrown by SOAPConnection.call. It carries the fault
 * code, the fault string, the optional fault actor and the detail as XML text.
 */
public class SOAPFault extends Exception
 {
	private QName m_faultcode;
	private String m_faultstring;
	private String m_faultactor;
	private String m_detail;

	/**
	 * Creates a fault; the fault string is also the exception message.
	 */
	public SOAPFault( QName faultcode, String faultstring )
	 {
		// getMessage() returns the fault string, and callers read it as the exception text.
		super( faultstring );
		m_faultcode = faultcode;
		m_faultstring = faultstring;
	 }

	/**
	 * Gets the fault code, with namespace URI, local part and prefix.
	 */
	public QName getFaultCode()
	 {
		return( m_faultcode );
	 }

	public String getFaultString()
	 {
		return( m_faultstring );
	 }

	public void setFaultActor( String faultactor )
	 {
		m_faultactor = faultactor;
	 }

	/**
	 * Gets the content of the detail element as XML text, or null if the fault has no detail.
	 */
	public String getDetail()
	 {
		// Stays null unless setDetail is called; the constructor sets neither the detail nor the
		// fault actor.
		return( m_detail );
	 }

	public void setDetail( String detail )
	 {
		m_detail = detail;
	 }
 }
