package com.norbevia.cps.bseries.xts.request.nav.element.core.modifier;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.HandlerManager;
import com.norbevia.cps.bseries.xts.request.nav.element.core.IObjectModifier;

/**
 * Responsible for making the target of a shortcut to
 * reportView or agentDefinitionView objects runnable.
 * It does this by setting the permissions of the target's base
 * to "execute" when the base exists.
 */
public class ShortcutModifier implements IObjectModifier {

	/**
	 * Changes the base of the target in place. Its permissions are set to "execute" whatever they
	 * were before.
	 */
	@Override
	public void modifyObject(GenericCMObject object, RequestContext context) {
		GenericCMObject target = object.getChildObject("target");
		
		// The returned handler is not used, and this call runs even when target is null.
		HandlerManager.getHandler(target);
		
		if (target != null) {
			
			String className = target.getParameter("objectClass",""); //$NON-NLS-1$
			// Shortcuts that point to reportViews or agentDefinitionViews should be runnable,
			// so the base of the target gets the execute permission.
			if ("reportView".equals(className)
			|| "agentDefinitionView".equals(className)) {
				GenericCMObject base = target.getChildObject("base");
				if (base != null) {
					base.setArrayParameter("permissions", "execute");
				}
			}
		}
	}
}
