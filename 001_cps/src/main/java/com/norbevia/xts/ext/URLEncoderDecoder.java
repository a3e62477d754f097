package com.norbevia.xts.ext;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.io.UnsupportedEncodingException;

/**
 * URL encoding (application/x-www-form-urlencoded) in a given character encoding.
 */
public final class URLEncoderDecoder {
	private URLEncoderDecoder() {
	}

	/** @param spaceAsPercent20 true to write a space as %20, false as '+' */
	public static String encode(String text, String encoding, boolean spaceAsPercent20) throws UnsupportedEncodingException {
		// The encoding picks the bytes: "é" becomes %C3%A9 in UTF-8 and %E9 in ISO-8859-1.
		return EncodingUtils.urlEncode(text, encoding, spaceAsPercent20);
	}

	public static String decode(String text, String encoding) throws UnsupportedEncodingException {
		return EncodingUtils.urlDecode(text, encoding);
	}
}
