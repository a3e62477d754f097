/*
 * Builds an ApplicationSettings from a portlet's init parameters, reading each parameter under the
 * matching ApplicationSettings KEY_ constant. It passes the strings through and converts the
 * cached-pages count to int and the error-detail flag to boolean. The factory is a lazily created
 * singleton reached through getInstance. It keeps no other state, so the shared instance carries
 * nothing between calls.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import javax.portlet.PortletConfig;

public class ApplicationSettingsFactory
{

	private static ApplicationSettingsFactory appSettignsFactory;
	
	
	
	private ApplicationSettingsFactory(){}
	
	/**
	 * @return the appSettignsFactory
	 */
	public static ApplicationSettingsFactory getInstance()
	{
		// The instance is created on the first call, and later calls return that same object.
		if (appSettignsFactory == null)
		{
			appSettignsFactory = new ApplicationSettingsFactory(); 
		}
		
		return appSettignsFactory;
	}

	public ApplicationSettings createApplicationSettings(PortletConfig portletConfig)
	{
		ApplicationSettings appSettings = new ApplicationSettings();
		
		appSettings.setActiveCredentialType(portletConfig.getInitParameter(ApplicationSettings.KEY_ACTIVE_CREDENTIAL_TYPE));
		appSettings.setCpsAuthNamespace(portletConfig.getInitParameter(ApplicationSettings.KEY_CPS_AUTH_NAMESPACE));
		appSettings.setCpsAuthSecret(portletConfig.getInitParameter(ApplicationSettings.KEY_CPS_AUTH_SECRET));
		appSettings.setGatewayUrl(portletConfig.getInitParameter(ApplicationSettings.KEY_GATEWAY_URL));
		// Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
		// so a missing parameter also lands on the default. For example, "10" gives 10, while
		// "abc" or no parameter gives 0.
		String maxCache = portletConfig.getInitParameter(ApplicationSettings.KEY_MAXIMUM_CACHED_PAGES);
		try
		{
			appSettings.setMaximumCachedPages(Integer.parseInt(maxCache));
		}
		catch (NumberFormatException nfe)
		{
			//use default
			appSettings.setMaximumCachedPages(ApplicationSettings.MAXIMUM_CACHED_PAGES_DEFAULT);
		}
		appSettings.setPortletHandle(portletConfig.getInitParameter(ApplicationSettings.KEY_PORTLET_HANDLE));
		String showErrors = portletConfig.getInitParameter(ApplicationSettings.KEY_SHOW_ERROR_DETAIL);
		// Boolean.parseBoolean returns true only for "true" in any letter case. Null, "yes" or "1"
		// all give false.
		appSettings.setShowErrorDetail(Boolean.parseBoolean(showErrors));
		appSettings.setWebcontentUrl(portletConfig.getInitParameter(ApplicationSettings.KEY_WEBCONTENT_URL));
		appSettings.setWsrpWsdlLocation(portletConfig.getInitParameter(ApplicationSettings.KEY_WSRP_WSDL_LOCATION));
				
		return appSettings;
	}
}
