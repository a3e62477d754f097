/*
 * Declares the three WSRP v1 registration operations. register takes RegistrationData and yields a
 * RegistrationContext, which is the type deregister takes back, while modifyRegistration returns a
 * RegistrationState. Each method also declares plain Exception, so callers must catch or declare
 * it.
 */
package com.norbevia.cps.services.wsrp.v1.intf;

import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault;
import com.norbevia.cps.services.wsrp.v1.types.ModifyRegistration;
import com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationContext;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationData;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationState;
import com.norbevia.cps.services.wsrp.v1.types.ReturnAny;

/**
 * WSRP v1 registration port type; implemented by the SOAP stub WSRP_v1_Registration_PortTypeImpl.
 */
public interface WSRP_v1_Registration_PortType
{
    /**
     * Declares no InvalidRegistrationFault; its input is RegistrationData, not a registration
     * context.
     */
    public RegistrationContext register(RegistrationData register) throws Exception, OperationFailedFault, MissingParametersFault;

    /**
     * Answers with a ReturnAny object rather than void, so a caller always gets a result object
     * back on success.
     */
    public ReturnAny deregister(RegistrationContext deregister) throws Exception, InvalidRegistrationFault, OperationFailedFault;

    public RegistrationState modifyRegistration(ModifyRegistration modifyRegistration) throws Exception, InvalidRegistrationFault, OperationFailedFault, MissingParametersFault;
}
