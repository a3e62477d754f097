/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): a URI to a
 * portlet of the portal. The stand-in portal's URIs carry the portlet's mode, window state and
 * action in the path, <portal>/<mode>/<state>[/return][/<action>], and the portlet's parameters in
 * the query; "return" (a return URI) renders the view mode once the action is handled in the mode.
 */
package org.apache.jetspeed.portlet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PortletURI
{
	private final StringBuilder m_path;
	private final StringBuilder m_query = new StringBuilder();
	private String m_action;

	public PortletURI(String portal, Portlet.Mode mode, PortletWindow.State state, boolean returnToView)
	{
		m_path = new StringBuilder(portal).append('/').append(mode).append('/').append(state).append(returnToView ? "/return" : "");
	}

	public void addAction(String action)
	{
		m_action = action;
	}

	public void addParameter(String name, String value)
	{
		try
		{
			m_query.append(m_query.length() == 0 ? '?' : '&').append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String toString()
	{
		return m_path + (m_action == null ? "" : "/" + m_action) + m_query;
	}
}
