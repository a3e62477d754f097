/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

/** Base class of the instructions. */
public abstract class AXTSInstruction implements IXTSInstruction {
}
