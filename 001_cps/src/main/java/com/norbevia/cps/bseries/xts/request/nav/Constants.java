/*
 * Gathers the fixed names shared by navigation code. These are property names read from repository
 * objects, keys for values calculated on request context instances, navigation property and
 * request parameter names, action categories, URL fragments, window feature strings and icon
 * states. Several constants in different groups hold the same string; for example, CM_PROP_STATUS
 * and NAV_PROP_STATUS are both "status". Code comparing by value therefore cannot tell which group
 * a key came from.
 */
package com.norbevia.cps.bseries.xts.request.nav;

/**
 * Every field is a static final primitive or String initialised with a literal, so the compiler
 * copies the values into the classes that use them. After changing a value, those classes must be
 * recompiled or they keep the old one.
 */
public class Constants
{
    /**
     * Its value, "non_cm_obj", matches no other constant in this class.
     */
    public static final String NON_CM_OBJ = "non_cm_obj";

    // ---------------------------------------
    // Portal action values for content manager
    // ---------------------------------------
    public static final String CM_PORTAL_ACTION_EDIT = "edit";
    /**
     * "run" is also the value of URL_NORBEVIA_VIEWER_ACTION_RUN, so the two compare equal at
     * runtime.
     */
    public static final String CM_PORTAL_ACTION_RUN = "run";
    public static final String CM_PORTAL_ACTION_VIEW_OUTPUT = "viewOutput";
    public static final String CM_PORTAL_ACTION_VIEW_EVENTLIST = "viewEventList";


    // ---------------------------------------
    // Property names for content manager
    // ---------------------------------------
    public static final String CM_PROP_BASE = "base";
    /**
     * These names must match repository property names exactly, case included, such as "storeID",
     * "iconURI" and "userCapabilities"; any change in spelling or case refers to a different
     * property name.
     */
    public static final String CM_PROP_CREATION_TIME = "creationTime";
    public static final String CM_PROP_CREDENTIAL = "credential";
    public static final String CM_PROP_CUBE_CONTENT_NAME = "cubeContentName";
    public static final String CM_PROP_DEFAULT_DESCRIPTION = "defaultDescription";
    public static final String CM_PROP_DATA_TYPE = "dataType";
    public static final String CM_PROP_DEFAULT_NAME = "defaultName";
    public static final String CM_PROP_HIDDEN = "hidden";
    public static final String CM_PROP_DEFAULT_OUTPUT_FORMAT = "defaultOutputFormat";
    public static final String CM_PROP_DEFAULT_PORTAL_ACTION = "defaultPortalAction";
    public static final String CM_PROP_DEFAULT_SCREENTIP = "defaultScreenTip";
    public static final String CM_PROP_DISABLED = "disabled";
    public static final String CM_PROP_EXECUTION_FORMAT = "executionFormat";
    /**
     * The same "format" literal is what XTSRepositoryRequest.buildOutputURL reads from a queried
     * object to set the output format.
     */
    public static final String CM_PROP_FORMAT = "format";
    public static final String CM_PROP_GATEWAY = "gateway";
    public static final String CM_PROP_HAS_CHILDREN = "hasChildren";
    public static final String CM_PROP_HAS_PROMPTS = "hasPrompts";
    public static final String CM_PROP_ICON_URI = "iconURI";
    public static final String CM_PROP_MODIFICATION_TIME = "modificationTime";
    /**
     * asOfTime differs from NAV_PROP_AS_OF_DATE ("asOfDate"), just as modificationTime differs
     * from NAV_PROP_LAST_MODIFIED_DATE, so the two groups use separate keys for these values.
     */
    public static final String CM_PROP_ASOF_TIME = "asOfTime";
    public static final String CM_PROP_MOST_RECENT_EVENT_LIST = "mostRecentEventList";
    public static final String CM_PROP_NAME = "name";
    public static final String CM_PROP_OBJECT_CLASS = "objectClass";
    public static final String CM_PROP_OPTIONS = "options";
    public static final String CM_PROP_OWNER = "owner";
    public static final String CM_PROP_PARENT = "parent";
    public static final String CM_PROP_PERMISSIONS = "permissions";
    public static final String CM_PROP_PORTAL_PAGES = "portalPages";
    public static final String CM_PROP_POSITION = "position";
    public static final String CM_PROP_SEARCH_PATH = "searchPath";
    public static final String CM_PROP_STOREID = "storeID";
    public static final String CM_PROP_TARGET = "target";
    public static final String CM_PROP_URI = "uri";
    public static final String CM_PROP_USERCAPABILITIES = "userCapabilities";
    public static final String CM_PROP_USER_INTERFACES = "userInterfaces";
    public static final String CM_PROP_LAUNCHABLE_TYPE = "launchableType";
    public static final String CM_PROP_DOCUMENT_TYPE = "documentType";
    public static final String CM_PROP_BURST_KEY = "burstKey";
    /**
     * "locale" is also the value of NAV_PROP_LOCALE and RC_PROP_LOCALE.
     */
    public static final String CM_PROP_LOCALE = "locale";
    public static final String CM_PROP_EXECUTION_LOCALE = "executionLocale";
    public static final String CM_PROP_ANCESTORS = "ancestors";
    /**
     * These three timestamps carry exactly the strings of the NAV_PROP_ run history constants
     * further down.
     */
    public static final String CM_PROP_REQUESTED_EXECUTION_TIME = "requestedExecutionTime";
    public static final String CM_PROP_ACTUAL_EXECUTION_TIME = "actualExecutionTime";
    public static final String CM_PROP_ACTUAL_COMPLETION_TIME = "actualCompletionTime";
    public static final String CM_PROP_STATUS = "status";
    public static final String CM_PROP_OUTPUT = "output";
    public static final String CM_PROP_EVENTID = "eventID";
    public static final String CM_PROP_EXECUTION_PROMPT = "executionPrompt";
    public static final String CM_PROP_USER = "user";
    public static final String CM_PROP_USER_NAME = "userName";
    public static final String CM_PROP_METADATA = "metadata";
    public static final String CM_PROP_SHOWN = "shown";
    public static final String CM_PROP_METADATAMODELPACKAGE = "metadataModelPackage";
	/**
	 * Differs from CM_PROP_USERCAPABILITIES only by the "effective" prefix, so the two are
	 * distinct keys.
	 */
	public static final String CM_PROP_EFFECTIVEUSERCAPABILITIES = "effectiveUserCapabilities";

    // ---------------------------------------
    // Action window properties
    // ---------------------------------------
    public static final String NAV_ACTION_WINDOW_PROP = "menubar=no,toolbar=no,status=no,location=no,resizable=yes,width=700,height=500";
    /**
     * Both feature strings ask for a resizable 700 by 500 window as comma-separated name=value
     * pairs without spaces. This chromed variant sets menubar, toolbar, status and location to
     * yes, where NAV_ACTION_WINDOW_PROP sets them to no.
     */
    public static final String NAV_ACTION_WINDOW_CHROMED_PROP = "menubar=yes,toolbar=yes,status=yes,location=yes,resizable=yes,width=700,height=500";

    // ---------------------------------------
    // Internal calculated properties for request
    // context instances
    // ---------------------------------------
    public static final String NAV_CALC_PORTAL_ACTION = "calculatedPortalAction";
    /**
     * None of the calculated keys equals a CM_PROP_ value, so one map can hold both kinds without
     * one overwriting the other. Several of them, such as score_icon and icon_url, use lower case
     * with underscores.
     */
    public static final String NAV_CALC_TOOLTIP = "tooltip";
    public static final String NAV_CALC_OUTERCONTAINER = "outerContainer";
    public static final String NAV_CALC_REQUIRED_CAPABILITIES = "parsedRequiredCapabilities";
    public static final String NAV_CALC_USERCAPABILITIES = "calculatedUserCapabilties";
    public static final String NAV_CALC_SEARCH_SCORE = "score";
    public static final String NAV_CALC_SEARCH_SCORE_ICON = "score_icon";
    public static final String NAV_CALC_SEARCH_MATCH_DESC = "match_desc";
	public static final String NAV_CALC_SEARCH_URL_PARMS = "map_urlParms";

    public static final String NAV_CALC_ICON_URL = "icon_url";
	/**
	 * "full_name" and NAV_PROP_FULL_NAME's "fullName" are different strings, so each names its own
	 * key.
	 */
	public static final String NAV_CALC_FULL_NAME = "full_name";
	public static final String NAV_CALC_DEFAULT_ACTION = "default_action";
	public static final String NAV_CALC_ACTION_LIST = "action_list";

    // Body icon state values
	public static final String ICON_DISABLED = "state_disabled";
	/**
	 * Both icon state values begin with "state_", a prefix no other constant uses.
	 */
	public static final String ICON_SOURCE_DISABLED = "state_source_disabled";

    // ---------------------------------------
    // Property names for Navigation
    // ---------------------------------------
	public static final String NAV_PROP_INTERNALID = "internalId";
	/**
	 * Among the navigation property names, dataType, documentType, burstKey, locale, hasChildren,
	 * launchableType, permissions, searchPath, status and owner repeat the CM_PROP_ strings
	 * unchanged.
	 */
	public static final String NAV_PROP_ACTION = "action";
	public static final String NAV_PROP_ACTIONS_URL = "actionsURL";
	public static final String NAV_PROP_BASE_TYPE = "baseType";
	public static final String NAV_PROP_CREATE_DATE = "createDate";
	public static final String NAV_PROP_DEPLOYMENTID = "deploymentId";
	public static final String NAV_PROP_DESCRIPTION = "description";
	public static final String NAV_PROP_FULL_PATH = "fullPath";
	public static final String NAV_PROP_FORMAT_NAME = "formatName";

	public static final String NAV_PROP_DATA_TYPE = "dataType";
	public static final String NAV_PROP_DOCUMENT_TYPE = "documentType";
	public static final String NAV_PROP_BURST_KEY = "burstKey";
	public static final String NAV_PROP_LOCALE = "locale";

	public static final String NAV_PROP_FULL_NAME = "fullName";
	public static final String NAV_PROP_HAS_CHILDREN = "hasChildren";
	public static final String NAV_PROP_ICONS = "icons";
	public static final String NAV_PROP_LAST_MODIFIED_DATE = "lastModifiedDate";
	public static final String NAV_PROP_AS_OF_DATE = "asOfDate";
	public static final String NAV_PROP_LAUNCHABLE_TYPE = "launchableType";
	public static final String NAV_PROP_NEW_STATE = "newState";
	public static final String NAV_PROP_PARENTID = "parentId";
	public static final String NAV_PROP_PERMISSIONS = "permissions";
	public static final String NAV_PROP_READ_STATE = "readState";
	public static final String NAV_PROP_SCREEN_TIP = "screenTip";
	public static final String NAV_PROP_SEARCH_PATH = "searchPath";
	public static final String NAV_PROP_STATUS = "status";
	public static final String NAV_PROP_VIEWABLE = "viewable";
	public static final String NAV_PROP_SCOPE_INFO = "scopeInfo";
	public static final String NAV_PROP_SEARCHTYPES = "searchTypes";
    /**
     * These two are named as NAV_PROP_SEARCHTYPE_ members; their values, content and normal, match
     * no other constant here.
     */
    public static final String NAV_PROP_SEARCHTYPE_CONTENT = "content";
    public static final String NAV_PROP_SEARCHTYPE_NORMAL = "normal";

    public static final String NAV_PROP_CONTAINER_LINKS = "containerLinks";
    public static final String NAV_PROP_OWNER = "owner";

    // ---------------------------------------
    // Run History properties
    // ---------------------------------------
    public static final String NAV_PROP_REQUESTED_EXECUTION_TIME = "requestedExecutionTime";
    public static final String NAV_PROP_ACTUAL_EXECUTION_TIME = "actualExecutionTime";
    public static final String NAV_PROP_ACTUAL_COMPLETION_TIME = "actualCompletionTime";

    // ---------------------------------------
    // User info properties
    // ---------------------------------------
    public static final String NAV_PROP_USER_INFO = "userInfo";
    /**
     * credential and userName equal CM_PROP_CREDENTIAL and CM_PROP_USER_NAME.
     */
    public static final String NAV_PROP_CREDENTIAL = "credential";
    public static final String NAV_PROP_USER_NAME = "userName";

    // ---------------------------------------
    // PortalPages info properties
    // ---------------------------------------
    public static final String NAV_PROP_PORTAL_PAGES_INFO = "portalPagesInfo";
    /**
     * requiredCapabilities differs from NAV_CALC_REQUIRED_CAPABILITIES
     * ("parsedRequiredCapabilities"), so the two never share a key.
     */
    public static final String NAV_PROP_REQUIRED_CAPABILITIES = "requiredCapabilities";

    // ---------------------------------------
    // Request parameters names for Navigation
    // ---------------------------------------
	public static final String NAV_PARAM_WINDOW_STATE = "windowState";
    public static final String NAV_PARAM_BACK_URL = "backUrl";
	/**
	 * The colon-prefixed forms are separate names from backUrl and urlFlags; a lookup must include
	 * the colon to match them.
	 */
	public static final String NAV_PARAM_ACTION_BACK_URL = ":backUrl";
	public static final String NAV_PARAM_URL_FLAGS = "urlFlags";
	public static final String NAV_PARAM_ACTION_URL_FLAGS = ":urlFlags";
    public static final String NAV_PARAM_USE_DEFAULT_ICON = "useDefaultIcon";
    public static final String NAV_PARAM_DEFAULT_ACTION = "defaultAction";
	public static final String NAV_PARAM_PORTAL_AGENT = "portalAgent";

	/**
	 * gatewayURL is a different string from CM_PROP_GATEWAY ("gateway").
	 */
	public static final String NAV_PARAM_GATEWAY = "gatewayURL";
	public static final String NAV_PARAM_WEBCONTENT = "webContentURL";
	public static final String NAV_PARAM_BROWSER_AGENT = "browserAgent";
	public static final String NAV_PARAM_POST_URL = "postUrl";
    public static final String NAV_PARAM_OPEN = "open";
	public static final String NAV_PARAM_OPEN_ID = "openId";

    public final static String NAV_PARAM_URL_PARAMETERS = "urlParameters";

    public final static String NAV_PARAM_USE_ALL_FILTERS = "useAllFilters";

    /**
     * VISIBILITY_ALWAYS and VISIBILITY_DEFAULT below are the only int constants in this class;
     * every other member is a String.
     */
    public final static String NAV_PARAM_ACTIONS_VISIBILITY_LEVEL = "actionsVisibilityLevel";
    public final static String NAV_PARAM_LINKS_VISIBILITY_LEVEL = "linksVisibilityLevel";

    public final static String NAV_PARAM_CV_ID = "cvId";

    public final static String NAV_PARAM_VERBOSE = "verbose";

    public final static String NAV_PARAM_IMAGE_ROOT = "imageRoot";

    public final static String NAV_PARAM_MODE = "mode";

    // ---------------------------------------
    // Norbevia viewer actions
    // ---------------------------------------
    public final static String URL_NORBEVIA_VIEWER_ACTION_VIEW = "view";
    public final static String URL_NORBEVIA_VIEWER_ACTION_RUN = "run";

    // ---------------------------------------
    // Internal Navigation URLS
    // ---------------------------------------
    public final static String URL_BACKURL_REWRITE = "navrewritebackurl";
	/**
	 * Both variants extend the base name navrewritebackurl: this one adds a noprotect suffix and
	 * the next adds an absolute infix, so all three are distinct strings.
	 */
	public final static String URL_BACKURL_REWRITE_NOPROTECT = "navrewritebackurlnoprotect";

	public final static String URL_ABSOLUTE_BACKURL_REWRITE = "navrewriteabsolutebackurl";

    public final static String URL_REPORT_VIEWER_ACTION = "norbeviaViewer";
    /**
     * A relative path with no leading slash, unlike URL_DEFAULT_BACKURL, which starts from the
     * server root.
     */
    public final static String URL_DOWNLOAD_OUTPUT = "portal/download.xts";

    // Default url to use when backUrl is not provided
	public final static String URL_DEFAULT_BACKURL = "/cps4/portlets/common/close.html";

    // ---------------------------------------
    // Action categories for navigation
    // ---------------------------------------
	public final static String ACTION_DEFAULT = "default";
	/**
	 * The action categories are eight distinct lower-case strings, three of them joined by
	 * underscores; none equals a NAV_CALC_ key such as default_action.
	 */
	public final static String ACTION_PROPERTIES = "properties";
	public final static String ACTION_RUN_OPTIONS = "run_options";
	public final static String ACTION_RUN_ONCE = "run_once";
	public final static String ACTION_SCHEDULE = "schedule";
	public final static String ACTION_ACTIONS_URL = "actions_url";
	public final static String ACTION_OTHER = "other";
	public final static String ACTION_DOWNLOAD = "download";

	public static final int VISIBILITY_ALWAYS = 0;
	public static final int VISIBILITY_DEFAULT = 10;

    // ---------------------------------------
    // Prefix for navigation
    // Namespace for the xml elems
    // ---------------------------------------
    public static final String NAV_PREFIX = "nav";
    /**
     * Namespace URIs are compared character for character, so any change to this string, even to a
     * trailing slash, defines a different namespace; the nav prefix is only a label bound to it.
     */
    public static final String NAV_NAMESPACE = "http://developer.norbevia.com/schemas/cps/navigation/1/";

	public final static String RC_PROP_INTERNAL_DISPATCHER = "internalDispatcher";
	public final static String RC_PROP_CONTENT_MANAGER = "contentManager";
	public final static String RC_PROP_SOAP_CONNECTION_FACTORY = "soapConnectionFactory";

    public final static String RC_PROP_NAV_BUS_REQUEST = "navBusRequest";
    public final static String RC_PROP_LOCALE = "locale";

	/**
	 * Unlike the other RC_PROP_ keys, this value is a dotted name beginning with portal.
	 */
	public static final String RC_PROP_LAUNCH_BUSINESSINSIGHT_CHROMELESS = "portal.launchBusinessInsightChromeless";
}
