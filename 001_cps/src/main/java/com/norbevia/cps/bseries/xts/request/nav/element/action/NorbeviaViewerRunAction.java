/*
 * Renders a run link built by UrlHelper.getNorbeviaViewerLaunchUrl for the current entry and keyed
 * by this action's id, with the per-entry tooltip and the configured icon. The options map is
 * accepted but not read, and visibility comes entirely from the inherited canRender.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class NorbeviaViewerRunAction extends NavAction
{
	public NorbeviaViewerRunAction(String tid, Map t,
			String tt, 
			String defaultIcon,	RequiredCapabilities c, RequiredPermissions p, int visibilityLevel, String requiredBrowsers) 
	{
		super(tid, tt, defaultIcon, c, p, visibilityLevel,requiredBrowsers);
	}
	
	
	public void renderImpl(GenericCMObject nodeNav, RequestContext requestContext, XMLStreamWriter xmlWriter)
	throws XMLStreamException 
	{
		// The request's gateway URL is the base, and the launch mode is fixed to run.
		UrlBuilder href = UrlHelper.getNorbeviaViewerLaunchUrl("run", requestContext.getGatewayURL(),
				nodeNav, requestContext, id); 
		String tip = getToolTip(nodeNav, requestContext, tipId);
		
		renderAction(tip, href, icon, null, false, xmlWriter, requestContext);
		
	}

}
