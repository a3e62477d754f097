/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap.impl.bus.cm;

import com.norbevia.portal.soap.IXMLHandler;

/**
 * One request to a bus service: the bus header and body (XML text, each the content of the SOAP
 * Header and Body), the SOAP action and the handlers for the response's Header and Body
 * elements (none: they are skipped).
 */
public class SimpleQuery
{
	private String m_busHeader;
	private String m_body;
	private String m_soapAction;
	private IXMLHandler m_responseHeaderHandler;
	private IXMLHandler m_responseBodyHandler;

	public void setBusHeader(String busHeader)
	{
		m_busHeader = busHeader;
	}

	public String getBusHeader()
	{
		return m_busHeader;
	}

	public void setBody(String body)
	{
		m_body = body;
	}

	public String getBody()
	{
		return m_body;
	}

	public void setSOAPAction(String soapAction)
	{
		m_soapAction = soapAction;
	}

	public String getSOAPAction()
	{
		return m_soapAction;
	}

	public void setResponseHeaderHandler(IXMLHandler handler)
	{
		m_responseHeaderHandler = handler;
	}

	public IXMLHandler getResponseHeaderHandler()
	{
		return m_responseHeaderHandler;
	}

	public void setResponseBodyHandler(IXMLHandler handler)
	{
		m_responseBodyHandler = handler;
	}

	public IXMLHandler getResponseBodyHandler()
	{
		return m_responseBodyHandler;
	}
}
