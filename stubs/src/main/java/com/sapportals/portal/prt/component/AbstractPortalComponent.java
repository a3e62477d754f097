/*
 * Stands in for the SAP NetWeaver portal runtime (PRT) class of the same name, which can't be had
 * here: the base class of a portal component (iView). Only what 007_sap60's SAPConnector uses,
 * plus service(), through which the runtime (stubs.sap.PortalRuntimeServlet) calls it.
 */
package com.sapportals.portal.prt.component;

import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.pom.NodeMode;

public abstract class AbstractPortalComponent
{
	public void init(IPortalComponentInitContext initContext)
	{
	}

	protected void doContent(IPortalComponentRequest request, IPortalComponentResponse response)
	{
	}

	protected void doRefresh(IPortalComponentRequest request, IPortalComponentResponse response)
	{
	}

	protected void doEdit(IPortalComponentRequest request, IPortalComponentResponse response)
	{
	}

	protected void doHelp(IPortalComponentRequest request, IPortalComponentResponse response)
	{
	}

	/**
	 * One request: an event goes first to the component's public do<event name>(request, event),
	 * if it has one; then the node mode is rendered: content, refresh, edit and help by their
	 * do* methods, any other mode ("resource") by the public do<Mode>(request, response).
	 */
	public void service(IPortalComponentRequest request, IPortalComponentResponse response, IPortalRequestEvent event) throws Exception
	{
		if (event != null)
		{
			try
			{
				getClass().getMethod("do" + event.getName(), new Class[] {IPortalComponentRequest.class, IPortalRequestEvent.class})
					.invoke(this, new Object[] {request, event});
			}
			catch (NoSuchMethodException e)
			{
				// no handler for this event: the node is rendered as it is
			}
		}
		NodeMode mode = request.getNode().getNodeMode();
		if (NodeMode.DEFAULT_MODE.equals(mode))
			doContent(request, response);
		else if (NodeMode.REFRESH_MODE.equals(mode))
			doRefresh(request, response);
		else if (NodeMode.EDIT_MODE.equals(mode))
			doEdit(request, response);
		else if (NodeMode.HELP_MODE.equals(mode))
			doHelp(request, response);
		else
		{
			// Preview mode lands here, because this stub, unlike the portal runtime's class, has
			// no doPreview of its own, so the component must declare a public one.
			String name = mode.toString();
			getClass().getMethod("do" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
				new Class[] {IPortalComponentRequest.class, IPortalComponentResponse.class}).invoke(this, new Object[] {request, response});
		}
	}
}
