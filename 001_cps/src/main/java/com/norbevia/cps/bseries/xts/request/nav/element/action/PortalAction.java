/*
 * Acts as the default action for an object by delegating to one of several named actions.
 * modifyObject must run first: it picks a name from the request, the object or the last configured
 * default, applies object-class overrides and stores the result as calculatedPortalAction.
 * renderImpl then looks that name up and calls the chosen action's renderImpl. isFallBackAllowed
 * decides whether an unrenderable choice is replaced by the first renderable action.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.IObjectModifier;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;
import com.norbevia.cps.common.utils.SmallMap;

import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class PortalAction extends NavAction implements IObjectModifier
{
    /**
     * Maps names to actions; its iteration order decides which action wins the fallback search.
     */
    private Map actionUrls;
    private boolean isFallBackAllowed;
    private String lastDefaultActionName;
    
    public PortalAction(boolean isFallBackAllowed)
    {
        super("default");
        this.isFallBackAllowed = isFallBackAllowed;
        actionUrls = new SmallMap(3);
    }
    
    public void setLastDefaultActionName(String actionName)
    {
        lastDefaultActionName = actionName;
    }
    
    public void addAction(String actionName, NavAction action)
    {
        actionUrls.put(actionName, action);
    }
    
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        String calculatedAction = object.getParameter("calculatedPortalAction",null);
        if(calculatedAction != null)
        {
            NavAction defaultAction = (NavAction)actionUrls.get(calculatedAction);
            // With fallback allowed, modifyObject stores only names whose action passed canRender,
            // so the check is not repeated here. Without fallback, the stored name may be unknown
            // or unrenderable, so it is checked here.
            if(defaultAction != null && (isFallBackAllowed || defaultAction.canRender(object, context)))
            {
                // The chosen action's renderImpl is called directly, bypassing that action's own
                // asXML visibility checks.
                defaultAction.renderImpl(object, context, writer);
            }
        }
    }
    
    /**
     * Always true, because the chosen action's checks are handled in modifyObject and renderImpl.
     */
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        return true;
    }

    public void modifyObject(GenericCMObject object, RequestContext context) throws NavException
    {
        // Precedence is a request defaultAction naming a known action, else the object's
        // defaultPortalAction, else lastDefaultActionName when that result is empty.
        String defaultPortalAction = context.getRequest().getParam("defaultAction");
        if(defaultPortalAction == null || actionUrls.containsKey(defaultPortalAction) == false)
        {
            // The object's value is not checked against the known action names.
            defaultPortalAction = object.getParameter("defaultPortalAction", "");
        }

        if(defaultPortalAction.length() == 0 && lastDefaultActionName != null)
        {
            //If we have no defaultPortalAction, fall back to the last default action
            defaultPortalAction = lastDefaultActionName;
        }
        
        // A powerPlayReport whose run action has HTML output is switched to edit.
        if("powerPlayReport".equals(object.getParameter("objectClass", "")) && "run".equals(defaultPortalAction))
        {
            String outputFormat = NavHelper.getOption("outputFormat", "", object);
            if("HTML".equals(outputFormat))
            {
                defaultPortalAction = "edit";
            }           
        }
        
        // A documentContent object requested with a download parameter always becomes download,
        // overriding the choices above.
        if("documentContent".equals(object.getParameter("objectClass", "")) && context.getRequest().getParam("download") != null)
        {
            defaultPortalAction = "download";
        }
        NavAction action = (NavAction)actionUrls.get(defaultPortalAction);
        // && binds tighter than ||, so without fallback the name is stored even when it is unknown
        // or unrenderable.
        if(action != null && action.canRender(object, context) || !isFallBackAllowed)
        {
            object.setParameter("calculatedPortalAction", defaultPortalAction);
        }
        else if ( isFallBackAllowed )
        {
            // The first renderable action in map order is stored; if none renders, nothing is
            // stored and renderImpl writes nothing for this object.
            Iterator it = actionUrls.entrySet().iterator();
            while(it.hasNext())
            {
                Map.Entry entry = (Map.Entry)it.next();
                String name = (String)entry.getKey();
                action = (NavAction)actionUrls.get(name);
                if(action.canRender(object, context))
                {
                    object.setParameter("calculatedPortalAction", name);
                    return;
                }
            }
        }
    }
}
