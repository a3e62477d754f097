/*
 * Renders a link into the dashboard service, whose base address comes from the WEB.GATEWAY_URI
 * system property, pointing at the entry's store ID in edit or view mode. canRender hides the
 * action when that property is null or empty. renderImpl relies on that check having passed,
 * because it reads the property again without a null test.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class DashboardDefaultAction extends NavAction
{
	private boolean isEdit;
	private static final String EXECUTIVE_DASHBOARD_URL_PROPERTY = "WEB.GATEWAY_URI";

	public DashboardDefaultAction(String tId, Map t, String tt, String icon, RequiredCapabilities requiredCapabilities,
			RequiredPermissions rp, int visibilityLevel,String requiredBrowsers) 
	{
		super(tId, tt, icon, requiredCapabilities, rp,visibilityLevel, requiredBrowsers);		
		// Only the exact string "edit" selects edit mode; any other value, or no mode at all,
		// means view.
		isEdit = "edit".equals(t.get("mode"));
	}
	@Override
	public void renderImpl(GenericCMObject nodeNav,
			RequestContext requestContext, XMLStreamWriter xmlWriter) throws XMLStreamException
	{
		String edUrl = NavSystem.getInstance().getProperty(EXECUTIVE_DASHBOARD_URL_PROPERTY);
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(edUrl);
		// Adds a slash only when one is missing, so a base of x and a base of x/ both give x/cm/
		// followed by the store ID.
		if (!edUrl.endsWith("/"))
			buffer.append('/');
		buffer.append("cm/");
		buffer.append(nodeNav.getParameter("storeID", ""));

		UrlBuilder url = new UrlBuilder(requestContext);
		url.setGateway(buffer.toString());
		if (isEdit)
			url.addParam("frag-mode", "edit", 2);
		else
			url.addParam("frag-mode", "view", 2);

		String tip = getToolTip(nodeNav, requestContext, tipId);
		renderAction(tip, url, icon, null, false, xmlWriter, requestContext);
	}
	
	@Override
	public boolean canRender(GenericCMObject nodeNav, RequestContext reqContext)
	{
		boolean result = super.canRender(nodeNav, reqContext);
		// The property is checked only after the inherited capability and permission checks
		// succeed.
		if (result)
		{
			String edUrl = NavSystem.getInstance().getProperty(EXECUTIVE_DASHBOARD_URL_PROPERTY);
			result = edUrl != null && edUrl.length() > 0;
		}
		
		return result;
	}

}
