/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions;

import java.io.InputStream;
import java.io.OutputStream;

import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;

/** A result the host can write out itself, with its content type and protocol/status headers. */
public interface IXTSOutputableInstructionResult extends IXTSInstructionResult {

	void writeCopyTo(OutputStream out) throws XTSInstructionException;

	boolean attachmentsSupported();

	int getSupportedOptionsBitMap();

	boolean protocolHeaderSupported();

	InputStream getAttachmentInputStream() throws XTSInstructionException;

	InternetHeaders getProtocolHeaders() throws XTSInstructionException;

	ContentType getDefaultMimeType() throws XTSInstructionException;

	boolean statusHeaderSupported();

	InternetHeaders getStatusHeaders() throws XTSInstructionException;
}
