/*
 * Builds WSRP rewrite URL templates. Each public create method asks the URLGenerator for a base
 * URL of its kind and hands it, with a fixed set of flags, to createTemplate. createTemplate wraps
 * the URL's parameters between "wsrp_rewrite?" and "/wsrp_rewrite" and appends name=value pairs.
 * Most values are placeholders of the form {token}; the url type, the secure flag and the portlet
 * instance key are written as literal values. setURLGenerator must be called first, because until
 * then every create method and getNamespacePrefix return null.
 */
package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.pagelet.consumer.intf.URLGenerator;
import com.norbevia.cps.pagelet.consumer.intf.URLTemplateComposer;

public class URLTemplateComposerImpl implements URLTemplateComposer {
	
	private static final String BEGIN_WSRP_REWRITE = "wsrp_rewrite?";
	private static final String END_WSRP_REWRITE = "/wsrp_rewrite";
	private static final String NEXT_PARAM = "&";
	private static final String EQUALS = "=";
	private static final String REPLACE_START = "{";
	private static final String REPLACE_END = "}";
    
    private URLGenerator urlGenerator = null;
	private String portletInstanceKey;

	/**
	 * The key is written verbatim as the value of wsrp-portletInstanceKey, not as a placeholder,
	 * so one composer serves one portlet instance.
	 */
	URLTemplateComposerImpl( String portletInstanceKey ) {
		this.portletInstanceKey = portletInstanceKey;
	}
	
    public void setURLGenerator( URLGenerator URLGenerator )
    {
        urlGenerator = URLGenerator;
    }
    
    /**
     * Blocking-action templates carry mode, navigational state, interaction state and window state
     * placeholders, but no secure flag, wsrp-url or wsrp-requiresRewrite.
     */
    public String createBlockingActionTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {

		String template = null;
		if ( urlGenerator != null ) { 
	    	template = createTemplate( urlGenerator.getBlockingActionURL( null ), "blockingAction", 
	    					      true, true, true, true, false, false, false, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
		}
    	return template;
    }
    /**
     * Same base URL and pairs as the plain blocking-action template, plus the literal pair
     * wsrp-secureURL=true.
     */
    public String createSecureBlockingActionTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {

		String template = null;
		if ( urlGenerator != null ) {
			template = createTemplate(urlGenerator.getBlockingActionURL( null ), "blockingAction", true, true, true, true, true, false, false, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID) ;
		}
    	return template;
    }
    /**
     * Render templates differ from blocking-action ones only by leaving out wsrp-interactionState.
     */
    public String createRenderTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {
    	
 		String template = null;
 		if ( urlGenerator != null ) { 
	    	template = createTemplate( urlGenerator.getRenderURL( null ), "render",  
	    					     true, true, false, true, false, false, false, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
 		}
    	return template;
    }
    
    public String createSecureRenderTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {
    	
		String template = null;
		if ( urlGenerator != null) { 
	    	template = createTemplate( urlGenerator.getRenderURL( null ), "render", 
	    							   true, true, false, true, true, false, false, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
		}
    	return template;
    }
    /**
     * Resource templates carry no mode or state pairs, only the url type, wsrp-requiresRewrite and
     * wsrp-url placeholders plus the caller's optional keys.
     */
    public String createResourceTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {
		String template = null;
		if ( urlGenerator != null) {  
	    	template = createTemplate( urlGenerator.getResourceURL( null ), "resource",
	    					     false, false, false, false, false, true, true, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
		}
    	return template;
    }

    public String createSecureResourceTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {
		String template = null;
		if ( urlGenerator != null ) {  
	    	template = createTemplate( urlGenerator.getResourceURL( null ), "resource",
	    							   false, false, false, false, true, true, true, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
		}
    	return template;
    }
    
    /**
     * Passing a null url type makes wsrp-urlType a {wsrp-urlType} placeholder. Every state pair,
     * wsrp-requiresRewrite and wsrp-url are included, on top of the render base URL.
     */
    public String createDefaultTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {
 		String template = null;
 		if ( urlGenerator != null ) { 
	    	template = createTemplate( urlGenerator.getRenderURL( null ), null,  
	    							   true, true, true, true, false, true, true, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
 		}
    	return template;
    }
    
    public String createSecureDefaultTemplate(boolean includePortletHandle, boolean includeUserContextKey, boolean includePortletInstanceKey, boolean includeSessionID) {
 		String template = null;
 		if ( urlGenerator != null ) {
	    	template = createTemplate( urlGenerator.getRenderURL( null ), null,  
	    							   true, true, true, true, true, true, true, includePortletHandle, includeUserContextKey, includePortletInstanceKey, includeSessionID );
 		}
    	return template;
    }
    
    /**
     * Delegates to the generator, and returns null while no generator is set.
     */
    public String getNamespacePrefix() {
    	if ( urlGenerator !=  null ) {
    		return urlGenerator.getNamespacedToken();
    	}
 		return null;
    }
    
    /**
     * The seven flags after urlType fix the optional pairs in this order: mode, navigational
     * state, interaction state, window state, secure URL, wsrp-url, requiresRewrite. The last four
     * come from the caller. The pairs are emitted in a different order from the parameters:
     * requiresRewrite, then the caller's keys, then wsrp-url last. Example: base "a=1" for render
     * with only the session ID requested gives
     * "wsrp_rewrite?a=1&wsrp-urlType=render&wsrp-mode={wsrp-mode}&wsrp-navigationalState={wsrp-navigationalState}&wsrp-windowState={wsrp-windowState}&wsrp-sessionID={wsrp-sessionID}/wsrp_rewrite".
     */
    private String createTemplate( String parameters, String urlType,
								   boolean needsPortletMode, boolean needsNavState, boolean needsInteractionState, boolean needsWinState, 
						   		   boolean needsSecURL, boolean needsURL, boolean needsRewriteResource,
						   		   boolean needsPortletHandle, boolean needsUserContextKey, boolean needsPortletInstanceKey, boolean needsSessionID ) {

    	boolean firstParam = true;
    	StringBuffer template = new StringBuffer(BEGIN_WSRP_REWRITE);
    	String remainder = null;

    	// Any fragment part of the parameters is kept aside and appended
    	// after the end of the rewrite template.
    	int refIndex;
   		// With null or empty parameters firstParam stays true, so the first pair follows "?" with
   		// no leading "&". Example: "p=1#top" puts "p=1" inside the template and "#top" after
   		// "/wsrp_rewrite".
   		if ( parameters != null && 
   			 parameters.length() > 0 ) {
   			refIndex = parameters.indexOf('#');
   			if ( refIndex >= 0 ) {
   				template.append(parameters.substring(0,refIndex));
   				remainder = parameters.substring(refIndex);
   			} else {
   				template.append(parameters);
   			}
   			firstParam = false;
   		}
   		
   		// A known url type is a literal value; otherwise the consumer fills it in through the
   		// placeholder.
   		if ( urlType != null ) {
   			firstParam = URLTemplateComposerImpl.insertPairValue(template, "wsrp-urlType", urlType, firstParam);
   		} else {
   			firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-urlType", firstParam);
   		}
    	
    	if ( needsPortletMode ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-mode", firstParam);
    	}
    	if ( needsNavState ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-navigationalState", firstParam);
    	}
    	if ( needsInteractionState ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-interactionState", firstParam);
    	}
    	if ( needsWinState) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-windowState", firstParam);
    	}
    	
    	// The secure flag is the only pair besides the url type and instance key with a literal
    	// value.
    	if ( needsSecURL ) {
    		firstParam = URLTemplateComposerImpl.insertPairValue(template, "wsrp-secureURL", "true", firstParam);
    	}
    	
    	if ( needsRewriteResource ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-requiresRewrite", firstParam);
    	}
    	
    	if ( needsPortletHandle ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-portletHandle", firstParam);
    	}
    	if ( needsUserContextKey ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-userContextKey", firstParam);
    	}
       	if ( needsPortletInstanceKey ) {
    		firstParam = URLTemplateComposerImpl.insertPairValue(template, "wsrp-portletInstanceKey", portletInstanceKey, firstParam);
    	}
    	if ( needsSessionID ) {
    		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-sessionID", firstParam);
    	}
    	
    	// wsrp-url is appended last among the pairs, after any session ID.
    	if ( needsURL ) {
     		firstParam = URLTemplateComposerImpl.insertPair(template, "wsrp-url", firstParam);
    	}
    	
    	// The end marker must come before the saved fragment so the fragment stays outside the
    	// rewrite block.
    	template.append(END_WSRP_REWRITE);

    	if ( remainder != null ) {
    		template.append(remainder);
    	}
    	
    	return template.toString();
    }
    
	/**
	 * Always returns false, so each caller can pass the result on as the next firstParam and every
	 * later pair gets an "&" separator. The value is appended without any encoding.
	 */
	private static boolean insertPairValue(StringBuffer template, String token, String value, boolean firstParam) {
		if ( !firstParam ) {
			template.append(NEXT_PARAM);
		}
		template.append(token).
		         append(EQUALS).
		         append(value);
		return false;
	}
	
	/**
	 * Example: token "wsrp-mode" yields "wsrp-mode={wsrp-mode}".
	 */
	private static boolean insertPair(StringBuffer template, String token, boolean firstParam) {
		return URLTemplateComposerImpl.insertPairValue(template, token, REPLACE_START + token + REPLACE_END, firstParam);
 	}

}
