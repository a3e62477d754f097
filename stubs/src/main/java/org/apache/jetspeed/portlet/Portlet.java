/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet, not to be
 * had here): the portlet base type, of which the code uses only the nested Mode.
 */
package org.apache.jetspeed.portlet;

public abstract class Portlet
{
	/** A portlet mode; the portal hands out these four instances only, so == compares them. */
	public static class Mode
	{
		public static final Mode VIEW = new Mode("view");
		public static final Mode EDIT = new Mode("edit");
		public static final Mode HELP = new Mode("help");
		public static final Mode CONFIGURE = new Mode("configure");

		private final String m_name;

		private Mode(String name)
		{
			m_name = name;
		}

		public String toString()
		{
			return m_name;
		}
	}
}
