package com.norbevia.portal.xml.stream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * An object that reads itself from, and writes itself to, a StAX stream.
 */
public interface IXMLSerializable {
	/** Reads the object from the reader (e.g. an IsolatedXMLStreamReader over its element). */
	void read(XMLStreamReader reader) throws XMLStreamException;

	/**
	 * Writes the object to the writer; the counterpart of read.
	 */
	void write(XMLStreamWriter writer) throws XMLStreamException;
}
