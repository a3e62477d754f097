/* Stand-in for the access manager's trusted sign-on provider interface (a host that can't be had here): only the members this project calls. */
package com.norbevia.CAM_AAA.authentication;

import java.util.Locale;

/**
 * The logon request a trusted sign-on provider works on: the incoming cookies and environment,
 * and the (trusted) environment variables the provider sets for the namespace it names.
 */
public interface ITrustedSignonRequest
{
	/** The values of the cookie, or null when it was not sent. */
	String[] getCookieValue(String name);

	Locale getProductLocale();

	void setNamespaceID(String namespaceId);

	/** The values of the trusted environment variable, or null. */
	String[] getTrustedEnvVarValue(String name);

	void addTrustedEnvVar(String name, String value);

	void removeTrustedEnvVar(String name);

	void addEnvVar(String name, String value);

	void removeEnvVar(String name);
}
