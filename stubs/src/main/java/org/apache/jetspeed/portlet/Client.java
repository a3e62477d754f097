/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * device the request came from.
 */
package org.apache.jetspeed.portlet;

public class Client
{
	private final String m_mimeType;
	private final String m_userAgent;

	public Client(String mimeType, String userAgent)
	{
		m_mimeType = mimeType;
		m_userAgent = userAgent;
	}

	public String getMimeType()
	{
		return m_mimeType;
	}

	public String getUserAgent()
	{
		return m_userAgent;
	}
}
