/*
 * Defines the hook that BaseHandler.modifyObject runs, in registration order, to adjust a CM
 * object before a handler writes it.
 */
package com.norbevia.cps.bseries.xts.request.nav.element.core;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;

public interface IObjectModifier {

	public void modifyObject(GenericCMObject object, RequestContext context) throws NavException;

}
