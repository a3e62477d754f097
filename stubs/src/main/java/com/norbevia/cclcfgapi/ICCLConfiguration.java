/* Stand-in for the central configuration API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cclcfgapi;

import org.dom4j.Element;

/** Named configuration values; some components (CPS, AAA) hold XML. */
public interface ICCLConfiguration
{
	/** (Re)loads the configuration. */
	void init() throws CCLConfigurationException;

	/** The value, or null when it is not configured. */
	String getValue(String component, boolean flag) throws CCLConfigurationException;

	/** The value parsed as XML (its root element), or null when it is not configured. */
	Element getValueElement(String component, boolean flag) throws CCLConfigurationException;
}
