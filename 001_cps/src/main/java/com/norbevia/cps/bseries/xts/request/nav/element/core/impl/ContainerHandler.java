/*
 * Writes a nav container element for an item by running each registered element inside it,
 * starting with BaseProperties and the custom property handler. A child list makes it an outer
 * container. The item is then flagged so those elements add path output, and only the "default"
 * action is written. The item is also recorded as the request's container, and the children are
 * paged inside the same element.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.action.NavAction;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.CustomNavPropertiesHandler;
import com.norbevia.cps.bseries.xts.request.nav.helpers.PagerList;

import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * 
 * Writes a container element; when children are given it is the outer
 * container and its children are paged below it.
 * 
 */

public class ContainerHandler extends BaseHandler
{
	private static final String NAV_NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";

	/**
	 * Registers BaseProperties first and then the custom property handler, which fixes their
	 * output order.
	 */
	public ContainerHandler()
	{
		super("container");
		elements.add(BaseProperties.getInstance());
		elements.add(CustomNavPropertiesHandler.getInstance());
	}
	
	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException{
		// A null child list marks an inner container.
		asXML(object, context, null, writer);
	}

	public void asXML(GenericCMObject object, RequestContext context, List children, XMLStreamWriter writer) throws XMLStreamException, NavException
	{
		modifyObject(object, context);
		writer.writeStartElement("nav", "container", NAV_NAMESPACE);
		
		boolean isOuterContainer = children != null;
		
		if (isOuterContainer) {
			// Must be set before the element loop, because BaseProperties and
			// ContainerLinksHandler read this flag.
			object.setParameter("outerContainer", "true");
		}
		
		for (Iterator it = elements.iterator(); it.hasNext();) {
		    INavElement element = (INavElement)it.next();

			if (isOuterContainer) {
				// In an outer container every NavAction except the one whose id is "default" is
				// skipped.
				if (element instanceof NavAction) {
					if (! "default".equals(element.getId())) {
						continue;
					}
				}
			}

			element.asXML(object, context, writer);
		}
		
		if (context.getRequest().isProperty("hasChildren")) {
			
			writer.writeStartElement("nav", "hasChildren", NAV_NAMESPACE);
			writer.writeCharacters(object.getParameter("hasChildren", ""));
			writer.writeEndElement();
			
		}
		
		// PagerList
		if (isOuterContainer) {
			// Lets the paged children refer to this item; BaseProperties writes its id as their
			// parentId when they have no parent child object.
			context.getRequest().setContainer(object);
			PagerList pagerList = new PagerList(children, context.getRequest().getMaxObjects());
			pagerList.asXML(context, writer);
		}

		
		// Closed after the pager, so the paged children sit inside this container.
		writer.writeEndElement();
	}

}
