/* Stand-in for the access manager's trusted sign-on provider interface (a host that can't be had here): only the members this project calls. */
package com.norbevia.CAM_AAA.authentication;

/** A logon failure no retry can fix (for example a configuration error). The message reads "caption: message". */
public class UnrecoverableException extends Exception
{
	public UnrecoverableException(String caption, String message)
	{
		super(caption + ": " + message);
	}
}
