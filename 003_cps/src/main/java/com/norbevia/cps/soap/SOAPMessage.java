package com.norbevia.cps.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * A SOAPMessage object contains a SOAP body object, an optional array of SOAP
 * header objects and the name of the body root element. These objects are
 * instances of classes of the developer's design that represent SOAP
 * XML-encoded data. The instances can be encoded and decoded by a
 * SOAPObjectHandler of the developer's design.
 * 
 * @see com.norbevia.cps.soap.helpers.SOAPObjectHandlerImpl
 */
public class SOAPMessage
 {
	/**
	 * Namespace used for SOAP
	 */
	public final static String SOAP_NAMESPACE_URI = "http://schemas.xmlsoap.org/soap/envelope/";

	// For speed use an empty array for cases where there are no headers.
	private static final Object[] NULL_ARRAY = new Object[0];

	/**
	 * The body may stay null; the connection still writes an empty Body element.
	 */
	private Object m_body;
	private List m_headers;
	private QName m_bodyRootElemName;

	/**
	 * Gets the SOAP header objects in the SOAP Envelope.
	 * 
	 * @return the SOAP header objects.
	 */
	public Object[] getHeaders()
	 {
		if( m_headers != null )
		 {
			// Each call returns a new array, so changing it does not change the stored headers.
			return( m_headers.toArray() );
		 }

		// With no headers a shared empty array is returned instead of null, so callers can loop
		// without a null check.
		return( NULL_ARRAY );
	 }

	/**
	 * Add a SOAP header to the array of SOAP headers.
	 */
	public void addHeader( Object header )
	 {
		if( m_headers == null )
		 {
			// The list is only created when the first header is added.
			m_headers = new ArrayList();
		 }

		m_headers.add( header );
	 }

	/**
	 * Gets the SOAP body object.
	 * 
	 * @return the SOAP body object.
	 */
	public Object getBody()
	 {
		return( m_body );
	 }

	/**
	 * Set the SOAP body object.
	 */
	public void setBody( Object body )
	 {
		m_body = body;
	 }

	/**
	 * Returns the name of the root element in the Body of this SOAP message.
	 * The name contains the namespace URI, the prefix and the local name.
	 */	 
	public QName getBodyRootElemName()
	 {
		return( m_bodyRootElemName );
	 }

	/**
	 * Set the name of the root element in the Body of this SOAP message.
	 */
	public void setBodyRootElemName( QName bodyRootElemName )
	 {
		m_bodyRootElemName = bodyRootElemName;
	 }
}
