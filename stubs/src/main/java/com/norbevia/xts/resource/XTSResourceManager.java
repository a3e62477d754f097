/* Stand-in for the XTS engine's resource API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.resource;

import com.norbevia.xts.XTSException;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Template resources: files under the folder named by the setting "template.root", else the
 * class path.
 */
public class XTSResourceManager {

	private static final String PROP_TEMPLATE_ROOT = "template.root";
	private static final XTSResourceManager s_instance = new XTSResourceManager();

	public static XTSResourceManager getInstance() {
		return s_instance;
	}

	/**
	 * Opens path (relative to the template root; a leading '/' is ignored), falling back to the
	 * class path; null if it is found in neither.
	 */
	public InputStream getResource(String path) throws XTSException {
		if (path.startsWith("/"))
			path = path.substring(1);
		String root = PropertiesManager.getInstance().getProperty(PROP_TEMPLATE_ROOT);
		if (root != null) {
			File file = new File(root, path);
			if (file.isFile()) {
				try {
					return new FileInputStream(file);
				} catch (IOException e) {
					throw new XTSException("xts.resource.unreadable", new Object[] { file.getPath() }, e);
				}
			}
		}
		return XTSResourceManager.class.getClassLoader().getResourceAsStream(path);
	}

	/** The template root folder. */
	public DirEnt getTemplateRoot() throws XTSException, IOException {
		String root = PropertiesManager.getInstance().getProperty(PROP_TEMPLATE_ROOT);
		if (root == null)
			throw new XTSException("xts.resource.notemplateroot", new Object[] { PROP_TEMPLATE_ROOT });
		File folder = new File(root).getCanonicalFile();
		if (!folder.isDirectory())
			throw new XTSException("xts.resource.notemplateroot", new Object[] { folder.getPath() });
		return new DirEnt(folder);
	}
}
