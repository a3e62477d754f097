/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * response of one portlet, over the servlet response; it makes the portal URIs that lead back to
 * this portlet (PortletURI).
 */
package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortletResponse
{
	private final HttpServletRequest m_request;
	private final HttpServletResponse m_response;
	private final Portlet.Mode m_mode;
	private final PortletWindow.State m_state;

	public PortletResponse(HttpServletRequest request, HttpServletResponse response, Portlet.Mode mode, PortletWindow.State state)
	{
		m_request = request;
		m_response = response;
		m_mode = mode;
		m_state = state;
	}

	public PrintWriter getWriter() throws IOException
	{
		return m_response.getWriter();
	}

	/** The URL of a resource of the portlet application; a relative path is taken from its root. */
	public String encodeURL(String path)
	{
		return m_request.getContextPath() + (path.startsWith("/") ? path : "/" + path);
	}

	/** A URI to this portlet in its current mode and window state. */
	public PortletURI createURI()
	{
		return createURI(m_state);
	}

	/** A URI to this portlet in its current mode and the given window state. */
	public PortletURI createURI(PortletWindow.State state)
	{
		return new PortletURI(m_request.getContextPath() + m_request.getServletPath(), m_mode, state, false);
	}

	/** A URI back to this portlet's view mode; an action on it is handled in the current mode first. */
	public PortletURI createReturnURI()
	{
		return new PortletURI(m_request.getContextPath() + m_request.getServletPath(), m_mode, m_state, true);
	}
}
