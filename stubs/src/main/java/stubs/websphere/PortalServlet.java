/*
 * The host's part of the 008 WebSphere consumer runs: a servlet that plays WebSphere Portal
 * (legacy portlet API, stand-ins in org.apache.jetspeed.portlet*) for one portlet. Not product code.
 *
 * Init parameters: portal.portletClass (the portlet, loaded by the web application),
 * portal.containerInfo (the portal name/version it reports; default the servlet container's),
 * portal.user (the user taken as logged in when the request has no remote user; unset: anonymous).
 * Every other init parameter is a setting of the concrete portlet and of its application.
 *
 * Requests: <servlet path>/<mode>/<state>[/return][/<action>]?<portlet parameters>, mode view, edit,
 * help or configure, state normal, maximized, minimized or detached (PortletURI makes these). An
 * action is sent to the portlet (actionPerformed) in the mode, then the portlet renders in the same
 * request: in the mode, or in view mode after "return" (a return URI).
 */
package stubs.websphere;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlets.AbstractPortlet;

public class PortalServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private static final Portlet.Mode[] MODES = { Portlet.Mode.VIEW, Portlet.Mode.EDIT, Portlet.Mode.HELP, Portlet.Mode.CONFIGURE };

	private AbstractPortlet m_portlet;
	private PortletSettings m_settings;
	/** user id (null: anonymous) -> that user's data of the portlet */
	private final Map m_data = new HashMap();

	public void init() throws ServletException
	{
		Map settings = new HashMap();
		for (Enumeration e = getInitParameterNames(); e.hasMoreElements();)
		{
			String name = (String)e.nextElement();
			if (!name.startsWith("portal."))
				settings.put(name, getInitParameter(name));
		}
		m_settings = new PortletSettings(settings, new PortletApplicationSettings(settings));
		String containerInfo = getInitParameter("portal.containerInfo");
		try
		{
			m_portlet = (AbstractPortlet)Class.forName(getInitParameter("portal.portletClass"), true,
					Thread.currentThread().getContextClassLoader()).newInstance();
			m_portlet.init(new PortletConfig(getServletConfig(),
					new PortletContext(containerInfo != null ? containerInfo : getServletContext().getServerInfo())));
			m_portlet.initConcrete(m_settings);
		}
		catch (Exception e)
		{
			throw new ServletException("the portlet can't be put into service: " + e.getMessage(), e);
		}
	}

	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		String[] path = (request.getPathInfo() == null ? "" : request.getPathInfo()).split("/");
		Portlet.Mode mode = path.length > 1 ? null : Portlet.Mode.VIEW;
		for (int i = 0; i < MODES.length && mode == null; i++)
			mode = MODES[i].toString().equals(path[1]) ? MODES[i] : null;
		PortletWindow.State state = path.length > 2 ? PortletWindow.State.forIdentifier(path[2]) : PortletWindow.State.NORMAL;
		boolean returnToView = path.length > 3 && "return".equals(path[3]);
		int action = returnToView ? 4 : 3;
		if (mode == null || state == null || path.length > action + 1)
		{
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "use <portal>/<mode>/<state>[/return][/<action>]");
			return;
		}
		String userId = request.getRemoteUser() != null ? request.getRemoteUser() : getInitParameter("portal.user");
		User user = userId == null ? null : new User(userId, userId);
		PortletData data;
		// Each user's PortletData lives only in this in-memory map and is gone when the servlet is
		// unloaded, whereas WebSphere Portal stores it persistently.
		synchronized (m_data)
		{
			data = (PortletData)m_data.get(userId);
			if (data == null)
				m_data.put(userId, data = new PortletData());
		}
		if (request.getCharacterEncoding() == null)
			request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		try
		{
			if (path.length > action)
				((ActionListener)m_portlet).actionPerformed(new ActionEvent(
						new PortletRequest(request, mode, new PortletWindow(state), m_settings, data, user), path[action]));
			mode = returnToView ? Portlet.Mode.VIEW : mode;
			m_portlet.service(new PortletRequest(request, mode, new PortletWindow(state), m_settings, data, user),
					new PortletResponse(request, response, mode, state));
		}
		catch (PortletException e)
		{
			throw new ServletException(e.getMessage(), e);
		}
	}
}
