package com.norbevia.cps.services.wsdl;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

/**
 * Resolves the Castor class descriptors for the WSDL 1.1 objects, falling back to the WSDL SOAP
 * binding resolver for the extensibility elements (soap:address and the like).
 */
public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver
{
    // wsdl soap CDR
    static private EnhancedClassDescriptorResolver soapCDR = new com.norbevia.cps.services.wsdl.soap.ClassDescriptorResolverImpl();

    /**
     * Keyed by the fully qualified Java class name, as resolveImpl receives it.
     */
    protected static Map m_classDescriptorCache = new HashMap();
    /**
     * Filled once when the class loads. If any newInstance throws, the trace goes to System.err
     * and every entry after the failing one stays absent; lookups for those classes then fall
     * through to the soap resolver.
     */
    static
    {
        try
        {
            // Each descriptor instance is shared by all resolver instances and all lookups.
            m_classDescriptorCache.put(AnyTopLevelOptionalElement.class.getName(), AnyTopLevelOptionalElementDescriptor.class.newInstance());
            m_classDescriptorCache.put(Binding.class.getName(), BindingDescriptor.class.newInstance());
            m_classDescriptorCache.put(BindingOperation.class.getName(), BindingOperationDescriptor.class.newInstance());
            m_classDescriptorCache.put(BindingOperationFault.class.getName(), BindingOperationFaultDescriptor.class.newInstance());
            m_classDescriptorCache.put(BindingOperationMessage.class.getName(), BindingOperationMessageDescriptor.class.newInstance());
            m_classDescriptorCache.put(Definitions.class.getName(), DefinitionsDescriptor.class.newInstance());
            m_classDescriptorCache.put(Documentation.class.getName(), DocumentationDescriptor.class.newInstance());
            m_classDescriptorCache.put(Documented.class.getName(), DocumentedDescriptor.class.newInstance());
            m_classDescriptorCache.put(ExtensibilityElement.class.getName(), ExtensibilityElementDescriptor.class.newInstance());
            m_classDescriptorCache.put(ExtensibleAttributesDocumented.class.getName(), ExtensibleAttributesDocumentedDescriptor.class.newInstance());
            m_classDescriptorCache.put(ExtensibleDocumented.class.getName(), ExtensibleDocumentedDescriptor.class.newInstance());
            m_classDescriptorCache.put(Fault.class.getName(), FaultDescriptor.class.newInstance());
            m_classDescriptorCache.put(Import.class.getName(), ImportDescriptor.class.newInstance());
            m_classDescriptorCache.put(Message.class.getName(), MessageDescriptor.class.newInstance());
            m_classDescriptorCache.put(Operation.class.getName(), OperationDescriptor.class.newInstance());
            m_classDescriptorCache.put(Param.class.getName(), ParamDescriptor.class.newInstance());
            m_classDescriptorCache.put(Part.class.getName(), PartDescriptor.class.newInstance());
            m_classDescriptorCache.put(Port.class.getName(), PortDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortType.class.getName(), PortTypeDescriptor.class.newInstance());
            m_classDescriptorCache.put(RequestResponseOrOneWayOperation.class.getName(), RequestResponseOrOneWayOperationDescriptor.class.newInstance());
            m_classDescriptorCache.put(RequestResponseOrOneWayOperationSequence.class.getName(), RequestResponseOrOneWayOperationSequenceDescriptor.class.newInstance());
            m_classDescriptorCache.put(Service.class.getName(), ServiceDescriptor.class.newInstance());
            m_classDescriptorCache.put(SolicitResponseOrNotificationOperation.class.getName(), SolicitResponseOrNotificationOperationDescriptor.class.newInstance());
            m_classDescriptorCache.put(SolicitResponseOrNotificationOperationSequence.class.getName(), SolicitResponseOrNotificationOperationSequenceDescriptor.class.newInstance());
            m_classDescriptorCache.put(Types.class.getName(), TypesDescriptor.class.newInstance());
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
        // The key must be the exact fully qualified class name; a simple name misses here and
        // falls through to the soap resolver.
        XMLClassDescriptor descriptor = (XMLClassDescriptor) m_classDescriptorCache.get(className);
        if (descriptor == null)
        {
            // not a wsdl class: maybe a wsdl soap extensibility element
            descriptor = soapCDR.resolveImpl(className);
        }
        return descriptor;
    }

    /**
     * Extensibility elements in wsdl any content (soap:address, soap:binding, ...) resolve
     * through the wsdl soap resolver.
     */
    public XMLClassDescriptor resolveByXMLName(String xmlName, String namespace, ClassLoader loader)
    {
        // The WSDL map is never consulted here, so a WSDL type name such as tDefinitions resolves
        // only if the soap resolver knows it.
        return soapCDR.resolveByXMLName(xmlName, namespace, loader);
    }
}
