package com.norbevia.cps.wsrp.consumer;

public class Constants
{
	/**
	 * CAM namespace header
	 */
	public static final String CAM_NAMESPACE_HEADER = "CAM-Namespace";
	
	//
	// WSRP logical URL query string parameter names
	//
	
	/** The wsrp-mode URL query string parameter name. */
	public static final String WSRP_PARAM_MODE = "wsrp-mode";
	
	/** The wsrp-windowState URL query string parameter name. */
	public static final String WSRP_PARAM_WINDOWSTATE = "wsrp-windowState";
	
	/** The wsrp-urlType URL query string parameter name. */
	public static final String WSRP_PARAM_URLTYPE = "wsrp-urlType";

	/** The wsrp-url URL query string parameter name. */
	public static final String WSRP_PARAM_URL = "wsrp-url";
	
	/** The wsrp-requiresRewrite URL query string parameter name. */
	public static final String WSRP_PARAM_REQUIRESREWRITE = "wsrp-requiresRewrite";

	/** The wsrp-interactionState URL query string parameter name. */
	public static final String WSRP_PARAM_INTERACTIONSTATE = "wsrp-interactionState";
	
	/** The wsrp-navigationalState URL query string parameter name. */
	public static final String WSRP_PARAM_NAVIGATIONALSTATE = "wsrp-navigationalState";
	
	//
	// WSRP urlType values
	//
	
	/** The "render" urlType value. */
	public static final String WSRP_URLTYPE_RENDER = "render";
	
	/** The "blockingAction" urlType value. */
	public static final String WSRP_URLTYPE_BLOCKINGACTION = "blockingAction";
	
	/** The "resource" urlType value. */
	public static final String WSRP_URLTYPE_RESOURCE = "resource";
	
	//
	// WSRP mode values
	//
	
	/** The "view" mode value. */
	public static final String WSRP_MODE_VIEW = "wsrp:view";
	
	/** The "preview" mode value. */
	public static final String WSRP_MODE_PREVIEW = "wsrp:preview";
	
	/** The "edit" mode value. */
	public static final String WSRP_MODE_EDIT = "wsrp:edit";
	
	/** The "help" mode value. */
	public static final String WSRP_MODE_HELP = "wsrp:help";

	/** The "cps:config" mode value. */
	public static final String WSRP_MODE_CPS_CONFIG = "cps:config";
	
	//
	// WSRP windowState values.
	//
	
	/** The "solo" windowState value. */
	public static final String WSRP_WINDOWSTATE_SOLO = "wsrp:solo";
	
	/** The "normal" windowState value. */
	public static final String WSRP_WINDOWSTATE_NORMAL = "wsrp:normal";

	/** The "minimized" windowState value. */
	public static final String WSRP_WINDOWSTATE_MINIMIZED = "wsrp:minimized";

	/** The "maximized" windowState value. */
	public static final String WSRP_WINDOWSTATE_MAXIMIZED = "wsrp:maximized";	
}
