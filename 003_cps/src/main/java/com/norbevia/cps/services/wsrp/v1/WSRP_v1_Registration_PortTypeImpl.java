/*
 * Client-side proxy for the three WSRP v1 registration operations: register, deregister and
 * modifyRegistration. Each method wraps its argument as the body of a new SOAPMessage whose root
 * element is the operation name, in the urn:oasis:names:tc:wsrp:v1 namespace with prefix wsrp. It
 * sends the message with the inherited sendRequest and casts the reply body to the result type. No
 * SOAP headers are added here.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Registration_PortType;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.ModifyRegistration;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationContext;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationData;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationState;
import com.norbevia.cps.services.wsrp.v1.types.ReturnAny;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

class WSRP_v1_Registration_PortTypeImpl extends WSRPStub implements WSRP_v1_Registration_PortType {
    public WSRP_v1_Registration_PortTypeImpl(String endPoint, ServiceLogger log) {
        super(endPoint, log);
    }

    /**
     * The RegistrationData argument is sent under the root name register. The reply is cast to
     * RegistrationContext, the same type that deregister takes as its argument.
     */
    public RegistrationContext register(RegistrationData register) throws Exception, OperationFailedFault, MissingParametersFault {
        SOAPMessage soapMessage = new SOAPMessage();
        
        soapMessage.setBody(register);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "register", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (RegistrationContext)response.getBody();
    }

    /**
     * The RegistrationContext itself is sent as the body under the root name deregister. The
     * ReturnAny reply is cast and returned unchanged.
     */
    public ReturnAny deregister(RegistrationContext deregister) throws Exception, InvalidRegistrationFault, OperationFailedFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(deregister);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "deregister", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (ReturnAny)response.getBody();
    }

    /**
     * A reply body that is not a RegistrationState throws ClassCastException, and exceptions from
     * sendRequest pass through uncaught.
     */
    public RegistrationState modifyRegistration(ModifyRegistration modifyRegistration) throws Exception, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(modifyRegistration);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "modifyRegistration", "wsrp"));

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (RegistrationState)response.getBody();
    }
}
