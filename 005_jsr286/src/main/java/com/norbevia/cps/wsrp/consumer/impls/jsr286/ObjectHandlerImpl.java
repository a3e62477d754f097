package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.GetVersion;
import com.norbevia.cps.common.utils.XMLUtils;
import com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse;
import com.norbevia.cps.services.wsrp.v1.types.ClientData;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.InteractionParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.NamedString;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.services.wsrp.v1.types.StateChange;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.UpdateResponse;
import com.norbevia.cps.services.wsrp.v1.types.UserContext;
import com.norbevia.cps.wsrp.consumer.ConsumerException;
import com.norbevia.cps.wsrp.consumer.ObjectHandlerDefault;
import com.norbevia.cps.wsrp.consumer.helpers.ExtensionHelper;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.portlet.PortletConfig;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.WindowState;

/**
 * This class obtains configuration data neccessary to create WSRP base
 * objects. Base object have the following data.
 *
 *      (java.util.Locale[])      - locales         <-- Req
 *      (java.lang.String)        - mode                 "wsrp:view", "wsrp:edit", "wsrp:help"
 *      (java.lang.String)        - navigationalState
 *      (java.lang.String[])      - mimeTypes       <-- Req
 *      (boolean)                 - secureClientCommunication
 *      (java.lang.String[])      - markupCharacterSets
 *      (java.lang.String(x2)[])  - characterEncodings
 *      (com.norbevia.cps.WSRP.InteractionParams)    - InteractionParams
 *      (java.lang.String[])      - validNewModes
 *      (java.lang.String)        - wsrp:windowstate "wsrp:normal", "wsrp:maximized", "wsrp:minimized"
 *
 */
public class ObjectHandlerImpl extends ObjectHandlerDefault
{

    /**
     * A portal window state name that getWSRPWindowState maps to "wsrp:solo".
     */
    private static final String SOLO_STATE    = "Solo";
    private static final String PORTLET_SETTINGS_PORTLET_STATE    = "CPS-PortletState";
    private static final String PORTLET_SETTINGS_PORTLET_HANDLE   = "CPS-PortletHandle";
    protected static final String PORTLET_DATA_PORTLET_CONTEXT     = "CPS-PortletContext";
    public static final String NAVIGATIONAL_STATE = "NavigationalState";

    /**
     * Packages whose version information is sent as an extension in edit_defaults mode.
     */
    private static final String[] m_packages = new String[] {
        "com.norbevia.cps.common",
        "com.norbevia.cps.wsrp.consumer.impls.websphere",
        "javax.xml.parsers",
        "javax.xml.transform",
        "org.xml.sax",
        "java.lang"
    };

    private static final String[] m_supportedModes = new String[] {"wsrp:view", "wsrp:edit", "wsrp:preview",  "wsrp:help", "cps:config"};
    private static final String[] m_supportedWindowStates = new String[] {"wsrp:normal", "wsrp:maximized", "wsrp:minimized"};

    private PortletRequest m_request = null;
    private String m_portletId = "";
    private MarkupParams m_markupParams = null;

    private ApplicationSettings m_appSettings;

    /**
     * Ctor
     */
    public ObjectHandlerImpl(PortletRequest request, PortletResponse response, PortletConfig config, ServiceLogger logger, ApplicationSettings appSettings)
    {
        // One handler serves a single request; the mode, the session and the preferences are all
        // read from it.
        this.m_request = request;
        this.m_logger = logger;
        // The response namespace keys this portlet's session attributes, so windows in the same
        // session stay apart.
        this.m_portletId = response.getNamespace();
        m_appSettings = appSettings;
        // Version data is added only in the portal specific edit_defaults mode.
        m_includeVersionInfo = m_request.getPortletMode().toString().equals("edit_defaults");
    }

    //--------------------------------------------------------------------------
    // PortletContext handling.
    //--------------------------------------------------------------------------

    /**
     * Used to retrieve the portlet context.
     * @param hashkey The hashkey for the portlet.
     * @param initialPortletHandle The initial portlet handle for the portlet.
     * @return The populated portlet context.
     */
    public PortletContext getPortletContext(String hashkey, String initialPortletHandle) throws ConsumerException
    {
        m_logger.debug("getPortletContext() called.");
        PortletContext portletContext = null;

        // edit_defaults is not a standard PortletMode, so it is matched by its string name.
        if(m_request.getPortletMode().toString().equals("edit_defaults"))
        {
            //admin
            m_logger.debug("Returning admin level PortletContext.");
            portletContext = getAdminLevelPortletContext(initialPortletHandle);
        }
        else
        {
            //user
            m_logger.debug("Returning user level PortletContext.");
            portletContext = TypeFactory.newInstance().createPortletContext();

            // Handle and state come from portlet preferences, so in edit_defaults they are the
            // shared defaults and otherwise the user's values.
            String portletHandle = (String)m_request.getPreferences().getValue(PORTLET_SETTINGS_PORTLET_HANDLE, null);
            if(portletHandle == null)
            {
                //no stored handle, use the initial one
                portletContext.setPortletHandle(initialPortletHandle);
            }
            else
            {
                //use the stored handle
                portletContext.setPortletHandle(portletHandle);
            }

            // get the portlet state or set to null if it is not available
            String portletState = (String)m_request.getPreferences().getValue(PORTLET_SETTINGS_PORTLET_STATE, null);
            // The state is stored Base64 encoded because preferences hold only strings.
            if(portletState != null)
            {
                // decode the preference so we can set the byte array as the portlet state for the portlet context
                portletContext.setPortletState(Base64.decode(portletState));
            }
        }

        return portletContext;
    }

    /**
     * This method returns the PortletContext that is used to describe the portlet in an admin (or configuration) scenario.
     * @param initialPortletHandle The initial portlet handle for the portlet.
     * @return The populated portlet context.
    */
    private PortletContext getAdminLevelPortletContext(String initialPortletHandle) throws ConsumerException
    {
        PortletContext portletContext = TypeFactory.newInstance().createPortletContext();

        // Retrieve the portlet handle using the key CPS-PortletHandle
        String portletHandle = (String)m_request.getPreferences().getValue(PORTLET_SETTINGS_PORTLET_HANDLE, null);
        if(portletHandle == null)
        {
            //no stored handle, use the initial one
            portletContext.setPortletHandle(initialPortletHandle);
            // Without a stored handle any stored state is ignored, so a leftover state is never
            // paired with the initial handle.
            return portletContext;
        }

        // at this point we know the stored handle is there
        portletContext.setPortletHandle(portletHandle);

        // Retrieve the portlet state using the key CPS-PortletState
        String portletState = (String)m_request.getPreferences().getValue(PORTLET_SETTINGS_PORTLET_STATE, null);

        if(portletState != null)
        {
            // decode the preference so we can set the byte array as
            // the portlet state for the portlet context
            portletContext.setPortletState(Base64.decode(portletState));
        }

        return portletContext;
    }


    /**
     * Used to store the portlet context.
     * @param hashkey The hashkey for the portlet.
     * @param portletContext The portlet context to set for the portlet.
    */
    public void storePortletContext(String hashkey, PortletContext portletContext)  throws ConsumerException
    {
        m_logger.debug("storePortletContext() called.");

        try
        {
            // Admin mode stores the shared defaults; otherwise preferences are written only in
            // EDIT mode, and VIEW or HELP changes are dropped.
            if(m_request.getPortletMode().toString().equals("edit_defaults"))
            {
                //Admin - details are stored in preferences
                m_logger.debug("Storing admin level PortletContext.");
                m_request.getPreferences().setValue(PORTLET_SETTINGS_PORTLET_HANDLE, portletContext.getPortletHandle());
                byte[] portletState = portletContext.getPortletState();
                // A null state leaves any earlier stored state in place, so it may no longer match
                // the new handle.
                if(portletState != null)
                {
                    m_request.getPreferences().setValue(PORTLET_SETTINGS_PORTLET_STATE, Base64.encode(portletState));
                }

                // store() persists the values; without it setValue changes last only for this
                // request.
                m_request.getPreferences().store();
            }
            else
            {
                if(PortletMode.EDIT.equals(m_request.getPortletMode()))
                {
                    m_logger.debug("User level PortletContext.");
                    m_request.getPreferences().setValue(PORTLET_SETTINGS_PORTLET_HANDLE, portletContext.getPortletHandle());
                    byte[] portletState = portletContext.getPortletState();
                    if(portletState != null)
                    {
                        m_request.getPreferences().setValue(PORTLET_SETTINGS_PORTLET_STATE, Base64.encode(portletState));
                    }

                    m_request.getPreferences().store();
                }
            }
        }
        catch(Exception e)
        {
            String[] args = { "PortletContext" };
            throw new ConsumerException("cps.ws.objectstoragefailed", args, e);
        }
    }

    //--------------------------------------------------------------------------
    // Implement ObjectHandler.
    //--------------------------------------------------------------------------

    /**
     * Create the RuntimeContext object.
     * @param hashkey The hashkey for the portlet.
     * @return A RuntimeContext object.
     */
    public RuntimeContext createRuntimeContext(String hashkey)
        throws ConsumerException
        {
        m_logger.debug("createRuntimeContext() called.");

        RuntimeContext runtimeContext = TypeFactory.newInstance().createRuntimeContext();

        //there will always be a authentication level
        runtimeContext.setUserAuthentication("wsrp:password");

        //the portlet instance key is taken from the wsrp-portletInstanceKey parameter if present,
        //otherwise from the response namespace of this portlet window
        String portletInstanceKey = m_request.getParameter("wsrp-portletInstanceKey");
        if(portletInstanceKey != null)
        {
            runtimeContext.setPortletInstanceKey(portletInstanceKey);
        }
        else
        {
            //no instance key parameter
            runtimeContext.setPortletInstanceKey(m_portletId);
        }

        //generated manually
        runtimeContext.setNamespacePrefix("p" + Integer.toString(new Object().hashCode()));

        return runtimeContext;
    }

    /**
     * Create the UserContext object.
     * @param hashkey The hashkey for the portlet.
     * @return A UserContext object.
     */
    public UserContext createUserContext(String hashkey) throws ConsumerException {

        m_logger.debug("createUserContext() called.");

        UserContext userContext = TypeFactory.newInstance().createUserContext();

        // The portal's user info map; the login id is preferred, with the nickname as fallback,
        // and the key stays null without either.
        Map<String, String> userInfo = (Map<String, String>)m_request.getAttribute(PortletRequest.USER_INFO);
        String userId = null;
        if(userInfo != null)
        {
            userId = userInfo.get(PortletRequest.P3PUserInfos.USER_LOGIN_ID.toString());
            if(userId == null) {
                userId = userInfo.get(PortletRequest.P3PUserInfos.USER_NAME_NICKNAME.toString());
            }
        }

        userContext.setUserContextKey(userId);
        return userContext;
    }

    /**
     * Create the MarkupParams object.
     * @param hashkey The hashkey for the portlet.
     * @return A MarkupParams object.
     */
    public MarkupParams createMarkupParams(String hashkey) throws ConsumerException
    {
        m_logger.debug("createMarkupParams() called.");

        // Built once per handler; later calls return the same object even if the parameters
        // differ.
        if(null != m_markupParams) {
            return m_markupParams;
        }

        m_markupParams = TypeFactory.newInstance().createMarkupParams();

        // set the mode
        String mode = getWSRPMode();
        // set the window state
        String windowState = getWSRPWindowState();

        // these parameters override the existing mode and window states
        if(m_request.getParameter("wsrp-mode") != null) {
            mode = m_request.getParameter("wsrp-mode");
        }
        if(m_request.getParameter("wsrp-windowState") != null) {
            windowState = m_request.getParameter("wsrp-windowState");
        }

        if(m_request.getParameter("wsrp-navigationalState") != null) {
            // Creates the session if needed, because the navigational state must persist across
            // renders.
            m_request.getPortletSession(true).setAttribute(NAVIGATIONAL_STATE, m_request.getParameter("wsrp-navigationalState"));
        }

        // getPortletSession() may return null when no session exists yet; the code here assumes
        // one is present.
        BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse)m_request.getPortletSession().getAttribute(m_portletId + "." + "BlockingInteractionResponse");
        if(blockingInteractionResponse != null)
        {
            // set the interaction session to null, the associated interaction process is done
            m_request.getPortletSession().setAttribute(m_portletId + "." + "BlockingInteractionResponse", null);

            UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();
            // State changed, need to replace previous
            if (updateResponse != null) {
                // Updating mode
                String newMode = updateResponse.getNewMode();
                if (newMode != null) {
                    mode = newMode;
                }
                String newWindowState = updateResponse.getNewWindowState();
                if (newWindowState != null) {
                    windowState = newWindowState;
                }
                // Updating (or setting) navigational state
                m_request.getPortletSession(true).setAttribute(NAVIGATIONAL_STATE, updateResponse.getNavigationalState());
            }
        }

        String navigationalState = (String)m_request.getPortletSession().getAttribute(NAVIGATIONAL_STATE);

        m_markupParams.setMode(mode);
        m_markupParams.setWindowState(windowState);
        m_markupParams.setNavigationalState(navigationalState);

        // set the Locale
        Vector<Locale> locales = new Vector<Locale>();
        // The preferred locale is added first, and getLocales usually repeats it, so the list can
        // hold duplicates.
        locales.add(m_request.getLocale());
        Enumeration<Locale> localesEnum = m_request.getLocales();
        while(localesEnum.hasMoreElements())
        {
            locales.add((Locale)localesEnum.nextElement());
        }
        m_markupParams.setLocales(convertLocalesEnum(locales.elements()));

        // The portal's preferred content type for the response is the MIME type asked for.
        m_markupParams.addMimeTypes(m_request.getResponseContentType());

        m_markupParams.setSecureClientCommunication(false);

        // Only UTF-8 is supported.
        m_markupParams.setMarkupCharacterSets(new String[] {"UTF-8"});
        m_markupParams.addValidNewModes( "wsrp:view" );
        // View is always a valid new mode, and the current mode is added unless it is view.
        if(!mode.equals( "wsrp:view" ) ) {
            m_markupParams.addValidNewModes( mode );
        }

        // add windows states
        for(int i = 0 ; i < m_supportedWindowStates.length; i++)
        {
            m_markupParams.addValidNewWindowStates(m_supportedWindowStates[i]);
        }

        // Include version information in the SOAP request only in the config (edit_defaults) mode.
        if (m_includeVersionInfo) {
            Extension versions = TypeFactory.newInstance().createExtension();
            // Version data is parsed into XML to go into the SOAP extension.
            versions.setAnyW3CElement(XMLUtils.parse(GetVersion.getVersion(m_packages, false)));
            m_markupParams.addExtensions(versions);
        }

        // user agent is sent as client data, defaulting to MSIE
        ClientData clientData = TypeFactory.newInstance().createClientData();
        // Read from a request attribute, not a header; a missing or empty value falls back to
        // "MSIE".
        String userAgent = (String)m_request.getAttribute("User-Agent");
        if(userAgent == null || "".equals(userAgent)) {
           userAgent = "MSIE";
        }
        clientData.setUserAgent(userAgent);
        m_markupParams.setClientData(clientData);

        // send portal context to consumer as extension
        Extension portalContextExtension = ExtensionHelper.createPortalContextExtension(this.createPortalContext());
        m_markupParams.addExtensions(portalContextExtension);

        return m_markupParams;
    }

    /**
     * Create the InteractionParams object.
     * @param hashkey The hashkey for the portlet.
     * @return A InteractionParams object.
     */
    public InteractionParams createInteractionParams(String hashkey) throws ConsumerException
    {
        m_logger.debug("createInteractionParams() called.");

        // initialize the InteractionParams object
        InteractionParams interactionParams = TypeFactory.newInstance().createInteractionParams();
        // The producer may change the portlet state during this interaction.
        interactionParams.setPortletStateChange(StateChange.READWRITE);

        // if the interactionState is not null then set in the interaction params
        if(m_request.getParameter("wsrp-interactionState") != null)
        {
            interactionParams.setInteractionState(m_request.getParameter("wsrp-interactionState"));
        }

        // Enumerate over all the parameters
        Enumeration<String> paramsEnum = m_request.getParameterNames();
        String paramName = null;
        String[] parameterValues = null;
        NamedString formParameter = null;
        while(paramsEnum.hasMoreElements())
        {
            paramName = (String)paramsEnum.nextElement();
            // if the parameter is an internal parameter, do not include.
            // internal parameters have a prefix of "wsrp-"
            if(paramName.startsWith("wsrp-") == false)
            {
                // possible for one parameter to have multiple values, build the NamedString
                // object for each value if necessary
                parameterValues = (String[])m_request.getParameterValues(paramName);
                // One NamedString per value, so a parameter with several values is sent once for
                // each value.
                for(int i = 0; i < parameterValues.length; i++)
                {
                    formParameter = TypeFactory.newInstance().createNamedString();
                    formParameter.setName(paramName);
                    formParameter.setValue(parameterValues[i]);
                    interactionParams.addFormParameters(formParameter);
                }
            }
        }

        return interactionParams;
    }

    //--------------------------------------------------------------------------
    // Private methods used to get the correct portlet objects given the exposed
    // data being set.
    //--------------------------------------------------------------------------

    /**
     * Translate javax.portlet portlet mode to WSRP.
     * @return The translated portlet mode.
     */
    private String getWSRPMode() throws ConsumerException
    {
        PortletMode portletMode = m_request.getPortletMode();

        if (PortletMode.VIEW.equals(portletMode))
            return "wsrp:view";
        if (PortletMode.EDIT.equals(portletMode))
            return "wsrp:edit";
        if (PortletMode.HELP.equals(portletMode))
            return "wsrp:help";

            // Any other custom mode besides edit_defaults is rejected with an exception.
            if("edit_defaults".equals(portletMode.toString()))
            {
                return "cps:config";
            }
            else
            {
                String[] args = {portletMode.toString()};
                throw new ConsumerException("cps.ws.invalidmode",args);
            }
    }

    /**
     * Translate javax.portlet window state to WSRP.
     * @return The translated window state.
     */
    private String getWSRPWindowState() throws ConsumerException
    {
        WindowState windowState = m_request.getWindowState();
        if(WindowState.NORMAL.equals(windowState))
            return "wsrp:normal";
        if(WindowState.MAXIMIZED.equals(windowState))
            return "wsrp:maximized";
        if(WindowState.MINIMIZED.equals(windowState))
            return "wsrp:minimized";
        // Both DETACHED and Solo map to wsrp:solo, which is not in m_supportedWindowStates.
        if("DETACHED".equals(windowState.toString()) || SOLO_STATE.equals(windowState.toString())) {
            return "wsrp:solo";
        }
        // Exclusive is shown in WSRP as the normal state.
        if("exclusive".equals(windowState.toString()))
        {
            return "wsrp:normal";
        }
        //If it isn't a supported window state, we have no idea how WSRP would represent it.
        String[] args = {windowState.toString()};
        throw new ConsumerException("cps.ws.invalidwindowstate",args);
    }

    @Override
    public String getConfigProperty(String key) {
        return m_appSettings.getProperty(key);
    }

    @Override
    protected String getPortalAgent() {
        return "JSR286 Container";
    }

    @Override
    protected String getConsumerAgent() {
        return "Liferay.6.2";
    }

    @Override
    protected String[] getSupportedModes() {
        return m_supportedModes;
    }

    @Override
    protected String[] getSupportedWindowStates() {
        return m_supportedWindowStates;
    }

    @Override
    protected Enumeration<String> getRequestParameterNames() {
        return m_request.getParameterNames();
    }

    @Override
    protected String[] getRequestParameterValues(String name) {
        return m_request.getParameterValues(name);
    }


    public String getPropertyWebcontentUrl() {
        return "_webcontentURL";
    }


    public String getPropertyGatewayUrl() {
        return "_gatewayURL";
    }
}
