/*
 * Supplies the per-request inputs of WSRP calls for a gadget, drawn from a GDKRequest and
 * WSRPParams: portlet state, runtime and user contexts, and markup and interaction parameters.
 * Portlet state is kept Base64-encoded in the settings manager under the hashkey followed by
 * PortletState, so hashkey abc uses abcPortletState. Config mode means a wsrp mode of cps:config
 * or a prevMode parameter of cps:config; it reads and writes admin-level settings. Any other mode
 * writes gadget-level settings and reads them with an admin-level fallback. Writes go through
 * GDKResponse and reads through GDKRequest.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.GetVersion;
import com.norbevia.cps.common.utils.XMLUtils;
import com.norbevia.cps.services.wsrp.v1.types.ClientData;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.InteractionParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.NamedString;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.services.wsrp.v1.types.StateChange;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.UserContext;
import com.norbevia.cps.wsrp.consumer.ConsumerException;
import com.norbevia.cps.wsrp.consumer.ObjectHandlerDefault;
import com.norbevia.cps.wsrp.consumer.helpers.ExtensionHelper;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectHandlerImpl extends ObjectHandlerDefault {

    private WSRPParams m_wsrp;
    protected GDKResponse m_response;
    protected GDKRequest m_request;
    protected List m_forwardCookies;

    /**
     * Packages whose versions GetVersion reports in the extension that createMarkupParams adds
     * when version info is on.
     */
    protected static final String[] VERSION_PACKAGES = { 
    													 "com.norbevia.cps.common",
                                                         "com.norbevia.cps.consumer.plumtree",
                                                         "javax.xml.parsers",
                                                         "javax.xml.transform",
                                                         "org.xml.sax",
                                                         "java.lang"
                                                    };
    
    /**
     * Returned by getSupportedModes. These arrays are static and shared, and the getters hand them
     * out without copying, so callers must not modify them.
     */
    private static final String[] m_supportedModes = { "wsrp:view", "wsrp:edit", 
                                                       "wsrp:preview", "wsrp:help",
                                                       "cps:config"};
    /**
     * Every state listed here is offered as a valid new window state in createMarkupParams.
     */
    private static final String[] m_supportedWindowStates = { "wsrp:normal",
                                                              "wsrp:maximized",
                                                              "wsrp:minimized" };
    
    protected static final String COOKIES = "Cookies";
    protected static final String NAVIGATIONAL_STATE = "wsrp-navigationalState";
    protected static final String PORTLET_DATA_PORTLET_STATE = "PortletState";
    protected static final String PORTLET_SETTINGS_REGISTRATION_CONTEXT_REGISTRATION_EXTENSIONS = "RegistrationContext_extensions";
    protected static final String PORTLET_SETTINGS_REGISTRATION_CONTEXT_REGISTRATION_HANDLE = "RegistrationContext_registrationHandle";
    protected static final String PORTLET_SETTINGS_REGISTRATION_CONTEXT_REGISTRATION_STATE = "RegistrationContext_registrationState";
    
    public ObjectHandlerImpl( GDKRequest request, GDKResponse response, WSRPParams wsrp, List forwardCookies, ServiceLogger logger ) {
        
        m_request = request;
        m_response = response;
        m_wsrp = wsrp;
        m_logger = logger;
        m_forwardCookies = forwardCookies; //List
        
        // Version info is switched on only when the current mode is cps:config; a prevMode of
        // cps:config alone does not enable it.
        if ("cps:config".equals(m_wsrp.mode))
        {
            m_includeVersionInfo = true;
        }
    }

    public PortletContext getPortletContext( String hashkey, String initialPortletHandle ) throws ConsumerException {
        
        m_logger.debug("getPortletContext() called.");
        
        PortletContext portletContext = TypeFactory.newInstance().createPortletContext();
        portletContext.setPortletHandle( m_wsrp.portletHandle );
        String portletState = null;

        // A prevMode of cps:config counts as config mode, so the request that leaves config mode
        // still reads admin-level state.
        if ("cps:config".equals(m_wsrp.mode) ||
            "cps:config".equals(m_request.getParameter("prevMode")))
        {//get admin level state in config mode.
            Map portletData = m_request.getAdminSettings();
            portletState = (String) portletData.get(hashkey + PORTLET_DATA_PORTLET_STATE);
            if (portletState != null)
            {
                // The stored string is Base64-decoded back into the state; with no stored value,
                // the context carries only the portlet handle.
                portletContext.setPortletState(Base64.decode(portletState));
            }
        }
        else
        { //try gadget level state first as we're not in config mode
            Map portletData = m_request.getGadgetSettings();
            portletState = (String) portletData.get(hashkey + PORTLET_DATA_PORTLET_STATE);
            //was there something in the portletState?
            if((portletState == null)||(portletState.length() == 0))
            {
                // An empty gadget value counts as missing, so a gadget with no saved state of its
                // own sees the admin-level state.
                m_logger.debug("Using admin level PortletContext.");
                Map settings  = m_request.getAdminSettings();
                portletState = (String) settings.get(hashkey+ PORTLET_DATA_PORTLET_STATE);
            }
            if (portletState != null)
            {
                portletContext.setPortletState(Base64.decode(portletState));
            }
        }
        return portletContext;
    }

    public void storePortletContext( String hashkey, PortletContext portletContext ) throws ConsumerException {
        
        m_logger.debug("storePortletContext() called.");
        HashMap portletData = new HashMap();
        
        // Uses the same config test as getPortletContext, so state written here is read back from
        // the same scope.
        if ("cps:config".equals(m_wsrp.mode) ||
            "cps:config".equals(m_request.getParameter("prevMode")))
        {//store in admin as we're in config mode
            // Base64 turns the state into text for the string-valued settings store, matching the
            // decode in getPortletContext.
            portletData.put(hashkey + PORTLET_DATA_PORTLET_STATE, Base64.encode(portletContext.getPortletState()));
            m_response.addAdminSettings(portletData);
        }
        else
        {//we're not in config mode, so store at the gadget level
            portletData.put(hashkey + PORTLET_DATA_PORTLET_STATE, Base64.encode(portletContext.getPortletState()));
            m_response.addGadgetSettings(portletData);
        }
    }

    public RuntimeContext createRuntimeContext( String hashkey ) throws ConsumerException {
        
        m_logger.debug("createRuntimeContext() called.");
        
        RuntimeContext runtimeContext = TypeFactory.newInstance().createRuntimeContext();
        runtimeContext.setUserAuthentication( "wsrp:password" );
        
        // Both keys derive from the HTTP session id, so they stay stable within a session; session
        // id A1B2 gives instance key pA1B2 and namespace prefix nsA1B2.
        String portletInstanceKey = m_request.getGadgetSessionId();
        runtimeContext.setPortletInstanceKey( "p" + portletInstanceKey );
        runtimeContext.setNamespacePrefix( "ns" + portletInstanceKey );
        
        return runtimeContext;
    }

    public UserContext createUserContext( String hashkey ) throws ConsumerException {
        
        m_logger.debug("createUserContext() called.");
        
        UserContext userContext = TypeFactory.newInstance().createUserContext();
        // The key is the portal user name from the PT-User-Name entry, which is null when that
        // entry is absent.
        userContext.setUserContextKey( m_request.getPortalUserName() );
        
        return userContext;
    }

    public MarkupParams createMarkupParams(String hashKey) throws ConsumerException
    {
        m_logger.debug("createMarkupParams() called.");

        MarkupParams markupParams = TypeFactory.newInstance().createMarkupParams();

        String navigationalState = m_wsrp.navigationalState;
        // Navigational state passed in the WSRP params wins. Otherwise the value kept in the HTTP
        // session under wsrp-navigationalState is used, and getSession creates a session if none
        // exists.
        if (navigationalState==null)
        {
            navigationalState = (String)m_request.getHttpServletRequest().getSession().getAttribute(NAVIGATIONAL_STATE);
        }
        
        markupParams.setMode(m_wsrp.mode);
        markupParams.setWindowState(m_wsrp.windowState);
        markupParams.setNavigationalState(navigationalState);
        markupParams.setLocales(convertLocalesEnum(m_request.getHttpServletRequest().getLocales()));
        // Only the part before the first semicolon is offered, so text/html; charset=utf-8 becomes
        // text/html.
        markupParams.addMimeTypes(m_request.getRequestedMimeType().split(";")[0]);
        markupParams.setSecureClientCommunication(false);
        markupParams.setMarkupCharacterSets( new String[] {"UTF-8"});
        
        ClientData clientData = TypeFactory.newInstance().createClientData();
        clientData.setUserAgent(m_request.getHttpServletRequest().getHeader("User-Agent"));
        markupParams.setClientData(clientData);

        // View is always a valid next mode, plus the current mode when it differs, so in edit mode
        // the list is view and edit.
        markupParams.addValidNewModes("wsrp:view");
        if (!"wsrp:view".equals(m_wsrp.mode))
        {
            markupParams.addValidNewModes(m_wsrp.mode);
        }
        
        for (int i = 0; i < m_supportedWindowStates.length; i++)
        {
            markupParams.addValidNewWindowStates(m_supportedWindowStates[i]);
        }
        
        if (m_includeVersionInfo)
        {
            Extension versions = TypeFactory.newInstance().createExtension();
            // The version report is parsed into an element and attached as an extension only when
            // m_includeVersionInfo is set, which the constructor does for cps:config.
            versions.setAnyW3CElement( XMLUtils.parse(GetVersion.getVersion( VERSION_PACKAGES, false)));    
            markupParams.addExtensions(versions);
        }
        
        // A portal-context extension is added on every call, after any version extension.
        Extension portalContextExtension = ExtensionHelper.createPortalContextExtension(createPortalContext());
        markupParams.addExtensions(portalContextExtension);
        
        return markupParams;
    }

    public InteractionParams createInteractionParams(String HashKey) throws ConsumerException {
        
        m_logger.debug("createInteractionParams() called.");
        
        InteractionParams interactionParams = TypeFactory.newInstance().createInteractionParams();
        // READWRITE lets the producer change the portlet's state during this interaction.
        interactionParams.setPortletStateChange(StateChange.READWRITE);
        interactionParams.setInteractionState(m_wsrp.interactionState);
        
        //Add the form parameters to the interactionParams
        Enumeration paramsEnum = m_request.getParameterNames();
        while(paramsEnum.hasMoreElements()) {
            String name = (String) paramsEnum.nextElement();
            if (!name.startsWith("wsrp-") && //skip the consumer's own wsrp- and prevMode params
                !name.equals("prevMode")) {
                String[] values = m_request.getParameterValues(name);
                // Each value becomes its own NamedString with the same name, so
                // color=red&color=blue yields two form parameters.
                for (int i = 0; i < values.length; i++) {
                    NamedString formParameter = TypeFactory.newInstance().createNamedString();
                    formParameter.setName(name);
                    formParameter.setValue(values[i]);
                    interactionParams.addFormParameters(formParameter);
                }
            }
        }
        return interactionParams;
    }
    
    /**
     * Returns a consumer-wide property from the consumer settings.
     */
    public String getConfigProperty(String name) {
        // Returns null when the name is absent, including when the properties file failed to load.
        return GDKSettings.getConsumerProperty(name);
    }
    
    protected String getPortalAgent() {
        // The agent strings are fixed for every request this class handles.
        return "Plumtree";
    }

    protected String getConsumerAgent() {
        return "Plumtree.5.0";
    }

    protected String[] getSupportedModes() {
        return m_supportedModes;
    }

    protected String[] getSupportedWindowStates() {
        return m_supportedWindowStates;
    }

    protected Enumeration getRequestParameterNames() {
        // Both request-parameter hooks delegate to GDKRequest, so inherited code sees the parser's
        // parameters rather than the raw servlet ones.
        return m_request.getParameterNames();
    }

    protected String[] getRequestParameterValues(String name) {
        return m_request.getParameterValues(name);
    }
}
