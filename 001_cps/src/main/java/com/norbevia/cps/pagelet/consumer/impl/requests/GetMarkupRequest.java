/*
 * Runs the WSRP getMarkup call for one portlet and records either the response or a fault in the
 * shared PortletRefs. It uses a per-user markup cache keyed by pagelet id, portlet instance id and
 * a checksum of the request. execute first adopts a fault from the parent request. Otherwise it
 * either builds the request, consults the cache and calls the producer, or, when a response is
 * already present, only reconciles its cache control. After each producer reply
 * checkForCacheControl decides whether to serve the cached markup, refresh the entry, drop it or
 * create a new one. The key field is set by findCacheEntry and read by the update, remove and size
 * helpers, so findCacheEntry must run before them.
 */
package com.norbevia.cps.pagelet.consumer.impl.requests;

import com.norbevia.cps.cache.Cache;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnection;
import com.norbevia.cps.pagelet.consumer.impl.PortletRefs;
import com.norbevia.cps.pagelet.consumer.impl.RequestExecutor;
import com.norbevia.cps.pagelet.consumer.intf.URLTemplateComposer;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.MarkupCacheEntry;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.types.CacheControl;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.GetMarkup;
import com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.wsrp.consumer.helpers.ExtensionHelper;

import java.util.Date;

public class GetMarkupRequest extends MarkupRequest {

	private GetMarkup getMarkup = null;
	private String pageletId;
	private Cache userCache;
	/**
	 * Stays null until findCacheEntry runs; while null, the update, remove and size helpers do
	 * nothing.
	 */
	private Object key = null;
	private ServiceLogger logger;
	
	/**
	 * The pagelet id and user cache are read from the executor once. A null user cache turns off
	 * every cache step below.
	 */
	public GetMarkupRequest(	WSRPRequest parent, RequestExecutor executor, 
								PortletRefs portletRefs, URLTemplateComposer templateComposer,
								ServiceLogger logger ) {
		super( parent, executor, portletRefs, templateComposer );
		
		this.logger = logger.cloneForClass(GetMarkupRequest.class);
		
		getMarkup = TypeFactory.newInstance().createGetMarkup();
		pageletId = executor.getPageletId();
		userCache = executor.getUserCache();
	}
	
	
	public void execute() {

		// A parent's fault is passed on, wrapped unless it already is an OperationFailedFault, and
		// no markup call is made.
		if ( getParent() != null && getParent().getFault() != null ) {
			if ( getParent().getFault() instanceof OperationFailedFault ) {
				portletRefs.fault = (OperationFailedFault) getParent().getFault();
			} else {
				portletRefs.fault = new OperationFailedFault("cps.pagelet.consumer.operation.failed",null,getParent().getFault());
			}
		} else if ( portletRefs.fault == null &&
					getMarkupResponse.getRedirectURL() == null ) {

			// A response set elsewhere skips the producer call; only its cache data is reconciled
			// in the else branch.
			if ( portletRefs.markupResponse == null ) {

				try {

					// The same Cookies object is reused for new cookies after the call and for the
					// retry after an invalid-cookie fault.
					Cookies cookies = retrieveCookies( portletRefs );

					WSRP_v1_Markup_PortType markupPort = createMarkupPortType( TypeFactory.newInstance(), addTransientCookies( cookies ) );
					HttpSOAPConnection httpSOAPConnection = (HttpSOAPConnection) ((IContext)markupPort).getProperty("SOAPConnection");

					MarkupParams markupParams = getMarkupParams( portletRefs );

					// Without markup params the portlet gets empty HTML markup, with no producer
					// call and no cache entry.
					if ( markupParams == null ) {
						portletRefs.markupResponse = TypeFactory.newInstance().createMarkupResponse();
						portletRefs.markupResponse.setMarkupContext(createEmptyMarkupContext(portletRefs));
						return;
					}

					if ( portalContext != null ) {		
						Extension portalContextExtension = ExtensionHelper.createPortalContextExtension(portalContext);
						markupParams.addExtensions(portalContextExtension);
					}
					
					getMarkup.setMarkupParams(markupParams);

					if ( portletRefs.producer.getRegistration() != null && portletRefs.producer.getRegistration().getRegistrationContext() != null ) {
						getMarkup.setRegistrationContext(portletRefs.producer.getRegistration().getRegistrationContext());
					} else {
						getMarkup.setRegistrationContext(TypeFactory.newInstance().createRegistrationContext());
					}

					// To get latest Portlet Context from update response.
					// try blocking action, or instance, falling back to base portlet
					if ( portletRefs.blockingResponse != null && portletRefs.blockingResponse.getUpdateResponse() != null &&
						 portletRefs.blockingResponse.getUpdateResponse().getPortletContext() != null ) 
					{
						getMarkup.setPortletContext(portletRefs.blockingResponse.getUpdateResponse().getPortletContext());
					} else if ( portletRefs.portletInstance.getPortletContext() != null ) {
						getMarkup.setPortletContext(portletRefs.portletInstance.getPortletContext());
					} else if ( portletRefs.portlet.getPortletContext() != null ) {
						getMarkup.setPortletContext(portletRefs.portlet.getPortletContext());
					} else {
						// Last resort: a context holding only the portlet handle.
						PortletContext portletContext = TypeFactory.newInstance().createPortletContext();
						portletContext.setPortletHandle(portletRefs.portlet.getHandle());
						getMarkup.setPortletContext(portletContext);
					}

					getMarkup.setRuntimeContext(getRuntimeContext( portletRefs ));
					getMarkup.setUserContext(getUserContext());
					
					// Computed only after the portal context extension, registration context and
					// portlet context are set, because these are the inputs to the checksum and so
					// to the cache key.
					portletRefs.cacheStats.calculatedChecksum = 
						calculateChecksum( getMarkup.getMarkupParams(), getMarkup.getRegistrationContext(), getMarkup.getPortletContext() );
					
					MarkupCacheEntry cacheEntry = findCacheEntry(portletRefs.cacheStats.calculatedChecksum);
					
					if ( cacheEntry != null ) {
						// Expires is in seconds. Example: timestamp 10,000 ms and expires 60 give
						// 70,000 ms, so the entry is served until the clock passes that. Expires 0
						// gives the timestamp itself, so the entry is revalidated.
						long expireTime = cacheEntry.getTimestamp().getTime() + (cacheEntry.getExpires() * 1000);
						
						// An entry that never expires or has not expired yet is served directly;
						// otherwise its validate tag is sent along with the request.
						if ( cacheEntry.getExpires() < 0 || expireTime > System.currentTimeMillis() ) {
							portletRefs.markupResponse = TypeFactory.newInstance().createMarkupResponse();
							portletRefs.markupResponse.setMarkupContext(cacheEntry.getMarkupContext());
							portletRefs.cacheStats.cacheID = cacheEntry.getId();
							portletRefs.cacheStats.copyFromCache = true;
							portletRefs.cacheStats.notExpired = true;
							
							return;
						}
						
						// Revalidation: the producer may reply with useCachedMarkup instead of
						// sending markup again.
						getMarkup.getMarkupParams().setValidateTag(cacheEntry.getValidateTag());
						portletRefs.cacheStats.sendingValTag = true;
					}

					try {
						
						portletRefs.markupResponse = markupPort.getMarkup( getMarkup );
						checkForNewCookies( cookies, httpSOAPConnection );
						checkForCacheControl(cacheEntry, portletRefs.cacheStats.calculatedChecksum);

					} catch ( InvalidCookieFault e) {

						// An invalid-cookie fault is retried exactly once, with freshly fetched
						// cookies set on the same connection. A second failure reaches the catch
						// blocks below.
						if ( cookies != null ) {
							cookies.clearCookie();
						}
						Cookie[] newCookies = retrieveNewCookies( portletRefs, markupPort, httpSOAPConnection );
						if ( newCookies != null ) {
							cookies.setCookie(newCookies);
						}
						httpSOAPConnection.setRequestCookies( addTransientCookies( cookies ) );
						portletRefs.markupResponse = markupPort.getMarkup( getMarkup );
						checkForNewCookies( cookies, httpSOAPConnection );
						checkForCacheControl(cacheEntry, portletRefs.cacheStats.calculatedChecksum);
					}

				} catch (OperationFailedFault e) {
					// Failures while fetching are recorded in portletRefs.fault instead of being
					// thrown to the executor.
					portletRefs.fault = e;
				} catch (ServiceException e) {
					portletRefs.fault = new OperationFailedFault("cps.pagelet.consumer.operation.failed",null,e);
				} catch (Throwable e) {
					portletRefs.fault = new OperationFailedFault("cps.pagelet.consumer.operation.failed",null,e);
				}
			} else {
				// The markup is available on the response - verify/update
				// the cache information related to it.
				if ( 	portletRefs.markupResponse.getMarkupContext() != null && 
						portletRefs.markupResponse.getMarkupContext().getCacheControl() != null ) {
					// A response without cache control leaves the cache untouched.
					MarkupCacheEntry cacheEntry = findCacheEntry(portletRefs.cacheStats.calculatedChecksum);
					checkForCacheControl(cacheEntry, portletRefs.cacheStats.calculatedChecksum);
				}
			}
		}
	}
	
	/**
	 * Builds the key as pagelet id + instance id + "#" + checksum, so "P1", "I7" and "abc" give
	 * "P1I7#abc". It returns null when there is no cache or the stored object is not a
	 * MarkupCacheEntry. Timing is logged only at perf level 4.
	 */
	private MarkupCacheEntry findCacheEntry( String checksum ) {
		Object timer = null;
		MarkupCacheEntry cacheEntry = null;
		
		if ( userCache != null ) {
			if ( logger.isPerfLevelEnabled(4) ) {
				timer = logger.startTimer(4,"GetMarkupRequest","findCacheEntry", executor.getContext());
			}
			
			key = pageletId + portletRefs.portletInstance.getId() + "#" + checksum;
			
			Object obj = userCache.get(key);
			
			if ( obj instanceof MarkupCacheEntry ) {
				cacheEntry = (MarkupCacheEntry) obj;
			}
			
	        if ( timer != null ) {
	        	logger.stopTimer(timer);
	        }
		}

		return cacheEntry;
	}
	
	/**
	 * Writes under the key from the last findCacheEntry; a null object is ignored.
	 */
	private void updateCacheEntry(Object obj) {
		Object timer = null;
		
		if ( userCache != null && obj != null && key != null ) {
			if ( logger.isPerfLevelEnabled(4) ) {
				timer = logger.startTimer(4,"GetMarkupRequest","updateCacheEntry", executor.getContext());
			}
			userCache.put(key, obj);			
	        if ( timer != null ) {
	        	logger.stopTimer(timer);
	        }
		}
	}

	private void removeCacheEntry() {
		Object timer = null;
		
		if ( userCache != null && key != null ) {
			if ( logger.isPerfLevelEnabled(4) ) {
				timer = logger.startTimer(4,"GetMarkupRequest","removeCacheEntry", executor.getContext());
			}
			userCache.remove(key);
	        if ( timer != null ) {
	        	logger.stopTimer(timer);
	        }
		}		
	}
	
	/**
	 * Asked after a put, so the flag reflects the cache including the new entry.
	 */
	private boolean isMaxSizeReached() {
		if ( userCache != null && key != null ) {
			return userCache.isMaxSizeReached(key);
		}
		return false;
	}
	
	/**
	 * Reconciles the producer's reply with the cache entry found for this request's checksum. It
	 * may swap the response's markup context for the cached one, overwrite the cached one with the
	 * new one, remove the entry, or create and store a new entry. Each outcome is recorded in
	 * cacheStats.
	 */
	private void checkForCacheControl(MarkupCacheEntry cacheEntry, String checksum) {
		if ( userCache != null ) {
			if ( 	portletRefs.markupResponse != null && 
			 		portletRefs.markupResponse.getMarkupContext() != null ) 
			{
				MarkupContext markupContext = portletRefs.markupResponse.getMarkupContext();
				CacheControl newCacheControl = markupContext.getCacheControl();
				
				if ( cacheEntry != null ) {
					// cache exists
					if ( newCacheControl != null ) {
						// useCachedMarkup confirms the validate tag, so the cached markup replaces
						// the reply; otherwise the new markup replaces the cached markup.
						if ( markupContext.getUseCachedMarkup() ) {
							portletRefs.markupResponse.setMarkupContext(cacheEntry.getMarkupContext());
							portletRefs.cacheStats.copyFromCache = true;
						} else {
							cacheEntry.setMarkupContext(markupContext);
							portletRefs.cacheStats.copyToCache = true;
						}
						portletRefs.cacheStats.cacheID = cacheEntry.getId();
						// The entry's age, lifetime and validate tag are reset from the new cache
						// control on either path.
						cacheEntry.setTimestamp(new Date(System.currentTimeMillis()));
						cacheEntry.setExpires(newCacheControl.getExpires());
						cacheEntry.setValidateTag(newCacheControl.getValidateTag());
						cacheEntry.getMarkupContext().setCacheControl(newCacheControl);
					} else {
						// Without new cache control a confirmed entry is reused with a fresh
						// timestamp but keeps its old expiry and validate tag.
						if ( markupContext.getUseCachedMarkup() ) {	
							portletRefs.markupResponse.setMarkupContext(cacheEntry.getMarkupContext());
							portletRefs.cacheStats.cacheID = cacheEntry.getId();
							portletRefs.cacheStats.copyFromCache = true;
							cacheEntry.setTimestamp(new Date(System.currentTimeMillis()));
						} else {
							// Clearing the local makes the following updateCacheEntry a no-op, so
							// the removed entry is not put back.
							removeCacheEntry();
							cacheEntry = null;
						}
					}
					updateCacheEntry(cacheEntry);
				} else {
					// cache needs to be created
				
					if ( newCacheControl != null ) {
						
						// A new entry is created only with cache control and something to store. A
						// useCachedMarkup reply with no markup has nothing to cache.
						if ( !markupContext.getUseCachedMarkup() ||
							 markupContext.getMarkupString() != null ||
							 markupContext.getMarkupBinary() != null ) 
						{
							cacheEntry = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance().createMarkupCacheEntry();
							cacheEntry.setId( getNextGUID() );
							cacheEntry.setInstanceId(portletRefs.portletInstance.getId());
							cacheEntry.setChecksum( checksum );
							cacheEntry.setTimestamp( new Date(System.currentTimeMillis()) );
							cacheEntry.setExpires(newCacheControl.getExpires());
							cacheEntry.setScope(null);
							cacheEntry.setValidateTag(newCacheControl.getValidateTag());
							cacheEntry.setMarkupContext(markupContext);
							updateCacheEntry(cacheEntry);
							portletRefs.cacheStats.reachedMaxCount = isMaxSizeReached();
							portletRefs.cacheStats.addedToCache = true;
							portletRefs.cacheStats.copyToCache = true;
							portletRefs.cacheStats.cacheID = cacheEntry.getId();
						}
					}
				}
			}
		}
	}
	
	// The sequence counter for the object IDs given for the cache.
	static int guid = 0;

	/**
	 * Yields "G1", "G2" and so on: the counter starts at 0 and is incremented before use.
	 */
	private synchronized String getNextGUID() {
		return "G" + Integer.toString(++guid);
	}
	
	/**
	 * Placeholder markup: empty HTML with the runtime's title when a runtime is present.
	 */
	private static MarkupContext createEmptyMarkupContext(PortletRefs portletRefs) {
		MarkupContext markupContext = TypeFactory.newInstance().createMarkupContext();
		markupContext.setMarkupString("");
		markupContext.setMimeType("text/html");
		markupContext.setPreferredTitle(portletRefs.portletRuntime != null ? portletRefs.portletRuntime.getTitle() : null);
		markupContext.setRequiresUrlRewriting(false);
		markupContext.setUseCachedMarkup(false);
		return markupContext;
	}

	/**
	 * A per-portlet SOAP address takes precedence over the inherited one.
	 */
	protected String getSoapAddress() {
		
		String soapAddress = getPortletSoapAddress(portletRefs.portlet.getHandle());
		
		if ( soapAddress != null ) {
			return soapAddress;
		}
		
		return super.getSoapAddress();
	}


}
