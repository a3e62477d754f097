/*
 * Supplies the icon name for this image kind. When the object's calculated portal action is
 * viewEventList and an output format is found, it uses that format's graphic. Otherwise it uses
 * the icon given as the "icon" constructor parameter.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AgentImg extends BaseImg {

	/**
	 * Stays null when the parameter map is null or has no "icon" entry, and is then what the
	 * fallback branch writes.
	 */
	private String icon;

	public AgentImg(Map params) {
		if(params != null) {
			icon = (String) params.get("icon");
		}
	}

	/**
	 * Writes the icon of the output format when the object's action is viewEventList,
	 * otherwise the configured icon.
	 */
	@Override
	protected void generateIconName(XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException {

	    String defaultPortalAction = object.getParameter( "calculatedPortalAction", null );
		String outputFormat = null;	
		// Any other action, including a missing one, skips the output-format lookup altogether.
		if( "viewEventList".equals( defaultPortalAction ) ) {
			outputFormat = NavHelper.getOutputFormat( object, context );
		}
		
	    if( outputFormat != null ) {
	    	String new_icon = NavSystem.getInstance().getUiFormatGraphics( outputFormat );
			writer.writeCharacters(new_icon);
		} else {
			writer.writeCharacters(icon);
		}
		
	}


}
