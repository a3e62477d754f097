/*
 * Declares the one pagelet markup operation; ConsumerImpl implements it by sending a GetMarkup as
 * a SOAP request and returning the decoded GetMarkupResponse.
 */
package com.norbevia.cps.services.pagelet.consumer.v1.intf;

public  interface IConsumer
{
   
    /**
     * Retrieves the markup for the requested pagelet.
     * 
     */
    public com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse getMarkup( com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup getMarkup, com.norbevia.cps.services.IContext context ) throws com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
}
