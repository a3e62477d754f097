/*
 * Fault type for the WSRP v1 PortletStateChangeRequired condition. Its three constructors pass
 * nothing, a fault string, or a fault string with detail straight to the matching Fault
 * constructor and add no state of their own.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault PortletStateChangeRequired.
 */
public class PortletStateChangeRequiredFault extends Fault
{
    public PortletStateChangeRequiredFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletStateChangeRequiredFault()

    public PortletStateChangeRequiredFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletStateChangeRequiredFault(java.lang.String)

    public PortletStateChangeRequiredFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletStateChangeRequiredFault(java.lang.String, java.lang.String)

}
