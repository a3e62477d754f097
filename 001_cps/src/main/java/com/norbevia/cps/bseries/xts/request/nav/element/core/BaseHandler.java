/*
 * Provides the shared state and behavior of navigation handlers: an id, an ordered list of child
 * element handlers, and an optional list of object modifiers. Registering a child that is also an
 * IObjectModifier puts it in both lists, so modifyObject runs it later. Subclasses implement asXML
 * and can call modifyObject on the object before writing it. That call first computes the combined
 * capability set, then runs each modifier in registration order.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public abstract class BaseHandler implements INavElement {

	protected final String id;
	/**
	 * Created lazily by registerModifier; null means no modifiers, and modifyObject then skips the
	 * modifier loop.
	 */
	protected List objectModifiers;
	protected List elements;

	public BaseHandler(String id) {
		this.id = id;
		this.elements = new ArrayList();
	}

	public String getId() {
		return id;
	}

	public abstract void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException;

	public void modifyObject(GenericCMObject object, RequestContext context) throws NavException {
		// Capabilities are read from the metadataModelPackage child when one exists, else from the
		// object itself, but the computed set is always stored on the outer object.
		GenericCMObject capabilityObject = object.getChildObject("metadataModelPackage");
		if (capabilityObject == null) {
			capabilityObject = object;
		}
		if (capabilityObject.hasArrayParameter("effectiveUserCapabilities")) {
			// capabilities from CM
			List effectiveUserCapabilities = capabilityObject.getArrayParameter("effectiveUserCapabilities");
			// The result is a union: all CM capabilities plus only those header capabilities that
			// NavSystem reports as global, with duplicates collapsing in the set.
			HashSet calculatedCapabilities = new HashSet(effectiveUserCapabilities);
			// global capabilities from the request context
			HashSet headerCapabilities = context.getCapabilities();
			for (Iterator it = headerCapabilities.iterator(); it.hasNext();) {
				String capability = (String) it.next();
				if (NavSystem.getInstance().isGlobalCapability(capability)) {
					calculatedCapabilities.add(capability);
				}
			}
			object.setAny("calculatedUserCapabilties", calculatedCapabilities);
		}
		if (objectModifiers != null) {
			for (Iterator it = objectModifiers.iterator(); it.hasNext();) {
				IObjectModifier m = (IObjectModifier) it.next();
				m.modifyObject(object, context);
			}
		}
	}

	public void registerModifier(IObjectModifier modifier) {
		if (objectModifiers == null)
			objectModifiers = new ArrayList(1);
		objectModifiers.add(modifier);
	}

	public void registerElementHandler(INavElement element) {
		elements.add(element);
		if (element instanceof IObjectModifier) {
			registerModifier((IObjectModifier) element);
		}
	}

	public List getElementHandlers() {
		return Collections.unmodifiableList(elements);
	}

	public INavElement getElement(String id) {
		// A null id returns null; when ids repeat, the first registered element with that id is
		// returned.
		if (id != null) {
			for (Iterator it = this.elements.iterator(); it.hasNext();) {
				INavElement element = (INavElement) it.next();
				if (id.equals(element.getId())) {
					return element;
				}
			}
		}
		return null;
	}
}
