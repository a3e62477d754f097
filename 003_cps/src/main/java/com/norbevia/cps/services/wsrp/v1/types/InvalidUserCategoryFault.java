/*
 * Exception type for the WSRP InvalidUserCategory fault. It declares no state of its own; each of
 * its three constructors forwards its arguments unchanged to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault InvalidUserCategory.
 */
public class InvalidUserCategoryFault extends Fault
{
    public InvalidUserCategoryFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault()

    public InvalidUserCategoryFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault(java.lang.String)

    /**
     * Passes the fault string and the detail text to Fault.
     */
    public InvalidUserCategoryFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InvalidUserCategoryFault(java.lang.String, java.lang.String)

}
