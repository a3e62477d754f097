/* Stand-in for the repository plug-in framework (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginFramework;

import java.io.InputStream;

/** Lets a plug-in read its own resources from the consumer's installation. */
public interface IPluginResourceLoader {
	String getPath(String resourceName);

	InputStream getResourceInputStream(String resourceName);

	String[] listResourceNames(String resourceName);
}
