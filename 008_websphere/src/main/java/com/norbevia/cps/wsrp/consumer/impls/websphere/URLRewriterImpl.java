package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.wsrp.consumer.RequestHelper;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * WebSphere specific implementation of the URL rewriting utility.
 * 
 * <p>Generates portal specific URLs, and resource URLs that point to the resource servlet. 
 * 
 */
public class URLRewriterImpl implements URLRewriteHandler
{
	/** The action that we call if a blocking interaction is required */
	public static final String PORTLET_ACTION_BLOCKINGINTERACTION = "performBlockingInteraction";
	
	/* private instance of the portlet response */
	private PortletResponse response = null;

	/* private instance of the portlet request */    
	private PortletRequest request = null;   
	
	/** portal version from the request; parameter values are only decoded when it is not 0 */
	private int portalVersion;
	
    /** value of cookie key parameter **/
    private String cookieKey = null;

	/**
	 * key used to identify the host in http session scope
	 */
    private String gatewayHostKey = null;
	
	/** active credential type **/
	private String credentialType; 
	
	private URLRewriterImpl() {
	}
    
	/**
	 * Creates a new instance of a URL writer object 
	 */
	public URLRewriterImpl(PortletRequest request, PortletResponse response, String gatewayHostKey) {
		this.request = request;
		this.response = response;
		
        // The cookie key comes from the configured WSDL location, so every resource URL for that
        // producer carries the same key.
        this.cookieKey = RequestHelper.createCookieKey(request.getPortletSettings().getApplicationSettings().getAttribute("IBM Norbevia WSRP WSDL Location"));
        // Throws if the request has no "PortalVersion" attribute; the value decides whether
        // parameter values get decoded.
        portalVersion = ((Integer)request.getAttribute("PortalVersion")).intValue();
        credentialType =  request.getPortletSettings().getApplicationSettings().getAttribute("Active Credential Type");
        this.gatewayHostKey = gatewayHostKey;
	}
	
	/** {@inheritDoc} */
	public void generateURL(Map urlParams, Writer result, String rewriteFlags) throws URLRewriteException
	{		
		PortletURI portletURI = null;			
		
        String urlType = (String)urlParams.get("wsrp-urlType");    
		
		if ("resource".equals(urlType)) {
			// processing a resource url
			writeResourceUrl(urlParams, result);
		} else {
			if (urlParams.size() == 0) {
	            portletURI = response.createReturnURI();		
	        } else if (request.getMode() != Portlet.Mode.VIEW && (urlParams.get("wsrp-mode") == null || decodeParamValue((String) urlParams.get("wsrp-mode")).equals("wsrp:view"))) {
	        	portletURI = response.createReturnURI();
	        } else {
	            String windowState = (String)urlParams.get("wsrp-windowState");
	            
	            if ((windowState != null) && (windowState.length() > 0))
	            	portletURI = response.createURI(getWSWindowState(decodeParamValue(windowState)));
	            else
	            	portletURI = response.createURI();
	        }
	        // blocking action urls carry the blocking interaction action
	        if (urlType != null && urlType.equals("blockingAction"))
	            portletURI.addAction(PORTLET_ACTION_BLOCKINGINTERACTION); 
	
	        Map.Entry pair = null;
	        Iterator it = urlParams.entrySet().iterator(); 
	        while (it.hasNext())
	        {
	            pair = (Map.Entry)it.next();        
	            String value = decodeParamValue((String)pair.getValue());
	            portletURI.addParameter((String)pair.getKey(), value);
	        }    
	     
			try
	        {
	        	result.write(portletURI.toString());
	        }
	        catch(IOException ioe)
	        {
	        	throw new URLRewriteException("cps.consumer.rewritefailed", ioe);
	        }        	
		}
	}
	
    /**
     * Decodes a percent-encoded value unless the portal version is 0.
     * @param value The string to decode.
     * @return The decoded value string.
     * @throws URLRewriteException
     */
    private String decodeParamValue(String value) throws URLRewriteException
    {
        try
        {
            // Only values containing '%' are decoded, and never when the portal version is 0.
            if (portalVersion != 0 && value != null && value.indexOf('%') > -1)
                return EncodingUtils.urlDecode(value, "UTF-8");
        } catch (UnsupportedEncodingException ioe) {
        	throw new URLRewriteException("cps.consumer.rewritefailed", ioe);        
        }
        return value;      
    }

	/**
	 * 
	 * writes out a WSRP resource URL
	 * 
	 * all resource urls are routed through the resource servlet.
	 * 
	 */
	private void writeResourceUrl(Map urlParams, Writer result) throws URLRewriteException {		
		try {
			result.write(request.getScheme());
			result.write("://");
			result.write(request.getServerName());			
			result.write(":");
			result.write(String.valueOf(request.getServerPort()));
			result.write(request.getContextPath());
			// Resource URLs point at the resource servlet on this server and context; the cps.*
			// parameters written here are the ones it reads.
			result.write("/resource");
			result.write("?");
			String targetUrl = decodeParamValue((String)urlParams.get("wsrp-url"));					
			// With no wsrp-url the target parameter is left out, and the servlet answers with 400.
			if (targetUrl != null) {
				result.write(ResourceServlet.TARGET_PARAMETER);
				result.write("=");
				result.write(EncodingUtils.urlEncode(targetUrl, "UTF-8", false));
				result.write("&");
			}
			result.write(ResourceServlet.COOKIE_KEY_PARAMETER);
			result.write("=");
			result.write(EncodingUtils.urlEncode(cookieKey, "UTF-8", false));
			result.write("&");
			result.write(ResourceServlet.GATEWAY_HOST_KEY);
			result.write("=");
			result.write(EncodingUtils.urlEncode(gatewayHostKey, "UTF-8", false));
			if (credentialType != null) {
				result.write("&");
				result.write(ResourceServlet.ACTIVE_CREDENTIAL_TYPE_PARAMETER);
				result.write("=");
				result.write(EncodingUtils.urlEncode(credentialType, "UTF-8", false));			
			}
		} catch (IOException ioe)
		{        		
			throw new URLRewriteException("cps.consumer.rewritefailed", ioe);
		}	
	}
	
	/** {@inheritDoc} */
	public void generateUniquePortletId(Writer result) throws URLRewriteException
	{
		try {
			// The ID is based on this object's hash code; '-' becomes '_', so -123 gives "p_123".
			result.write("p" + Integer.toString(this.hashCode()).replace("-", "_"));
		} catch (IOException ioe) {
			throw new URLRewriteException("cps.consumer.rewritefailed", ioe);
		}
	}
	
	/**
	 * getWSWindowState converts String WSRP window states to WS Specific values.
	 * 
	 * <p>"wsrp:solo" maps to the "Solo" window state if the portal knows it, otherwise to DETACHED.
	 * 
	 * @param wsrpWindowState the WSRP window state
	 * @return ws specific window state
	 * @throws URLRewriteException for unknown window state strings
	 */
	PortletWindow.State getWSWindowState(String wsrpWindowState)
		throws URLRewriteException
	{
		PortletWindow.State state = null;
		if (wsrpWindowState.equals("wsrp:normal"))
			state = PortletWindow.State.NORMAL;
		else if (wsrpWindowState.equals("wsrp:maximized"))
			state = PortletWindow.State.MAXIMIZED;
		else if (wsrpWindowState.equals("wsrp:minimized"))
			state = PortletWindow.State.MINIMIZED;
		else if (wsrpWindowState.equals("wsrp:solo"))
		{	
			// Portals that do not know "Solo" get DETACHED instead.
			state = PortletWindow.State.forIdentifier("Solo");
			if (state == null)
				state = PortletWindow.State.DETACHED;  
		}
		else
		{
            String [] args = {wsrpWindowState};
            throw new URLRewriteException("cps.ws.invalidwindowstate", args);
		}
		return state;
	}
}
