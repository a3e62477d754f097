/*
 * Client-side proxy for the six WSRP v1 portlet-management operations. Each method puts its
 * request object in the body of a new SOAPMessage and sets the body root element to the operation
 * name, in the urn:oasis:names:tc:wsrp:v1 namespace with prefix wsrp. It sends the message through
 * the inherited sendRequest and casts the reply body to the operation's result type. No method
 * here reads the SOAPHeaders property or adds headers, and the class keeps no state of its own
 * beyond what the base class holds.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_PortletManagement_PortType;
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
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

class WSRP_v1_PortletManagement_PortTypeImpl extends WSRPStub implements WSRP_v1_PortletManagement_PortType {
    /**
     * Passes the endpoint and logger straight to WSRPStub. Unlike the markup proxy, no endpoint
     * flag is derived here.
     */
    public WSRP_v1_PortletManagement_PortTypeImpl(String endPoint, ServiceLogger log) {
        super(endPoint, log);
    }

    public PortletDescriptionResponse getPortletDescription(GetPortletDescription getPortletDescription) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(getPortletDescription);
        // The root element's local name must match the body object. Changing the body type without
        // changing this name, or the reverse, sends a message whose root name does not fit its
        // payload.
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "getPortletDescription", "wsrp"));

        // Exceptions from sendRequest are not caught here and reach the caller directly.
        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (PortletDescriptionResponse)response.getBody();
    }

    public PortletContext clonePortlet(ClonePortlet clonePortlet) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(clonePortlet);
        // The reply body is cast to PortletContext. A body of another type throws
        // ClassCastException at the return.
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "clonePortlet", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (PortletContext)response.getBody();
    }

    /**
     * Same flow as the other operations, but with fewer declared faults: AccessDeniedFault,
     * InvalidHandleFault and InvalidUserCategoryFault are not listed.
     */
    public DestroyPortletsResponse destroyPortlets(DestroyPortlets destroyPortlets) throws Exception, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(destroyPortlets);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "destroyPortlets", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (DestroyPortletsResponse)response.getBody();
    }

    /**
     * Like clonePortlet, this casts the reply body to PortletContext, so the two operations share
     * one result type.
     */
    public PortletContext setPortletProperties(SetPortletProperties setPortletProperties) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(setPortletProperties);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "setPortletProperties", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (PortletContext)response.getBody();
    }

    public PropertyList getPortletProperties(GetPortletProperties getPortletProperties) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(getPortletProperties);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "getPortletProperties", "wsrp"));

        // The PropertyList is returned exactly as sendRequest's reply body holds it. No filtering
        // or copying happens here.
        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (PropertyList)response.getBody();
    }

    public PortletPropertyDescriptionResponse getPortletPropertyDescription(GetPortletPropertyDescription getPortletPropertyDescription) throws Exception, InvalidUserCategoryFault, InconsistentParametersFault, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault, InvalidHandleFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(getPortletPropertyDescription);
        // The root element local part is getPortletPropertyDescription, and the reply is cast to
        // PortletPropertyDescriptionResponse.
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "getPortletPropertyDescription", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (PortletPropertyDescriptionResponse)response.getBody();
    }
}
