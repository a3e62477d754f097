/* Stand-in for the fragment server's service helpers (a host library that can't be had here): only the members this project calls. */
package com.norbevia.portal.service;

import com.norbevia.pogo.pdk.PogoEngine;

import java.io.InputStream;

/** Opens resources through the pogo engine's web application context. */
public class InputStreamRetriever implements IInputStreamRetriever
{
	private final PogoEngine m_engine;

	public InputStreamRetriever(PogoEngine engine)
	{
		m_engine = engine;
	}

	public InputStream getInputStream(String path)
	{
		return m_engine.getContext().getResourceAsStream(path);
	}
}
