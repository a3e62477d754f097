/*
 * A Traverse action that is offered only for entries whose launchableType is the instance media
 * type, and only while the navigation system reports MVC enabled. Rendering is inherited unchanged
 * from Traverse.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Map;

public class ContentReference extends Traverse 
{
	public ContentReference(String id) 
	{
		super(id);
	}

	public ContentReference(String tid, Map t,
			String tt, 
			String defaultIcon,	RequiredCapabilities c, RequiredPermissions p, int visibilityLevel, String requiredBrowsers) 
	{
		super(tid, t, tt, defaultIcon, c, p, visibilityLevel, requiredBrowsers);
	}
	
	public boolean canRender(GenericCMObject nodeNav, RequestContext reqContext) 
	{	
		String launchableType = nodeNav.getParameter("launchableType",null);
		// An entry with no launchableType parameter, or with any other type, yields false without
		// consulting the system setting or the inherited checks.
		if( launchableType != null && "application/vnd.ibm.norbevia.instance".equals(launchableType) )
		{
			return NavSystem.getInstance().isMVCEnabled() && super.canRender(nodeNav, reqContext);
		}
		
		return false;
	}		
}
