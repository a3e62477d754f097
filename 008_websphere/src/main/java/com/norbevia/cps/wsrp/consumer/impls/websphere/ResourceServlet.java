package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.wsrp.consumer.RequestContextDefault;
import com.norbevia.cps.wsrp.consumer.helpers.ApplicationSessionManager;
import com.ibm.wps.portletservice.credentialvault.credentials.LtpaTokenCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.SiteMinderTokenCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.WebSealTokenCredential;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 
 * The ResourceServlet provides a base implementation of a resource proxy servlet
 * (needed for user impersonation in a WebSphere/WSRP scenario).
 * 
 *
 */
public class ResourceServlet extends HttpServlet 
{

	/** key for the gateway host value */
	public static final String GATEWAY_HOST_KEY = "cps.gkey";
	
	/** key used to define the target parameter */
	public static final String TARGET_PARAMETER = "cps.target";
	
	/** key used to define the active credential type */
	public static final String ACTIVE_CREDENTIAL_TYPE_PARAMETER = "cps.actype";
	
	/** key used to define the key to a cookie value */
	public static final String COOKIE_KEY_PARAMETER = "cps.ckey";
	
	private static final long serialVersionUID = -3159236676299663838L;

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// Requests without an existing session get an XML error fragment instead of being proxied;
		// getSession(false) keeps this check from creating a session.
		if (request.getSession(false) == null) {
			response.setContentType("text/xml");
			response.getWriter().write("<fragment><error><code>invalidCredentials</code></error></fragment>");
			response.getWriter().close();
			return;
		}
		proxyRequest(request, response);
		
	}
	
	private void proxyRequest(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {				
		String url = request.getParameter(TARGET_PARAMETER);
		if (url == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		
		HttpURLConnection connection = null;
		try {

			String method = request.getMethod();
			
			// need to create the GET / POST parameters for the request
			boolean isFirst = true;
			StringBuilder parameters = new StringBuilder();
			Enumeration enumeration = request.getParameterNames();
			while (enumeration.hasMoreElements()) {
				String name = (String)enumeration.nextElement();
				// Parameters with the "cps." prefix control the proxy itself and are never
				// forwarded; a parameter with a null value is sent as "name=" with nothing after
				// it.
				if (!name.startsWith("cps.")) {
					if (!isFirst) {
						parameters.append('&');
					} else {
						isFirst = false;
					}
					parameters.append(name);
					parameters.append("=");
					String value = request.getParameter(name);
					if (value != null) {
						parameters.append(EncodingUtils.urlEncode(value, "UTF-8", false));
					}
				}
			}

			
			String postData = null;
			// POST forwards the parameters as the request body; any other method appends them to
			// the target's query string.
			if ("POST".equalsIgnoreCase(method)) {
				postData = parameters.toString();
			} else {
				// no post data, we need to append it to the URL
				if (url.indexOf(63) != -1) {
					url = url + "&";
				} else {
					url = url + "?";
				}
				url = url + parameters.toString();
			}				
			
			String currentHost = RequestContextDefault.getHostFromUrl(url);			
			String gatewayHost = null;
			Cookie[] cookies = null;
			// Per-session map keyed by "p" plus the session ID; without it neither a gateway host
			// nor cookies can be found.
			Map map = ApplicationSessionManager.getAttributeMap("p" + request.getSession().getId());
			if (map != null) {
				String cookieKey = request.getParameter(COOKIE_KEY_PARAMETER);
				String gatewayHostKey = request.getParameter(GATEWAY_HOST_KEY);
				gatewayHost = (String)map.get(gatewayHostKey);
				if (cookieKey != null) {
					cookies = (Cookie [])map.get(cookieKey);
				}
			}
			// Only hosts matching the gateway host stored for this session are proxied; with no
			// map or no stored host every target is rejected.
			if (!currentHost.equalsIgnoreCase(gatewayHost)) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Target not allowed");
				return;
			}
			

			connection = getConnection(url, request.getParameter(ACTIVE_CREDENTIAL_TYPE_PARAMETER), request.getSession());
			if (cookies != null) {
				// Session cookies are added before the method and body are set, since the
				// connection must still be unopened.
				CookieUtils.addCookies(connection, cookies);
			}

			connection.setRequestMethod(method);
						
			connection.setDoInput(true);
			connection.setInstanceFollowRedirects(true);
		
			
			String userAgent = request.getHeader("User-Agent");
			if (userAgent != null) {
				connection.addRequestProperty("User-Agent", userAgent);
			}
			
			if (postData != null) {				
				connection.setDoOutput(true);
				OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connection.getOutputStream());
				outputStreamWriter.write(postData);
				outputStreamWriter.flush();
			}
			
			// Reading the response code sends the request, so the status and content type copied
			// below come from the target.
			int status = connection.getResponseCode();
			InputStream input = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            
            response.setStatus(status);
			response.setContentType(connection.getContentType());
			
			OutputStream output = response.getOutputStream();
			byte [] buf = new byte[4096];
			if (input != null) {
				for (int i = input.read(buf, 0, buf.length); i != -1; i = input.read(buf, 0, buf.length)) {
					output.write(buf, 0, i);
				}
				input.close();
			}
			output.close();			
		} finally {
			if (connection != null) {
				// Runs on every path, including early returns and exceptions, so the connection is
				// always released.
				connection.disconnect();
			}
		}
	}

		
	/**
	 * This method is used by the resource servlet to create a connection to a target including
	 * user impersonation.
	 * 
	 * This method provides a default implementation for creating connections using the 
	 * WebSphere LTPA, SiteMinder & WebSeal token credentials.
	 *  
	 * @param url the target url
	 * @param credentialType the active credential type, possibly null
	 * @param httpSession the session in which the credential is cached
	 * @return a connection to the request url, with user impersonation
	 * details in place for a known credential type.
	 * 
	 */
	HttpURLConnection getConnection(String url, String credentialType, HttpSession httpSession) throws ServletException {
		try {

			// A null credential type gives the key "cps.resource.null", which is looked up by no
			// branch.
			String sessionKey = getSessionKey(credentialType);		
			HttpURLConnection connection = null;
			if ("LtpaToken".equals(credentialType)) {
				// Each credential is created once per HTTP session and reused from the session on
				// later requests.
				LtpaTokenCredential ltpaTokenCredential = (LtpaTokenCredential)httpSession.getAttribute(sessionKey);
				
				if (ltpaTokenCredential == null) {
					HashMap config = new HashMap();
					config.put("CREDENTIAL_SECRET_KEY", getSecret());
					config.put("LTPA_TOKEN_TYPE", "LtpaToken");
					ltpaTokenCredential = new LtpaTokenCredential();
					ltpaTokenCredential.init(config);
					httpSession.setAttribute(sessionKey, ltpaTokenCredential);
				}
				connection = ltpaTokenCredential.getAuthenticatedConnection(url);
			} else if ("SiteMinderToken".equals(credentialType)) {
				SiteMinderTokenCredential siteMinderTokenCredential = (SiteMinderTokenCredential)httpSession.getAttribute(sessionKey);
				
				if (siteMinderTokenCredential == null) {
					HashMap config = new HashMap();
					config.put("CREDENTIAL_SECRET_KEY", getSecret());
					siteMinderTokenCredential = new SiteMinderTokenCredential();
					siteMinderTokenCredential.init(config);
					httpSession.setAttribute(sessionKey, siteMinderTokenCredential);
				}
				connection = siteMinderTokenCredential.getAuthenticatedConnection(url);
			} else if ("WebSealToken".equals(credentialType)) {
				WebSealTokenCredential webSealTokenCredential = (WebSealTokenCredential)httpSession.getAttribute(sessionKey);
				
				if (webSealTokenCredential == null) {
					HashMap config = new HashMap();
					config.put("CREDENTIAL_SECRET_KEY", getSecret());
					webSealTokenCredential = new WebSealTokenCredential();
					webSealTokenCredential.init(config);
					httpSession.setAttribute(sessionKey, webSealTokenCredential);
				}
				connection = webSealTokenCredential.getAuthenticatedConnection(url);
			} 
			// Unknown or absent credential types, or a credential that returns no connection, fall
			// back to an unauthenticated connection.
			if (connection == null) {
				// plain connection when no known credential type is active
				URL targetUrl = new URL(url);
				connection = (HttpURLConnection)targetUrl.openConnection();
			}
			return connection;
		} catch (Throwable t) {
			// Any failure, including errors from credential setup, is reported as a
			// ServletException.
			throw new ServletException("Cannot create connection : " + t.getMessage(), t);
			
		}
	}
	
	private String getSessionKey(String credentialType) {
		return "cps.resource." + credentialType;
	}
    
    /**
     * Wraps the WebSphere run-as subject, looked up by reflection, in a credential secret.
     */
    private JaasSubjectCredentialSecret getSecret()
    {
		try {
			// Loaded by reflection so the class has no compile-time dependency on the WebSphere
			// security API.
			Class subjectClass = getClass().getClassLoader().loadClass("com.ibm.websphere.security.auth.WSSubject");
			Method method = subjectClass.getMethod("getRunAsSubject");
			Subject subject = (Subject)method.invoke(subjectClass);
			JaasSubjectCredentialSecret secret = new JaasSubjectCredentialSecret();
			secret.setSecret(subject);
			return secret;
		} catch (Exception e) {
			// On failure the credential is configured with a null secret.
			e.printStackTrace();
		}
		return null;
    }
}
