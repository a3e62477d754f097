/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: the data of a request event, the request's parameters, one value each (the first).
 */
package com.sapportals.portal.prt.event;

import java.util.Map;

public class IPortalRequestEventData
{
	private Map m_parameters;

	/** @param parameters a servlet request's parameter map (name to String[]) */
	public IPortalRequestEventData(Map parameters)
	{
		m_parameters = parameters;
	}

	public String[] getAttributeNames()
	{
		return (String[])m_parameters.keySet().toArray(new String[0]);
	}

	public String getAttribute(String name)
	{
		String[] values = (String[])m_parameters.get(name);
		return values == null ? null : values[0];
	}
}
