/*
 * Builds a link that opens an object through the object's own gateway parameter rather than the
 * request gateway. The link passes the object's path, its cube content name and the PDF format.
 * When hasPrompts is "true", a stored prompt option is added if it is non-empty. Product and
 * content locales from the request header are always added, followed by a back URL from
 * UrlHelper.appendBackUrlForS7AndProtect. The params map given to the constructor is not read.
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

public class RunOptionsPPW extends NavAction
{
    public RunOptionsPPW(String id, Map params, String tipId, String icon,
                         RequiredCapabilities capabilities,
                         RequiredPermissions permissions, int visibilityLevel,
                         String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
    }

    /**
     * render the action as banner item or menu item
     */
    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        // the action is rendered as a plain URL to the object's gateway

        String gateway = object.getParameter("gateway", "");
        // The path and cube content name are added even when empty, since nothing checks them.
        String reportPath = NavHelper.getPath(object);
        String ppCubeContentName = object.getParameter("cubeContentName", "");
        
        String ppReportPrompt = null;
        String hasPrompts = object.getParameter("hasPrompts", "");
        // Only the exact string "true" turns on the prompt lookup; "TRUE" or a missing value skips
        // it.
        if ("true".equals(hasPrompts))
        {
            ppReportPrompt = NavHelper.getOption("prompt", "", object);
        }

        UrlBuilder href = new UrlBuilder(context);
        href.setGateway(gateway);
        href.addParam("crnobj", reportPath, 0);
        href.addParam("crnccn", ppCubeContentName, 0);
        href.addParam("crnfrm", "PDF", 2);
        // An empty prompt option is left out of the URL entirely.
        if (ppReportPrompt != null && ppReportPrompt.length() > 0)
        {
            href.addParam("crnp", ppReportPrompt, 0);
        }
        href.addParam("LA", context.getHeader().getProductLocaleAsString(), 2);
        href.addParam("LO", context.getHeader().getContentLocaleAsString(), 2);
        UrlHelper.appendBackUrlForS7AndProtect(context, href, id);

        String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, href, icon, null, false, writer, context);
    }
}
