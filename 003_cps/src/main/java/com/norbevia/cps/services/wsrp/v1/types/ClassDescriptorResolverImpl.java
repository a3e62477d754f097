/*
 * Maps the fully qualified name of each WSRP v1 type class in this package to a ready-made
 * instance of its Castor descriptor class, so a descriptor can be found by name without reflection
 * at lookup time. A static initializer fills the shared map once, when the class is initialized,
 * by calling each descriptor's no-argument constructor in turn. After that, resolveImpl only reads
 * from the map. Because the map is static, every resolver instance hands out the same descriptor
 * objects. A failure during setup leaves the map partly filled rather than stopping class loading.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import com.norbevia.cps.services.helpers.EnhancedClassDescriptorResolver;

import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.XMLClassDescriptor;

/**
 * resolveImpl never builds a descriptor on demand: a name that was not registered in the static
 * block resolves to null, so supporting another type means adding a put for it there.
 */
public class ClassDescriptorResolverImpl extends EnhancedClassDescriptorResolver {

    /**
     * Keys are Class.getName() strings and values are descriptor instances; each entry is written
     * once during class initialization and afterwards only read. Being static and protected, it is
     * one map shared by every instance and visible to subclasses. The raw Map type means the cast
     * in resolveImpl is what gives a value back its descriptor type.
     */
    protected static Map m_classDescriptorCache = new HashMap();

    static {
        // All registrations sit in one try, so their order matters: if one descriptor constructor
        // throws, every put after it is skipped while every put before it stays in the map.
        // Example: a failure while creating the ModelTypes descriptor would leave
        // BlockingInteractionResponse through ModelDescription registered. ModelTypes and every
        // later type would be missing, and their names would resolve to null.
        try {
            // Each key comes from a class literal rather than a typed string, so it always equals
            // the runtime name of that class, here
            // "com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse".
            // Class.newInstance runs the descriptor's public no-argument constructor, and any
            // exception that constructor throws propagates to the catch below. For
            // ClonePortletDescriptor, that constructor is where all three field descriptors are
            // built, so this work happens once, here.
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.CacheControl.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.CacheControlDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ClientData.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ClientDataDescriptor.class.newInstance());
            // ClonePortletDescriptor reports ClonePortlet.class from getJavaClass, so the key it
            // is stored under and the class it describes agree.
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ClonePortlet.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ClonePortletDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Contact.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ContactDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.CookieProtocol.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.CookieProtocolDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.DestroyPortlets.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.DestroyPortletsDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.DestroyPortletsResponse.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.DestroyPortletsResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.EmployerInfo.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.EmployerInfoDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Extension.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ExtensionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.GetMarkup.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.GetMarkupDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.GetPortletDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.GetPortletDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.GetPortletProperties.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertiesDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertyDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertyDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.GetServiceDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.GetServiceDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.InitCookie.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.InitCookieDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.InteractionParams.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.InteractionParamsDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ItemDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ItemDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.LocalizedString.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.LocalizedStringDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.MarkupContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.MarkupContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.MarkupParams.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.MarkupParamsDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.MarkupResponse.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.MarkupResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.MarkupType.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.MarkupTypeDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ModelDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ModelDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ModelTypes.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ModelTypesDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ModifyRegistration.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ModifyRegistrationDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.NamedString.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.NamedStringDescriptor.class.newInstance());
            // Map keys are unique, so a second put for the same class name would replace the
            // earlier descriptor instead of adding another entry.
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.NamedStringArray.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.NamedStringArrayDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Online.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.OnlineDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteractionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PersonName.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PersonNameDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PortletContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PortletDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionResponse.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PortletPropertyDescriptionResponse.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PortletPropertyDescriptionResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Postal.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PostalDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Property.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PropertyDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PropertyDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PropertyDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.PropertyList.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.PropertyListDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.RegistrationContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.RegistrationData.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.RegistrationDataDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.RegistrationState.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.RegistrationStateDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ReleaseSessions.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ReleaseSessionsDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ResetProperty.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ResetPropertyDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Resource.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ResourceDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ResourceList.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ResourceListDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ResourceValue.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ResourceValueDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ReturnAny.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ReturnAnyDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.RuntimeContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.RuntimeContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.ServiceDescription.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.ServiceDescriptionDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.SessionContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.SessionContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.SetPortletProperties.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.SetPortletPropertiesDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.StateChange.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.StateChangeDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.StringArray.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.StringArrayDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Telecom.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.TelecomDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.TelephoneNum.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.TelephoneNumDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.Templates.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.TemplatesDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.UpdateResponse.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.UpdateResponseDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.UploadContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.UploadContextDescriptor.class.newInstance());
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.UserContext.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.UserContextDescriptor.class.newInstance());
            // This is the last registration; any class name not listed above, including the
            // descriptor classes themselves, has no entry.
            m_classDescriptorCache.put(com.norbevia.cps.services.wsrp.v1.types.UserProfile.class.getName(),
                                       com.norbevia.cps.services.wsrp.v1.types.UserProfileDescriptor.class.newInstance());
        } catch (Exception exc) {
            // The exception is only printed to standard error, not rethrown, so the class still
            // initializes and callers see missing entries as null results. Only Exception
            // subclasses are caught; an Error raised while creating a descriptor still escapes and
            // makes initialization of this class fail.
            exc.printStackTrace(System.err);
        }
    }
    
    /**
     * Looks up a descriptor by exact, fully qualified class name. Example:
     * "com.norbevia.cps.services.wsrp.v1.types.Contact" returns the ContactDescriptor instance
     * created during class initialization, while the simple name "Contact" returns null. The same
     * instance goes to every caller on every call, so any change made to a returned descriptor is
     * seen everywhere.
     */
    public XMLClassDescriptor resolveImpl(String className) {
        // HashMap.get returns null for an absent key, and a null className simply finds nothing,
        // so the cast passes null through; for a registered name the stored descriptor instance is
        // cast to XMLClassDescriptor.
        XMLClassDescriptor result = (XMLClassDescriptor) m_classDescriptorCache.get(className);
        return result;
    }
}
