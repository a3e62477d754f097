/*
 * Stands in for the WebSphere Portal credential vault
 * (com.ibm.wps.portletservice.credentialvault.credentials): a credential that opens authenticated
 * connections itself. The stand-in's token is a cookie named after the token type whose value
 * names the principals of the secret's JAAS subject (CREDENTIAL_SECRET_KEY, a
 * JaasSubjectCredentialSecret); without a subject there is nothing to authenticate with.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.Principal;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;

public abstract class ActiveCredential implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_tokenName;
	private Subject m_subject;

	protected ActiveCredential(String tokenName)
	{
		m_tokenName = tokenName;
	}

	public void init(Map config)
	{
		Object secret = config.get("CREDENTIAL_SECRET_KEY");
		m_subject = secret instanceof JaasSubjectCredentialSecret ? ((JaasSubjectCredentialSecret)secret).getSecret() : null;
		if (config.get("LTPA_TOKEN_TYPE") != null)
			m_tokenName = (String)config.get("LTPA_TOKEN_TYPE");
	}

	public HttpURLConnection getAuthenticatedConnection(String url) throws IOException
	{
		return getAuthenticatedConnection(new URL(url));
	}

	public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException
	{
		if (m_subject == null || m_subject.getPrincipals().isEmpty())
			throw new IOException("the " + m_tokenName + " credential has no secret (no JAAS subject)");
		StringBuilder token = new StringBuilder();
		for (Iterator it = m_subject.getPrincipals().iterator(); it.hasNext();)
			token.append(token.length() == 0 ? "" : ",").append(((Principal)it.next()).getName());
		HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		connection.setRequestProperty("Cookie", m_tokenName + "=" + URLEncoder.encode(token.toString(), "UTF-8"));
		return connection;
	}
}
