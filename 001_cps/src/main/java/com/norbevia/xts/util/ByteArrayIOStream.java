package com.norbevia.xts.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A byte buffer written as an output stream and then read back as an input stream.
 */
public class ByteArrayIOStream extends ByteArrayOutputStream {
	/** An input stream over the bytes written so far, without copying them. */
	public synchronized InputStream convert() {
		// Reads buf in place rather than a copy, so a reset and new writes overwrite bytes this
		// stream has not yet read.
		return new ByteArrayInputStream(buf, 0, count);
	}
}
