/*
 * Declares the single WSRP v1 operation that fetches a ServiceDescription from a
 * GetServiceDescription request; it can fail with a registration fault, an operation fault or
 * plain Exception.
 */
package com.norbevia.cps.services.wsrp.v1.intf;

import com.norbevia.cps.services.wsrp.v1.types.GetServiceDescription;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;

/**
 * WSRP v1 service description port type; implemented by the SOAP stub WSRP_v1_ServiceDescription_PortTypeImpl.
 */
public interface WSRP_v1_ServiceDescription_PortType
{
    public ServiceDescription getServiceDescription(GetServiceDescription getServiceDescription) throws Exception, InvalidRegistrationFault, OperationFailedFault;
}
