/*
 * Declares the storage operations as a request/response contract: each method takes one request
 * object from the types package plus an IContext, and returns the matching response object. Two
 * operations read data (a pagelet and a portlet producer) and five write data (portlet producer,
 * portlet, registration, binding and context). Every operation declares the same two faults,
 * OperationFailedFault and InvalidCredentialsFault, so callers can handle failure the same way for
 * all seven.
 */
package com.norbevia.cps.services.pagelet.storage.v1.intf;

import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducerResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBinding;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBindingResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContext;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContextResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortlet;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducerResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistration;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistrationResponse;

public interface IStorage 
{
  /**
   * The request carries a path and an ordered list of desired locales. The response wraps a single
   * Pagelet, which is null unless it was set.
   */
  public QueryPageletResponse queryPagelet(QueryPagelet request, IContext context) throws OperationFailedFault, InvalidCredentialsFault;
  /**
   * Takes the same request shape as queryPagelet, but the response wraps a PortletProducer.
   */
  public QueryPortletProducerResponse queryPortletProducer(QueryPortletProducer request, IContext context) throws OperationFailedFault, InvalidCredentialsFault;
  public SavePortletProducerResponse savePortletProducer(SavePortletProducer request, IContext context) throws OperationFailedFault, InvalidCredentialsFault;
  public SavePortletResponse savePortlet(SavePortlet request, IContext context) throws OperationFailedFault, InvalidCredentialsFault;
  public SaveRegistrationResponse saveRegistration(SaveRegistration request, IContext context) throws OperationFailedFault, InvalidCredentialsFault; 
  /**
   * The request pairs a path with a Binding. The response has no fields, so a normal return is the
   * only sign of success.
   */
  public SaveBindingResponse saveBinding(SaveBinding request, IContext context) throws OperationFailedFault, InvalidCredentialsFault;
  public SaveContextResponse saveContext(SaveContext request, IContext context) throws OperationFailedFault, InvalidCredentialsFault;
}
