package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.helpers.SOAPConnectionImpl;
import com.norbevia.cps.wsrp.consumer.HttpSOAPConnection;
import com.norbevia.cps.wsrp.consumer.impls.jsr286.credentials.ActiveCredentialHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.Cookie;

public class HttpSOAPConnectionImpl extends SOAPConnectionImpl implements HttpSOAPConnection {

    /**
     * Key for "no authentication"; it maps to a null helper.
     */
    private static final String NO_AUTH = "";

    static final String LTPA_TOKEN = "LtpaToken";
    static final String SITE_MINDER_TOKEN = "SiteMinderToken";
    static final String WEB_SEAL_TOKEN = "WebSealToken";

    private static boolean m_initialized = false;

    private PortletRequest m_request = null;
    private PortletResponse m_response = null;
    private String m_namespaceId;

    /**
     * Shared by all instances; only NO_AUTH is put in it here, so every other type is rejected by
     * getCredentialHelper.
     */
    private static Map<String, Object> m_credentialHelpers = new HashMap<String, Object>();

    static {
        m_credentialHelpers.put(NO_AUTH, null);
    }

    private Cookie[] m_requestCookies = null;
    private Cookie[] m_responseCookies = null;

    private ApplicationSettings m_appSettings;

    /**
     * Synchronized so that concurrent callers run the body once; later calls return at once.
     */
    public static synchronized void init(PortletConfig config, ServiceLogger logger)
    {
        if (m_initialized) {
            return; // Already initialized.
        }

        logger.debug("HttpSOAPConnectionImpl.init() called.");

        m_initialized = true;
    }


    /**
     * Creates a HTTPSOAPConnection object.
     * @param objectHandler This is a BaseObjectHandler for getting WSRP object configuration data.
     * @param logger This is a ServiceLogger object used for logging.
     */
    public HttpSOAPConnectionImpl(PortletRequest request, PortletResponse response, SOAPObjectHandler objectHandler,
        String namespaceId, ServiceLogger logger, ApplicationSettings appSettings) {
        // The logger is also stored in m_logger after the super call.
        super(objectHandler, logger);
        m_logger = logger;
        m_request = request;
        m_response = response;
        m_namespaceId = namespaceId;
        m_appSettings = appSettings;
    }

    /**
     * Sets a group of cookies, replacing any previously set.
     * @param Cookie[] cookies. Array of cookies to be added to the request. Can be null.
     */
    public void setRequestCookies(Cookie[] cookies) {
        m_requestCookies = cookies;
    }

    /**
     * Add a group of cookies to the cookies already set.
     * @param Cookie[] cookies. Array of cookies.
     */
    public void addRequestCookies(Cookie[] cookies) {
        // The merge rules for duplicate names are those of CookieUtils.addCookies.
        m_requestCookies = CookieUtils.addCookies(m_requestCookies, cookies);
    }

    /**
     * Add a single cookie to the cookies already set.
     * This method does not reset previous cookies!
     * @param Cookie cookie. Cookie that will be inserted/replaced in the internal cookie array.
     */
    public void addRequestCookie(Cookie cookie) {
        m_requestCookies = CookieUtils.addCookie(m_requestCookies, cookie);
    }

    /**
     * Return a group of cookies as set by the consumer.
     * @return Cookie[] cookies. Array of cookies.
     */
    public Cookie[] getResponseCookies() {
        return m_responseCookies;
    }

    /**
     * Retrieve an unauthenticated connection with the namespace, cookie and Accept-Language headers set.
     * @param url url for where the http connection is to be established.
     * @return not authenticated http connection.
     */
    public HttpURLConnection openConnection(URL url) throws IOException {
        m_logger.debug("HttpSOAPConnectionImpl.openConnection(URL) called.");

        // Each call replaces m_connection, so disconnect only reads cookies from the last opened
        // connection.
        m_connection = getNonAuthenticatedHttpConnection(url.toExternalForm());

        // there is no "default" namespace id; if none is configured it should not be specified.
        if(m_namespaceId != null && !"(none)".equals(m_namespaceId) && m_namespaceId.length() > 0) {
            m_connection.setRequestProperty("CAM-Namespace", m_namespaceId);
        }

        // Cookies go on before connecting; request properties cannot be set after the connection
        // is opened.
        CookieUtils.addCookies(m_connection, m_requestCookies);

        // Add a "Accept-Language" header to the connection.
        m_connection.setRequestProperty("Accept-Language", m_request.getLocale().toLanguageTag()+ ",en-us;q=0.5");

        return m_connection;
    }

    private HttpURLConnection getNonAuthenticatedHttpConnection(String url) throws IOException {
        return getHttpConnectionFromFactory(new URL(url));
    }

    /**
     * Collects the cookies set by the consumer on the current connection.
     */
    public void disconnect() {

        m_logger.debug("disconnect() called.");
        if(m_connection != null) {

            // Get Set-Cookies returned from consumer.
            m_responseCookies = CookieUtils.getSetCookies(m_connection);
            if(m_responseCookies != null) {
                m_logger.debug("Cookies returned in response: ");
                // Only cookie names are logged, not their values.
                for(int i = 0; i < m_responseCookies.length; i++) {
                    m_logger.debug("Cookie: " + m_responseCookies[i].getName());
                }
            }
            else {
                m_logger.debug("No cookies returned in response.");
            }
        }
    }

    private HttpURLConnection getHttpConnectionFromFactory(URL aUrl) throws IOException {
        return (HttpURLConnection)aUrl.openConnection();
    }

    /**
     * Get the proper help based on the settings of the authentication or "none".
     * @return An ActiveCredentialHelper.
     * @throws IOException if errors are encountered or the helper does not exist.
     */
    private ActiveCredentialHelper getCredentialHelper(PortletRequest request) throws IOException {
        // this should be the type of the helper that will be used active credential
        String activeCredentialType = m_appSettings.getActiveCredentialType();
        // A null type is treated as no authentication, which maps to a null helper.
        if(activeCredentialType == null) {
            activeCredentialType = NO_AUTH;
        }
        else if(!m_credentialHelpers.containsKey(activeCredentialType)) {
            // An empty string type is present in the map and returns null here.
            throw new EnhancedIOException("cps.ws.unsupportedcredentialtype", new Object[] {activeCredentialType});
        }

        // get the appropriate credential helper
        return (ActiveCredentialHelper)m_credentialHelpers.get(activeCredentialType);
    }
}
