/*
 * Pulls characters from the reader into a char buffer, encodes them into a byte buffer with an
 * encoder that replaces bad input, and hands out bytes from that buffer. Between calls both
 * buffers stay in read mode. read refills the byte buffer only once it is empty, and fill reads
 * more characters only when none are left or just a lone high surrogate is left. After the reader
 * ends, the encoder is told so and then flushed, and only after that does read return -1.
 */
package com.norbevia.xts.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * The characters of a reader as bytes in the given encoding.
 */
public class ReaderInputStream extends InputStream {
	private final Reader m_reader;
	private final CharsetEncoder m_encoder;
	private final CharBuffer m_chars = CharBuffer.allocate(4096);
	private final ByteBuffer m_bytes = ByteBuffer.allocate(8192);
	private boolean m_endOfInput;
	private boolean m_flushed;

	/** @throws java.nio.charset.UnsupportedCharsetException if the encoding is unknown */
	public ReaderInputStream(Reader reader, String encoding) {
		m_reader = reader;
		m_encoder = Charset.forName(encoding).newEncoder()
				.onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		// Flipping the new buffers leaves them empty in read mode (limit 0), which is the state
		// read and fill expect, so the first read triggers a fill.
		m_chars.flip();
		m_bytes.flip();
	}

	public int read() throws IOException {
		byte[] one = new byte[1];
		// The mask turns a byte 0xFF into 255 instead of -1, so -1 still means only end of stream.
		return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		// A fill can yield no bytes, for instance when it only meets the end of the reader, so
		// this loops until bytes arrive or the flush is done.
		while (!m_bytes.hasRemaining()) {
			if (m_flushed) {
				return -1;
			}
			fill();
		}
		int n = Math.min(len, m_bytes.remaining());
		m_bytes.get(b, off, n);
		return n;
	}

	/** Encodes more characters into the empty byte buffer. */
	private void fill() throws IOException {
		m_bytes.clear();
		// A lone high surrogate can't be encoded without its low half, so more characters are read
		// to complete the pair.
		if (!m_endOfInput && (!m_chars.hasRemaining() || (m_chars.remaining() == 1
				&& Character.isHighSurrogate(m_chars.get(m_chars.position()))))) {
			// compact keeps unread characters at the front and switches to write mode, and the
			// flip below returns to read mode.
			m_chars.compact();
			int n = m_reader.read(m_chars.array(), m_chars.position(), m_chars.remaining());
			if (n != -1) {
				m_chars.position(m_chars.position() + n);
			}
			m_chars.flip();
			m_endOfInput = n == -1;
		}
		CoderResult result = m_encoder.encode(m_chars, m_bytes, m_endOfInput);
		if (m_endOfInput && result.isUnderflow()) {
			// Flush comes only after encode has underflowed at end of input; if it overflows,
			// m_flushed stays false and the next fill encodes and flushes again.
			m_flushed = m_encoder.flush(m_bytes).isUnderflow();
		}
		m_bytes.flip();
	}

	public void close() throws IOException {
		m_reader.close();
	}
}
