package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.helpers.SOAPConnectionImpl;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;
import com.norbevia.cps.wsrp.consumer.impls.websphere.credentials.ActiveCredentialHelper;
import com.norbevia.cps.wsrp.consumer.impls.websphere.credentials.LtpaTokenCredentialHelper;
import com.norbevia.cps.wsrp.consumer.impls.websphere.credentials.SiteMinderTokenCredentialHelper;
import com.norbevia.cps.wsrp.consumer.impls.websphere.credentials.WebSealTokenCredentialHelper;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.ActiveCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.ContentAccessService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * This class sets up connection and authentication details for web service communication. It utilizes ActiveCredentialHelper
 * classes to set up each credential type. The credential information is retrieved from the portlet settings and from the 
 * websphere credential vault.
 * 
 * Credential information in the portlet settings (found on the configure mode of the portlet) should be of this format:
 * 
 * 	Attribute name = "Active Credential Type", value = <WebSealToken, or SiteMinderToken, or LtpaToken>
 * 
 */
public class HttpSOAPConnectionImpl extends SOAPConnectionImpl implements HttpSOAPConnection
{
    /**
     * Settings key whose value selects an entry in m_credentialHelpers; a value outside that map's
     * keys makes getCredentialHelper throw.
     */
    static final String ACTIVE_CREDENTIAL_TYPE = "Active Credential Type";
    /**
     * Key that maps to a null helper, so a null, empty or "(none)" setting yields a plain
     * connection with no credential.
     */
    private static final String NO_AUTH = "";

    static final String LTPA_TOKEN = "LtpaToken";
    static final String SITE_MINDER_TOKEN = "SiteMinderToken";
    static final String WEB_SEAL_TOKEN = "WebSealToken";
    
    private static final Class m_serviceClass = ContentAccessService.class;
    private static ContentAccessService m_accessService = null;
    private static CredentialVaultService m_vaultService = null;
    private static boolean m_initialized = false;    
        
    private PortletRequest m_request = null;
    private PortletResponse m_response = null;
    
    private String m_namespaceId;

    /**
     * Filled once in the static block and only read afterwards; the helpers are shared by every
     * connection instance and every request.
     */
    private static Map m_credentialHelpers = new HashMap();
    static
    {
    	// if no auth is selected
    	m_credentialHelpers.put(NO_AUTH, null);
    	
    	// if LTPA is selected
    	m_credentialHelpers.put(LTPA_TOKEN, new LtpaTokenCredentialHelper(LTPA_TOKEN));

    	// if SiteMinder is selected
    	m_credentialHelpers.put(SITE_MINDER_TOKEN, new SiteMinderTokenCredentialHelper(SITE_MINDER_TOKEN));

    	// if WebSeal is selected
    	m_credentialHelpers.put(WEB_SEAL_TOKEN, new WebSealTokenCredentialHelper(WEB_SEAL_TOKEN));
    }
    
    /*-----------------------------------------------------------------------
     *                          Initialization Methods
     *-----------------------------------------------------------------------*/
                
    synchronized public static void init(PortletConfig config, CredentialVaultService vaultService, ServiceLogger logger)
    {
        // Static state is shared by all instances, so the first caller's config and vault service
        // win and later calls change nothing.
        if(m_initialized)
        {
            // Only bother to initialize once
            return;
        }
        logger.debug("HttpSOAPConnectionImpl.init() called.");
        PortletContext context = config.getContext();
    
        // get the ContentAccessService
        try
        {
            // A failed lookup leaves m_accessService null, and unauthenticated connections then
            // open the URL directly instead of through the service.
            m_accessService = (ContentAccessService) context.getService(m_serviceClass);
        }
        catch(Exception e)
        {
        	m_accessService = null;
        	logger.warn("HttpSOAPConnectionImpl not available."); 
        } 
            
        m_vaultService = vaultService;
    	// Set even when the ContentAccessService lookup failed, so a failed lookup is never
    	// retried.
    	m_initialized = true;  
    }    
    
    public HttpSOAPConnectionImpl(PortletRequest request, PortletResponse response, SOAPObjectHandler objectHandler, String namespaceId, ServiceLogger logger)
    {
    	super(objectHandler, logger);
        m_logger = logger;	
        m_request = request;
        m_response = response;
        m_namespaceId = namespaceId;
    }
    
    private Cookie[] m_requestCookies = null;
    public void setRequestCookies(Cookie[] cookies)
    {
    	m_requestCookies = cookies;
    }
    
    public void addRequestCookies(Cookie[] cookies)
    {
    	m_requestCookies = CookieUtils.addCookies(m_requestCookies, cookies);
    }
    
    public void addRequestCookie(Cookie cookie)
    {
    	m_requestCookies = CookieUtils.addCookie(m_requestCookies, cookie);
    }
    
    private Cookie[] m_responseCookies = null;
    public Cookie[] getResponseCookies()
    {
    	return m_responseCookies;
    }
        
	/**
	 * Builds the connection, then applies namespace, cookies and locale headers; these must be set
	 * before the connection is used, so callers should not connect first.
	 */
	public HttpURLConnection openConnection(URL url) throws IOException
    {
		m_logger.debug("HttpSOAPConnectionImpl.openConnection(URL) called.");
		
		ActiveCredentialHelper credentialHelper = getCredentialHelper(m_request);
		if (credentialHelper == null)
		{
			// Throws IOException when the ContentAccessService resolves the URL to null, so the
			// header calls below always have a connection.
			m_connection = getNonAuthenticatedHttpConnection(url.toExternalForm());
		}
		else
		{
			ActiveCredential activeCredential = null;
        	try 
		    {
        	    // Both failure types are wrapped in the same EnhancedIOException, so callers see
        	    // one message key carrying the URL.
        	    activeCredential = credentialHelper.getCredential(m_request, m_vaultService);
		    } 
		    catch (PortletServiceException e) 
		    {
				m_logger.error("HttpSOAPConnectionImpl.getConnection(URL): Exception occurred while retrieving credential.", e);
				throw new EnhancedIOException("cps.ws.failedtoretrievecredential", new String[]{ url.toExternalForm()}, e);
		    } 
			catch(CredentialSecretNotSetException e)
		    {
				m_logger.error("HttpSOAPConnectionImpl.getConnection(URL): Exception occurred while retrieving credential.", e);
				throw new EnhancedIOException("cps.ws.failedtoretrievecredential", new String[]{ url.toExternalForm()}, e);
            }

        	//
			// get an authenticated connection for the specific credential type
			//
        	m_connection = credentialHelper.getAuthenticatedConnection(activeCredential, url);
		}
      
		//use the CAM-Namespace to specify namesapce of interest
		if ((m_namespaceId != null) && (!("(none)".equals(m_namespaceId))) && (m_namespaceId.length() > 0))
		{
			// Sent only for a non-empty id other than "(none)", the same marker the settings use
			// for no credential type.
			m_connection.setRequestProperty("CAM-Namespace", m_namespaceId);
		}

		// set requestCookies
		CookieUtils.addCookies(m_connection, m_requestCookies);
		
		// add locale
		m_connection.setRequestProperty("Accept-Language", (m_request.getLocale()).toLanguageTag()	+ ",en-us;q=0.5");
		// Stored in m_connection so disconnect() can read the Set-Cookie headers from the same
		// connection.
		return m_connection;
    }
    
	/**
	 * This method is used to obtain an unauthenticated connection to an HTTP url.
	 * 
	 * @return an unauthenticated connection
	 */
	private HttpURLConnection getNonAuthenticatedHttpConnection(String url) throws IOException	
	{
		try 
		{
			// get a regular connection
			if (m_accessService == null )
			{
				// no ContentAccessService available
				return getHttpConnectionFromFactory(new URL(url));
			} else
			{
				// let the ContentAccessService resolve the URL
				URL oURL = m_accessService.getURL(url, m_request, m_response);
				// A null resolved URL is reported as an exception rather than a null
				// connection.
				if (oURL == null)
				{
					throw new EnhancedIOException("cps.ws.failedtoretrieveconnection", new String[]{url});
				}
				
				return (HttpURLConnection)oURL.openConnection();	
			}
		} catch (PortletServiceException e) 
		{
			m_logger.error("Error occurred while retrieving a connection from the ContentAccessService", e);
			throw new EnhancedIOException("cps.ws.failedtoretrieveconnection", new String[]{url}, e);
		}
	}
    
    public void disconnect()
    {
    	m_logger.debug("disconnect() called.");    	
    	
    	// Without a connection the cookies from a previous call are kept, so getResponseCookies
    	// may return stale values.
    	if (m_connection != null)
    	{
    		// store the returned cookies
        	m_responseCookies = CookieUtils.getSetCookies(m_connection);
        	
        	if (m_responseCookies != null)
        	{
        		m_logger.debug("Cookies returned in response: ");
        		for (int i=0;i<m_responseCookies.length;i++)
        		{
        			m_logger.debug("Cookie: " + m_responseCookies[i].getName());
        		}
        	} else
        	{
        		m_logger.debug("No cookies returned in response.");
        	}
    	}
    }

	/**
	 * This method creates an HTTP Connection for the given URL.
	 * This method is used if no credentials are specified.
	 * 
	 * @param url - The URL that the connection will be for
	 * @return HttpURLConnection the connection for the given URL
	 * @throws IOException when an exception occurs while retrieving the connection
	 */
    private HttpURLConnection getHttpConnectionFromFactory(URL url) throws IOException
    {
    	//Revert to creating a non-authenticated connection.
    	return (HttpURLConnection) url.openConnection();
    }
    
	/**
	 * Throws for an unknown credential type instead of falling back to no authentication, so a
	 * mistyped setting fails rather than sending requests without credentials.
	 */
	private ActiveCredentialHelper getCredentialHelper(PortletRequest request) throws IOException
	{
		String activeCredentialType = request.getPortletSettings().getApplicationSettings().getAttribute(ACTIVE_CREDENTIAL_TYPE);
		if (activeCredentialType == null || activeCredentialType.length() == 0 || activeCredentialType.equals("(none)"))
		{
			activeCredentialType = NO_AUTH;
		} else if 
			(!m_credentialHelpers.containsKey(activeCredentialType))
		{
			// The credential type selected in the portlet settings is invalid
			throw new EnhancedIOException("cps.ws.unsupportedcredentialtype", new Object[]{activeCredentialType});
		}
				
		return (ActiveCredentialHelper) m_credentialHelpers.get(activeCredentialType);
	}
}
