/*
 * Writes one administrative item as a nav:item element and merges in data from its parent object
 * when the item has one. It modifies the item, then, if a parent child exists, modifies the parent
 * through the parent's handler and collects that handler's NavAction children by id. Child
 * elements are written in list order, and an action whose id the parent also has is taken from the
 * parent. Optional fields follow, each only when the request asks for it, and the parent's own XML
 * is nested last.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.action.NavAction;
import com.norbevia.cps.bseries.xts.request.nav.element.core.BaseHandler;
import com.norbevia.cps.bseries.xts.request.nav.element.navProperty.CustomNavPropertiesHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class AdminItemHandler extends BaseHandler {

	/**
	 * Fixed per handler instance and written as the viewable field, independent of the object.
	 */
	private final boolean isViewable;

	public AdminItemHandler(boolean isViewable) {
		super("adminItem");
		this.isViewable = isViewable;
		// Added straight to elements rather than through registerElementHandler, so they are
		// written first but are not registered as modifiers here.
		elements.add(BaseProperties.getInstance());
		elements.add(CustomNavPropertiesHandler.getInstance());
	}

	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException {
		// Keyed by action id; if the parent lists two actions with the same id, the later one
		// replaces the earlier.
		Map parentActions = new HashMap();
		modifyObject(object, context);

		writer.writeStartElement("nav", "item", "http://developer.norbevia.com/schemas/cps/navigation/1/");

		GenericCMObject parent = null;
		BaseHandler parentHandler = null;
		parent = object.getChildObject("parent");
		if (parent != null) {
			parentHandler = HandlerManager.getHandler(parent);
			// The parent is modified before its handlers are read, so its capability data is in
			// place when its actions are written below and when it is nested at the end.
			parentHandler.modifyObject(parent, context);

			// actions of the parent replace the item's own actions of the same id
			List parentElements = parentHandler.getElementHandlers();
			for (Iterator it = parentElements.iterator(); it.hasNext();) {
				INavElement element = (INavElement) it.next();
				if (element instanceof NavAction) {
					parentActions.put(element.getId(), element);
				}
			}
		}

		if (parent != null) {
			// The parent's defaultName serves as the item's tooltip only while the child elements
			// are written. Without a parent, the existing tooltip is used in the loop but is still
			// set to null afterwards.
			object.setParameter("tooltip", parent.getParameter("defaultName", ""));
		}
		for (Iterator it = elements.iterator(); it.hasNext();) {
			INavElement element = (INavElement) it.next();
			if (element instanceof NavAction) {
				// Example: if both the item and the parent have an action with id X, X is written
				// once, from the parent's action and the parent object, and the item's own X is
				// skipped.
				if (parentActions.containsKey(element.getId())) {
                    ((INavElement) parentActions.get(element.getId())).asXML(parent, context, writer);
					continue;
				}
				element.asXML(object, context, writer);
			} else {
				element.asXML(object, context, writer);
			}
		}
		object.setParameter("tooltip", null);

        // Each optional block below is written only when the request names that property. The
        // three time fields are formatted by NavUtils with the header's time zone and content
        // locale, and an empty string is passed when the item lacks the value.
        if (context.getRequest().isProperty("requestedExecutionTime")) {
                writer.writeStartElement("nav", "requestedExecutionTime", "http://developer.norbevia.com/schemas/cps/navigation/1/");
                writer.writeCharacters(NavUtils.formatDatFormUTC(object.getParameter("requestedExecutionTime", ""),2,3, context.getHeader().getTimeZone(), context.getHeader().getContentLocaleAsString()));
                writer.writeEndElement();
        }
	    if (context.getRequest().isProperty("actualExecutionTime")) {
        		writer.writeStartElement("nav", "actualExecutionTime", "http://developer.norbevia.com/schemas/cps/navigation/1/");
        		writer.writeCharacters(NavUtils.formatDatFormUTC(object.getParameter("actualExecutionTime", ""),2,3, context.getHeader().getTimeZone(), context.getHeader().getContentLocaleAsString()));
        		writer.writeEndElement();
	    }
	    if (context.getRequest().isProperty("actualCompletionTime")) {
        		writer.writeStartElement("nav", "actualCompletionTime", "http://developer.norbevia.com/schemas/cps/navigation/1/");
        		writer.writeCharacters(NavUtils.formatDatFormUTC(object.getParameter("actualCompletionTime", ""),2,3, context.getHeader().getTimeZone(), context.getHeader().getContentLocaleAsString()));
        		writer.writeEndElement();
	    }
	    if (context.getRequest().isProperty("status")) {
        		writer.writeStartElement("nav", "status", "http://developer.norbevia.com/schemas/cps/navigation/1/");
        		writer.writeCharacters(object.getParameter("status", ""));
        		writer.writeEndElement();
	    }
	    if (context.getRequest().isProperty("viewable")) {
        		writer.writeStartElement("nav", "viewable", "http://developer.norbevia.com/schemas/cps/navigation/1/");
        		writer.writeCharacters(this.isViewable ? "true" : "false");
        		writer.writeEndElement();
	    }
	    // The user, credential and owner blocks are skipped when the item has no such child
	    // object, even if the property was requested; credential and owner both report storeID as
	    // internalId.
	    if (context.getRequest().isProperty("userInfo")) {
        		GenericCMObject user = null;
        		user = object.getChildObject("user");
        		if (user != null) {
        			writer.writeStartElement("nav", "user", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeStartElement("nav", "defaultName", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeCharacters(user.getParameter("defaultName", ""));
            			writer.writeEndElement();
            			writer.writeStartElement("nav", "userName", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeCharacters(user.getParameter("userName", ""));
            			writer.writeEndElement();
        			writer.writeEndElement();
        		}
	    }
	    if (context.getRequest().isProperty("credential")) {
        		GenericCMObject credential = null;
        		credential = object.getChildObject("credential");
        		if (credential != null) {
        			writer.writeStartElement("nav", "credential", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeStartElement("nav", "searchPath", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeCharacters(credential.getParameter("searchPath", ""));
            			writer.writeEndElement();
            			writer.writeStartElement("nav", "internalId", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeCharacters(credential.getParameter("storeID", ""));
            			writer.writeEndElement();
        			writer.writeEndElement();
        		}
	    }
	    if (context.getRequest().isProperty("owner")) {
        		GenericCMObject owner = null;
        		owner = object.getChildObject("owner");
        		if (owner != null) {
        			writer.writeStartElement("nav", "owner", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeStartElement("nav", "searchPath", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeCharacters(owner.getParameter("searchPath", ""));
            			writer.writeEndElement();
            			writer.writeStartElement("nav", "internalId", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            			writer.writeCharacters(owner.getParameter("storeID", ""));
            			writer.writeEndElement();
        			writer.writeEndElement();
        		}
	    }
		
		// The parent output nests inside nav:item because the item element closes only after it,
		// and the parent handler is given the parent object, not the item.
		if (parentHandler != null) {
			parentHandler.asXML(parent, context, writer);
		}
		writer.writeEndElement();
	}

}
