/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * settings of the concrete portlet application (its context parameters), read only.
 */
package org.apache.jetspeed.portlet;

import java.util.HashMap;
import java.util.Map;

public class PortletApplicationSettings
{
	private final Map m_attributes;

	public PortletApplicationSettings(Map attributes)
	{
		m_attributes = new HashMap(attributes);
	}

	public String getAttribute(String name)
	{
		return (String)m_attributes.get(name);
	}
}
