/*
 * Builds the WSRP consumer's per-request context on top of a GDK request and response pair. The
 * object, cache and URL-rewrite handlers are created on first use and kept in inherited fields.
 * The SOAP and plain HTTP connections each carry the incoming Authorization header, a configured
 * namespace, the request locale and the request cookies that pass a name whitelist. That whitelist
 * is read once from a comma-separated consumer property when the class loads. getSession wraps the
 * HTTP session again on every call, so the cache handler stays bound to the wrapper from its first
 * use.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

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

import java.io.IOException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;

public class RequestContextImpl extends RequestContextDefault
{
	/**
	 * Consumer property holding the comma-separated names of cookies that getCookies passes on to
	 * producer connections.
	 */
	private static final String PROPERTY_FORWARD_COOKIES="forward_cookies";
	private static final String CPS_AUTH_COOKIE = "cps_auth_user";
	private static final String PROPERTY_SECRET="cps_auth_secret";
	private static final String PROPERTY_NAMESPACE="cps_auth_namespace";
	/**
	 * Cookie-name whitelist shared by all instances; it is filled once by the static block and
	 * wrapped unmodifiable, so no instance can alter it.
	 */
	private static final List g_forwardCookies;
	private GDKRequest 	m_request;
	private GDKResponse 	 	m_response;
	private WSRPParams 		m_wsrp;
	/**
	 * Used only as the page limit handed to CacheHandlerImpl.
	 */
	private int 			m_maxCachedPages;


	/**
	 * Private so that no context can exist without a request, a response and WSRP params.
	 */
	private RequestContextImpl(){}

	/**
	 * The logger and WSDL URL go into fields declared by RequestContextDefault.
	 */
	public RequestContextImpl( GDKRequest request,
							   GDKResponse response,
							   WSRPParams wsrp,
							   ServiceLoggerImpl logger,
							   int maxCachedPages,
							   String wsdlUrl )
	{
        m_request 				= request;
        m_response 				= response;
        m_wsrp 					= wsrp;
        m_logger 				= logger;
        m_maxCachedPages 		= maxCachedPages;
		m_wsdlUrl				= wsdlUrl;
	}

        /**
         * Same as the six-argument form, plus a CSS class substitution handler stored in the
         * inherited field.
         */
        public RequestContextImpl( GDKRequest request,
							   GDKResponse response,
							   WSRPParams wsrp,
							   ServiceLoggerImpl logger,
							   int maxCachedPages,
                               CSSClassSubstitutionHandler cssClassSubstitutionHandler,
							   String wsdlUrl )
	{
                this(request, response, wsrp, logger, maxCachedPages, wsdlUrl);
                m_cssClassSubstitutionHandler = cssClassSubstitutionHandler;
	}

	/**
	 * Created on the first call, then reused for the rest of this context; it receives the shared
	 * cookie whitelist.
	 */
	public ObjectHandler getObjectHandler()
    {
                if ( m_objectHandler == null )
                {
                        m_objectHandler = new ObjectHandlerImpl( m_request, m_response, m_wsrp,
																 g_forwardCookies, m_logger );
                }
                return m_objectHandler;
    }

	/**
	 * Built with the session wrapper that exists at the first call; later calls return the same
	 * handler even though getSession makes a new wrapper each time.
	 */
	public CacheHandler getCacheHandler()
	{
		if ( m_cacheHandler == null )
		{
			m_cacheHandler = new CacheHandlerImpl( m_logger, getSession(), m_maxCachedPages );
		}
		return m_cacheHandler;
	}

	public URLRewriteHandler getURLRewriteHandler()
	{
		if ( m_urlRewriteHandler == null )
		{
			// The mode string is captured now, so a later reassignment of m_wsrp.mode is not seen
			// by the cached rewriter.
			m_urlRewriteHandler = new URLRewriterImpl( m_request, m_wsrp.mode );
		}
		return m_urlRewriteHandler;
	}

	public Writer getResultWriter() throws IOException
	{
		return m_response.getHttpServletResponse().getWriter();//returns the Writer of the HttpServletResponse wrapped by the GDKResponse
	}

	/**
	 * Each call returns a new connection; the Authorization value is null when the request has no
	 * such header.
	 */
	public HttpSOAPConnection createHttpSOAPConnection()
	{
                String authorization = m_request.getHttpServletRequest().getHeader("Authorization");
                String namespaceId = GDKSettings.getConsumerProperty(PROPERTY_NAMESPACE);
                return new HttpSOAPConnectionImpl( getCookies(), TypeFactory.newInstance(), namespaceId, authorization, m_logger, m_request.getHttpServletRequest().getLocale());
	}

	/**
	 * Builds the same generator as createHttpSOAPConnection, with the same cookies and header,
	 * only to open a plain HTTP connection to url.
	 */
	public HttpURLConnection createHttpURLConnection(URL url)
		throws IOException
	{
                String authorization = m_request.getHttpServletRequest().getHeader("Authorization");
                String namespaceId = GDKSettings.getConsumerProperty(PROPERTY_NAMESPACE);
		HttpSOAPConnectionImpl connectionGenerator = new HttpSOAPConnectionImpl( getCookies(), TypeFactory.newInstance(), namespaceId, authorization, m_logger, m_request.getHttpServletRequest().getLocale());
		return connectionGenerator.openConnection(url);
	}


	public PortaletSession getSession()
	{
		// getSession(true) creates the HTTP session when none exists yet.
		return new PtPortletSessionImpl(
			m_request.getHttpServletRequest().getSession(true), m_request.getUserId(), m_logger );
	}

    /**
     * Keeps only whitelisted request cookies, e.g. whitelist [a] and request cookies a and b give
     * a one-element array. Name matching is exact and case-sensitive because List.contains uses
     * String.equals. The result is empty when the request has no cookies or the whitelist is
     * empty.
     */
    private Cookie[] getCookies()
    {
        m_logger.debug( "getCookies() called." );

        Cookie[] cookies = new Cookie[0];
        Cookie[] requestCookies = m_request.getHttpServletRequest().getCookies();
        if(requestCookies != null) {
            for ( int i = 0; i < requestCookies.length; i++ )
            {
                Cookie c = requestCookies[i];
                if ( g_forwardCookies.contains( c.getName() ) )
                {
                    cookies = CookieUtils.addCookie( cookies, c );
                }
            }
        }
        return cookies;
    }

    /**
     * Guests get null; for other users the portal user name and configured secret go to the
     * inherited three-argument getAuthCookie under the name cps_auth_user.
     */
    public Cookie getAuthCookie()
    {
        m_logger.debug( "getAuthCookie() called." );
		
		Cookie cookie = null;

        if ( !m_request.isGuestUser() )
        {
            String user=m_request.getPortalUserName();
            String secret = GDKSettings.getConsumerProperty( PROPERTY_SECRET );
            cookie = getAuthCookie( user, secret, CPS_AUTH_COOKIE );
        }

        return cookie;
    }

    /**
     * Runs once at class load: " a , b" yields [a, b], and consecutive commas produce no token.
     * The default "" gives an empty list, so no cookie is forwarded.
     */
    static
	{
		List forwardCookiesTempList = new ArrayList();
		String forwardCookies = GDKSettings.getConsumerProperty( PROPERTY_FORWARD_COOKIES, "" );
		StringTokenizer tokens = new StringTokenizer( forwardCookies, "," );
		while ( tokens.hasMoreTokens() )
		{
			forwardCookiesTempList.add( tokens.nextToken().trim() );
		}
		g_forwardCookies = Collections.unmodifiableList( forwardCookiesTempList );
	}	
}
