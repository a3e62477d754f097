/*
 * Resolves XML class descriptors, used for marshalling and unmarshalling, by fully qualified class
 * name. A static map is filled once when the class initialises and pairs types of this package
 * with a new instance of each one's descriptor class. resolveImpl answers from that map first;
 * otherwise it asks three further resolvers in a fixed order: wsrp, then wsdl, then soap. The map
 * and the three fallback resolvers are static, so every instance shares them.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver {
    
    // wsrp CDR
    static private EnhancedClassDescriptorResolver wsrpCDR = new com.norbevia.cps.services.wsrp.v1.types.ClassDescriptorResolverImpl();
    
    // wsdl CDR 
    static private EnhancedClassDescriptorResolver wsdlCDR = new com.norbevia.cps.services.wsdl.ClassDescriptorResolverImpl();
    
    // soap CDR
    static private EnhancedClassDescriptorResolver soapCDR = new com.norbevia.cps.services.soap.envelope.ClassDescriptorResolverImpl();

    
    // local cache of classDescriptors used for marshalling/unmarshalling
    static protected Map m_classDescriptorCache;
    static {
        // Keys are Class.getName() strings, i.e. full dotted names. A lookup with a simple name
        // such as "Cookie" misses here and falls through to the other resolvers.
        m_classDescriptorCache = new HashMap();
        
        // Each descriptor is created through Class.newInstance, which needs an accessible
        // no-argument constructor on the descriptor class. All puts share one try block, so the
        // first failure stops the rest. Descriptors listed after the failing one are never
        // registered, and they resolve only if a fallback resolver knows them.
        try {
            // Only the descriptor class is instantiated here, so the private constructor of
            // AccessRightsType itself does not matter.
            m_classDescriptorCache.put(AccessRightsType.class.getName(), AccessRightsTypeDescriptor.class.newInstance());
            m_classDescriptorCache.put(Binding.class.getName(), BindingDescriptor.class.newInstance());
            m_classDescriptorCache.put(CacheControl.class.getName(), CacheControlDescriptor.class.newInstance());
            m_classDescriptorCache.put(CacheEntry.class.getName(), CacheEntryDescriptor.class.newInstance());
            m_classDescriptorCache.put(Cookies.class.getName(), CookiesDescriptor.class.newInstance());
            m_classDescriptorCache.put(Cookie.class.getName(), CookieDescriptor.class.newInstance());
            m_classDescriptorCache.put(Description.class.getName(), DescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(Fault.class.getName(), FaultDescriptor.class.newInstance());
            m_classDescriptorCache.put(Interaction.class.getName(), InteractionDescriptor.class.newInstance());
            m_classDescriptorCache.put(Layout.class.getName(), LayoutDescriptor.class.newInstance());
            m_classDescriptorCache.put(LocalizedString.class.getName(), LocalizedStringDescriptor.class.newInstance());
            m_classDescriptorCache.put(MarkupCacheEntry.class.getName(), MarkupCacheEntryDescriptor.class.newInstance());
            m_classDescriptorCache.put(MarkupCache.class.getName(), MarkupCacheDescriptor.class.newInstance());
            m_classDescriptorCache.put(Metadata.class.getName(), MetadataDescriptor.class.newInstance());
            m_classDescriptorCache.put(Name.class.getName(), NameDescriptor.class.newInstance());
            m_classDescriptorCache.put(NewPortletContext.class.getName(), NewPortletContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(PackageContext.class.getName(), PackageContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(PackageState.class.getName(), PackageStateDescriptor.class.newInstance());
            m_classDescriptorCache.put(PageletContext.class.getName(), PageletContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(PageletFolder.class.getName(), PageletFolderDescriptor.class.newInstance());
            m_classDescriptorCache.put(PageletMarkup.class.getName(), PageletMarkupDescriptor.class.newInstance());
            m_classDescriptorCache.put(PageletParams.class.getName(), PageletParamsDescriptor.class.newInstance());
            m_classDescriptorCache.put(PageletState.class.getName(), PageletStateDescriptor.class.newInstance());
            m_classDescriptorCache.put(Pagelet.class.getName(), PageletDescriptor.class.newInstance());
            m_classDescriptorCache.put(Param.class.getName(), ParamDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortalContext.class.getName(), PortalContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortalPackage.class.getName(), PortalPackageDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortletFolder.class.getName(), PortletFolderDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortletInstance.class.getName(), PortletInstanceDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortletMarkup.class.getName(), PortletMarkupDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortletProducer.class.getName(), PortletProducerDescriptor.class.newInstance());
            m_classDescriptorCache.put(PortletRuntime.class.getName(), PortletRuntimeDescriptor.class.newInstance());
            m_classDescriptorCache.put(Portlet.class.getName(), PortletDescriptor.class.newInstance());
            m_classDescriptorCache.put(Preferences.class.getName(), PreferencesDescriptor.class.newInstance());
            m_classDescriptorCache.put(ProducerRuntime.class.getName(), ProducerRuntimeDescriptor.class.newInstance());
            m_classDescriptorCache.put(Property.class.getName(), PropertyDescriptor.class.newInstance());
            m_classDescriptorCache.put(RegistrationBackup.class.getName(), RegistrationBackupDescriptor.class.newInstance());
            m_classDescriptorCache.put(Registration.class.getName(), RegistrationDescriptor.class.newInstance());
            m_classDescriptorCache.put(ResourceList.class.getName(), ResourceListDescriptor.class.newInstance());
            m_classDescriptorCache.put(Resource.class.getName(), ResourceDescriptor.class.newInstance());
            m_classDescriptorCache.put(ResourceValue.class.getName(), ResourceValueDescriptor.class.newInstance());
            m_classDescriptorCache.put(ScreenTip.class.getName(), ScreenTipDescriptor.class.newInstance());
            m_classDescriptorCache.put(UpdateResponse.class.getName(), UpdateResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(UpdateState.class.getName(), UpdateStateDescriptor.class.newInstance());
            m_classDescriptorCache.put(UseCachedMarkup.class.getName(), UseCachedMarkupDescriptor.class.newInstance());
            // A new type added to this list needs a descriptor class in this package. Its position
            // matters only because an earlier entry that fails would keep it from being
            // registered.
            m_classDescriptorCache.put(UserContext.class.getName(), UserContextDescriptor.class.newInstance());
        } catch(Exception e) {
            // The failure is only printed to standard error. Class initialisation still completes,
            // leaving a partly filled map rather than an unusable class.
            e.printStackTrace(System.err);
        }
    }

    public XMLClassDescriptor resolveImpl(String className) {

        // A direct hit in the local map wins, even if a fallback resolver would also know the
        // name.
        XMLClassDescriptor xmlClassDescriptor = (XMLClassDescriptor)m_classDescriptorCache.get(className);
        if (xmlClassDescriptor == null)
        {
            // ok, so maybe we don't have that one. Let's consult the
            // other class descriptors.
            xmlClassDescriptor = wsrpCDR.resolveImpl(className);
            // A null from a fallback is taken as a miss, and the next resolver is tried: wsrp is
            // asked before wsdl, and wsdl before soap.
            if (xmlClassDescriptor == null)
            {
                xmlClassDescriptor = wsdlCDR.resolveImpl(className);
                if (xmlClassDescriptor == null)
                {
                    xmlClassDescriptor = soapCDR.resolveImpl(className);
                }
            }
        }
        // Null when the name is found in none of the four sources, so callers must check the
        // result.
        return xmlClassDescriptor;
    }
}
