/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet.service): the
 * content access service, which gives the URL through which the portal reaches remote content.
 * The stand-in portal reaches it directly (no proxy), so the URL is the one asked for.
 */
package org.apache.jetspeed.portlet.service;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class ContentAccessService implements PortletService
{
	public URL getURL(String url, PortletRequest request, PortletResponse response) throws PortletServiceException
	{
		try
		{
			return new URL(url);
		}
		catch (MalformedURLException e)
		{
			throw new PortletServiceException(e.toString());
		}
	}
}
