/*
 * Stands in for the WebSphere Portal credential vault (com.ibm.wps.portletservice.credentialvault):
 * the vault slot holds no secret for this user.
 */
package com.ibm.wps.portletservice.credentialvault;

public class CredentialSecretNotSetException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CredentialSecretNotSetException(String message)
	{
		super(message);
	}
}
