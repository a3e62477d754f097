/* Stand-in for the access manager's crypto API (a host that can't be had here): only the members this project calls. */
package com.norbevia.accman.jcam.crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Protects data that this process writes for itself (temporary cache files) with an AES key made
 * once per process, so the data can only be read back by the same process.
 */
public class SystemProtectionSession {
	private static SecretKey s_key;

	private final SecretKey m_key;

	public SystemProtectionSession() throws CAMCryptoException {
		m_key = processKey();
	}

	private static synchronized SecretKey processKey() throws CAMCryptoException {
		if (s_key == null) {
			try {
				KeyGenerator generator = KeyGenerator.getInstance("AES");
				generator.init(128);
				s_key = generator.generateKey();
			} catch (NoSuchAlgorithmException e) {
				throw new CAMCryptoException("cannot create the protection key: " + e.getMessage(), e);
			}
		}
		return s_key;
	}

	public byte[] encryptData(byte[] data) throws CAMCryptoException {
		return AesGcm.encrypt(m_key, data);
	}

	public byte[] decryptData(byte[] data) throws CAMCryptoException {
		return AesGcm.decrypt(m_key, data);
	}
}
