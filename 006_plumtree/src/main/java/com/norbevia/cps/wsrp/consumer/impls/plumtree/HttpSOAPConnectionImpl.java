/*
 * HTTP transport for SOAP calls that adds an Authorization header, a CAM-Namespace header, cookies
 * and an Accept-Language header to each connection it opens. It collects Set-Cookie values when
 * disconnecting. Cookies passed to the constructor are sent on every connection, merged with the
 * per-call list kept by the setters. Callers open the connection, finish the exchange, call
 * disconnect, and only then read getResponseCookies.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.helpers.SOAPConnectionImpl;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.servlet.http.Cookie;

public class HttpSOAPConnectionImpl extends SOAPConnectionImpl implements HttpSOAPConnection 
{
	private static final String AUTH_HEADER = "Authorization";
	private String m_authHeader;
	private Cookie[] m_requestCookies = null;
	private Cookie[] m_responseCookies = null;
	/**
	 * Fixed at construction and merged into each opened connection, unlike m_requestCookies, which
	 * setRequestCookies replaces and the add methods extend.
	 */
	private final Cookie[] m_requestCookiesToAlwaysInclude;
	private Locale m_locale;
	private String m_namespaceId;

	public HttpSOAPConnectionImpl(Cookie[] requestCookies, SOAPObjectHandler objectHandler, String namespaceId, String authHeader, ServiceLogger logger, Locale locale)
	{
		super(objectHandler, logger);
		m_authHeader = authHeader;
		m_requestCookiesToAlwaysInclude = requestCookies;
		m_logger = logger;
		m_locale = locale;
		m_namespaceId = namespaceId;
	}
	
	public void setRequestCookies(Cookie[] requestCookies) {
		m_requestCookies = requestCookies;
	}
	
	public void addRequestCookies(Cookie[] requestCookies) {
		m_requestCookies = CookieUtils.addCookies(m_requestCookies, requestCookies);
	}
	
	public void addRequestCookie(Cookie requestCookie) {
		m_requestCookies = CookieUtils.addCookie(m_requestCookies, requestCookie);
	}
	
	public Cookie[] getResponseCookies() {
		return m_responseCookies;
	}
	
	public HttpURLConnection openConnection(URL url) throws IOException 
	{
		m_logger.debug("openConnection() called.");
		// m_connection is an inherited field; disconnect later reads the response cookies from
		// this same connection.
		m_connection = (HttpURLConnection)url.openConnection();
		// Add stored auth header if there is one
		if (m_authHeader != null && m_authHeader.length()>0)
		{
			m_connection.setRequestProperty(AUTH_HEADER, m_authHeader);
		}

		// The header is omitted when the namespace id is null or empty, as the auth header is
		// above.
		if (m_namespaceId != null && m_namespaceId.length()>0)
		{
			m_connection.setRequestProperty("CAM-Namespace", m_namespaceId);
		}
						
		CookieUtils.addCookies(m_connection, CookieUtils.addCookies(m_requestCookiesToAlwaysInclude, m_requestCookies));
		// Adds English at lower weight, so, for example, locale fr_CA is sent as
		// "fr-CA,en-us;q=0.5"; a null locale throws here.
		m_connection.setRequestProperty("Accept-Language", m_locale.toLanguageTag()+",en-us;q=0.5");
		return m_connection;
	}
	
	public void disconnect()
	{
		m_logger.debug("disconnect() called.");

		//set any response cookies
		m_responseCookies = CookieUtils.getSetCookies(m_connection);
		
		// getSetCookies overwrites any cookies kept from an earlier exchange; when it yields null,
		// only the fallback message is logged.
		if( m_responseCookies != null )
		{
			m_logger.debug("Cookies returned in response: ");
			for( int i =0; i < m_responseCookies.length; i++)
			{
				m_logger.debug("Cookie: "+ m_responseCookies[i].getName());
			}
		}
		else
		{
			m_logger.debug("No cookies returned in response.");
		}
	}
}
