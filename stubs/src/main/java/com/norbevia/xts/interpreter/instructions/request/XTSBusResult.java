/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions.request;

import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.XTSSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.ParseException;

/** The answer to a bus or SOAP request: the response text and the HTTP response headers. */
public class XTSBusResult implements IXTSOutputableInstructionResult {

	private static final String CONTENT_TYPE = "text/xml; charset=utf-8";

	private final String m_text;
	private final InternetHeaders m_headers;

	XTSBusResult(String text, InternetHeaders headers) {
		m_text = text;
		m_headers = headers;
	}

	public XTSSource getResult() {
		return new XTSSource(new StringReader(m_text));
	}

	public void release() {
	}

	/** Writes the text as UTF-8. */
	public void writeCopyTo(OutputStream out) throws XTSInstructionException {
		try {
			out.write(m_text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new XTSInstructionException("instruction.writetooutputstreamfailed", new Object[] { getClass().getName() }, e);
		}
	}

	public boolean attachmentsSupported() {
		return false;
	}

	/** The same option bit as the project's plain text results. */
	public int getSupportedOptionsBitMap() {
		return 1;
	}

	public boolean protocolHeaderSupported() {
		return true;
	}

	public InputStream getAttachmentInputStream() {
		return null;
	}

	/** The HTTP response headers (Set-Cookie among them). */
	public InternetHeaders getProtocolHeaders() {
		return m_headers;
	}

	public ContentType getDefaultMimeType() throws XTSInstructionException {
		try {
			return new ContentType(CONTENT_TYPE);
		} catch (ParseException e) {
			throw new XTSInstructionException("protocol.invalidcontenttype", new Object[] { CONTENT_TYPE }, e);
		}
	}

	public boolean statusHeaderSupported() {
		return false;
	}

	public InternetHeaders getStatusHeaders() {
		return null;
	}
}
