/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

/** What RepositoryConnection.queryObjects answers. */
public interface IQueryResult {
	IQueryResultObjects getObjects();
}
