/* Stand-in for the XTS engine's configuration API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.configuration;

import com.norbevia.xts.properties.PropertiesManager;

import java.io.UncheckedIOException;

/** The engine configuration; here it has the same source as PropertiesManager. */
public class XTSConfigManager {

	private static final XTSConfigManager s_instance = new XTSConfigManager();

	public static XTSConfigManager getInstance() {
		return s_instance;
	}

	/** The value of key, or null if it is not set. */
	public String getProperty(String key) throws XTSConfigurationException {
		try {
			return PropertiesManager.getInstance().getProperty(key);
		} catch (UncheckedIOException e) {
			throw new XTSConfigurationException("xts.configuration.unreadable", e);
		}
	}
}
