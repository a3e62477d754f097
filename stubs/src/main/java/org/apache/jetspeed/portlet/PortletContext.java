/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * portlet's view of the portal: its name and version, and its portlet services. The service
 * stand-ins are plain classes, so a service is made when asked for; a type that is no service
 * class is not found.
 */
package org.apache.jetspeed.portlet;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public class PortletContext
{
	private final String m_containerInfo;

	public PortletContext(String containerInfo)
	{
		m_containerInfo = containerInfo;
	}

	/** The portal's name and version, as "name/version". */
	public String getContainerInfo()
	{
		return m_containerInfo;
	}

	public PortletService getService(Class service) throws PortletServiceUnavailableException, PortletServiceNotFoundException
	{
		if (!PortletService.class.isAssignableFrom(service) || service.isInterface())
			throw new PortletServiceNotFoundException(service.getName());
		try
		{
			return (PortletService)service.newInstance();
		}
		catch (Exception e)
		{
			throw new PortletServiceUnavailableException(service.getName() + ": " + e);
		}
	}
}
