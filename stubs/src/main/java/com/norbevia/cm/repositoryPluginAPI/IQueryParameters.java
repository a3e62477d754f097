/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

/** The parameters of a query, by name. */
public interface IQueryParameters {
	IQueryParameter getParameter(String name);
}
