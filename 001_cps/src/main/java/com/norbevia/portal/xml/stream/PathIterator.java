package com.norbevia.portal.xml.stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Walks a reader forward and stops on each start tag whose path matches one of the given paths.
 * A path such as "/a/b/c" names c inside b inside a by local names, where a is the element the
 * reader is on when the iterator is made, or else the next element opened (the document root for
 * a new reader). The walk ends with that element.
 */
public class PathIterator {
	private final XMLStreamReader m_reader;
	/**
	 * Each path is split on "/" with empty names dropped, so "/a/b" and "a/b" are the same path.
	 */
	private final String[][] m_paths;
	/** Local names of the open elements, outermost first. */
	private final List m_open = new ArrayList();
	private boolean m_checkCurrent;
	private boolean m_done;

	public PathIterator(XMLStreamReader reader, String[] paths) {
		m_reader = reader;
		m_paths = new String[paths.length][];
		for (int i = 0; i < paths.length; i++) {
			StringTokenizer names = new StringTokenizer(paths[i], "/");
			m_paths[i] = new String[names.countTokens()];
			for (int j = 0; names.hasMoreTokens(); j++) {
				m_paths[i][j] = names.nextToken();
			}
		}
		// Off a start tag, m_open starts empty and the next element opened becomes the path's
		// first name.
		if (reader.getEventType() == XMLStreamConstants.START_ELEMENT) {
			m_open.add(reader.getLocalName());
			m_checkCurrent = true;
		}
	}

	/**
	 * Moves to the next start tag that matches a path (the current one first, on the first call).
	 * @return the index of the matching path, or -1 once the walk has ended
	 */
	public int moveToNextPath() throws XMLStreamException {
		if (m_checkCurrent) {
			m_checkCurrent = false;
			int index = match();
			if (index != -1) {
				return index;
			}
		}
		// m_done is set when the outermost element closes, so the walk never reads past it.
		while (!m_done && m_reader.hasNext()) {
			int event = m_reader.next();
			if (event == XMLStreamConstants.START_ELEMENT) {
				m_open.add(m_reader.getLocalName());
				int index = match();
				if (index != -1) {
					return index;
				}
			} else if (event == XMLStreamConstants.END_ELEMENT) {
				close();
			}
		}
		m_done = true;
		return -1;
	}

	/** Reads the text of the matched element; the reader ends on its end tag. */
	public String getElementText() throws XMLStreamException {
		String text = m_reader.getElementText();
		// The reader's getElementText reaches the end tag without coming through this loop, so the
		// matched element is popped here.
		close();
		return text;
	}

	public String getAttributeValue(String namespaceURI, String localName) {
		return m_reader.getAttributeValue(namespaceURI, localName);
	}

	private void close() {
		if (!m_open.isEmpty()) {
			m_open.remove(m_open.size() - 1);
		}
		// The stack empties when the outermost element ends, which ends the walk.
		if (m_open.isEmpty()) {
			m_done = true;
		}
	}

	private int match() {
		for (int i = 0; i < m_paths.length; i++) {
			// The whole open stack must equal the path, so "/a/b" matches b directly inside a,
			// never a b inside a/x.
			if (m_open.equals(Arrays.asList(m_paths[i]))) {
				return i;
			}
		}
		return -1;
	}
}
