/*
 * Writes each object either as an item or as a container, deciding per object from its calculated
 * portal action. It wraps an ItemHandler built with the same viewable flag. Every element handler
 * and modifier registered here is also passed to that ItemHandler, so both output paths work from
 * the same set.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.INavElement;
import com.norbevia.cps.bseries.xts.request.nav.element.core.IObjectModifier;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class HybridHandler extends ContainerHandler {

	private final ItemHandler itemHandler;

	public HybridHandler( boolean isViewable ) {
		this.itemHandler = new ItemHandler( isViewable );
	}

	@Override
	public void asXML( GenericCMObject object, RequestContext context, XMLStreamWriter writer ) throws XMLStreamException, NavException {
		this.modifyObject(object, context);
		String defaultPortalAction = object.getParameter("calculatedPortalAction", null);
		String childObjects = context.getRequest().getChildObjects();
		// When the request asks for child objects of kind "containers", the action becomes "view"
		// and is stored back on the object, so such objects never take the item path even if their
		// action was "run".
		if (childObjects != null && "containers".equals(childObjects)) {
			defaultPortalAction = "view";
			object.setParameter("calculatedPortalAction", defaultPortalAction);
		}
		// Objects whose action is "run" are written as items, all others as containers.
		if( "run".equals( defaultPortalAction )) {
			itemHandler.asXML( object, context, writer );
		} else {
			super.asXML( object, context, writer );
		}
	}

	@Override
	public void registerElementHandler(INavElement element) {
		super.registerElementHandler(element);
		itemHandler.registerElementHandler(element);
	}

	@Override
	public void registerModifier(IObjectModifier modifier) {
		super.registerModifier(modifier);
		itemHandler.registerModifier(modifier);
	}
}
