/*
 * Renders a link that launches a studio for an object. The constructor turns string flags from the
 * params map into fields. renderImpl passes them all to UrlHelper.getStudioLaunchUrl through
 * getHref, then renders the link with the window properties and the usePost flag. Subclasses can
 * change the URL or the window options by overriding getHref and getWindowProperties.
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

public class StudioAction extends NavAction
{
    /**
     * Studio name from studioName; stays null when params is null or the key is absent.
     */
    protected String studio;
    protected String windowProperties;
    protected boolean isStandalone = false;
    /**
     * Defaults to true, so store IDs are used unless useStoreIDs or useRelativeIDs sets otherwise.
     */
    protected boolean useStoreIDs = true;
    protected boolean useRelativeIDs = false;
    /**
     * Left false when useUiID is not configured.
     */
    protected boolean useUiID;
    protected boolean usePost = false;
    private String uiProfile;
    
    public StudioAction(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
        if (params != null)
        {
            this.studio = (String) params.get("studioName");
            String paramValue = (String) params.get("useStoreIDs");
            if (paramValue != null)
            {
                // Each flag becomes true only for the exact string "true"; any other present value
                // sets it false, and an absent key keeps the field default.
                this.useStoreIDs = paramValue.equals("true");
            }
            paramValue = (String) params.get("useRelativeIDs");
            if (paramValue != null)
            {
                // Any value of useRelativeIDs, even "false", leaves useStoreIDs false, because
                // useStoreIDs is read first and overwritten here.
                this.useRelativeIDs = paramValue.equals("true");
                //one overrides the other
                // if we enter this then the useStoreIDs 
                // shouldn't matter
                this.useStoreIDs = false;                
            }
            paramValue = (String) params.get("useUiID");
            if (paramValue != null)
            {
                this.useUiID = paramValue.equals("true");
            }
            
            paramValue = (String) params.get("standalone");
            if (paramValue != null)
            {
                this.isStandalone = paramValue.equals("true");
            }
            paramValue = (String) params.get("appendWindowProps");
            if (paramValue != null)
            {
                // "true" selects a fixed 700 by 500 resizable window with no menubar, toolbar,
                // status bar or location bar; any other value clears the setting to null.
                this.windowProperties = paramValue.equals("true") ? "menubar=no,toolbar=no,status=no,location=no,resizable=yes,width=700,height=500" : null;
            }
            paramValue = (String) params.get("usePost");
            if (paramValue != null)
            {
                this.usePost = paramValue.equals("true");
            }
            // ui.profile is passed through unchanged and may be null.
            this.uiProfile = (String) params.get("ui.profile");
        }
    }

    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        UrlBuilder href = getHref(object, context);
        
        String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, href, icon, getWindowProperties(context), usePost, writer, context);
    }

    protected String getWindowProperties(RequestContext context)
    {
        return this.windowProperties;
    }
    
    protected UrlBuilder getHref(GenericCMObject object, RequestContext context)
    {
        UrlBuilder href = UrlHelper.getStudioLaunchUrl(studio, context.getGatewayURL(), object, context, id, this.isStandalone, this.useStoreIDs, this.useRelativeIDs, useUiID, usePost, this.uiProfile);
        return href;

    }
}
