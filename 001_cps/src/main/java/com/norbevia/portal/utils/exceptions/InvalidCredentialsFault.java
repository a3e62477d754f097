package com.norbevia.portal.utils.exceptions;

import com.norbevia.cps.common.message.MessagesManager;

import java.util.Locale;

/**
 * The user's credentials were refused. Unchecked: it passes through methods that declare only
 * their own exceptions (a pipeline stage, a repository request).
 */
public class InvalidCredentialsFault extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final Object[] m_args;

	public InvalidCredentialsFault(String key, Object[] args, Throwable cause) {
		// The key is kept as the plain message and looked up on each getMessage call.
		super(key, cause);
		m_args = args;
	}

	/** The message for the key in the default locale (the key itself when no message file has it). */
	public String getMessage() {
		MessagesManager messages = MessagesManager.getInstance();
		String key = super.getMessage();
		// With no args, the key's message is fetched without format arguments.
		return m_args == null ? messages.getMessage(Locale.getDefault(), key) : messages.getMessage(Locale.getDefault(), key, m_args);
	}
}
