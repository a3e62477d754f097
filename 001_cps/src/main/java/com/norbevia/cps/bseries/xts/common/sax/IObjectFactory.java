package com.norbevia.cps.bseries.xts.common.sax;

/**
 * 
 * This interface is used to create data members for top level Objects.
 * 
 */
public interface IObjectFactory
{
	/**
	 * Builds the object for the given class name.
	 */
	public GenericCMObject createObject(String className);

	public IObjectDescriptor getObjectDescriptor();
}
