/*
 * Turns a WebSphere portlet request into WSRP v1 consumer structures and keeps the remote
 * portlet's handle and state between requests. getPortletContext and storePortletContext keep that
 * context in PortletSettings (admin level, written in configure mode) or in per-user PortletData
 * (written in edit mode), and reads fall back from user to admin level. createMarkupParams builds
 * its result once per instance and caches it, taking mode and window state from the portal, then
 * request parameters, then any BlockingInteractionResponse request attribute, and carries
 * navigational state through the session. createInteractionParams copies every parameter not
 * prefixed "wsrp-" as a form parameter, and the protected getters return fixed agent strings and
 * mode lists and read settings and parameters from the same request.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere;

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

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;

/**
 * This class handles the storage / retrieval of objects from and to the consumer storage. This class uses the PortletData
 * and PortletSettings interfaces provide by the Websphere environment. 
 */
public class ObjectHandlerImpl extends ObjectHandlerDefault
{
	/**
	 * Compared with the text of the window state in getWSRPWindowState, where a "Solo" state maps
	 * to wsrp:solo just as DETACHED does.
	 */
	private static final String SOLO_STATE = "Solo";
	/**
	 * The remote state is a byte array, so it is kept in the settings as Base64 text and decoded
	 * again in getAdminLevelPortletContext.
	 */
	private static final String PORTLET_SETTINGS_PORTLET_STATE = "CPS-PortletState"; 
    /**
     * Written on every configure-mode store; when absent, getAdminLevelPortletContext uses the
     * caller's initial handle and ignores any stored state.
     */
    private static final String PORTLET_SETTINGS_PORTLET_HANDLE = "CPS-PortletHandle";
    
    /**
     * Holds the whole PortletContext object in the user's PortletData; only edit-mode stores write
     * it.
     */
    protected static final String PORTLET_DATA_PORTLET_CONTEXT = "CPS-PortletContext";
    
    /**
     * Session key for navigational state; createMarkupParams writes it from the request parameter
     * or the update response and reads it back in the same call, so it also carries over to later
     * requests.
     */
    public static final String NAVIGATIONAL_STATE = "NavigationalState";

    /**
     * Passed to GetVersion.getVersion when version info is included; the returned text is parsed
     * as XML into a markup extension.
     */
    private static final String[] m_packages = { "com.norbevia.cps.common", 
												 "com.norbevia.cps.wsrp.consumer.impls.websphere",
												 "javax.xml.parsers",
												 "javax.xml.transform",
												 "org.xml.sax",
												 "java.lang" };

	/**
	 * Returned by getSupportedModes; createMarkupParams builds its valid-new-modes list
	 * separately, from view plus the current mode.
	 */
	private static final String [] m_supportedModes = {"wsrp:view", "wsrp:edit", "wsrp:preview", "wsrp:help", "cps:config"};
	/**
	 * Used both by getSupportedWindowStates and as the valid new window states in
	 * createMarkupParams; wsrp:solo, which getWSRPWindowState can return, is not in it.
	 */
	private static final String [] m_supportedWindowStates = {"wsrp:normal", "wsrp:maximized", "wsrp:minimized"}; 
    private PortletRequest m_request = null;
    /**
     * Cache for createMarkupParams: once set, every later call on this instance returns the same
     * object whatever hashkey is passed.
     */
    private MarkupParams m_markupParams = null;

    /*-----------------------------------------------------------------------
     *                          Initialization Methods
     *-----------------------------------------------------------------------*/
    
    public ObjectHandlerImpl(PortletRequest request, PortletResponse response, PortletConfig config, ServiceLogger logger)
    {
        // The response and config arguments are not kept; every lookup goes through this request.
        m_request = request;
        m_logger = logger;
        
        // For the display of version information, only include in config mode.
        m_includeVersionInfo = (m_request.getMode() == Portlet.Mode.CONFIGURE);
    }
 
        
    /*-----------------------------------------------------------------------
     *                             Public methods
     *-----------------------------------------------------------------------*/
	/**
	 * Retrieve the state of the remote portlet.
	 */
    public PortletContext getPortletContext(String hashkey, String initialPortletHandle) throws ConsumerException
    {
    	m_logger.debug("getPortletContext() called.");
        
        PortletContext portletContext = null;
    	// Configure mode always reads the admin-level context, even when user data holds one, so
    	// configure mode reads and writes the same settings-level context.
    	if (m_request.getMode() == Portlet.Mode.CONFIGURE)
        {
            m_logger.debug("Returning admin level PortletContext.");
            portletContext = getAdminLevelPortletContext(initialPortletHandle);
        }
        else
        {
            // retrieve the portlet context from the PortletData object
            m_logger.debug("Returning user level PortletContext.");
            PortletData portletData = m_request.getData();
            // The hashkey is not used, so each PortletData holds at most one stored context under
            // this fixed key.
            portletContext = (PortletContext) portletData.getAttribute(PORTLET_DATA_PORTLET_CONTEXT);
            // Only when no context is stored is the admin-level context used instead.
            if (portletContext == null)
            {
            	// if no user level state has been stored, fall back to the admin level portlet context
            	portletContext = getAdminLevelPortletContext(initialPortletHandle);
            }
        }
		return (portletContext);
    }
    
	/**
     * Retrieve the remote portlet's state from the admin level
     */
    private PortletContext getAdminLevelPortletContext(String initialPortletHandle) throws ConsumerException
    {
        // retrieve the portlet context from the PortletSettings object
    	// note: the settings will be different per portlet
        PortletContext portletContext = TypeFactory.newInstance().createPortletContext();
        PortletSettings portletSettings = m_request.getPortletSettings();
        String portletHandle = portletSettings.getAttribute(PORTLET_SETTINGS_PORTLET_HANDLE);
        // With no stored handle the result has the initial handle and no state, even if a state
        // attribute is present.
        if (portletHandle == null)
        {
        	// no handle stored in the settings, use the initial portlet handle
        	portletContext.setPortletHandle(initialPortletHandle);
        	
            return portletContext;
        }
        
        portletContext.setPortletHandle(portletHandle);
        String portletState = portletSettings.getAttribute(PORTLET_SETTINGS_PORTLET_STATE);
        if (portletState != null)
        {
            // Reverses the Base64.encode done in storePortletContext.
            portletContext.setPortletState(Base64.decode(portletState));
        }
        
        return portletContext;
    }
    
	/**
	 * Store the new state of the remote portlet.
	 */
    public void storePortletContext(String hashkey, PortletContext portletContext) throws ConsumerException
    {
    	m_logger.debug("storePortletContext() called.");
    	
    	PortletSettings portletSettings;
    	PortletData portletData;
    	try 
        {
        	// Store the new portlet context 
        	// 
            if (m_request.getMode() == Portlet.Mode.CONFIGURE)
            {
            	m_logger.debug("Storing admin level PortletContext.");
                // Configure mode writes to the PortletSettings that getAdminLevelPortletContext
                // reads.
                portletSettings = m_request.getPortletSettings();
                portletSettings.setAttribute(PORTLET_SETTINGS_PORTLET_HANDLE, portletContext.getPortletHandle());

                byte[] portletState = portletContext.getPortletState();
                // The state attribute is written only when the context has state; a null state
                // leaves the settings' state attribute untouched.
                if (portletState != null)
                {
                    portletSettings.setAttribute(PORTLET_SETTINGS_PORTLET_STATE, Base64.encode(portletState));
                }
                // Nothing reaches the settings' backing store until store() is called.
                portletSettings.store();
            } 
            else if (m_request.getMode() == Portlet.Mode.EDIT)
            {
            	// Only edit mode stores personal data; in view, help or any other mode neither
            	// branch runs and the call does nothing.
            	m_logger.debug("User level PortletContext.");
                // Store it as personalization
                portletData = m_request.getData();
                portletData.setAttribute(PORTLET_DATA_PORTLET_CONTEXT, portletContext);
                portletData.store();
            }
        } catch (Exception e)
        {
            String[] args = { "PortletContext" };
            // Any failure, including one thrown by store(), is wrapped with the argument
            // "PortletContext".
            throw new ConsumerException("cps.ws.objectstoragefailed", args, e);
        }
    }

    public RuntimeContext createRuntimeContext(String hashkey) throws ConsumerException
    {
    	m_logger.debug("createRuntimeContext() called.");

    	RuntimeContext runtimeContext = TypeFactory.newInstance().createRuntimeContext();
        // The authentication type is always "wsrp:password", whatever the user.
        runtimeContext.setUserAuthentication("wsrp:password");
        
        // A key sent on the request takes precedence over one derived from the hashkey.
        String portletInstanceKey = m_request.getParameter("wsrp-portletInstanceKey");
		if (portletInstanceKey != null)
		{
			runtimeContext.setPortletInstanceKey(portletInstanceKey);
		}
		else
		{
			// built from the portlet context's key, so it stays the same from call to call
			portletInstanceKey = "p" + Integer.toString(hashkey.hashCode());
			// The key is the hashkey's String hash with a "p" prefix, so the same hashkey yields
			// the same key each call; for example "abc" hashes to 96354, giving "p96354", and a
			// negative hash gives a key such as "p-42".
			runtimeContext.setPortletInstanceKey(portletInstanceKey);
		}
		// The prefix comes from the identity hash of a new Object, so it can differ on each call
		// and is not tied to the portlet or user.
		runtimeContext.setNamespacePrefix("p" + Integer.toString(new Object().hashCode()));
        
        return (runtimeContext);
    }
        
    public UserContext createUserContext(String hashkey) throws ConsumerException
    {
    	m_logger.debug("createUserContext() called.");

    	UserContext userContext = TypeFactory.newInstance().createUserContext();
        
		User user = m_request.getUser();
		if (user != null)
		{
			String userId = user.getUserID();
			if (userId == null)
			{
				// Falls back to the full name when there is no user ID; with no user at all, the
				// context key is left unset.
				userId = user.getFullName();
			}
			userContext.setUserContextKey(userId);
		}
		
		return (userContext);
    }
    
    public MarkupParams createMarkupParams(String hashkey) throws ConsumerException
    {
    	m_logger.debug("createMarkupParams() called.");
    	
    	// if we already have markup params, simply use them
    	if (m_markupParams != null)
		{
    		// Returns the cached object unchanged, so request changes after the first call are not
    		// seen.
    		return m_markupParams;
		}
    		
    	m_markupParams = TypeFactory.newInstance().createMarkupParams();
		// Both helpers throw for an unknown mode or window state before any override below could
		// replace it.
		String mode = getWSRPMode();
		String windowState = getWSRPWindowState();

		// override mode from request parameter
		if (m_request.getParameter("wsrp-mode") != null)
		{
			// Mode and window state are overridden in order: portal value, then request parameter,
			// then update response, so the update response wins last.
			mode = m_request.getParameter("wsrp-mode"); 
		}

		// override WSRP window state from request parameter
		if (m_request.getParameter("wsrp-windowState") != null)
		{
			windowState = m_request.getParameter("wsrp-windowState"); 
		}
		
		// now set in the session
		if (m_request.getParameter("wsrp-navigationalState") != null)
		{
			// The session is created if needed so the navigational state outlives this request.
			m_request.getSession(true).setAttribute(NAVIGATIONAL_STATE, m_request.getParameter("wsrp-navigationalState"));
		}

		// override from the blocking interaction resspons
		BlockingInteractionResponse m_interactionResponse =  (BlockingInteractionResponse) m_request.getAttribute("BlockingInteractionResponse");
		// Read from the request attribute of that name; when present, its update response sets the
		// new mode, window state and navigational state.
		if (m_interactionResponse != null)
		{
			UpdateResponse updateResponse = m_interactionResponse.getUpdateResponse();
			if (updateResponse != null)
			{
				// override mode from updateResponse if exists
				String newMode = updateResponse.getNewMode();
				if (newMode != null)
				{
					mode = newMode;
				}
	
				// override WSRP window state from updateResponse if exists
				String newWindowState = updateResponse.getNewWindowState();
				if (newWindowState != null)
				{
					windowState = newWindowState;
				}
	
				// now set in the session				
				m_request.getSession(true).setAttribute(NAVIGATIONAL_STATE, updateResponse.getNavigationalState());
			}
		}
			
		// Whichever navigational state was last put in the session is used, whether from this
		// request or an earlier one.
		String navigationalState = (String) m_request.getSession().getAttribute(NAVIGATIONAL_STATE);

        m_markupParams.setMode(mode);
        m_markupParams.setWindowState(windowState);
        m_markupParams.setNavigationalState(navigationalState);

		// Locales are converted from the request's enumeration by the inherited helper.
		m_markupParams.setLocales(convertLocalesEnum(m_request.getLocales()));
        m_markupParams.addMimeTypes(m_request.getClient().getMimeType());
        
        m_markupParams.setSecureClientCommunication(false);
        // Secure communication is always reported false and UTF-8 is the only character set
        // offered.
        m_markupParams.setMarkupCharacterSets(new String[]{"UTF-8"});
        // Valid new modes are view plus the current mode; for wsrp:edit the list is view and edit,
        // for wsrp:view it is view alone.
        m_markupParams.addValidNewModes("wsrp:view");
        
        // also allow the current mode
        if (!mode.equals("wsrp:view"))
        {
            m_markupParams.addValidNewModes(mode);
        }
        
        for (int i = 0; i < m_supportedWindowStates.length; i++)
        {
            m_markupParams.addValidNewWindowStates(m_supportedWindowStates[i]);
        }
                
        if (m_includeVersionInfo)
        {
            Extension versions = TypeFactory.newInstance().createExtension();
            // Runs only when the handler was built in configure mode, per the constructor's flag.
            versions.setAnyW3CElement(XMLUtils.parse(GetVersion.getVersion(m_packages, false)));
            m_markupParams.addExtensions(versions);
        }
        
		// Client data
        ClientData clientData = TypeFactory.newInstance().createClientData();
        // Client data carries only the user agent from the portal's client object.
        clientData.setUserAgent(m_request.getClient().getUserAgent());
        m_markupParams.setClientData(clientData);
        
		// Portal context extension
		Extension portalContextExtension = ExtensionHelper.createPortalContextExtension(createPortalContext());
		// The portal context extension is added after any version extension.
		m_markupParams.addExtensions(portalContextExtension);
		
        return (m_markupParams);
    }
    
    public InteractionParams createInteractionParams(String hashkey)  throws ConsumerException
    {
    	m_logger.debug("createInteractionParams() called.");

    	InteractionParams interactionParams = TypeFactory.newInstance().createInteractionParams();
		// READWRITE lets the remote portlet change its state during the interaction.
		interactionParams.setPortletStateChange(StateChange.READWRITE);

		// get interactionState parameter.
		String interactionState = m_request.getParameter("wsrp-interactionState"); 
		if (interactionState != null)
		{
			interactionParams.setInteractionState(m_request.getParameter("wsrp-interactionState"));	
		}
		
		NamedString formParameter = null;
		Enumeration paramsEnum = m_request.getParameterNames();
		String name = null;
		String[] values = null;
		while (paramsEnum.hasMoreElements())
		{
			name = (String) paramsEnum.nextElement();				
			// Parameters prefixed "wsrp-" are consumer control parameters and are left out; each
			// value of a multi-valued parameter becomes its own NamedString, so a=1&a=2 gives two
			// entries named "a".
			if (!name.startsWith("wsrp-"))
			{
				// put the form parameters in the NamedString list
				values = m_request.getParameterValues(name);
				for (int i=0;i<values.length; i++)
				{	
					formParameter = TypeFactory.newInstance().createNamedString();
					formParameter.setName(name);
					formParameter.setValue(values[i]);
					interactionParams.addFormParameters(formParameter);
				}				
			}			
		}                       

		return (interactionParams);
    }
    
    /*-----------------------------------------------------------------------
     *                          private methods
     *-----------------------------------------------------------------------*/
	private String getWSRPMode() throws ConsumerException
	{
		// Maps the portal's four known modes to WSRP mode names, with CONFIGURE becoming the
		// custom "cps:config".
		Portlet.Mode mode = m_request.getMode();
		if (mode == Portlet.Mode.VIEW) {
			return ("wsrp:view");
		} else if (mode == Portlet.Mode.EDIT ) {
			return ("wsrp:edit");
		} else if (mode == Portlet.Mode.HELP) {
			return ("wsrp:help");
		} else if (mode == Portlet.Mode.CONFIGURE) {
				return ("cps:config");
		} else 
		{
			// Any other mode fails with its text as the message argument.
			String[] args = { mode.toString() };
			throw new ConsumerException ("cps.ws.invalidmode", args);
		}
	}
		
	private String getWSRPWindowState() throws ConsumerException
	{
		PortletWindow window = m_request.getWindow();
		PortletWindow.State windowState = window.getWindowState();
		if (windowState == PortletWindow.State.NORMAL) {
			return ("wsrp:normal");
		} else if (windowState == PortletWindow.State.MAXIMIZED) {
			return ("wsrp:maximized");
		} else if (windowState == PortletWindow.State.MINIMIZED ) {
			return ("wsrp:minimized");
		} else if (windowState == PortletWindow.State.DETACHED || (SOLO_STATE.equals(windowState.toString())))
		{
			return ("wsrp:solo");
		}
		else
		{
			String[] args = { windowState.toString() };
			// Any other window state fails with its text as the message argument.
			throw new ConsumerException("cps.ws.invalidwindowstate", args);
		}
	} 
	
    /*-----------------------------------------------------------------------
     *                         Protected methods
     *-----------------------------------------------------------------------*/
	@Override
	public String getConfigProperty(String name)
	{
	    // Reads from the application-level settings, not the per-portlet settings that hold the
	    // stored context.
	    PortletApplicationSettings applicationSettings = m_request.getPortletSettings().getApplicationSettings();
		return(applicationSettings.getAttribute(name));
	}

	protected String getPortalAgent()
	{
		return("WebSphere");
	}
		
	protected String getConsumerAgent()
	{
		return("WebSphere.5.0");

	}
	protected String[] getSupportedModes()
	{
		// Returns the shared static array itself, so changes made by a caller show up for every
		// instance.
		return(m_supportedModes);
	}
	
	protected String[] getSupportedWindowStates()
	{
		return(m_supportedWindowStates);
	}
	
	protected Enumeration getRequestParameterNames()
	{
		// Reads from the same request used throughout, so these match what createInteractionParams
		// sees.
		return(m_request.getParameterNames());
	}
	
	protected String[] getRequestParameterValues(String name)
	{
		return(m_request.getParameterValues(name));
	}
	
}
