package com.norbevia.cps.soap.helpers;

/**
 * A javax.xml.namespace.QName that keeps the prefix. Used by QNameFactory where the three
 * argument constructor of javax.xml.namespace.QName is not available.
 */
public class QName extends javax.xml.namespace.QName
 {
	private String m_prefix;

	public QName( String namespaceURI, String localPart, String prefix )
	 {
		// equals and hashCode are inherited and ignore the prefix, so names that differ only in
		// prefix are equal.
		super( namespaceURI, localPart );
		// As in javax.xml.namespace.QName, a null prefix is not allowed.
		if( prefix == null )
		 {
			throw new IllegalArgumentException( "prefix cannot be null" );
		 }
		m_prefix = prefix;
	 }

	public String getPrefix()
	 {
		return( m_prefix );
	 }
 }
