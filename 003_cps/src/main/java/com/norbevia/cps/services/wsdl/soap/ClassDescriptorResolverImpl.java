package com.norbevia.cps.services.wsdl.soap;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

/**
 * Resolves the Castor class descriptors for the WSDL SOAP binding objects.
 */
public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver
{
    /**
     * Keyed by the fully qualified Java class name, as resolveImpl receives it.
     */
    protected static Map m_classDescriptorCache = new HashMap();

    /**
     * Element local name to class name, for the extensibility elements met in wsdl any content.
     */
    protected static Map m_elementCache = new HashMap();
    /**
     * Both maps are filled only here, once at class load, and are shared by every resolver
     * instance.
     */
    static
    {
        // Keys are local names of the soap elements. FaultRes has no entry, so it can only be
        // found by class name.
        m_elementCache.put("address", Address.class.getName());
        m_elementCache.put("binding", Binding.class.getName());
        m_elementCache.put("body", Body.class.getName());
        m_elementCache.put("fault", Fault.class.getName());
        m_elementCache.put("header", Header.class.getName());
        m_elementCache.put("headerfault", HeaderFault.class.getName());
        m_elementCache.put("operation", Operation.class.getName());
        // If one descriptor constructor throws, the trace is printed and the remaining entries are
        // not added. Lookups for those classes then return null.
        try
        {
            m_classDescriptorCache.put(Address.class.getName(), AddressDescriptor.class.newInstance());
            m_classDescriptorCache.put(Binding.class.getName(), BindingDescriptor.class.newInstance());
            m_classDescriptorCache.put(Body.class.getName(), BodyDescriptor.class.newInstance());
            m_classDescriptorCache.put(Fault.class.getName(), FaultDescriptor.class.newInstance());
            m_classDescriptorCache.put(FaultRes.class.getName(), FaultResDescriptor.class.newInstance());
            m_classDescriptorCache.put(Header.class.getName(), HeaderDescriptor.class.newInstance());
            m_classDescriptorCache.put(HeaderFault.class.getName(), HeaderFaultDescriptor.class.newInstance());
            m_classDescriptorCache.put(Operation.class.getName(), OperationDescriptor.class.newInstance());
        }
        catch(Exception ex)
        {
            ex.printStackTrace(System.err);
        }
    }

    /**
     * Return <CODE>XMLClassDescriptor</CODE> for a given class
     *
     * @param className The class name for which to find a descriptor.
     * @return The <CODE>XMLClassDescriptor</CODE> for the specified Class
     * or null if it couldn't be found.
     */
    public XMLClassDescriptor resolveImpl(String className)
    {
        XMLClassDescriptor descriptor = (XMLClassDescriptor) m_classDescriptorCache.get(className);
        return descriptor;
    }

    /**
     * Resolves a wsdl soap element (e.g. soap:address inside a wsdl port) to its descriptor, so
     * Castor binds it to the soap class instead of an AnyNode.
     */
    public XMLClassDescriptor resolveByXMLName(String xmlName, String namespace, ClassLoader loader)
    {
        // Only elements in TypeFactory.TYPES_NAMESPACE are resolved. A null or other namespace
        // gives null, and the class loader is not used.
        if (!TypeFactory.TYPES_NAMESPACE.equals(namespace))
            return null;
        String className = (String) m_elementCache.get(xmlName);
        return (className == null) ? null : resolveImpl(className);
    }
}
