/*
 * Adapts one portlet request, response and config into the consumer's request context. It builds
 * the object, cache and URL-rewrite handlers, the session wrapper and the gateway host session key
 * on first use, then caches them for the life of this instance. The gateway key ties the parts
 * together: getSession stores the gateway host value under it, and the URL rewriter gets the same
 * key. Calling getSession or getCacheHandler therefore also builds the object handler, because the
 * key is derived from a config property read through it. Connections and the auth cookie take
 * their settings from the portlet's application settings.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionHandler;
import com.norbevia.cps.wsrp.consumer.CacheHandler;
import com.norbevia.cps.wsrp.consumer.ConsumerException;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;
import com.norbevia.cps.wsrp.consumer.ObjectHandler;
import com.norbevia.cps.wsrp.consumer.PortaletSession;
import com.norbevia.cps.wsrp.consumer.RequestContextDefault;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;
import com.norbevia.cps.wsrp.consumer.helpers.CacheHandlerImpl;
import com.norbevia.cps.wsrp.consumer.helpers.PortletSessionImpl;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.User;

/**
 *
 * Implementation of the RequestContext for WebSphere portlets.
 * 
 */
public class RequestContextImpl extends RequestContextDefault
{
	/** config key for the number of cached views */
	private static final String CONFIG_MAX_CACHED_PAGES = "Maximum Cached Pages";
	
	/**
	 * Cookie name handed to the inherited getAuthCookie overload.
	 */
	private static final String CPS_AUTH_COOKIE = "cps_auth_user";
	
	/**
	 * Application-settings key for the auth secret; the value "(none)" is treated as no secret.
	 */
	private static final String CPS_AUTH_SECRET = "cps_auth_secret";
	
	/**
	 * Application-settings key whose value is passed as the namespace id to every connection this
	 * class creates.
	 */
	private static final String CPS_AUTH_NAMESPACE = "cps_auth_namespace";
	
	/** the cached portlet request object */
    private PortletRequest m_request = null;
    
    /** the cached portlet response object */
    private PortletResponse m_response = null;
    
    /** the cached portlet config object */
    private PortletConfig m_config = null;
    
    /** the cached session */
    private PortaletSession session = null;
    
    /**
     * When set, getResultWriter writes to this response's output stream instead of the portlet
     * writer.
     */
    private HttpServletResponse servletResponse;

	/**
	 * Computed once by getGatewayHostSessionKey and then reused, so later config changes are not
	 * seen by this instance.
	 */
	private String m_gatewayHostSessionKey = null;
         
    /**
     * private default constructor 
     * 
     */
	private RequestContextImpl()
	{		
	}
	
    /** Creates a new instance of the websphere based RequestContext impl */
	public RequestContextImpl(
    		PortletRequest request,
    		PortletResponse response,
    		PortletConfig config,
    		ServiceLogger logger,
            CSSClassSubstitutionHandler cssClassSubstitutionHandler,
            String wsdlUrl) throws ConsumerException
    {		
    	// Only references are stored here; every handler and the session are created later, on
    	// first request.
    	m_request = request;
    	m_response = response;
    	m_config = config;
        // These fields are inherited from RequestContextDefault.
        m_logger = logger;
        m_cssClassSubstitutionHandler = cssClassSubstitutionHandler;
        m_wsdlUrl = wsdlUrl;
    }

    /** {@inheritDoc} */
	public ObjectHandler getObjectHandler()
	{
    	if (m_objectHandler == null)
    		m_objectHandler = new ObjectHandlerImpl(m_request, m_response, m_config, m_logger);
    	return m_objectHandler;
	}
	
    /** {@inheritDoc} */
	public CacheHandler getCacheHandler()
	{        
        
    	if (m_cacheHandler == null) {
    		// Stays 0 when the setting is missing, empty or not numeric. For example, "25" gives
    		// 25, while "abc" is logged and leaves 0.
    		int maxCachedPagesInt = 0;
    		String maxCachedPages = m_request.getPortletSettings().getAttribute(CONFIG_MAX_CACHED_PAGES);
    		if (maxCachedPages != null && maxCachedPages.length() > 0) {
    			try {
    				maxCachedPagesInt = Integer.parseInt(maxCachedPages);
    			} catch (NumberFormatException nfe) {
    				m_logger.error("Exception occurred while converting " + CONFIG_MAX_CACHED_PAGES + "to an integer.", nfe);
    			}
    		}

    		m_logger.debug("Cached pages set to: " + maxCachedPagesInt);
    		// Calling getSession here means that creating the cache handler also creates the HTTP
    		// session and stores the gateway host value.
    		m_cacheHandler = new CacheHandlerImpl(m_logger, getSession(), maxCachedPagesInt);
    	}
    	return m_cacheHandler;
	}
	
    /** {@inheritDoc} */
    public URLRewriteHandler getURLRewriteHandler()
    {
    	if (m_urlRewriteHandler == null) {
    		// This is the same key getSession stores the gateway host under, so rewritten resource
    		// URLs can name it.
    		String gatewayHostKey = getGatewayHostSessionKey();
    		m_urlRewriteHandler = new URLRewriterImpl(m_request, m_response, gatewayHostKey); 
    	}
    	return m_urlRewriteHandler;
    }
	
	
	/**
	 * Builds the session key for the gateway host from the WSDL url and the configured gateway url.
	 */
	private String getGatewayHostSessionKey()
	{
		if (m_gatewayHostSessionKey == null) {
			String key = m_wsdlUrl;
			// Goes through getObjectHandler, which creates the object handler if needed.
			String gatewayValue = getObjectHandler().getConfigProperty(getGatewayUrlPropertyName());
			if (gatewayValue != null) {
				key = key + gatewayValue;
			}
			// The WSDL URL plus an optional gateway value are hashed. Because hashCode may be
			// negative, the result can look like "gt-12345".
			m_gatewayHostSessionKey = "gt" + key.hashCode();
		}
		return m_gatewayHostSessionKey;
	}

	/**
	 * Returns the name of the config property that can be used to override the gateway URL.
	 */
	public String getGatewayUrlPropertyName()
	{
		return "_gatewayURL";
	}
		
    /** {@inheritDoc} */
	public Writer getResultWriter() throws java.io.IOException
	{
		// A servlet response set through setHttpServletResponse takes precedence over the portlet
		// response.
		if(servletResponse != null) {
			// The OutputStreamWriter uses the platform default charset.
			return new OutputStreamWriter(servletResponse.getOutputStream());
		}
		else {
			return m_response.getWriter();
		}
	}

    /** {@inheritDoc} */
	public PortaletSession getSession()
	{
		if (session == null)
		{
			// Passing true creates the HTTP session if none exists yet.
			session = new PortletSessionImpl(m_request.getSession(true));
			String key = getGatewayHostSessionKey();
            // The gateway host value is written with scope 9 only when the wrapper is first
            // created in this context.
            session.applyPropertyByNameAndScope(key, getGatewayHostValue(), 9);
		}
		return session;
	}
	
	/**
	 * 
	 * @return the auth user cookie for the current portal user, or null if there is no user
	 * 
	 */
	public Cookie getAuthCookie()
	{
		m_logger.debug("getAuthCookie() called.");
		Cookie cookie = null;
		User user = m_request.getUser(); 
		if (user != null)
		{
			String userId = user.getUserID();
			// Falls back to the user's full name when no user ID is available.
			if (userId == null)
			{
				userId = user.getFullName();
			}

			String secret = m_request.getPortletSettings().getApplicationSettings().getAttribute(CPS_AUTH_SECRET);
			if (secret != null)
			{
				// The sentinel value "(none)" means no secret is configured.
				if ("(none)".equals(secret)) {
					secret = null;
				}
			}
			cookie = getAuthCookie(userId, secret, CPS_AUTH_COOKIE);
		}
		return cookie;
	}
	
	/**
	 * Package-private. It must be called before getResultWriter for the servlet stream to be used.
	 */
	void setHttpServletResponse(HttpServletResponse servletResponse) 
	{
		this.servletResponse = servletResponse;		
	}
	
    /** {@inheritDoc} */
	public HttpSOAPConnection createHttpSOAPConnection() {
		// This may be null when the setting is absent; it is passed through unchanged.
		String namespaceId = m_request.getPortletSettings().getApplicationSettings().getAttribute(CPS_AUTH_NAMESPACE);
    	return new HttpSOAPConnectionImpl(m_request,
    									  m_response,
    									  TypeFactory.newInstance(),
    									  namespaceId,
    									  m_logger);
    }
    
    /* (non-Javadoc)
     * @see com.norbevia.cps.wsrp.consumer.RequestContext#createHttpURLConnection(java.net.URL)
     */
    public HttpURLConnection createHttpURLConnection(URL url) throws IOException {
		String namespaceId = m_request.getPortletSettings().getApplicationSettings().getAttribute(CPS_AUTH_NAMESPACE);
    	// No type factory is passed, because this instance is only used to open a plain URL
    	// connection.
    	HttpSOAPConnectionImpl connectionGenerator = new HttpSOAPConnectionImpl(m_request,
    																			m_response,
    																			null,
    																			namespaceId,
    																			m_logger);
    	return connectionGenerator.openConnection(url);
    }
    
    
    
    
}
