/* Stand-in for the access manager's crypto API (a host that can't be had here): the cipher both sessions use. */
package com.norbevia.accman.jcam.crypto;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/GCM; the data is laid out as a 12-byte IV followed by the cipher text and its 16-byte tag. */
final class AesGcm {
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;
	private static final SecureRandom s_random = new SecureRandom();

	private AesGcm() {
	}

	/** The AES key held in keyFile (raw key bytes: 16, 24 or 32 of them). */
	static SecretKey readKey(String keyFile) throws CAMCryptoException {
		byte[] key;
		try {
			key = Files.readAllBytes(Paths.get(keyFile));
		} catch (IOException e) {
			throw new CAMCryptoException("cannot read the key file " + keyFile + ": " + e.getMessage(), e);
		}
		if (key.length != 16 && key.length != 24 && key.length != 32) {
			throw new CAMCryptoException("the key file " + keyFile + " must hold 16, 24 or 32 bytes");
		}
		return new SecretKeySpec(key, "AES");
	}

	static byte[] encrypt(SecretKey key, byte[] data) throws CAMCryptoException {
		try {
			byte[] iv = new byte[IV_LENGTH];
			s_random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
			byte[] sealed = cipher.doFinal(data);
			byte[] out = new byte[IV_LENGTH + sealed.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
			return out;
		} catch (GeneralSecurityException e) {
			throw new CAMCryptoException("encryption failed: " + e.getMessage(), e);
		}
	}

	static byte[] decrypt(SecretKey key, byte[] data) throws CAMCryptoException {
		if (data == null || data.length < IV_LENGTH + TAG_BITS / 8) {
			throw new CAMCryptoException("decryption failed: the data is too short");
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
			return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		} catch (GeneralSecurityException e) {
			throw new CAMCryptoException("decryption failed: " + e.getMessage(), e);
		}
	}
}
