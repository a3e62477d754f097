/*
 * Adds a Properties link for objects that have a storeID parameter. The link points at the
 * properties_general.xts page for that object and carries a back URL. Both the label and the
 * default tooltip key are IDS_PROPERTIES.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlHelper;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class Properties extends NavAction
{

    public Properties()
    {
        super("properties");
        setLabel("IDS_PROPERTIES");
    }

    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        UrlBuilder href = UrlHelper.generateActionURL(object, context, "properties_general.xts");
        UrlHelper.appendBackUrl(context, href, id);
        String tooltip = getToolTip(object, context, "IDS_PROPERTIES");
        renderAction(tooltip, href, "action_properties.gif", null, false,
                        writer, context);

    }

    @Override
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        // With a null default, an object without storeID is never offered this action; a present
        // but empty value still passes.
        String storeId = object.getParameter("storeID", null);
        return (storeId != null);
    }
}
