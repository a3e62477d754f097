/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet.service): the
 * portlet service exists but can't be had now.
 */
package org.apache.jetspeed.portlet.service;

public class PortletServiceUnavailableException extends PortletServiceException
{
	private static final long serialVersionUID = 1L;

	public PortletServiceUnavailableException(String message)
	{
		super(message);
	}
}
