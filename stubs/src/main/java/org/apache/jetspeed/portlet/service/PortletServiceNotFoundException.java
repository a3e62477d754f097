/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet.service): the
 * portal offers no such portlet service.
 */
package org.apache.jetspeed.portlet.service;

public class PortletServiceNotFoundException extends PortletServiceException
{
	private static final long serialVersionUID = 1L;

	public PortletServiceNotFoundException(String message)
	{
		super(message);
	}
}
