/*
 * Replaces the base class's URL building entirely, so no image root, web content URL or "icon_"
 * and ".gif" wrapping is added around the stored value. The property name comes from the
 * constructor or from the "property" entry of a parameter map.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes the icon URL stored in a property of the object.
 */
public class PreCalculatedImg extends BaseImg {

    private String property;

    public PreCalculatedImg( String property ) {
        this.property = property;
    }
    
    public PreCalculatedImg(Map params) {
		if(params != null) {
			property = (String)params.get("property");
		}
	}

    @Override
    protected void generateIconUrl( GenericCMObject object, RequestContext context, XMLStreamWriter writer ) throws XMLStreamException {
        String calculatedIcon = object.getParameter( property, null );
        // A missing property writes nothing, leaving the imgURL element empty.
        if( calculatedIcon != null ) {
            writer.writeCharacters( calculatedIcon );
        }
    }

	/**
	 * Writes nothing. It is not reached through the URL method above, but a RefPropImg delegating
	 * to this element can still call it.
	 */
	@Override
	protected void generateIconName( XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException {
	}
}
