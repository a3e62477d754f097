package com.norbevia.xts.ext;

import com.norbevia.cps.common.utils.EncodingUtils;

/**
 * Base64 encoding of binary data.
 */
public final class base64 {
	private base64() {
	}

	/** @param flags 0, the only variant: the standard alphabet, '=' padding, no line breaks */
	public static String encode(int flags, byte[] data) {
		// Any flags value other than 0 is rejected, never silently encoded with the standard
		// variant.
		if (flags != 0) {
			throw new IllegalArgumentException("Unsupported Base64 flags: " + flags);
		}
		return EncodingUtils.base64encode(data, true);
	}
}
