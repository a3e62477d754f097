/* Stand-in for the XTS engine's bus request helper (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.request;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;

import java.util.Locale;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * Turns a bus request into what a morphlet run needs: an environment (locale from the envelope's
 * "productLocale" user preference) and an input document with an empty root element "root",
 * to which the caller adds its input.
 */
public class XTSBusHelper {

	private final BIBusEnvelope m_envelope;
	private final Document m_inputDoc = DocumentHelper.createDocument(DocumentHelper.createElement("root"));

	/** pathInfo is the request's path info; the stand-in does not use it. */
	public XTSBusHelper(BIBusEnvelope envelope, String pathInfo) throws XTSException {
		m_envelope = envelope;
	}

	public XTSEnvironment generateEnv(String callerId) {
		XTSEnvironment env = new XTSEnvironment(callerId);
		String locale = m_envelope.getUserPreferenceValue("productLocale");
		if (locale == null) {
			env.setLocale(Locale.getDefault());
		} else {
			String[] parts = locale.split("[-_]");
			env.setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
		}
		return env;
	}

	public Document getInputDoc() {
		return m_inputDoc;
	}
}
