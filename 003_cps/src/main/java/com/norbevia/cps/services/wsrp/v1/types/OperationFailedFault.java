/*
 * Exception type for a failed WSRP v1 operation; each constructor passes its arguments straight to
 * the Fault superclass and adds no state of its own.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault OperationFailed.
 */
public class OperationFailedFault extends Fault
{
    public OperationFailedFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault()

    public OperationFailedFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault(java.lang.String)

    /**
     * Both strings go to Fault unchanged, with no null or empty check here.
     */
    public OperationFailedFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.OperationFailedFault(java.lang.String, java.lang.String)

}
