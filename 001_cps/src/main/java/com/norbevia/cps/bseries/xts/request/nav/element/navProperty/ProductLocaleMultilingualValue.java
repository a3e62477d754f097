package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.portal.utils.CCLLocaleUtils;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * We need to use the product locale version of the string or the closest
 * alternative. If the content locale version was used we would potentially be
 * getting the best matching language instead of the correct translation if it
 * exists.
 */
public class ProductLocaleMultilingualValue extends CustomNavProperty
{

    public String getId()
    {
        return getNavPropertyName();
    }

    /**
     * Render the object out as XML
     * 
     * @param object
     *            GenericCMObject
     * @param context
     *            RequestContext for the request
     * @param writer
     *            XMLStreamWriter to write XML output with
     */
    public void asXML( GenericCMObject object, RequestContext context, XMLStreamWriter writer )
        throws XMLStreamException
    {
        // get the translations
        String cmPropertyName = getParam( "cmPropertyName" );
        // The map is keyed by locale string, so its keys are the candidates for the best-fit
        // lookup below.
        Map values = object.getMapParameter( cmPropertyName );
        // With no translations, nothing at all is written, not even an empty element.
        if ( values != null && values.size() > 0 )
        {
            // get the product locale translation or best fit
            String locale = CCLLocaleUtils.getBestFitLocale( context.getHeader().getProductLocaleAsString(),
                                                             (String[])values.keySet().toArray( new String[values
                                                                 .size()] ) );

            // The key comes from the map's own key set, so the lookup is expected to hit an
            // existing entry.
            Object value = values.get( locale );

            writer.writeStartElement( "nav", getNavPropertyName(), "http://developer.norbevia.com/schemas/cps/navigation/1/" );
            // The value is written with toString(), so entries need not be String instances.
            writer.writeCharacters( value.toString() );
            // end the value
            writer.writeEndElement();

        }
    }
}
