/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import java.io.IOException;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

/** A SOAP 1.1 envelope held as a dom4j document: Envelope, optional Header, Body. */
public class SOAPEnvelope
{
	public static final String SOAP_ENV_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	protected final Document m_doc;

	/** An empty envelope with a Header and a Body. */
	public SOAPEnvelope()
	{
		m_doc = DocumentHelper.createDocument();
		Element envelope = m_doc.addElement("SOAP-ENV:Envelope", SOAP_ENV_NS);
		envelope.addElement("SOAP-ENV:Header", SOAP_ENV_NS);
		envelope.addElement("SOAP-ENV:Body", SOAP_ENV_NS);
	}

	/** Wraps a parsed envelope document (the engine builds requests this way). */
	public SOAPEnvelope(Document doc)
	{
		m_doc = doc;
	}

	public String getAsString() throws IOException
	{
		StringWriter out = new StringWriter();
		XMLWriter writer = new XMLWriter(out);
		writer.write(m_doc);
		writer.flush();
		return out.toString();
	}

	public Element getEnvelope()
	{
		return m_doc.getRootElement();
	}

	/** null when the envelope has no Header. */
	public Element getHeader()
	{
		return getEnvelope().element("Header");
	}

	public Element getBody()
	{
		return getEnvelope().element("Body");
	}

	/** The Body's Fault, or null. */
	public Element getFault()
	{
		Element body = getBody();
		return body == null ? null : body.element("Fault");
	}

	/** The fault's detail element, or null. */
	public Element getFaultDetail()
	{
		Element fault = getFault();
		return fault == null ? null : fault.element("detail");
	}

	/** The local part of the fault code (so "SOAP-ENV:Client" gives "Client"), or null without a fault. */
	public String getFaultCode()
	{
		Element fault = getFault();
		if (fault == null || fault.element("faultcode") == null)
			return null;
		String code = fault.elementTextTrim("faultcode");
		return code.substring(code.indexOf(':') + 1);
	}

	/** Adds the Header, in front of the Body, when there is none. */
	protected Element header()
	{
		Element header = getHeader();
		if (header == null) {
			header = DocumentHelper.createElement(DocumentHelper.createQName("Header", getEnvelope().getNamespace()));
			getEnvelope().content().add(0, header);
		}
		return header;
	}
}
