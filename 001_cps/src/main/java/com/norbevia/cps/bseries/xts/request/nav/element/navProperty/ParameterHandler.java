package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Custom handler for NAV properties that write out the raw value of a CM
 * property.
 */
public class ParameterHandler extends CustomNavProperty
{
    private String cmPropertyName = "";

    /**
     * Main Constructor
     * 
     * @param cmPropertyName CM property to pull the value of
     */
    public ParameterHandler( String cmPropertyName )
    {
        super();
        this.cmPropertyName = cmPropertyName;
    }

    /**
     * Render the object out as XML
     * 
     * @param object GenericCMObject
     * @param context RequestContext for the request
     * @param writer XMLStreamWriter to write XML output with
     */
    public void asXML( GenericCMObject object, RequestContext context, XMLStreamWriter writer ) throws XMLStreamException
    {
        // A missing property becomes an empty string, so an empty element is written rather than
        // none.
        String param = object.getParameter( cmPropertyName, "" );
        // write out the element
        writer.writeStartElement( "nav", getNavPropertyName(), "http://developer.norbevia.com/schemas/cps/navigation/1/" );
        // The value is written as is, with no locale formatting; compare NumericHandler.
        writer.writeCharacters( param );
        // end the value
        writer.writeEndElement();
    }

    /**
     * Returns the handler ID
     * 
     * @return String ID
     */
    public String getId()
    {
        // The ID is "ParamHandler", not the class name; anything that looks handlers up by ID must
        // use this string.
        return "ParamHandler";
    }

}
