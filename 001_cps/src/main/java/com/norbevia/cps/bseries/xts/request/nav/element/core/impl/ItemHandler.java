/*
 * Writes one object as a nav:item element. The object's modifiers run first, then each registered
 * element writes into the item. After that come optional child elements, each chosen by whether
 * the request asks for that property. The viewable value may be taken over from the handler of the
 * object's base. Portal pages listed on the object are each written by their own handler inside
 * nav:portalPages.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.CustomNavPropertiesHandler;

import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class ItemHandler extends BaseHandler {

	/**
	 * Fixed at construction. It is reported in nav:viewable and read by other ItemHandlers through
	 * isViewable() when this handler is the one found for their base.
	 */
	private final boolean isViewable;

	public ItemHandler(boolean isViewable) {
		super("item");
		this.isViewable = isViewable;
		// These two elements are added at construction, so every item writes them, in this order,
		// before the property-driven children below.
		elements.add(BaseProperties.getInstance());
		elements.add(CustomNavPropertiesHandler.getInstance());
	}

	boolean isViewable() { return isViewable; }

	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException {
		
		modifyObject(object, context);

		writer.writeStartElement("nav", "item", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		
		for (Iterator<INavElement> it = elements.iterator(); it.hasNext();) {
			INavElement element = it.next();
			element.asXML(object, context, writer);
		}

		// This and the next two properties produce empty marker elements with no content.
		if (context.getRequest().isProperty("newState")) {
			writer.writeEmptyElement("nav", "newState", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		}
		
		if (context.getRequest().isProperty("readState")) {
			writer.writeEmptyElement("nav", "readState", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		}

		if (context.getRequest().isProperty("status")) {
			writer.writeEmptyElement("nav", "status", "http://developer.norbevia.com/schemas/cps/navigation/1/");
		}

		if (context.getRequest().isProperty("viewable")) {
			// The viewable flag given in the constructor is used unless the object has a base
			// handled by an ItemHandler, whose flag then takes its place.
			boolean calculatedIsViewable = isViewable;
			// Example: if this handler was built with true but the base maps to an ItemHandler
			// built with false, the output is "false". A base with any other kind of handler
			// leaves this handler's own flag.
			GenericCMObject base = object.getChildObject("base");
			if (base != null) {
				BaseHandler baseHandler = HandlerManager.getHandler(base);
				if (baseHandler instanceof ItemHandler) {
					calculatedIsViewable = ((ItemHandler) baseHandler).isViewable();
				}
			}

			writer.writeStartElement("nav", "viewable", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeCharacters(calculatedIsViewable ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$
			writer.writeEndElement();
		}

		if (context.getRequest().isProperty("portalPagesInfo")) {
			writer.writeStartElement("nav", "portalPages", "http://developer.norbevia.com/schemas/cps/navigation/1/");

			// The list is compared by identity with the NULL_LIST sentinel. In that case the
			// nav:portalPages element is still written, but empty.
			List list = object.getArrayParameter("portalPages");
			if (list != GenericCMObject.NULL_LIST) {
				GenericCMObject portalPage = null;
				BaseHandler portalPageHandler = null;
				for (Iterator it = list.iterator(); it.hasNext();) {
					portalPage = (GenericCMObject) it.next();
					// Each page is written by whatever handler HandlerManager picks for it, after
					// that handler's modifiers have run on the page.
					portalPageHandler = HandlerManager.getHandler(portalPage);
					portalPageHandler.modifyObject(portalPage, context);
					portalPageHandler.asXML(portalPage, context, writer);
				}
			}
			writer.writeEndElement();
		}

		writer.writeEndElement();
	}
}
