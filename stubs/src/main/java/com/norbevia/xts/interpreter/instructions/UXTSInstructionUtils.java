/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Map;

public class UXTSInstructionUtils {

	private UXTSInstructionUtils() {
	}

	/** The first value of the parameter name (parameters map to String[]), or null. */
	public static String getParameter(String name, Map params) {
		String[] values = (String[]) params.get(name);
		return values == null || values.length == 0 ? null : values[0];
	}

	/** Reads reader to its end, appends the text to buffer and returns a new reader over that text. */
	public static Reader copyReader(Reader reader, StringBuffer buffer) throws IOException {
		StringBuffer text = new StringBuffer();
		char[] buf = new char[4096];
		int len;
		while ((len = reader.read(buf)) != -1)
			text.append(buf, 0, len);
		buffer.append(text);
		return new StringReader(text.toString());
	}
}
