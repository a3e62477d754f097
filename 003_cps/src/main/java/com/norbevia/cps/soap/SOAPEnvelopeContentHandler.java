package com.norbevia.cps.soap;

import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.soap.helpers.QNameFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a SOAP 1.1 Envelope into a SOAPMessage.
 * 
 * The handler checks the Envelope, Header and Body elements itself and passes each child
 * element of the Header and the Body, with everything inside it, to the ContentHandler that the
 * header or body SOAPObjectHandler returns for that element. When the child element ends, the
 * object the SOAPObjectHandler builds from it is added to the message as a header, or set as
 * the message body together with the element's name. Headers the header handler has no
 * ContentHandler for are skipped; a body element without one is an error.
 * 
 * A Fault in the Body is read with a SOAPFaultContentHandler. At the end of the Fault the
 * resulting SOAPFault is thrown wrapped in a SAXException (see SAXException.getException()),
 * which stops the parse.
 * 
 * A ContentHandler that takes over an element first gets startDocument and the namespace
 * mappings in scope (declared on the element or on an ancestor), so it can resolve every
 * prefix used inside the element.
 */
public class SOAPEnvelopeContentHandler extends DefaultHandler
 {
	// Element depths: the Envelope is 1, Header and Body are 2, their children are 3.
	private static final int ENVELOPE_DEPTH = 1;
	private static final int SECTION_DEPTH = 2;
	private static final int ENTRY_DEPTH = 3;

	private static final int SECTION_NONE = 0;
	private static final int SECTION_HEADER = 1;
	private static final int SECTION_BODY = 2;

	private SOAPObjectHandler m_bodyHandler;
	private SOAPObjectHandler m_headerHandler;
	private SOAPMessage m_response;

	private Locator m_locator = null;
	private int m_depth = 0;
	private int m_section = SECTION_NONE;
	private boolean m_bodyFound = false;

	// All namespace mappings in scope, outermost first.
	private List m_nsInScope = new ArrayList();

	// The handler of the current Header or Body child, or null between children.
	private ContentHandler m_entryHandler = null;
	// Set instead of m_entryHandler while a Fault is read.
	private SOAPFaultContentHandler m_faultHandler = null;
	private QName m_entryName = null;
	// Depth of a Header child that nobody reads; 0 when nothing is skipped.
	private int m_skipDepth = 0;

	/**
	 * @param bodyHandler
	 *            gives the ContentHandler and the object for each child of the Body
	 * @param headerHandler
	 *            gives the ContentHandler and the object for each child of the Header; null
	 *            to skip all headers
	 * @param response
	 *            the message the headers and the body are stored in
	 */
	public SOAPEnvelopeContentHandler( SOAPObjectHandler bodyHandler, SOAPObjectHandler headerHandler,
			SOAPMessage response )
	 {
		m_bodyHandler = bodyHandler;
		m_headerHandler = headerHandler;
		m_response = response;
	 }

	/**
	 * @see org.xml.sax.ContentHandler#setDocumentLocator
	 */
	public void setDocumentLocator( Locator locator )
	 {
		m_locator = locator;
	 }

	/**
	 * @see org.xml.sax.ContentHandler#startElement
	 */
	public void startElement( String uri, String localName, String qName, Attributes atts )
			throws SAXException
	 {
		// Every element is counted, skipped ones too, so the matching endElement, which always
		// decrements, sees the same depth.
		m_depth++;
		// Inside a Header child that nobody reads, nothing is checked or passed on until its own
		// end tag.
		if( m_skipDepth > 0 )
		 {
			return;
		 }
		ContentHandler target = getTarget();
		if( target != null )
		 {
			// The fault handler gets the local name; an entry handler gets an empty one, as in
			// startEntry. Either way the element's namespace is declared in its attributes.
			target.startElement( uri, ( target == m_faultHandler ) ? localName : "", qName, declare( uri, qName, atts ) );
			return;
		 }

		if( m_depth == ENVELOPE_DEPTH )
		 {
			if( !isSOAPElement( uri, localName, "Envelope" ) )
			 {
				throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_MISSINGENVELOPEELEMENT, new String[]
				 { qName } );
			 }
		 }
		else if( m_depth == SECTION_DEPTH )
		 {
			// At most one Header, and only before the Body.
			if( isSOAPElement( uri, localName, "Header" ) && m_section == SECTION_NONE && !m_bodyFound )
			 {
				m_section = SECTION_HEADER;
			 }
			else if( isSOAPElement( uri, localName, "Body" ) && !m_bodyFound )
			 {
				m_section = SECTION_BODY;
				m_bodyFound = true;
			 }
			else
			 {
				// Reached by anything at depth 2 that the two tests above reject, such as a second
				// Body or an element outside the SOAP namespace.
				throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_INVALIDSOAPMESSAGE, new String[]
				 { qName } );
			 }
		 }
		else
		 {
			// With no target and nothing skipped, an element this deep can only be a new Header or
			// Body child at ENTRY_DEPTH.
			startEntry( uri, localName, qName, atts );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#endElement
	 */
	public void endElement( String uri, String localName, String qName )
			throws SAXException
	 {
		try
		 {
			if( m_skipDepth > 0 )
			 {
				// Only the skipped element's own end tag ends the skip; the end tags of its
				// descendants are dropped.
				if( m_depth == m_skipDepth )
				 {
					m_skipDepth = 0;
				 }
			 }
			else if( m_faultHandler != null )
			 {
				if( m_depth == ENTRY_DEPTH )
				 {
					// The Fault element itself ends: the fault is complete.
					SOAPFault fault = (SOAPFault)m_faultHandler.getObject();
					// Cleared before the throw so no later event reaches it; the finally block
					// still decrements the depth.
					m_faultHandler = null;
					throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_SOAPFAULTENCOUNTERED, fault );
				 }
				m_faultHandler.endElement( uri, localName, qName );
			 }
			else if( m_entryHandler != null )
			 {
				m_entryHandler.endElement( uri, localName, qName );
				// The entry element's end tag reaches its handler before endEntry ends the
				// document.
				if( m_depth == ENTRY_DEPTH )
				 {
					endEntry();
				 }
			 }
			else if( m_depth == SECTION_DEPTH )
			 {
				// Only Header and Body end at this depth. Clearing the section lets a Body follow
				// the Header, while m_bodyFound keeps out a second Body.
				m_section = SECTION_NONE;
			 }
		 }
		finally
		 {
			m_depth--;
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#characters
	 */
	public void characters( char[] ch, int start, int length )
			throws SAXException
	 {
		// Text outside the Header and Body children, such as white space between elements, is
		// dropped.
		ContentHandler target = getTarget();
		if( target != null && m_skipDepth == 0 )
		 {
			target.characters( ch, start, length );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#ignorableWhitespace
	 */
	public void ignorableWhitespace( char[] ch, int start, int length )
			throws SAXException
	 {
		ContentHandler target = getTarget();
		if( target != null && m_skipDepth == 0 )
		 {
			target.ignorableWhitespace( ch, start, length );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#processingInstruction
	 */
	public void processingInstruction( String piTarget, String data )
			throws SAXException
	 {
		ContentHandler target = getTarget();
		if( target != null && m_skipDepth == 0 )
		 {
			target.processingInstruction( piTarget, data );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#skippedEntity
	 */
	public void skippedEntity( String name )
			throws SAXException
	 {
		ContentHandler target = getTarget();
		if( target != null && m_skipDepth == 0 )
		 {
			target.skippedEntity( name );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#startPrefixMapping
	 */
	public void startPrefixMapping( String prefix, String uri )
			throws SAXException
	 {
		// Every mapping is recorded, also inside skipped elements, so endPrefixMapping always
		// finds the entry it removes.
		m_nsInScope.add( new PrefixNamespaceMapping( prefix, uri ) );
		// Mappings declared on a Header or Body child arrive before the child starts; they are
		// passed on together with the outer ones when its handler is chosen.
		ContentHandler target = getTarget();
		if( target != null && m_skipDepth == 0 )
		 {
			target.startPrefixMapping( prefix, uri );
		 }
	 }

	/**
	 * @see org.xml.sax.ContentHandler#endPrefixMapping
	 */
	public void endPrefixMapping( String prefix )
			throws SAXException
	 {
		// Normalised as in PrefixNamespaceMapping, so a null prefix matches the stored empty one.
		String key = ( prefix != null ) ? prefix : "";
		// Searching from the end removes the innermost binding of a redeclared prefix and leaves
		// the outer one in scope.
		for( int i = m_nsInScope.size() - 1; i >= 0; i-- )
		 {
			if( ( (PrefixNamespaceMapping)m_nsInScope.get( i ) ).getPrefix().equals( key ) )
			 {
				m_nsInScope.remove( i );
				break;
			 }
		 }
		ContentHandler target = getTarget();
		if( target != null && m_skipDepth == 0 )
		 {
			target.endPrefixMapping( prefix );
		 }
	 }

	/*
	 * Chooses the handler for a child of the Header or the Body.
	 */
	private void startEntry( String uri, String localName, String qName, Attributes atts )
			throws SAXException
	 {
		// A Fault is recognised only as a Body child; in the Header it goes to the header handler
		// like any other child.
		if( m_section == SECTION_BODY && isSOAPElement( uri, localName, "Fault" ) )
		 {
			// The fault handler reads only the children of Fault, so the Fault start tag is not
			// passed on. It needs the mappings in scope to resolve the faultcode prefix.
			m_faultHandler = new SOAPFaultContentHandler();
			startPrefixMappings( m_faultHandler );
			return;
		 }

		ContentHandler handler = null;
		if( m_section == SECTION_HEADER )
		 {
			if( m_headerHandler != null )
			 {
				handler = m_headerHandler.getContentHandler( uri, localName );
			 }
			if( handler == null )
			 {
				// The whole header, with everything inside it, is skipped up to its own end tag.
				m_skipDepth = m_depth;
				return;
			 }
		 }
		else
		 {
			if( m_bodyHandler != null )
			 {
				handler = m_bodyHandler.getContentHandler( uri, localName );
			 }
			if( handler == null )
			 {
				// Unlike a header, a Body child cannot be skipped.
				throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_FAILEDTORESOLVEELEMENT, new String[]
				 { localName, uri } );
			 }
			// For "ns1:getX" the prefix is "ns1"; an unprefixed name, or a colon at index 0, gives
			// an empty prefix.
			int colonPos = qName.indexOf( ':' );
			m_entryName = QNameFactory.createQName( uri, localName, ( colonPos > 0 ) ? qName.substring( 0, colonPos ) : "" );
		 }

		m_entryHandler = handler;
		// The locator is passed on only if the parser supplied one.
		if( m_locator != null )
		 {
			handler.setDocumentLocator( m_locator );
		 }
		// The order follows what a ContentHandler expects from a parser: startDocument, then the
		// mappings in scope, then the start tag.
		handler.startDocument();
		startPrefixMappings( handler );
		// The entry handlers get the qName alone: Castor 1.0 drops a qName given beside a localName
		// and then fails on any-typed content.
		handler.startElement( uri, "", qName, declare( uri, qName, atts ) );
	 }

	/*
	 * The attributes with the element's own prefix declared as an xmlns attribute, unless it is
	 * there: in any-typed content Castor 1.0 keeps only the declarations it reads as attributes, and
	 * writes no other when it writes the content out again.
	 */
	public static Attributes declare( String uri, String qName, Attributes atts )
	 {
		// For qName "m:op" and uri "urn:x" this adds xmlns:m="urn:x"; for "op" it adds
		// xmlns="urn:x". A null or empty uri, or a declaration already present, returns atts as
		// given.
		int colonPos = qName.indexOf( ':' );
		String name = ( colonPos > 0 ) ? "xmlns:" + qName.substring( 0, colonPos ) : "xmlns";
		if( uri == null || uri.length() == 0 || atts.getIndex( name ) >= 0 )
		 {
			return atts;
		 }
		AttributesImpl declared = new AttributesImpl( atts );
		declared.addAttribute( "", "", name, "CDATA", uri );
		return declared;
	 }

	/*
	 * Stores the object built from the Header or Body child that just ended.
	 */
	private void endEntry()
			throws SAXException
	 {
		ContentHandler handler = m_entryHandler;
		// Cleared first, so no later event reaches this handler even if endDocument or getObject
		// throws.
		m_entryHandler = null;
		handler.endDocument();
		if( m_section == SECTION_HEADER )
		 {
			// m_headerHandler is not null here: a header entry only gets a handler through it.
			m_response.addHeader( m_headerHandler.getObject( handler ) );
		 }
		else
		 {
			// With several Body children the last one is kept.
			m_response.setBody( m_bodyHandler.getObject( handler ) );
			// m_entryName was set when this Body child started.
			m_response.setBodyRootElemName( m_entryName );
		 }
	 }

	/*
	 * Passes the namespace mappings in scope to a handler, once per prefix with its innermost
	 * URI.
	 */
	private void startPrefixMappings( ContentHandler handler )
			throws SAXException
	 {
		// Removing before putting moves a redeclared prefix to its innermost position: a=u1, b=u2,
		// a=u3 in scope gives b=u2, then a=u3.
		Map mappings = new LinkedHashMap();
		for( int i = 0; i < m_nsInScope.size(); i++ )
		 {
			PrefixNamespaceMapping mapping = (PrefixNamespaceMapping)m_nsInScope.get( i );
			mappings.remove( mapping.getPrefix() );
			mappings.put( mapping.getPrefix(), mapping.getURI() );
		 }
		for( Iterator it = mappings.entrySet().iterator(); it.hasNext(); )
		 {
			Map.Entry entry = (Map.Entry)it.next();
			handler.startPrefixMapping( (String)entry.getKey(), (String)entry.getValue() );
		 }
	 }

	private ContentHandler getTarget()
	 {
		// While a Fault is being read, it takes precedence over any entry handler.
		if( m_faultHandler != null )
		 {
			return( m_faultHandler );
		 }
		return( m_entryHandler );
	 }

	private static boolean isSOAPElement( String uri, String localName, String name )
	 {
		// Matched by namespace URI and local name only; the prefix used in the document does not
		// matter.
		return( SOAPMessage.SOAP_NAMESPACE_URI.equals( uri ) && name.equals( localName ) );
	 }
 }
