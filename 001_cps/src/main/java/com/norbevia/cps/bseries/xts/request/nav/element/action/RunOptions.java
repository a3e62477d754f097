/*
 * Renders the "run with options" link for an object and decides whether it may be shown. When the
 * request's action property is "run" and the object's handler has a "run_once" element, renderImpl
 * links straight to the viewer launch URL instead. Otherwise it links, with a back URL, to a
 * configured target page or to runWithOptions/<objectClass>.xts. canRender adds a capability check
 * for reports, queries, report views and analyses on top of the inherited checks.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.core.RequiredPermissions;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class RunOptions extends NavAction
{
    /**
     * Page taken from the "target" parameter; null means the page is derived from the object class
     * at each render.
     */
    private String target = null;
    
    public RunOptions()
    {
        // Default setup: tooltip IDS_ACT_RUN, the run icon, permission string "e", visibility
        // level 10, and no capability or browser restriction.
        this("run_options", null, "IDS_ACT_RUN", "action_run_16.gif", null,
                        new RequiredPermissions("e"), 10, null);
    }
    
    public RunOptions(String id, Map params, String tipId, String icon,
                    RequiredCapabilities capabilities, RequiredPermissions permissions,
                    int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
        if (params != null)
        {
            String paramValue = (String) params.get("target");
            // An empty target is ignored, so it behaves like an absent one.
            if ((paramValue != null) && (paramValue.length() > 0))
            {
                target = paramValue;
            }
        }
    }
    
    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        String tooltip = getToolTip(object, context, tipId);

        // if already running, special handling 
        // first check if the handler for the object has method "run_once" if so,
        // then replace with the action that will launch once...

        if ("run".equals(context.getRequest().getProperty("action")))
        {
            // Either lookup can come back null, and both cases fall through to the ordinary
            // run-with-options link.
            BaseHandler myHandler = HandlerManager.getHandler(object);

            if (myHandler != null)
            {
                INavElement elementHandler = myHandler.getElement("run_once");

                if (elementHandler != null)
                {

                    UrlBuilder href = UrlHelper.getNorbeviaViewerLaunchUrl("run", context.getGatewayURL(), object, context, id);
                    renderAction(tooltip, href, icon, null, false, writer, context);
                    // The early return keeps a second link from being written after the launch
                    // link.
                    return;
                }
            }
        }

        String targetValue = null;
        if (target != null)
        {
            targetValue = target;
        }
        else
        {
            // For example, objectClass "report" gives runWithOptions/report.xts, and a missing
            // class gives runWithOptions/.xts.
            String objectClass = object.getParameter("objectClass", "");
            targetValue = "runWithOptions/" + objectClass + ".xts";
        }
        
        UrlBuilder href = UrlHelper.generateActionURL(object, context, targetValue);
        UrlHelper.appendBackUrl(context, href, id);
        renderAction(tooltip, href, icon, null, false, writer, context);
    }

    @Override
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        // check the ordinary action capabilities
        boolean run_access = super.canRender(object, context);

        // for report, reportView, query, and analysis must also be using the
        // RunWithOptions capability
        String className = object.getParameter("objectClass", "");
        // The extra check applies only when the request action is not "run". For a report in a
        // non-run request, both the inherited checks and canUseNorbeviaViewerRunWithOptions must
        // pass; during a run the inherited checks alone decide.
        String actionProperty = context.getRequest().getProperty("action");
        if ((actionProperty == null || !"run".equals(actionProperty)) && 
            (className.equals("report") || className.equals("query")
                                || className.equals("reportView") || className.equals("analysis")))
        {
            run_access = run_access && context.hasCapability("canUseNorbeviaViewerRunWithOptions");
        }
        
        return run_access;
    }
}
