/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import org.dom4j.Document;
import org.dom4j.Element;

/** A SOAP fault raised in the handler chain, kept in the MessageContext until answered. */
public class Fault
{
	private final String m_code;
	private final String m_string;
	private final Element m_detail;
	private final Document m_answer;
	private SOAPEnvelope m_envelope;

	/** detail may be null. */
	public Fault(String code, String string, Element detail)
	{
		m_code = code;
		m_string = string;
		m_detail = detail;
		m_answer = null;
	}

	/** A fault a service answered with: answer is its envelope, whose Body holds the SOAP Fault. */
	public Fault(SOAPEnvelope answer)
	{
		m_code = null;
		m_string = null;
		m_detail = null;
		m_answer = (Document) answer.m_doc.clone();
	}

	/**
	 * The fault as a response envelope: the request's bus header (when there is one) in the
	 * Header, and Body/Fault with faultcode, faultstring and a copy of the detail. A service's fault
	 * answer gives a copy of that envelope, its Header (or none) as it came. It is built on the
	 * first call; later calls hand out that same envelope, with any change a handler made to it.
	 */
	public SOAPEnvelope generateEnvelope(BIBusEnvelope request)
	{
		if (m_envelope != null)
			return m_envelope;
		if (m_answer != null)
			return m_envelope = new BIBusEnvelope((Document) m_answer.clone());
		BIBusEnvelope envelope = new BIBusEnvelope();
		m_envelope = envelope;
		if (request != null && request.getBIBusHeader() != null)
			envelope.setBIBusHeader(request.getBIBusHeader());
		Element fault = envelope.getBody().addElement("SOAP-ENV:Fault", SOAPEnvelope.SOAP_ENV_NS);
		fault.addElement("faultcode").setText(m_code);
		fault.addElement("faultstring").setText(m_string == null ? "" : m_string);
		if (m_detail != null)
			fault.addElement("detail").add(m_detail.createCopy());
		return envelope;
	}
}
