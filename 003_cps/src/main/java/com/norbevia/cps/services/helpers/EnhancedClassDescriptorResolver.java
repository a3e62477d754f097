package com.norbevia.cps.services.helpers;

import org.exolab.castor.xml.ClassDescriptorEnumeration;
import org.exolab.castor.xml.ClassDescriptorResolver;
import org.exolab.castor.xml.XMLClassDescriptor;
import org.exolab.castor.xml.XMLMappingLoader;

/**
 * Castor class descriptor resolver that looks descriptors up by class name through
 * resolveImpl() and fails when a descriptor is missing.
 */

public abstract class EnhancedClassDescriptorResolver implements ClassDescriptorResolver
{
	
	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#getErrorMessage()
	 */
	public String getErrorMessage()
	{
		return null;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#error()
	 */
	public boolean error()
	{
		return false;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#getMappingLoader()
	 */
	public XMLMappingLoader getMappingLoader()
	{
		return null;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#resolve(Class)
	 */
	public XMLClassDescriptor resolve(Class clazz)
	{
		// Class lookups go through the class name, so every lookup ends in resolveImpl.
		return resolve(clazz.getName());
	}
	
	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#resolve(String)
	 */
	public XMLClassDescriptor resolve(String classname)
	{
		// A missing descriptor is an unchecked failure rather than null, so a descriptor left out
		// of the cache surfaces at the first marshal or unmarshal that needs it.
		XMLClassDescriptor descriptor = resolveImpl(classname);
		if (descriptor == null)
		{
			throw new RuntimeException(
				"Programmers error: Castor class descriptor is missing from the descriptor cache: "
				+ classname);
		}
		return descriptor;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#resolve(String, ClassLoader)
	 */
	public XMLClassDescriptor resolve(String classname, ClassLoader loader)
	{
		// Lookups with a class loader and lookups by XML name always return null; only resolution
		// by class or class name is served.
		return null;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#resolveAllByXMLName(String, String, ClassLoader)
	 */
	public ClassDescriptorEnumeration resolveAllByXMLName(String xmlName,
		String namespace, ClassLoader loader)
	{
		return null;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#resolveByXMLName(String, String, ClassLoader)
	 */
	public XMLClassDescriptor resolveByXMLName(
		String xmlName,
		String namespace,
		ClassLoader loader)
	{
		return null;
	}

	/**
	 * @see org.exolab.castor.xml.ClassDescriptorResolver#setMappingLoader(XMLMappingLoader)
	 */
	public void setMappingLoader(XMLMappingLoader loader)
	{
		// Mapping loaders are ignored; getMappingLoader always returns null.
		return;
	}
	
	/**
	 * Resolves the class descriptor for a given class name
	 * 
	 * @param		classname		Name of the class for which the class descriptor needs to be retrieved
	 * @return						Returns an instance of the XMLClassDescriptor for the given classname or null
	 * 								if the class descriptor could not be found
	 */
	public abstract XMLClassDescriptor resolveImpl(String classname);
}
