package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.io.CharArrayReaderWriter;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.common.utils.XMLUtils;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.WSDLLocatorImpl;
import com.norbevia.cps.services.wsrp.v1.WSRPService;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Registration_PortType;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_ServiceDescription_PortType;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.CacheControl;
import com.norbevia.cps.services.wsrp.v1.types.ClientData;
import com.norbevia.cps.services.wsrp.v1.types.CookieProtocol;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.GetMarkup;
import com.norbevia.cps.services.wsrp.v1.types.GetServiceDescription;
import com.norbevia.cps.services.wsrp.v1.types.InitCookie;
import com.norbevia.cps.services.wsrp.v1.types.InteractionParams;
import com.norbevia.cps.services.wsrp.v1.types.InvalidCookieFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;
import com.norbevia.cps.services.wsrp.v1.types.MarkupType;
import com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.PortletDescription;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationContext;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationData;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;
import com.norbevia.cps.services.wsrp.v1.types.SessionContext;
import com.norbevia.cps.services.wsrp.v1.types.StateChange;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.UpdateResponse;
import com.norbevia.cps.wsrp.consumer.helpers.ExtensionHelper;
import com.norbevia.cps.wsrp.consumer.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class RequestHelper
{
    private static final String PORTLET_SESSION_ID = "WSRP_PORTLET_SESSION_ID";
    private static final int REWRITE_BUFFER_SIZE = 2048;

    /**
     * The logger.
     */
    private final ServiceLogger m_logger;

    /**
     * The WSRPService object encapsulating service defined in the WSRP WSDL
     * file.
     */
    private final WSRPService m_service;

    /**
     * The handle of the portlet.
     */
    private final String m_initialPortletHandle;

    /**
     * The key to store the transient cookie value in the session
     */
    private final String m_transientCookieKey;

    /**
     * The key to store the portletContext value in the object handler
     */
    private final String m_portletContextHashkey;

    /**
     * Determines if an initCookie request needs to be invoked to the producer.
     */
    private CookieProtocol m_requiresInitCookie = null;
    
    private boolean m_supportCpsConfigMode = false;

    /**
     * The key under which the time of the last initCookie operation is
     * stored in the session.
     */
    private String m_initCookieTrackingIdKey;
    
    /**
     * The Registration context.
     */
    private RegistrationContext m_registrationContext = null;

    /**
     * Private default constructor.
     */
    private RequestHelper(){
        m_service = null;
        m_logger = null;
        m_initialPortletHandle = null;
        m_transientCookieKey = null;
        m_initCookieTrackingIdKey = null;
        m_portletContextHashkey = null;
    }
    /**
     * Constructor to create an instance of RequestHelper
     * 
     * @param wsdlURL
     *            The location of the WSDL file.
     * @param portletHandle
     *            The handle of the portlet.
     */
    public RequestHelper(RequestContext requestContext, URL wsdlURL,
            String portletHandle) throws ConsumerException, ServiceException
    {
        m_logger = requestContext.getLogger();
        try {
            m_service = new WSRPService(new WSDLLocatorImpl(requestContext
                .createHttpURLConnection(wsdlURL),m_logger), m_logger);
        } catch (IOException ioe) {
            throw new ConsumerException(
                    "cps.consumer.failedtocreatewsdlconnection", 
                    new String[] {wsdlURL.toExternalForm()}, ioe);
        }
        m_initialPortletHandle = portletHandle;
        m_logger.debug("portlethandle is" + portletHandle);
        
        String url = wsdlURL.toExternalForm();
        
        // Session and object-handler keys are prefixed with the WSDL URL. This keeps helpers for
        // different producers or portlets from sharing cookies, tracking ids or portlet contexts.
        m_portletContextHashkey = url +  m_initialPortletHandle;
        m_transientCookieKey = createCookieKey(url);
        m_initCookieTrackingIdKey = url + "initCookieTrackingId";
        initialize(requestContext);
    }

    /**
     * Public so other code can find the same session key that this class uses for a producer's
     * transient cookies.
     */
    public static String createCookieKey(String url)
    {
        return url + "Cookies";
    }
    
    /**
     * Initializes the instance of RequestHelper:
     * 
     */
    private void initialize(RequestContext requestContext)
        throws ConsumerException, ServiceException
    {
        m_logger.debug("in intialize");
        
        /* Get access to the service description.
         */
        PortletDescription portlet = null;
        PortletDescription[] portlets;
        ServiceDescription serviceDescription =
            getServiceDescription(requestContext);

        portlets = serviceDescription.getOfferedPortlets();
        if (m_initialPortletHandle != null) {
            if (portlets != null) {
                for (int p = 0; p < portlets.length; p++) {
                    if (m_initialPortletHandle.equals(
                            portlets[p].getPortletHandle())) {
                        portlet = portlets[p];
                        /* Flag if the Producer supports entering into the 
                         * Config mode. The MarkupParams are checked for
                         * validity during each getMarkup() or 
                         * performBlockingInteraction() operation.                    
                         */
                        MarkupType[] markupTypes = portlet.getMarkupTypes();
                        // Any markup type listing cps:config enables config mode for this helper.
                        for (int mt = 0; mt < markupTypes.length; mt++) {
                            String[] modes = markupTypes[mt].getModes();
                            if (modes != null) {
                                for (int m = 0; m < modes.length; m++) {
                                    if ("cps:config".equals(modes[m])) {
                                        m_supportCpsConfigMode = true;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        if (portlet == null) {
            throw new ConsumerException(
                "cps.consumer.portletdoesnotexist", 
                new String[]
                {
                    m_initialPortletHandle,
                    m_service.getWSDLDocumentLocation()
                });
        }
        // Read only after the portlet is found, so a failed lookup leaves this unset.
        m_requiresInitCookie = serviceDescription.getRequiresInitCookie();
    }

    /**
     * Returns the service description.
     * 
     * @return The service description.
     * @exception ConsumerException 
     *                When an error occurs.
     */
    public ServiceDescription getServiceDescription(
            RequestContext requestContext)
            throws ConsumerException, ServiceException
    {
        RegistrationContext	registrationContext =
            getRegistrationContext(requestContext);
        
        /* Create the getServiceDescription object
         */
        GetServiceDescription getServiceDescription = 
            new GetServiceDescription();
        getServiceDescription.setRegistrationContext(
                registrationContext);

        WSRP_v1_ServiceDescription_PortType descPort =
                m_service.getServiceDescriptionPortType();
        // Each port call gets its own SOAP connection, set as a property on the port before the
        // call.
        HttpSOAPConnection con = requestContext.createHttpSOAPConnection();
        ((IContext) descPort).setProperty("SOAPConnection", con); //$NON-NLS-1$

        /* Call the getServiceDescription operation.
         */
        try {
            return descPort.getServiceDescription(getServiceDescription);
        }
        catch (Exception e) {
            throw new ConsumerException(
                    "cps.consumer.servicedescriptioninterfaceopfailed",
                    new String[] {"getServiceDescription"}, e);
        }
    }

    /**
     * Performs a getMarkup operation on the producer. The output of the
     * operation is written out with the result writer.
     * 
     * @param requestContext
     * @return the markup response, or null if cached markup was used
     * @throws ConsumerException
     *             when an error occurs.
     * @throws ServiceException
     */
    public MarkupResponse getMarkup(RequestContext requestContext)
            throws ConsumerException, ServiceException
    {
        m_logger.debug(
                '[' + getClass().getName()
                + "] getMarkup() called."); //$NON-NLS-1$

        long start1 = 0;
        if(m_logger != null && m_logger.isInfoEnabled())
        {
            start1 = System.currentTimeMillis();
        }
        
        ObjectHandler oh = requestContext.getObjectHandler();
        
        // Get the portlet context for the portlet that will be used in the
        // getMarkup call
        PortletContext portletContext =
            oh.getPortletContext(m_portletContextHashkey, m_initialPortletHandle);

        // Set the markup parameters for this request
        MarkupParams markupParams = createMarkupParams(requestContext);

        // Check to see if the markup to be display is cached,
        // therefore trying to avoid the call to the producer
        CacheHandler cacheHandler = requestContext.getCacheHandler();
        CachedMarkup cachedMarkup =
            cacheHandler.getCachedMarkup(generateHashKey(requestContext));

        // Cached markup that has not yet expired is rewritten and written straight to the result
        // writer, with no producer call. Null is returned, so callers must treat null as "markup
        // already written".
        if (cachedMarkup != null &&
            cachedMarkup.getExpires() > System.currentTimeMillis())
        {
            // Use cached markup
            m_logger.debug(
                    "Cached markup has not yet expired, using cached markup.");
            
            long start = 0;
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                start = System.currentTimeMillis();
            }
            
            try {
                String cachedMarkupString = cachedMarkup.getMarkupString();
                rewriteMarkup(cachedMarkupString, requestContext);
            }
            catch (IOException e) {
                throw new ConsumerException(
                        "cps.consumer.writecachedmarkupfailed", e);
            }
            
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                long end = System.currentTimeMillis();
                m_logger.info("write cached markup took: " 
                    + (end - start) + "ms.");
            }

            return null;
        }

        // Get a new getMarkup object
        GetMarkup getMarkup = TypeFactory.newInstance().createGetMarkup();

        // Set the markup parameter
        getMarkup.setMarkupParams(markupParams);

        // Set the portletContext in the getMarkup request
        getMarkup.setPortletContext(portletContext);
        getMarkup.setRegistrationContext(getRegistrationContext(requestContext));
        // Create portlet runtime context. This contains session ID information
        RuntimeContext runtimeContext = oh
                .createRuntimeContext(m_portletContextHashkey);

        // Check if we have a session ID
        String sessionID = (String)requestContext.getSession()
                           .fetchPropertyByName(PORTLET_SESSION_ID);
        if (sessionID != null) {
            // We have a session ID, add it to runtimeContext and set it in
            // getMarkup
            if (runtimeContext == null) {
                runtimeContext = TypeFactory.newInstance().createRuntimeContext();
            }
            runtimeContext.setSessionID(sessionID);
        }

        getMarkup.setRuntimeContext(runtimeContext);
        // Create and set the user context in getMarkup
        getMarkup.setUserContext(oh.createUserContext(m_portletContextHashkey));
        
        if(m_logger != null && m_logger.isInfoEnabled())
        {
            long end1 = System.currentTimeMillis();
            m_logger.info("Create objects for getMarkup operation took: " 
                + (end1 - start1) + "ms.");
        }
        
        // The cached markup is known to have expired here, or no entry exists. Its validate tag is
        // passed so the producer may answer with useCachedMarkup instead of resending markup.
        if (cachedMarkup != null &&
            cachedMarkup.getCacheControl() != null) {
            markupParams.setValidateTag(cachedMarkup
                                        .getCacheControl()
                                        .getValidateTag());
        }
        
        // Get the remote interface for the markup service defined in the the
        // WSRP WSDL file.
        WSRP_v1_Markup_PortType markupPort = m_service.getMarkupPortType();

        // Get an instance of the the HttpSOAPConnection class
        HttpSOAPConnection con = requestContext.createHttpSOAPConnection();
  
        // Add the transient cookies to the SOAP connection
        con.addRequestCookies(getTransientCookies(requestContext, false));

        // Define the connection as a property of the SOAP connection
        ((IContext) markupPort).setProperty("SOAPConnection", con); //$NON-NLS-1$

        Extension executionState = null;  
        MarkupResponse markupResponse = null;
        PortaletSession session = requestContext.getSession();
        try {
            long start = 0;
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                start = System.currentTimeMillis();
            }
            
            executionState = createApplicationStateExtension(session);        
            getMarkup.getMarkupParams().addExtensions(executionState);
            
            // Call the getMarkup operation on the producer.
            markupResponse = markupPort.getMarkup(getMarkup);
            
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                long end = System.currentTimeMillis();
                m_logger.info("getMarkup operation took: " 
                    + (end - start) + "ms.");
            }
        } catch (InvalidCookieFault e) {
            // The producer rejected the transient cookies. The retry fetches a fresh set with
            // clean=true and replaces, rather than adds to, the request cookies. Only one retry is
            // made; a second failure becomes a ConsumerException.
            m_logger.debug("InvalidCookieFault received, trying again.");

            con.setRequestCookies(getTransientCookies(requestContext, true));
            try {
                if (null != executionState) {
                    // The old applicationState extension is removed before a new one is built. The
                    // retry's initCookie stores a new tracking id, so the request must carry that
                    // new id rather than the stale one.
                    getMarkup.getMarkupParams().removeExtensions(executionState);
                }
                executionState = createApplicationStateExtension(session);        
                getMarkup.getMarkupParams().addExtensions(executionState);
                markupResponse = markupPort.getMarkup(getMarkup);
            } catch (Exception ee) {
                throw new ConsumerException(
                        "cps.consumer.markupinterfaceopfailed",
                        new String[] {"getMarkup"}, ee);
            }
        } catch (Exception e) {
            throw new ConsumerException(
                    "cps.consumer.markupinterfaceopfailed",
                    new String[] {"getMarkup"}, e);
        }
        // Process the markup response, if any
        if (markupResponse != null) {
            // A session id from the producer replaces the stored one. A response without one
            // leaves the previous id in place.
            SessionContext s = markupResponse.getSessionContext();
            if(s != null)
            {
                sessionID = s.getSessionID();
                if (sessionID != null)
                {
                    requestContext.getSession().applyPropertyByName(PORTLET_SESSION_ID,
                            sessionID);
                }
            }

            // Process incoming markup content, which typically is decorated
            // for rewriting purposes and to be placed in the output writer
            processMarkupContext(requestContext, markupResponse
                    .getMarkupContext());
        }
        return markupResponse;
    }

    /**
     * Builds the cps:applicationState extension that carries the initCookie tracking id. The id is
     * XML-encoded so any reserved characters in it cannot break the element.
     */
    private Extension createApplicationStateExtension(PortaletSession session)
    {
        String cookieSessionId;
        cookieSessionId = (String) session.fetchPropertyByNameAndScope(
                            m_initCookieTrackingIdKey,
                            9);
        
        StringBuffer sb = new StringBuffer();
        sb.append("<cps:applicationState xmlns:cps=\"");
        sb.append("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        sb.append("\">");
        sb.append("<cps:cookieSessionId>");
        EncodingUtils.xmlEncode(cookieSessionId, sb);
        sb.append("</cps:cookieSessionId>");
        sb.append("</cps:applicationState>");
        return ExtensionHelper.createExtension(sb.toString());
    }
    
    /**
     * Performs a performBlockingInteraction operation on the producer.
     * 
     * @param requestContext
     * @return the blocking interaction response
     * @throws ConsumerException
     *             when an error occurs.
     * @throws ServiceException
     */
    public BlockingInteractionResponse performBlockingInteraction(
            RequestContext requestContext) throws ConsumerException,
            ServiceException
    {
        m_logger
                .debug('[' + getClass().getName()
                        + "] performBlockingInteraction() called."); //$NON-NLS-1$

        ObjectHandler oh = requestContext.getObjectHandler();
        // Performing a blocking interaction request on the producer
        PerformBlockingInteraction performBlockingInteraction = TypeFactory
                .newInstance().createPerformBlockingInteraction();

        // Setting the previously registered registration context, or if
        // necessary, created a new one
        performBlockingInteraction.setRegistrationContext(getRegistrationContext(requestContext));

        // Get the portlet context for the portlet that will be used in the
        // blocking interaction call
        PortletContext portletContext = oh.getPortletContext(
                m_portletContextHashkey, m_initialPortletHandle);
        performBlockingInteraction.setPortletContext(portletContext);

        // Create portlet runtime context. This contains session ID information
        RuntimeContext runtimeContext = oh
                .createRuntimeContext(m_portletContextHashkey);

        // Check if we have a session ID
        String sessionID = (String)requestContext.getSession()
                          .fetchPropertyByName(PORTLET_SESSION_ID);
        if (sessionID != null) {
            // We have a session ID, add it to runtimeContext and set it in
            // performBlockingInteraction
            if (runtimeContext == null) {
                runtimeContext = TypeFactory.newInstance()
                        .createRuntimeContext();
            }
            runtimeContext.setSessionID(sessionID);
        }
        performBlockingInteraction.setRuntimeContext(runtimeContext);

        // Create and set the markup parameters in
        // performBlockingInteractionRequest
        MarkupParams markupParams = createMarkupParams(requestContext);
        performBlockingInteraction.setMarkupParams(markupParams);

        // Look up cached markup to pass its validate tag to the producer
        CacheHandler cacheHandler = requestContext.getCacheHandler();
        // The key is built from the same portlet context and markup params that getMarkup uses.
        // This makes the validate tag match the entry getMarkup stored.
        CachedMarkup cachedMarkup = cacheHandler.getCachedMarkup(
                generateHashKey(portletContext, markupParams));

        if (cachedMarkup != null &&
            cachedMarkup.getCacheControl() != null) {
            performBlockingInteraction.getMarkupParams()
                    .setValidateTag(
                            cachedMarkup.getCacheControl()
                                    .getValidateTag());
        }

        // Create and set the interaction params in performBlockingInteraction
        InteractionParams interactionParams = oh
                .createInteractionParams(m_portletContextHashkey);
        performBlockingInteraction.setInteractionParams(interactionParams);

        // Get the remote interface for the markup service defined in the the
        // WSRP WSDL file.
        WSRP_v1_Markup_PortType markupPort = m_service.getMarkupPortType();

        // Get an instance of the the HttpSOAPConnection class
        HttpSOAPConnection con = requestContext.createHttpSOAPConnection();

        // Add the transient cookies to the SOAP connection
        con.addRequestCookies(getTransientCookies(requestContext, false));

        // Define the connection as a property of the SOAP connection
        ((IContext) markupPort).setProperty("SOAPConnection", con); //$NON-NLS-1$

        BlockingInteractionResponse blockingInteractionResponse = null;
        Extension executionState = null;
        PortaletSession session = requestContext.getSession();
        try {
            long start = 0;
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                start = System.currentTimeMillis();
            }
                        
            executionState = createApplicationStateExtension(session);        
            performBlockingInteraction.getMarkupParams().addExtensions(executionState);
            
            // Call the performBlockingInteraction operation on the producer.
            blockingInteractionResponse = markupPort
                    .performBlockingInteraction(performBlockingInteraction);
            
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                long end = System.currentTimeMillis();
                m_logger.info("performBlockingInteraction operation took: " 
                    + (end - start) + "ms.");
            }
        } catch (InvalidCookieFault e) {
            m_logger.debug("InvalidCookieFault received, trying again.");

            con.setRequestCookies(getTransientCookies(requestContext, true));
            try {
                if (null != executionState) {
                    performBlockingInteraction.getMarkupParams().removeExtensions(executionState);
                }
                executionState = createApplicationStateExtension(session);
                performBlockingInteraction.getMarkupParams().addExtensions(executionState);
                blockingInteractionResponse = markupPort
                        .performBlockingInteraction(performBlockingInteraction);
            } catch (Exception ee) {
                throw new ConsumerException(
                        "cps.consumer.markupinterfaceopfailed",
                        new String[] {"performBlockingInteraction"}, ee);
            }
        } catch (Exception e) {
            throw new ConsumerException(
                    "cps.consumer.markupinterfaceopfailed",
                    new String[] {"performBlockingInteraction"}, e);
        }

        // Store the updated portlet context if the portlet state may change
        if (((Object)interactionParams.getPortletStateChange())
            .equals(StateChange.READWRITE)) {
            // This is only reached after a successful call. Both failure paths above throw instead
            // of leaving the response null.
            UpdateResponse res = blockingInteractionResponse
                    .getUpdateResponse();
            if (res != null && res.getPortletContext()!=null) {
                // store the updated portlet context
                oh.storePortletContext(m_portletContextHashkey, res.getPortletContext());
                m_logger
                        .info("Invalidating cached markup."); //$NON-NLS-1$
                requestContext.getCacheHandler()
                        .invalidateCachedMarkup();
            }
        }

        return blockingInteractionResponse;
    }

    /**
     * Process the incoming markup content (if any)
     * 
     * @param markupContext
     *            Contains incoming content, decorated for rewriting.
     */
    public void processMarkupContext(RequestContext requestContext,
            MarkupContext markupContext) throws ConsumerException
    {
        String hashKey = generateHashKey(requestContext);
        CacheHandler cacheHandler = requestContext.getCacheHandler();
        CachedMarkup cachedMarkup = cacheHandler.getCachedMarkup(hashKey);

        try {
            // When the producer answers useCachedMarkup, an entry must already exist under the
            // same key. Otherwise a ConsumerException is thrown. The entry's expiry is renewed,
            // and its cache control is replaced only when the producer sends a new one.
            if (markupContext.getUseCachedMarkup()) {
                m_logger
                        .info("Producer request to use cached markup, using cached markup."); //$NON-NLS-1$

                if (cachedMarkup == null) {
                    throw new ConsumerException(
                            "cps.wsrp.helper.nocachedmarkup");
                }
                
                long start = 0;
                if(m_logger != null && m_logger.isInfoEnabled())
                {
                    start = System.currentTimeMillis();
                }
                
                rewriteMarkup(cachedMarkup.getMarkupString(), requestContext);
                
                if(m_logger != null && m_logger.isInfoEnabled())
                {
                    long end = System.currentTimeMillis();
                    m_logger.info("Write cached markup took: " 
                        + (end - start) + "ms.");
                }
                
                // Cache control can change
                CacheControl cacheControl = markupContext.getCacheControl();
                if (cacheControl != null) {
                    cachedMarkup.setCacheControl(cacheControl);
                }

                cachedMarkup.updateExpires();
            }
            else {
                CacheControl cacheControl = markupContext.getCacheControl();
                // Markup is cached only when the producer sends cache control. It is rewritten in
                // every case.
                if (cacheControl != null) {
                    m_logger
                            .info("Saving cached markup."); //$NON-NLS-1$
                    cachedMarkup = new CachedMarkup(
                            cacheControl, markupContext.getMarkupString());
                    cacheHandler.putCachedMarkup(hashKey, cachedMarkup);
                }
                rewriteMarkup(markupContext.getMarkupString(), requestContext);
            }
        }
        catch (IOException e) {
            throw new ConsumerException(
                    "cps.consumer.processmarkupcontextfailed", e);
        }
    }

    public String generateHashKey(RequestContext requestContext)
            throws ConsumerException
    {
        ObjectHandler oh = requestContext.getObjectHandler();
        
        // Get the portlet context for the portlet that will be used in the
        // getMarkup and performBlockingInteraction call
        PortletContext portletContext =
            oh.getPortletContext(m_portletContextHashkey, m_initialPortletHandle);

        // Set the markup parameters for this request
        MarkupParams markupParams = createMarkupParams(requestContext);

        return generateHashKey(portletContext, markupParams);
    }


    /**
     * Writes the rewritten markup to the request's result writer.
     */
    public void rewriteMarkup(String mkpInput, RequestContext requestContext)
        throws CSSClassSubstitutionException, URLRewriteException,
            IOException
    {
        Writer output = requestContext.getResultWriter();
        rewriteMarkup(mkpInput, requestContext, output);

    }
    
    /**
     * CSS class substitution runs first into a growable buffer. URL rewriting then reads that
     * buffer up to getBufSize(), not its full capacity, and writes to the output.
     */
    private void rewriteMarkup(String mkpInput, RequestContext requestContext,
        Writer mkpOut)
        throws CSSClassSubstitutionException, URLRewriteException,
            IOException
    {
        CSSClassSubstituter classSubstituter = new CSSClassSubstituter(
                requestContext.getCSSClassSubstitutionHandler(), requestContext.getLogger());
        URLRewriter urlRewriter = new URLRewriter(requestContext);

        CharArrayReaderWriter car = new CharArrayReaderWriter(REWRITE_BUFFER_SIZE);
        classSubstituter.substitute(mkpInput, car);
        
        urlRewriter.rewrite(car.getBuf(), 0, car.getBufSize(), mkpOut);
    }

    /**
     * Return an existing or obtain the registration context and return it.
     * 
     * @return the registration context.
     * @throws ConsumerException
     */
    private synchronized RegistrationContext getRegistrationContext(
        RequestContext requestContext) throws ServiceException,
            ConsumerException
    {
        // The registration context is held per RequestHelper, so one register call serves this
        // helper's producer. Later calls reuse it without contacting the producer.
        if (m_registrationContext == null) {
            ObjectHandler oh = requestContext.getObjectHandler();

            RegistrationData regData = oh
                    .createRegistrationData(null);
            WSRP_v1_Registration_PortType regPort = m_service
                    .getRegistrationPortType();
            HttpSOAPConnection con = requestContext
                    .createHttpSOAPConnection();
            ((IContext) regPort).setProperty(
                    "SOAPConnection", con); //$NON-NLS-1$
            try {
                m_registrationContext = regPort.register(regData);
            } catch (Exception e) {
                throw new ConsumerException(
                        "cps.consumer.registrationinterfaceopfailed",
                        new String[] {"register"}, e);
            }
        } else {
            m_logger.debug("Found existing registration context: "
                    + m_registrationContext.getRegistrationState());
        }
        
        return m_registrationContext;
    }
    
    /**
     * Obtain the transient cookies from the current session or retrieve them
     * through an initCookie operation if they do not exist, and return them.
     * @param clean Set this to true to obtain a new set of cookies from the
     *      producer, false otherwise.
     * @return the transient cookies.
     * @throws ConsumerException
     */
    private Cookie[] getTransientCookies(RequestContext requestContext,
        boolean clean) throws ServiceException, ConsumerException
    {
        m_logger.debug("get transient cookies");
        PortaletSession session = requestContext.getSession();

        if (clean) {
            session.applyPropertyByNameAndScope(m_transientCookieKey, null,
                    9);
        }

        Cookie[] cookies = (Cookie[]) (Cookie[]) session
                .fetchPropertyByNameAndScope(m_transientCookieKey,
                        9);

        // Cookies are fetched through initCookie only when none are stored and the producer's
        // requiresInitCookie is not NONE. Once stored, even an empty array, no further initCookie
        // is sent until a caller passes clean=true, which removes the stored value first.
        if (cookies == null &&
            !CookieProtocol.NONE.equals(m_requiresInitCookie)) {

            // We remember the current cookies session ID that can be used
            // by the application state SOAP ASM extension.
            session.applyPropertyByNameAndScope(m_initCookieTrackingIdKey,
                    String.valueOf(System.currentTimeMillis()),
                    9);
            
            // Send an initCookie operation to the producer.
            InitCookie initCookie = TypeFactory.newInstance()
                    .createInitCookie();
            initCookie.setRegistrationContext(getRegistrationContext(requestContext));
            WSRP_v1_Markup_PortType markupPort = m_service.getMarkupPortType();

            HttpSOAPConnection con = requestContext
                    .createHttpSOAPConnection();
            
            /* Forward the authorization portal cookie as a cookie to 
             * the producer.
             */
            Cookie authCookie = requestContext.getAuthCookie();
            if (authCookie != null) {
                con.addRequestCookie(authCookie);
            }

            ((IContext) markupPort).setProperty("SOAPConnection", con); //$NON-NLS-1$
            long start = 0;
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                start = System.currentTimeMillis();
            }
            
            try {
                markupPort.initCookie(initCookie);
            } catch (Exception e) {
                throw new ConsumerException(
                        "cps.consumer.markupinterfaceopfailed",
                        new String[] {"initCookie"}, e);
            }
            
            if(m_logger != null && m_logger.isInfoEnabled())
            {
                long end = System.currentTimeMillis();
                m_logger.info("initCookie operation took: " 
                    + (end - start) + "ms.");
            }
            
            // The producer's transient cookies are read from the connection's response, not from
            // the initCookie return value.
            cookies = con.getResponseCookies();
            if (cookies == null) {
                // Still want to set the cookie in the session, to signify
                // that at least once this operation has been made.    
                cookies = new Cookie[0];
            }
            session.applyPropertyByNameAndScope(m_transientCookieKey, cookies,
                    9);
        }
        
        return cookies;
    }

    /**
     * The cache key joins every markup parameter that can change the markup. Two requests share
     * cached markup only when all of these match. Null arrays add just the label, and nulls print
     * as "null". Example: handle P, locales {en, fr} gives
     * "portletHandle=PsecureClientCommunication=falselocales=en,frmimeTypes=..."
     */
    private static String generateHashKey(
            PortletContext portletContext,
            MarkupParams markupParams)
    {
        // Generate hash key
        StringBuffer cacheKey = new StringBuffer(1024);
        cacheKey.append("portletHandle="); //$NON-NLS-1$
        cacheKey.append(portletContext.getPortletHandle());
        cacheKey.append("secureClientCommunication="); //$NON-NLS-1$
        cacheKey.append(markupParams.getSecureClientCommunication());
        cacheKey.append("locales="); //$NON-NLS-1$
        String[] items = markupParams.getLocales();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                cacheKey.append(items[i]);
                if (i < items.length - 1) {
                    cacheKey.append(","); //$NON-NLS-1$
                }
            }
        }
        cacheKey.append("mimeTypes="); //$NON-NLS-1$
        items = markupParams.getMimeTypes();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                cacheKey.append(items[i]);
                if (i < items.length - 1) {
                    cacheKey.append(","); //$NON-NLS-1$
                }
            }
        }
        cacheKey.append("mode="); //$NON-NLS-1$
        cacheKey.append(markupParams.getMode());
        cacheKey.append("windowState="); //$NON-NLS-1$
        cacheKey.append(markupParams.getWindowState());
        cacheKey.append("clientData["); //$NON-NLS-1$
        ClientData clientData = markupParams.getClientData();
        if (clientData != null) {
            cacheKey.append("userAgent="); //$NON-NLS-1$
            cacheKey.append(clientData.getUserAgent());
            cacheKey.append("extensions="); //$NON-NLS-1$
            Extension[] e = clientData.getExtensions();
            if (e != null) {
                for (int i = 0; i < e.length; i++) {
                    cacheKey.append(XMLUtils.asXML(e[i].getAnyW3CElement()));
                    if (i < e.length - 1) {
                        cacheKey.append(","); //$NON-NLS-1$
                    }
                }
            }
        }
        cacheKey.append("]"); //$NON-NLS-1$
        cacheKey.append("navigationalState="); //$NON-NLS-1$
        cacheKey.append(markupParams.getNavigationalState());
        cacheKey.append("markupCharacterSets="); //$NON-NLS-1$
        items = markupParams.getMarkupCharacterSets();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                cacheKey.append(items[i]);
                if (i < items.length - 1) {
                    cacheKey.append(","); //$NON-NLS-1$
                }
            }
        }
        cacheKey.append("validNewModes="); //$NON-NLS-1$
        items = markupParams.getValidNewModes();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                cacheKey.append(items[i]);
                if (i < items.length - 1) {
                    cacheKey.append(","); //$NON-NLS-1$
                }
            }
        }
        cacheKey.append("validNewWindowStates="); //$NON-NLS-1$
        items = markupParams.getValidNewWindowStates();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                cacheKey.append(items[i]);
                if (i < items.length - 1) {
                    cacheKey.append(","); //$NON-NLS-1$
                }
            }
        }
        // Extensions are serialized as XML so that different extension content gives different
        // keys.
        cacheKey.append("Extensions="); //$NON-NLS-1$
        Extension[] ee = markupParams.getExtensions();
        if (ee != null) {
            for (int i = 0; i < ee.length; i++) {
                cacheKey.append(XMLUtils.asXML(ee[i].getAnyW3CElement()));
                if (i < ee.length - 1) {
                    cacheKey.append(","); //$NON-NLS-1$
                }
            }
        }
        return cacheKey.toString();
    }

    /**
     * Creates the ASM defined markup parameter from the OH.
     * @param requestContext The current request context.
     * @return The created MarkupParams.
     * @exception ConsumerException If some error occurs.
     */
    private MarkupParams createMarkupParams(RequestContext requestContext)
        throws ConsumerException
    {
        ObjectHandler oh = requestContext.getObjectHandler();
        MarkupParams markupParams =
            oh.createMarkupParams(m_portletContextHashkey);
        // The cps:config mode is sent as-is only when the portlet advertised it in its markup
        // types during initialize. Otherwise wsrp:edit is sent, and the request context records
        // that wsrp:edit stands for cps:config.
        if ("cps:config".equals(markupParams.getMode()) &&
                !m_supportCpsConfigMode) {
            /* If the OH requested a config mode even if the
             * Producer cannot support these calls, "remap" the parameter
             * locally, setting the mode back to wsrp:edit, and remember
             * that wsrp:edit is to be overridden by cps:config.
             */
            markupParams.setMode("wsrp:edit");
            requestContext.setOverideMode("wsrp:edit", "cps:config");
        }
        return markupParams;
    }

    public void getResource(String url, RequestContext requestContext,
        HttpServletResponse response, 
        boolean POST, boolean rewrite) throws ConsumerException  
    {
        HttpURLConnection httpCon = null;
        try {
            String method = null;
            String postString = null;
            // For POST, the query string is moved into the request body. A URL without '?' is
            // posted with an empty body, as no output is opened.
            if (POST) {
                method = "POST";
                int qMarkPos = url.indexOf('?');
                if (qMarkPos != -1) {
                    postString = url.substring(qMarkPos + 1);
                    url = url.substring(0, qMarkPos);
                }
            } else {
                method = "GET";
            }

            final URL u = new URL(url);
            
            String producerHost = requestContext.getGatewayHostValue();
            String targetHost = RequestContextDefault.getHostFromUrl(url);
            // Only URLs on the gateway host's producer are fetched. Any other host is answered
            // with 400 and nothing is requested.
            if (!targetHost.equalsIgnoreCase(producerHost)) {
                response.sendError(HttpServletResponse.SC_BAD_REQUEST, 
                                   "Target not allowed");
                return;
            }
            
            httpCon = requestContext.createHttpURLConnection(u);

			/* Add the transient cookies to the HTTP connection
			 */
			CookieUtils.addCookies(httpCon, getTransientCookies(requestContext, false));

			/* Set the request method type
			 */
			httpCon.setRequestMethod(method);

			/* Get the data
			 */
			httpCon.setDoInput(true);
			httpCon.setInstanceFollowRedirects(true);
            
            if (postString != null) {
                httpCon.setDoOutput(true);
                OutputStreamWriter out = 
                    new OutputStreamWriter(httpCon.getOutputStream());
                out.write(postString);
                out.flush();
            }
            
            InputStream in = httpCon.getInputStream();
            // The producer's content type is passed through unchanged.
            response.setContentType(httpCon.getContentType());
            
            // Do rewriting only if requested.
            if (rewrite) {
                Writer out = requestContext.getResultWriter();
                rewriteMarkup(IOUtils.readInputStream(in), requestContext, out);
                out.flush();
                out.close();
            }
            else {
                OutputStream out = response.getOutputStream();
                int BUF_SIZE = 4096;
                byte[] buf = new byte[BUF_SIZE];
                int read = in.read(buf, 0, BUF_SIZE);
                while (read != -1) {
                    out.write(buf, 0, read);
                    read = in.read(buf, 0, BUF_SIZE);
                }
                in.close();
                out.close();
            }
        }
        catch (IOException e) {
            throw new ConsumerException("cps.errorpage.preerrormsg", e);
        } 
        catch (ServiceException e) {
            throw new ConsumerException("cps.errorpage.preerrormsg", e);
        } 
        catch (ConsumerException e) {
            // All failures are rewrapped under the error-page message key, keeping the cause.
            throw new ConsumerException("cps.errorpage.preerrormsg", e);
        } 
        finally {
            // The connection is always disconnected, including after the host check returns early,
            // when httpCon is still null.
            if (null != httpCon) {
                httpCon.disconnect();
            }
        }
    }
}
