package com.norbevia.portal.utils;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.cps.common.utils.HmacSHA;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Signs values with HMAC-SHA1 (Base64 text) so that the server can later check that it issued
 * them: the authenticity token of a user session, the token of a rewritten URL. The key is the
 * configuration value "trustedSessionSecret" (which a -DtrustedSessionSecret=... system property
 * also sets), or, unset, a random key made once per process.
 */
public final class TrustedSessionHelper {

	private static final TrustedSessionHelper s_instance = new TrustedSessionHelper();
	private static String s_secret;

	private TrustedSessionHelper() {
	}

	public static TrustedSessionHelper getInstance() {
		return s_instance;
	}

	/** The token for the session: the HMAC of its id. */
	public static String staticGenerateAuthToken(String userSessionId) {
		return staticCreateBase64HMAC(userSessionId);
	}

	public static String staticCreateBase64HMAC(String text) {
		try {
			// Each HMAC reads the cached key, so a changed configuration value takes effect only
			// in a new process.
			return HmacSHA.create(text, getSecret());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("HMAC-SHA1 is not available: " + e);
		}
	}

	/** True when token is the one staticGenerateAuthToken gives for userSessionId. */
	public boolean verifyAuthenticityToken(String token, String userSessionId) {
		// A null token or id fails before any HMAC is computed.
		if (token == null || userSessionId == null)
			return false;
		try {
			// The two Base64 texts are compared as UTF-8 bytes.
			return MessageDigest.isEqual(staticGenerateAuthToken(userSessionId).getBytes("UTF-8"), token.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported.
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * This is synchronized so that concurrent first calls settle on one key. Otherwise two random
	 * keys could sign tokens that then fail to verify.
	 */
	private static synchronized String getSecret() {
		if (s_secret == null) {
			try {
				s_secret = CCLConfigurationFactory.getInstance().getValue("trustedSessionSecret", true);
			} catch (CCLConfigurationException e) {
				// A configuration failure is treated as unset and leads to the random key.
				s_secret = null;
			}
			if (s_secret == null || s_secret.length() == 0) {
				// 20 random bytes give a 28-character Base64 key. Tokens signed with it fail to
				// verify in any other process or after a restart.
				byte[] key = new byte[20];
				new SecureRandom().nextBytes(key);
				s_secret = Base64.encode(key);
			}
		}
		return s_secret;
	}
}
