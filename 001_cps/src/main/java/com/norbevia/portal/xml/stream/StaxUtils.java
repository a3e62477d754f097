package com.norbevia.portal.xml.stream;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Static moves and copies over StAX readers. Element names are compared by local name only.
 * A move that fails leaves the reader where its search stopped (see each method).
 */
public final class StaxUtils implements XMLStreamConstants {
	private StaxUtils() {
	}

	/**
	 * Moves forward (never staying on the current event) to the next start tag with the given
	 * name, at any depth.
	 * @return true with the reader on that start tag; false with the reader at the end of the document
	 */
	public static boolean moveToElement(String localName, XMLStreamReader reader) throws XMLStreamException {
		while (reader.hasNext()) {
			// next() comes before the check, so a reader already on a matching start tag moves
			// past it.
			if (reader.next() == START_ELEMENT && localName.equals(reader.getLocalName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves forward to the start tag named by a path such as "/a/b/c": c inside b inside a, where a
	 * is the current element when the reader is on a start tag, otherwise the next element opened
	 * (the document root for a new reader). Same matching as PathIterator.
	 * @return true with the reader on that start tag; false once the element a has ended
	 */
	public static boolean moveToElementWithPath(String path, XMLStreamReader reader) throws XMLStreamException {
		// Index 0 is the only path given.
		return new PathIterator(reader, new String[] { path }).moveToNextPath() == 0;
	}

	/**
	 * Moves to the next child start tag with the given name inside the enclosing element: the
	 * current element when the reader is on a start tag, its parent when it is on an end tag (so
	 * from the end tag of one child the search goes on among the following siblings).
	 * @return true with the reader on that child's start tag; false with the reader on the
	 *         enclosing element's end tag (or at the end of the document)
	 */
	public static boolean moveToChildElement(String localName, XMLStreamReader reader) throws XMLStreamException {
		// Counts elements opened since the start, so depth 0 means a direct child of the enclosing
		// element. From a start tag the first next() enters it; from an end tag the next events
		// are siblings and then the parent's end.
		int depth = 0;
		while (reader.hasNext()) {
			int event = reader.next();
			if (event == START_ELEMENT) {
				if (depth == 0 && localName.equals(reader.getLocalName())) {
					return true;
				}
				// A child without the name raises the depth, so its descendants are skipped.
				depth++;
			} else if (event == END_ELEMENT) {
				// An end tag at depth 0 belongs to the enclosing element.
				if (depth == 0) {
					return false;
				}
				depth--;
			}
		}
		return false;
	}

	/**
	 * Moves to the end tag with the given name; stays put when the reader is already on it.
	 * @return true with the reader on that end tag; false at the end of the document
	 */
	public static boolean moveToEndElement(String localName, XMLStreamReader reader) throws XMLStreamException {
		if (reader.getEventType() == END_ELEMENT && localName.equals(reader.getLocalName())) {
			return true;
		}
		while (reader.hasNext()) {
			// The first end tag with this name is taken; for nested elements of the same name that
			// is the innermost one.
			if (reader.next() == END_ELEMENT && localName.equals(reader.getLocalName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves forward (never staying on the current event) to the next start tag, whatever its name
	 * and depth.
	 * @return true with the reader on it; false at the end of the document
	 */
	public static boolean moveToNextElement(XMLStreamReader reader) throws XMLStreamException {
		while (reader.hasNext()) {
			if (reader.next() == START_ELEMENT) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Skips the current element: from its start tag the reader goes to its matching end tag, so the
	 * caller's next next() reaches what follows it (the next sibling or the parent's end tag).
	 * Does nothing when the reader is not on a start tag.
	 */
	public static void moveToNextSibling(XMLStreamReader reader) throws XMLStreamException {
		if (reader.getEventType() != START_ELEMENT) {
			return;
		}
		// Depth 1 is the current element; the loop stops on its own end tag.
		int depth = 1;
		while (depth > 0 && reader.hasNext()) {
			int event = reader.next();
			if (event == START_ELEMENT) {
				depth++;
			} else if (event == END_ELEMENT) {
				depth--;
			}
		}
	}

	/**
	 * Writes the content of the current element (the document root for a reader not yet on a start
	 * tag), without the element's own tags. The reader ends on the element's end tag.
	 */
	public static void copyChildren(XMLStreamReader reader, XMLStreamWriter writer) throws XMLStreamException {
		if (!toStartElement(reader)) {
			return;
		}
		copyContent(reader, writer, false);
	}

	/**
	 * Writes the current element (the document root for a reader not yet on a start tag) with its
	 * content, then flushes the writer. The reader ends on the element's end tag.
	 */
	public static void copyCurrentElement(XMLStreamReader reader, XMLStreamWriter writer) throws XMLStreamException {
		if (toStartElement(reader)) {
			writeStartElement(reader, writer);
			copyContent(reader, writer, true);
		}
		// The writer is flushed even when no element was left to copy.
		writer.flush();
	}

	private static boolean toStartElement(XMLStreamReader reader) throws XMLStreamException {
		// Skips the prolog (declaration, comments, DTD) before the root.
		while (reader.getEventType() != START_ELEMENT) {
			if (!reader.hasNext()) {
				return false;
			}
			reader.next();
		}
		return true;
	}

	/** From a start tag, copies events up to its end tag (written only if withEnd). */
	private static void copyContent(XMLStreamReader reader, XMLStreamWriter writer, boolean withEnd) throws XMLStreamException {
		// Depth 1 is the element being copied. The end tag that brings it to 0 is that element's
		// own.
		int depth = 1;
		while (reader.hasNext()) {
			int event = reader.next();
			switch (event) {
			case START_ELEMENT:
				depth++;
				writeStartElement(reader, writer);
				break;
			case END_ELEMENT:
				if (--depth == 0) {
					// The own end tag is written only when its start tag was written, so the
					// writer's tags stay balanced.
					if (withEnd) {
						writer.writeEndElement();
					}
					return;
				}
				writer.writeEndElement();
				break;
			case CHARACTERS:
			case SPACE:
				// Writes straight from the reader's buffer, which per StAX is valid only until the
				// next next().
				writer.writeCharacters(reader.getTextCharacters(), reader.getTextStart(), reader.getTextLength());
				break;
			case CDATA:
				writer.writeCData(reader.getText());
				break;
			case COMMENT:
				writer.writeComment(reader.getText());
				break;
			case PROCESSING_INSTRUCTION:
				writer.writeProcessingInstruction(reader.getPITarget(), reader.getPIData());
				break;
			case ENTITY_REFERENCE:
				writer.writeEntityRef(reader.getLocalName());
				break;
			// Events such as DTD or START_DOCUMENT are not copied.
			default:
				break;
			}
		}
	}

	/**
	 * Writes the reader's start tag with its attributes, declaring each namespace it uses that the
	 * writer does not have in scope (e.g. one declared on an ancestor that was not copied).
	 */
	private static void writeStartElement(XMLStreamReader reader, XMLStreamWriter writer) throws XMLStreamException {
		// The writer's context is read before the start tag, i.e. in the parent's scope.
		NamespaceContext scope = writer.getNamespaceContext();
		// Only prefixes whose URI differs from the writer's scope, so a binding already declared
		// by a copied ancestor is not repeated.
		Map declarations = new LinkedHashMap();
		for (Iterator it = namespacesUsed(reader).entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String prefix = (String) entry.getKey();
			// null and "" both mean unbound. A prefix used with no namespace then needs no
			// declaration unless the scope binds it.
			if (!entry.getValue().equals(nz(scope.getNamespaceURI(prefix)))) {
				declarations.put(prefix, entry.getValue());
			}
		}
		String uri = nz(reader.getNamespaceURI());
		// A no-namespace element under a default namespace in scope gets "" -> "" in declarations,
		// so xmlns="" is written to undeclare it.
		if (uri.length() == 0) {
			writer.writeStartElement(reader.getLocalName());
		} else {
			writer.writeStartElement(nz(reader.getPrefix()), reader.getLocalName(), uri);
		}
		// The writer is not repairing, so every binding must be written here, right after the
		// start tag and before the attributes.
		for (Iterator it = declarations.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (((String) entry.getKey()).length() == 0) {
				writer.writeDefaultNamespace((String) entry.getValue());
			} else {
				writer.writeNamespace((String) entry.getKey(), (String) entry.getValue());
			}
		}
		for (int i = 0; i < reader.getAttributeCount(); i++) {
			String ns = nz(reader.getAttributeNamespace(i));
			if (ns.length() == 0) {
				writer.writeAttribute(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
			} else {
				writer.writeAttribute(nz(reader.getAttributePrefix(i)), ns, reader.getAttributeLocalName(i), reader.getAttributeValue(i));
			}
		}
	}

	/**
	 * The prefix to URI bindings a copy of the current start tag needs: the tag's own declarations,
	 * then the prefixes of its name, of its attributes and of an xsi:type value ("" stands for the
	 * default namespace and for no namespace).
	 */
	static Map namespacesUsed(XMLStreamReader reader) {
		// Keeps insertion order. The tag's own declarations go in first, and use() never replaces
		// them.
		Map used = new LinkedHashMap();
		for (int i = 0; i < reader.getNamespaceCount(); i++) {
			used.put(nz(reader.getNamespacePrefix(i)), nz(reader.getNamespaceURI(i)));
		}
		use(used, reader.getPrefix(), reader.getNamespaceURI());
		for (int i = 0; i < reader.getAttributeCount(); i++) {
			String prefix = reader.getAttributePrefix(i);
			String ns = reader.getAttributeNamespace(i);
			if (prefix != null && prefix.length() > 0) {
				use(used, prefix, ns);
			}
			// An xsi:type value such as "tns:Order" uses a prefix inside text; without its
			// binding, the copy would leave tns unbound.
			if (XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI.equals(ns) && "type".equals(reader.getAttributeLocalName(i))) {
				String value = reader.getAttributeValue(i);
				int colon = value.indexOf(':');
				// A value without a prefix ("Order") or starting with ':' adds nothing.
				if (colon > 0) {
					String valuePrefix = value.substring(0, colon);
					// Resolved in the reader's scope at this tag, which includes ancestors'
					// declarations.
					String valueNs = reader.getNamespaceURI(valuePrefix);
					if (valueNs != null) {
						use(used, valuePrefix, valueNs);
					}
				}
			}
		}
		// The xml prefix is bound by XML itself and is never declared.
		used.remove(XMLConstants.XML_NS_PREFIX);
		return used;
	}

	private static void use(Map used, String prefix, String ns) {
		prefix = nz(prefix);
		// The first binding found for a prefix wins.
		if (!used.containsKey(prefix)) {
			used.put(prefix, nz(ns));
		}
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}
}
