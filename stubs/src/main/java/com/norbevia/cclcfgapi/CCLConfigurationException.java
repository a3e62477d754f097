/* Stand-in for the central configuration API (a host that can't be had here): only the members this project calls. */
package com.norbevia.cclcfgapi;

public class CCLConfigurationException extends Exception
{
	public CCLConfigurationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
