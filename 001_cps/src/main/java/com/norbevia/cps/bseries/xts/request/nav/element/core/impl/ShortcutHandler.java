package com.norbevia.cps.bseries.xts.request.nav.element.core.impl;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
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

/**
 * Writes a nav:shortcut element. When the target exists, the output also includes the target's
 * actions, with the shortcut's own action elements replacing those that have the same id, and then
 * the target object itself.
 */
public class ShortcutHandler extends BaseHandler {

	public ShortcutHandler() {
		super("shortcut");
		elements.add(BaseProperties.getInstance());
		elements.add(CustomNavPropertiesHandler.getInstance());
	}
	
	@Override
	public void asXML(GenericCMObject object, RequestContext context, XMLStreamWriter writer) throws XMLStreamException, NavException {
		
		modifyObject(object, context);

		writer.writeStartElement("nav", "shortcut", "http://developer.norbevia.com/schemas/cps/navigation/1/");

		// For a shortcut that is not dangling, its own action elements are held back and
		// written in place of the matching actions while the target's actions are processed.
		boolean isDangling = isDangling(object);
		
		GenericCMObject target = null;
		BaseHandler targetHandler = null;
		
		if (!isDangling) {
			// Prepare the target object before any elements of the shortcut are written.
			target = object.getChildObject("target");
			// The target handler is resolved only when the shortcut is not dangling, so target is
			// never null beyond this point.
			targetHandler = HandlerManager.getHandler(target);
			
			targetHandler.modifyObject(target, context);
		}
				
		// Maps an action element id to the shortcut's own NavAction. If two elements share an id,
		// the later one replaces the earlier.
		Map shortcutActions = new HashMap();
		
		// Output the shortcut's elements, saving its NavAction elements if not dangling
		for (Iterator<INavElement> it = elements.iterator(); it.hasNext();) {
			INavElement element = it.next();
			if (!isDangling && element instanceof NavAction) {
				shortcutActions.put(element.getId(), element);  // Save action elements for the target objects output loop
			} else {
		        element.asXML(object, context, writer);
			}
		}

		// If not dangling, output the target's actions (or the shortcut's matching ones)
		// and then the target object itself.
		if (!isDangling) {
			// Use the shortcut's defaultName as the target's tooltip while its actions are written.
			target.setParameter("tooltip", object.getParameter("defaultName", ""));
			// Only NavAction elements of the target handler are written here. The target's other
			// elements are written by targetHandler.asXML below.
			List targetElements = targetHandler.getElementHandlers(); 
			for (Iterator<INavElement> it = targetElements.iterator(); it.hasNext();) {
				INavElement element = it.next();
				if (element instanceof NavAction) {
					if (shortcutActions.containsKey(element.getId())) {
						((INavElement) shortcutActions.get(element.getId())).asXML(object, context, writer);
					} else {
						element.asXML(target, context, writer);
					}
				}
			}
			// The tooltip is cleared before the target is written, so the shortcut's name does not
			// appear in the target's own output.
			target.setParameter("tooltip", null);
			targetHandler.asXML(target, context, writer);
		}
		
		writer.writeEndElement();
	}

	/**
	 * A shortcut is dangling if its target is missing or nil, or if the target is a
	 * reportView or agentDefinitionView whose base is missing or nil.
	 */
	public final static boolean isDangling(GenericCMObject object) {
		GenericCMObject target = object.getChildObject( "target" );
		
		// Any object type that contains "nil" counts as a missing target.
		if( ( target == null ) || ( target.getType().indexOf( "nil" ) != -1 ) ) {
			return true;
		}
		
		// A missing objectClass defaults to "", so it matches no class and the shortcut is not
		// dangling.
		String className = target.getParameter( "objectClass", "" ); //$NON-NLS-1$
		if( "reportView".equals( className )
			|| "agentDefinitionView".equals ( className ) ) {
			
			GenericCMObject base = target.getChildObject( "base" );
			if( ( base != null ) && ( base.getType().indexOf( "nil" ) == -1 ) ) {
				return false;
			} else {
				return true;
			}
		}

		return false;
	}
}
