/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions.transform;

import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.XTSSource;

import java.io.IOException;
import java.io.Reader;

/** A transform's output text. */
public class XTSTransformResult implements IXTSInstructionResult {

	private final Reader m_reader;

	/** source is the transform that produced the output; the stand-in needs only the output. */
	public XTSTransformResult(IXTSTransformInstruction source, Reader output) {
		m_reader = output;
	}

	public XTSSource getResult() {
		return new XTSSource(m_reader);
	}

	public void release() throws XTSInstructionException {
		try {
			m_reader.close();
		} catch (IOException e) {
			throw new XTSInstructionException("xts.result.release", e);
		}
	}
}
