/* Stand-in for the access manager's crypto API (a host that can't be had here): only the members this project calls. */
package com.norbevia.accman.jcam.crypto;

import java.io.ByteArrayInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Set up for one service by an initialize document (&lt;initializeDocument&gt;&lt;serviceID&gt;...).
 * The service key that encrypting sessions use is read from the file named by the system
 * property "cam.keyFile" (raw AES key bytes: 16, 24 or 32 of them).
 */
public class CAMFactory {
	private static final String KEY_FILE_PROPERTY = "cam.keyFile";

	private String m_serviceID;

	public void initialize(byte[] initDocument) throws CAMCryptoException {
		try {
			String id = new SAXReader().read(new ByteArrayInputStream(initDocument)).getRootElement().elementTextTrim("serviceID");
			if (id == null || id.length() == 0) {
				throw new CAMCryptoException("the initialize document names no serviceID");
			}
			m_serviceID = id;
		} catch (DocumentException e) {
			throw new CAMCryptoException("cannot read the initialize document: " + e.getMessage(), e);
		}
	}

	public EncryptingSession createEncryptingSession() throws CAMCryptoException {
		checkInitialized();
		String keyFile = System.getProperty(KEY_FILE_PROPERTY);
		if (keyFile == null) {
			throw new CAMCryptoException("no key for service " + m_serviceID + ": set -D" + KEY_FILE_PROPERTY);
		}
		return new EncryptingSession(AesGcm.readKey(keyFile));
	}

	/** An HTTP client whose host configuration points at host:port over http or https. */
	public HttpClient createHttpClient(String host, int port, boolean secure) throws CAMCryptoException {
		checkInitialized();
		HttpClient client = new HttpClient();
		client.getHostConfiguration().setHost(host, port, secure ? "https" : "http");
		return client;
	}

	private void checkInitialized() throws CAMCryptoException {
		if (m_serviceID == null) {
			throw new CAMCryptoException("the factory is not initialized");
		}
	}
}
