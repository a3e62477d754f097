package com.norbevia.cps.pagelet.common.utils;

/**
 * A series of constants for Context Properties specific to CPS pagelets
 * 
 */
public abstract class ContextProperties
    extends com.norbevia.cps.services.ContextProperties
{
    // Context properties used by CPS pagelet
    
    public static final String PROP_BUS_HEADER = "BUS_HEADER"; // BUS Portal service header(s)
    /**
     * The key string differs from the constant name; lookups use "CPS_SOAP_HEADER".
     */
    public static final String PROP_CPS_HEADER = "CPS_SOAP_HEADER"; // CPS Portal service header(s)
    public static final String PROP_COOKIES = "COOKIES"; // client cookies
    
    public static final String PROP_PRODUCT_LOCALE = "PRODUCT_LOCALE"; // Locale for the product that may be used for the portlet's view.
    public static final String PROP_CONTENT_LOCALE = "CONTENT_LOCALE"; // The preferred language in which markup and other presentation data should be produced by the WSRP Producer when creating markup fragments.
    public static final String PROP_USER_AGENT = "USER_AGENT"; // User-agent filter information used by the Page Service
    public static final String PROP_CACHE_MANAGER = "CACHE_MANAGER"; // Caching Manager
    public static final String PROP_USER_CAPABILITIES = "USER_CAPABILITIES"; // Capabilities (for BUS Pagelet Service)
    
    /**
     * Key spelled "CACHE_MAXSIZEPERPORTLET", with no underscores inside the last part.
     */
    public static final String PROP_CACHE_MAX_SIZE_PER_PORTLET = "CACHE_MAXSIZEPERPORTLET"; // Max Cache size per portlet
    
	/**
	 * The key string "PASSPORT" does not match the constant name.
	 */
	public static final String PROP_SESSION_REGION = "PASSPORT"; // session region
	public static final String PROP_ALLOW_PORTLET_STATE_CHANGE = "ALLOW_PORTLET_STATE_CHANGE";
	/**
	 * Unlike the other keys, this value is mixed case.
	 */
	public static final String PROP_AUTH_TOKEN = "AuthToken";
}
