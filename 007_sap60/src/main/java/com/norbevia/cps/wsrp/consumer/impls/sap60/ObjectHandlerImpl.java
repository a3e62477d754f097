/*
 * Builds the WSRP request objects for one portal component request and persists the portlet
 * context the producer returns. Portlet context is kept in one of two stores, depending on
 * isConfigRequest. In config mode it goes in the shared Properties under SAPConnector.getUniqueKey
 * plus a suffix, saved through SAPConnector.saveProperties. Otherwise it goes in the user's
 * component profile. Portlet state is Base64-encoded when stored and decoded when read back.
 * Markup parameters start from the portal request type, then take explicit request parameters,
 * then any BlockingInteractionResponse left on the servlet request, each later source overriding
 * the earlier.
 */
package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.EncodingUtils;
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
import com.sapportals.portal.prt.component.IPortalComponentProfile;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentResponse;
import com.sapportals.portal.prt.component.PortalComponentRequestType;
import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.event.IPortalRequestEventData;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Implements the necessary functionality for the DynamicConsumerService's ObjectHandler.
 * In particular, this class marshalls the portlet context, and generates all the necessary
 * SOAP objects for creating a WSRP message.
 */
public class ObjectHandlerImpl extends ObjectHandlerDefault
{
	/**
	 * Session property name under which createMarkupParams reads the navigational state from the
	 * session that SAPConnector.getSession returns.
	 */
	public static final String NAVIGATIONAL_STATE = "NavigationalState";
	/**
	 * Used directly as a profile key in user mode, and as a suffix after the unique key in
	 * m_properties in config mode.
	 */
	private static final String PORTLET_SETTINGS_PORTLET_STATE = "CPS-PortletState";
	private static final String PORTLET_SETTINGS_PORTLET_HANDLE = "CPS-PortletHandle";
	/**
	 * Profile property that isMaximizedAllowed compares against an exact text to decide whether
	 * the maximized window state may be offered.
	 */
	private static final String PROPERTY_PORTLET_CONTENT = "_portletcontent";
	/**
	 * Form field prefix: createInteractionParams strips it from the name and URL-unicode-decodes
	 * the value, and skips the unprefixed twin of any prefixed field.
	 */
	private static final String CONSUMER_ESCAPE_VALUE = "SAPWORKAROUND_";
	/**
	 * Package names handed to GetVersion.getVersion when the version extension is added to markup
	 * params.
	 */
	private static final String m_packages[] = {
		"com.norbevia.cps.common",
		"com.norbevia.cps.wsrp.consumer.impls.sap",
		"javax.xml.parsers",
		"javax.xml.transform",
		"org.xml.sax",
		"java.lang"};
	private static final String m_supportedModes[] = {"wsrp:view", "wsrp:edit", "cps:config"};
	/**
	 * The one window state always offered as a valid new window state; wsrp:maximized is added
	 * only when isMaximizedAllowed is true.
	 */
	private static final String m_supportedWindowStates[] = {"wsrp:normal"};
	
	protected IPortalComponentRequest m_request = null;
	protected Properties m_properties = null;
	private IPortalRequestEvent m_event = null;

	/**
	 * The response argument is not kept. Version info is switched on here only for config
	 * requests, so only those markup params carry the version extension.
	 */
	public ObjectHandlerImpl(IPortalComponentRequest request, IPortalComponentResponse response, IPortalRequestEvent event, Properties properties, ServiceLogger logger)
	{
		m_request = request;
		m_event = event;
		m_properties = properties;
		m_logger = logger;
		
		if (isConfigRequest())
			m_includeVersionInfo = true; 
	}
	
	/**
	 * In config mode the admin-level context is used every time. Otherwise a non-empty profile
	 * handle wins. An empty or missing handle falls back to the admin-level lookup, so a user
	 * without saved settings sees the shared ones.
	 */
	public PortletContext getPortletContext(String hashkey, String initialPortletHandle) throws ConsumerException
	{
		m_logger.debug("getPortletContext() called.");
		PortletContext portletContext = null;
		
		if(isConfigRequest())
			portletContext = getAdminLevelPortletContext(hashkey, initialPortletHandle);
		else
		{
			IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
			String portletHandle = userProfile.getProperty(PORTLET_SETTINGS_PORTLET_HANDLE);
			String portletState = userProfile.getProperty(PORTLET_SETTINGS_PORTLET_STATE);
			if ((portletHandle != null)
				&& (portletHandle.length() != 0)) 
			{
				portletContext = TypeFactory.newInstance().createPortletContext();
				portletContext.setPortletHandle(portletHandle);
				// An empty state string, as written by storePortletContext when there was no
				// state, leaves the context without state rather than decoding nothing.
				if ((portletState != null) && (portletState.length() != 0))
					portletContext.setPortletState(Base64.decode(portletState));
			}
			else
				portletContext = getAdminLevelPortletContext(hashkey, initialPortletHandle);
		}
		return portletContext;
	}
	
	/**
	 * prevmode takes priority over wsrp-mode. For example, prevmode=wsrp:view with
	 * wsrp-mode=cps:config gives false, because wsrp-mode is read only when prevmode is absent.
	 */
	private boolean isConfigRequest()
	{
		String mode = m_request.getParameter("prevmode");
		if(mode == null)
			mode = m_request.getParameter("wsrp-mode");
		return "cps:config".equals(mode);
	}

	private PortletContext getAdminLevelPortletContext(String hashkey, String initialPortletHandle) throws ConsumerException
	{
		m_logger.debug("getAdminLevelPortletContext() called");
		PortletContext portletContext = TypeFactory.newInstance().createPortletContext();
		// The unique key prefixes both property names. For example, a key "k" looks up
		// "kCPS-PortletHandle" and "kCPS-PortletState".
		String uniqueKey = SAPConnector.getUniqueKey(hashkey, m_request);

		String portletHandle = (String)m_properties.getProperty(uniqueKey + PORTLET_SETTINGS_PORTLET_HANDLE);
		// State is looked up only when a stored handle exists. Without one the initial handle is
		// used and no state is set.
		if (portletHandle != null)
		{
			portletContext.setPortletHandle(portletHandle);
			String portletState = (String)m_properties.getProperty(uniqueKey + PORTLET_SETTINGS_PORTLET_STATE);
			if (portletState != null)
			{
				portletContext.setPortletState(Base64.decode(portletState));
			}
		}
		else
			portletContext.setPortletHandle(initialPortletHandle);
		
		return portletContext;
	}
	
	/**
	 * Writes to the same store that getPortletContext reads from, chosen by the same
	 * isConfigRequest test.
	 */
	public void storePortletContext(String hashkey, PortletContext portletContext) throws ConsumerException
	{
		m_logger.debug("storePortletContext() called");
		if (isConfigRequest())
		{
			try
			{
				String uniqueKey = SAPConnector.getUniqueKey(hashkey, m_request); 
			
				// Null or zero-length state removes both entries, so later reads fall back to
				// initialPortletHandle.
				if (portletContext.getPortletState() != null && portletContext.getPortletState().length > 0)
				{
					m_properties.setProperty((uniqueKey + PORTLET_SETTINGS_PORTLET_HANDLE), portletContext.getPortletHandle());
					m_properties.setProperty((uniqueKey + PORTLET_SETTINGS_PORTLET_STATE), Base64.encode(portletContext.getPortletState()));
				}
				else
				{
					m_properties.remove((uniqueKey + PORTLET_SETTINGS_PORTLET_HANDLE));
					m_properties.remove((uniqueKey + PORTLET_SETTINGS_PORTLET_STATE));
				}
				
				// Saved after every change, whether entries were set or removed. Any failure,
				// including in the save, is logged and rethrown as a ConsumerException.
				SAPConnector.saveProperties();
			}
			catch (Exception e)
			{
				m_logger.error(e.getMessage(), e);
				throw new ConsumerException("cps.sap.storeglobalsettingsfailed", e);
			}
		}
		else
		{
			IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
			
			// Unlike config mode, the handle is kept even without state, and state is set to "",
			// which getPortletContext treats as no state.
			if (portletContext.getPortletState() != null && portletContext.getPortletState().length > 0)
			{
				userProfile.setProperty(PORTLET_SETTINGS_PORTLET_HANDLE,portletContext.getPortletHandle());
				userProfile.setProperty(PORTLET_SETTINGS_PORTLET_STATE, Base64.encode(portletContext.getPortletState()));
			}
			else
			{
				userProfile.setProperty(PORTLET_SETTINGS_PORTLET_HANDLE,portletContext.getPortletHandle());
				userProfile.setProperty(PORTLET_SETTINGS_PORTLET_STATE,"");
			}
			// Persists the profile changes made just above.
			userProfile.store();
		}
	}

	/**
	 * Without a wsrp-portletInstanceKey parameter, the instance key is "p" plus the hash of the
	 * unique key, so the same hashkey and request give the same key. The namespace prefix comes
	 * from a new object's identity hash, so it is not tied to the hashkey.
	 */
	public RuntimeContext createRuntimeContext(String hashkey) throws ConsumerException
	{
		m_logger.debug("createRuntimeContext() called.");
		RuntimeContext runtimeContext = TypeFactory.newInstance().createRuntimeContext();
		runtimeContext.setUserAuthentication("wsrp:password");
		String portletInstanceKey = m_request.getParameter("wsrp-portletInstanceKey");
		if (portletInstanceKey != null)
			runtimeContext.setPortletInstanceKey(portletInstanceKey);
		else
			runtimeContext.setPortletInstanceKey("p"+Integer.toString(SAPConnector.getUniqueKey(hashkey, m_request).hashCode()));
		runtimeContext.setNamespacePrefix("p" + Integer.toString(new Object().hashCode()));
		return runtimeContext;
	}

	public UserContext createUserContext(String hashkey) throws ConsumerException
	{
		m_logger.debug("createUserContext() called.");
		UserContext userContext = TypeFactory.newInstance().createUserContext();
		// The user context key is the portal user's logon id.
		userContext.setUserContextKey(m_request.getUser().getLogonUid());
		return userContext;
	}

	/**
	 * Example: an EDIT request type gives wsrp:edit. A wsrp-mode=wsrp:view parameter replaces it.
	 * An UpdateResponse with a new mode replaces that in turn.
	 */
	public MarkupParams createMarkupParams(String hashkey) throws ConsumerException
	{
		m_logger.debug("createMarkupParams() called.");
		MarkupParams markupParams = TypeFactory.newInstance().createMarkupParams();

		// Both helpers throw for request types they do not map, before any request parameter or
		// producer suggestion is looked at.
		String mode = getWSRPMode();
		String windowState = getWSRPWindowState();

		// if the request contains wsrp-mode, use it :
		if(m_request.getParameter("wsrp-mode") != null)
			mode = m_request.getParameter("wsrp-mode");
		
		// if the request contains wsrp-windowState, use it :
		if(m_request.getParameter("wsrp-windowState") != null)
			windowState = m_request.getParameter("wsrp-windowState");
		
		// check the BlockingInteractionResponse from the previous request 
		// and if it includes a suggested mode or windowState, use it :
		BlockingInteractionResponse blockingInteractionResponse = (BlockingInteractionResponse)m_request.getServletRequest().getAttribute("BlockingInteractionResponse");
		// The attribute is set by a previous interaction in the same servlet request. A null new
		// mode or window state keeps the earlier value.
		if (blockingInteractionResponse != null)
		{
			UpdateResponse updateResponse = blockingInteractionResponse.getUpdateResponse();
			if (updateResponse != null)
			{
				String newMode = updateResponse.getNewMode();
				if (newMode != null)
					mode = newMode;
				String newWindowState = updateResponse.getNewWindowState();
				if (newWindowState != null)
					windowState = newWindowState;
			}
		}
		
		// get the navigational state :
		String navigationalState = (String)SAPConnector.getSession(m_request).fetchPropertyByName(NAVIGATIONAL_STATE);

		// set the MarkupParams based on some of the values above :
		boolean isMaximizedAllowed = isMaximizedAllowed();
		markupParams.setMode(mode);
		// Without the wide view profile setting, normal is sent even if a parameter or the
		// producer asked for another state.
		markupParams.setWindowState((isMaximizedAllowed ? windowState : "wsrp:normal"));
		markupParams.setNavigationalState(navigationalState);

		markupParams.setLocales(new String[] { buildLocaleString(m_request.getLocale()) });
		// The return type will always be text/html
		markupParams.addMimeTypes("text/html");
		markupParams.setSecureClientCommunication(false);
		markupParams.setMarkupCharacterSets(new String[] { "UTF-8" });
		// Valid new modes are wsrp:view plus the current mode when it differs. For example,
		// wsrp:edit gives {wsrp:view, wsrp:edit}.
		markupParams.addValidNewModes("wsrp:view");
		if (!mode.equals("wsrp:view"))
			markupParams.addValidNewModes(mode);
		for (int i=0; i<m_supportedWindowStates.length; i++)
			markupParams.addValidNewWindowStates(m_supportedWindowStates[i]);
		if (isMaximizedAllowed)
			markupParams.addValidNewWindowStates("wsrp:maximized");

		if(m_includeVersionInfo)
		{
			Extension versions = TypeFactory.newInstance().createExtension();
			// The version text for m_packages is parsed into an XML element and carried as an
			// extension.
			versions.setAnyW3CElement(XMLUtils.parse(GetVersion.getVersion(m_packages, false)));
			markupParams.addExtensions(versions);
		}
	
		// set client data :
		ClientData clientData = TypeFactory.newInstance().createClientData();
		String userAgent = m_request.getServletRequest().getHeader("User-Agent");
		// A missing or empty User-Agent header is sent as "undefined".
		if(userAgent == null || userAgent.length() == 0)
			userAgent = "undefined";
		clientData.setUserAgent(userAgent);
		markupParams.setClientData(clientData);

		// set the PortalContext :
		Extension portalContextExtension = ExtensionHelper.createPortalContextExtension(createPortalContext());
		markupParams.addExtensions(portalContextExtension);
		
		return markupParams;
	}
	
	/*
	 * Determines if the portlet view can be set to maximized based on the
	 * portlet content property of the component profile.
	 */
	 private boolean isMaximizedAllowed()
	 {
		 // Only the exact, case-sensitive text "Wide view mode" allows maximized. A missing
		 // property or any other value disallows it.
		 IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
		 String profileWindowState = userProfile.getProperty(PROPERTY_PORTLET_CONTENT);
		 if(profileWindowState != null && profileWindowState.compareTo("Wide view mode") == 0)
			return true;	
		else
			return false;
	}
	/**
	 * State change is READWRITE, and the interaction state is copied only when present. Form
	 * parameters come from the event's attribute names.
	 */
	public InteractionParams createInteractionParams(String hashkey) throws ConsumerException
	{
		m_logger.debug("createInteractionParams() called.");
		InteractionParams interactionParams = TypeFactory.newInstance().createInteractionParams();
		
		// set PortletStateChange
		interactionParams.setPortletStateChange(StateChange.READWRITE);
		
		// set InteractionState
		String interactionState = m_request.getParameter("wsrp-interactionState");
		if (interactionState != null)
			interactionParams.setInteractionState(m_request.getParameter("wsrp-interactionState"));
		
		// set form parameters
		IPortalRequestEventData data = m_event.getData();
		NamedString formParameter = null;
		String[] formParams = data.getAttributeNames(); 
		for(int cnt=0; cnt < formParams.length; cnt++)
		{
			// Prefixed fields give one parameter with a single decoded value from the event data.
			// For example, "SAPWORKAROUND_q" becomes a parameter named "q".
			if(formParams[cnt].startsWith(CONSUMER_ESCAPE_VALUE))
			{
				//The form name has the SAP workaround prefix.  Substract the prefix and add it to interactionParams.
			    formParameter = TypeFactory.newInstance().createNamedString();
				formParameter.setName((String)formParams[cnt].substring(CONSUMER_ESCAPE_VALUE.length()));
				formParameter.setValue(EncodingUtils.urlUnicodeDecode(data.getAttribute(formParams[cnt])));
				interactionParams.addFormParameters(formParameter);
			}
			else if(data.getAttribute(CONSUMER_ESCAPE_VALUE+formParams[cnt]) == null && !formParams[cnt].startsWith("wsrp-") && !formParams[cnt].equals("prevmode"))
			{
				// The form name did not have the SAP workaround Prefix.  First make sure that the name obtained from the
				// events does not also exist as a name prefixed by SAPWORKAROUND_.  This prevents from adding two NamedString objects
				// for the following:  test and SAPWORKAROUND_test.
				
				// Add to interactionParams once per value of the request parameter.
				String[] values = m_request.getServletRequest().getParameterValues(formParams[cnt].toString());
				// Values come from the servlet request, not the event, and each value of a
				// multi-valued field becomes its own NamedString with the same name.
				for(int cnt2 = 0; cnt2 < values.length; cnt2++)
				{	
					formParameter = TypeFactory.newInstance().createNamedString();
					formParameter.setName(formParams[cnt]);
					formParameter.setValue(values[cnt2]);
					interactionParams.addFormParameters(formParameter);
				}
			}
		}

		return interactionParams;
	}

	/**
	 * CONTENT and REFRESH both map to wsrp:view. Any other unmapped type raises
	 * cps.sap.unsupportedmode, with the type's text as the argument.
	 */
	private String getWSRPMode() throws ConsumerException
	{
		PortalComponentRequestType requestType = m_request.getRequestType();
		if (requestType == PortalComponentRequestType.CONTENT)
			return "wsrp:view";
		if (requestType == PortalComponentRequestType.REFRESH)
			return "wsrp:view";
		if (requestType == PortalComponentRequestType.PREVIEW)
			return "wsrp:preview";
		if (requestType == PortalComponentRequestType.EDIT)
			return "wsrp:edit";
		if (requestType == PortalComponentRequestType.HELP)
			return "wsrp:help";
		String[] args = new String[1];
		args[0] = m_request.getRequestType().toString();
		throw new ConsumerException("cps.sap.unsupportedmode", args);
	}

	/**
	 * Every request type that getWSRPMode accepts maps to wsrp:normal here, and the remaining
	 * types throw with the same argument shape.
	 */
	private String getWSRPWindowState() throws ConsumerException
	{
		PortalComponentRequestType requestType = m_request.getRequestType();
		if ((requestType == PortalComponentRequestType.CONTENT)
			|| (requestType == PortalComponentRequestType.REFRESH)
			|| (requestType == PortalComponentRequestType.PREVIEW)
			|| (requestType == PortalComponentRequestType.EDIT)
			|| (requestType == PortalComponentRequestType.HELP))
			return "wsrp:normal";
		String[] args = new String[1];
		args[0] = m_request.getRequestType().toString();
		throw new ConsumerException("cps.sap.unsupportedwindowstate", args);
	}

	/**
	 * Reads from the same component profile that user-mode portlet context uses.
	 */
	public String getConfigProperty(String name)
	{
		IPortalComponentProfile userProfile = m_request.getComponentContext().getProfile();
		return userProfile.getProperty(name);
	}

	protected String getPortalAgent()
	{
		return "SAP";
	}

	protected String getConsumerAgent()
	{
		return "SAP.6.0";
	}

	protected String[] getSupportedModes()
	{
		return m_supportedModes;
	}

	protected String[] getSupportedWindowStates()
	{
		return m_supportedWindowStates;
	}

	/**
	 * These two give the base class access to the raw servlet request parameters.
	 */
	protected Enumeration getRequestParameterNames()
	{
		return m_request.getServletRequest().getParameterNames();	
	}

	protected String[] getRequestParameterValues(String name)
	{
		return m_request.getServletRequest().getParameterValues(name);
	}
}
