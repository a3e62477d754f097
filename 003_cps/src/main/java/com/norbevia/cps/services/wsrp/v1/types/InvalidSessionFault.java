/*
 * Exception type for the WSRP InvalidSession fault. It holds no fields of its own; each of its
 * three constructors forwards its arguments directly to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault InvalidSession.
 */
public class InvalidSessionFault extends Fault
{
    public InvalidSessionFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidSessionFault()

    public InvalidSessionFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidSessionFault(java.lang.String)

    /**
     * Passes the fault string and the detail text to Fault.
     */
    public InvalidSessionFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidSessionFault(java.lang.String, java.lang.String)

}
