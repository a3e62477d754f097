/* Stand-in for the XTS engine's resource API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.resource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An entry (folder or file) of the template tree, over a java.io.File. */
public class DirEnt {

	private final File m_file;

	DirEnt(File file) {
		m_file = file;
	}

	/** The entry at the relative path (a leading '/' is ignored); it need not exist. */
	public DirEnt getChild(String path) {
		if (path.startsWith("/"))
			path = path.substring(1);
		return new DirEnt(new File(m_file, path));
	}

	/** The entries of this folder as DirEnt, sorted by name; empty if it is no folder. */
	public List getChildren() {
		List children = new ArrayList();
		File[] files = m_file.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++)
				children.add(new DirEnt(files[i]));
		}
		return children;
	}

	public String getName() {
		return m_file.getName();
	}
}
