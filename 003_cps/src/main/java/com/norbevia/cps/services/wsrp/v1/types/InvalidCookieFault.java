/*
 * Exception type for the WSRP InvalidCookie fault. It holds no fields of its own; each of its
 * three constructors forwards its arguments directly to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault InvalidCookie.
 */
public class InvalidCookieFault extends Fault
{
    public InvalidCookieFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault()

    public InvalidCookieFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault(java.lang.String)

    /**
     * Passes the fault string and the detail text to Fault.
     */
    public InvalidCookieFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault(java.lang.String, java.lang.String)

}
