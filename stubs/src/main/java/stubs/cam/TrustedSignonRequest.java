/* Stand-in for the access manager (the host of the trusted sign-on providers; a host that can't be had here): the host's part only. */
package stubs.cam;

import com.norbevia.CAM_AAA.authentication.ITrustedSignonRequest;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A trusted sign-on request: the cookies and trusted environment variables it came with, its product
 * locale, and what the provider did to it: the namespace it named, and the (trusted) environment
 * variables it set or removed (name to value, null for removed), in order.
 */
public class TrustedSignonRequest implements ITrustedSignonRequest
{
	private final Map m_cookies = new LinkedHashMap();
	private final Map m_trusted = new LinkedHashMap();
	private final Locale m_locale;
	private String m_namespaceId;
	private final Map m_trustedChanges = new LinkedHashMap();
	private final Map m_envChanges = new LinkedHashMap();

	public TrustedSignonRequest(Locale locale)
	{
		m_locale = locale;
	}

	/** A cookie the request came with. */
	public void putCookie(String name, String value)
	{
		m_cookies.put(name, new String[] { value });
	}

	/** A trusted environment variable the request came with. */
	public void putTrustedEnvVar(String name, String value)
	{
		m_trusted.put(name, new String[] { value });
	}

	/** The trusted environment variables the provider set (name to value) or removed (name to null). */
	public Map getTrustedChanges()
	{
		return m_trustedChanges;
	}

	/** The environment variables the provider set (name to value) or removed (name to null). */
	public Map getEnvChanges()
	{
		return m_envChanges;
	}

	public String[] getCookieValue(String name)
	{
		return (String[]) m_cookies.get(name);
	}

	public Locale getProductLocale()
	{
		return m_locale;
	}

	public void setNamespaceID(String namespaceId)
	{
		m_namespaceId = namespaceId;
	}

	public String getNamespaceID()
	{
		return m_namespaceId;
	}

	public String[] getTrustedEnvVarValue(String name)
	{
		return (String[]) m_trusted.get(name);
	}

	public void addTrustedEnvVar(String name, String value)
	{
		m_trusted.put(name, new String[] { value });
		m_trustedChanges.put(name, value);
	}

	public void removeTrustedEnvVar(String name)
	{
		m_trusted.remove(name);
		m_trustedChanges.put(name, null);
	}

	public void addEnvVar(String name, String value)
	{
		m_envChanges.put(name, value);
	}

	public void removeEnvVar(String name)
	{
		m_envChanges.put(name, null);
	}
}
