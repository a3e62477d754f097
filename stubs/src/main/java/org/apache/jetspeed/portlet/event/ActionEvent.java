/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet.event): an
 * action a portal URI carried (PortletURI.addAction), sent to the portlet before it renders.
 */
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public class ActionEvent
{
	private final PortletRequest m_request;
	private final String m_action;

	public ActionEvent(PortletRequest request, String action)
	{
		m_request = request;
		m_action = action;
	}

	public PortletRequest getRequest()
	{
		return m_request;
	}

	public String getActionString()
	{
		return m_action;
	}
}
