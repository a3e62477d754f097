package com.norbevia.portal.xml.stream;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.util.StreamReaderDelegate;

/**
 * A view of the current element's subtree: it starts on the element's start tag and reports
 * END_DOCUMENT after the element's end tag, leaving the underlying reader on that end tag.
 */
public class IsolatedXMLStreamReader extends StreamReaderDelegate {
	/** Open elements of the subtree; 0 once the element's end tag has been reached. */
	private int m_depth = 1;
	/**
	 * Set once END_DOCUMENT has been reported. After that, next throws and the is* methods answer
	 * false.
	 */
	private boolean m_ended;

	/** @throws IllegalStateException if the reader is not on a start tag */
	public IsolatedXMLStreamReader(XMLStreamReader reader) {
		super(reader);
		if (reader.getEventType() != XMLStreamConstants.START_ELEMENT) {
			throw new IllegalStateException("The reader is not on a start tag");
		}
	}

	public int next() throws XMLStreamException {
		if (m_ended) {
			throw new IllegalStateException("END_DOCUMENT was already reported");
		}
		// Depth 0 was reached on the previous call, at the element's end tag. END_DOCUMENT is
		// reported without advancing, so the underlying reader stays on that end tag.
		if (m_depth == 0) {
			m_ended = true;
			return END_DOCUMENT;
		}
		int event = super.next();
		if (event == START_ELEMENT) {
			m_depth++;
		} else if (event == END_ELEMENT) {
			m_depth--;
		}
		return event;
	}

	public int nextTag() throws XMLStreamException {
		int event = next();
		// Goes through this next() so the depth stays counted; the delegate's nextTag would move
		// the underlying reader directly.
		while ((event == CHARACTERS && isWhiteSpace()) || (event == CDATA && isWhiteSpace())
				|| event == SPACE || event == PROCESSING_INSTRUCTION || event == COMMENT) {
			event = next();
		}
		if (event != START_ELEMENT && event != END_ELEMENT) {
			throw new XMLStreamException("Expected a start or end tag", getLocation());
		}
		return event;
	}

	public String getElementText() throws XMLStreamException {
		if (m_ended) {
			throw new XMLStreamException("No element text at END_DOCUMENT");
		}
		String text = super.getElementText();
		// The underlying getElementText moves from the start tag to its end tag without passing
		// through next(), so the start counted earlier is closed here.
		m_depth--;
		return text;
	}

	public boolean hasNext() throws XMLStreamException {
		return !m_ended;
	}

	public int getEventType() {
		// Still END_DOCUMENT after the end, although the underlying reader sits on the end tag.
		return m_ended ? END_DOCUMENT : super.getEventType();
	}

	public boolean isStartElement() {
		return !m_ended && super.isStartElement();
	}

	public boolean isEndElement() {
		return !m_ended && super.isEndElement();
	}

	public boolean isCharacters() {
		return !m_ended && super.isCharacters();
	}

	public boolean isWhiteSpace() {
		return !m_ended && super.isWhiteSpace();
	}
}
