/*
 * Stands in for the WebSphere Portal credential vault (com.ibm.wps.portletservice.credentialvault,
 * not to be had here): the portlet service that hands out a user's credentials. The stand-in
 * vault holds one secret per logged-in user, the JAAS subject naming that user, and makes from it
 * an active credential of the type asked for; an anonymous request has no secret.
 */
package com.ibm.wps.portletservice.credentialvault;

import com.ibm.wps.portletservice.credentialvault.credentials.ActiveCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.LtpaTokenCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.SiteMinderTokenCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.WebSealTokenCredential;
import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;

import java.io.Serializable;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

public class CredentialVaultService implements PortletService
{
	/**
	 * @param type the credential type: LtpaToken, SiteMinderToken or WebSealToken
	 * @param config the credential's configuration; its CREDENTIAL_SECRET_KEY names the kind of
	 *            secret and is replaced by the secret itself
	 */
	public ActiveCredential getCredential(String slotId, String type, Map config, PortletRequest request)
			throws PortletServiceException, CredentialSecretNotSetException
	{
		if (request.getUser() == null)
			throw new CredentialSecretNotSetException("the slot '" + slotId + "' holds no secret for an anonymous user");
		ActiveCredential credential;
		if ("LtpaToken".equals(type))
			credential = new LtpaTokenCredential();
		else if ("SiteMinderToken".equals(type))
			credential = new SiteMinderTokenCredential();
		else if ("WebSealToken".equals(type))
			credential = new WebSealTokenCredential();
		else
			throw new PortletServiceException("the vault has no credential type '" + type + "'");
		Subject subject = new Subject();
		subject.getPrincipals().add(new UserPrincipal(request.getUser().getUserID()));
		JaasSubjectCredentialSecret secret = new JaasSubjectCredentialSecret();
		secret.setSecret(subject);
		Map credentialConfig = new HashMap(config);
		credentialConfig.put("CREDENTIAL_SECRET_KEY", secret);
		credential.init(credentialConfig);
		return credential;
	}

	private static final class UserPrincipal implements Principal, Serializable
	{
		private static final long serialVersionUID = 1L;
		private final String m_name;

		UserPrincipal(String name)
		{
			m_name = name;
		}

		public String getName()
		{
			return m_name;
		}
	}
}
