/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet.service): the
 * mark of a portlet service (PortletContext.getService).
 */
package org.apache.jetspeed.portlet.service;

public interface PortletService
{
}
