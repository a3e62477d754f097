/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): a portlet
 * failure.
 */
package org.apache.jetspeed.portlet;

public class PortletException extends Exception
{
	private static final long serialVersionUID = 1L;

	public PortletException(String message)
	{
		super(message);
	}

	public PortletException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
