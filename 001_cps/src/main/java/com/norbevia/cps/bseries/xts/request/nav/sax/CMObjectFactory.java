/*
 * Hands out one shared factory whose descriptor is a CMObjectDescriptor and whose createObject
 * builds a plain GenericCMObject tagged with the requested type.
 */
package com.norbevia.cps.bseries.xts.request.nav.sax;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.common.sax.IObjectDescriptor;
import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;

public class CMObjectFactory implements IObjectFactory {

	private static CMObjectFactory SINGELTON = new CMObjectFactory();

	public static CMObjectFactory getInstance() {
		return SINGELTON;
	}

	/**
	 * The descriptor's lists are static, so it sees names added through any CMObjectDescriptor.
	 */
	private IObjectDescriptor descriptor = new CMObjectDescriptor();

	@Override
	public IObjectDescriptor getObjectDescriptor() {
		return this.descriptor;
	}

	@Override
	public GenericCMObject createObject(String type) {
		GenericCMObject object = new GenericCMObject(type);
		return object;
	}

}
