/*
 * Renders a scheduling link for an object, with a back URL. The target page is the configured
 * "target" parameter if present, or else schedule/<objectClass>.xts. The no-argument form requires
 * the canUseScheduling capability and permission string "ret", with visibility level 10.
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

public class Schedule extends NavAction
{
    /**
     * Stays null unless a non-empty "target" parameter was supplied.
     */
    private String target = null;
    
    public Schedule()
    {
        this("schedule", null, "IDS_ACT_SCHEDULE", "action_schedule.gif", new RequiredCapabilities("canUseScheduling"), new RequiredPermissions("ret"), 10, null);
    }
    
    public Schedule(String id, Map params, String tipId, String icon,
                    RequiredCapabilities capabilities, RequiredPermissions permissions,
                    int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
        if (params != null)
        {
            String paramValue = (String) params.get("target");
            if ((paramValue != null) && (paramValue.length() > 0))
            {
                target = paramValue;
            }
        }
    }
    
    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        String className = object.getParameter("objectClass", "");
        String scheduleTarget;
        if (target != null)
        {
            scheduleTarget = target;
        }
        else 
        {
            // With objectClass "query" this gives schedule/query.xts, and a missing class gives
            // schedule/.xts.
            scheduleTarget = "schedule/" + className + ".xts"; 
        }

        // generateActionURL combines the object with the chosen page, then appendBackUrl adds the
        // return link keyed by this action's id.
        UrlBuilder href = UrlHelper.generateActionURL(object, context, scheduleTarget);
        UrlHelper.appendBackUrl(context, href, id);
        String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, href, icon, null, false, writer, context);
    }
}
