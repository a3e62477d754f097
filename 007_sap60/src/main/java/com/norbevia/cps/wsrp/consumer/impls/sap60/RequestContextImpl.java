package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionHandler;
import com.norbevia.cps.wsrp.consumer.CacheHandler;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;
import com.norbevia.cps.wsrp.consumer.ObjectHandler;
import com.norbevia.cps.wsrp.consumer.PortaletSession;
import com.norbevia.cps.wsrp.consumer.RequestContextDefault;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;
import com.norbevia.cps.wsrp.consumer.helpers.CacheHandlerImpl;
import com.sap.security.api.IRole;
import com.sap.security.api.IRoleFactory;
import com.sap.security.api.UMException;
import com.sap.security.api.UMFactory;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.event.IPortalRequestEvent;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of the RequestContextImpl
 *
 */
public class RequestContextImpl extends RequestContextDefault {

    /*
     *  Constants
     */
    private static final String COOKIE_CPS_AUTH_USER             = "cps_auth_user";
	private static final String COOKIE_USER_CATGEORY = "userCategory";
    private static final String PROPERTY_MAX_CACHED_PAGES		 = "_maxcachedpages";
	private static final String PROPERTY_CPS_AUTH_SECRET         = "_cps_auth_secret";
    private static final String PROPERTY_CPS_AUTH_NAMESPACE      = "_cps_auth_namespace";
    private static final String PROPERTY_CONFIG_MODE_ROLE        = "_configModeRole";
    
    /*
     * Class members
     */
    private IPortalComponentRequest     m_request            = null;
    private IPortalComponentResponse    m_response           = null;
    private IPortalRequestEvent         m_event              = null;
    private Properties                  m_properties         = null;
    private HttpServletResponse servletResponse;
   
    /**
     * Kept private so that every context is built with a portal request.
     */
    private RequestContextImpl()
    {
        super();
    }

    /**
     * Constructor of the implementation.
     *
     * @param request           A IPortalComponentRequest
     * @param response          A IPortalComponentResponse
     * @param properties        Properties which should be made available to
     *                          all WSRPConsumer classes
     * @param logger            The ServiceLogger to be used.
     */
    public RequestContextImpl(IPortalComponentRequest request, IPortalComponentResponse response,
                              Properties properties, ServiceLogger logger,
                              CSSClassSubstitutionHandler cssClassSubstitutionHandler, String wsdlUrl)
    {
        // The CSS substitution handler and WSDL URL are only set by this constructor; the
        // event-based constructor leaves them as the superclass set them.
        m_request = request;
        m_response = response;
        m_properties = properties;
        m_logger = logger;
        m_cssClassSubstitutionHandler = cssClassSubstitutionHandler;
        m_wsdlUrl = wsdlUrl;
    }

    /**
     * Constructor of the implementation.
     *
     * @param request           A IPortalComponentRequest
     * @param event             A IPortalRequestEvent
     * @param properties        Properties which should be made available to
     *                          all WSRPConsumer classes
     * @param logger            The ServiceLogger to be used.
     */
    public RequestContextImpl(IPortalComponentRequest request, IPortalRequestEvent event,
                              Properties properties, ServiceLogger logger)
    {
        m_request = request;
        m_event = event;
        m_properties = properties;
        m_logger = logger;
    }

    /**
     * Method to receive an Object which implements the 
     * ObjectHandler interface to assist the product interface 
     * implementations to access information from the properties set and which
     * represent a framework specific object.
     *   
     * @return ObjectHandler
     */
    public ObjectHandler getObjectHandler()
    {
        // Created lazily and kept for the life of this context; m_response or m_event is null
        // depending on which constructor built the context.
        if (m_objectHandler == null)
            m_objectHandler = new ObjectHandlerImpl(m_request, m_response, m_event, m_properties, m_logger);
        return m_objectHandler;
    }    

    /**
     * Method to receive an Object which implements the 
     * CacheHandler interface. 
     *   
     * @return CacheHandler
     */
    public CacheHandler getCacheHandler()
    {
    	// Built once per context; later changes to the profile property have no effect on a
    	// handler that already exists.
    	if (m_cacheHandler == null)
    	{
    		IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
    		String propertyName = PROPERTY_MAX_CACHED_PAGES;
    		// Stays 0 when the profile property is missing, empty or not a number; the parse
    		// failure is logged and the handler is still built with 0.
    		int maxCachedPagesInt = 0;
    		
    		String maxCachedPages = userProfile.getProperty(propertyName);
    		if (maxCachedPages != null && maxCachedPages.length() > 0)
    		{
    			try
    			{
    				maxCachedPagesInt = Integer.parseInt(maxCachedPages);
    			}
    			catch (NumberFormatException e)
    			{
    				m_logger.error("Exception occurred while converting '" + propertyName + "' to an integer.", e);
    			}
    		}

    		m_cacheHandler = new CacheHandlerImpl(m_logger, getSession(), maxCachedPagesInt);
    	}
        return m_cacheHandler;
    }
    
    /**
     * Method to receive an Object which implements the 
     * URLRewriteHandler interface. 
     *   
     * @return URLRewriteHandler
     */
    public URLRewriteHandler getURLRewriteHandler()
    {
    	if (m_urlRewriteHandler == null)
    		m_urlRewriteHandler = new URLRewriterImpl(m_request);
    	
        return m_urlRewriteHandler;
    }

    /**
     * Method to receive an Object which allows to write the result 
     * to be returned by the component 
     */
    public Writer getResultWriter() throws IOException {
        // Once a servlet response has been set, output goes to its raw stream instead of the
        // portal response writer. A new writer is returned on each call, so the caller has to
        // flush it.
        if (servletResponse != null) {
            return new OutputStreamWriter(servletResponse.getOutputStream());
        }
        // m_response is null when this context was built from a portal event, so this path needs
        // either a servlet response or the component-response constructor.
        return m_response.getWriter();
    }

    /**
     * Creates an Object of type HttpSOAPConnection. This Object is used
     * by the RequestContext to send a SOAP request to the WSRP producer.
     * @return HttpSOAPConnection created Connection
     */
    public HttpSOAPConnection createHttpSOAPConnection()
    {
        // Stays null when neither the role cookie nor the SSO cookie applies, and is passed to the
        // connection as null in that case.
        Cookie[] cookies = null;
		try {
			IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
            // The role check and the SSO cookie below are independent; a UMException here only
            // drops the administrator category cookie, and the SSO ticket is still forwarded.
            String roleParam = userProfile.getProperty(PROPERTY_CONFIG_MODE_ROLE);

            // The role property is optional; when it is null or empty, no role lookup is made and
            // no user category cookie is sent.
            if (roleParam != null && !"".equals(roleParam)) {
                IRoleFactory rolefactory = UMFactory.getRoleFactory();
                IRole role = rolefactory.getRoleByUniqueName(roleParam);
                // The second argument to isMemberOfRole is true, so a role held indirectly also
                // marks the user as administrator; a role name that resolves to null never does.
                if (role != null && m_request.getUser().isMemberOfRole(role.getUniqueID(), true)) {
                    cookies = CookieUtils.addCookie(cookies, new Cookie(COOKIE_USER_CATGEORY, "administrator"));
                }
            }
		}
		catch (UMException e) {
		}

        // Forward the SSO ticket if available.
        Cookie[] sapCookies = (m_request.getServletRequest()).getCookies();
        if (sapCookies != null) {
            for (int i=0; i< sapCookies.length; i++) {
                // Only the first cookie with this exact name is forwarded; the loop stops there,
                // so duplicates in the request are ignored.
                if (sapCookies[i].getName().equals("MYSAPSSO2")) {
                    // The incoming value is URL-decoded before it is placed in the outgoing
                    // cookie; the single-argument decode uses the platform default charset.
                    cookies = CookieUtils.addCookie(cookies, new Cookie("MYSAPSSO2",
                    (URLDecoder.decode(sapCookies[i].getValue()))));
                    break;
                }
            }
        }
        
        IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
        String namespaceId = userProfile.getProperty(PROPERTY_CPS_AUTH_NAMESPACE);
		return new HttpSOAPConnectionImpl(cookies, TypeFactory.newInstance(), namespaceId, m_logger, m_request);
    }

    /**
     * Method to receive a Object which implements the 
     * PortaletSession interface. An Object of type PortaletSession offers 
     * access to the Portal Session. 
     * @return The Portal Session Object.
     */
    public PortaletSession getSession()
    {
        // Not cached here; each call asks the connector again for the current request.
        return SAPConnector.getSession(m_request);
    }
    
	/**
	 * Method to create connections to other URLs.
     *
     * @param url URL to connect to
	 */
	public HttpURLConnection createHttpURLConnection(URL url) throws IOException
	{
        IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
        String namespaceId = userProfile.getProperty(PROPERTY_CPS_AUTH_NAMESPACE);
        // No cookies are passed here, so plain URL connections carry neither the SSO ticket nor
        // the user category cookie that SOAP connections send.
        HttpSOAPConnectionImpl connectionGenerator = new HttpSOAPConnectionImpl(null, TypeFactory.newInstance(), namespaceId, m_logger, m_request );
        return connectionGenerator.openConnection(url);
	}

    /**
     * Method to receive a Object which implements the {@link Cookie Cookie}. An Object of 
     * type {@link Cookie Cookie} stores an authentication cookie to authenticate the user against the CPS. 
     * @return The Cookie used to log in this user to the CPS.
     */
    public Cookie getAuthCookie()
    {
        String value = null;
            m_logger.debug("getAuthCookies() called.");
            // The portal logon id becomes the cookie value, and the secret comes from the
            // component profile; either may be null if the user or the property is absent.
            value = m_request.getUser().getLogonUid();
            IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
            String authSecret = userProfile.getProperty(PROPERTY_CPS_AUTH_SECRET);

            return getAuthCookie(value, authSecret, COOKIE_CPS_AUTH_USER);
    }

    /**
     * Set this before calling getResultWriter so that the result goes to the servlet output
     * stream.
     */
    public void setServletResponse(HttpServletResponse servletResponse) {
        this.servletResponse = servletResponse;
    }
}
