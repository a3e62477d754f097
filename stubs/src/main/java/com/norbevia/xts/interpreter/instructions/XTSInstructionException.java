/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

import com.norbevia.xts.XTSException;

/** An instruction failed; key and args are a message key and its substitutions. */
public class XTSInstructionException extends XTSException {

	public XTSInstructionException(String key) {
		super(key);
	}

	public XTSInstructionException(String key, Object[] args) {
		super(key, args);
	}

	public XTSInstructionException(String key, Throwable cause) {
		super(key, cause);
	}

	public XTSInstructionException(String key, Object[] args, Throwable cause) {
		super(key, args, cause);
	}
}
