/*
 * Describes one page of content objects and writes it as a nav content element. The page carries
 * its 1-based start and end positions, the page size, whether more results follow and, when known,
 * the total. The element's children come from the handler that HandlerManager picks for each
 * object.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;

import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A generic response containing a paged down list of objects from CM
 */
public class PagerList
{
    private int start = 0;
    private int end = 0;
    private int max = -1;
    private int total = 0;
    private Integer estimatedTotal;
    private boolean more = false;
    private List objects;

    public PagerList( List objects,
                      int max,
                      int skip,
                      boolean more )
    {
        this.objects = objects;
        // An empty list leaves every field at its default (start 0, end 0, max -1, total 0, more
        // false), so asXML writes no objects.
        if ( objects.size() == 0 )
        {
            start = 0;
            end = 0;
            max = -1;
            total = 0;
            more = false;
            return;
        }
        
        int itemCount = objects.size(); 
        if (itemCount > 0 )
        {
            // The list may hold objects beyond the page to signal that more follow, and those are
            // not counted. Example: skip 10, max 5, six objects and more true give start 11, end
            // 15 and no total.
            int countObjects = ( more && (itemCount > max) ) ? max : itemCount;
            start = skip + 1;
            end = skip + countObjects;
            this.max = max;
            this.more = more;

            // if there is no more data all of the object returned have been
            // selected
            // so we know the total count
            if ( !more )
            {
                // Example: skip 10, three objects and more false give start 11, end 13 and total
                // 13.
                total = skip + countObjects;
            }
        }
    }

    /**
     * Set the total size estimate
     */
    public void setEstimatedTotal( int estimatedTotal )
    {
        this.estimatedTotal = new Integer( estimatedTotal );
    }

    /**
     * Constructor taking the skip count from the position of the first object
     */
    public PagerList( List objects,
                      int max )
    {
        // The skip count is the first object's position parameter, and more is true only when max
        // is positive and the list holds more than max objects; a non-numeric position makes
        // Integer.parseInt throw NumberFormatException.
        this( objects, max, objects.size() > 0 ? Integer.parseInt( ((GenericCMObject)objects.get( 0 )).getParameter( "position", "0" ) ) : 0,
              max > 0 ? objects.size() > max : false );
    }

    public void asXML( RequestContext context,
                       XMLStreamWriter writer )
        throws XMLStreamException, NavException
    {
        writer.writeStartElement( "nav", "content", "http://developer.norbevia.com/schemas/cps/navigation/1/" );

        writer.writeAttribute( "start", Integer.toString( start ) );
        writer.writeAttribute( "end", Integer.toString( end ) );

        if ( max > 0 )
        {
            writer.writeAttribute( "max", Integer.toString( max ) );
        }
        writer.writeAttribute( "more", Boolean.toString( more ) );
        if ( estimatedTotal != null )
        {
            writer.writeAttribute( "estimatedTotal", estimatedTotal.toString() );
        }
        
        // total is written only when no more results follow, because only then was it computed.
        if ( !more )
        {
            writer.writeAttribute( "total", Integer.toString( total ) );
        }

        if ( start > 0 )
        {
            // Renders end - start + 1 objects from index 0, which leaves out any look-ahead
            // objects past the page.
            for ( int i = 0; i <= (end-start); i++ )
            {
                GenericCMObject obj = (GenericCMObject)objects.get( i );
                BaseHandler handler = HandlerManager.getHandler( obj );
                handler.asXML( obj, context, writer );
            }
        }

        writer.writeEndElement(); // content
    }
}
