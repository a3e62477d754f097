/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: what a request asks of a component. Compared by identity.
 */
package com.sapportals.portal.prt.component;

public final class PortalComponentRequestType
{
	public static final PortalComponentRequestType CONTENT = new PortalComponentRequestType("content");
	public static final PortalComponentRequestType REFRESH = new PortalComponentRequestType("refresh");
	public static final PortalComponentRequestType PREVIEW = new PortalComponentRequestType("preview");
	public static final PortalComponentRequestType EDIT = new PortalComponentRequestType("edit");
	public static final PortalComponentRequestType HELP = new PortalComponentRequestType("help");

	private String m_name;

	private PortalComponentRequestType(String name)
	{
		m_name = name;
	}

	public String toString()
	{
		return m_name;
	}
}
