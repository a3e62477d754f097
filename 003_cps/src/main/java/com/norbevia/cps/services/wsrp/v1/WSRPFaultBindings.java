/*
 * Turns a generic SOAP fault into the matching typed WSRP v1 fault. A static table maps fault-code
 * local names to Fault subclasses. convert checks that the fault code is in the WSRP types
 * namespace, looks up the class and builds it reflectively from the fault string and detail. It
 * returns null when the fault is not a known WSRP fault or cannot be built, which leaves the
 * caller to handle it generically, as WSRPStub does.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault;
import com.norbevia.cps.services.wsrp.v1.types.Fault;
import com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidSessionFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault;
import com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.PortletStateChangeRequiredFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedMimeTypeFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedModeFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedWindowStateFault;
import com.norbevia.cps.soap.SOAPFault;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class WSRPFaultBindings
{
    /**
     * Filled only in the static block below with fourteen entries, and only read afterwards.
     */
    private static HashMap m_bindings = new HashMap ();
    
    static
    {
        m_bindings.put ("AccessDenied",              AccessDeniedFault.class);
        m_bindings.put ("InconsistentParameters",    InconsistentParametersFault.class);
        m_bindings.put ("InvalidRegistration",       InvalidRegistrationFault.class);
        m_bindings.put ("InvalidCookie",             InvalidCookieFault.class);
        m_bindings.put ("InvalidHandle",             InvalidHandleFault.class);
        m_bindings.put ("InvalidSession",            InvalidSessionFault.class);
        m_bindings.put ("InvalidUserCategory",       InvalidUserCategoryFault.class);
        m_bindings.put ("MissingParameters",         MissingParametersFault.class);
        m_bindings.put ("OperationFailed",           OperationFailedFault.class);
        m_bindings.put ("PortletStateChangeRequired",PortletStateChangeRequiredFault.class);
        m_bindings.put ("UnsupportedLocale",         UnsupportedLocaleFault.class);
        m_bindings.put ("UnsupportedMimeType",       UnsupportedMimeTypeFault.class);
        m_bindings.put ("UnsupportedMode",           UnsupportedModeFault.class);
        m_bindings.put ("UnsupportedWindowState",    UnsupportedWindowStateFault.class);
    }
    
    public static Fault convert (SOAPFault fault)
    {
        // Example: a fault code whose namespace is urn:oasis:names:tc:wsrp:v1:types and whose
        // local part is InvalidHandle yields an InvalidHandleFault, while any other namespace
        // returns null at once.
        if (!fault.getFaultCode().getNamespaceURI ().equals ("urn:oasis:names:tc:wsrp:v1:types"))
            return null;
        
        Class wsrpFaultClass = (Class)m_bindings.get (fault.getFaultCode().getLocalPart ());
        if (wsrpFaultClass == null)
            return null;
        
        Fault wsrpFault = null;
        try
        {
            // Each bound class must declare a public constructor taking two Strings, because
            // getConstructor finds only public constructors.
            Constructor wsrpFaultConstructor = wsrpFaultClass.getConstructor (new Class [] 
                { String.class, String.class });
            // The fault string and detail become the two constructor arguments, in that order.
            wsrpFault = (Fault)wsrpFaultConstructor.newInstance (new Object [] 
                { fault.getFaultString (), fault.getDetail () });
        }
        catch (Exception ex)
        {
            // Any reflection failure is printed to standard error and null is returned, just as
            // for an unknown fault.
            ex.printStackTrace (System.err);
        }
        
        return wsrpFault; 
    }
}
