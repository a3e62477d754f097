/*
 * Loads named search sets of item types from a UI metadata XML element into a static, read-only
 * map, and writes one item type as a nav itemType element. initialize must run before getItemTypes
 * or getItemTypesMap, because both read ITEM_TYPES and it stays null until then. Each set maps the
 * text of its nox:name to a list of ItemType objects built from the nox:itemType and nox:idsString
 * of its items. toXml later resolves that idsString as a message ID in the request's product
 * locale.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.common.message.MessagesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.dom4j.Element;

/**
 * Returns item types information. Primarily used in search.
 */
public class ItemType
{
    /**
     * Each initialize call builds a new map and only then replaces this reference with an
     * unmodifiable wrapper around it; the lists inside are the ArrayLists built during that call.
     */
    private static Map ITEM_TYPES;

    public static void initialize( Element uiMetadataElem )
        throws NavException
    {
        Map map = new HashMap();

        // A null element yields an empty map, so every group lookup then falls back to the empty
        // list.
        if ( uiMetadataElem != null )
        {
            List sets = uiMetadataElem.selectNodes( "/nox:uiMetadata/nox:searchSets/nox:searchSet" ); //$NON-NLS-1$

            for ( int i = 0; i < sets.size(); i++ )
            {
                Element setElem = (Element)sets.get( i );
                String setName = setElem.valueOf( "./nox:name" ); //$NON-NLS-1$
                ArrayList itemTypes = new ArrayList();

                List items = setElem.selectNodes( "./nox:items/nox:item" ); //$NON-NLS-1$

                for ( int j = 0; j < items.size(); j++ )
                {
                    Element itemElem = (Element)items.get( j );
                    ItemType item = new ItemType( itemElem.valueOf( "./nox:itemType" ), //$NON-NLS-1$
                                                  itemElem.valueOf( "./nox:idsString" ) ); //$NON-NLS-1$
                    itemTypes.add( item );
                }

                // Sets with the same name overwrite each other, so only the last one in document
                // order is kept.
                map.put( setName, itemTypes );
            }
        }

        ITEM_TYPES = Collections.unmodifiableMap( map );
    }

    public static List getItemTypes( String group )
    {
        List list = (List)ITEM_TYPES.get( group );
        if ( list != null )
        {
            return list;
        }
        // Unknown groups get the shared immutable empty list instead of null.
        return Collections.EMPTY_LIST;
    }

    public static Map getItemTypesMap()
    {
        return ITEM_TYPES;
    }

    private String id;
    private String description;

    public ItemType( String id,
                     String desc )
    {
        this.id = id;
        this.description = desc;
    }

    public void toXml( XMLStreamWriter writer,
                       RequestContext context )
        throws XMLStreamException
    {
        writer.writeStartElement( "nav", "itemType", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$

        writer.writeStartElement( "nav", "id", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$
        writer.writeCharacters( id );
        writer.writeEndElement(); // id

        writer.writeStartElement( "nav", "description", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$ //$NON-NLS-2$
        writer.writeCharacters( MessagesManager.getInstance().getMessage( context.getHeader().getProductLocale(),
                                                                          description ) );
        writer.writeEndElement(); // description

        writer.writeEndElement(); // itemType
    }

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

}
