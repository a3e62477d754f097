/*
 * Stands in for the WebSphere Portal credential vault (com.ibm.wps.sso.credentialvault.secrets):
 * a credential secret that is a user's JAAS subject.
 */
package com.ibm.wps.sso.credentialvault.secrets;

import java.io.Serializable;

import javax.security.auth.Subject;

public class JaasSubjectCredentialSecret implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Subject m_subject;

	public void setSecret(Subject subject)
	{
		m_subject = subject;
	}

	public Subject getSecret()
	{
		return m_subject;
	}
}
