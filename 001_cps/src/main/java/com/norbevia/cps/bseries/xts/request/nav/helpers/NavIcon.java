/*
 * Keeps a fixed registry of named icons and renders one as a nav icon element. The element holds a
 * name, an optional localized tooltip, and an image URL under the request's image root. getIcon
 * returns null for any name not in the registry.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.common.message.MessagesManager;

import java.util.HashMap;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Access to various system icons by their name
 */
public class NavIcon
{
    /**
     * Filled only by the static block below, so a lookup by an unregistered name returns null.
     */
    private static HashMap ICONS = new HashMap();
    private String name;
    private String icon;
    private String tooltip;
    private String property;

    static
    {
        ICONS.put( "state_disabled", new NavIcon( "disabled",  null,  "state_disabled", "IDS_ICON_DISABLED" ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        ICONS.put( "state_source_disabled", new NavIcon( "disabled", null, "state_source_disabled", "IDS_ICON_DISABLED" ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        ICONS.put( "score_icon", new NavIcon( "score", "score_icon", null,  null) ); //$NON-NLS-1$//$NON-NLS-2$
    }

    public static NavIcon getIcon( String icon )
    {
        return (NavIcon)ICONS.get( icon );
    }

    /**
     * Arguments come in the order name, property, icon, tooltip, which differs from the field
     * order; the score_icon entry passes its key as the property and leaves icon null.
     */
    public NavIcon( String name, String property, String icon, String tooltip )
    {
        this.name = name;
        this.icon = icon;
        this.tooltip = tooltip;
        this.property = property;
    }

    public void render( XMLStreamWriter writer, GenericCMObject obj, RequestContext context )
        throws XMLStreamException
    {
        writer.writeStartElement( "nav", "icon", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        writer.writeStartElement( "nav", "name", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        writer.writeCharacters( name );
        writer.writeEndElement();

        // The tooltip is a message ID resolved in the product locale, and the alt element is left
        // out entirely when there is no tooltip.
        if ( tooltip != null )
        {
            writer.writeStartElement( "nav", "alt", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            writer.writeCharacters( MessagesManager.getInstance().getMessage( context.getHeader().getProductLocale(),
                                                                              tooltip ) );
            writer.writeEndElement();
        }
        writer.writeStartElement( "nav", "imgURL", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // A fixed icon takes precedence over the object's property. For score_icon, an object
        // whose score_icon parameter is "x" gets the image root plus "x.gif"; with neither value,
        // the URL is the bare image root.
        String tmp = icon;
        if ( ( tmp == null ) && ( property != null ) )
        {
            tmp = obj.getParameter( property, null );
        }

        writer.writeCharacters( context.getImageRoot() + ( ( tmp != null ) ? tmp + ".gif" : "" ) ); //$NON-NLS-1$//$NON-NLS-2$
        writer.writeEndElement();

        writer.writeEndElement();
    }
}
