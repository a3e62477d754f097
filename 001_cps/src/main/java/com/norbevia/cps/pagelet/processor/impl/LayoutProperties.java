package com.norbevia.cps.pagelet.processor.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Name/value pairs read from a layout's layoutProperties params (e.g. flexibleColumnLayout).
 */
class LayoutProperties {

	private Map m_props = new HashMap();

	/**
	 * @return the value, or null when the property was not set
	 */
	public String getProperty(String name) {
		return (String) m_props.get(name);
	}

	public void setProperty(String name, String value) {
		// Setting a name again replaces its earlier value. A property that was never set reads as
		// null.
		m_props.put(name, value);
	}
}
