package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.helpers.SOAPConnectionImpl;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;
import com.sap.security.api.umap.IUserMappingData;
import com.sap.security.api.umap.NoLogonDataAvailableException;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.runtime.PortalRuntime;
import com.sapportals.portal.prt.service.usermapping.IUserMappingService;
import com.sapportals.portal.prt.session.IUserContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;

/**
 * Extends SOAPConnectionImpl with the framework support for cookies and headers
 * that are specific to SAP consumer implementation. The consumer connector must
 * set request cookies and headers that must be forwarded to the producer (like
 * authentication) and must read cookies that are returned by the producer.
 * 
 * The consumer connector must set all the headers and cookies before using the connection object.
 */
public class HttpSOAPConnectionImpl extends SOAPConnectionImpl implements HttpSOAPConnection
{
	private Cookie[] m_requestCookies = null;
	private Cookie[] m_responseCookies = null;
	/**
	 * Cookies sent on every connection, fixed at construction. They are combined with the
	 * per-request cookies each time a connection is opened.
	 */
	private final Cookie[] m_requestCookiesToAlwaysInclude;
	private String m_namespaceId;
	private IPortalComponentRequest m_request;
	private static final String PROPERTY_DATA_SOURCE = "_dataSource";
	
	/**
	 * Without a portal request, openConnection never adds the Authorization or Accept-Language
	 * header, because both depend on m_request.
	 */
	public HttpSOAPConnectionImpl(Cookie[] requestCookiesToAlwaysInclude, SOAPObjectHandler objectHandler, 
			String namespaceId, ServiceLogger logger) 
	{
		super(objectHandler, logger);
		m_requestCookiesToAlwaysInclude = requestCookiesToAlwaysInclude;
		m_logger = logger;
		m_namespaceId = namespaceId;
	}
	
	public HttpSOAPConnectionImpl(Cookie[] requestCookiesToAlwaysInclude, SOAPObjectHandler objectHandler, 
			String namespaceId, ServiceLogger logger, IPortalComponentRequest iportalComponentRequest)
	{
		this(requestCookiesToAlwaysInclude, objectHandler, namespaceId, logger);
		m_request = iportalComponentRequest;
	}
	
	public void setRequestCookies(Cookie[] cookies)
	{
		m_requestCookies = cookies;
	}
	
	/**
	 * Unlike setRequestCookies, which replaces the whole list, this merges into the cookies
	 * already set.
	 */
	public void addRequestCookies(Cookie[] cookies)
	{
		m_requestCookies = CookieUtils.addCookies(m_requestCookies, cookies);
	}
	
	public void addRequestCookie(Cookie cookie)
	{
		m_requestCookies = CookieUtils.addCookie(m_requestCookies, cookie);
	}
	
	public Cookie[] getResponseCookies()
	{
		return m_responseCookies;
	}
	
	/**
	 * All headers and cookies must be written here, before the caller uses the connection, because
	 * HttpURLConnection rejects request properties once it is connected. m_connection has to be
	 * assigned first because addAuthorizationToHTTPHeader writes to it.
	 */
	public HttpURLConnection openConnection(URL url) throws IOException
	{
		m_logger.debug("openConnection() called.");
		m_connection = (HttpURLConnection)url.openConnection();
		// The namespace header is sent only for a non-empty namespace id.
		if (m_namespaceId != null && m_namespaceId.length() > 0)
			m_connection.setRequestProperty("CAM-Namespace", m_namespaceId);
		
		// add the mapped user's credentials to the request
		addAuthorizationToHTTPHeader();

		// The always-included cookies are merged with the current request cookies and written onto
		// this connection.
		CookieUtils.addCookies(m_connection, CookieUtils.addCookies(m_requestCookiesToAlwaysInclude, m_requestCookies));
		
		// pass the user's preferred language to the producer
		if (m_request != null)
			m_connection.setRequestProperty("Accept-Language", m_request.getLocale().toLanguageTag()+",en-us;q=0.5");
		return m_connection;
	}
	
	/*
	 * If a data source is configured in the component profile, get the user's mapped
	 * credentials from the user mapping service and add an Authorization header to the request.
	 */
	private void addAuthorizationToHTTPHeader() 
	{
		if (m_request != null)
		{
			IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
			String datasource = userProfile.getProperty(PROPERTY_DATA_SOURCE);

			// A missing or empty data source means no Authorization header is added.
			if ( (datasource != null) && (datasource.compareTo("") != 0) )
			{	
                IUserContext user = (IUserContext) m_request.getUser();

                // Access to the user mapping service is gained via PortalRuntime services.
                IUserMappingService iums = (IUserMappingService)
                                PortalRuntime.getRuntimeResources().getService("com.sap.portal.usermapping.user_mapping");
                
                // get mapping data using the user context and the data source id
                IUserMappingData iumd = iums.getMappingData(datasource, user);
                
                // create a Map to receive the enriched mapping data
                Map map = new HashMap();
                
                // enrich by reference
                try
                {
                		// enrich fills the map with the "user" and "mappedpassword" entries. For
                		// example, "u1" and "p1" become "u1:p1", which is Base64-encoded after
                		// "Basic ".
                		iumd.enrich(map); 
                		String authorization = (String) map.get("user") + ":" +  (String) map.get("mappedpassword");
                		m_connection.setRequestProperty("Authorization", "Basic "+ Base64.encode(authorization.getBytes()));
                }
                catch (NoLogonDataAvailableException nldae)
                {
                		// Missing logon data is not treated as an error. The request goes out
                		// without an Authorization header.
                		m_logger.info("No Logon Data Available");
                		// no logon data is available so nothing to add to the HTTP header
                }
			}
		}
	}
	public void disconnect() 
	{
		m_logger.debug("disconnect() called.");
		// Response cookies are read from the connection's Set-Cookie headers. getResponseCookies
		// returns null until disconnect has run, and afterwards it returns only the last
		// connection's cookies.
		m_responseCookies = CookieUtils.getSetCookies(m_connection);

		if(m_responseCookies != null)
		{
			m_logger.debug("Cookies returned in response: ");
			for(int i=0; i<m_responseCookies.length; i++)
			{
				m_logger.debug("Cookie: " + m_responseCookies[i].getName());
			}
		}
		else
			m_logger.debug("No cookies returned in response.");
	}
}
