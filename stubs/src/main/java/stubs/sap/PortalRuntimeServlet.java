/*
 * The host's part of the SAP NetWeaver portal runtime (PRT) stand-in (com.sapportals.portal.prt.*):
 * a servlet that plays the runtime for one portal component (iView). Init parameter "component"
 * names the AbstractPortalComponent class, loaded from the web application; the other init
 * parameters are the iView's profile properties (one profile per HTTP session, the user's).
 * Each request, <servlet path>/<node mode>[/<event name>], is wrapped into a component request and
 * response and passed to the component's service(), as the runtime does; the event's data are
 * the request parameters. Not product code.
 */
package stubs.sap;

import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentContext;
import com.sapportals.portal.prt.component.IPortalComponentInitContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.event.IPortalRequestEventData;
import com.sapportals.portal.prt.pom.NodeMode;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalRuntimeServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private AbstractPortalComponent m_component;

	public void init() throws ServletException
	{
		try
		{
			m_component = (AbstractPortalComponent)Thread.currentThread().getContextClassLoader()
				.loadClass(getInitParameter("component")).newInstance();
		}
		catch (Exception e)
		{
			throw new ServletException(e);
		}
		m_component.init(new IPortalComponentInitContext());
	}

	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		// the page is UTF-8, so is what its forms send; set before any parameter is read
		if (req.getCharacterEncoding() == null)
			req.setCharacterEncoding("UTF-8");
		String[] path = (req.getPathInfo() == null ? "" : req.getPathInfo()).split("/");
		NodeMode mode = path.length > 1 ? new NodeMode(path[1]) : NodeMode.DEFAULT_MODE;
		String profileKey = "prt.profile." + getServletName();
		// The profile lives only in the HTTP session, so it starts from the init parameters in
		// every new session, and changes last only as long as the session; the SAP portal takes it
		// from the iView's stored properties.
		IPortalComponentProfile profile = (IPortalComponentProfile)req.getSession().getAttribute(profileKey);
		if (profile == null)
		{
			Properties properties = new Properties();
			for (Enumeration names = getInitParameterNames(); names.hasMoreElements();)
			{
				String name = (String)names.nextElement();
				properties.setProperty(name, getInitParameter(name));
			}
			profile = new IPortalComponentProfile(properties);
			req.getSession().setAttribute(profileKey, profile);
		}
		IPortalComponentRequest request = new IPortalComponentRequest(req, res,
			new IPortalComponentContext(getServletName(), m_component.getClass().getName(), profile), mode);
		IPortalRequestEvent event = path.length > 2 ? new IPortalRequestEvent(path[2], new IPortalRequestEventData(req.getParameterMap())) : null;
		res.setContentType("text/html; charset=UTF-8");
		try
		{
			m_component.service(request, new IPortalComponentResponse(res), event);
		}
		catch (Exception e)
		{
			throw new ServletException(e);
		}
	}
}
