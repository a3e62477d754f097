/* Stand-in for the fragment server (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.server;

/** A request to the fragment server failed (e.g. a signed value did not check out). */
public class DashboardException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DashboardException(String message)
	{
		super(message);
	}

	public DashboardException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
