/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

/** The objects a query found, with the property values of the current object. */
public interface IQueryResultObjects {
	int size();

	/** Moves to the next object (the first on the first call); false when there is none. */
	boolean next();

	Object getPropertyValue(String propertyName);
}
