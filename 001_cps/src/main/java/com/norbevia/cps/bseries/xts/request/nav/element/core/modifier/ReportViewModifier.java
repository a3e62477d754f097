package com.norbevia.cps.bseries.xts.request.nav.element.core.modifier;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.element.core.IObjectModifier;
import com.norbevia.cps.bseries.xts.request.nav.helpers.NavHelper;

import java.util.List;

/**
 * Responsible for evaluating if a reportView is runnable or not.
 * If the reportView has no base or no permissions on the base
 * then do nothing since the permissions on the reportview should be used.
 * Otherwise - if the base cannot be executed, remove "execute" from the
 * permissions of the reportView.
 */
public class ReportViewModifier implements IObjectModifier {

	@Override
	public void modifyObject(GenericCMObject object, RequestContext context) {
		GenericCMObject base = object.getChildObject("base");
		if (base != null && base.hasArrayParameter("permissions")) {
			boolean canExecute = NavHelper.canExecute(base);
			if (!canExecute) {
				List list = object.getArrayParameter("permissions");
				// A base permissions list with no "execute" entry causes nothing to be removed
				// when the object has no permissions list of its own.
				if (list != GenericCMObject.NULL_LIST) {
					// Remove the execute permission from the permissions list.
					list.remove("execute");
				}
			}
		}
	}
}
