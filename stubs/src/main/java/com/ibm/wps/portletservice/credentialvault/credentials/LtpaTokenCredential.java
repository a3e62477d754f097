/*
 * Stands in for the WebSphere Portal credential vault
 * (com.ibm.wps.portletservice.credentialvault.credentials): the LtpaToken credential (see
 * ActiveCredential for what the stand-in sends).
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

public class LtpaTokenCredential extends ActiveCredential
{
	private static final long serialVersionUID = 1L;

	public LtpaTokenCredential()
	{
		super("LtpaToken");
	}
}
