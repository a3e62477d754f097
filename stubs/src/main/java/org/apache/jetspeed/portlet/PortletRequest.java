/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * request to one portlet, over the servlet request the portal received. Its session is the web
 * application's servlet session (see PortletSession).
 */
package org.apache.jetspeed.portlet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Wraps one servlet request, with the portlet's mode, window, settings, data and user fixed when
 * it is built and everything else read from that request.
 */
public class PortletRequest
{
	private final HttpServletRequest m_request;
	private final Portlet.Mode m_mode;
	private final PortletWindow m_window;
	private final PortletSettings m_settings;
	private final PortletData m_data;
	private final User m_user;

	public PortletRequest(HttpServletRequest request, Portlet.Mode mode, PortletWindow window, PortletSettings settings,
			PortletData data, User user)
	{
		m_request = request;
		m_mode = mode;
		m_window = window;
		m_settings = settings;
		m_data = data;
		m_user = user;
	}

	public Object getAttribute(String name)
	{
		return m_request.getAttribute(name);
	}

	public void setAttribute(String name, Object value)
	{
		m_request.setAttribute(name, value);
	}

	public String getParameter(String name)
	{
		return m_request.getParameter(name);
	}

	public Enumeration getParameterNames()
	{
		return m_request.getParameterNames();
	}

	public String[] getParameterValues(String name)
	{
		return m_request.getParameterValues(name);
	}

	public Portlet.Mode getMode()
	{
		return m_mode;
	}

	public PortletWindow getWindow()
	{
		return m_window;
	}

	public PortletSettings getPortletSettings()
	{
		return m_settings;
	}

	public PortletData getData()
	{
		return m_data;
	}

	/** The logged-in user, or null. */
	public User getUser()
	{
		return m_user;
	}

	public Client getClient()
	{
		// In this stub the MIME type is always text/html, whatever the device, while the portal
		// reports the markup the client asks for.
		return new Client("text/html", m_request.getHeader("User-Agent"));
	}

	public PortletSession getSession()
	{
		return getSession(true);
	}

	/** The servlet session, seen as a PortletSession: every call goes to the servlet session. */
	public PortletSession getSession(boolean create)
	{
		final HttpSession session = m_request.getSession(create);
		if (session == null)
			return null;
		return (PortletSession)Proxy.newProxyInstance(PortletSession.class.getClassLoader(), new Class[] { PortletSession.class },
				(proxy, method, args) -> {
					try
					{
						return method.invoke(session, args);
					}
					catch (InvocationTargetException e)
					{
						throw e.getCause();
					}
				});
	}

	public Locale getLocale()
	{
		return m_request.getLocale();
	}

	public Enumeration getLocales()
	{
		return m_request.getLocales();
	}

	public String getScheme()
	{
		return m_request.getScheme();
	}

	public String getServerName()
	{
		return m_request.getServerName();
	}

	public int getServerPort()
	{
		return m_request.getServerPort();
	}

	public String getContextPath()
	{
		return m_request.getContextPath();
	}
}
