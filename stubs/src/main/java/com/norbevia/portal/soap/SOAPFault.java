/* Stand-in for the portal SOAP stack, the bus client (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.soap;

/** The service answered with a SOAP fault. */
public class SOAPFault extends Exception
{
	private static final long serialVersionUID = 1L;

	private final String m_faultCode;
	private final String m_faultString;
	private final String m_detail;

	public SOAPFault(String faultCode, String faultString, String detail)
	{
		super(faultCode + ": " + faultString);
		m_faultCode = faultCode;
		m_faultString = faultString;
		m_detail = detail;
	}

	/** The fault code as written, e.g. "SOAP-ENV:Server". */
	public String getFaultCode()
	{
		return m_faultCode;
	}

	public String getFaultString()
	{
		return m_faultString;
	}

	/** The detail element as XML text (an empty &lt;detail/&gt; when the fault has none). */
	public String getDetail()
	{
		return m_detail;
	}
}
