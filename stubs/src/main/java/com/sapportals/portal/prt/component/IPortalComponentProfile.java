/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: an iView's profile properties (the administrator's settings, which a user may
 * personalize). The stand-in holds them in memory; the runtime keeps one profile per user.
 */
package com.sapportals.portal.prt.component;

import java.io.Serializable;
import java.util.Properties;

public class IPortalComponentProfile implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Properties m_properties;

	public IPortalComponentProfile(Properties properties)
	{
		m_properties = properties;
	}

	public String getProperty(String name)
	{
		return m_properties.getProperty(name);
	}

	public void setProperty(String name, String value)
	{
		m_properties.setProperty(name, value);
	}

	/** The properties already live where the runtime keeps the profile; nothing more to do. */
	public void store()
	{
	}
}
