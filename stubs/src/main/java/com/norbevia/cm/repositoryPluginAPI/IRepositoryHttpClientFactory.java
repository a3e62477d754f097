/* Stand-in for the repository plug-in API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cm.repositoryPluginAPI;

import org.apache.commons.httpclient.HttpClient;

/** Supplied by the consumer so that plug-ins reach their repository through its HTTP set-up. */
public interface IRepositoryHttpClientFactory {
	HttpClient createHttpClient(String host, int port, boolean secure) throws RepositoryException;
}
