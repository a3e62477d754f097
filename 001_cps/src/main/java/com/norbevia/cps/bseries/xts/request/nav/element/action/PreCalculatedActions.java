/*
 * Renders one or more links whose target, tooltip and icon were worked out before rendering and
 * stored on the object under a configured property name. renderImpl reads that property and
 * accepts either a single Action or a List of them. It writes one external link per Action through
 * the inherited renderAction; any other value, including a missing one, writes nothing. canRender
 * always answers true, and renderFullIconUrl writes the icon string exactly as stored instead of
 * building an icon path.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.action;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.Action;
import com.norbevia.cps.bseries.xts.request.nav.helpers.UrlBuilder;

import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Renders a pre-calculated action from the xml property specified in the xml
 * configuration for the member.
 */
public class PreCalculatedActions extends NavAction
{

    /**
     * Name of the object property that holds the precomputed Action or list of Actions; it is
     * fixed at construction.
     */
    final private String calculatedActionProp;

    public PreCalculatedActions(String id, String calculatedActionProp)
    {
        super(id);
        this.calculatedActionProp = calculatedActionProp;
    }

    public PreCalculatedActions(String calculatedActionProp)
    {
        // Uses the id "other" when none is given.
        this("other", calculatedActionProp);
    }

    @Override
    public boolean canRender(GenericCMObject object, RequestContext context)
    {
        // decision already made, we have the action
        return true;
    }

    @Override
    public void renderImpl(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        Object obj = object.getAny(calculatedActionProp);
        if (obj instanceof List)
        {
            List actions = (List) obj;
            for (Iterator it = actions.iterator(); it.hasNext();)
            {
                // Every element is cast to Action, so a list holding anything else throws
                // ClassCastException after the earlier entries were already written.
                Action action = (Action) it.next();
                renderAction(action, context, writer);
            }
        }
        else if (obj instanceof Action)
        {
            renderAction((Action) obj, context, writer);
        }
    }

    private void renderAction(Action action, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        UrlBuilder url = new UrlBuilder(context);
        // The stored action URL becomes the gateway and is marked external, so the link points at
        // that URL as given.
        url.setGateway(action.getActionUrl());
        url.setExternal();
        renderAction(action.getTooltip(), url, action.getIconUrl(), null,
                     false, writer, context);
    }

    @Override
    protected void renderFullIconUrl(String icon, RequestContext context, XMLStreamWriter writer) throws XMLStreamException
    {
        // pre-calculated actions carry the full icon url
        writer.writeCharacters(icon);
    }
}
