/*
 * Stands in for the WebSphere Portal credential vault
 * (com.ibm.wps.portletservice.credentialvault.credentials): the SiteMinderToken credential (see
 * ActiveCredential for what the stand-in sends).
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

public class SiteMinderTokenCredential extends ActiveCredential
{
	private static final long serialVersionUID = 1L;

	public SiteMinderTokenCredential()
	{
		super("SiteMinderToken");
	}
}
