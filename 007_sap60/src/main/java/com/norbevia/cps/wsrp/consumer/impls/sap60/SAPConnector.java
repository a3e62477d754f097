package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.common.logging.ServiceLogger;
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
import com.norbevia.cps.wsrp.consumer.PortaletSession;
import com.norbevia.cps.wsrp.consumer.RequestContext;
import com.norbevia.cps.wsrp.consumer.RequestHelper;
import com.norbevia.cps.wsrp.consumer.RequestHelperFactory;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.helpers.CSSClassSubstitutionHandlerImpl;
import com.sapportals.portal.prt.component.AbstractPortalComponent;
import com.sapportals.portal.prt.component.IPortalComponentInitContext;
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.resource.IResource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;

/**
 *
 * Implementation of the component contract for the Norbevia WSRP Consumer
 *
 * This class ...
 *  -provides a wrapper for the CPS RequestHelper,
 *  which is responsible for the majority of the WSRP logic
 *  -implements the SAP PortalComponent to interface with the Enterprise Portal
 *
 */
public class SAPConnector extends AbstractPortalComponent
{
  public static final String BLOCKING_INTERACTION_RESPONSE = "BlockingInteractionResponse";
  public static final String BLOCKING_INTERACTION_RESPONSE_NEWMODE = "newMode";
  public static final String BLOCKING_INTERACTION_RESPONSE_NEWWINDOWSTATE = "newWindowState";
  public static final String BLOCKING_INTERACTION_RESPONSE_NAVIGATIONALSTATE = "navigationalState";
  public static final String BLOCKING_INTERACTION_RESPONSE_MARKUPCONTEXT = "markupContext";
  public static final String URL_PARAMETER_PREV_MODE   = "prevmode";
  private static final String PROPERTY_WSRP_WSDL_LOCATION = "_wsrpwsdllocation";
  private static final String PROPERTY_PORTLET_HANDLE  = "_portlet";
  private static final String REQUEST_ATTRIBUTE_EXCEPTION = "ConsumerException";
  private static final String PROPERTIES_ADMINDEFAULTS = "admindefaults.properties";
  private static final String PROPERTIES_DATA          = "data.properties";
  private static final String RESOURCE_ERROR_IMAGE     = "images/dialog_error.gif";

  /**
   * Static, so it is shared by every instance. Each call to init reloads it through
   * loadProperties.
   */
  private static Properties m_properties = null;

  private CSSClassSubstitutionHandler m_cssNameHandler = null;

  // registers the message resource files
  static {
    List msgFileList = new ArrayList();
    msgFileList.add("cpsconsumermsgs");
    msgFileList.add("cpsservicemsgs");
    msgFileList.add("cpssoapmsgs");
    MessagesManager.getInstance().initialize(msgFileList);
  }

  /**
   * default constructor
   */
  public SAPConnector()
  {
    super();
  }

  /**
   * called by the portal container when the component is loaded in the memory
   */
  public void init(IPortalComponentInitContext initContext)
  {
    try {
      Properties cssMappings = new Properties();
      // If this load fails, loadProperties is never reached. Only IOException is caught, so any
      // other failure propagates out of init.
      cssMappings.load(this.getClass().getClassLoader().getResourceAsStream(PROPERTIES_DATA));
      m_cssNameHandler = new CSSClassSubstitutionHandlerImpl(cssMappings);

      loadProperties();

    } catch (IOException e) {
      e.printStackTrace(System.err);
    }
  }

  /**
   * Process an incoming action event.  It saves the blocking interaction response in the request.
   */
  public void doActionPerformed(IPortalComponentRequest request, IPortalRequestEvent event)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("doActionPerformed() called.");

    try {
      RequestContext requestContext = new RequestContextImpl(request, event, m_properties, logger);

      RequestHelper requestHelper = getRequestHelper(requestContext, request);

      // No response attribute exists yet, so this saves only the 'wsrp-navigationalState' request
      // parameter, if any.
      storeNavigationalState(request);

      BlockingInteractionResponse blockingInteractionResponse = null;

      try {
        blockingInteractionResponse = requestHelper.performBlockingInteraction(requestContext);
      } catch (Exception e) {
        // wrap the exception
        throw new ConsumerException("cps.consumer.wsrp.operationfailed", new Object[] {"performBlockingInteraction"}, e);
      }

      request.getServletRequest().setAttribute(BLOCKING_INTERACTION_RESPONSE, blockingInteractionResponse);

      // Runs again after the response is stored so that the producer's navigational state replaces
      // the one taken from the request parameter in the first call.
      storeNavigationalState(request);
    } catch (Throwable e) {
      logger.error("Exception occurred during processing of method 'doActionPerformed'.", e);

      Throwable e1 = e;
      // if there is a root cause for the exception, use the root cause to generate the error message
      while (e1 instanceof ConsumerException && ((ConsumerException)e1).getRootCause() != null) {
        e1 = ((ConsumerException)e1).getRootCause();
      }

      String message = null;
      if (e1 instanceof ConsumerException)
      {
        // get a localized message
        message = ((ConsumerException)e1).getLocalizedMsgString(request.getLocale());
      }
      else
      {
        message = e1.getLocalizedMessage();
      }
      // handleMarkupRequest checks this attribute on the same request and shows an error page
      // instead of fetching markup.
      request.getServletRequest().setAttribute(REQUEST_ATTRIBUTE_EXCEPTION, message);
    }
  }

  public void doResource(IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("doResource() called.");

    HttpServletResponse servletResponse = request.getServletResponse(true);

    try {
      String wsrpUrl = request.getParameter("wsrp-url");

      if (wsrpUrl != null) {

        StringBuffer urlString = new StringBuffer();

        String anchor = null;
        int anchorIndex = wsrpUrl.indexOf('#');
        if (anchorIndex != -1) {
          // save the anchor for later
          anchor = wsrpUrl.substring(anchorIndex);
          // remove the anchor from the url
          urlString.append(wsrpUrl.substring(0, anchorIndex));
        }
        else
        {
          urlString.append(wsrpUrl);
        }

        boolean isFirst = true;

        // Add any additional parameters to the base URL
        Enumeration enumeration = request.getServletRequest().getParameterNames();
        while(enumeration.hasMoreElements()) {
          String name = (String)enumeration.nextElement();
          // Skips 'wsrp-url', 'wsrp-requiresRewrite' and every other 'wsrp-' parameter, so only
          // the portlet's own parameters are passed to the producer.
          if (name.startsWith("wsrp-")) {
            // skip any wsrp- parameters
            continue;
          }

          if (isFirst) {
            isFirst = false;
            if (wsrpUrl.indexOf('?') == -1) {
              // no query parameter list yet
              urlString.append('?');
            }
            else
            {
              // join with the existing parameter list
              urlString.append('&');
            }
          }
          else
          {
            // join with an existing parameter
            urlString.append('&');
          }
          urlString.append(name);
          urlString.append("=");
          String value = request.getParameter(name);
          // A parameter with no value is still sent as 'name='.
          if (value != null) {
            urlString.append(EncodingUtils.urlEncode(value,"UTF-8",false));
          }
        }

        // add the anchor (if any) to the end of the url
        if (anchor != null) {
          urlString.append(anchor);
        }

        String requiresRewrite = request.getParameter("wsrp-requiresRewrite");

        RequestContextImpl requestContext = new RequestContextImpl(request, response, m_properties, logger, m_cssNameHandler, getWsdlUrlValue(request));
        requestContext.setServletResponse(servletResponse);

        RequestHelper requestHelper = getRequestHelper(requestContext, request);

        // The resource is requested with POST only when the incoming request was a POST. Rewriting
        // applies only when wsrp-requiresRewrite is exactly "true".
        requestHelper.getResource(urlString.toString(), requestContext, servletResponse, "POST".equals(request.getServletRequest().getMethod()), requiresRewrite != null && "true".equals(requiresRewrite));
      }
      else
      {
        servletResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "missing 'wsrp-url' param");
      }
    }
    catch (Throwable e) {
      if (logger.isErrorEnabled()) {
        logger.error("An exception occurred while retrieving resource ", e);
      }

      try {
        servletResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "An error occurred while retrieving the resource");
      } catch (IOException e1) {
        if (logger.isErrorEnabled()) {
          logger.error("An exception occurred while sending an error response", e);
        }
      }
    }
  }

  /**
   *
   * @param request   the port the portal container uses to communicate with the component
   * @param response  the port the component uses to communicate with the portal container
   */
  protected void doContent(IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("doContent() called.");

    storeNavigationalState(request);

    // render the markup
    handleMarkupRequest(request, response);
  }

  protected void doRefresh(IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("doRefresh() called.");

    handleMarkupRequest(request, response);
  }

  /**
   * @param request   the port the portal container uses to communicate with the component
   * @param response  the port the component uses to communicate with the portal container
   */
  protected void doEdit(IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("doEdit() called." + request.getNode().getNodeMode().toString());

    storeNavigationalState(request);

    String wsrpMode = request.getParameter("wsrp-mode");

    // Returning to view mode from the edit popup refreshes the opener's iview and closes the
    // popup, with no markup fetched.
    if ("wsrp:view".equals(wsrpMode)) {
      response.write("<script language=\"JavaScript\" type=\"text/javascript\">\n<!--\n");

      // raise a refresh event on the iview we came from
      response.write("if (window.opener != null && window.opener.EPCM != null)"
          +"{window.opener.EPCM.raiseEvent(\"urn:com.norbevia.cps.wsrp.consumer.impls.sap\",\"refresh\",\"\");}\n");

      // close the popup
      response.write("window.parent.close();");

      response.write("\n//-->\n</script>\n");
    }
    else
    {
      handleMarkupRequest(request, response); 
    }
  }

  protected void doHelp(IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("doHelp() called." + request.getNode().getNodeMode().toString());

    storeNavigationalState(request);
    handleMarkupRequest(request, response);
  }

  /**
   * Store the navigational state in the session data.
   */
  protected void storeNavigationalState(IPortalComponentRequest request)
  {
    ServiceLogger logger = getLogger(request);
    if (logger.isDebugEnabled()) {
      logger.debug("storeNavigationalState called");
    }

    BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse)request.getServletRequest().getAttribute(BLOCKING_INTERACTION_RESPONSE);
    String navigationalState = null;

    // A navigational state in the interaction response wins over the request parameter. If neither
    // is present, the session value is left unchanged.
    if (blockingInteractionResponse != null) {
      UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();
      if (updateResponse != null)
      {
        navigationalState = updateResponse.getNavigationalState();

        if (navigationalState != null)
        {
          if (logger.isDebugEnabled()) {
            logger.debug("navigation state in performAction response :" + navigationalState);
          }

          // Save the navigational state in the session
          getSession(request).applyPropertyByName("NavigationalState", navigationalState);

          return;
        }
      }
    }

    if (request.getParameter("wsrp-navigationalState") != null)
    {
      if (logger.isDebugEnabled()) {
        logger.debug("navigation state:" + request.getParameter("wsrp-navigationalState"));
      }

      // Save the navigational state in the session
      getSession(request).applyPropertyByName("NavigationalState", request.getParameter("wsrp-navigationalState"));
    }
  }

  static PortaletSession getSession(IPortalComponentRequest request)
  {
    // A new wrapper over the component session is created on each call.
    return new PortletSessionImpl(request.getComponentSession());
  }

  /**
   * Appends the iview context name, e.g. "prefs" plus "iview1" gives "prefsiview1". A null context
   * name returns the key unchanged.
   */
  static String getUniqueKey(String hashKey, IPortalComponentRequest request)
  {
    // create a key for each iview
    String iviewID = request.getComponentContext().getContextName();
    if (iviewID != null)
    {
      return hashKey + iviewID;
    }
    return hashKey;
  }

  static URL getAdminDefaultsResourceURL()
  {
    return SAPConnector.class.getClassLoader().getResource(PROPERTIES_ADMINDEFAULTS);
  }

  static void loadProperties() throws IOException
  {
    m_properties = new Properties();
    m_properties.load(getAdminDefaultsResourceURL().openStream());
  }

  static void saveProperties() throws IOException
  {
    String proppath = getAdminDefaultsResourceURL().getPath();
    // Writes to the file path of the URL the class loader returned for admindefaults.properties.
    FileOutputStream fos = new FileOutputStream(proppath);
    m_properties.store(fos,null);
    fos.close();
  }

  private static ServiceLogger getLogger(IPortalComponentRequest request)
  {
    // A new logger with an empty prefix is created for each call.
    return new ServiceLoggerImpl(request.getLogger("iview_logger"), "");
  }

  private void handleMarkupRequest(IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.debug("handleMarkupRequest() called.");

    long start = 0L;
    // start stays 0 when info is off. The timing below is logged under the same condition, so that
    // 0 is never used.
    if ((logger != null) && (logger.isInfoEnabled())) {
      start = System.currentTimeMillis();
    }

    // Set by doActionPerformed when the interaction failed. This skips both the stored markup and
    // the getMarkup call.
    if (request.getServletRequest().getAttribute(REQUEST_ATTRIBUTE_EXCEPTION) != null)
    {
      renderErrorPage(new ConsumerException((String)request.getServletRequest().getAttribute(REQUEST_ATTRIBUTE_EXCEPTION)), request, response);
      return;
    }

    try {
      RequestContext requestContext = new RequestContextImpl(request, response, m_properties, logger, m_cssNameHandler, getWsdlUrlValue(request));

      RequestHelper requestHelper = getRequestHelper(requestContext, request);

      BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse)request.getServletRequest().getAttribute(BLOCKING_INTERACTION_RESPONSE);
      if (blockingInteractionResponse != null) {

        // If doContent or doRefresh is processed after an action, write an
        // epcm raise event statement so that the iview is refreshed in an
        // overlay pane.
        writeRefreshRaiseEvent(requestContext);

        UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();

        if (updateResponse != null) {
          MarkupContext markupContext = updateResponse.getMarkupContext();

          if (markupContext != null) {
            // Write the epcm subscribe statement so that when the iview is refreshed in
            // an overlay pane, this iview gets a doContent.
            writeRefreshSubscribeEvent(requestContext, request);

            // we will render the markupContext
            requestHelper.processMarkupContext(requestContext, markupContext);

            String navigationalState = updateResponse.getNavigationalState();
            // Save the navigational state in the session
            getSession(request).applyPropertyByName("NavigationalState", navigationalState);

            // This early return, and the one after the error page, skip the timing log below.
            return;
          }
        }
      }

      // Write the epcm subscribe statement so that this iview is reloaded
      // when a refresh event is raised.
      writeRefreshSubscribeEvent(requestContext, request);

      // get the markup from the remote producer
      requestHelper.getMarkup(requestContext);
    }
    catch (CSSClassSubstitutionException e) {
      logger.error("Exception occurred in handleMarkupRequest()",e);

      // render an error page
      renderErrorPage(new ConsumerException("cps.consumer.cssclasssubstitution", null, e), request, response);
    } catch (URLRewriteException e) {
      logger.error("Exception occurred in handleMarkupRequest()",e);

      // render an error page
      renderErrorPage(new ConsumerException("cps.consumer.rewritefailed", null, e), request, response);
    } catch (Throwable e) {
      logger.error("Exception occurred in handleMarkupRequest()",e);

      // render an error page
      renderErrorPage(new ConsumerException("cps.consumer.wsrp.operationfailed", new Object[] {"getMarkup"}, e), request, response);
    }

    if ((logger != null) && (logger.isInfoEnabled())) {
      long end = System.currentTimeMillis();
      logger.info("handleMarkupRequest for Portlet mode '" + request.getNode().getNodeMode().toString() + "' took: " + (end - start) + "ms.");
    }
  }

  private void renderErrorPage(ConsumerException exception, IPortalComponentRequest request, IPortalComponentResponse response)
  {
    ServiceLogger logger = getLogger(request);
    logger.error("renderErrorPage() called.", exception);

    try {
      IResource imgResource = request.getResource(request.getComponentContext().getComponentName(), "image", RESOURCE_ERROR_IMAGE);
      String anImgURL = imgResource.getResourceInformation().getURL(request);
      // Strips the image path to get the resource base URL, e.g. '.../res/images/dialog_error.gif'
      // becomes '.../res/'. If the path is missing, indexOf returns -1 and substring throws, which
      // falls through to the plain fallback row.
      String imgBaseURL = anImgURL.substring(0,anImgURL.indexOf(RESOURCE_ERROR_IMAGE));

      CSSClassSubstituter classSubstituter = new CSSClassSubstituter(m_cssNameHandler, logger);

      classSubstituter.substitute(ErrorPage.render(exception, request.getLocale(), imgBaseURL), response.getWriter());

    } catch (Throwable e) {
      logger.error("Failed to render CPS error page.", e);

      // Fallback used when the styled page cannot be rendered. It writes a bare table row holding
      // the raw message.
      response.write("<tr><td>&nbsp;</td><td><b>" + exception.getMessage()+"</b></td><td><font color=\"red\">ERROR</font></td></tr>");
    }
  }

  /**
   * Constructs a new RequestHelper for the given RequestContext.
   *
   * Throws a ConsumerException if no WSDL file location is specified in the component profile.
   *
   * @param requestContext the current request context
   * @param request the current portal component request
   * @return the RequestHelper for the given RequestContext.
   * @throws IOException If the requested WSDL file could not be loaded
   * @throws ConsumerException If an unexpected exception occurred
   * @throws ServiceException if the request helper could not be created
   */
  private RequestHelper getRequestHelper(RequestContext requestContext, IPortalComponentRequest request) throws IOException, ConsumerException, ServiceException
  {
    IPortalComponentProfile userProfile = request.getComponentContext().getProfile();

    String wsdlLocation = userProfile.getProperty(PROPERTY_WSRP_WSDL_LOCATION);

    // A missing and an empty WSDL location produce different messages. A malformed value fails in
    // the URL constructor with an IOException.
    if (wsdlLocation == null) {
      throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getLocale(), "cps.sap.missingconfigparam",new Object[] {PROPERTY_WSRP_WSDL_LOCATION}));
    }

    if (wsdlLocation.length() == 0) {
      throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getLocale(), "cps.sap.emptyconfigparam",new Object[] {PROPERTY_WSRP_WSDL_LOCATION}));
    }

    // May be null. It is passed on unchecked.
    String portletHandle = userProfile.getProperty(PROPERTY_PORTLET_HANDLE);

    // A new helper is created for every request and is never cached.
    return RequestHelperFactory.newInstance().createRequestHelper(requestContext, new URL(wsdlLocation), portletHandle);
  }

  private String getWsdlUrlValue(IPortalComponentRequest request)
  {
    IPortalComponentProfile userProfile = request.getComponentContext().getProfile();

    // Returns the raw value, which may be null or empty. Unlike getRequestHelper, it does not
    // validate it.
    return userProfile.getProperty(PROPERTY_WSRP_WSDL_LOCATION);
  }

  private static void writeRefreshRaiseEvent(RequestContext requestContext) {
    try {
      Writer outputWriter = requestContext.getResultWriter();

      outputWriter.write("<script language=\"JavaScript\" type=\"text/javascript\">\n<!--\n");

      // The event URN and name must match those subscribed in writeRefreshSubscribeEvent and
      // raised from doEdit.
      outputWriter.write("EPCM.raiseEvent(\"urn:com.norbevia.cps.wsrp.consumer.impls.sap\",\"refresh\",\"\")");

      outputWriter.write("\n//-->\n</script>\n");

    } catch (IOException e) {
    }
  }

  private static void writeRefreshSubscribeEvent(RequestContext requestContext, IPortalComponentRequest request) {
    try {
      IPortalRequestEvent refreshEvent = request.createRequestEvent("Refresh");

      Writer outputWriter = requestContext.getResultWriter();

      // write the function to be called on the refresh event
      outputWriter.write("<script language=\"JavaScript\" type=\"text/javascript\">\n<!--\n");

      outputWriter.write("function wsrp_rewrite__onrefresh( msg, evtObject) { window.location=\"");
      // The refresh handler reloads this iview through a component URL carrying a "Refresh"
      // request event.
      outputWriter.write(request.createComponentURL(refreshEvent));
      outputWriter.write("\";}\n");

      // subscribe to the refresh event once the page has loaded
      outputWriter.write("function wsrp_rewrite__onload(){EPCM.subscribeEvent(\"urn:com.norbevia.cps.wsrp.consumer.impls.sap\",\"refresh\", wsrp_rewrite__onrefresh);}");
      // Uses addEventListener where available and otherwise falls back to attachEvent.
      outputWriter.write("(window.addEventListener) ? window.addEventListener(\"load\", wsrp_rewrite__onload) : window.attachEvent(\"onload\", wsrp_rewrite__onload);");
      outputWriter.write("\n//-->\n</script>\n");

    } catch (IOException e) {
    }
  }
}
