/*
 * Exception type for the WSRP InvalidHandle fault. It holds no fields of its own; each of its
 * three constructors forwards its arguments directly to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault InvalidHandle.
 */
public class InvalidHandleFault extends Fault
{
    public InvalidHandleFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault()

    public InvalidHandleFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault(java.lang.String)

    /**
     * Passes the fault string and the detail text to Fault.
     */
    public InvalidHandleFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault(java.lang.String, java.lang.String)

}
