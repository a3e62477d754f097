/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: the context of one portal component (iView): its names and its profile.
 */
package com.sapportals.portal.prt.component;

public class IPortalComponentContext
{
	private String m_contextName;
	private String m_componentName;
	private IPortalComponentProfile m_profile;

	public IPortalComponentContext(String contextName, String componentName, IPortalComponentProfile profile)
	{
		m_contextName = contextName;
		m_componentName = componentName;
		m_profile = profile;
	}

	public IPortalComponentProfile getProfile()
	{
		return m_profile;
	}

	public String getContextName()
	{
		return m_contextName;
	}

	public String getComponentName()
	{
		return m_componentName;
	}
}
