/*
 * Adds no fields or logic to Fault; each of the three constructors passes its arguments (none,
 * faultString, or faultString and detail) unchanged to the matching Fault constructor, so all
 * behaviour comes from Fault.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault UnsupportedMimeType.
 */
public class UnsupportedMimeTypeFault extends Fault
{
    public UnsupportedMimeTypeFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedMimeTypeFault()

    public UnsupportedMimeTypeFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedMimeTypeFault(java.lang.String)

    public UnsupportedMimeTypeFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedMimeTypeFault(java.lang.String, java.lang.String)

}
