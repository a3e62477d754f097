/*
 * Writes a nav group element holding a name child, then the output of each registered element in
 * list order.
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

/**
 * Writes a named group holding the output of its elements.
 * 
 */

public class GroupHandler extends BaseHandler {
	
	private static final String NAV_NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";

	/**
	 * Null until setName is called; asXML writes whatever value it holds.
	 */
	private String name;
	public GroupHandler()
	{
		super("group");
	}
	
	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException {

        writer.writeStartElement("nav", "group", NAV_NAMESPACE);
				
	    writer.writeStartElement("nav", "name", NAV_NAMESPACE);
		writer.writeCharacters(name);
		writer.writeEndElement();
		
		for (Iterator it = elements.iterator(); it.hasNext();) {
			((INavElement)it.next()).asXML(object, context, writer);
		}
		
		writer.writeEndElement();

	}
	
	/**
	 * Stores the label that asXML writes, and a later call replaces it.
	 */
	public void setName(String name) {
		this.name = name;
	}

}
