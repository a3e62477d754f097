package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.services.ServiceException;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates RequestHelper objects and caches them per portlet handle and
 * wsdl url. This factory acts as a cache to minimize the number of objects
 * in the system.
 * 
 * This factory is a singleton.
 *
 */
public class RequestHelperFactory {

	/**
	 * Keyed by wsdl url plus portlet handle; entries are never removed, so the map grows with each
	 * distinct pair.
	 */
	private Map m_requestHelpers = new HashMap();
	
	/**
	 * Created eagerly when the class loads, so newInstance always returns this single instance.
	 */
	private static RequestHelperFactory m_factory = new RequestHelperFactory();
	
	private RequestHelperFactory() {
		
	}
	
	/**
	 * Get an instance of a RequestHelper factory
	 * @return RequestHelperFactory factory
	 */
	public static RequestHelperFactory newInstance() {
		return m_factory;
	}
	
	/**
	 * Creates a request helper for the given portlet handle and wsdl url. RequestHelper
	 * objects created are cached.
	 * @param requestContext RequestContext object containing information about this request
	 * @param wsdlURL Url of the WSDL for Producer
	 * @param portletHandle 
	 * @return RequestHelper object
	 * @throws ServiceException
	 * @throws ConsumerException
	 */
	public synchronized RequestHelper createRequestHelper(RequestContext requestContext, URL wsdlURL, String portletHandle) throws ServiceException, ConsumerException {
		// The two strings are joined with no separator, so different url and handle pairs that
		// concatenate to the same text share one helper.
		String hashkey = wsdlURL.toExternalForm() + portletHandle;
		RequestHelper requestHelper = (RequestHelper) m_requestHelpers.get(hashkey);
		// The helper is built with the first caller's RequestContext and is reused for later
		// requests with the same key.
		if (requestHelper == null) {
			requestHelper = new RequestHelper(requestContext , wsdlURL, portletHandle);
			m_requestHelpers.put(hashkey, requestHelper);
		} 
		return requestHelper;
	}
	
}
