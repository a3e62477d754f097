/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The text of an instruction result. */
public class XTSSource {

	private final Reader m_reader;

	public XTSSource(Reader reader) {
		m_reader = reader;
	}

	/** Over UTF-8 bytes. */
	public XTSSource(InputStream in) {
		this(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	public Reader getReader() {
		return m_reader;
	}
}
