/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet.service): a
 * portlet service failed.
 */
package org.apache.jetspeed.portlet.service;

public class PortletServiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public PortletServiceException(String message)
	{
		super(message);
	}
}
