/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): told when
 * a user's portlet session begins and ends.
 */
package org.apache.jetspeed.portlet;

public interface PortletSessionListener
{
}
