/*
 * Renders a link to an editor whose gateway comes from the entry's own gateway parameter. The link
 * passes the report path, the cube content name and the user's product and content locales.
 * Entries of objectClass powerPlayReport also get HTML format and a no-data flag. When their data
 * option is previewWithNoData, the link uses the design-mode icon instead of the default icon.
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

public class EditPPW extends NavAction
{
	private String designModeIcon=null;
	public EditPPW(String tid, Map t, String tt, String defaultIcon, RequiredCapabilities c, RequiredPermissions p, int visibilityLevel, String requiredBrowsers) 
	{
		super(tid, tt, defaultIcon, c, p, visibilityLevel,requiredBrowsers);
		
		// designModeIcon is read only when a default icon is given; otherwise it stays null, and
		// design-mode links render with a null icon.
		if(defaultIcon!=null && t != null )
		{
			designModeIcon = (String) t.get("designModeIcon");
		} 
	}

	public void renderImpl(GenericCMObject nodeNav, RequestContext requestContext, XMLStreamWriter xmlWriter)
														throws XMLStreamException
	{
		String gateway = nodeNav.getParameter("gateway","");
		String reportPath= NavHelper.getPath(nodeNav);
		String ppCubeContentName = nodeNav.getParameter("cubeContentName", "");
			
		UrlBuilder href = new UrlBuilder(requestContext);
		
		href.setGateway( gateway );
		href.addParam("crnobj", reportPath,0);
		href.addParam("crnccn", ppCubeContentName,0 );
	
		boolean designMode = false;
		if("powerPlayReport".equals(nodeNav.getParameter("objectClass", "" )))
		{
			href.addParam("crnfrm", "HTML", 2 );
			String data = NavHelper.getOption("data", "", nodeNav);
			if( "previewWithNoData".equals(data) )
			{
				href.addParam("crngnd", "true", 2 );
				designMode = true;
			}
			else
				href.addParam("crngnd", "false", 2 );				
		}

		href.addParam("LA", requestContext.getHeader().getProductLocaleAsString(),2 );
		href.addParam("LO", requestContext.getHeader().getContentLocaleAsString(),2 );
		UrlHelper.appendBackUrlForS7AndProtect(requestContext, href, id );
		String tip = getToolTip(nodeNav, requestContext, tipId);
		if( designMode )
			renderAction(tip, href, designModeIcon, null, false, xmlWriter, requestContext );
		else
			renderAction(tip, href, icon, null, false, xmlWriter, requestContext );
	}	
}
