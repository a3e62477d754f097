/*
 * Exception type for the WSRP InconsistentParameters fault. It adds no state; each of its three
 * constructors passes its arguments unchanged to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault InconsistentParameters.
 */
public class InconsistentParametersFault extends Fault
{
    public InconsistentParametersFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault()

    public InconsistentParametersFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault(java.lang.String)

    /**
     * Carries both the fault string and a detail text.
     */
    public InconsistentParametersFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.InconsistentParametersFault(java.lang.String, java.lang.String)

}
