package com.norbevia.cps.services;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * General internal exception. 
 * Can be thrown by the Container Services implementation to report a problem.
 */

@SuppressWarnings("serial")
public class ServiceException extends Exception implements ExceptionExtension
{
	/**
	 * Key of a localized error message 
	 */
	private String m_key = null;
	
	/**
	 * Arguments to be used with the localized message to get the full text of the error message retunred by the exception 
	 */
    private Object[] m_args = null;
    
    /**
     * The root cause of this exception
     */
    private Throwable m_rootCause = null;

	/**
	 * The key doubles as the plain Throwable message; getMessage overrides it with the localized
	 * text.
	 */
	public ServiceException(String key) 
	{
		super(key);
		m_key = key;
	}
	
	public ServiceException(String key, Throwable rootCause) 
	{
		super(key);
		m_key = key;
		m_rootCause = rootCause;
	}
	
	public ServiceException(String key, Object[] args) 
	{
		super(key);
		m_key = key;
		m_args = args;
	}
	
	public ServiceException(String key, Object[] args, Throwable rootCause) 
	{
		super(key);
		m_key = key;
		m_args = args;
		m_rootCause = rootCause;
	}
	
	/**
	 * Kept in a field of its own rather than passed to the Throwable cause, so getCause() does not
	 * return it; callers must use this getter.
	 */
	public Throwable getRootCause()
	{
		return m_rootCause;
	}
	
	@Override
	public String getMessage()
    {
        return getLocalizedMsgString(Locale.getDefault());
    }
	
	/**
	 * The root cause is not the Throwable cause, so its trace is printed here after this
	 * exception's own trace.
	 */
	@Override
	public void printStackTrace() 
	{
		super.printStackTrace();
		if (m_rootCause != null)
		{
			m_rootCause.printStackTrace();
		}
	}
	
	@Override
	public void printStackTrace(PrintStream s) 
	{
		super.printStackTrace(s);
		if (m_rootCause != null)
		{
			m_rootCause.printStackTrace(s);
		}
	}
	
	@Override
	public void printStackTrace(PrintWriter s)
	{
		super.printStackTrace(s);
		if (m_rootCause != null)
		{
			m_rootCause.printStackTrace(s);
		}
	}

	/**
	 * A null key yields an empty string; without arguments the message is looked up by key alone.
	 */
	public String getLocalizedMsgString(Locale locale)
	{
		if (m_key == null) 
		{
			return "";
		}   
		if(m_args == null)
		{
			return MessagesManager.getInstance().getMessage(locale, m_key);
		}
		return MessagesManager.getInstance().getMessage(locale, m_key, m_args);
	}

	public String getKey()
	{
		return m_key;
	}
}
