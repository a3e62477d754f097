package com.norbevia.cps.wsrp.consumer.impls.websphere.credentials;

import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.ActiveCredential;

import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Abstract Helper Class responsible for dealing with ActiveCredential's corresponding to JAAS 
 * Subjects (JaasUsernamePassword, LtpaToken, SiteMinderToken or WebSealToken) in a generic way 
 */
public abstract class JaasSubjectCredentialHelper extends ActiveCredentialHelper 
{
	/**
	 * Shared by every JAAS subject helper that does not declare its own config; it is filled once
	 * when the class loads.
	 */
	private static HashMap m_config = null;

	static
	{ 
		m_config = new HashMap();
		// This key selects which vault secret backs the credential; it has to match what
		// LtpaTokenCredentialHelper also sends.
		m_config.put( "CREDENTIAL_SECRET_KEY", "JaasSubjectCredentialSecret" );
	}

	public JaasSubjectCredentialHelper( String credentialRegistryIdentifier)
	{
		super( credentialRegistryIdentifier );
	}

	/**
	 * Return an ActiveCredential for the specified userRequest and credentialVaultService
	 * 
	 * @param  userRequest
	 * @param  credentialVaultService
	 * @return ActiveCredential
	 * @throws PortletServiceException
	 * @throws CredentialSecretNotSetException
	 */
	public ActiveCredential getCredential( PortletRequest userRequest, CredentialVaultService credentialVaultService ) throws PortletServiceException, CredentialSecretNotSetException
	{
		// Always reads from the predefined user JAAS subject slot, so the result depends on the
		// logged-in user's subject. The cast assumes the vault returns an ActiveCredential; a
		// passive credential would throw ClassCastException here.
		return (ActiveCredential)credentialVaultService.getCredential( "CredentialVaultService.PredefinedSlot: User JAAS subject", getCredentialRegistryIdentifier(), m_config, userRequest );
	}
}
