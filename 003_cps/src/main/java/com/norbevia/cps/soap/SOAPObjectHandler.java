package com.norbevia.cps.soap;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.QName;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * The SOAPObjectHandler interface is implemented by classes that serialize
 * java objects to a Writer and provide a SAX ContentHandler to create java
 * objects from SOAP elements.
 * 
 * @see com.norbevia.cps.soap.SOAPConnection
 * @see com.norbevia.cps.soap.helpers.SOAPObjectHandlerImpl
 */
public interface SOAPObjectHandler
 {
	/**
	 * Writes an object to the Writer when it is serialized (as a SOAP header or
	 * body).
	 * 
	 * @param object
	 *            that you wish to serialize as a SOAP element
	 * @param os
	 *            writer to write to
	 * @param serializeasName
	 *            the name of the element to serialize the object as
	 */
	void serialize( Object object, Writer os, QName serializeasName ) throws IOException;

	/**
	 * Writes an object to the Writer when it is serialized (as a SOAP header or
	 * body) without an element name.
	 * 
	 * @param object
	 *            that you wish to serialize
	 * @param os
	 *            writer to write to
	 */
	void serialize( Object object, Writer os ) throws IOException;

	/**
	 * Gets the content handler for a SOAP element. The uri and localName match
	 * the Object being parsed.
	 * 
	 * @param uri
	 *            the SOAP element namespace
	 * @param localName
	 *            the SOAP element name
	 * @return content handler for the SOAP element.
	 */
	ContentHandler getContentHandler( String uri, String localName ) throws SAXException;

	/**
	 * Gets the object being constructed by the content handler.
	 * 
	 * @param grandChildDeserializer
	 *            the ContentHandler that is parsing the object
	 * @return Object that is parsed by the ContentHandler
	 */
	Object getObject( ContentHandler grandChildDeserializer );
 }
