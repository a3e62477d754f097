/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): one user's
 * persistent data for a concrete portlet instance. Kept in memory: store() has nothing further to
 * write to.
 */
package org.apache.jetspeed.portlet;

import java.util.HashMap;
import java.util.Map;

public class PortletData
{
	private final Map m_attributes = new HashMap();

	public synchronized Object getAttribute(String name)
	{
		return m_attributes.get(name);
	}

	public synchronized void setAttribute(String name, Object value)
	{
		m_attributes.put(name, value);
	}

	public void store()
	{
	}
}
