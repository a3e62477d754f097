/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * portlet's configuration, over the servlet configuration the portal gives it.
 */
package org.apache.jetspeed.portlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class PortletConfig
{
	private final ServletConfig m_servletConfig;
	private final PortletContext m_context;

	public PortletConfig(ServletConfig servletConfig, PortletContext context)
	{
		m_servletConfig = servletConfig;
		m_context = context;
	}

	public String getName()
	{
		return m_servletConfig.getServletName();
	}

	public PortletContext getContext()
	{
		return m_context;
	}

	public ServletContext getServletContext()
	{
		return m_servletConfig.getServletContext();
	}
}
