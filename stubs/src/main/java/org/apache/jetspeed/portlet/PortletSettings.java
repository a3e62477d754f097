/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * settings of one concrete portlet, shared by all its users; the administrator's state. Kept in
 * memory: store() has nothing further to write to.
 */
package org.apache.jetspeed.portlet;

import java.util.HashMap;
import java.util.Map;

public class PortletSettings
{
	private final Map m_attributes;
	private final PortletApplicationSettings m_applicationSettings;

	public PortletSettings(Map attributes, PortletApplicationSettings applicationSettings)
	{
		m_attributes = new HashMap(attributes);
		m_applicationSettings = applicationSettings;
	}

	public PortletApplicationSettings getApplicationSettings()
	{
		return m_applicationSettings;
	}

	public synchronized String getAttribute(String name)
	{
		return (String)m_attributes.get(name);
	}

	public synchronized void setAttribute(String name, String value)
	{
		m_attributes.put(name, value);
	}

	public void store()
	{
	}
}
