/*
 * A fault type for missing parameters that adds no state of its own; each of its three
 * constructors passes its arguments unchanged to the matching Fault constructor.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault MissingParameters.
 */
public class MissingParametersFault extends Fault
{
    public MissingParametersFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault()

    public MissingParametersFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault(java.lang.String)

    public MissingParametersFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.MissingParametersFault(java.lang.String, java.lang.String)

}
