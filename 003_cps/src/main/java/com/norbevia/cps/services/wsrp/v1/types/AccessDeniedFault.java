/*
 * Gives the WSRP v1 access-denied fault its own type so callers can catch it apart from the other
 * fault types; each of the three constructors passes its arguments unchanged to Fault.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault AccessDenied.
 */
public class AccessDeniedFault extends Fault
{
    public AccessDeniedFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault()

    public AccessDeniedFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault(java.lang.String)

    public AccessDeniedFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault(java.lang.String, java.lang.String)

}
