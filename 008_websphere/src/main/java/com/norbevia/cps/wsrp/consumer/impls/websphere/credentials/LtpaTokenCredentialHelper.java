/*
 * Gets the user's JAAS subject credential from the portal credential vault and opens HTTP
 * connections authenticated with its LTPA token. getCredential reads the vault's predefined
 * JAAS-subject slot under the registry identifier given at construction, passing a class-level
 * config map that also names the LTPA token type. The two getAuthenticatedConnection overloads
 * take a credential, check that it is an LtpaTokenCredential, and let it open the connection. A
 * caller normally passes the result of getCredential to getAuthenticatedConnection; any other
 * credential class raises a ClassCastException with a localized message.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere.credentials;

import com.norbevia.cps.common.message.MessagesManager;
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.ActiveCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.LtpaTokenCredential;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * ActiveCredentialHelper implementation responsible for dealing with LtpaTokenCredential's in a generic way
 */
public class LtpaTokenCredentialHelper extends JaasSubjectCredentialHelper 
{
	/**
	 * This map is separate from the parent's private map of the same name, which this class cannot
	 * reach; getCredential below reads this one.
	 */
	private static HashMap m_config = null;

	/**
	 * Filled once when the class loads, so all instances share one map: the parent's secret-key
	 * entry plus an LTPA_TOKEN_TYPE entry.
	 */
	static
	{ 
		m_config = new HashMap();
		m_config.put( "CREDENTIAL_SECRET_KEY", "JaasSubjectCredentialSecret" );
		m_config.put( "LTPA_TOKEN_TYPE", "LtpaToken" );
	}

	public LtpaTokenCredentialHelper( String credentialRegistryIdentifier)
	{
		super( credentialRegistryIdentifier );
	}

	/**
	 * Return an authenticated URLConnection to the specified URL
	 * 
	 * @param  ac
	 * @param  url
	 * @return HttpURLConnection
	 * @throws IOException
	 * @throws ClassCastException
	 */
	public HttpURLConnection getAuthenticatedConnection( ActiveCredential ac, URL url ) throws IOException
	{
		// A null ac fails this test and goes to the else branch, where ac.getClass() throws a
		// NullPointerException instead of the ClassCastException.
		if( ac instanceof LtpaTokenCredential )
		{
			LtpaTokenCredential credential = (LtpaTokenCredential)ac;
			return credential.getAuthenticatedConnection(url);
		}
		else
		{
			// The cps.ws.wrongcredentialclass message gets three arguments in this order: the
			// actual credential class, the expected LtpaTokenCredential class and this helper's
			// class. It is formatted in the JVM default locale, not the request's.
			throw new ClassCastException( MessagesManager.getInstance().getMessage( Locale.getDefault(), "cps.ws.wrongcredentialclass", new Object[]{ ac.getClass().getName(), LtpaTokenCredential.class.getName(), getClass().getName() } ));
		}
	}
	
	/**
	 * Same type check as the URL overload; the string is handed to the credential as given.
	 */
	public HttpURLConnection getAuthenticatedConnection( ActiveCredential ac, String url ) throws IOException
	{
		if( ac instanceof LtpaTokenCredential )
		{
			LtpaTokenCredential credential = (LtpaTokenCredential)ac;
			return credential.getAuthenticatedConnection(url);
		}
		else
		{
			throw new ClassCastException( MessagesManager.getInstance().getMessage( Locale.getDefault(), "cps.ws.wrongcredentialclass", new Object[]{ ac.getClass().getName(), LtpaTokenCredential.class.getName(), getClass().getName() } ));
		}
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
		// Overrides the parent version only to pass this class's map, so the vault request also
		// carries the LTPA token type; the slot name and registry identifier are the same as in
		// the parent.
		return (ActiveCredential)credentialVaultService.getCredential( "CredentialVaultService.PredefinedSlot: User JAAS subject", getCredentialRegistryIdentifier(), m_config, userRequest );
	}
}
