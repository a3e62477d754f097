/* Stand-in for the XTS engine's instruction API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.interpreter.instructions.request;

import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.mail.internet.InternetHeaders;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * The host's HTTP SOAP request: posts the body (a SOAP envelope) to the URL in the attribute
 * "target". Parameters: "soapAction" (sent as the SOAPAction header), "Cookie" (sent as the
 * Cookie header), "responseEnvelope" ("true": the result is the whole response envelope, else
 * the content of its Body). A SOAP fault answer is thrown as XTSSoapFaultException.
 */
public class XTSSoapRequest extends AXTSInstruction implements IXTSRequestInstruction {

	private String m_identifier;

	public String getIdentifier() {
		return m_identifier;
	}

	public void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException {
		m_identifier = identifier;
	}

	public void terminate() {
		m_identifier = null;
	}

	public boolean isInitialized() {
		return m_identifier != null;
	}

	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts, Map instParams, Reader body) throws XTSInstructionException {
		Map headers = new HashMap();
		String cookie = UXTSInstructionUtils.getParameter("Cookie", instParams);
		if (cookie != null)
			headers.put("Cookie", cookie);
		return post((String) instAtts.get("target"), headers, instParams, body);
	}

	/** Posts body to url with the given extra headers; see the class comment for params. */
	static XTSBusResult post(String url, Map headers, Map params, Reader body) throws XTSInstructionException {
		String soapAction = UXTSInstructionUtils.getParameter("soapAction", params);
		boolean wholeEnvelope = "true".equals(UXTSInstructionUtils.getParameter("responseEnvelope", params));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
			for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
				Map.Entry header = (Map.Entry) it.next();
				conn.setRequestProperty((String) header.getKey(), (String) header.getValue());
			}
			Writer out = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8);
			char[] buf = new char[4096];
			int len;
			while ((len = body.read(buf)) != -1)
				out.write(buf, 0, len);
			out.close();

			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : read(in, charset(conn.getContentType()));
			InternetHeaders responseHeaders = new InternetHeaders();
			for (Iterator it = conn.getHeaderFields().entrySet().iterator(); it.hasNext();) {
				Map.Entry field = (Map.Entry) it.next();
				if (field.getKey() == null)
					continue; // the status line
				for (Iterator values = ((List) field.getValue()).iterator(); values.hasNext();)
					responseHeaders.addHeader((String) field.getKey(), (String) values.next());
			}

			Element envelope = status >= 400 || !wholeEnvelope ? parse(text, url, status) : null;
			Element soapBody = envelope == null ? null : envelope.element("Body");
			Element fault = soapBody == null ? null : soapBody.element("Fault");
			if (fault != null) {
				Element soapHeader = envelope.element("Header");
				throw new XTSSoapFaultException(fault.elementText("faultcode"), new StringReader(fault.asXML()),
						new StringReader(soapHeader == null ? "" : soapHeader.asXML()), 11, false);
			}
			if (status >= 400)
				throw new XTSInstructionException("xts.request.httperror", new Object[] { url, Integer.valueOf(status) });
			if (!wholeEnvelope) {
				StringBuilder content = new StringBuilder();
				if (soapBody != null) {
					for (Iterator it = soapBody.elementIterator(); it.hasNext();)
						content.append(((Element) it.next()).asXML());
				}
				text = content.toString();
			}
			return new XTSBusResult(text, responseHeaders);
		} catch (IOException e) {
			throw new XTSInstructionException("xts.request.ioerror", new Object[] { url }, e);
		}
	}

	/** The response as an envelope; a non-XML error answer gives null, a non-XML success fails. */
	private static Element parse(String text, String url, int status) throws XTSInstructionException {
		try {
			Document doc = DocumentHelper.parseText(text);
			return doc.getRootElement();
		} catch (DocumentException e) {
			if (status >= 400)
				return null;
			throw new XTSInstructionException("xts.request.badresponse", new Object[] { url }, e);
		}
	}

	private static Charset charset(String contentType) {
		int at = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
		if (at < 0)
			return StandardCharsets.UTF_8;
		String name = contentType.substring(at + 8).split(";")[0].trim().replace("\"", "");
		return Charset.forName(name);
	}

	private static String read(InputStream in, Charset charset) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1)
			bytes.write(buf, 0, len);
		in.close();
		return new String(bytes.toByteArray(), charset);
	}
}
