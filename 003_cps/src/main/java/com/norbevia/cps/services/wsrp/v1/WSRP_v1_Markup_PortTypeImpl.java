/*
 * Client-side proxy for the four WSRP v1 markup operations. Each method puts its request object in
 * the body of a new SOAPMessage and names the body root element after the operation, in the
 * urn:oasis:names:tc:wsrp:v1 namespace with prefix wsrp. It then hands the message to the
 * inherited sendRequest and casts the reply body to the operation's result type. Extra header
 * objects come from the "SOAPHeaders" property, read again on every call. getMarkup,
 * performBlockingInteraction and releaseSessions always copy those headers. initCookie copies them
 * only when the endpoint was marked internal at construction.
 */
package com.norbevia.cps.services.wsrp.v1;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.GetMarkup;
import com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.InitCookie;
import com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidSessionFault;
import com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;
import com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction;
import com.norbevia.cps.services.wsrp.v1.types.PortletStateChangeRequiredFault;
import com.norbevia.cps.services.wsrp.v1.types.ReleaseSessions;
import com.norbevia.cps.services.wsrp.v1.types.ReturnAny;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedMimeTypeFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedModeFault;
import com.norbevia.cps.services.wsrp.v1.types.UnsupportedWindowStateFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.helpers.QNameFactory;

class WSRP_v1_Markup_PortTypeImpl extends WSRPStub implements WSRP_v1_Markup_PortType {
    private boolean isInternalCall = false;

    public WSRP_v1_Markup_PortTypeImpl(String endPoint, ServiceLogger log) {
        super(endPoint, log);
        this.isInternalCall = ((endPoint != null) && (endPoint.startsWith("interface://")));
    }

    public MarkupResponse getMarkup(GetMarkup getMarkup) throws Exception, InconsistentParametersFault, InvalidRegistrationFault, MissingParametersFault, OperationFailedFault, UnsupportedMimeTypeFault, UnsupportedModeFault, UnsupportedLocaleFault, InvalidUserCategoryFault, InvalidSessionFault, InvalidCookieFault, AccessDeniedFault, InvalidHandleFault, UnsupportedWindowStateFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(getMarkup);
        // The body object and the root element name are set separately. If you change one without
        // the other, the message goes out with a root name that does not match its payload.
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "getMarkup", "wsrp"));

        // The property is read on every call, so headers set between calls apply to the next
        // request. A missing property adds no headers, and a value that is not an Object[] throws
        // ClassCastException.
        Object[] soapHeaders = (Object[])this.getProperty("SOAPHeaders");
        if (soapHeaders != null) {
            for (int i = 0; i < soapHeaders.length; i++) {
                // Headers are added in array order, and each element is passed to addHeader as it
                // stands.
                soapMessage.addHeader(soapHeaders[i]);
            }
        }

        // Nothing here catches exceptions, so anything sendRequest throws reaches the caller
        // unchanged.
        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        // The cast assumes the reply body is a MarkupResponse. A body of another type throws
        // ClassCastException rather than returning null.
        return (MarkupResponse)response.getBody();
    }

    /**
     * Same flow as getMarkup, with the root element named performBlockingInteraction. Its declared
     * faults also include PortletStateChangeRequiredFault.
     */
    public BlockingInteractionResponse performBlockingInteraction(PerformBlockingInteraction performBlockingInteraction) throws Exception, InconsistentParametersFault, InvalidRegistrationFault, MissingParametersFault, OperationFailedFault, UnsupportedMimeTypeFault, UnsupportedModeFault, UnsupportedLocaleFault, InvalidUserCategoryFault, InvalidSessionFault, InvalidCookieFault, PortletStateChangeRequiredFault, AccessDeniedFault, InvalidHandleFault, UnsupportedWindowStateFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(performBlockingInteraction);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "performBlockingInteraction", "wsrp"));

        Object soapHeaders[] = (Object[])this.getProperty("SOAPHeaders");
        if (soapHeaders != null) {
            for (int i = 0; i < soapHeaders.length; i++) {
                soapMessage.addHeader(soapHeaders[i]);
            }
        }

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (BlockingInteractionResponse)response.getBody();
    }

    /**
     * Same flow as getMarkup, but the reply body is cast to ReturnAny.
     */
    public ReturnAny releaseSessions(ReleaseSessions releaseSessions) throws Exception, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault, AccessDeniedFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(releaseSessions);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "releaseSessions", "wsrp"));

        Object[] soapHeaders = (Object[])this.getProperty("SOAPHeaders");
        if (soapHeaders != null) {
            for (int i = 0; i < soapHeaders.length; i++) {
                soapMessage.addHeader(soapHeaders[i]);
            }
        }

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (ReturnAny)response.getBody();
    }

    /**
     * Same flow as the other operations, except that header forwarding depends on isInternalCall.
     * Because that flag is fixed at construction, an instance built for a non-interface endpoint
     * never sends the SOAPHeaders property with this call.
     */
    public ReturnAny initCookie(InitCookie initCookie) throws Exception, InvalidRegistrationFault, OperationFailedFault, AccessDeniedFault {
        SOAPMessage soapMessage = new SOAPMessage();

        soapMessage.setBody(initCookie);
        soapMessage.setBodyRootElemName(QNameFactory.createQName("urn:oasis:names:tc:wsrp:v1", "initCookie", "wsrp"));

        // SOAP headers are only passed along for internal endpoints
        if (this.isInternalCall) {
            Object[] soapHeaders = (Object[])this.getProperty("SOAPHeaders");
            if (soapHeaders != null) {
                for (int i = 0; i < soapHeaders.length; i++) {
                    soapMessage.addHeader(soapHeaders[i]);
                }
            }
        }

        SOAPMessage response = (SOAPMessage)sendRequest(soapMessage);

        return (ReturnAny)response.getBody();
    }
}
