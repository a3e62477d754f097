/*
 * Routes a portal gadget's HTTP request to a remote WSRP portlet and writes its markup or
 * resources back into the portal response. dispatch turns the path into a package and a portlet
 * handle, then chooses by request parameters: a Plumtree mode, a WSRP resource fetch, a WSRP
 * action or render URL, or a plain redirect to the image server. Portlet state lives in the HTTP
 * session between requests: navigational state, an exception from a failed blocking interaction,
 * and a pending blocking interaction response. The next markup request reads the exception and the
 * pending response, then removes them. The WSDL address is the cps_endpoint property with the
 * package inserted, and each call builds a RequestHelper from it.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;
import com.norbevia.cps.services.wsrp.v1.types.UpdateResponse;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstituter;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionException;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionHandler;
import com.norbevia.cps.wsrp.consumer.ConsumerException;
import com.norbevia.cps.wsrp.consumer.ErrorPage;
import com.norbevia.cps.wsrp.consumer.RequestContext;
import com.norbevia.cps.wsrp.consumer.RequestHelper;
import com.norbevia.cps.wsrp.consumer.RequestHelperFactory;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriter;
import com.norbevia.cps.wsrp.consumer.helpers.ApplicationSessionManager;
import com.norbevia.cps.wsrp.consumer.helpers.CSSClassSubstitutionHandlerImpl;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * Consumer provides the central dispatch mechanism for the GDK
 * (Plumtree implementations). It handles requests for Portlets.
 */
public class Consumer
{
    /**
     * Session attribute key for a blocking interaction response that doPerformBlockingInteraction
     * stores and the next handleMarkupRequest reads once and then removes.
     */
    private static final String BLOCKING_INTERACTION_RESPONSE = "BlockingInteractionResponse";
    /**
     * Placeholder in the cps_endpoint value; getWsdlUrlValue replaces its first occurrence with
     * the URL-encoded registration handle.
     */
    private static final String PACKAGE_MARKER = "[package]";

    /**
     * A non-empty value of this parameter sends dispatch to dispatchPlumtreeRequest, even when a
     * wsrp-urlType parameter is also present.
     */
    private static final String PMODE = "pmode";
    private static final String PMODE_VIEW = "view";
    private static final String PMODE_EDIT = "edit";
    private static final String PMODE_CONFIGURE = "configure";
    /**
     * Both configure and config select the cps:config portlet mode.
     */
    private static final String PMODE_CONFIG = "config";
    private static final String PMODE_HELP = "help";

    // constants for property keys
    private static final String PROPERTY_CPS_ENDPOINT = "cps_endpoint";
    private static final String PROPERTY_LOGGING_LEVEL = "logging_level";
    /**
     * Used twice: as a path joined to the image server URI in redirectToImgServer, and after the
     * context path as the image base URL of the error page.
     */
    private static final String PROPERTY_IMAGES_PATH = "images_path";
    private static final String PROPERTY_MAX_CACHED_PAGES = "max_cached_pages";

    /**
     * Session attribute key for the exception that doPerformBlockingInteraction stores;
     * retrieveException reads it and removes it in the same call.
     */
    private static final String EXCEPTION = "ConsumerException";

    /**
     * Built in the constructor from the cpsaluiCSSMappings.properties classpath resource; it stays
     * null if loading that resource throws an IOException.
     */
    private CSSClassSubstitutionHandler m_cssNameHandler;
    private ServiceLoggerImpl m_logger;
    //default is no cache
    private int m_maxCachedPages = 0;

    /**
     * Wraps the given logger with a "[Consumer]" prefix at the configured logging_level (default
     * ERROR) and reads max_cached_pages. An IOException while loading the CSS mappings is only
     * printed, so construction still completes.
     */
    public Consumer(ServiceLoggerImpl logger)
    {
        // Initialize CSS Class Substitution Mappings loaded from
        // a given properties file
        try
        {
            Properties cssMappings =new Properties();
            cssMappings.load(GDKSettings.class.getClassLoader().getResourceAsStream("cpsaluiCSSMappings.properties"));
            m_cssNameHandler = new CSSClassSubstitutionHandlerImpl( cssMappings );
        }
        catch(IOException e)
        {
            e.printStackTrace(System.err);
        }
        String loggingLevel = GDKSettings.getConsumerProperty(PROPERTY_LOGGING_LEVEL, "ERROR");
        m_logger = new ServiceLoggerImpl( logger, "[Consumer]", loggingLevel );

        // The default "0" keeps the cache off when the property is absent; the empty check stops
        // parseInt from failing on a blank value.
        String maxCachedPages = GDKSettings.getConsumerProperty(PROPERTY_MAX_CACHED_PAGES, "0");

        if (maxCachedPages != null && maxCachedPages.length() > 0) {

            try {
                // Negative values are accepted as they are; a value such as "ten" is logged, and
                // the field keeps its default of 0.
                m_maxCachedPages = Integer.parseInt(maxCachedPages);
            }
            catch (NumberFormatException e) {
                m_logger.error("Exception occurred while converting 'max_cached_pages' to an integer.", e);
            }
        }
    }

    /**
     * Splits the servlet path info into a registration handle (first segment) and a portlet handle
     * (all the rest). For example, "/pkg/a/b" gives package "pkg" and handle "a/b". A null path
     * becomes "//", and "/pkg" becomes "/pkg/", so either one fails on an empty part with a
     * localized ServletException rather than on a bad index.
     */
    private WSRPParams createWSRPParams(GDKRequest request)
        throws ServletException
    {
    	String pathInfo = request.getHttpServletRequest().getPathInfo();
		// No path reads as an empty package, one segment as a package with an empty handle.
		if (pathInfo == null || pathInfo.indexOf('/', 1) == -1)
			pathInfo = (pathInfo == null ? "/" : pathInfo) + "/";

        // skip a leading / ...
        int startIndex = pathInfo.startsWith("/") ? 1 : 0;
        // Slash that ends the package. Padding above ensures one exists after index 1, so the
        // substring below is always in range.
        int indexOfSlash = pathInfo.indexOf('/', startIndex);
		String portletPackagePart = pathInfo.substring(startIndex, indexOfSlash);
		if (portletPackagePart.length() == 0)
		{
			m_logger.error(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(), "cps.alui.missingportletpackage"));
			throw new ServletException(MessagesManager.getInstance().getMessage( request.getHttpServletRequest().getLocale(),
																				 "cps.alui.missingportletpackage"));
		}

		// Get the portlet handle from the pathInfo
		String portletHandlePart = pathInfo.substring(indexOfSlash+1);
		if (portletHandlePart.length() == 0)
		{
			m_logger.error(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(), "cps.alui.missingportlethandle"));
			throw new ServletException(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(), "cps.alui.missingportlethandle"));
		}

		// Update the registration and portlet handle for the remote SDK.
        // Managed objects are included in the navigator
		if (portletPackagePart.equals("portlets"))
		{
			// Maps some reserved paths onto other packages: "/portlets/cws" becomes package "sdk"
			// with handle "remote", and "/portlets/navigator", "/portlets/search" or
			// "/portlets/viewer" keep their handle under package "nav".
			if (portletHandlePart.equals("cws"))
			{
				portletPackagePart = "sdk";
				portletHandlePart = "remote";
			}
			else if (portletHandlePart.equals("navigator") || portletHandlePart.equals("search") || portletHandlePart.equals("viewer"))
			{
				portletPackagePart = "nav";
			}
		}

		// Only the two handles are set here; each dispatch branch fills in mode, window state and
		// navigational state later.
		WSRPParams wsrp = new WSRPParams();
		wsrp.registrationHandle = portletPackagePart;
		wsrp.portletHandle = portletHandlePart;

	 	return wsrp;
    }

    /**
     * Checks in a fixed order: the pmode parameter, then wsrp-urlType (where "resource" fetches a
     * resource and any other value is a WSRP URL request), and otherwise a redirect to the image
     * server. createWSRPParams runs first, so a path without package and handle is rejected before
     * any branch is taken.
     */
    public void dispatch(GDKRequest request, GDKResponse response)
        throws ServletException
    {
    	WSRPParams wsrp = createWSRPParams( request );

        String pmode = request.getParameter(PMODE);
        String wsrpUrlType = request.getParameter("wsrp-urlType");
        // Check for Plumtree Mode ...
        if (pmode != null && pmode.length() != 0)
		{
            dispatchPlumtreeRequest(pmode, wsrp, request, response);
        }
        // Check for WSRP Resource
        else if ( wsrpUrlType != null  && wsrpUrlType.length() != 0) {
            if ( "resource".equals( wsrpUrlType ) )
                dispatchWSRPResource( wsrp, request, response );
            else
                dispatchWSRPUrlRequest( wsrpUrlType, wsrp, request, response );
        }
        // Route the request to an IS now
        else {
            // No portlet parameters were given, so the path info is served as a static file from
            // the image server.
            redirectToImgServer( request, response );
        }
    }

    /**
     * Rebuilds the resource URL from wsrp-url plus every request parameter not prefixed "wsrp-",
     * then lets the RequestHelper fetch it and stream it to the servlet response. POST is passed
     * on as a flag, and rewriting is requested only when wsrp-requiresRewrite is exactly "true".
     * Any failure, including a Throwable, becomes a 500 response.
     */
    private void dispatchWSRPResource(WSRPParams wsrp, GDKRequest request, GDKResponse response)
            throws ServletException
    {
        HttpServletResponse servletResponse = response.getHttpServletResponse();
       try {

           String wsrpUrl = request.getParameter( "wsrp-url" );
           if ( wsrpUrl != null )
           {
               StringBuffer urlString = new StringBuffer();
               String anchor = null;
               int anchorIndex = wsrpUrl.indexOf('#');
               if ( anchorIndex != -1 ) {
                   anchor = wsrpUrl.substring( anchorIndex );
                   urlString.append( wsrpUrl.substring( 0, anchorIndex ) );
               }
               else
                   urlString.append( wsrpUrl );
               boolean isFirst = true;
               Enumeration enumeration = request.getParameterNames();
               while ( enumeration.hasMoreElements() ) {
                   String name = (String) enumeration.nextElement();
                   // All wsrp- control parameters, including wsrp-url itself, are left out of the
                   // forwarded query.
                   if ( name.startsWith( "wsrp-" ) )
                       continue;
                   // Catch the norbevia portlet ids
                   if (name.equals("norbeviaPortletIds"))
                   {
                       // This id list is used to synchronize application sessions and is not
                       // forwarded to the resource.
                       synchronizePortletsSessions(request);
                       continue;
                   }

                   // The first forwarded parameter starts a query with '?', unless the original
                   // URL already contained a '?', in which case '&' joins it to the existing
                   // query.
                   if (isFirst) {
                       isFirst = false;
                       // if query params present, then just append the parameter to the url string
                       // without the question mark
                       if (wsrpUrl.indexOf('?') == -1)
                            urlString.append('?');
                       else
                            urlString.append('&');
                   }
                   else
                       urlString.append('&');

                   urlString.append( name );
                   urlString.append("=");
                   String value = request.getParameter( name );
                   // A parameter without a value is still forwarded as "name=".
                   if (value != null)
                     urlString.append(EncodingUtils.urlEncode( value, "UTF-8", false ));
               }

               if (anchor != null)
                   urlString.append( anchor );

               String requiresRewrite = request.getParameter( "wsrp-requiresRewrite" );

               RequestContext requestContext = new RequestContextImpl(request, response, wsrp, m_logger, m_maxCachedPages, m_cssNameHandler, getWsdlUrlValue(wsrp, request));
               RequestHelper requestHelper = getRequestHelper(wsrp, requestContext, request);
               // The helper writes the resource body straight to the servlet response, so nothing
               // else may write to it after this call.
               requestHelper.getResource(urlString.toString(), requestContext, servletResponse,
                                         "POST".equals( request.getHttpServletRequest().getMethod() ),
                                         requiresRewrite != null && "true".equals( requiresRewrite ) );

           }
           else
               servletResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "missing 'wsrp-url' param");
       }
        catch (Throwable e)
        {
            // sendError can itself fail with an IOException (for example, after the response was
            // committed); that failure is rethrown as a ServletException.
            if (m_logger.isErrorEnabled()) {
                m_logger.error("An exception occurred while retrieving resource ", e);
            }
            try {
                servletResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            } catch (IOException e1) {
                throw new ServletException(e1.getMessage());
            }
        }
    }

    /**
     * Maps the Plumtree pmode onto a WSRP mode and window state, then renders. View uses
     * wsrp:preview in preview mode and wsrp:view otherwise, in the normal state. Edit is solo in
     * single aggregation mode and maximized and hosted otherwise. Help is solo. Config is solo
     * inside a titled HTML page. Any other pmode raises a localized ServletException.
     */
    private void dispatchPlumtreeRequest(String pmode, WSRPParams wsrp, GDKRequest request, GDKResponse response)
			throws ServletException
	{
		// Navigational state comes from the session, where doRender or a blocking interaction last
		// stored it, so a Plumtree view keeps the portlet's last navigation.
		wsrp.navigationalState = retrieveWSRPNavigationalState( request );

        String handle = wsrp.portletHandle;
		m_logger.debug("in dispatchplutreerequest handle is " + handle + "pmode is " + pmode);

		// Set to an empty string so that later code never sees null navigational state on this
		// path.
		if (wsrp.navigationalState == null)
			wsrp.navigationalState = "";

        if (pmode.equals(PMODE_VIEW))
		{
			if (request.isPreviewMode())
			{
				m_logger.debug("doPreview() called.");
				wsrp.mode = "wsrp:preview";
			}
			else
			{
				m_logger.debug("doView() called.");
				wsrp.mode = "wsrp:view";
			}
			wsrp.windowState = "wsrp:normal";
			handleMarkupRequest(wsrp, request, response);
		} else if (pmode.equals(PMODE_EDIT)) {

			m_logger.debug("doEdit() called.");
			wsrp.mode = "wsrp:edit";

			// In single aggregation mode the edit markup is wrapped in its own HTML page with a
			// localized title; otherwise the response is switched to hosted display and shows the
			// markup maximized.
			boolean singleAggregationMode = request.isSingleAggregationMode();

            //If we are using single aggregation mode set the window state to "solo"
			if (singleAggregationMode)
			{
                wsrp.windowState = "wsrp:solo";
				String title = MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
																			 "cps.alui.editpagetitle",
																			 null);
				handleMarkupRequestAsSolo(title, wsrp, request, response);
			}
			else {
                wsrp.windowState = "wsrp:maximized";
                response.setHostedDisplayMode();
				handleMarkupRequest(wsrp, request, response);
			}
        } else if (pmode.equals(PMODE_HELP)) {
            m_logger.debug("doHelp() called.");
            wsrp.mode = "wsrp:help";
            wsrp.windowState = "wsrp:solo";
            handleMarkupRequest(wsrp, request, response);
        } else if (pmode.equals(PMODE_CONFIGURE) || pmode.equals(PMODE_CONFIG)) {
            m_logger.debug("doConfigure() called.");
            wsrp.mode = "cps:config";
            wsrp.windowState = "wsrp:solo";
            String title = MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
					 "cps.alui.configpagetitle",
					 null);
			handleMarkupRequestAsSolo(title, wsrp, request, response);
        }
        else
		{
			// An unknown pmode (for example "print") is reported with the mode value filled into
			// the localized message.
			throw new ServletException(
				MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
																	"cps.alui.invalidmode",
																	new Object[]{pmode}));
        }
    }

	/**
	 * Handles WSRP action and render URLs. Mode and window state default to wsrp:view and
	 * wsrp:normal. The action or render step runs first, and a blocking interaction may change
	 * mode and window state. The final values then choose among three outputs: hosted markup, a
	 * solo HTML page, or a redirect back to the portal page.
	 */
	private void dispatchWSRPUrlRequest(String wsrpUrlType, WSRPParams wsrp, GDKRequest request, GDKResponse response)
		throws ServletException
	{
        wsrp.mode = request.getParameter("wsrp-mode");
		m_logger.debug("in dispatchWSRPUrlRequest mode is " + wsrp.mode);
		if (wsrp.mode == null || wsrp.mode.length() == 0)
		{
			wsrp.mode = "wsrp:view";
		}

        wsrp.windowState = request.getParameter("wsrp-windowState");

        if (wsrp.windowState == null || wsrp.windowState.length() == 0)
		{
			wsrp.windowState = "wsrp:normal";
		}

        // Only blockingAction and render are accepted; any other url type throws before any markup
        // or redirect is produced.
        if (wsrpUrlType.equals("blockingAction"))
		{
			doPerformBlockingInteraction(wsrp, request, response);
        }
        else if (wsrpUrlType.equals("render"))
		{
            doRender(wsrp, request, response);
        }
        else
		{
			throw new ServletException(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
                                                                               "cps.alui.invalidurltype",
                                                                               new Object[]{wsrpUrlType}));
		}

		// Example: after a blocking action that leaves wsrp:view with wsrp:normal, none of the
		// conditions below match, so the browser is redirected to the return URI. wsrp:help, edit
		// outside single aggregation mode, or wsrp:maximized are rendered hosted in the current
		// response.
		boolean singleAggregationMode = request.isSingleAggregationMode();
		//Help, maximized, and edit outside single aggregation mode are shown hosted;
		//everything else is shown solo or sent back to the return URI
		if (wsrp.mode.equals("wsrp:help") ||
			((wsrp.mode.equals("wsrp:edit") && !singleAggregationMode) ||
			(wsrp.windowState.equals("wsrp:maximized")))) {

            response.setHostedDisplayMode();
			handleMarkupRequest(wsrp, request, response);
		}
		else {

			// The edit title is used only for edit mode; cps:config and any other solo mode get
			// the config page title.
			if (wsrp.mode.equals("cps:config") ||
			    wsrp.mode.equals("wsrp:edit") ||
			    wsrp.windowState.equals("wsrp:solo"))
			{
				String title = null;
				if (wsrp.mode.equals("wsrp:edit"))
				{
					title = MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
							 	"cps.alui.editpagetitle",
							 	null);
				} else {
                    title = MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
							 	"cps.alui.configpagetitle",
							 	null);
                }
                handleMarkupRequestAsSolo(title, wsrp, request, response);

			} else {
				// The portlet is shown again in its normal state, so control goes back to the
				// portal page instead of rendering markup here.
				redirectToReturnURI(request, response);
			}
		}
	}

    private void redirectToReturnURI(GDKRequest request, GDKResponse response)
            throws ServletException
    {
        String url = request.getReturnURI();
        String gadgetId = request.getGadgetId();
        try {
            // The gadget id is added as a URL fragment so that the return URI points at that
            // gadget's anchor on the portal page.
            response.getHttpServletResponse().sendRedirect(response.getHttpServletResponse().encodeRedirectURL(url+"#"+gadgetId));
        } catch (IOException e) {
            throw new ServletException( e );
        }
    }

    private void redirectToImgServer(GDKRequest request, GDKResponse response)
            throws ServletException
    {
        String imgServer = request.getImageServerURI();
        String imgPath = GDKSettings.getConsumerProperty(PROPERTY_IMAGES_PATH, "");
        String pathInfo = request.getHttpServletRequest().getPathInfo();

        // Drops the leading slash of the images path when the server URI already ends with one.
        int start = imgServer.endsWith("/") && imgPath.startsWith("/") ? 1 : 0;
        // Drops the trailing slash of the images path when the path info starts with one. A path
        // of just "/" is left whole here, and the start trim alone reduces it to "".
        int end = (imgPath.length() > 1) && imgPath.endsWith("/") && pathInfo.startsWith("/") ? imgPath.length() - 1 : imgPath.length();
        if (start != 0 || end != imgPath.length())
            imgPath = imgPath.substring(start, end);
        try {
            response.getHttpServletResponse().sendRedirect(response.getHttpServletResponse().encodeRedirectURL(imgServer+imgPath+pathInfo));
        } catch (IOException e) {
            throw new ServletException( e );
        }
    }

    /**
     * A render URL carries no interaction; it only updates the navigational state. The state is
     * stored in the session only when it is present, so a render without it keeps the previously
     * stored state for later Plumtree requests.
     */
    private void doRender(WSRPParams wsrp, GDKRequest request, GDKResponse response)
    {
        wsrp.navigationalState = request.getParameter("wsrp-navigationalState");
        if(wsrp.navigationalState != null)
        {
            storeWSRPNavigationalState(wsrp.navigationalState, request);
        }
    }

    /**
     * Stores any navigational state from the URL, calls performBlockingInteraction on the portlet,
     * and applies the new mode, window state and navigational state from its UpdateResponse to
     * wsrp. Errors are not thrown to the caller. They are kept in the session so that the
     * handleMarkupRequest call that follows in dispatchWSRPUrlRequest renders them as an error
     * page.
     */
    private void doPerformBlockingInteraction(WSRPParams wsrp, GDKRequest request, GDKResponse response)
	{
        wsrp.navigationalState = request.getParameter("wsrp-navigationalState");
		if (wsrp.navigationalState != null)
			storeWSRPNavigationalState(wsrp.navigationalState, request);

        wsrp.interactionState = request.getParameter("wsrp-interactionState");

		try
		{
			// Session synchronization runs before the helper is created and the interaction is
			// performed.
			RequestContext requestContext = new RequestContextImpl(request, response, wsrp, m_logger, m_maxCachedPages, getWsdlUrlValue(wsrp, request));

            synchronizePortletsSessions(request);

			RequestHelper requestHelper = getRequestHelper(wsrp, requestContext, request);

            try
            {
                // Any failure of the interaction is wrapped as a ConsumerException naming the
                // operation, and the outer catch below stores it in the session.
                BlockingInteractionResponse blockingInteractionResponse = requestHelper.performBlockingInteraction(requestContext);
            	UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();
                if (updateResponse != null) {
					String newMode = updateResponse.getNewMode();
					if (newMode != null)
					{
						wsrp.mode = newMode;
					}
					String newWindowState = updateResponse.getNewWindowState();
					if (newWindowState != null )
					{
						wsrp.windowState = newWindowState;
					}
					// The response's navigational state replaces the one from the URL even when it
					// is null, but it is stored in the session only in wsrp:view mode.
					wsrp.navigationalState = updateResponse.getNavigationalState();
					if (wsrp.navigationalState != null && wsrp.mode.equals("wsrp:view"))
					{
						storeWSRPNavigationalState(wsrp.navigationalState, request);
					}
				}

				String previousMode = request.getParameter("prevMode");
				// Returning to view from edit or config in the solo state resets the state to
				// normal, so dispatchWSRPUrlRequest redirects to the return URI and the
				// interaction response is not stored. In every other case the response is stored,
				// and the next handleMarkupRequest renders its markup context instead of calling
				// getMarkup.
				if ("wsrp:view".equals(wsrp.mode) && ("wsrp:edit".equals(previousMode) ||
					"cps:config".equals(previousMode)) && "wsrp:solo".equals(wsrp.windowState))
				{
					wsrp.windowState = "wsrp:normal";
				}
				else {
					//Store the response and in the handleMarkupRequest()
					//do an extra pass to process the MarkupContext
					request.getHttpServletRequest().getSession(true).setAttribute(BLOCKING_INTERACTION_RESPONSE,
																				 blockingInteractionResponse);
				}

            } catch (Exception e) {
	            e.printStackTrace();
                throw new ConsumerException("cps.alui.wsrp.operationfailed",
					                    new Object[]{"performBlockingInteraction"} ,
					                    e
                    );
            }
		}
		catch (Exception e)
		{
			// handleMarkupRequest retrieves this exception on its next call and renders an error
			// page instead of markup.
			storeException(e, request);
		}
	}

    /**
     * Splits the norbeviaPortletIds parameter on "_" and passes the ids to
     * ApplicationSessionManager. StringTokenizer skips empty tokens, so "a__b" yields [a, b]; a
     * missing parameter does nothing.
     */
    private void synchronizePortletsSessions(GDKRequest request)
    {
	    String norbeviaPortletIds = request.getParameter("norbeviaPortletIds");
       if (norbeviaPortletIds != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(norbeviaPortletIds, "_");
            List sessions = new ArrayList();
            while (tokenizer.hasMoreTokens()) {
                sessions.add(tokenizer.nextToken());
            }

            ApplicationSessionManager.synchronizeSessions(sessions);
	    }
    }

	/**
	 * Writes the html and head elements with the title and the current portal stylesheet, then the
	 * portlet markup, then the closing html tag. An IOException from the response writer becomes a
	 * getmarkupfailed error page.
	 */
	private void handleMarkupRequestAsSolo(String title, WSRPParams wsrp, GDKRequest request, GDKResponse response)
	{
		try
		{
			Writer writer = response.getHttpServletResponse().getWriter();
			writer.write("<html>");
			writer.write("<head>");
			writer.write("<title>");
			writer.write(title);
			writer.write("</title>");
			writer.write("<link REL=\"STYLESHEET\" HREF=\"" + request.getCurrentStyleSheet() + "\" TYPE=\"text/css\">");
			writer.write("</head> ");
			// Markup and any error page from handleMarkupRequest are written between the head and
			// the closing html tag.
			handleMarkupRequest(wsrp, request, response);
			writer.write("</html> ");

		}
		catch (IOException e)
		{
			renderErrorPage(
				new ConsumerException("cps.alui.getmarkupfailed",
									  null,
									  e),
				request, response);
		}
	}

    /**
     * To handle the request for portlet markup content.
     */
    private void handleMarkupRequest(WSRPParams wsrp, GDKRequest request, GDKResponse response)
    {
		m_logger.debug("handleMarkupRequest() called.");

		// A stored exception from a failed blocking interaction takes priority: it is shown as an
		// error page and no markup is fetched. Since retrieval removes it, only one request shows
		// it.
		Exception retrievedException = retrieveException(request);
		if (retrievedException != null) {
			if (retrievedException instanceof ConsumerException)
            {
				renderErrorPage((ConsumerException)retrievedException, request, response);
            }
			else
            {
				renderErrorPage(
					new ConsumerException("cps.alui.getmarkupfailed",
										  null,
										  retrievedException),
					request, response);
            }
			return;
		}

		// The start time is taken only when info logging is on, matching the log statement at the
		// end.
		long start = 0;
		if (m_logger.isInfoEnabled())
		{
			start = System.currentTimeMillis();
		}

		try
		{
			RequestContext requestContext = new RequestContextImpl(request, response, wsrp, m_logger, m_maxCachedPages, m_cssNameHandler, getWsdlUrlValue(wsrp, request));

            //Inject the synch.js script into view markup
			if ("wsrp:view".equals(wsrp.mode)) {
			    // In view mode the bundled synch.js is read fully into memory and its URLs
			    // rewritten, then it is written inside a script element ahead of the portlet
			    // markup. If the resource is missing, nothing is injected.
			    InputStream is = getClass().getResourceAsStream("synch.js");
			    if (is != null) {
			        InputStreamReader reader = new InputStreamReader(is);
			        CharArrayWriter bufwriter = new CharArrayWriter();
			        char[] buf = new char[4096];
			        int charsread = reader.read(buf);
			        while (charsread != -1) {
			            bufwriter.write(buf,0,charsread);
			            charsread = reader.read(buf);
			        }
					// The script text goes through the same URL rewrite handler as portlet markup,
					// so its URLs point back through this consumer.
					URLRewriter rewriter = new URLRewriter(requestContext.getURLRewriteHandler(), m_logger);
			        Writer outputWriter = requestContext.getResultWriter();
					outputWriter.write("<script language=\"JavaScript\" type=\"text/javascript\">\n<!--\n");
					rewriter.rewrite(bufwriter.toCharArray(),outputWriter);
					outputWriter.write("\n//-->\n</script>\n");
			    }
			}

            RequestHelper requestHelper = getRequestHelper(wsrp, requestContext, request);

            boolean isMarkupProcessed = false;

            // A response parked by doPerformBlockingInteraction is removed from the session as
            // soon as it is found, so its markup is used for one render at most.
            BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse)
                request.getHttpServletRequest().getSession(true).getAttribute(BLOCKING_INTERACTION_RESPONSE);

			if (blockingInteractionResponse != null) {
				//Remove the attribute so we only do this once
				request.getHttpServletRequest().getSession(true).removeAttribute(BLOCKING_INTERACTION_RESPONSE);
				//Get the markup context
				UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();

				// The markup context from the interaction response is used when present. Without
				// an UpdateResponse or markup context, the markup is fetched from the portlet
				// below.
				if (updateResponse != null) {
					MarkupContext markupContext = updateResponse.getMarkupContext();
					if (markupContext != null) {
						requestHelper.processMarkupContext(requestContext, markupContext);
						isMarkupProcessed = true;
					}
				}
			}

            // If no markup context from the blocking interaction response was processed, fetch the markup now
			if (!isMarkupProcessed) {
				// Writes the portlet markup through the request context's result writer.
				requestHelper.getMarkup(requestContext);
			}
        }
        catch (CSSClassSubstitutionException e)
        {
			renderErrorPage(
                new ConsumerException("cps.alui.cssclasssubstitution",
									  null,
									  e),
				request, response);
		}
        catch (URLRewriteException re)
        {
			renderErrorPage(
					new ConsumerException("cps.alui.rewritefailed",
										  null,
										  re),
					request, response);
        }
        catch (ConsumerException re)
        {
			// ConsumerException and IOException are both wrapped under the generic getmarkupfailed
			// key; only CSS substitution and URL rewrite failures get their own messages.
			renderErrorPage(
					new ConsumerException("cps.alui.getmarkupfailed",
										  null,
										  re),
					request, response);
        }
        catch (IOException re)
        {
			renderErrorPage(
					new ConsumerException("cps.alui.getmarkupfailed",
										  null,
										  re),
					request, response);
		}
		catch (Throwable t)
		{
			t.printStackTrace();

			// Any other Throwable, including runtime errors, is also turned into an error page, so
			// this method never throws to its caller.
			renderErrorPage(
					new ConsumerException("cps.alui.getmarkupfailed",
										  null,
										  t),
					request, response);
		}

		// Time is logged after both success and an error page, covering the whole markup request.
		if (m_logger.isInfoEnabled())
		{
			long end = System.currentTimeMillis();
			m_logger.info("handleMarkupRequest for " + "Portlet mode '" + wsrp.mode + "' took: " + (end-start) + "ms.");
		}
	}

	/**
	 * Reads and then removes the stored exception, returning null when none exists.
	 * getSession(true) creates a session if the request has none.
	 */
	private Exception retrieveException(GDKRequest request)
	{
		Exception e = (Exception) request.getHttpServletRequest().getSession(true).
						getAttribute(EXCEPTION);
		request.getHttpServletRequest().getSession(true).removeAttribute(EXCEPTION);
		return e;
	}

	/**
	 * Overwrites any exception already stored; only the latest failure is kept.
	 */
	private void storeException(Exception exception,GDKRequest request)
	{
		request.getHttpServletRequest().getSession(true).setAttribute(EXCEPTION, exception);
	}

	/**
	 * Shared session slot read by retrieveWSRPNavigationalState; all portlets handled through this
	 * session share one stored value.
	 */
	private void storeWSRPNavigationalState(String navigationalState, GDKRequest request)
	{
		m_logger.debug("storeWSRPNavigationalState() called.");

		request.getHttpServletRequest().getSession(true).
			setAttribute("wsrp-navigationalState", navigationalState);
	}

	/**
	 * Returns null when no state has been stored; dispatchPlumtreeRequest replaces that null with
	 * an empty string.
	 */
	private String retrieveWSRPNavigationalState(GDKRequest request)
	{
		m_logger.debug("retrieveWSRPNavigationalState() called.");
		return (String)request.getHttpServletRequest().getSession(true).
			getAttribute("wsrp-navigationalState");
	}

	/**
	 * Builds a RequestHelper for the portlet handle against the computed WSDL URL. A malformed
	 * WSDL address raises MalformedURLException, which is an IOException, from the URL
	 * constructor.
	 */
	private RequestHelper getRequestHelper(WSRPParams params, RequestContext requestContext, GDKRequest request)
			throws IOException, ConsumerException, ServiceException
	{
		m_logger.debug("getRequestHelper() called.");

        String wsdlLocation = getWsdlUrlValue(params, request);
        String portletHandle = params.portletHandle;
        // An empty or null portlet handle is logged and raised as a ConsumerException with the
        // localized missing-handle message.
        if (portletHandle != null && portletHandle.length() != 0)
        {
            return RequestHelperFactory.newInstance().createRequestHelper(requestContext, new URL(wsdlLocation), portletHandle);
        }
        else {
			m_logger.error(MessagesManager.getInstance().getMessage( request.getHttpServletRequest().getLocale(),
                                                            "cps.alui.missingportlethandle"));
            throw new ConsumerException(MessagesManager.getInstance().getMessage( request.getHttpServletRequest().getLocale(),
                                                            "cps.alui.missingportlethandle"));
        }
    }

	/**
	 * Reads cps_endpoint, rejects it when missing or empty with a message naming the portlet
	 * handle and property, and inserts the package when the value contains the marker.
	 */
	private String getWsdlUrlValue(WSRPParams params, GDKRequest request)
			throws ConsumerException
	{
        String wsdlLocation = GDKSettings.getConsumerProperty(PROPERTY_CPS_ENDPOINT);
		if (wsdlLocation == null)
		{
			throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
																				 "cps.ws.missingapplicationparam",
																				 new Object[]{params.portletHandle, PROPERTY_CPS_ENDPOINT}));
		}

		if (wsdlLocation.length() == 0)
		{
			throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
																				 "cps.ws.emptyapplicationparam",
																				 new Object[]{params.portletHandle, PROPERTY_CPS_ENDPOINT}));
		}

		int index = wsdlLocation.indexOf(PACKAGE_MARKER);
		if(index != -1)
		{
			String packageSegment = params.registrationHandle;
			// A package of "." or ".." is rejected, as is a null one, so the inserted segment can
			// never be a relative path step.
			if (packageSegment == null || packageSegment.equals(".") || packageSegment.equals(".."))
			{
				throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getHttpServletRequest().getLocale(),
																					 "cps.alui.missingportletpackage"));
			}
			try
			{
				// Encoding the package keeps characters such as '/', '?' or '#' from changing the
				// structure of the WSDL URL.
				packageSegment = URLEncoder.encode(packageSegment, "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				throw new ConsumerException(e.getMessage());
			}
			// The URL is rebuilt as the text before the marker, the encoded package, and the text
			// after the marker.
			StringBuffer modifiedWsdlLocation = new StringBuffer(512);
			modifiedWsdlLocation.append(wsdlLocation.substring(0, index));
			modifiedWsdlLocation.append(packageSegment);
			modifiedWsdlLocation.append(wsdlLocation.substring(index + PACKAGE_MARKER.length(), wsdlLocation.length()));
			wsdlLocation = modifiedWsdlLocation.toString();

			if (m_logger.isDebugEnabled())
			{
				m_logger.debug("Calculating wsdl url: ");
				m_logger.debug("Package part is: " + params.registrationHandle);
				m_logger.debug("new wsdl location is: " + wsdlLocation);
			}
		}
		return wsdlLocation;
	}

	/**
	 * Renders the localized error page for the exception with image links under the context path,
	 * passing it through CSS class substitution into the response writer. If rendering fails, a
	 * single table row holding the exception message is written instead.
	 */
	private void renderErrorPage(ConsumerException exception, GDKRequest request, GDKResponse response)
	{
		m_logger.error("renderErrorPage() called.", exception);

		try
		{
            // The context path comes first so that images resolve inside this web application;
            // images_path defaults to "" when unset.
            String imgBaseURL = request.getHttpServletRequest().getContextPath() + GDKSettings.getConsumerProperty(PROPERTY_IMAGES_PATH,"");
            CSSClassSubstituter classSubstituter = new CSSClassSubstituter(m_cssNameHandler, m_logger);
            classSubstituter.substitute(
								  ErrorPage.render(exception, request.getHttpServletRequest().getLocale(), imgBaseURL),
								  response.getHttpServletResponse().getWriter());
		}
		catch (Throwable t)
		{
			m_logger.error("Failed to render CPS error page.", t);
			try
			{
				// This fallback writes only a table row, so it relies on the surrounding portal
				// table; an IOException here is only printed.
				response.getHttpServletResponse().getWriter().write("<tr><td>&nbsp;</td><td><b>" + exception.getMessage() + "</b></td><td><font color=\"red\">ERROR</font></td></tr>");
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
