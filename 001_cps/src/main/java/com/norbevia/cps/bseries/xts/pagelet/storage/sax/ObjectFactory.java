/*
 * Process-wide factory for the generic SAX reader: one shared instance returns the same
 * CMObjectDescriptor on every lookup and creates a new GenericCMObject for each requested type
 * name.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage.sax;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.common.sax.IObjectDescriptor;
import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;

public class ObjectFactory implements IObjectFactory {
    private static IObjectFactory SINGELTON = new ObjectFactory();
    
    public static IObjectFactory getInstance()
    {
        return SINGELTON;
    }
    
    private IObjectDescriptor descriptor = new CMObjectDescriptor(); 
    
	public IObjectDescriptor getObjectDescriptor() {
		return descriptor;
	}

	public GenericCMObject createObject(String type) {
		return new GenericCMObject(type);
	}
}
