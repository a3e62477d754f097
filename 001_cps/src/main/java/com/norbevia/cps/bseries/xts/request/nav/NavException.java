/*
 * Exception carrying a message key with optional arguments and cause; all four constructors pass
 * them unchanged to XTSException.
 */
package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.xts.XTSException;

public class NavException extends XTSException {

	public NavException(String key) {
		super(key);
	}

	public NavException(String key, Object[] args) {
		super(key, args);
	}

	public NavException(String key, Throwable t) {
		super(key, t);
	}

	public NavException(String key, Object[] args, Throwable t) {
		super(key, args, t);
	}

}
