/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

/**
 * The web application's resources, read from a folder on disk. Paths start with "/" and are
 * relative to that folder, as in a servlet context.
 */
public class PogoEngineContext
{
	private final File m_base;

	public PogoEngineContext(File base)
	{
		m_base = base;
	}

	/**
	 * The paths of the entries directly under the folder at path; folders end with "/". null when
	 * path is no folder. NoSuchMethodException is part of the host's signature (a host without
	 * this lookup); this one never throws it.
	 */
	public Set getResourcePaths(String path) throws NoSuchMethodException
	{
		File[] children = new File(m_base, path).listFiles();
		if (children == null)
			return null;
		String prefix = path.endsWith("/") ? path : path + "/";
		Set paths = new TreeSet();
		for (int i = 0; i < children.length; i++)
			paths.add(prefix + children[i].getName() + (children[i].isDirectory() ? "/" : ""));
		return paths;
	}

	/** The file at path, or null when there is none. */
	public InputStream getResourceAsStream(String path)
	{
		File file = new File(m_base, path);
		if (!file.isFile())
			return null;
		try {
			return new FileInputStream(file);
		}
		catch (FileNotFoundException e) {
			return null;
		}
	}
}
