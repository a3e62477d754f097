/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions.request;

import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * A SOAP request ended in a SOAP fault. It holds the fault element and the response header
 * (a SOAP Header element or just its content) and rebuilds the SOAP 1.1 fault envelope from them.
 */
public class XTSSoapFaultException extends XTSInstructionException {

	private static final Pattern HEADER_ELEMENT = Pattern.compile("\\s*<([\\w.-]+:)?Header[\\s/>].*", Pattern.DOTALL);

	private Reader m_fault;
	private Reader m_header;
	private String m_envelope;

	/**
	 * @param faultCode   the fault code, also the message key
	 * @param fault       the SOAP Fault element
	 * @param header      the response header, may be empty
	 * @param soapVersion 11 (SOAP 1.1) at every call site; only 1.1 envelopes are built
	 * @param flag        false at every call site; its meaning is not known here and it is not used
	 */
	public XTSSoapFaultException(String faultCode, Reader fault, Reader header, int soapVersion, boolean flag) {
		super(faultCode);
		m_fault = fault;
		m_header = header;
	}

	/** A new reader over the fault envelope each time. */
	public synchronized Reader getSoapEnvReaderCopy() throws IOException {
		if (m_envelope == null) {
			String header = m_header == null ? "" : read(m_header);
			if (header.trim().length() > 0 && !HEADER_ELEMENT.matcher(header).matches())
				header = "<SOAP-ENV:Header>" + header + "</SOAP-ENV:Header>";
			m_envelope = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ header + "<SOAP-ENV:Body>" + read(m_fault) + "</SOAP-ENV:Body></SOAP-ENV:Envelope>";
			m_fault = null;
			m_header = null;
		}
		return new StringReader(m_envelope);
	}

	private static String read(Reader reader) throws IOException {
		StringBuilder text = new StringBuilder();
		char[] buf = new char[4096];
		int len;
		while ((len = reader.read(buf)) != -1)
			text.append(buf, 0, len);
		return text.toString();
	}
}
