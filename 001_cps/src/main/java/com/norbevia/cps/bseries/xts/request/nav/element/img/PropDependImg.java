/*
 * Builds an icon name from two optional parts from its parameter map: a fixed iconBase, then the
 * format graphic looked up for the value of the named object property.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class PropDependImg extends BaseImg {

    private String property;
    private String iconBase;

    public PropDependImg(Map params) {
		if(params != null) {
			iconBase = (String) params.get("iconBase");
			property = (String)params.get("property");
		}
	}

    /**
     * Writes the icon base followed by the format graphics for the value of the property.
     */
    @Override
    protected void generateIconName(XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException {

    	String objProperty = object.getParameter( property, null );    	
        // An empty or missing base or property value drops only that part; with both missing
        // nothing is written. Example: base "doc_" and property value "pdf" write "doc_" followed
        // by the graphic NavSystem returns for "pdf".
        if(iconBase != null && iconBase.length() > 0) {
            writer.writeCharacters( iconBase );
        }

        if(objProperty != null && objProperty.length() > 0) {
        	String iconSuffix = NavSystem.getInstance().getUiFormatGraphics( objProperty );
			writer.writeCharacters( iconSuffix );
		}		    	    	
    }
    
}
