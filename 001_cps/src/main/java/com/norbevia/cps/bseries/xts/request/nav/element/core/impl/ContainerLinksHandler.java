/*
 * Writes a containerLinks element wrapping the output of each registered element, in list order.
 * This happens only when the request asks for containerLinks and the item carries the
 * outerContainer flag; otherwise nothing is written.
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
 * 
 * Writes the container links of the outer container when they are requested.
 * 
 */

public class ContainerLinksHandler extends BaseHandler
{
	private static final String NAV_NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";

	public ContainerLinksHandler()
	{
		super("ContainerLinks");
	}
	
	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException
	{
		// outerContainer is the parameter ContainerHandler sets on an item rendered with a child
		// list, so inner containers and other items produce no output here.
		if (context.getRequest().isProperty("containerLinks") && object.getParameter("outerContainer", null) != null) {

		        writer.writeStartElement("nav",
						 "containerLinks", NAV_NAMESPACE);
	            for (Iterator it = elements.iterator(); it.hasNext();) {

			    ((INavElement)it.next()).asXML(object, context, writer);
			}		        
			writer.writeEndElement();			
		}
		
	}
}
