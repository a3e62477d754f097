package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Custom handler for NAV properties that write out the value of a CM
 * property as a number formatted for the content locale.
 */
public class NumericHandler extends CustomNavProperty
{
    private String cmPropertyName = "";

    /**
     * Main Constructor
     * 
     * @param cmPropertyName CM property to pull the value of
     */
    public NumericHandler( String cmPropertyName )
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
        // A missing property yields an empty string, so the element is always written, even when
        // the value is absent.
        String param = object.getParameter( cmPropertyName, "" );
        // write out the element
        writer.writeStartElement( "nav", getNavPropertyName(), "http://developer.norbevia.com/schemas/cps/navigation/1/" );
        // write out the localized numerical value
        String locale = context.getHeader().getContentLocaleAsString();
        // The third argument is passed through to NavUtils.formatNumber unchanged; the locale
        // comes from the content locale, not the product locale.
        writer.writeCharacters( NavUtils.formatNumber( param, locale, 1 ) );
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
        // This ID differs from the one ParameterHandler returns, so the two handlers can be told
        // apart.
        return "NumericHandler";
    }

}
