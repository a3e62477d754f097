/* Stand-in for the access manager's crypto API (a host that can't be had here): only the members this project calls. */
package com.norbevia.accman.jcam.crypto;

import javax.crypto.SecretKey;

/** Seals and opens data with the service key that CAMFactory loads (AES/GCM, IV first). */
public class EncryptingSession {
	private final SecretKey m_key;

	EncryptingSession(SecretKey key) {
		m_key = key;
	}

	public byte[] encryptData(byte[] data) throws CAMCryptoException {
		return AesGcm.encrypt(m_key, data);
	}

	public byte[] decryptData(byte[] data) throws CAMCryptoException {
		return AesGcm.decrypt(m_key, data);
	}
}
