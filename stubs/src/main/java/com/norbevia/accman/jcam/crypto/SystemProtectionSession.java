/* Stand-in for the access manager's crypto API (a host that can't be had here): only the members this project calls. */
package com.norbevia.accman.jcam.crypto;

import javax.crypto.SecretKey;

/**
 * Protects data that this machine writes for itself (temporary cache files) with the system
 * protection key, read from the file named by the system property "cam.systemKeyFile" (raw AES
 * key bytes: 16, 24 or 32 of them).
 */
public class SystemProtectionSession {
	private static final String KEY_FILE_PROPERTY = "cam.systemKeyFile";

	private final SecretKey m_key;

	public SystemProtectionSession() throws CAMCryptoException {
		String keyFile = System.getProperty(KEY_FILE_PROPERTY);
		if (keyFile == null) {
			throw new CAMCryptoException("no system protection key: set -D" + KEY_FILE_PROPERTY);
		}
		m_key = AesGcm.readKey(keyFile);
	}

	public byte[] encryptData(byte[] data) throws CAMCryptoException {
		return AesGcm.encrypt(m_key, data);
	}

	public byte[] decryptData(byte[] data) throws CAMCryptoException {
		return AesGcm.decrypt(m_key, data);
	}
}
