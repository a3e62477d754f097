/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

/** What an instruction's execute returns: the host reads getResult(), then calls release(). */
public interface IXTSInstructionResult {

	XTSSource getResult() throws XTSInstructionException;

	void release() throws XTSInstructionException;
}
