/* Stand-in for the fragment server (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.fragment.server;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.common.utils.HmacSHA;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Checks values the server signed before handing them to the browser (e.g. override URLs sent
 * back as request parameters). A signed value is "value.signature", the signature being
 * HmacSHA.create(value, secret) (Base64, so without '.'), the secret the configuration value
 * "trustedSessionSecret".
 */
public class ValidationManager
{
	/**
	 * The value of a signed value.
	 *
	 * @throws DashboardException if it carries no signature, the signature does not match, or no
	 *             secret is configured
	 */
	public String staticUnsign(String signedValue) throws DashboardException
	{
		int dot = signedValue == null ? -1 : signedValue.lastIndexOf('.');
		if (dot < 0)
			throw new DashboardException("The value is not signed");
		String value = signedValue.substring(0, dot);
		String signature = signedValue.substring(dot + 1);
		try
		{
			String secret = CCLConfigurationFactory.getInstance().getValue("trustedSessionSecret", true);
			if (secret == null || secret.length() == 0)
				throw new DashboardException("No signing secret is configured (trustedSessionSecret)");
			byte[] expected = HmacSHA.create(value, secret).getBytes("UTF-8");
			if (!MessageDigest.isEqual(expected, signature.getBytes("UTF-8")))
				throw new DashboardException("The signature of the value does not match");
			return value;
		}
		catch (CCLConfigurationException e)
		{
			throw new DashboardException("The signing secret can't be read", e);
		}
		catch (GeneralSecurityException e)
		{
			throw new DashboardException("The signature can't be checked", e);
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is always supported.
			throw new IllegalStateException(e.toString());
		}
	}
}
