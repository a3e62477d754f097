package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Builder for URLs made of the gateway followed by a path info.
 */
public class PathInfoUrlBuilder extends UrlBuilder
{
    private String pathInfo;

    /**
     * @param context
     *            request context used to build the URL
     */
    public PathInfoUrlBuilder( RequestContext context )
    {
        // The false value is passed to UrlBuilder; the URL is only the gateway plus this path
        // info.
        super( context, false );
    }

    public void setPathInfo( String pathInfo )
    {
        this.pathInfo = pathInfo;
    }

    /**
     * Output this query info as an XML URL
     */
    public void asXML( XMLStreamWriter writer )
        throws XMLStreamException
    {
        writer.writeStartElement( "nav", "url", "http://developer.norbevia.com/schemas/cps/navigation/1/" ); //$NON-NLS-1$//$NON-NLS-2$
        if ( this.isExternal )
        {
            writer.writeAttribute( "type", "external" ); //$NON-NLS-1$//$NON-NLS-2$
        }
        writer.writeCharacters( this.toString() );
        writer.writeEndElement();
    }

    /**
     * Render the URL to a formatted string
     * 
     * @return URL as a string
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( gateway );
        // If setPathInfo was never called, StringBuffer appends the text "null".
        buffer.append( pathInfo ); // pathinfo
        return buffer.toString();
    }
}
