/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: the URL of a portal component request, <runtime path>/<node mode>[/<event name>], with no
 * query (callers add it).
 */
package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.pom.NodeMode;

public class IPortalComponentURI
{
	private String m_base;
	private NodeMode m_nodeMode;
	private IPortalRequestEvent m_event;

	public IPortalComponentURI(String base, NodeMode nodeMode)
	{
		m_base = base;
		m_nodeMode = nodeMode;
	}

	public void setNodeMode(NodeMode nodeMode)
	{
		m_nodeMode = nodeMode;
	}

	public void setPortalRequestEvent(IPortalRequestEvent event)
	{
		m_event = event;
	}

	public String toString()
	{
		return m_base + "/" + m_nodeMode + (m_event == null ? "" : "/" + m_event.getName());
	}
}
