package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.pagelet.consumer.intf.URLGenerator;

import java.util.Iterator;
import java.util.Map;

/**
 * The URL generator is used during the page processing to generate the URL's for the content
 * images etc.
 */
public class URLGeneratorImpl implements URLGenerator {

	/**
	 * Shared across instances so each generator gets a distinct token, such as NSP1_, NSP2_.
	 */
	private static int m_counter = 0;

	/**
	 * One buffer reused by every get*URL call, so an instance must not be used from two threads at
	 * once.
	 */
	private StringBuffer m_appURL = null;
	
	private String m_ref = null;
	
	private Map m_consumerParameters = null;
    
    private String m_token = null;
	
	/**
	 * Factory to create an instance of the generator
	 * @param configParameters			Parameters to be set on all URL's
	 * @param ref						Ref to be set on all URL's
	 * @return URLGenerator
	 */
	public static URLGenerator createInstance(
		Map configParameters,
		String ref)
	{
		URLGeneratorImpl instance = new URLGeneratorImpl(
			configParameters,
			ref);
		// Only replaces the map when non-null, which the constructor already set.
		instance.setConsumerParameters(configParameters);
		return instance;
	}
	
	/**
	 * Private constructor - force the user to use the factory above
	 */
	private URLGeneratorImpl(
		Map configParameters,
		String ref)
	{
		m_ref = ref;
		m_consumerParameters = configParameters;
		m_appURL = new StringBuffer();
        synchronized (URLGeneratorImpl.class)
          {
                m_token = "NSP" + Integer.toString(++m_counter) + '_';
          }
	}
	
	/**
	 * @param consumerParameters
	 */
	public void setConsumerParameters(Map consumerParameters) {
		if(consumerParameters != null) {
			m_consumerParameters = consumerParameters;
		}
	}

	/**
	 * @see com.norbevia.cps.pagelet.consumer.intf.URLGenerator#getBlockingActionURL(java.util.Map)
	 */
	public String getBlockingActionURL(Map params) {
		m_appURL.setLength(0);
		m_appURL.append(getParameterString(params));
		if (m_ref!= null){
			// The ref becomes a fragment after the query string; resource URLs never get one.
			m_appURL.append("#");
			m_appURL.append(m_ref);
		}
		return m_appURL.toString();
			
	}

	/**
	 * @see com.norbevia.cps.pagelet.consumer.intf.URLGenerator#getRenderURL(java.util.Map)
	 */
	public String getRenderURL(Map params) {
		m_appURL.setLength(0);
		m_appURL.append(getParameterString(params));
		if (m_ref!= null){
			m_appURL.append("#");
			m_appURL.append(m_ref);
		}
		return m_appURL.toString();
	}

	/**
	 * @see com.norbevia.cps.pagelet.consumer.intf.URLGenerator#getResourceURL(java.util.Map)
	 */
	public String getResourceURL(Map params) {
		m_appURL.setLength(0);
		m_appURL.append(getParameterString(params));
		return m_appURL.toString();
	}

	/**
	 * Returns the token identifying the object getting the URL.
	 * @return String
	 */
	public String getNamespacedToken() {
		return m_token;
	}

	/**
	 * Given a map generate the query string based on the following
	 * 
	 * 1) Iterates over the keys and form the individual name=value pairs
	 * 2) Join the name=value pairs with the & char (normal URL rule)
	 * 
	 * @param params
	 * @return String
	 */
	private String getParameterString(Map params){
		StringBuffer result = null;
		if(params != null){
			result = new StringBuffer(256);
			String name = null;
			String value = null;

            // If no wsrp-urlType parameter than do nothing
            if( (value = (String)params.get( Constants.WSRP_URL_TYPE )) != null)
                {
                    result.append("?");
                    result.append(Constants.WSRP_URL_TYPE);
                    result.append("=");
                    result.append(value);

                    Iterator iter = params.keySet().iterator();
                    while(iter.hasNext()){
                        name = (String) iter.next();
                        value = (String) params.get(name);
                        // The URL type is written first and skipped here, compared
                        // case-insensitively; null values are left out.
                        if(value != null && !name.equalsIgnoreCase( Constants.WSRP_URL_TYPE) ) {
                            result.append("&");
                            result.append(name);
                            result.append("=");
                            result.append(value);
                        }
                    }
                }
		}
		
		// Now iterate above the consumerParameters and add them
		if(result != null && m_consumerParameters != null){
			Iterator iter = m_consumerParameters.keySet().iterator();
			String paramName = null;
			String paramValue = null;
			while(iter.hasNext()){
				paramName = (String) iter.next();
				if((paramValue = (String)m_consumerParameters.get(paramName)) != null){
					// Names and values are appended without URL encoding.
					result.append("&");
					result.append(paramName);
					result.append("=");
					result.append(paramValue);
				}
			}
		}
		return (result != null) ? result.toString() : "";
	}
}
