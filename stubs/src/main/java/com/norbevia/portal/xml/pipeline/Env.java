/* Stand-in for the fragment server's XML pipeline API (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.xml.pipeline;

import com.norbevia.portal.fragment.server.ValidationManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The request's environment as the host sets it up: a map of named values. Besides any object
 * the host adds (connection factories under "SoapConnectionFactory", "httpSoapConnectionFactory",
 * bus targets under "contentManager", "internalDispatcher" ...), the getters read these
 * keys: "passportID", "userID", "userName", "contentLocale", "productLocale", "webContent",
 * "gatewayURI", "controllerAgent" (all strings).
 */
public class Env
{
	private final Map m_properties;
	private final ValidationManager m_validationManager = new ValidationManager();

	/** properties is copied; null gives an empty environment. */
	public Env(Map properties)
	{
		m_properties = properties == null ? new HashMap() : new HashMap(properties);
	}

	/** The value of name, or null. */
	public Object getProperty(String name)
	{
		return m_properties.get(name);
	}

	public String getPassportID()
	{
		return getString("passportID");
	}

	public String getUserID()
	{
		return getString("userID");
	}

	public String getUserName()
	{
		return getString("userName");
	}

	public String getContentLocale()
	{
		return getString("contentLocale");
	}

	public String getProductLocale()
	{
		return getString("productLocale");
	}

	/** The URL of the web content (static files) root. */
	public String getWebContent()
	{
		return getString("webContent");
	}

	/** The URL of the gateway the request came in through. */
	public String getGatewayURI()
	{
		return getString("gatewayURI");
	}

	/** The agent string of the fragment controller that made the request, e.g. "fragment/1.1.0". */
	public String getControllerAgent()
	{
		return getString("controllerAgent");
	}

	public ValidationManager getValidationManager()
	{
		return m_validationManager;
	}

	private String getString(String name)
	{
		Object value = m_properties.get(name);
		return value == null ? null : value.toString();
	}
}
