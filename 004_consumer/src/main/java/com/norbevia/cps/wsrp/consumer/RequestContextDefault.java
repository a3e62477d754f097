package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.HmacSHA;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.servlet.http.Cookie;

/**
 * Base implementation of RequestContext used to provide common services
 *
 */
public abstract class RequestContextDefault implements RequestContext {

	/*
	 * mode override: requests for m_from are replaced by m_to
	 */
	private String m_from, m_to;

	/**
	 * Used by getAuthCookie for error reporting, so it must be set before that method runs.
	 */
	protected ServiceLogger m_logger;
	
	/** The Object Handler used for this request */
	protected ObjectHandler m_objectHandler;
	
	/** The Cache Handler used for this request */
	protected CacheHandler m_cacheHandler;
	
	/** The CSS Class Substitution handler for this Request */
	protected CSSClassSubstitutionHandler m_cssClassSubstitutionHandler;
	
	/** The URL Rewrite Handler for this request */
	protected URLRewriteHandler m_urlRewriteHandler;
	
	/** The wsdl url, used as fallback to get the gateway host */
	protected String m_wsdlUrl;	

	/**
	 * Returns the host of the configured gateway URL, or of the wsdl url
	 * if the gateway URL has no host.
	 */
	public String getGatewayHostValue() {
		// The configured gateway URL is preferred; the wsdl url is consulted only when no host can
		// be taken from it.
		String gatewayValue = getObjectHandler().getConfigProperty(ObjectHandlerDefault.PROPERTY_GATEWAY_URL);
		String server = getHostFromUrl(gatewayValue);
		// Null here covers both a missing gateway property and a value with no "://", such as
		// "(none)".
		if(server==null){
			//try from the wsdlUrl
			server = getHostFromUrl(m_wsdlUrl);
		}
		
		return server;
	}
	
	/**
	 * Extracts the host name without the port number if it exists
	 * from the string. The string must be from an http url
	 * @param url
	 * @return host name
	 */
	public static String getHostFromUrl(String url){
		String host = null;
		if(url!=null){
		// Without "://" the result is null, so relative or schemeless values never yield a host.
		int start = url.indexOf("://");
		if (start!=-1){
			int end = url.indexOf("/", start+3);
			// The host ends at the first '/' after the scheme, or at the end of the string when
			// there is no path.
			if(end!=-1)
				host = url.substring(start+3, end);
			else
				host = url.substring(start+3);
			int index = host.indexOf(":");
			if(index!=-1){
				host = host.substring(0,index);
			}
		}
		}
		return host;
	}
	
	/**
	 * Overide the cps-overide-mode with a cps-mode to use.
	 */
	public void setOverideMode(String mode, String replaceToMode){		
		// Only one override is held; a second call replaces the first.
		m_from = mode;
		m_to = replaceToMode;
	}
	
	/**
	 * If the input parameter is equal to the from value, then return to value
	 */
	public String getOverideMode(String mode){
		// A null mode never matches, even when no override has been set and m_from is null.
		if(mode!=null && mode.equals(m_from))
			return m_to;
		return null;
	}
	
	/**
	 * @return the logger object used for this request
	 */
	public ServiceLogger getLogger() {
		return m_logger;
	}
	
	 public CSSClassSubstitutionHandler getCSSClassSubstitutionHandler()
	 {
		 return m_cssClassSubstitutionHandler;
	 }
	 
	 /**
	  * Create the authentication cookie using the authentication credentials passed. 
	  * if the secret is not set return just the user name as the value 
	  * @param userName User name to set in cookie value
	  * @param shareSecret Shared secret used to sign the cookie value with an HMAC. 
	  * @param cookieName Authorization cookie name
	  * @return Cookie
	  */
	 protected Cookie getAuthCookie(String userName, String shareSecret, String cookieName)
	 {
	    String authCookie = null;
	    // With no shared secret the cookie value is the bare user name, unsigned.
	    if((shareSecret == null) || (shareSecret.length() == 0))
	    {
	        authCookie = userName;
	    }
	    else 
	    {
		    // The signed text is "user millis", and the cookie value becomes "user millis hmac",
		    // for example "bob 1000 ab12".
		    String currentTime = String.valueOf(new Date().getTime());
		    StringBuffer hmac_text =  new StringBuffer(userName); 
		    hmac_text.append(" ");
		    hmac_text.append(currentTime);
		
		    try
		    {
		        String hmac = HmacSHA.create(hmac_text.toString(), shareSecret);
		        authCookie = new StringBuffer(hmac_text.toString()).append(" ").append(hmac).toString();
		    }
		    catch (InvalidKeyException e)
		    {
	            // If signing fails, authCookie stays null and the URL encoding below receives
	            // null.
	            m_logger.error("Exception while creating authentication Cookie", e);
		    }
		    catch (NoSuchAlgorithmException e)
		    {
	            m_logger.error("Exception while creating authentication Cookie", e);
		    }
	    }
	    try {
	        // The value is URL-encoded as UTF-8 so the spaces between user, time and hmac are
	        // carried in a form a cookie value can hold.
	        authCookie = EncodingUtils.urlEncode(authCookie, "UTF-8", false);
	    } catch (NullPointerException e) {
	        if (m_logger.isErrorEnabled()) {
	            m_logger.error("Error while encoding the authorization cookie", e);
	        }
	    } catch (UnsupportedEncodingException e) {
	        if (m_logger.isErrorEnabled()) {
	            m_logger.error("Error while encoding the authorization cookie", e);
	        }
	    }
	    
	 	return new Cookie(cookieName, authCookie);
	 }

}
