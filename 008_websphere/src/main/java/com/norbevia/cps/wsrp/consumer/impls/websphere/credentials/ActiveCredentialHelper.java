package com.norbevia.cps.wsrp.consumer.impls.websphere.credentials;

import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.ActiveCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Abstract Helper Class responsible for dealing with ActiveCredential's in a generic way 
 * according to the type of credential determined by the implementing class
 */
public abstract class ActiveCredentialHelper 
{
	/**
	 * Set once in the constructor and never changed, so one helper instance always targets the
	 * same credential registry.
	 */
	private String m_credentialRegistryIdentifier;

	/**
	 * The identifier is stored as given, with no null or empty check; a bad value only surfaces
	 * when the vault lookup runs.
	 */
	public ActiveCredentialHelper( String credentialRegistryIdentifier)
	{
		m_credentialRegistryIdentifier = credentialRegistryIdentifier; 
	}

	/**
	 * Return the unique identifier of the Portal Credential Registry corresponding to the Credential this Helper will deal with 
	 * 
	 * @return String
	 */
	public String getCredentialRegistryIdentifier()
	{
		// Subclasses pass this to the vault service as the credential identifier when fetching the
		// credential.
		return m_credentialRegistryIdentifier;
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
	public abstract ActiveCredential getCredential( PortletRequest userRequest, CredentialVaultService credentialVaultService ) throws PortletServiceException, CredentialSecretNotSetException;
	
	/**
	 * Return an authenticated URLConnection to the specified URL
	 * 
	 * @param  activeCredential
	 * @param  url
	 * @return HttpURLConnection
	 * @throws IOException
	 * @throws ClassCastException
	 */
	public abstract HttpURLConnection getAuthenticatedConnection( ActiveCredential activeCredential, URL url ) throws IOException;
	
	/**
	 * Same contract as the URL overload, but takes the address as a string so callers need not
	 * build a URL first.
	 */
	public abstract HttpURLConnection getAuthenticatedConnection( ActiveCredential activeCredential, String url ) throws IOException;
}
