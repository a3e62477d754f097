package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.request.nav.NavSystem;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.stax.NavRequest;
import com.norbevia.xts.configuration.XTSConfigManager;
import com.norbevia.xts.configuration.XTSConfigurationException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Navigation UrlHelper
 * This class is responsible for creating URLs for different use cases.
 */
public class UrlHelper {
    
    /**
     * Create a redirect URL using the specified context.
     * @param context    Client request context containing information about the user
     * @return the redirect URL to the portal, ending with an empty m_redirect parameter
     */
    public static String getRedirectURL(RequestContext context) {
        StringBuffer baseQuery = new StringBuffer();

        // Setup the portal url
        baseQuery.append("b_action=xts.run&m=portal/main.xts");

        // Append the passport if it should be appended
        String propagatePassport = null;
        try {
            propagatePassport = XTSConfigManager.getInstance().getProperty("CPSPropagatePassport");
        }
        catch(XTSConfigurationException xce) {
            // property unavailable, fall back to propagating the passport
        }
        // Only the exact strings "0" and "false" turn propagation off. A missing property or a
        // configuration error leaves it on, and other spellings such as "FALSE" also leave it on.
        if(propagatePassport == null || (!propagatePassport.equals("0") && !propagatePassport.equals("false"))) {
            baseQuery.append("&m_passportID=");
            baseQuery.append(NavUtils.urlEncode(context.getHeader().getPassportCookie()));
            // Insert a "retry" param to the redirect.
            baseQuery.append("&m_retryPassportID=true");
        }

        // Append the ticket if it should be appended
        String propagateTicket = null;
        try {
            propagateTicket = XTSConfigManager.getInstance().getProperty("CPSPropagateTicket");
        }
        catch(XTSConfigurationException xce) {
            // property unavailable, fall back to propagating the ticket
        }
        if(propagateTicket == null || (!propagateTicket.equals("0") && !propagateTicket.equals("false"))) {
            String ticket = context.getHeader().getTicket();
            // A null or empty ticket adds no m_asTicket parameter at all.
            if (null != ticket && ticket.length() > 0) {
                baseQuery.append("&m_asTicket=");
                baseQuery.append(NavUtils.urlEncode(ticket));
            }
        }

        // Append the locales
        baseQuery.append("&m_productLocale=");
        // Unlike the passport and ticket, the locales are appended without urlEncode.
        baseQuery.append(context.getHeader().getProductLocaleAsString());
        baseQuery.append("&m_contentLocale=");
        baseQuery.append(context.getHeader().getContentLocaleAsString());
        
        // create the redirect url to the portal
        StringBuffer redirectUrl = new StringBuffer();
        redirectUrl.append(context.getGatewayURL());
        redirectUrl.append("?");
        // m_redirect is last and left empty, so whatever the caller concatenates becomes its
        // value.
        redirectUrl.append(baseQuery.toString() + "&m_redirect=");
        return redirectUrl.toString();
    }

    /**
     * Builds the launch.xts URL that opens the given object in a studio tool
     * and returns it as a UrlBuilder.
     */
    public static UrlBuilder getStudioLaunchUrl(String tool, String gateway, GenericCMObject object, RequestContext context,
                                                String navAction, boolean standalone, boolean useStoreIds,
                                                boolean useRelativeIds, boolean useUiID, boolean isPost, String uiProfile)  {

        UrlBuilder buffer = new UrlBuilder (context);
        buffer.setGateway(context.getGatewayURL());

        buffer.addParam("b_action", "xts.run", 2);
        buffer.addParam("m", "portal/launch.xts", 2);

        if (gateway!=null){
            // ui.gateway and ui.object use mode 0 for POST and mode 5 or 4 otherwise. The fixed
            // parameters always use mode 2.
            buffer.addParam("ui.gateway", gateway, isPost ? 0 : 5 );
        }
        buffer.addParam("ui.tool", tool, 2);

        // If there is a uiID then pass that
        if (useUiID) {
            // useUiID takes precedence over useStoreIds and useRelativeIds. In that case only
            // ui.id is sent, with an empty value if there is no storeID, and no ui.object.
            buffer.addParam("ui.id", object.getParameter("storeID", ""), 0);
        } else {
            String searchPath = null;
            if (useStoreIds) {
                searchPath = NavHelper.getPath(object);
            } else if (useRelativeIds) {
                searchPath = NavHelper.getRelativePath(object);
            } else {
                // Use the searchpath if it is provided, otherwise use the object class.
                searchPath = object.getParameter("searchPath", object.getParameter("objectClass", ""));
            }

            buffer.addParam("ui.object", searchPath, isPost ? 0 : 4);
        }


        // determine the action to use
        String objectClass = object.getParameter("objectClass", "");
        List userInterfaces = object.getArrayParameter("userInterfaces");
        if(objectClass.startsWith("powerPlay8Report")) {
            String defaultAction = null;
            // navAction must not be null. The portal's default action is only consulted when
            // navAction is exactly "default", and calculatedPortalAction is preferred over
            // defaultPortalAction.
            if(navAction.equals("default")) {
                defaultAction = object.getParameter("calculatedPortalAction", null);
                if(defaultAction == null) {
                    defaultAction = object.getParameter("defaultPortalAction", null);
                }
            }

            // startsWith accepts any run variant, for example "run_options".
            if(navAction.startsWith("run") || (defaultAction != null && defaultAction.startsWith("run"))) {
                // run the report
                buffer.addParam("ui.action", "run", 2);
                buffer.addParam("ui.crnfrm", "PDF", 2);
                String ppReportPrompt = NavHelper.getOption("prompt", "", object);
                if(ppReportPrompt != null && ppReportPrompt.length() > 0) {
                    buffer.addParam("ui.crnp", ppReportPrompt, 0);
                }
            } else {
                // edit the report
                buffer.addParam("ui.action", "edit", 2);
                buffer.addParam("ui.crnfrm", "HTML", 2);
                // See if there is any need to set the PowerPlay crngnd parameter
                String data = NavHelper.getOption("data", "", object);
                // Only the exact value previewWithNoData gives true. Every other value, including
                // empty, sends false, so ui.crngnd is always present on edit.
                if ("previewWithNoData".equals(data)) {
                    buffer.addParam("ui.crngnd", "true", 2);
                } else {
                    buffer.addParam("ui.crngnd", "false", 2);
                }
            }
        } else if (objectClass.equals("package") && userInterfaces.contains("planningContributor")) {
            buffer.addParam("ui.action", "new", 2);
        } else {
            buffer.addParam("ui.action", "edit", 2);
        }

        // if there is a ui.profile pass that on
        if( null != uiProfile )
        	buffer.addParam("ui.profile", uiProfile, 2);

        // Add custom parameters
        addCustomParams(tool, context, buffer);

        // Append the backURL param for this action
        if (!standalone) {
            // protect is the opposite of isPost. The PowerPlay flag only changes which rewrite
            // placeholder is used.
            appendBackUrlForLaunch(context, buffer, navAction, !isPost, null, objectClass.startsWith("powerPlay8Report"));
        }

        //if url parms, add  them
        addURLParams(buffer, object);

        return buffer;
    }    

    /**
     * This method is responsible for switching between getNorbeviaViewerLaunchUrl and getInteractiveReportUrl.
     * Returns the UrlBuilder produced by the chosen method.
     */
    public static UrlBuilder getLaunchActionUrl(String action, String gateway, GenericCMObject object, RequestContext context,
                                                String navAction)  {

        // determine which url should be used
        String className = object.getParameter("objectClass", "");

        boolean isInteractiveReport = false;

        // interactiveReport is matched ignoring case, while reportView must match exactly. A
        // reportView counts only when its base child has type cm:interactiveReport.
        if ("interactiveReport".equalsIgnoreCase(className)) {
            isInteractiveReport = true;

        } else if ("reportView".equals(className)) {
            GenericCMObject base = object.getChildObject("base");
            if (base != null) {
                isInteractiveReport = "cm:interactiveReport".equals(base.getType());
            }
        }

        if (isInteractiveReport) {
            return getInteractiveReportUrl(action, gateway, object, context, navAction);

        } else {
            return getNorbeviaViewerLaunchUrl(action, gateway, object, context, navAction);
        }
    }


    /**
     * This method does the work for view executions for interactiveReport.
     * This does not do anything for edit or run, they route through norbeviaViewer.
     */
    public static UrlBuilder getInteractiveReportUrl(String action, String gateway, GenericCMObject object, RequestContext context,
            String navAction)  {

        // determine if this will open in a new window
        if (interactiveReportNewWindow(action)) {

            // generate pathinfo only url here
            PathInfoUrlBuilder builder = new PathInfoUrlBuilder(context);

            String storeID = object.getParameter("storeID", "");
            builder.setGateway(context.getGatewayURL());
            builder.setExternal();

            StringBuffer pathInfo = new StringBuffer();
            // With storeID X the path info is
            // /repository/sid/cm/rid/X/oid/default/content/mht/content. An absent storeID leaves
            // "rid//oid".
            pathInfo.append("/repository/sid/cm/rid/");
            pathInfo.append(storeID);
            pathInfo.append("/oid/default/content/mht/content");
            builder.setPathInfo(pathInfo.toString());

            return builder;

        } else {
            return getNorbeviaViewerLaunchUrl(action, gateway, object, context, navAction);
        }
    }

    /**
     * Determine if this flow requires pop up window.
     * When admins set the "browser windows" to expand all mhts
     * this will be used to determine if we need to pop up window instead of running it inline.
     *
     * Only specifying this for view now.
     */
    private static boolean interactiveReportNewWindow(String action) {

        // only view opens in a new window
        return "view".equals(action) && NavSystem.getInstance().isExpandMHT();
    }

    /**
     * This method populates a UrlBuilder with the "norbeviaViewer" URL to launch the report executions.
     */
    public static UrlBuilder getNorbeviaViewerLaunchUrl(String action, String gateway, GenericCMObject object, RequestContext context,
                                                String navAction)  {

        UrlBuilder buffer = new UrlBuilder (context);

        String className = object.getParameter("objectClass", "");
        String searchPath = null;
        boolean isAgent = false;
        if ("agentDefinition".equals(className) || "agentDefinitionView".equals(className)) {

            isAgent = true;
            // for agent definition view, pass the reportPath (mostRecentEventList)
            GenericCMObject output = object.getChildObject("mostRecentEventList");
            // Without a mostRecentEventList child, searchPath stays null, and that is what
            // ui.object receives.
            if (output != null) {
                searchPath = NavHelper.getPath(output);
            }
        } else {
            // for any other output types just pass the object path like usual
            searchPath = NavHelper.getPath(object);
        }

        buffer.setGateway(context.getGatewayURL());
        buffer.addParam("b_action","norbeviaViewer", 2);
        boolean useReportLocaleInRVUI = NavSystem.getInstance().isUseReportLocaleInRVUI();
        String defaultBackUrl = null;
        if ("view".equals(action)) {
            buffer.addParam("ui.action", "view", 2);

            // Agents skip the defaultOutput wrapping and never get ui.format.
            if (!isAgent) {
                String outputFormat = NavHelper.getOutputFormat(object, context);
                boolean isSupportedFormat = NavSystem.getInstance().isOutputFormatSupported(outputFormat);
                if(NavHelper.isReportType(className) || NavHelper.isActiveReportType(className)) {
                    // Need to convert reportView, Report etc to ReportVersion.
                    searchPath = "defaultOutput(" + searchPath;
                    if (outputFormat != null && !isSupportedFormat){
                        String outputFormats = "";
                        searchPath += ",'','','";
                        outputFormats = outputFormats + NavSystem.getInstance().getViewerOutputFormatsList();
                        searchPath += outputFormats + "'";
                    }
                    searchPath += ")";

                }
                // Now if the output format is supported by the viewer then add it to the URL.
                if (outputFormat != null) {
                    // A null format adds no ui.format. An unsupported format sends it empty.
                    if (isSupportedFormat) {
                        buffer.addParam("ui.format", outputFormat, 0);
                    } else {
                        // In viewer if ui.format= "" , ui.format is default output.
                        buffer.addParam("ui.format", "", 2);
                    } // if outputformat supported
                } // if outputformat != null
            }
            buffer.addParam("ui.object", searchPath, 4);

            // Name
            String documentName = null;
            // documentName is read from the request only for output and documentContent.
            // Otherwise, or when it is absent, defaultName is used.
            if ("output".equals(className) || "documentContent".equals(className)) {
                // in case of ReportOutput
                documentName = context.getRequest().getParam("documentName");
            }
            String name = (null != documentName) ? documentName : object.getParameter("defaultName", "");
            buffer.addParam("ui.name", name, 3);
            // view report in report locale i.e. content locale
            if (useReportLocaleInRVUI) {
                buffer.addParam("lang", context.getHeader().getContentLocaleAsString(), 0);
            }
        }
        else { // action is "run"
            buffer.addParam("ui.action", "run", 2);

            buffer.addParam("ui.object", searchPath, 4);

            String name = object.getParameter("defaultName", "");
            buffer.addParam("ui.name", name, 3);

            String executionFormat = object.getParameter("executionFormat", "");
            // The execution format is replaced when the user lacks the capability to view it; see
            // adjustOutputFormat.
            executionFormat = UrlHelper.adjustOutputFormat( executionFormat, context );
            buffer.addParam("run.outputFormat", executionFormat, 3);

            String executionPrompt = object.getParameter("executionPrompt", "");
            buffer.addParam("run.prompt", executionPrompt, 3);

            if (useReportLocaleInRVUI) {
                // first try executionLocale
                // if executionLocale empty use the content locale from Header
                String lang = object.getParameter("executionLocale", null);
                // Both a missing and an empty executionLocale fall back to the header's content
                // locale.
                if (lang == null || lang.length() == 0) {
                    lang = context.getHeader().getContentLocaleAsString();
                }
                buffer.addParam("lang", lang, 0);
            }
        }


        // The viewer flags go before the back URL, so a back.xts URL captured later includes them.
        appendUrlFlagsForNorbeviaViewer(context, buffer, navAction, isAgent);

        // Since defaultBackUrl is null, the close.html page under getWebContentURL is used unless
        // a backUrl property applies.
        appendBackUrlForLaunch(context, buffer, navAction, true, defaultBackUrl, false);

        //if url parms, add  them
        addURLParams(buffer, object);

        return buffer;
    }

    /**
     * Add custom parameters defined in the XTS request to the URL as is. Note no special URL encoding is done here. The XTS developer
     * should designate the encoding.
     */
    public static void addCustomParams(String app, RequestContext context, UrlBuilder urlBuilder) {
        String key = app + ".param.";
        NavRequest request = context.getRequest();
        Enumeration enumeration = request.getParamNames();
        while (enumeration.hasMoreElements()) {
            String name = (String)enumeration.nextElement();
            // The prefix is stripped. With app "rs", the request parameter rs.param.foo=1 adds
            // foo=1 with mode 0.
            if (name.startsWith(key)) {
                String paramName = name.substring(key.length());
                urlBuilder.addParam(paramName, request.getParam(name), 0);
            }
        }
    }

    /**
     * appendUrlFlags Appends the flags that control the CVS for urls that use the new CVS There are various levels of flags, global,
     * per task and per tool Rule of urlFlags is - if the no flags are found populate the defaults. - if flags are found then add these
     * only to the URL.
     *
     * cv.header enables or disables the header, cv.toolbar enables or disables the toolbar,
     * cv.responseFormat can be inline or page.
     *
     */
    private static void appendUrlFlagsForNorbeviaViewer(RequestContext context, UrlBuilder xmlEncodedUrl, String action, boolean isAgent) {
        // cv.id is only sent when it is non-empty.
        String cvid = context.getRequest().getParam("cvId");
        if (cvid != null && cvid.length()>0) {
            xmlEncodedUrl.addParam("cv.id", cvid, 0);
        }
        // urlFlags is used for appending urls from different tasks
        String urlFlags = context.getRequest().getParam(action + ":urlFlags");
        // The task-specific flags replace the generic ones rather than merging with them. An empty
        // string still counts as present, which turns the header off and skips the defaults.
        if (urlFlags == null) {
            // look for generic urlFlags
            urlFlags = context.getRequest().getParam("urlFlags");
        }

        if (urlFlags != null) {
            // search for Header Flag
            if (urlFlags.indexOf("h1") == -1) {
                // if header flag not found, set header = false
                xmlEncodedUrl.addParam("cv.header", "false", 2);
            }
            // search for toolbar flag
            if (urlFlags.indexOf("t0") != -1 || isAgent) {
                xmlEncodedUrl.addParam("cv.toolbar", "false", 2);
            } else if (urlFlags.indexOf("t1") != -1) {
                xmlEncodedUrl.addParam("cv.toolbar", "true", 2);
            }
            // response format
            if (urlFlags.indexOf("i1") != -1) {
                xmlEncodedUrl.addParam("cv.responseFormat", "inline", 2);
            } else if (urlFlags.indexOf("i0") != -1 ) {
                xmlEncodedUrl.addParam("cv.responseFormat", "page", 2);
            }
            // search for cclinks flag
            if (urlFlags.indexOf("r1") != -1) {
                xmlEncodedUrl.addParam("cv.cclinks", "true", 2);
            } else if (urlFlags.indexOf("r0") != -1 ) {
                xmlEncodedUrl.addParam("cv.cclinks", "false", 2);
            }
            // search for navlinks flag
            if (urlFlags.indexOf("n1") != -1) {
                xmlEncodedUrl.addParam("cv.navlinks", "true", 2);
            } else if (urlFlags.indexOf("n0") != -1) {
                xmlEncodedUrl.addParam("cv.navlinks", "false", 2);
            }

        } else {
            // Default behaviour when no urlFlags are given:
            //  --> 1. Hide the header
            xmlEncodedUrl.addParam("cv.header", "false", 2);
            // --> 2. Set the toolbar according to the window state
            if( context.getRequest().isParam("windowState") && !isAgent) {
                // --> 3. If the tool is being displayed in maximized mode then toolbar will be displayed.
                if( context.getRequest().getParam("windowState").equals("wsrp:maximized") ) {
                    xmlEncodedUrl.addParam("cv.toolbar", "true", 2);
                } else {
                    xmlEncodedUrl.addParam("cv.toolbar", "false", 2);
                }
            }
            // Toolbar should be off for agent regardless of what mode the window is in
            if (isAgent) {
                xmlEncodedUrl.addParam("cv.toolbar", "false", 2);
            }
        }
    }

    /**
     * appendOtherUrlFlags Appends the flags that control other than the CVS for urls that use the new CVS There are various levels of
     * flags, global, per task and per tool
     *
     */
    public static void appendOtherUrlFlags(RequestContext context, UrlBuilder xmlEncodedUrl, String action) {
        // urlFlags is used for appending urls from different tasks
        String urlFlags = context.getRequest().getParam(action + ":urlFlags");
        if (urlFlags == null) {
            // look for generic urlFlags
            urlFlags = context.getRequest().getParam("urlFlags");
        }

        if (urlFlags != null) {
            int cPos = urlFlags.indexOf("c");
            // search for copy flag
            if (cPos != -1) {
                // Only the single character after the first 'c' is used; for "h1c2", tool_tab is
                // "2". A 'c' at the very end makes substring throw
                // StringIndexOutOfBoundsException.
                xmlEncodedUrl.addParam("tool_tab", urlFlags.substring(cPos + 1, cPos + 2), 0);
            }
        }
    }
    /**
     * appendBackUrlForLaunch
     * This appends backURL parameter to the given url.
     * @param context
     * @param xmlEncodedUrl
     * @param action - the task name for the required action
     * @param isPowerPlay - indicates that the backURL is being added in the context of a ppow report
     */
    public static void appendBackUrlForLaunch(RequestContext context, UrlBuilder xmlEncodedUrl, String action, boolean protect, String defaultBackUrl, boolean isPowerPlay) {
        getBackUrl( context, xmlEncodedUrl, action, "ui.backURL", protect, defaultBackUrl, isPowerPlay);
    }

    /**
     * appendBackUrlForS7AndProtect appends the back url to the url buffer using the S7 style BACK parameters.
     * This method should only be used when generating URLs for viewer's produced in S7 navigation.
     * @param context - request context.
     * @param xmlEncodedUrl - url buffer to append back url to.
     * @param action - action that the back url will become.
     */
    public static void appendBackUrlForS7AndProtect(RequestContext context, UrlBuilder xmlEncodedUrl, String action) {
        getBackUrl(context, xmlEncodedUrl, action, "BACK", true, null, false);
    }

    /**
     * appendBackUrl - this method should only be used by Common Tools xts pages.
     */
    public static void appendBackUrl(RequestContext context, UrlBuilder xmlEncodedUrl, String action) {
        getBackUrl( context, xmlEncodedUrl, action, "backURL", true, null, false);
    }

    /**
     * appendBackUrl - this method should only be used by Common Tools xts pages.
     */
    public static void appendBackUrl(RequestContext context, UrlBuilder xmlEncodedUrl, String action, String defaultBackUrl) {
        getBackUrl( context, xmlEncodedUrl, action, "backURL", true, defaultBackUrl, false);
    }

    /**
     * appendBackUrl - this method should only be used by Common Tools xts pages.
     */
    public static void appendBackUrlNoProtect(RequestContext context, UrlBuilder xmlEncodedUrl, String action) {
        getBackUrl( context, xmlEncodedUrl, action, "backURL", false, null, false);
    }

    /**
     * getBackUrl appends the back url to the url buffer under the given back parameter.
     * The "BACK" parameter selects the S7 style back url.
     * @param context - request context.
     * @param xmlEncodedUrl - url buffer to append back url to.
     * @param action - action that the back url will become.
     */
    private static void getBackUrl(RequestContext context, UrlBuilder xmlEncodedUrl, String action, String backParam, boolean protect, String defaultBackUrlOverride, boolean isPowerPlay) {

        // Only the exact parameter name "BACK" selects the S7 style: the default gateway, mode 0
        // and setEncodeForSeries7.
        boolean series7Style = ("BACK".equals(backParam));
        String backUrlProp = null;
        // backUrl property can be configured differently for different actions
        if (action != null) {
            // The task-specific "<action>:backUrl" wins over the generic "backUrl". Neither is
            // read when action is null. Values other than false, rewrite and back.xts fall through
            // to the default back URL below.
            backUrlProp = context.getRequest().getParam(action + ":backUrl");
            if (backUrlProp == null) {
                // search for generic backUrl
                backUrlProp = context.getRequest().getParam("backUrl");
            }
            if (backUrlProp != null) {
                if ("false".equals(backUrlProp)) {
                    // backUrl=false means do not append backURL
                    return;
                }
                else if("rewrite".equals(backUrlProp)) {
                    // a placeholder value is added that the gateway will rewrite
                    if(series7Style){
                        // for S7, instruct that the backwards url must not be relative.
                        xmlEncodedUrl.addParam(backParam, "navrewriteabsolutebackurl", 2);
                    }
                    else if(isPowerPlay) {
                        // don't protect.
                        xmlEncodedUrl.addParam(backParam,"navrewritebackurlnoprotect", 2);
                    }
                    else {
                        // the rewrite txt is input as the value and the gateway will rewrite
                        xmlEncodedUrl.addParam(backParam,"navrewritebackurl", 2);
                    }
                    return;

                } else if("back.xts".equals(backUrlProp)) {
                    // store this url as the backurl value on the viewer url, pointed to xts back page which performs processing.
                    String originalUrl = xmlEncodedUrl.toString();
                    StringBuffer back_xts = new StringBuffer();
                    // for the series 7 style, the back xts page is in a known gateway.
                    String gatewayURL = series7Style
                        ? NavSystem.getInstance().getDefaultGateway()
                        : context.getGatewayURL();
                    back_xts.append(gatewayURL);
                    back_xts.append("?b_action=xts.run&m=/cps4/common/back.xts&urlEncoded=true&url=");
                    // The captured URL is web64 encoded and then URL encoded, and back.xts is told
                    // so through urlEncoded=true.
                    back_xts.append(NavUtils.urlEncode(NavUtils.web64Encode(originalUrl,true)));

                    // action is non-null here because this block is only reached inside the action
                    // != null check.
                    if (action.equals("run_options")) {
                        back_xts.append("&action=run");
                    }
                    
                    if(series7Style) {
                        back_xts.append("&s7=1");
                        xmlEncodedUrl.addParam(backParam, back_xts.toString(), 0);
                        xmlEncodedUrl.setEncodeForSeries7();
                    }
                    else {
                        if (protect) {
                            xmlEncodedUrl.addParam(backParam, back_xts.toString(), 3);
                        } else {
                            xmlEncodedUrl.addParam(backParam, back_xts.toString(), 0);
                        }
                    }
                    return;
                }
                // otherwise continue on with the default back url code
            }
        }

        // With no usable backUrl property, S7 returns to back.xts on the default gateway with
        // action=close. Other styles use the override or the close.html page under
        // getWebContentURL.
        if(series7Style) {
            StringBuffer back_xts = new StringBuffer();
            // For Series 7, we need the back button to return to the main gateway. So use the default gateway from navsystem.
            String gatewayURL = NavSystem.getInstance().getDefaultGateway();
            back_xts.append(gatewayURL);
            back_xts.append("?b_action=xts.run&m=/cps4/common/back.xts&action=close");
            xmlEncodedUrl.addParam(backParam, back_xts.toString(), 0);
            xmlEncodedUrl.setEncodeForSeries7();
        }
        else {
            String defaultBackUrl = null;
            if(defaultBackUrlOverride != null) {
                defaultBackUrl = defaultBackUrlOverride;
            }
            else {
                // add a default action
                StringBuilder defaultBackUrlBuffer =  new StringBuilder();
                defaultBackUrlBuffer.append(context.getWebContentURL());
                defaultBackUrlBuffer.append("/cps4/portlets/common/close.html");
                defaultBackUrl = defaultBackUrlBuffer.toString();
            }
            
            if (protect) {
                xmlEncodedUrl.addParam(backParam, defaultBackUrl, 5);
            } else {
                xmlEncodedUrl.addParam(backParam, defaultBackUrl, 0);
            }
        }

    }
    /**
     * Generates a URL according following structure: b_action=xts.run&m=portal/<target>&m_class=myClass&m_name=myName&m_path=<path>&m_
     * obj=<encoded_object_path>
     *
     * @param object
     *            GenericCMObject to take attributes from
     * @param context
     *            RequestContext
     * @return UrlBuilder
     */
    public static UrlBuilder generateActionURL(GenericCMObject object, RequestContext context, String target) {
        UrlBuilder href = new UrlBuilder (context);
        String objectClass = object.getParameter("objectClass", "");
        String objectName = object.getParameter("defaultName", "");
        String searchPath = NavHelper.getPath(object);

        href.setGateway(context.getGatewayURL());
        href.addParam("b_action", "xts.run", 2);
        href.addParam("m", "portal/" + target, 2);

        href.addParam("m_class", objectClass, 2);
        href.addParam("m_name", objectName, 3);
        // append runtime path
        GenericCMObject container = context.getRequest().getContainer();
        String containerPath = null;
        if (container != null) {
            containerPath = NavHelper.getPath(container);
        }

        // The request container is used unless it is missing, empty or rootDefault. After that
        // come the object's parent, then "~/folder".
        if (containerPath != null && containerPath.length() > 0 && !containerPath.equals("rootDefault")) {
            href.addParam("m_path", containerPath, 4);
        } else {
            if(object.hasChildObject("parent")){
                GenericCMObject parent = object.getChildObject("parent");
                href.addParam("m_path", NavHelper.getPath(parent), 4);
            } else {
                href.addParam("m_path", "~/folder", 2);
            }
        }

        href.addParam("m_obj", searchPath, 4);

        return href;
    }


    /**
     * will get a list of key/value pairs from the object and add to url encoded form
     * @param url
     * @param object
     */
    public static void addURLParams(UrlBuilder url, GenericCMObject object){
        Map urlParmsMap = object.getMapParameter("map_urlParms");
        if(urlParmsMap != null){
           int mapsize = urlParmsMap.size();
           Iterator keyValuePairs = urlParmsMap.entrySet().iterator();
           for (int i = 0; i < mapsize;i++)
           {
              Map.Entry entry = (Map.Entry) keyValuePairs.next();
              // Every key gets the p_ prefix, so {region=west} becomes p_region=west. Keys and
              // values must not be null, because toString is called on both.
              url.addParam("p_" + entry.getKey().toString(), entry.getValue().toString(), 1);
           }
        }
    }


    /**
     * Forms a url for download. For documents, the latest document content is appended to the objectPath.
     *
     * @param action -- The action/task that the tool will perform.
     * @param gateway (optional)
     * @param object GenericCMObject to take attributes from
     * @param documentName name of document for file save
     * @param context RequestContext
     * @param navAction
     */
    public static UrlBuilder getDownloadUrl(String action, String gateway, GenericCMObject object, String documentName, RequestContext context, String navAction)  {


        UrlBuilder buffer = new UrlBuilder (context);
        String searchPath = NavHelper.getPath(object);

        // b_action
        buffer.setGateway(context.getGatewayURL());

        buffer.addParam("b_action", "xts.run", 2);
        buffer.addParam("m", "portal/download.xts", 2);

        // append /documentVersion[last()]/documentContent[last()] for document objects in order to get the latest DocumentContent
        String className = object.getParameter("objectClass", "");
        if ("document".equals(className)) {
            // For documents, the path points at the newest content of the newest version.
            searchPath = searchPath + "/documentVersion[last()]/documentContent[last()]";
        }

        buffer.addParam("m_download_obj", searchPath, 4);

        // Format
        String outputFormat = NavHelper.getOutputFormat(object, context);
        // A supported format is sent with mode 4, an unsupported one is sent empty, and a null
        // format is left out.
        if (outputFormat != null && NavSystem.getInstance().isOutputFormatSupported(outputFormat)) {
            buffer.addParam("format", outputFormat, 4);
        } else if (outputFormat != null){
            // unsupported format is passed as an empty format
            buffer.addParam("format", "", 2);
        }

        // Document name
        String name = (null != documentName) ? documentName : object.getParameter("defaultName", "");
        buffer.addParam("m_name", name, 3);

        // Back url
        appendBackUrlForLaunch(context, buffer, navAction, true, null, false);
        return buffer;
    }

    /*
     * Used to convert the report output format to one that the report viewer can display.
     */
    public static String adjustOutputFormat(String outputFormat, RequestContext context )
    {

        // pdf, xml, csv and spreadsheet outputs require the capabilities to view
        String preferredFormat = context.getHeader().getFormat();

        // && binds tighter than ||, so each format is tested only against its own capability.
        // Formats with no check here, such as HTML, are returned unchanged. outputFormat must not
        // be null.
        if( outputFormat.equals("PDF") && !context.hasCapability("canGeneratePDFOutput") ||
              outputFormat.equals("XML") && !context.hasCapability("canGenerateXMLOutput") ||
              outputFormat.equals("CSV") && !context.hasCapability("canGenerateCSVOutput") ||
              (outputFormat.equals("XLS") || outputFormat.equals("singleXLS")|| outputFormat.equals("XLWA")||outputFormat.equals("xlsxData")||outputFormat.equals("spreadsheetMLOfficeConnectionEnabled")||outputFormat.equals("spreadsheetML")) && !context.hasCapability("canGenerateXLSOutput" ) )
        {
            // if the capability is absent, the user's requested format should have an equivalent.
            if ( preferredFormat.equals("PDF") && !context.hasCapability("canGeneratePDFOutput" ) ||
                 preferredFormat.equals("XML") && !context.hasCapability("canGenerateXMLOutput" ) ||
                 preferredFormat.equals("CSV") && !context.hasCapability("canGenerateCSVOutput" ) ||
                 (preferredFormat.equals("XLS") || preferredFormat.equals("singleXLS")  || preferredFormat.equals("XLWA") || preferredFormat.equals("xlsxData") || preferredFormat.equals("spreadsheetMLOfficeConnectionEnabled")||preferredFormat.equals("spreadsheetML")) && !context.hasCapability("canGenerateXLSOutput" ) )
            {
                preferredFormat = "HTML";
            }
            outputFormat = preferredFormat;
        }

        return outputFormat;

    }
}
