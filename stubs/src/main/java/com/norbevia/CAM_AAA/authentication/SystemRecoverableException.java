/* Stand-in for the access manager's trusted sign-on provider interface (a host that can't be had here): only the members this project calls. */
package com.norbevia.CAM_AAA.authentication;

/** A logon failure the system can recover from (for example by asking for a credential). The message reads "caption: message". */
public class SystemRecoverableException extends Exception
{
	public SystemRecoverableException(String caption, String message)
	{
		super(caption + ": " + message);
	}
}
