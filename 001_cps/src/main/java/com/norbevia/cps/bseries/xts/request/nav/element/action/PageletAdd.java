/*
 * Renders a POSTed save request to portal/submit.xts carrying sharedPagesChanged=add and the
 * object's store ID as the selected page, followed by a back URL. canRender restricts it to two
 * portal agents before applying the base checks.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class PageletAdd extends NavAction
{
    public PageletAdd(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
    }
    
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        // Built without the urlParts flag that Generic passes.
        UrlBuilder href = new UrlBuilder(context);
        
        href.setGateway(context.getGatewayURL());
                
        // The fixed request parameters use flag 2, while the two per-object values below use flag
        // 0.
        href.addParam("b_action", "xts.run", 2);
        href.addParam("m", "portal/submit.xts", 2);
        href.addParam("ifrmcmd", "save", 2);
        href.addParam("m_obj", "~", 2);
        href.addParam("m_class", "account", 2);
        href.addParam("sharedPagesChanged", "add", 2);
        // A missing storeID yields an empty m_selectedPage value.
        href.addParam("m_selectedPage", object.getParameter("storeID", ""), 0);
        // The context id is derived from the header's passport ID on every render.
        href.addParam("cafcontextid", NavUtils.getCAFContextId(context.getHeader().getPassportID()), 0);
        
        // Append BackURL
    	UrlHelper.appendBackUrlNoProtect(context, href, id);
    	
    	String tooltip = getToolTip(object, context, tipId);
        // usePost true makes renderAction write a nav:usePost element; no window properties are
        // passed.
        renderAction(tooltip, href, icon, null, true, writer, context);
    }
    
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        String portalAgent = context.getRequest().getParam("portalAgent");
        // Only offered to the "norbevia" and "norbeviaFragmentServer" portal agents; other agents
        // never see it, whatever their permissions.
        if ( portalAgent != null && (portalAgent.equals("norbevia") || portalAgent.equals("norbeviaFragmentServer")) )
        {
            // For a matching agent, the base condition, capability and permission checks still
            // decide.
            return super.canRender(object, context);
        }
        
        return false;
    }
}
