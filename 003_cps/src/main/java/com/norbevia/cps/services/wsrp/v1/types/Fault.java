package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Base of the WSRP v1 faults: the SOAP fault string is the exception message, the SOAP fault
 * detail is kept as text.
 */
public class Fault extends java.lang.Exception implements java.io.Serializable
{
    /**
     * Null unless the two-argument constructor was used.
     */
    private java.lang.String _detail;

    /**
     * For Castor.
     */
    public Fault()
    {
        // Both the message and the detail stay null.
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.Fault()

    public Fault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.Fault(java.lang.String)

    /**
     * Called by reflection in WSRPFaultBindings with the SOAP fault string and detail.
     */
    public Fault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString);
        // The detail is stored as given, including null.
        _detail = detail;
    } //-- com.norbevia.cps.services.wsrp.v1.types.Fault(java.lang.String, java.lang.String)

    /**
     * Returns the SOAP fault detail, or null when there was none.
     */
    public java.lang.String getDetail()
    {
        return _detail;
    } //-- java.lang.String getDetail()

}
