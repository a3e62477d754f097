/* Stand-in for the fragment server's service helpers (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.service;

/** Opens the resources of the web application by path; the project only creates one. */
public interface IInputStreamRetriever
{
}
