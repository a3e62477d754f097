package com.norbevia.cps.services.soap.envelope;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

/**
 * Resolves the Castor class descriptors for the SOAP envelope objects.
 */
public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver
{
    /**
     * Keyed by the fully qualified Java class name, since resolveImpl looks descriptors up by that
     * same string; a class not listed here resolves to null.
     */
    protected static Map m_classDescriptorCache = new HashMap();
    static
    {
        try
        {
            m_classDescriptorCache.put(SOAPBody.class.getName(), SOAPBodyDescriptor.class.newInstance());
            m_classDescriptorCache.put(Detail.class.getName(), DetailDescriptor.class.newInstance());
            m_classDescriptorCache.put(SOAPEnvelope.class.getName(), SOAPEnvelopeDescriptor.class.newInstance());
            m_classDescriptorCache.put(SOAPFault.class.getName(), SOAPFaultDescriptor.class.newInstance());
            m_classDescriptorCache.put(SOAPHeader.class.getName(), SOAPHeaderDescriptor.class.newInstance());
        }
        catch(Exception ex)
        {
            // A failure here is only printed, so the cache may be left partly filled and lookups
            // for the missing classes return null.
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
}
