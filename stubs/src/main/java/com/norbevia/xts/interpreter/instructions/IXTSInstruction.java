/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

import com.norbevia.xts.XTSEnvironment;

import java.util.Map;

/**
 * An instruction (a tag of a template) run by the host: initialize once with the tag's
 * attributes (String to String) and parameters (String to String[]), then execute per request
 * (see the function, request and transform sub-interfaces), then terminate.
 */
public interface IXTSInstruction {

	String getIdentifier();

	void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException;

	void terminate() throws XTSInstructionException;

	boolean isInitialized();
}
