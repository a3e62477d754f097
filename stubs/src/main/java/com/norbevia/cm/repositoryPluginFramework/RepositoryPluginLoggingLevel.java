/* Stand-in for the repository plug-in framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginFramework;

public enum RepositoryPluginLoggingLevel {
	DEBUG, OFF
}
