package com.norbevia.portal.utils;

public final class StringUtils {

	private StringUtils() {
	}

	/** Replaces every occurrence of the literal macro text in src with value. */
	public static String replaceMacro(String src, String macro, String value) {
		// The macro is matched literally, not as a regular expression. An empty macro puts value
		// between every character.
		return src.replace(macro, value);
	}
}
