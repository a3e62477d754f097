/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) type of the same name, which can't be had
 * here: one request to a portal component, over the servlet request and response the runtime
 * (stubs.sap.PortalRuntimeServlet) was called with. Its URLs are <context path><servlet path>
 * /<node mode>[/<event name>]. Members 007_sap60 calls only.
 */
package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.logger.ILogger;
import com.sapportals.portal.prt.pom.INode;
import com.sapportals.portal.prt.pom.NodeMode;
import com.sapportals.portal.prt.resource.IResource;
import com.sapportals.portal.prt.session.IUserContext;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class IPortalComponentRequest
{
	private HttpServletRequest m_request;
	private HttpServletResponse m_response;
	private IPortalComponentContext m_context;
	private INode m_node;

	public IPortalComponentRequest(HttpServletRequest request, HttpServletResponse response, IPortalComponentContext context, NodeMode nodeMode)
	{
		m_request = request;
		m_response = response;
		m_context = context;
		m_node = new INode(nodeMode);
	}

	private String getBaseURL()
	{
		return m_request.getContextPath() + m_request.getServletPath();
	}

	public ILogger getLogger(String name)
	{
		return new ILogger(name);
	}

	public HttpServletRequest getServletRequest()
	{
		return m_request;
	}

	public HttpServletResponse getServletResponse(boolean forWriting)
	{
		return m_response;
	}

	public String getParameter(String name)
	{
		return m_request.getParameter(name);
	}

	public Locale getLocale()
	{
		return m_request.getLocale();
	}

	public INode getNode()
	{
		return m_node;
	}

	public IPortalComponentSession getComponentSession()
	{
		return new IPortalComponentSession(m_request.getSession(), m_context.getContextName());
	}

	public IPortalComponentContext getComponentContext()
	{
		return m_context;
	}

	/** The component's resources are the web application's files. */
	public IResource getResource(String componentName, String type, String path)
	{
		return new IResource(m_request.getContextPath() + "/" + path);
	}

	public IPortalRequestEvent createRequestEvent(String name)
	{
		return new IPortalRequestEvent(name, null);
	}

	public String createComponentURL(IPortalRequestEvent event)
	{
		IPortalComponentURI uri = createPortalComponentURI();
		uri.setPortalRequestEvent(event);
		return uri.toString();
	}

	/** The stand-in runtime shows one page, its component's content. */
	public String createPageURL(String contextName)
	{
		return getBaseURL() + "/" + NodeMode.DEFAULT_MODE;
	}

	public IPortalComponentURI createPortalComponentURI()
	{
		return new IPortalComponentURI(getBaseURL(), m_node.getNodeMode());
	}

	public IUserContext getUser()
	{
		return new IUserContext(m_request);
	}

	public PortalComponentRequestType getRequestType()
	{
		NodeMode mode = m_node.getNodeMode();
		if (NodeMode.REFRESH_MODE.equals(mode))
			return PortalComponentRequestType.REFRESH;
		if (NodeMode.PREVIEW_MODE.equals(mode))
			return PortalComponentRequestType.PREVIEW;
		if (NodeMode.EDIT_MODE.equals(mode))
			return PortalComponentRequestType.EDIT;
		if (NodeMode.HELP_MODE.equals(mode))
			return PortalComponentRequestType.HELP;
		return PortalComponentRequestType.CONTENT;
	}
}
