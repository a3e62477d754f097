/*
 * Renders a link to the new_general.xts page. The link passes the class named by the newClass
 * option from the constructor's map, plus a back URL keyed by this action's id.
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

public class CustomView extends NavAction
{	
	private String newClass;

	public CustomView(String tId, Map t, String tt, String defaultIcon, RequiredCapabilities requiredCapabilities, RequiredPermissions rp, int visibilityLevel, String requiredBrowsers) 
	{
		super(tId, tt, defaultIcon, requiredCapabilities, rp, visibilityLevel,requiredBrowsers);
		if( t != null )
		{
			// Stays null when the map is absent or has no newClass entry; renderImpl hands this
			// value to addParam whatever it is.
			newClass = (String) t.get("newClass");
		}
	}

	public void renderImpl( GenericCMObject nodeNav, 
							RequestContext requestContext, XMLStreamWriter xmlWriter)
															throws XMLStreamException
	{
		UrlBuilder href = UrlHelper.generateActionURL(nodeNav, requestContext, "new_general.xts"); 
		href.addParam("m_new_class", newClass, 2 );
		UrlHelper.appendBackUrl(requestContext, href, id );
		
		// The tooltip is resolved per entry from tipId, and the link always uses the constructor's
		// icon with no extra attributes.
		String tip = getToolTip(nodeNav, requestContext, tipId);	
		renderAction(tip, href, icon, null, false, xmlWriter, requestContext);
	}
	
	

	
}
