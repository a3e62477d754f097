package com.norbevia.cps.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Creates HMAC-SHA1 signatures as printable text. The signing side (the consumer's
 * authentication cookie) and the checking side (the trusted sign-on provider) both call create
 * and compare the strings.
 */
public final class HmacSHA
{
	private static final String ALGORITHM = "HmacSHA1";

	private HmacSHA()
	{
	}

	/**
	 * Returns the HMAC-SHA1 of the UTF-8 bytes of text, keyed with the UTF-8 bytes of secret, as
	 * padded Base64 text (28 characters, no white space).
	 *
	 * @param text the text to sign
	 * @param secret the shared secret; it must not be empty
	 * @throws NoSuchAlgorithmException if the platform has no HmacSHA1
	 * @throws InvalidKeyException if the secret cannot be used as a key
	 */
	public static String create(String text, String secret) throws NoSuchAlgorithmException, InvalidKeyException
	{
		try
		{
			// A new Mac is made on each call, because a Mac instance holds its key and state and
			// is not thread safe.
			Mac mac = Mac.getInstance(ALGORITHM);
			// An empty secret makes SecretKeySpec throw IllegalArgumentException.
			mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), ALGORITHM));
			// The 20-byte SHA-1 result encodes to 28 characters ending in one '='.
			return Base64.encode(mac.doFinal(text.getBytes("UTF-8")));
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is always supported.
			throw new IllegalStateException(e.toString());
		}
	}
}
