/*
 * Names and fixed values of the request parameters used to build and parse consumer URLs, added to
 * the shared constants it extends.
 */
package com.norbevia.cps.pagelet.consumer.impl;

public class Constants extends com.norbevia.cps.pagelet.common.utils.Constants
  {
    /**
     * These are parameter names. InteractionParamsHelper reads them from the interaction and
     * treats any name starting with "wsrp-" or "cps-" as reserved.
     */
    public static final String WSRP_URL_TYPE				= "wsrp-urlType";
	public static final String WSRP_MODE					= "wsrp-mode";
	public static final String WSRP_NAVIGATIONAL_STATE		= "wsrp-navigationalState";
	public static final String WSRP_INTERACTION_STATE		= "wsrp-interactionState";
	public static final String WSRP_WINDOW_STATE			= "wsrp-windowState";
	public static final String WSRP_SECURE_URL              = "wsrp-secureURL";
	public static final String WSRP_URL					    = "wsrp-url";
	public static final String WSRP_REWRITE_RESOURCE	    = "wsrp-requiresRewrite";
	public static final String WSRP_PORTLET_HANDLE		    = "wsrp-portletHandle";
	public static final String WSRP_USER_CONTEXT_KEY	    = "wsrp-userContextKey";
	public static final String WSRP_PORTLET_INSTANCE_KEY    = "wsrp-portletInstanceKey";
	public static final String WSRP_SESSION_ID				= "wsrp-sessionID";
	
	/**
	 * Values of wsrp-urlType. URLGeneratorImpl produces no query string at all unless a URL type
	 * is present.
	 */
	public static final String WSRP_URL_TYPE_RENDER		    = "render";
	public static final String WSRP_URL_TYPE_BLOCKING_ACTION	= "blockingAction";
	public static final String WSRP_URL_TYPE_RESOURCE		    = "resource";
	public static final String CPS_URL_SIGNATURE_PARAM		    = "cps-urltoken";

	/**
	 * Standard WSRP mode names; a cps-specific configuration mode follows below.
	 */
	public static final String WSRP_MODE_VIEW   = "wsrp:view";
	public static final String WSRP_MODE_PREVIEW= "wsrp:preview";
	public static final String WSRP_MODE_EDIT   = "wsrp:edit";
	public static final String WSRP_MODE_HELP   = "wsrp:help";

	/**
	 * Values carried in wsrp-windowState.
	 */
	public static final String WSRP_WINDOW_STATE_NORMAL		= "wsrp:normal";
	public static final String WSRP_WINDOW_STATE_MINIMIZED  = "wsrp:minimized";
	public static final String WSRP_WINDOW_STATE_MAXIMIZED  = "wsrp:maximized";
	public static final String WSRP_WINDOW_STATE_SOLO		= "wsrp:solo";

	public static final String CPS_MODE_CONFIG = "cps:config";

	public static final String CPS_PORTLET = "cps-portlet";
	public static final String CPS_ACTION  = "cps-action";

	public static final String CPS_PRODUCER_ID = "cps-producerId";
	public static final String CPS_NAMESPACE_PREFIX = "cps-namespacePrefix";

	public static final String CPS_PAGE  = "cps-page";
	public static final String CPS_STYLE = "cps-style";

	/**
	 * This cps-action content sets resetPortletContext in InteractionParamsHelper; any other
	 * content is ignored.
	 */
	public static final String CPS_ACTION_RESET = "reset";

	/**
	 * Each occurrence adds its content to InteractionParamsHelper.events, in request order.
	 */
	public static final String CPS_EVENT = "cps-event";
	
}
