package com.norbevia.cps.wsrp.consumer.impls.jsr286;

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

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.portlet.MimeResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Default implementation of the RequestContext interface based on the JSR 286 API
 */
public class RequestContextImpl extends RequestContextDefault {
  private ApplicationSettings m_appSettings;
  private static final String CPS_AUTH_COOKIE = "cps_auth_user";

  private RequestContextImpl() {
    // make the default constructor private. Force usage of the other constructor.
  }

  public RequestContextImpl(PortletRequest request, PortletResponse response, PortletConfig config,
      ServiceLogger logger, CSSClassSubstitutionHandler cssClassSubstitutionHandler, String wsdlUrl,
      ApplicationSettings appSettings) throws ConsumerException
  {
    m_request = request;
    m_response = response;
    m_config = config;
    m_logger = logger;
    m_cssClassSubstitutionHandler = cssClassSubstitutionHandler;
    m_wsdlUrl = wsdlUrl;
    m_appSettings = appSettings;
  }

  private PortletRequest m_request = null;
  private PortletResponse m_response = null;
  private PortletConfig m_config = null;
  private PortaletSession session = null;
  private HttpServletResponse servletResponse;
  private String m_gatewayHostSessionKey = null;

  public ObjectHandler getObjectHandler() {
    if (m_objectHandler == null) {
      // this implementation creates a single ObjectHandler instance and returns that.
      m_objectHandler = new ObjectHandlerImpl(m_request, m_response, m_config, m_logger, m_appSettings);
    }
    return m_objectHandler;
  }

  public CacheHandler getCacheHandler() {
    if (m_cacheHandler == null) {
      int maxCachedPagesInt = m_appSettings.getMaximumCachedPages();
      m_logger.debug("Cached pages set to: " + maxCachedPagesInt);

      // Creating the cache handler also creates the session and stores the gateway key as a side
      // effect.
      m_cacheHandler = new CacheHandlerImpl(m_logger, getSession(), maxCachedPagesInt);
    }
    return m_cacheHandler;
  }

  public URLRewriteHandler getURLRewriteHandler() {
    // Action and resource requests get no rewriter, so this returns null for them and callers must
    // check.
    if (m_urlRewriteHandler == null && (m_request instanceof RenderRequest) && (m_response instanceof RenderResponse)) {
      // this implementation creates a single URLRewriteHandler instance and returns that.
      // only render requests get a rewriter.
      m_urlRewriteHandler = new URLRewriterImpl((RenderRequest)m_request, (RenderResponse)m_response);
    }
    return m_urlRewriteHandler;
  }

  private String getGatewayHostSessionKey() {
    // Computed once per context; later changes to the gateway override property are not seen.
    if (m_gatewayHostSessionKey == null) {
      // if we're overriding the gateway URL, include that in the hash value.
      String key = m_wsdlUrl;
      String gatewayValue = getObjectHandler().getConfigProperty(getGatewayUrlPropertyName());
      if (gatewayValue != null) {
        // Appending the override gives each WSDL and gateway pair its own key.
        key += gatewayValue;
      }
      // Prefixing "gt" to the hash keeps the key from starting with a minus sign. Different WSDL
      // URLs may collide on the same hash, sharing one session entry.
      m_gatewayHostSessionKey = "gt" + key.hashCode();
    }

    return m_gatewayHostSessionKey;
  }

  public Writer getResultWriter() throws IOException {
    // A servlet response set through setHttpServletResponse takes precedence over the portlet
    // writer. The writer uses the platform default charset and is not flushed here.
    if (servletResponse != null) {
      return new OutputStreamWriter(servletResponse.getOutputStream());
    }

    if (m_response instanceof MimeResponse) {
      return ((MimeResponse)m_response).getWriter();
    }

    // Only reached for non-MIME responses such as action responses; callers must handle null.
    return null;
  }

  public HttpSOAPConnection createHttpSOAPConnection(){
    String namespaceId = m_appSettings.getCpsAuthNamespace();
    return new HttpSOAPConnectionImpl(m_request, m_response, TypeFactory.newInstance(),
            namespaceId, m_logger, m_appSettings);
  }

  public HttpURLConnection createHttpURLConnection(URL url) throws IOException {
    String namespaceId = m_appSettings.getCpsAuthNamespace();
    // A null type factory is passed because this connection is used only to open a plain HTTP URL,
    // not for SOAP calls.
    HttpSOAPConnectionImpl connectionGenerator = new HttpSOAPConnectionImpl(m_request, m_response, null,
        namespaceId, m_logger, m_appSettings);
    return connectionGenerator.openConnection(url);
  }

  public PortaletSession getSession() {
    // create the local session if it's not already created.
    if (session == null) {
      // Passing true creates the portlet session if none exists, so this never returns a null
      // wrapper.
      session = new PortletSessionImpl(m_request.getPortletSession(true));
      // store the gateway host in the application-shared session scope, under a key derived from the
      // WSDL URL and any gateway URL override.
      String key = getGatewayHostSessionKey();
      // Scope 9 maps to the application scope, so other portlets in the same web application see
      // this value.
      session.applyPropertyByNameAndScope(key, getGatewayHostValue(), 9);
    }

    return session;
  }

  public Cookie getAuthCookie() {
    m_logger.debug("getAuthCookie() called.");
    Cookie cookie = null;

    // first get the user identifier
    // note: the login id is tried first, then the nickname.
    @SuppressWarnings("unchecked")
    Map<String, String> userInfo = (Map<String,String>)m_request.getAttribute(PortletRequest.USER_INFO);
    String userId = null;
    if (userInfo != null) {
      userId = userInfo.get(PortletRequest.P3PUserInfos.USER_LOGIN_ID.toString());
      // The login id wins; the nickname is used only when the login id is absent.
      if (userId == null) {
        userId = userInfo.get(PortletRequest.P3PUserInfos.USER_NAME_NICKNAME.toString());
      }
    }

    if (userId != null) {
      // fetch the secret from the app settings.
      String secret = m_appSettings.getCpsAuthSecret();
      // The literal "(none)" in settings means no secret is configured.
      if ("(none)".equals(secret)) {
        secret = null;
      }

      // generate the actual cookie.
      cookie = getAuthCookie(userId, secret, CPS_AUTH_COOKIE);
    }

    // Null when the portal supplies no user info or neither attribute is set.
    return cookie;
  }

  void setHttpServletResponse(HttpServletResponse servletResponse) {
    this.servletResponse = servletResponse;
  }

  /**
   * Returns the name of the config property that can be used to override the gateway URL.
   */
  public String getGatewayUrlPropertyName() {
    return "_gatewayURL";
  }
}
