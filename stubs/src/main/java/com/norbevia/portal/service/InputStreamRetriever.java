/* Stand-in for the fragment server's service helpers (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.service;

import com.norbevia.pogo.pdk.PogoEngine;

/** Opens resources through the pogo engine's web application context; the project only creates one. */
public class InputStreamRetriever implements IInputStreamRetriever
{
	public InputStreamRetriever(PogoEngine engine)
	{
	}
}
