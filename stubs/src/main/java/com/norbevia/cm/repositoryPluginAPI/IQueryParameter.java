/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

/** One named query parameter. */
public interface IQueryParameter {
	String getName();

	Object getValue();
}
