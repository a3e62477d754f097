/*
 * A StudioAction variant that launches the studio tool in edit mode through the icd gateway
 * action. Its src parameter points at the entry's feed under /icd/feeds/cm/id/ by store ID. It
 * overrides the protected hooks getHref and getWindowProperties, and its renderImpl just defers to
 * StudioAction.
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

public class DashboardStudioAction extends StudioAction {

	public DashboardStudioAction(String tId, Map t, String tt, String icon,
			RequiredCapabilities requiredCapabilities, RequiredPermissions rp,
			int visibilityLevel, String requiredBrowsers) {
		super(tId, t, tt, icon, requiredCapabilities, rp, visibilityLevel,
				requiredBrowsers);
	}

	@Override
	public void renderImpl(GenericCMObject nodeNav,
			RequestContext requestContext, XMLStreamWriter xmlWriter)
			throws XMLStreamException {
		
		super.renderImpl(nodeNav, requestContext, xmlWriter);
	}
	
	@Override
	protected String getWindowProperties(RequestContext requestContext) {
		String props = null;

		// The property is compared with the string "true", so a Boolean object or any other value
		// leaves props null and no window features are supplied.
		Object launchInChromelessWindow = requestContext
				.getProperty("portal.launchBusinessInsightChromeless");

		if ("true".equals(launchInChromelessWindow)) {
			String chromelessConfig = "menubar=no,toolbar=no,status=no,location=no,resizable=yes,";
			props = chromelessConfig + "width=700,height=500";
		}

		return props;
	}

	@Override
	protected UrlBuilder getHref(GenericCMObject nodeNav,
			RequestContext requestContext) {
		// The request gateway is passed as the tool's gateway argument; studio and the flag fields
		// are inherited from StudioAction.
		UrlBuilder href = getCWLaunchUrl(studio,
				requestContext.getGatewayURL(), nodeNav, requestContext, id,
				isStandalone, useStoreIDs, useRelativeIDs, useUiID, usePost);

		UrlHelper.addCustomParams(studio, requestContext, href);
		return href;
	}
	
	private UrlBuilder getCWLaunchUrl(String tool, String gateway, GenericCMObject nodeNav,
			RequestContext requestContext, String navAction, boolean standalone, boolean useStoreIds, boolean useRelativeIds, boolean useUiID, boolean isPost) {
		UrlBuilder buffer = new UrlBuilder(requestContext);
		buffer.setGateway(requestContext.getGatewayURL());

		buffer.addParam("b_action", "icd", 2);
		buffer.addParam("pathinfo", "/main", 2);

		// ui.gateway is skipped when gateway is null, and its last addParam argument is 0 for POST
		// launches and 5 otherwise.
		if (gateway != null)
			buffer.addParam("ui.gateway", gateway, isPost ? 0 : 5);

		buffer.addParam("ui.tool", tool, 2);
		buffer.addParam("ui.action", "edit", 2);

		buffer.addParam("src", gateway + "/icd/feeds/cm/id/"
				+ nodeNav.getParameter("storeID", "") + "?entry=",
				0);

		// Standalone launches get no back URL; otherwise one is appended with its boolean flag set
		// to the opposite of isPost.
		if (!standalone) {
			UrlHelper.appendBackUrlForLaunch(requestContext, buffer, navAction,
					!isPost, null, false);
		}
		
		UrlHelper.addURLParams(buffer, nodeNav);

		return buffer;
	}

}
