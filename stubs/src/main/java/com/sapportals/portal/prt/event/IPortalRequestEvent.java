/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: a request event (named in a component URL) with its data.
 */
package com.sapportals.portal.prt.event;

public class IPortalRequestEvent
{
	private String m_name;
	private IPortalRequestEventData m_data;

	public IPortalRequestEvent(String name, IPortalRequestEventData data)
	{
		m_name = name;
		m_data = data;
	}

	public String getName()
	{
		return m_name;
	}

	public IPortalRequestEventData getData()
	{
		return m_data;
	}
}
