package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.Property;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Base ObjectHandler that builds the PortalContext and RegistrationData sent to the producer;
 * subclasses supply the agent names, modes, window states and request parameters.
 */
public abstract class ObjectHandlerDefault implements ObjectHandler {
	protected boolean m_includeVersionInfo = false;

	protected ServiceLogger m_logger;
	
	/**
	 * property name for CPS gateway URL
	 */
	public static final String PROPERTY_GATEWAY_URL = "_gatewayURL";

	/**
	 * property name for CPS web content URL
	 */
	protected static final String PROPERTY_WEBCONTENT_URL = "_webcontentURL";

	/**
	 * used to initialize a PortalContext object that is passed
	 * when making a WSRP service call.
	 * @return PortalContext
	 */
	protected PortalContext createPortalContext() {
		
		TypeFactory portalContextFactory = TypeFactory.newInstance();
		PortalContext portalContext = portalContextFactory.createPortalContext();
		
		portalContext.setPortalAgent(getPortalAgent());
		
		// Add the gatewayURL
		String gatewayURL = getConfigProperty(PROPERTY_GATEWAY_URL);
		// An empty value or the literal "(none)" both mean no gateway is configured, so no
		// gatewayURL param is added.
		if(gatewayURL != null && !gatewayURL.equals("") && !gatewayURL.equals("(none)")) {
			Param gatewayURLParam = portalContextFactory.createParam();
			gatewayURLParam.setName("gatewayURL");
			gatewayURLParam.setContent(gatewayURL);
			portalContext.addParam(gatewayURLParam);
		}
		
		// Add the webContentURL
		String webcontentURL = getConfigProperty(PROPERTY_WEBCONTENT_URL);
		// Same rule as the gateway URL: null, empty and "(none)" leave the webContentURL param
		// out.
		if(webcontentURL != null && !webcontentURL.equals("") && !webcontentURL.equals("(none)")) {
			Param webcontentURLParam = portalContextFactory.createParam();
			webcontentURLParam.setName("webContentURL");
			// Strip a trailing slash from the web content URL
			if(webcontentURL.endsWith("/")) {
				webcontentURL = webcontentURL.substring(0, webcontentURL.length()-1);
			}
			webcontentURLParam.setContent(webcontentURL);
			portalContext.addParam(webcontentURLParam);
		}
		
		return portalContext;
	}
	
	/**
	 * Create the RegistrationData object that is used to 
	 * call the registerConsumer method in the pagelet producer.
	 * 
	 * @param hashkey registration key (not used here)
	 * @return RegistrationData object
	 */
	public RegistrationData createRegistrationData(String hashkey) throws ConsumerException {

		m_logger.debug("createRegistrationData() called.");

		RegistrationData registrationData = 
			com.norbevia.cps.services.wsrp.v1.types.TypeFactory.newInstance().createRegistrationData();

		// The consumer name is built from the subclass's consumer agent, for example "Norbevia
		// Portal Services - X" when the agent is "X".
		registrationData.setConsumerName("Norbevia Portal Services - " + getConsumerAgent());
		registrationData.setConsumerAgent(getConsumerAgent());
		registrationData.setMethodGetSupported(true);

		registrationData.setConsumerModes(getSupportedModes());

		registrationData.setConsumerWindowStates(getSupportedWindowStates());
		
		// Every request parameter that is not a wsrp- parameter becomes a
		// registration property, one property per value
		for(Enumeration paramsEnum = getRequestParameterNames(); paramsEnum.hasMoreElements();) {
			String name = (String)paramsEnum.nextElement();
			// Parameters with the wsrp- prefix are protocol parameters and are never copied into
			// registration properties.
			if (name.startsWith("wsrp-"))
				continue;
			
			String[]params = getRequestParameterValues(name);
			// A parameter with several values yields one property per value, all with the same
			// name; an empty values array adds nothing.
			for(int i = 0;i<params.length;i++){
			Property property = com.norbevia.cps.services.wsrp.v1.types.TypeFactory.newInstance().createProperty();
			property.setName(name);			
			property.setStringValue(params[i]);
			// The language is always "en", whatever the request locale.
			property.setLang("en");
			registrationData.addRegistrationProperties(property);
			}
			
		}
		
		return registrationData;
	}
	
	/**
	 * @return the portal agent to be sent in the PortalContext
	 * object when making a Service call
	 */
	protected abstract String getPortalAgent();
	
	/**
	 * @return the consumer agent to be sent in the RegistrationData
	 * object when making a Service call
	 */
	protected abstract String getConsumerAgent();
	
	/**
	 * @return the various modes that are associated with a Consumer
	 */
	protected abstract String[] getSupportedModes();
	
	/**
	 * @return the various window states that are associated with a Consumer
	 */
	protected abstract String[] getSupportedWindowStates();
	
	/**
	 * @return the names of all parameters in the servlet request
	 */
	protected abstract Enumeration getRequestParameterNames();

	/**
	 * @return the values of the named parameter in the servlet request
	 */
	protected abstract String[] getRequestParameterValues(String name);
	
	
	/**
	 * Utility function to build a string locale identifier from a 
	 * Locale object
	 * 
	 * @param locale Locale object
	 * @return String containing language{-country} description  
	 */
	protected static String buildLocaleString(Locale locale) {
		String lang = locale.getLanguage();
		String country = locale.getCountry();
		
		// A locale without a country yields just the language, so "en" stays "en".
		if(country.length() == 0) {
			return lang;
		}
		
		// The country is lower-cased and joined with a hyphen: language "en" with country "US"
		// gives "en-us".
		return lang + "-" + country.toLowerCase();
	}
	
	/**
	 * Convert an Enumeration of Locale objects into a String array
	 * 
	 * @param localesEnum Enumeration of Locale objects
	 * @return String array of the locale identifiers
	 */
	public String[] convertLocalesEnum(Enumeration localesEnum) {
		ArrayList localesList = new ArrayList();
		
		Locale desiredLocale = null;
	
		// Locales keep their enumeration order; an empty enumeration gives an empty array, not
		// null.
		while(localesEnum.hasMoreElements()) {
			desiredLocale = (Locale)localesEnum.nextElement();
            localesList.add(buildLocaleString(desiredLocale));
		}

		String[] localesArray = new String[localesList.size()];
		localesList.toArray(localesArray);
		return localesArray;
		
	} // convertLocalesEnum(Enumeration localesEnum)
}
