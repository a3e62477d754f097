/*
 * Renders a link to an external address taken from the object's uri parameter. canRender applies
 * the inherited checks first and asks NavUtils.isSafeURL about the uri only when they pass.
 * renderImpl writes nothing if uri is missing. Otherwise it adds the object's URL parameters
 * through UrlHelper.addURLParams before rendering.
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

/**
 * Renderer for URL actions
 */
public class Url extends NavAction
{

    /**
     * The params map is accepted but not read.
     */
    public Url(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
    }
    
    @Override
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        boolean canRender = super.canRender(object, context);

        if(canRender)
        {
            String uri = object.getParameter("uri",null);        
            canRender = NavUtils.isSafeURL(uri);
        }
        return canRender;
    }

    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        String uri = object.getParameter("uri", null);

        // Without a uri no link is written at all.
        if (uri != null) {
            UrlBuilder url = new UrlBuilder(context);
            url.setGateway(uri);
            // The uri is marked external, so it is used as the full link target.
            url.setExternal();

            UrlHelper.addURLParams(url, object);
            String tooltip = getToolTip(object, context, tipId);

            renderAction(tooltip, url, icon, null, false, writer, context);
        }
    }

}
