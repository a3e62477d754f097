/* Stand-in for the i18n library's bidirectional text helper (a host library that can't be had here): only the members this project calls. */
package com.norbevia.i18n.util;

import java.util.Arrays;
import java.util.List;

public class Bidi {
	private static final char LRE = '\u202A';
	private static final char RLE = '\u202B';
	private static final char PDF = '\u202C';

	/** Languages written right to left. */
	private static final List RTL_LANGUAGES = Arrays.asList(new String[] {
		"ar", "dv", "fa", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi" });

	/** True when the locale's language ("ar", "he_IL", "fa-IR" ...) is written right to left. */
	public static boolean isLocaleRTL(String locale) {
		if (locale == null) {
			return false;
		}
		String language = locale.split("[_-]", 2)[0].toLowerCase();
		return RTL_LANGUAGES.contains(language);
	}

	/**
	 * Wraps the text in Unicode embedding marks (LRE or RLE, then PDF) for the base text direction:
	 * "ltr", "rtl", or anything else (e.g. "auto") for the direction of the text's first strong
	 * character, the locale's direction when it has none.
	 */
	public static String enforceBTD(String text, String dir, String locale) {
		if (text == null || text.length() == 0) {
			return text;
		}
		boolean rtl;
		if ("rtl".equalsIgnoreCase(dir)) {
			rtl = true;
		} else if ("ltr".equalsIgnoreCase(dir)) {
			rtl = false;
		} else {
			int fallback = isLocaleRTL(locale) ? java.text.Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT
					: java.text.Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT;
			rtl = !new java.text.Bidi(text, fallback).baseIsLeftToRight();
		}
		return (rtl ? RLE : LRE) + text + PDF;
	}
}
