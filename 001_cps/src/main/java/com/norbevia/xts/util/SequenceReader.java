/*
 * Hands out the first reader's characters until it returns -1, then closes it and sends each later
 * read to the second reader.
 */
package com.norbevia.xts.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads the first reader to its end, then the second.
 */
public class SequenceReader extends Reader {
	private Reader m_first;
	private final Reader m_second;

	public SequenceReader(Reader first, Reader second) {
		m_first = first;
		m_second = second;
	}

	public int read(char[] cbuf, int off, int len) throws IOException {
		if (m_first != null) {
			int n = m_first.read(cbuf, off, len);
			if (n != -1) {
				return n;
			}
			m_first.close();
			// Dropping the reference keeps the first reader from being read or closed again.
			m_first = null;
		}
		return m_second.read(cbuf, off, len);
	}

	public void close() throws IOException {
		if (m_first != null) {
			m_first.close();
		}
		m_second.close();
	}
}
