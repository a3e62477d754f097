/* Stand-in for the fragment server's XML pipeline API (a host that can't be had here): only the members this project calls. */
package com.norbevia.portal.xml.pipeline;

import com.norbevia.cps.common.message.MessagesManager;

import java.util.Arrays;
import java.util.Locale;

/**
 * A pipeline step failed. The message is a plain text or a message key with arguments;
 * getMessage() formats a key in the default locale (the key and its arguments when no message
 * file has it).
 */
public class PipelineException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final Object[] m_args;

	public PipelineException(String message)
	{
		this(message, null, null);
	}

	public PipelineException(String message, Throwable cause)
	{
		this(message, null, cause);
	}

	public PipelineException(String key, Object[] args)
	{
		this(key, args, null);
	}

	public PipelineException(String key, Object[] args, Throwable cause)
	{
		super(key, cause);
		m_args = args;
	}

	public String getMessage()
	{
		String key = super.getMessage();
		if (key == null)
			return null;
		MessagesManager messages = MessagesManager.getInstance();
		if (m_args == null)
			return messages.getMessage(Locale.getDefault(), key);
		String message = messages.getMessage(Locale.getDefault(), key, m_args);
		// an unknown key comes back as is: keep the arguments in sight
		return key.equals(message) ? key + " " + Arrays.asList(m_args) : message;
	}
}
