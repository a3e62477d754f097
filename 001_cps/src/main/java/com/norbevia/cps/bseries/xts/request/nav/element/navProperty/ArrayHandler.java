/*
 * Writes a multi-valued CM property as one nav-namespace element named by getNavPropertyName, with
 * a <value> child for each list entry. The source property name is fixed at construction, as when
 * NavPropertyManager builds a default handler for type "array".
 */
package com.norbevia.cps.bseries.xts.request.nav.element.navProperty;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ArrayHandler extends CustomNavProperty
{
	private String cmPropertyName = "";
	
	public ArrayHandler(String propertyName){
		super();
		cmPropertyName = propertyName;
	}

	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter xmlOut) throws XMLStreamException 
	{
		List values = object.getArrayParameter (cmPropertyName);
		xmlOut.writeStartElement ("nav", getNavPropertyName(), "http://developer.norbevia.com/schemas/cps/navigation/1/");
		// An empty list still yields the empty wrapper element, because the end tag is written
		// outside this check. Each entry is cast to String.
		if (values.size() > 0)
		{
			Iterator it = values.iterator();
			while (it.hasNext())
			{
				xmlOut.writeStartElement ("value");
				xmlOut.writeCharacters ((String) it.next());
				xmlOut.writeEndElement();
			}
		}
		xmlOut.writeEndElement();
	}
	
	public String getId(){
		return "ArrayHandler";
	}
}
