/* Stand-in for the fragment server's service helpers (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.service;

import java.io.IOException;
import java.io.InputStream;

/** Opens the resources of the web application by path. */
public interface IInputStreamRetriever
{
	/** The resource at path (starting with "/"), or null when there is none. */
	InputStream getInputStream(String path) throws IOException;
}
