/*
 * Builds StAX readers and writers from one shared input factory and one shared output factory,
 * locking the factory for each creation. The static block sets the reader properties once at class
 * load, before any method can use the factory, so every reader handed out here gets the same
 * settings.
 */
package com.norbevia.portal.xml.stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Creates StAX readers and writers from shared factories. Readers resolve no external entities
 * and no DTD; writers are not namespace-repairing, so callers declare their namespaces.
 */
public final class XMLStreamFactory {
	private static final XMLInputFactory s_inputFactory = XMLInputFactory.newInstance();
	private static final XMLOutputFactory s_outputFactory = XMLOutputFactory.newInstance();

	static {
		// Setting these properties on the factory, not on each reader, means no caller can obtain
		// a reader from this class that resolves external entities or processes a DTD.
		s_inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		s_inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
	}

	private XMLStreamFactory() {
	}

	public static XMLStreamReader createXMLStreamReader(Reader in) throws XMLStreamException {
		// The lock lets threads share one factory, since StAX does not promise that factories are
		// thread-safe.
		synchronized (s_inputFactory) {
			return s_inputFactory.createXMLStreamReader(in);
		}
	}

	public static XMLStreamReader createXMLStreamReader(InputStream in, String encoding) throws XMLStreamException {
		synchronized (s_inputFactory) {
			return s_inputFactory.createXMLStreamReader(in, encoding);
		}
	}

	public static XMLStreamWriter createXMLStreamWriter(Writer out) throws XMLStreamException {
		synchronized (s_outputFactory) {
			return s_outputFactory.createXMLStreamWriter(out);
		}
	}

	/** Writes UTF-8. */
	public static XMLStreamWriter createXMLStreamWriter(OutputStream out) throws XMLStreamException {
		synchronized (s_outputFactory) {
			// The encoding is named explicitly, so the output is UTF-8 whatever the platform's
			// default charset is.
			return s_outputFactory.createXMLStreamWriter(out, "UTF-8");
		}
	}
}
