/*
 * Renders a link to the outputs.xts page for an object, with a back URL, but only for objects that
 * have an output format. canRender calls NavHelper.getOutputFormat first and consults the
 * inherited checks only when that format is non-empty.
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

public class Versions extends NavAction
{
    /**
     * The params map is accepted but not read.
     */
    public Versions(String id, Map params, String tipId, String icon, RequiredCapabilities capabilities, RequiredPermissions permissions, int visibilityLevel, String browsers)
    {
        super(id, tipId, icon, capabilities, permissions, visibilityLevel, browsers);
    }

    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        UrlBuilder href = UrlHelper.generateActionURL(object, context,"outputs.xts");
        UrlHelper.appendBackUrl(context, href, id);
        String tooltip = getToolTip(object, context, tipId);
        renderAction(tooltip, href, icon, null, false, writer, context);
    }

    /**
     * only displayed when the object has an output format
     */
    @Override
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        String outputFormat = NavHelper.getOutputFormat(object, context);
        // A null or empty format hides the action without running the inherited permission checks.
        // For any non-empty format, the result is whatever the inherited checks return.
        if  ((outputFormat != null) && (outputFormat.length() > 0))
        {
            return super.canRender(object, context);            
        }
        return false;
    }
}
