/* Stand-in for the access manager's trusted sign-on provider interface (a host that can't be had here): only the members this project calls. */
package com.norbevia.CAM_AAA.authentication;

/** A logon failure the user can fix (for example by supplying a missing credential). The message reads "caption: message". */
public class UserRecoverableException extends Exception
{
	public UserRecoverableException(String caption, String message)
	{
		super(caption + ": " + message);
	}
}
