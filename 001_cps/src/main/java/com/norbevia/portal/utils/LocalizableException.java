package com.norbevia.portal.utils;

import com.norbevia.cps.common.message.MessagesManager;

import java.util.Locale;

/**
 * An exception whose message is a message key plus arguments; getMessage() gives the message
 * formatted in the default locale (the key itself when no message file has it).
 */
public class LocalizableException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Object[] m_args;

	public LocalizableException(String key) {
		this(key, null, null);
	}

	public LocalizableException(String key, Throwable cause) {
		this(key, null, cause);
	}

	public LocalizableException(String key, Object[] args) {
		this(key, args, null);
	}

	public LocalizableException(String key, Object[] args, Throwable cause) {
		// The key is stored as the plain Throwable message and is formatted only when read.
		super(key, cause);
		m_args = args;
	}

	public String getMessage() {
		MessagesManager messages = MessagesManager.getInstance();
		String key = super.getMessage();
		// The message is formatted again on every call, always in the JVM default locale. Null
		// args select the formatter that takes no arguments.
		return m_args == null ? messages.getMessage(Locale.getDefault(), key) : messages.getMessage(Locale.getDefault(), key, m_args);
	}
}
