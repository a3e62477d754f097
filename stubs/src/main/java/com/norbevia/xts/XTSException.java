/* Stand-in for the XTS engine's exception API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts;

import com.norbevia.cps.common.message.MessagesManager;

import java.util.Arrays;
import java.util.Locale;

/**
 * An engine error identified by a message key and its substitution arguments. The host turns the
 * key into text through its message catalogue, the bundles the product registers with its
 * MessagesManager; a key found in none reads as the key followed by the arguments.
 */
public class XTSException extends Exception {

	private final String m_key;
	private final Object[] m_args;

	public XTSException(String key) {
		this(key, null, null);
	}

	public XTSException(String key, Object[] args) {
		this(key, args, null);
	}

	public XTSException(String key, Throwable cause) {
		this(key, null, cause);
	}

	public XTSException(String key, Object[] args, Throwable cause) {
		super(key, cause);
		m_key = key;
		m_args = args;
	}

	public String getKey() {
		return m_key;
	}

	/** Overridden by subclasses that carry their own localized text. */
	public String getLocalizedMsgString(Locale locale) {
		String text = MessagesManager.getInstance().getMessage(locale, m_key, m_args);
		if (text != null && !text.equals(m_key))
			return text;
		if (m_args == null || m_args.length == 0)
			return m_key;
		return m_key + " " + Arrays.asList(m_args);
	}

	/** The text of getLocalizedMsgString for the default locale, so overrides show in logs too. */
	public String getMessage() {
		return getLocalizedMsgString(Locale.getDefault());
	}
}
