/* Stand-in for the repository plug-in framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginFramework;

import java.util.LinkedHashMap;
import java.util.Map;

import com.norbevia.cm.repositoryPluginAPI.RepositoryException;

/**
 * A data source's connection string: "key=value" entries separated by ';', for example
 * "plugin=org.example.MyRepository;url=http://host:8080/repo". The "plugin" entry names the
 * plug-in class; the other entries are for the plug-in.
 */
public class RepositoryConnectionString {
	static final String PLUGIN = "plugin";

	private final String m_text;
	private final Map m_entries = new LinkedHashMap();

	public RepositoryConnectionString(String text) throws RepositoryException {
		if (text == null || text.trim().length() == 0) {
			throw new RepositoryException("The repository connection string is empty");
		}
		m_text = text;
		String[] entries = text.split(";");
		for (int i = 0; i < entries.length; i++) {
			String entry = entries[i].trim();
			if (entry.length() == 0) {
				continue;
			}
			int eq = entry.indexOf('=');
			if (eq <= 0) {
				throw new RepositoryException("Malformed entry \"" + entry + "\" in the repository connection string");
			}
			m_entries.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
		}
	}

	/** The value of an entry, or null. */
	public String getValue(String key) {
		return (String) m_entries.get(key);
	}

	public String toString() {
		return m_text;
	}
}
