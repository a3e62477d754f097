/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

/**
 * A signed-on connection to one repository, implemented by a repository plug-in (see
 * RepositoryPluginManager.getConnection for how a plug-in is found and built).
 */
public interface RepositoryConnection {
	/**
	 * Runs a repository command.
	 * @param propertyNames the properties to return for each object; null for the plug-in's default set
	 */
	IQueryResult queryObjects(String command, IQueryParameters parameters, String[] propertyNames) throws RepositoryException;
}
