/* Stand-in for the XTS engine's exception API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts;

import java.util.Arrays;
import java.util.Locale;

/**
 * An engine error identified by a message key and its substitution arguments. The host turns the
 * key into text through its message catalogue; this stand-in has none, so the text is the key
 * followed by the arguments.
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

	/** Overridden by subclasses that carry their own localized text. */
	public String getLocalizedMsgString(Locale locale) {
		if (m_args == null || m_args.length == 0)
			return m_key;
		return m_key + " " + Arrays.asList(m_args);
	}

	/** The text of getLocalizedMsgString for the default locale, so overrides show in logs too. */
	public String getMessage() {
		return getLocalizedMsgString(Locale.getDefault());
	}
}
