package com.norbevia.cps.soap;

import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.soap.helpers.QNameFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the elements of SOAP Fault.
 */
final class SOAPFaultContentHandler extends DefaultHandler
 {
	// Stack of Prefix - Namespace mappings
	private List m_nsInScopeFaultPrefixes = new ArrayList();
	// current namespace prefixes linked to current element; that is they are defined BEFORE current element
	private List m_nsPrefixes = new ArrayList();

	private QName m_faultcode = null;
	private String m_faultstring = null;
	private String m_faultactor = null;
	private String m_detail = null;
	private StringBuffer m_currentBuf = null;
	private int m_detailDepth = 0;

	public SOAPFaultContentHandler()
	 {
	 }

	/**
	 * Check if we are in the detail of the SOAP Fault. This is used so
	 * the SOAPEnvelopeContentHandler can pass control to the user
	 * deserializer.
	 * 
	 * @return <code>true</code> if currently processing the detail of
	 *         the SOAP Fault, <code>false</code> otherwise.
	 */
	public boolean collectingDetails()
	 {
		// Non-zero depth means the parser is inside detail.
		return( m_detailDepth != 0 );
	 }

	/**
	 * Builds the SOAPFault from the collected faultcode, faultstring,
	 * faultactor and detail.
	 */
	public Object getObject()
	 {
		// Unset parts stay null; detail is trimmed only when present.
		SOAPFault f = new SOAPFault( m_faultcode, m_faultstring );
		f.setFaultActor( m_faultactor );

		if( m_detail != null )
		 {
			f.setDetail( m_detail.trim() );
		 }

		return( f );
	 }

	/**
	 * @see org.xml.sax.ContentHandler#startElement
	 */
	public void startElement( String uri, String localName, String qName, Attributes atts )
			throws SAXException
	 {
		// The faultcode, faultstring, faultactor and detail names are matched only at depth 0, so
		// the same names inside detail are copied as nested markup.
		if( localName.equals( "faultcode" ) && m_detailDepth == 0 )
		 {
			m_currentBuf = new StringBuffer();
		 }
		else if( localName.equals( "faultstring" ) && m_detailDepth == 0 )
		 {
			m_currentBuf = new StringBuffer();
		 }
		else if( localName.equals( "faultactor" ) && m_detailDepth == 0 )
		 {
			m_currentBuf = new StringBuffer();
		 }
		else if( localName.equals( "detail" ) && m_detailDepth == 0 )
		 {
			m_currentBuf = new StringBuffer();
			// Depth 1 means inside detail; each nested element adds one, and endElement undoes it.
			m_detailDepth++;
		 }
		else
		 {
			if( m_detailDepth > 0 )
			 {
				if( m_currentBuf != null )
				 {
					m_currentBuf.append( '<' );
					m_currentBuf.append( qName );

					// Check if namespace should be printed
					if( m_detailDepth == 1 )
					 {
						for( int i = 0; i < m_nsInScopeFaultPrefixes.size(); ++i )
						 {
							PrefixNamespaceMapping prefixUriMapping = (PrefixNamespaceMapping)m_nsInScopeFaultPrefixes.get( i );
							if( !m_nsPrefixes.contains( prefixUriMapping ) )
							 {
								printNamespace( prefixUriMapping );
							 }
						 }
					 }

					// print namespaces that were defined before current element
					for( int i = 0; i < m_nsPrefixes.size(); ++i )
					 {
						PrefixNamespaceMapping prefixUriMapping = (PrefixNamespaceMapping)m_nsPrefixes.get( i );
						printNamespace( prefixUriMapping );
					 }
					// Pending mappings belong only to this element; clearing them keeps them from
					// being printed again on a sibling.
					m_nsPrefixes.clear();

					// Write out the current attributes
					for( int i = 0; i < atts.getLength(); ++i )
					 {
						m_currentBuf.append( ' ' );
						m_currentBuf.append( atts.getQName( i ) );
						m_currentBuf.append( "=\"" );
						m_currentBuf.append( atts.getValue( i ) );
						m_currentBuf.append( '\"' );
					 }
					m_currentBuf.append( '>' );
				 }
				m_detailDepth++;
			 }
			else
			 {
				// Any other element outside detail is rejected, so a fault may hold only the four
				// known children.
				throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_INVALIDFAULTELEMENT, new String[]
				 { localName } );
			 }
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#endElement
	 */
	public void endElement( String uri, String localName, String qName )
		throws SAXException
	 {
		if( localName.equals( "faultcode" ) && m_detailDepth == 0 )
		 {
			// A prefixed code such as "ns:Server" is split into prefix "ns" and local part
			// "Server"; the prefix must be declared at fault level or parsing fails.
			String faultcode = m_currentBuf.toString();
			String faultcodePrefix = null;
			String faultcodeURI = null;
			int colonPos = faultcode.indexOf( ':' );
			if( colonPos != -1 )
			 {
				faultcodePrefix = faultcode.substring( 0, colonPos );
				faultcode = faultcode.substring( colonPos + 1 );
				faultcodeURI = getURIFromPrefixStack( faultcodePrefix );
				if( faultcodeURI == null )
				 {
					throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_COULDNOTRESOLVEFAULTCODEPREFIX, new String[]
					 { faultcodePrefix } );
				 }
			 }
			else
			 {
				// An unprefixed code takes the default namespace if one is declared, otherwise the
				// empty URI.
				faultcodePrefix="";
				faultcodeURI = getURIFromPrefixStack( faultcodePrefix );
				if( faultcodeURI == null )
				 {
					faultcodeURI = "";
				 }
			 }
			m_faultcode = QNameFactory.createQName( faultcodeURI, faultcode, faultcodePrefix );
		 }
		else if( localName.equals( "faultstring" ) && m_detailDepth == 0 )
		 {
			m_faultstring = m_currentBuf.toString();
		 }
		else if( localName.equals( "faultactor" ) && m_detailDepth == 0 )
		 {
			m_faultactor = m_currentBuf.toString();
		 }
		else if( localName.equals( "detail" ) && m_detailDepth == 1 )
		 {
			// Closing detail at depth 1 stores the copied text and markup and returns to depth 0.
			m_detail = m_currentBuf.toString();
			m_detailDepth--;
		 }
		else if( m_detailDepth > 0 )
		 {
			if( m_currentBuf != null )
			 {
				m_currentBuf.append( "</" );
				m_currentBuf.append( qName );
				m_currentBuf.append( '>' );
			 }
			m_detailDepth--;
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#characters
	 */
	public void characters( char[] ch, int start, int length )
			throws SAXException
	 {
		// Collect text for faultcode, faultstring, faultactor and detail
		// whenever a buffer has been started.
		if( m_currentBuf != null )
		 {
			// Text is added to whichever buffer was last started, including whitespace between
			// elements.
			m_currentBuf.append( ch, start, length );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#startPrefixMapping
	 */
	public void startPrefixMapping( String prefix, String uri )
			throws SAXException
	 {
		// Mappings outside detail go on the fault-level stack; inside detail they wait for the
		// next start tag.
		if( m_detailDepth == 0 )
		 {
			m_nsInScopeFaultPrefixes.add( new PrefixNamespaceMapping( prefix, uri ) );
		 }
		else
		 {
			m_nsPrefixes.add( new PrefixNamespaceMapping( prefix, uri ) );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#endPrefixMapping
	 */
	public void endPrefixMapping( String prefix )
			throws SAXException
	 {
		if( m_detailDepth == 0 )
		 {
			// Removal is by position, not by prefix, which relies on SAX ending mappings in
			// reverse order of starting them.
			m_nsInScopeFaultPrefixes.remove( m_nsInScopeFaultPrefixes.size() - 1 );
		 }
		else if( ! m_nsPrefixes.isEmpty() )
		 {
			m_nsPrefixes.remove( m_nsPrefixes.size() - 1 );
		 }
	 }

	/**
	 * @param prefix
	 *            the prefix to match
	 * @return the namespace uri that is associated with the given prefix in
	 *         the current context
	 */
	private String getURIFromPrefixStack( String prefix )
	 {
		Iterator mappingItr;
		PrefixNamespaceMapping mapping = null;
		mappingItr = m_nsInScopeFaultPrefixes.iterator();
		String ret;
		while( mappingItr.hasNext() )
		 {
			mapping = (PrefixNamespaceMapping) mappingItr.next();
			// The search runs oldest first, so an outer declaration of a prefix is found before an
			// inner one.
			if( mapping.getPrefix().equals( prefix ) )
			 {
				ret = mapping.getURI();
				return ret;
			 }
		 }
		return null;
	 }

	private void printNamespace( PrefixNamespaceMapping prefixUriMapping )
	 {
		// An empty prefix is written as a default namespace, "xmlns=\"uri\"".
		m_currentBuf.append( " xmlns" );
		if( prefixUriMapping.getPrefix().length() > 0 )
		 {
			m_currentBuf.append( ':' );
			m_currentBuf.append( prefixUriMapping.getPrefix() );
		 }
		m_currentBuf.append( "=\"" );
		m_currentBuf.append( prefixUriMapping.getURI() );
		m_currentBuf.append( '\"' );
	 }
 }
