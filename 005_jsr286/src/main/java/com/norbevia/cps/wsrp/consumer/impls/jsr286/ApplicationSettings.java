/*
 * Holds one portlet's configuration as plain fields, with a getter and setter for each. Because
 * the debug flag is a compile-time true, every setter prints the value it receives to standard
 * output, except that the secret is masked. ApplicationSettingsFactory fills an instance from the
 * portlet's init parameters, using the KEY_ constants as parameter names. getProperty maps those
 * same keys back to the stored values as strings.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

public class ApplicationSettings
{
	/**
	 * Because this is a constant true, each setter's println runs on every call. Changing it to
	 * false lets the compiler drop those prints.
	 */
	private static final boolean IS_DEBUG_MODE = true;
	
	
	/**
	*String constants
	*/
	public static final String KEY_WSRP_WSDL_LOCATION = "IBM Norbevia WSRP WSDL Location";
	/**
	 * Each KEY_ string serves two roles: it is the init-parameter name the factory reads, and the
	 * key getProperty accepts. Renaming one changes both lookups at once.
	 */
	public static final String KEY_SHOW_ERROR_DETAIL =  "showErrorDetail";
	public static final String KEY_PORTLET_HANDLE = "Portlet Handle";
	public static final String KEY_MAXIMUM_CACHED_PAGES = "Maximum Cached Pages";
	public static final String KEY_ACTIVE_CREDENTIAL_TYPE = "Active Credential Type";
	public static final String KEY_CPS_AUTH_SECRET = "cps_auth_secret";
	public static final String KEY_CPS_AUTH_NAMESPACE = "cps_auth_namespace";
	public static final String KEY_WEBCONTENT_URL = "_webcontentURL";
	public static final String KEY_GATEWAY_URL = "_gatewayURL";
	
	/**
	 * All three markers hold the same "(none)" text, so a string comparison cannot tell which of
	 * the three settings it came from.
	 */
	public static final String CPS_AUTH_CREDENTIAL_NONE = "(none)" ;
	public static final String CPS_AUTH_NAMESPACE_NONE = "(none)" ;
	public static final String CPS_AUTH_SECRET_NONE = "(none)" ;
	/**
	 * The factory falls back to this value when the cached-pages parameter is missing or is not an
	 * integer.
	 */
	public static final int MAXIMUM_CACHED_PAGES_DEFAULT = 0;
	
	private String wsrpWsdlLocation;
	private boolean showErrorDetail;
	private String portletHandle;
	/**
	 * The field already starts at the same 0 as MAXIMUM_CACHED_PAGES_DEFAULT, so an instance that
	 * never had its setter called reads as the default.
	 */
	private int maximumCachedPages = 0;
	private String activeCredentialType;
	private String cpsAuthSecret;
	private String cpsAuthNamespace;
	private String webcontentUrl;
	private String gatewayUrl;
	
	
	/**
	 * @return the wsrpWsdlLocation
	 */
	public String getWsrpWsdlLocation()
	{
		return wsrpWsdlLocation;
	}


	/**
	 * @param wsrpWsdlLocation the wsrpWsdlLocation to set
	 */
	public void setWsrpWsdlLocation(String wsrpWsdlLocation)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("IBM Norbevia WSRP WSDL Location: " + wsrpWsdlLocation);
		}
		
		this.wsrpWsdlLocation = wsrpWsdlLocation;
	}


	/**
	 * @return the showErrorDetail
	 */
	public boolean showErrorsDetail()
	{
		return showErrorDetail;
	}


	/**
	 * @param showErrorDetail the showErrorDetail to set
	 */
	public void setShowErrorDetail(boolean showErrorDetail)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("showErrorDetail: " + showErrorDetail);
		}
		
		this.showErrorDetail = showErrorDetail;
	}


	/**
	 * @return the portletHandle
	 */
	public String getPortletHandle()
	{
		return portletHandle;
	}


	/**
	 * @param portletHandle the portletHandle to set
	 */
	public void setPortletHandle(String portletHandle)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("Portlet Handle: " + portletHandle);
		}
		
		this.portletHandle = portletHandle;
	}


	/**
	 * @return the maximumCachedPages
	 */
	public int getMaximumCachedPages()
	{
		return maximumCachedPages;
	}


	/**
	 * @param maximumCachedPages the maximumCachedPages to set
	 */
	public void setMaximumCachedPages(int maximumCachedPages)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("Maximum Cached Pages: " + maximumCachedPages);
		}
		
		this.maximumCachedPages = maximumCachedPages;
	}


	/**
	 * @return the activeCredentialType
	 */
	public String getActiveCredentialType()
	{
		return activeCredentialType;
	}


	/**
	 * @param activeCredentialType the activeCredentialType to set
	 */
	public void setActiveCredentialType(String activeCredentialType)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("Active Credential Type: " + activeCredentialType);
		}
		
		this.activeCredentialType = activeCredentialType;
	}


	/**
	 * @return the cpsAuthSecret
	 */
	public String getCpsAuthSecret()
	{
		return cpsAuthSecret;
	}


	/**
	 * @param cpsAuthSecret the cpsAuthSecret to set
	 */
	public void setCpsAuthSecret(String cpsAuthSecret)
	{
		if (IS_DEBUG_MODE)
		{
			// the secret itself is never written out
			System.out.println("cps_auth_secret: " + (cpsAuthSecret == null ? null : "********"));
		}
		
		// Only the log line is masked. The field keeps the real value, and getProperty with
		// KEY_CPS_AUTH_SECRET returns it unchanged.
		this.cpsAuthSecret = cpsAuthSecret;
	}


	/**
	 * @return the cpsAuthNamespace
	 */
	public String getCpsAuthNamespace()
	{
		return cpsAuthNamespace;
	}


	/**
	 * @param cpsAuthNamespace the cpsAuthNamespace to set
	 */
	public void setCpsAuthNamespace(String cpsAuthNamespace)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("cps_auth_namespace: " + cpsAuthNamespace);
		}
		
		this.cpsAuthNamespace = cpsAuthNamespace;
	}


	/**
	 * @return the webcontentUrl
	 */
	public String getWebcontentUrl()
	{
		return webcontentUrl;
	}


	/**
	 * @param webcontentUrl the webcontentUrl to set
	 */
	public void setWebcontentUrl(String webcontentUrl)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("_webcontentURL: " + webcontentUrl);
		}
		
		this.webcontentUrl = webcontentUrl;
	}


	/**
	 * @return the gatewayUrl
	 */
	public String getGatewayUrl()
	{
		return gatewayUrl;
	}


	/**
	 * @param gatewayUrl the gatewayUrl to set
	 */
	public void setGatewayUrl(String gatewayUrl)
	{
		if (IS_DEBUG_MODE)
		{
			System.out.println("_gatewayURL: " + gatewayUrl);
		}
		
		this.gatewayUrl = gatewayUrl;
	}


	/**
	 * Retrieve property value by passing required key
	 */
	public String getProperty(String labelKey)
	{
		// Stays null when no constant matches, so unknown keys and null both return null.
		String retVal = null;
		if (KEY_WSRP_WSDL_LOCATION.equals(labelKey))
		{
			retVal = getWsrpWsdlLocation();
		}
		else if (KEY_SHOW_ERROR_DETAIL.equals(labelKey))
		{
			retVal = Boolean.toString(showErrorsDetail());
		}
		else if (KEY_PORTLET_HANDLE.equals(labelKey))
		{
			retVal = getPortletHandle();
		}
		else if (KEY_MAXIMUM_CACHED_PAGES.equals(labelKey))
		{
			retVal = Integer.toString(getMaximumCachedPages());
		}
		else if (KEY_ACTIVE_CREDENTIAL_TYPE.equals(labelKey))
		{
			retVal = getActiveCredentialType();
		}
		else if (KEY_CPS_AUTH_SECRET.equals(labelKey))
		{
			retVal = getCpsAuthSecret();
		}
		else if (KEY_CPS_AUTH_NAMESPACE.equals(labelKey))
		{
			retVal = getCpsAuthNamespace();
		}
		else if (KEY_WEBCONTENT_URL.equals(labelKey))
		{
			retVal = getWebcontentUrl();
		}
		else if (KEY_GATEWAY_URL.equals(labelKey))
		{
			retVal = getGatewayUrl();
		}
		return retVal;
	}
}
