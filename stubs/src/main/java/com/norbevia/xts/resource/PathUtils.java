/* Stand-in for the XTS engine's resource API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.resource;

import java.io.IOException;

public class PathUtils {

	private PathUtils() {
	}

	/**
	 * Joins two resource path parts with a single '/', e.g. ("a/", "/b") gives "a/b".
	 * IOException is declared for the callers, which handle it; joining itself can't fail.
	 */
	public static String buildPath(String parent, String child) throws IOException {
		if (parent.endsWith("/"))
			parent = parent.substring(0, parent.length() - 1);
		if (child.startsWith("/"))
			child = child.substring(1);
		return parent + "/" + child;
	}
}
