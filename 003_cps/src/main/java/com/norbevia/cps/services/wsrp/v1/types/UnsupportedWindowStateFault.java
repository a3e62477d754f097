/*
 * A Fault subclass that only supplies constructors: the empty one, the faultString one and the
 * faultString-and-detail one each forward their arguments unchanged to the matching super
 * constructor, with nothing stored or checked here.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * WSRP v1 fault UnsupportedWindowState.
 */
public class UnsupportedWindowStateFault extends Fault
{
    public UnsupportedWindowStateFault()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedWindowStateFault()

    public UnsupportedWindowStateFault(java.lang.String faultString)
    {
        super(faultString);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedWindowStateFault(java.lang.String)

    public UnsupportedWindowStateFault(java.lang.String faultString, java.lang.String detail)
    {
        super(faultString, detail);
    } //-- com.norbevia.cps.services.wsrp.v1.types.UnsupportedWindowStateFault(java.lang.String, java.lang.String)

}
