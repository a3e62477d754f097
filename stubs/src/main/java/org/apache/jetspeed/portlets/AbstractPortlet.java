/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlets): the base
 * of a portlet, which the portal initializes and then services in a mode.
 */
package org.apache.jetspeed.portlets;

import java.io.IOException;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.UnavailableException;

public abstract class AbstractPortlet extends Portlet
{
	private PortletConfig m_config;
	private PortletLog m_log;

	public void init(PortletConfig config) throws UnavailableException
	{
		m_config = config;
		m_log = new PortletLog(config.getName());
	}

	/** Called once the concrete portlet's settings are known. */
	public void initConcrete(PortletSettings settings) throws UnavailableException
	{
	}

	public PortletConfig getPortletConfig()
	{
		return m_config;
	}

	public PortletConfig getConfig()
	{
		return m_config;
	}

	public PortletLog getPortletLog()
	{
		return m_log;
	}

	/** Renders in the request's mode. */
	public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException
	{
		Portlet.Mode mode = request.getMode();
		if (mode == Portlet.Mode.EDIT)
			doEdit(request, response);
		else if (mode == Portlet.Mode.HELP)
			doHelp(request, response);
		else if (mode == Portlet.Mode.CONFIGURE)
			doConfigure(request, response);
		else
			doView(request, response);
	}

	public abstract void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException;

	public abstract void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException;

	public abstract void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException;

	public abstract void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
