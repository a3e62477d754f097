package com.norbevia.portal.xml.stream;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * A reader that passes everything through and records, as XML text, the first element with the
 * given root name that it moves over (from its start tag to its end tag, both included). The
 * recorded root declares every namespace the text uses, so the text stands on its own.
 */
public class XMLStreamReaderRecorder extends StreamReaderDelegate {
	private final String m_rootName;
	/**
	 * Grows until the root ends and is never cleared; one recorder records one element.
	 */
	private final StringBuffer m_recorded = new StringBuffer();
	/** Namespace bindings declared in the recorded text, one map per open recorded element. */
	private final LinkedList m_scopes = new LinkedList();
	private boolean m_started;

	public XMLStreamReaderRecorder(String rootName, XMLStreamReader reader) {
		super(reader);
		m_rootName = rootName;
		// Records the current event, so a reader already on the root's start tag is not missed;
		// the first next() would move past it.
		record();
	}

	/** The text recorded so far: the whole root element once the reader has reached its end tag. */
	public String getRecordedString() {
		return m_recorded.toString();
	}

	public int next() throws XMLStreamException {
		int event = super.next();
		record();
		return event;
	}

	public int nextTag() throws XMLStreamException {
		// Goes through this next() so the skipped events are recorded too; the delegate's nextTag
		// would bypass the recorder.
		int event = next();
		while ((event == CHARACTERS && isWhiteSpace()) || (event == CDATA && isWhiteSpace())
				|| event == SPACE || event == PROCESSING_INSTRUCTION || event == COMMENT) {
			event = next();
		}
		if (event != START_ELEMENT && event != END_ELEMENT) {
			throw new XMLStreamException("Expected a start or end tag", getLocation());
		}
		return event;
	}

	/** Reads the text through next(), so that the text and the end tag are recorded too. */
	public String getElementText() throws XMLStreamException {
		if (getEventType() != START_ELEMENT) {
			throw new XMLStreamException("The reader is not on a start tag", getLocation());
		}
		StringBuffer text = new StringBuffer();
		for (int event = next(); event != END_ELEMENT; event = next()) {
			if (event == CHARACTERS || event == CDATA || event == SPACE || event == ENTITY_REFERENCE) {
				text.append(getText());
			} else if (event != PROCESSING_INSTRUCTION && event != COMMENT) {
				throw new XMLStreamException("Element text holds a tag or ends early", getLocation());
			}
		}
		return text.toString();
	}

	private void record() {
		int event = getEventType();
		// An empty scope list means outside the root. m_started keeps a later element with the
		// root name from starting a second recording.
		if (m_scopes.isEmpty()) {
			if (m_started || event != START_ELEMENT || !m_rootName.equals(getLocalName())) {
				return;
			}
			m_started = true;
		}
		switch (event) {
		case START_ELEMENT:
			recordStartElement();
			break;
		case END_ELEMENT:
			m_recorded.append("</").append(qname(getPrefix(), getLocalName())).append('>');
			// Popping the root's scope at its end tag stops the recording.
			m_scopes.removeFirst();
			break;
		case CHARACTERS:
		case SPACE:
		case CDATA:
			// CDATA is recorded as escaped text, which parses back to the same characters.
			EncodingUtils.xmlEncode(getText(), m_recorded);
			break;
		case COMMENT:
			m_recorded.append("<!--").append(getText()).append("-->");
			break;
		// Processing instructions and entity references leave no text.
		default:
			break;
		}
	}

	private void recordStartElement() {
		Map declared = new HashMap();
		m_recorded.append('<').append(qname(getPrefix(), getLocalName()));
		// Asks the underlying reader, which is on the same event.
		for (Iterator it = StaxUtils.namespacesUsed(getParent()).entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String prefix = (String) entry.getKey();
			String uri = (String) entry.getValue();
			// Declared only where the recorded text does not already bind the prefix to this URI.
			// The root thus declares every binding it uses, including those from ancestors outside
			// the recording.
			if (!uri.equals(lookup(prefix))) {
				declared.put(prefix, uri);
				m_recorded.append(prefix.length() == 0 ? " xmlns" : " xmlns:" + prefix);
				appendValue(uri);
			}
		}
		for (int i = 0; i < getAttributeCount(); i++) {
			// The attribute prefixes are bound by the declarations written just before.
			m_recorded.append(' ').append(qname(getAttributePrefix(i), getAttributeLocalName(i)));
			appendValue(getAttributeValue(i));
		}
		m_recorded.append('>');
		m_scopes.addFirst(declared);
	}

	/** The URI bound to the prefix in the recorded text so far ("" when unbound). */
	private String lookup(String prefix) {
		// Innermost scope first (addFirst), so the nearest declaration wins.
		for (Iterator it = m_scopes.iterator(); it.hasNext();) {
			String uri = (String) ((Map) it.next()).get(prefix);
			if (uri != null) {
				return uri;
			}
		}
		return "";
	}

	private void appendValue(String value) {
		m_recorded.append("=\"");
		EncodingUtils.xmlEncode(value, m_recorded);
		m_recorded.append('"');
	}

	private static String qname(String prefix, String localName) {
		return prefix == null || prefix.length() == 0 ? localName : prefix + ':' + localName;
	}
}
