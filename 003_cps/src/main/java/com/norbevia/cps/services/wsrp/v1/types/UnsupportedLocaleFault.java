/*
 * A Fault subtype with no state or behaviour of its own: its three constructors forward nothing, a
 * fault string, or a fault string plus detail straight to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault UnsupportedLocale.
 */
public class UnsupportedLocaleFault extends Fault
{
    public UnsupportedLocaleFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault()

    public UnsupportedLocaleFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault(java.lang.String)

    public UnsupportedLocaleFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedLocaleFault(java.lang.String, java.lang.String)

}
