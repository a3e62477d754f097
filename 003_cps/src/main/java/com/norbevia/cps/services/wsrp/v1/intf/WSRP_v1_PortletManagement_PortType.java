/*
 * Declares the six portlet-management operations of the WSRP v1 producer interface: describing a
 * portlet, cloning it, destroying a set of portlets, and reading, writing and describing its
 * properties. Each operation takes one request object from the types package and returns one
 * response object, so a caller builds the request, invokes the method and reads the result. Every
 * method also declares plain Exception next to its specific fault types, so callers must catch or
 * declare Exception even when they handle each fault separately.
 */
package com.norbevia.cps.services.wsrp.v1.intf;

import com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault;
import com.norbevia.cps.services.wsrp.v1.types.ClonePortlet;
import com.norbevia.cps.services.wsrp.v1.types.DestroyPortlets;
import com.norbevia.cps.services.wsrp.v1.types.DestroyPortletsResponse;
import com.norbevia.cps.services.wsrp.v1.types.GetPortletDescription;
import com.norbevia.cps.services.wsrp.v1.types.GetPortletProperties;
import com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertyDescription;
import com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault;
import com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescriptionResponse;
import com.norbevia.cps.services.wsrp.v1.types.PortletPropertyDescriptionResponse;
import com.norbevia.cps.services.wsrp.v1.types.PropertyList;
import com.norbevia.cps.services.wsrp.v1.types.SetPortletProperties;

/**
 * WSRP v1 portlet management port type; implemented by the SOAP stub WSRP_v1_PortletManagement_PortTypeImpl.
 */
public interface WSRP_v1_PortletManagement_PortType
{
    /**
     * Returns the description wrapped in a response object rather than bare. It declares the
     * widest fault set here, the same seven faults that clonePortlet, setPortletProperties and the
     * two property reads declare.
     */
    public PortletDescriptionResponse getPortletDescription(GetPortletDescription getPortletDescription) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault;

    /**
     * Returns a PortletContext, the same result type that setPortletProperties returns, so both
     * results can be handled the same way.
     */
    public PortletContext clonePortlet(ClonePortlet clonePortlet) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault;

    /**
     * Unlike the other five operations here, this one declares no InvalidUserCategoryFault,
     * AccessDeniedFault or InvalidHandleFault, and its outcome comes back as a
     * DestroyPortletsResponse.
     */
    public DestroyPortletsResponse destroyPortlets(DestroyPortlets destroyPortlets) throws Exception, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault;

    public PortletContext setPortletProperties(SetPortletProperties setPortletProperties) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault;

    public PropertyList getPortletProperties(GetPortletProperties getPortletProperties) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault;

    public PortletPropertyDescriptionResponse getPortletPropertyDescription(GetPortletPropertyDescription getPortletPropertyDescription) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault;
}
