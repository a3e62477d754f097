package com.norbevia.cps.services.pagelet.consumer.v1.types;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

/**
 * Resolves consumer types from a fixed table and delegates everything else to the pagelet objects
 * resolver.
 */
public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver
{
    /**
     * Shared by all instances and created during class loading, before the static block below
     * runs.
     */
    private static EnhancedClassDescriptorResolver pomCDR = new com.norbevia.cps.services.pagelet.objects.v1.types.ClassDescriptorResolverImpl();

    // Static Constructor
    // this static constructor is used to build the mapping from the class name to
    // the bean descriptors
    // so that there is no performance hit with constructing this information
    // later
    protected static Map m_classDescriptorCache = new HashMap();

    static
    {
        try
        {
            // Keys are fully qualified class names, matching the className passed to resolveImpl.
            m_classDescriptorCache.put(GetMarkup.class.getName() , GetMarkupDescriptor.class.newInstance());
            m_classDescriptorCache.put(GetMarkupResponse.class.getName() , GetMarkupResponseDescriptor.class.newInstance());
        }
        catch ( Exception e )
        {
            // can't throw an exception, so report it now as it is a programmer
            // error to do this
            e.printStackTrace(System.err);
        }
    }

    public ClassDescriptorResolverImpl()
    {
        super();
    }

    public XMLClassDescriptor resolveImpl(String className)
    {
        // try the static resolution first of all
        XMLClassDescriptor descriptor = (XMLClassDescriptor) m_classDescriptorCache.get(className);
        // if this doesn't exist, then consult the pagelet objects resolver
        if (descriptor == null)
        {
            // Any class name not in the local table, including the shared pagelet object types, is
            // resolved here; a miss in both returns null.
            descriptor = pomCDR.resolveImpl(className);
        }

        return descriptor;
    }

}
