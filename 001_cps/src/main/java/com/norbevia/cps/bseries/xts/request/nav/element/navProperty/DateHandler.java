/*
 * Writes a date-valued CM property as a nav-namespace element. The stored value is formatted
 * through NavUtils.formatDatFormUTC using the request header's time zone and content locale.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class DateHandler extends CustomNavProperty
{
	private String cmPropertyName = "";
	
	public DateHandler(String propertyName){
		super();
		cmPropertyName = propertyName;
	}
	
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter xmlOut) throws XMLStreamException 
	{
		// A missing parameter becomes "", which is still passed to the formatter, so the element
		// is always written.
		String value = object.getParameter(cmPropertyName, "");
		xmlOut.writeStartElement ("nav", getNavPropertyName(), "http://developer.norbevia.com/schemas/cps/navigation/1/");
		xmlOut.writeCharacters(NavUtils.formatDatFormUTC (value,
				2,
				3,
				context.getHeader().getTimeZone(),
				(context.getHeader()).getContentLocaleAsString()));
		xmlOut.writeEndElement();
	}
	
	public String getId(){
		return "DateHandler";
	}
}
