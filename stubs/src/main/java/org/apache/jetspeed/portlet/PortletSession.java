/*
 * Stands in for the WebSphere Portal legacy portlet API (org.apache.jetspeed.portlet): the
 * portlet session. It is an HttpSession; the stand-in portal hands out the servlet session of the
 * web application itself (PortletRequest.getSession), so it has the id the application's
 * servlets see, and setAttribute fires HttpSessionBindingListener.valueBound.
 */
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpSession;

public interface PortletSession extends HttpSession
{
}
