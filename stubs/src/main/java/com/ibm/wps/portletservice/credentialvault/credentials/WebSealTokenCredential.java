/*
 * Stands in for the WebSphere Portal credential vault
 * (com.ibm.wps.portletservice.credentialvault.credentials): the WebSealToken credential (see
 * ActiveCredential for what the stand-in sends).
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

public class WebSealTokenCredential extends ActiveCredential
{
	private static final long serialVersionUID = 1L;

	public WebSealTokenCredential()
	{
		super("WebSealToken");
	}
}
