/*
 * Writes an object as a nav:application element holding a name taken from the object's type,
 * followed by the output of each registered child element in order. Unlike AdminItemHandler, it
 * does not call modifyObject first.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;

import java.util.Iterator;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ApplicationHandler extends BaseHandler {

	public ApplicationHandler() {
		super("application");
	}

	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException {
		writer.writeStartElement("nav", "application", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		writer.writeStartElement("nav", "name", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		// application name is the object type without its 4-character prefix
		writer.writeCharacters(object.getType().substring(4));
		writer.writeEndElement();

		for (Iterator it = elements.iterator(); it.hasNext();) {
			INavElement element = (INavElement) it.next();
			element.asXML(object, context, writer);
		}

		writer.writeEndElement();
	}

}
