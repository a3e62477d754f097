/*
 * Maps the fully-qualified class names of this package's request and response types to Castor XML
 * descriptors, so marshaling code can find how each class is written to and read from XML. A
 * static cache is filled once when the class loads. resolveImpl answers lookups from that cache
 * and hands any name it does not hold to the resolver for the pagelet object types. Both the cache
 * and the fallback resolver are static, so every instance shares them.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver
{
	// fallback resolver for the pagelet object types
	private static EnhancedClassDescriptorResolver pomCDR = new com.norbevia.cps.services.pagelet.objects.v1.types.ClassDescriptorResolverImpl();
	
	// cache of the mappings from class name to descriptor 
    protected static Map m_classDescriptorCache = new HashMap();
    
    // pre-populate the cache
	static
	{
		// All fourteen entries are built in one try block, so if any newInstance call throws, the
		// remaining puts are skipped. The error is only printed, and the class still loads with a
		// partial cache.
		try
		{
		    m_classDescriptorCache.put(QueryPagelet.class.getName(), QueryPageletDescriptor.class.newInstance());
		    m_classDescriptorCache.put(QueryPageletResponse.class.getName(), QueryPageletResponseDescriptor.class.newInstance());
		    m_classDescriptorCache.put(QueryPortletProducer.class.getName(), QueryPortletProducerDescriptor.class.newInstance());
		    m_classDescriptorCache.put(QueryPortletProducerResponse.class.getName(), QueryPortletProducerResponseDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SaveBinding.class.getName(), SaveBindingDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SaveBindingResponse.class.getName(), SaveBindingResponseDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SaveContext.class.getName(), SaveContextDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SaveContextResponse.class.getName(), SaveContextResponseDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SavePortlet.class.getName(), SavePortletDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SavePortletProducer.class.getName(), SavePortletProducerDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SavePortletProducerResponse.class.getName(), SavePortletProducerResponseDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SavePortletResponse.class.getName(), SavePortletResponseDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SaveRegistration.class.getName(), SaveRegistrationDescriptor.class.newInstance());
		    m_classDescriptorCache.put(SaveRegistrationResponse.class.getName(), SaveRegistrationResponseDescriptor.class.newInstance());
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
	}
	 
    /**
	 * Resolves the java class or interface specified by the fully-qualified className
	 * to its class descriptor. If no descriptor is found, null is returned.
	 *
	 * @param className The fully-qualified class name to resolve.
	 */
    public XMLClassDescriptor resolveImpl(String className)
    {
    	// A name missing from the cache gives null here, which sends the lookup on to the fallback
    	// resolver; whatever that resolver returns is passed back unchanged.
    	XMLClassDescriptor descriptor = (XMLClassDescriptor) m_classDescriptorCache.get(className);
    	if (descriptor == null)
    	{
    		// try the POM resolver
    		descriptor = pomCDR.resolveImpl(className);
    	}
    	return descriptor;
    }
    
}
