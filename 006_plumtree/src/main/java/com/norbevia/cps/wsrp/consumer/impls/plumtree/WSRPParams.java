/*
 * Plain holder for a single portlet request's WSRP values, filled within the package.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

public class WSRPParams
{
    String 	mode;
    String 	windowState;
    String 	navigationalState;
    String 	interactionState;
    String 	registrationHandle;
    String 	portletHandle;
}
