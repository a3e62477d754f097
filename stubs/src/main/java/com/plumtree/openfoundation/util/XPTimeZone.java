/*
 * Stands in for the Plumtree (ALUI) time zone of the portal user, which can't be had here: the
 * name the gateway sent (XPSettingsFactory), or null.
 */
package com.plumtree.openfoundation.util;

public class XPTimeZone
{
	private final String m_name;

	public XPTimeZone(String name)
	{
		m_name = name;
	}

	public String GetTZName()
	{
		return m_name;
	}
}
