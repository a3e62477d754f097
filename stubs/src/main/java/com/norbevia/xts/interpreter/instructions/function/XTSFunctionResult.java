/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions.function;

import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSSource;

import java.io.StringReader;

/** A function's result text. */
public class XTSFunctionResult implements IXTSInstructionResult {

	private final String m_text;

	public XTSFunctionResult(String text) {
		m_text = text;
	}

	public XTSSource getResult() {
		return new XTSSource(new StringReader(m_text));
	}

	public void release() {
	}
}
