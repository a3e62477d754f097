package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.message.MessagesManager;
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
import com.norbevia.cps.wsrp.consumer.helpers.CSSClassSubstitutionHandlerImpl;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSessionListener;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlets.AbstractPortlet;

/**
 * Consumer implementation for WebSphere.
 */
public class Consumer
    extends AbstractPortlet
    implements PortletSessionListener, ActionListener
{
    private static final long serialVersionUID = 1L;

    public static final String BLOCKING_INTERACTION_RESPONSE = "BlockingInteractionResponse"; //$NON-NLS-1$
    public static final String EXCEPTION = "ConsumerException"; //$NON-NLS-1$
    public static final String PORTAL_VERSION= "PortalVersion"; //$NON-NLS-1$
    
    // Encoding requested by the consumer
    public static final String CONSUMER_REQUESTED_ENCODING = "UTF-8"; //$NON-NLS-1$

    public static final int WEBSPHERE_4_2 = 0;
    public static final int WEBSPHERE_5_0 = 1;
    public static final int WEBSPHERE_6_0 = 2;

    private static final String WEBSPHERE_4_2_IDENTIFIER = "IBM WebSphere Portal Server/4.2"; //$NON-NLS-1$
    private static final String WEBSPHERE_5_0_IDENTIFIER = "IBM WebSphere Portal/5.0"; //$NON-NLS-1$
    private static final String WEBSPHERE_6_0_IDENTIFIER = "IBM WebSphere Portal/6.0"; //$NON-NLS-1$

    private static final String CSS_MAPPINGS_FILE40 = "/WEB-INF/classes/cssmappings40.properties"; //$NON-NLS-1$
    private static final String CSS_MAPPINGS_FILE50 = "/WEB-INF/classes/cssmappings50.properties"; //$NON-NLS-1$
    private static final String CSS_MAPPINGS_FILE60 = "/WEB-INF/classes/cssmappings60.properties"; //$NON-NLS-1$

    static final String WSRP_WSDL_LOCATION = "IBM Norbevia WSRP WSDL Location"; //$NON-NLS-1$
    static final String SHOW_ERROR_DETAIL = "showErrorDetail"; //$NON-NLS-1$
    private static final String PORTLET_HANDLE = "Portlet Handle"; //$NON-NLS-1$

    private ServiceLogger m_logger = null;

    private CSSClassSubstitutionHandler m_cssNameHandler = null;

    // Version of IBM WebSphere Portal Server
    private Integer m_portalVersion;
    
    // Credential Vault Service
    private CredentialVaultService m_vaultService = null;
    
    static {
        // Runs once per class load, before any portlet instance uses MessagesManager for the
        // message keys below.
        List msgFileList = new ArrayList();
        msgFileList.add("cpsconsumermsgs"); 
        msgFileList.add("cpsservicemsgs"); 
        msgFileList.add("cpssoapmsgs");
        MessagesManager.getInstance().initialize(msgFileList);        
    }
    
    public void init( PortletConfig portletConfig )
        throws UnavailableException
    {
        super.init(portletConfig);
        
        // Initialize the logger
        m_logger = new ServiceLoggerImpl(getPortletLog(), "[" + portletConfig.getName() + "-" + System.currentTimeMillis() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            
        m_logger.debug("init() called."); //$NON-NLS-1$
        
        String containerInfo = portletConfig.getContext().getContainerInfo();
        
        m_logger.info("Portal version: " + portletConfig.getContext().getContainerInfo()); //$NON-NLS-1$
        
        // Matched by prefix, so any release string starting with a known identifier maps to that
        // version.
        if (containerInfo.startsWith(WEBSPHERE_4_2_IDENTIFIER))
        {
            m_portalVersion = new Integer(WEBSPHERE_4_2);
        }
        else if (containerInfo.startsWith(WEBSPHERE_5_0_IDENTIFIER))
        {
            m_portalVersion = new Integer(WEBSPHERE_5_0);
        }
        else if (containerInfo.startsWith(WEBSPHERE_6_0_IDENTIFIER))
        {
            m_portalVersion = new Integer(WEBSPHERE_6_0);
        }
        else
        {
            // An unknown container is treated as 6.0, which also selects the 6.0 CSS mappings
            // file.
            m_logger.warn("The portal version '" + containerInfo + "' isn't recognized, defaulting to '" + WEBSPHERE_6_0_IDENTIFIER + "'."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

            m_portalVersion = new Integer(WEBSPHERE_6_0);
        }

        // Lookup Web Sphere Credential Vault Service
        try
        {
            // Both lookup failures make the portlet unavailable, since the SOAP connection set up
            // below is given this vault service.
            m_vaultService = (CredentialVaultService)portletConfig.getContext().getService(CredentialVaultService.class);
        }
        catch (PortletServiceUnavailableException e)
        {
            m_logger.error("Exception occurred while retriving CredentialVaultService", e); //$NON-NLS-1$            
            throw new UnavailableException(MessagesManager.getInstance().getMessage(Locale.getDefault(), "cps.ws.portletserviceunavailable", new Object[] { CredentialVaultService.class.getName() })); //$NON-NLS-1$
        }
        catch (PortletServiceNotFoundException e)
        {
            m_logger.error("Exception occurred while retriving CredentialVaultService", e); //$NON-NLS-1$            
            throw new UnavailableException(MessagesManager.getInstance().getMessage(Locale.getDefault(), "cps.ws.portletserviceunsupported", new Object[] { CredentialVaultService.class.getName() })); //$NON-NLS-1$
        }
        
        // Initialize HttpSOAPConnection
        HttpSOAPConnectionImpl.init(portletConfig, m_vaultService, m_logger);

        // Load CSS mappings
        loadCSSMappings(portletConfig.getServletContext());
    }
    
    public void initConcrete( PortletSettings settings )
        throws UnavailableException
    {
        m_logger.debug("initConcrete() called."); //$NON-NLS-1$
        
        // Check the portlet-preferences
        String wsdlLocation = settings.getApplicationSettings().getAttribute(WSRP_WSDL_LOCATION);
        // Null and empty values are reported with different message keys.
        if (wsdlLocation == null)
        {
            throw new UnavailableException(MessagesManager.getInstance().getMessage(Locale.getDefault(), "cps.ws.missingapplicationparam", new Object[] { getConfig().getName(), WSRP_WSDL_LOCATION })); //$NON-NLS-1$
        }
        else if (wsdlLocation.length() == 0)
        {
            throw new UnavailableException(MessagesManager.getInstance().getMessage(Locale.getDefault(), "cps.ws.emptyapplicationparam", new Object[] { getConfig().getName(), WSRP_WSDL_LOCATION })); //$NON-NLS-1$
        }
    }

    public void doView( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        m_logger.debug("doView() called."); //$NON-NLS-1$
        
        // Do the work to generate the markup
        handleMarkupRequest(request, response);
    }

    public void doEdit( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        m_logger.debug("doEdit() called."); //$NON-NLS-1$
        
        // Do the work to generate the markup
        handleMarkupRequest(request, response);
    }

    public void doConfigure( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        m_logger.debug("doConfigure() called."); //$NON-NLS-1$
        
        // Do the work to generate the markup
        handleMarkupRequest(request, response);
    }

    public void doHelp( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        m_logger.debug("doHelp() called."); //$NON-NLS-1$
        
        // Do the work to generate the markup
        handleMarkupRequest(request, response);
    }
    
    public void actionPerformed( ActionEvent event )
        throws PortletException
    {
        m_logger.debug("actionPerformed() called."); //$NON-NLS-1$
        
        PortletRequest request = event.getRequest();
        
        // Set this as an attribute of the request so the rest of the logic knows what portal implementation it is
        request.setAttribute(PORTAL_VERSION, m_portalVersion);
        
        
        try
        {
            String actionString = event.getActionString();

            // Only this action string triggers a blocking interaction; any other action does
            // nothing but set the version attribute.
            if ((actionString != null) && (actionString.equals("performBlockingInteraction"))) //$NON-NLS-1$
            {
                // Get the request helper based on the portlet's configuration and runtime settings             
                RequestContext requestContext = new RequestContextImpl(request, null, getPortletConfig(), m_logger, m_cssNameHandler, getWsdlUrlValue(request));
                RequestHelper requestHelper = getRequestHelper(requestContext, request);

                // Perform the Blocking Interaction
                
                BlockingInteractionResponse blockingInteractionResponse = null;
        
                try
                {
                    blockingInteractionResponse = requestHelper.performBlockingInteraction(requestContext);
                }
                catch (Exception e)
                {
                    m_logger.error("Exception occurred while doing a performBlockingInteraction", e); //$NON-NLS-1$            
                    throw new ConsumerException("cps.consumer.wsrp.operationfailed", new Object[] {"performBlockingInteraction" }, e); //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                // Keep the BlockingInteractionResponse to be used by the doXXXX() calls
                request.setAttribute(BLOCKING_INTERACTION_RESPONSE, blockingInteractionResponse);
            }

        }
        catch (Throwable e)
        {
            m_logger.error("Exception occurred in actionPerformed()", e); //$NON-NLS-1$            

            // Save the error so the render code can display it

            request.setAttribute(EXCEPTION, new ConsumerException("cps.ws.savestatefailed", e)); //$NON-NLS-1$
        }
    }

    public void login( PortletRequest request )
        throws PortletException
    {
        m_logger.debug("login() called."); //$NON-NLS-1$
    }

    public void logout( PortletSession session )
        throws PortletException
    {
        m_logger.debug("logout() called."); //$NON-NLS-1$
    }

    /**
     * Handles markup-generation requests by dispatching to the appropriate request helper.
     * 
     * @param request
     *            the request
     * @param response
     *            the response
     * @throws PortletException
     *             if something goes wrong.
     * @throws IOException
     *             if an I/O error occurs
     */
    private void handleMarkupRequest( PortletRequest request, PortletResponse response )
        throws PortletException, IOException
    {
        m_logger.debug("handleMarkupRequest() called1."); //$NON-NLS-1$

        // Keep track of how long it takes to process this request
        long start = 0;        
        // start stays 0 when info logging is off; the finally block logs only under the same
        // check.
        if ((m_logger != null) && (m_logger.isInfoEnabled()))
        {
            start = System.currentTimeMillis();
        }

        // Set this as an attribute of the request so the rest of the logic knows what portal implementation it is
        request.setAttribute(PORTAL_VERSION, m_portalVersion);
        
        // An error saved by actionPerformed is rendered before anything else, so no markup call is
        // made on that request.
        if (request.getAttribute(EXCEPTION) != null)
        {
            renderErrorPage((ConsumerException)request.getAttribute(EXCEPTION), request, response);
            
            return;
        }

        // The minimized check writes only an HTML comment and makes no call to the producer.
        if ((request.getWindow() != null) && (request.getWindow().getWindowState() != null) && request.getWindow() != null &&
                        request.getWindow().getWindowState().equals(PortletWindow.State.MINIMIZED))
        {
            response.getWriter().write("<!-- minimized state -->"); //$NON-NLS-1$
            return;
        }
        
        try
        {
            // Get the request helper based on the portlet's configuration and runtime settings
            RequestContext requestContext = new RequestContextImpl(request, response, getPortletConfig(), m_logger, m_cssNameHandler, getWsdlUrlValue(request));             
            RequestHelper requestHelper = getRequestHelper(requestContext, request);

            // Get the BlockingInteractionResponse, if there was an action taken

            BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse)request
                            .getAttribute(BLOCKING_INTERACTION_RESPONSE);

            boolean urlTypeIndicated = false;
            String urlType = request.getParameter("wsrp-urlType");
            // A blockingAction URL can reach render without a prior actionPerformed, so the
            // interaction may have to run here.
            if (urlType != null && urlType.equals("blockingAction"))
            {
                urlTypeIndicated = true;
            }
            
            // A blocking action was indicated by the wsrp-urlType parameter but no
            // BlockingInteractionResponse is available, so perform the interaction here
        
            if (blockingInteractionResponse == null && urlTypeIndicated)
            {
                try
                {
                    blockingInteractionResponse = requestHelper.performBlockingInteraction(requestContext);
                }
                catch (Exception e)
                {
                    m_logger.error("Exception occurred while doing a performBlockingInteraction (from handleMarkupRequest)", e); //$NON-NLS-1$            
                    throw new ConsumerException("cps.consumer.wsrp.operationfailed", new Object[] {"performBlockingInteraction" }, e); //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                request.setAttribute(BLOCKING_INTERACTION_RESPONSE, blockingInteractionResponse);
            }
            	
            // ---------- Process the markup from the Blocking Interaction ----------

            if (blockingInteractionResponse != null)
            {
                UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();
                if (updateResponse != null)
                {
                    MarkupContext markupContext = updateResponse.getMarkupContext();
                    if (markupContext != null)
                    {
                        requestHelper.processMarkupContext(requestContext, markupContext);
                        String navigationalState = updateResponse.getNavigationalState();
                        // The navigational state from the interaction is kept in the session,
                        // which is created if needed; a null state is stored as is.
                        request.getSession(true).setAttribute("NavigationalState", navigationalState);
                        // Markup came back with the interaction, so no getMarkup call follows.
                        return;
                    }
                }
            }
                // ---------- Process the getMarkup ---------- 
            requestHelper.getMarkup(new RequestContextImpl(request, response, getPortletConfig(), m_logger, m_cssNameHandler, getWsdlUrlValue(request)));
        }
        catch (CSSClassSubstitutionException e)
        {
            // The specific rewrite and CSS failures are caught before Throwable so each gets its
            // own message key.
            m_logger.error("Exception occurred while handling markup request.", e); //$NON-NLS-1$    
            
            renderErrorPage(new ConsumerException("cps.consumer.cssclasssubstitution", (Object[])null, e), request, response); //$NON-NLS-1$
            
            return;
        }
        catch (URLRewriteException e)
        {
            m_logger.error("Exception occurred while handling markup request.", e); //$NON-NLS-1$            

            renderErrorPage(new ConsumerException("cps.consumer.rewritefailed", (Object[])null, e), request, response); //$NON-NLS-1$
            
            return;
        }
        catch (Throwable e)
        {
            m_logger.error("Exception occurred while handling markup request.", e); //$NON-NLS-1$            

            renderErrorPage(new ConsumerException("cps.consumer.wsrp.operationfailed", new Object[] {"getMarkup" }, e), request, response); //$NON-NLS-1$ //$NON-NLS-2$

            return;
        }
        finally
        {
            // Log how long this request took
            if ((m_logger != null) && (m_logger.isInfoEnabled()))
            {
                long end = System.currentTimeMillis();

                // request.getMode() is called here even on the early-return paths, because the
                // finally block runs for every try exit.
                m_logger.info("handleMarkupRequest for Portlet mode '" + request.getMode().toString() + "' took: " + (end - start) + "ms.");             
            }
        }
    }

    /**
     * Loads the CSS mappings for the configured portal implementation.
     * 
     * @param servletContext
     *            the servlet context.
     * @throws UnavailableException
     *             if the properties can't be loaded or there is an I/O error.
     */
    private void loadCSSMappings( ServletContext servletContext )
        throws UnavailableException
    {
        m_logger.debug("loadCSSMappings() called."); //$NON-NLS-1$
        
        String mappingFile = null;
        
        // Any version other than 4.2 or 5.0 uses the 6.0 mappings file.
        if (m_portalVersion.intValue() == WEBSPHERE_4_2)
        {
            mappingFile = CSS_MAPPINGS_FILE40;
        }
        else if (m_portalVersion.intValue() == WEBSPHERE_5_0)
        {
            mappingFile = CSS_MAPPINGS_FILE50;
        }
        else
        {
            mappingFile = CSS_MAPPINGS_FILE60;
        }
        
        // A missing resource returns null rather than throwing, so it is checked explicitly.
        InputStream in = servletContext.getResourceAsStream(mappingFile);
        if (in == null)
        {
            throw new UnavailableException(MessagesManager.getInstance().getMessage(Locale.getDefault(), "cps.ws.loadcssmappingsfailed", new Object[] { mappingFile })); //$NON-NLS-1$
        }
        Properties cssMappings = new Properties();
        try
        {
            cssMappings.load(in);
        }
        catch (IOException e)
        {
            m_logger.error("Exception occurred while loading CSS mappings.", e); //$NON-NLS-1$            

            throw new UnavailableException(MessagesManager.getInstance().getMessage(Locale.getDefault(), "cps.ws.readcssmappingsfailed", new Object[] { mappingFile, e.getMessage() })); //$NON-NLS-1$
        }
        
        // Assigned only after a successful load; on failure init throws and the handler stays
        // null.
        m_cssNameHandler = new CSSClassSubstitutionHandlerImpl(cssMappings);
    }

    /**
     * Creates the appropriate request helper for the current request
     * 
     * @param requestContext
     *            the request context
     * @param request
     *            the request
     * @return a request helper.
     * 
     * @throws IOException
     *             if a network or I/O error occurs
     * @throws ConsumerException
     *             if something goes wrong
     * @throws ServiceException
     *             if the request helper can't be created
     */
    private RequestHelper getRequestHelper( RequestContext requestContext, PortletRequest request )
        throws IOException, ConsumerException, ServiceException
    {
        m_logger.debug("getRequestHelper() called."); //$NON-NLS-1$

        String wsdlLocation = getWsdlUrlValue(request);
        // Checked again per request because the application settings can change after
        // initConcrete.
        if ((wsdlLocation == null) || (wsdlLocation.length() == 0))
        {
            throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getLocale(), "cps.ws.missingapplicationparam", new Object[] { getConfig().getName(), WSRP_WSDL_LOCATION })); //$NON-NLS-1$
        }

        String portletHandle = request.getPortletSettings().getAttribute(PORTLET_HANDLE);
        if ((portletHandle == null) || (portletHandle.length() == 0))
        {
            throw new ConsumerException(MessagesManager.getInstance().getMessage(request.getLocale(), "cps.ws.missingconfigparam", new Object[] { getConfig().getName(), PORTLET_HANDLE })); //$NON-NLS-1$
        }
        
        // new URL throws MalformedURLException, an IOException, when the configured location is
        // not a valid URL.
        return RequestHelperFactory.newInstance().createRequestHelper(requestContext, new URL(wsdlLocation), portletHandle);
    }

    private String getWsdlUrlValue( PortletRequest request )
    {
        String wsdlLocation = request.getPortletSettings().getApplicationSettings().getAttribute(Consumer.WSRP_WSDL_LOCATION);

        return wsdlLocation;
    }

    /**
     * Renders the error page for the exception.
     * 
     * @param exception
     *            the consumer exception
     * @param request
     *            the request
     * @param response
     *            the response
     * @throws PortletException
     *             if the HTML can't be rendered
     * @throws IOException
     *             if an I/O error occurs
     */
    private void renderErrorPage( ConsumerException exception, PortletRequest request, PortletResponse response )
        throws IOException, PortletException
    {
        m_logger.error("Exception encountered, rendering error page", exception); //$NON-NLS-1$
        
        try
        {
            FixHelperImpl fixHelper = null;
    
            // Fix hints are added only when the setting is exactly "true", in any letter case;
            // otherwise fixHelper stays null.
            if ("true".equalsIgnoreCase(request.getPortletSettings().getApplicationSettings().getAttribute(SHOW_ERROR_DETAIL))) //$NON-NLS-1$
            {
                fixHelper = new FixHelperImpl(request.getPortletSettings());
            }
    
            CSSClassSubstituter classSubstituter = new CSSClassSubstituter(m_cssNameHandler, m_logger);
            
            // The error page passes through the same CSS class substitution as normal markup.
            classSubstituter.substitute(ErrorPage.render(exception, request.getLocale(), response.encodeURL(""), fixHelper), response.getWriter()); //$NON-NLS-1$
        }
        catch (Throwable e)
        {
            m_logger.error("Failed to render CPS error page.", e); //$NON-NLS-1$
            
            // Any failure while rendering is raised with the original consumer exception as the
            // cause, not the rendering failure.
            throw new PortletException(MessagesManager.getInstance().getMessage(request.getLocale(),
                            "cps.ws.requestfailed", new Object[] { getConfig().getName() }), exception); //$NON-NLS-1$
        }
    }
}
