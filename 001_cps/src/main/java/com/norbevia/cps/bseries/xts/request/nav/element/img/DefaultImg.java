/*
 * Supplies a fixed icon name, given directly or as the "icon" entry of a parameter map. When none
 * was given it falls back to the system's default_icon graphic.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.img;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class DefaultImg extends BaseImg {

	private String value;

	public DefaultImg() {
		// Leaves value null, so every call uses the system default icon.
		this((String) null);
	}

	public DefaultImg(String value) {
		this.value = value;
	}

	public DefaultImg(Map params) {
		if(params != null) {
			value = (String) params.get("icon");			
		}
	}

	/**
	 * Writes the configured icon, or the system's default icon if none is configured.
	 */
	@Override
	protected void generateIconName(XMLStreamWriter writer, RequestContext context, GenericCMObject object, boolean baseOnlyMode ) throws XMLStreamException {
		if (value != null) {
			writer.writeCharacters(value);
		}
		else
		{
			String icon = NavSystem.getInstance().getUiGraphics("default_icon");
			// When there is no default icon either, nothing is written between the surrounding
			// "icon_" and ".gif".
			if(icon != null) { 
				writer.writeCharacters(icon);
			}
		}
	}

}
