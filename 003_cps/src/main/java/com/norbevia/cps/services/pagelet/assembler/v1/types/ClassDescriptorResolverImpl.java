/*
 * Maps class names to Castor XML descriptors for the assembler request and response types, and
 * hands any other name to the objects-package resolver held in pomCDR. The static block fills the
 * shared cache once per class load, creating each descriptor by reflection. If that fails, the
 * stack trace is printed and the cache may hold fewer entries, leaving those names to the
 * delegate.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver
{

	private static EnhancedClassDescriptorResolver pomCDR = new com.norbevia.cps.services.pagelet.objects.v1.types.ClassDescriptorResolverImpl();
	protected static Map m_classDescriptorCache = new HashMap();

	static
	{
		try
		{
			m_classDescriptorCache.put((Class.forName("com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet")).getName(), (Class.forName("com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletDescriptor")).newInstance());
			m_classDescriptorCache.put((Class.forName("com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse")).getName(), (Class.forName("com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponseDescriptor")).newInstance());
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}

	public XMLClassDescriptor resolveImpl(java.lang.String className)
	{
		XMLClassDescriptor descriptor = (XMLClassDescriptor) m_classDescriptorCache.get(className);
		if (descriptor == null) { descriptor = pomCDR.resolveImpl(className); }
		return descriptor;
	}

}
