/*
 * Maps class names to Castor XML descriptors for the processor request and response types, and
 * hands every other name to the resolver for the shared object types. The map is filled once in
 * the static initializer and read by resolveImpl.
 */
package com.norbevia.cps.services.pagelet.processor.v1.types;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

public class ClassDescriptorResolverImpl extends
		EnhancedClassDescriptorResolver
{
	private static EnhancedClassDescriptorResolver pomCDR = new com.norbevia.cps.services.pagelet.objects.v1.types.ClassDescriptorResolverImpl();

	protected static Map m_classDescriptorCache = new HashMap();

	/**
	 * If a descriptor constructor throws, the error is only printed. Entries put before the
	 * failure stay in the map, and the missing names then resolve through pomCDR.
	 */
	static
	{
		try
		{
			m_classDescriptorCache.put(Render.class.getName(),
					RenderDescriptor.class.newInstance());
			m_classDescriptorCache.put(RenderResponse.class.getName(),
					RenderResponseDescriptor.class.newInstance());
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}

	/**
	 * Looks up the fully qualified class name, for example Render.class.getName(), in the local
	 * map first. A miss falls through to pomCDR, and that includes any name not registered above.
	 */
	public XMLClassDescriptor resolveImpl(String name)
	{
		XMLClassDescriptor descriptor = (XMLClassDescriptor) m_classDescriptorCache
				.get(name);

		if (descriptor == null)
			descriptor = pomCDR.resolveImpl(name); // search in dependent
		// descriptor resolver

		return descriptor;
	}
}
