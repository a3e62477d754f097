package com.norbevia.cps.soap;

/**
 * A namespace prefix bound to a namespace URI, as reported by startPrefixMapping. Two mappings
 * are equal when both prefix and URI are equal.
 */
public class PrefixNamespaceMapping
 {
	private String m_prefix;
	private String m_uri;

	public PrefixNamespaceMapping( String prefix, String uri )
	 {
		// SAX reports the default namespace with an empty prefix; null is stored the same way.
		m_prefix = ( prefix != null ) ? prefix : "";
		m_uri = ( uri != null ) ? uri : "";
	 }

	public String getPrefix()
	 {
		return( m_prefix );
	 }

	public String getURI()
	 {
		return( m_uri );
	 }

	public boolean equals( Object obj )
	 {
		if( this == obj )
		 {
			return( true );
		 }
		if( !( obj instanceof PrefixNamespaceMapping ) )
		 {
			return( false );
		 }
		PrefixNamespaceMapping other = (PrefixNamespaceMapping)obj;
		// Neither field can be null here: the constructor stores a null prefix or URI as an empty
		// string.
		return( m_prefix.equals( other.m_prefix ) && m_uri.equals( other.m_uri ) );
	 }

	public int hashCode()
	 {
		// Built from the same two fields as equals, so equal mappings always give the same hash
		// code.
		return( m_prefix.hashCode() * 31 + m_uri.hashCode() );
	 }
 }
