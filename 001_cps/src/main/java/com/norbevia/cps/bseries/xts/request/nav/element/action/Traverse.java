/*
 * Renders a link that navigates into an object. The link calls the request gateway with b_action
 * xts.run, the configured page in m and the object's searchPath in m_path. It then adds further
 * URL flags through UrlHelper.appendOtherUrlFlags. The page defaults to portal/cc.xts and can be
 * replaced by a non-empty "target" parameter.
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

/**
 * Renderer for traverse actions
 */
public class Traverse extends NavAction
{
    private String traverseTarget = "portal/cc.xts";
    
    public Traverse(String id)
    {
        // The short form has no tooltip id, icon or capabilities, requires permission string "t",
        // and uses visibility level 10.
        this(id, null, null, null, null, new RequiredPermissions("t"), 10, null);
    }
    
    public Traverse(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
        if (params != null)
        {
            // the only param is target, the page the traverse links to.
            // if not set, use default value from above.
            String paramValue = (String) params.get("target");
            if ((paramValue != null) && (paramValue.length() > 0))
            {
                traverseTarget = paramValue;
            }
        }
    }

    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        // An object with no searchPath still gets a link, with an empty m_path.
        String searchPath = object.getParameter("searchPath", "");

        UrlBuilder href = new UrlBuilder(context);
        href.setGateway(context.getGatewayURL());
        href.addParam("b_action", "xts.run", 2);
        href.addParam("m", this.traverseTarget, 0);
        href.addParam("m_path", searchPath, 4);

        UrlHelper.appendOtherUrlFlags(context, href, id);
        String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, href, icon, null, false, writer, context);
    }
}
