/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * portlet can't be put into service.
 */
package org.apache.jetspeed.portlet;

public class UnavailableException extends PortletException
{
	private static final long serialVersionUID = 1L;

	public UnavailableException(String message)
	{
		super(message);
	}
}
