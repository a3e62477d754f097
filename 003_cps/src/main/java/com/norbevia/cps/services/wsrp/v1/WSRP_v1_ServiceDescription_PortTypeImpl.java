/*
 * Client-side proxy for the single WSRP v1 getServiceDescription operation. The request goes in as
 * the body of a new SOAPMessage rooted at getServiceDescription in the urn:oasis:names:tc:wsrp:v1
 * namespace. It is sent through the inherited sendRequest with no extra headers, and the reply
 * body is cast to ServiceDescription.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_ServiceDescription_PortType;
import com.norbevia.cps.services.wsrp.v1.types.GetServiceDescription;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

class WSRP_v1_ServiceDescription_PortTypeImpl extends WSRPStub implements WSRP_v1_ServiceDescription_PortType {
    public WSRP_v1_ServiceDescription_PortTypeImpl(String endPoint, ServiceLogger log) {
        super(endPoint, log);
    }

    public ServiceDescription getServiceDescription(GetServiceDescription getServiceDescription) throws Exception, InvalidRegistrationFault, OperationFailedFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(getServiceDescription);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "getServiceDescription", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        // A reply body of another type throws ClassCastException here, and nothing in this method
        // catches exceptions from sendRequest.
        return (ServiceDescription)response.getBody();
    }
}
