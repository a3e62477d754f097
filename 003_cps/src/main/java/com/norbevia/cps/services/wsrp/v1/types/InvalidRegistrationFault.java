/*
 * Exception type for the WSRP InvalidRegistration fault. It declares no state of its own; each of
 * its three constructors forwards its arguments unchanged to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault InvalidRegistration.
 */
public class InvalidRegistrationFault extends Fault
{
    public InvalidRegistrationFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault()

    public InvalidRegistrationFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault(java.lang.String)

    /**
     * Passes the fault string and the detail text to Fault.
     */
    public InvalidRegistrationFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault(java.lang.String, java.lang.String)

}
