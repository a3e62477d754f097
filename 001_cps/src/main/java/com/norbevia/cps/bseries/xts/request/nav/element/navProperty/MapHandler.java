/*
 * Writes a map-valued CM property as a nav-namespace element whose children are named after the
 * map's keys, in the map's iteration order.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class MapHandler extends CustomNavProperty
{
	private String cmPropertyName = "";
	
	public MapHandler(String propertyName){
		super();
		cmPropertyName = propertyName;
	}
	
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter xmlOut) throws XMLStreamException 
	{
		Map map = object.getMapParameter (cmPropertyName);
		
		xmlOut.writeStartElement ("nav", getNavPropertyName(), "http://developer.norbevia.com/schemas/cps/navigation/1/");
		// An empty map leaves just the wrapper element.
		if (map.size() > 0)
		{
			Iterator it = map.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry mapEntry = (Map.Entry) it.next();
				// Each key is used directly as an element name, so it must be a legal XML name.
				xmlOut.writeStartElement ((String) mapEntry.getKey());
				Object mapValue = mapEntry.getValue();
				
				// A String value becomes text. Any other value is cast to a List of Strings and
				// written as <value> children; for example, {a=[x, y]} gives
				// <a><value>x</value><value>y</value></a>.
				if (mapValue instanceof String)
					xmlOut.writeCharacters ((String) mapValue);
				else
				{
					List mapValueList = (List)mapValue;
					Iterator listIt = mapValueList.iterator();
					while (listIt.hasNext())
					{
						xmlOut.writeStartElement ("value");
						xmlOut.writeCharacters ((String) listIt.next());
						xmlOut.writeEndElement();
					}
				}
				xmlOut.writeEndElement();
			}
		}
		xmlOut.writeEndElement();
	}
	
	public String getId(){
		return "MapHandler";
	}
}
