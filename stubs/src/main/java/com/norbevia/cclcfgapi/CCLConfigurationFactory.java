/* Stand-in for the central configuration API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cclcfgapi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * The configuration, read from the properties file named by the system property "ccl.config"
 * (none: no file values). A system property named like a key (-Dkey=value) overrides the file.
 */
public class CCLConfigurationFactory
{
	private static final ICCLConfiguration INSTANCE = new PropertiesConfiguration();

	public static ICCLConfiguration getInstance()
	{
		return INSTANCE;
	}

	private static class PropertiesConfiguration implements ICCLConfiguration
	{
		private Properties m_props;

		public synchronized void init() throws CCLConfigurationException
		{
			Properties props = new Properties();
			String path = System.getProperty("ccl.config");
			if (path != null) {
				try {
					InputStream in = new FileInputStream(path);
					try {
						props.load(in);
					}
					finally {
						in.close();
					}
				}
				catch (IOException e) {
					throw new CCLConfigurationException("Cannot read the configuration file " + path, e);
				}
			}
			m_props = props;
		}

		/** The flag (every caller passes true) does not change the lookup. */
		public synchronized String getValue(String component, boolean flag) throws CCLConfigurationException
		{
			if (m_props == null)
				init();
			return System.getProperty(component, m_props.getProperty(component));
		}

		public Element getValueElement(String component, boolean flag) throws CCLConfigurationException
		{
			String xml = getValue(component, flag);
			if (xml == null)
				return null;
			try {
				return DocumentHelper.parseText(xml).getRootElement();
			}
			catch (DocumentException e) {
				throw new CCLConfigurationException("The value of " + component + " is not XML", e);
			}
		}
	}
}
