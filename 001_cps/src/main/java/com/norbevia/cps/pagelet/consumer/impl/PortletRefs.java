/*
 * Extends the shared portlet reference with per-request consumer data. This includes the markup
 * response, blocking-interaction response or fault produced for the instance, the request
 * extensions, cache statistics and a URL template composer. The static resolveReferences fills the
 * inherited fields from a markup request's pagelet, package state and pagelet state.
 */
package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.pagelet.consumer.intf.URLGenerator;
import com.norbevia.cps.pagelet.consumer.intf.URLTemplateComposer;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.CookieProtocol;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;

import java.util.Map;

//------------------------------------------------------------------------------

public final class PortletRefs extends com.norbevia.cps.pagelet.common.utils.PortletRefs
{
  public MarkupResponse markupResponse;
  public BlockingInteractionResponse blockingResponse;
  public OperationFailedFault fault;

  /**
   * URLTemplateComposer used to process the getMarkup request and extract all the params
   */
  public URLTemplateComposer templateComposer;

  /**
   * Extension from the getMarkup request
   */
  public Extension[] extensions;

  //------------------------------------------------------------------------------

  public static void resolveReferences( GetMarkup getMarkup, Map map )
  {
    PortletRefs.resolveReferences(map, getMarkup.getPagelet(),
      getMarkup.getPackageState(), getMarkup.getPageletState());
  }

  //------------------------------------------------------------------------------

  public String getCookieGroupID()
  {
    String cookieGroupID = null;
    // This reads producer and portletDescription, so call it only on a valid reference. A cookie
    // protocol type of 2 gives the description's group id, with an empty id turned into null; any
    // other type gives null.
    CookieProtocol cp = producer.getServiceDescription().getRequiresInitCookie();
    if (cp.getType() == 2) // cookies are initialized per group
    {
      cookieGroupID = portletDescription.getGroupID();
      if ("".equals(cookieGroupID))
        cookieGroupID = null;
    }
    return cookieGroupID;
  }

  //------------------------------------------------------------------------------

  public  class CacheStats
  {
    public String cacheID;
    public boolean notExpired;
    public boolean copyFromCache;
    public boolean copyToCache;
    public boolean addedToCache;
    public boolean sendingValTag;
    public boolean reachedMaxCount;
    public String  calculatedChecksum;

    public String toString()
    {
      // Prints all eight fields in one brace-enclosed line, with null values shown as "null".
      return "{cacheID="           + cacheID +
             ", notExpired="       + notExpired +
             ", copyFromCache="    + copyFromCache +
             ", copyToCache="      + copyToCache +
             ", addedToCache="     + addedToCache +
             ", sendingValTag="    + sendingValTag +
             ", reachedMaxCount="  + reachedMaxCount +
             ", calculatedChecksum=" + calculatedChecksum +
             "}";
      }
  }

  /**
   * Each reference gets its own CacheStats, so statistics from different portlet instances never
   * mix.
   */
  public CacheStats cacheStats = new CacheStats();


  //------------------------------------------------------------------------------

  public PortletRefs( PortletInstance portletInstance )
  {
    // Needs a non-null portletInstance, because its id keys the template composer.
    super(portletInstance);

    templateComposer = new URLTemplateComposerImpl(portletInstance.getId() );
    // The generator has no config parameters and no ref, so its URLs carry only the wsrp parameter
    // query string, with no extra parameters and no anchor. Each generator still gets its own
    // NSP-numbered namespace token.
    URLGenerator generator = URLGeneratorImpl.createInstance(null, null);

    templateComposer.setURLGenerator(generator );

  }


  //------------------------------------------------------------------------------
}
