/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: a portal component's session, kept in the HTTP session under names private to the
 * component (the scope argument is not told apart).
 */
package com.sapportals.portal.prt.component;

import javax.servlet.http.HttpSession;

public class IPortalComponentSession
{
	private HttpSession m_session;
	private String m_prefix;

	public IPortalComponentSession(HttpSession session, String contextName)
	{
		m_session = session;
		m_prefix = "prt." + contextName + ".";
	}

	public Object getValue(String name, short scope)
	{
		return m_session.getAttribute(m_prefix + name);
	}

	public void putValue(String name, Object value, short scope)
	{
		m_session.setAttribute(m_prefix + name, value);
	}

	public void removeValue(String name, short scope)
	{
		m_session.removeAttribute(m_prefix + name);
	}

	public HttpSession getHttpSession()
	{
		return m_session;
	}
}
