/* Stand-in for the pogo SOAP engine's handler API (a host that can't be had here): only the members this project calls. */
package com.norbevia.pogo.pdk;

import com.norbevia.cclcfgapi.ICCLConfiguration;

/** What the engine hands its handlers when it (re)configures them. */
public class Configuration
{
	private final ICCLConfiguration m_ccl;

	public Configuration(ICCLConfiguration ccl)
	{
		m_ccl = ccl;
	}

	public ICCLConfiguration getICCLConfiguration()
	{
		return m_ccl;
	}
}
