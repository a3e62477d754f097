/*
 * Renders a view link from UrlHelper.getLaunchActionUrl for an entry. By default the link is
 * offered only when NavHelper.getOutputFormat finds a non-empty format for the entry. Setting
 * outputFormatRequired to false in the options map drops that requirement and leaves only the
 * inherited checks.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class NorbeviaViewerViewOutputAction extends NavAction 
{
	private boolean outputFormatRequired = true;
	public NorbeviaViewerViewOutputAction(String tid, Map t,
			String tt, 
			String defaultIcon,	RequiredCapabilities c, RequiredPermissions p, int visibilityLevel, String requiredBrowsers) 
	{
		super(tid, tt, defaultIcon, c, p, visibilityLevel,requiredBrowsers);
		if( t != null )
		{
			String tmp = (String) t.get("outputFormatRequired");
			// A missing or empty value keeps the default of true; any non-empty value other than
			// "true" turns the requirement off.
			if( tmp != null && tmp.length() > 0 )
			{
				outputFormatRequired = tmp.equals("true");
			}
		}
	}
	
	public void renderImpl(GenericCMObject nodeNav, RequestContext requestContext, XMLStreamWriter xmlWriter)
	throws XMLStreamException 
	{
		UrlBuilder href = UrlHelper.getLaunchActionUrl("view", requestContext.getGatewayURL(),
				nodeNav, requestContext, id); 
		String tip = getToolTip(nodeNav, requestContext, tipId);		
		renderAction(tip, href, icon, null, false, xmlWriter, requestContext);		
	}
	
	public boolean canRender(GenericCMObject requestNav, RequestContext reqContext) 
	{
		if( ! outputFormatRequired )
			return super.canRender( requestNav, reqContext);
		String ouputType = NavHelper.getOutputFormat(requestNav , reqContext);
		// For example, a null or empty format returns false without running the inherited checks.
		if( ouputType != null && ouputType.length() > 0 )
			return super.canRender( requestNav, reqContext);
		return false;
	}	
	
}
