/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * portlet's window and its state.
 */
package org.apache.jetspeed.portlet;

public class PortletWindow
{
	/** A window state; the portal knows these four, compared with ==. */
	public static class State
	{
		public static final State NORMAL = new State("normal");
		public static final State MAXIMIZED = new State("maximized");
		public static final State MINIMIZED = new State("minimized");
		public static final State DETACHED = new State("detached");

		private static final State[] STATES = { NORMAL, MAXIMIZED, MINIMIZED, DETACHED };

		private final String m_name;

		private State(String name)
		{
			m_name = name;
		}

		/** The known state of that identifier, or null. */
		public static State forIdentifier(String identifier)
		{
			for (int i = 0; i < STATES.length; i++)
			{
				if (STATES[i].m_name.equals(identifier))
					return STATES[i];
			}
			return null;
		}

		public String toString()
		{
			return m_name;
		}
	}

	private final State m_state;

	public PortletWindow(State state)
	{
		m_state = state;
	}

	public State getWindowState()
	{
		return m_state;
	}
}
