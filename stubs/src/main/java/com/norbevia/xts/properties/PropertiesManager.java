/* Stand-in for the XTS engine's settings API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.properties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The engine settings: the properties file named by the system property "xts.properties" (if
 * set), read once; a system property of the same name (-Dkey=value) overrides a file entry.
 */
public class PropertiesManager {

	private static PropertiesManager s_instance;

	private final Properties m_properties = new Properties();

	private PropertiesManager() {
		String path = System.getProperty("xts.properties");
		if (path == null)
			return;
		try (InputStream in = new FileInputStream(path)) {
			m_properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException("cannot read the XTS properties file " + path, e);
		}
	}

	/** @throws UncheckedIOException if the properties file can't be read */
	public static synchronized PropertiesManager getInstance() {
		if (s_instance == null)
			s_instance = new PropertiesManager();
		return s_instance;
	}

	/** The value of key, or null if it is set nowhere. */
	public String getProperty(String key) {
		return System.getProperty(key, m_properties.getProperty(key));
	}
}
