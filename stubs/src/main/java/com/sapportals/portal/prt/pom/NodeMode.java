/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: the mode a component node is rendered in; equal when the names are.
 */
package com.sapportals.portal.prt.pom;

public class NodeMode
{
	public static final NodeMode DEFAULT_MODE = new NodeMode("content");
	public static final NodeMode REFRESH_MODE = new NodeMode("refresh");
	public static final NodeMode EDIT_MODE = new NodeMode("edit");
	public static final NodeMode HELP_MODE = new NodeMode("help");
	public static final NodeMode PREVIEW_MODE = new NodeMode("preview");

	private String m_name;

	public NodeMode(String name)
	{
		m_name = name;
	}

	public boolean equals(Object o)
	{
		return o instanceof NodeMode && m_name.equals(((NodeMode)o).m_name);
	}

	public int hashCode()
	{
		return m_name.hashCode();
	}

	public String toString()
	{
		return m_name;
	}
}
