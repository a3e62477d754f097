/*
 * Extends Fault without adding state; the no-argument, faultString and faultString-plus-detail
 * constructors each delegate directly to the Fault constructor taking the same arguments, so
 * instances differ from Fault only in their type.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault UnsupportedMode.
 */
public class UnsupportedModeFault extends Fault
{
    public UnsupportedModeFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedModeFault()

    public UnsupportedModeFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedModeFault(java.lang.String)

    public UnsupportedModeFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedModeFault(java.lang.String, java.lang.String)

}
