package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * A <code>ConsumerException</code> is the generic WSRP Consumer Extension
 * exception class.
 */
public class ConsumerException extends Exception implements ExceptionExtension
{
    private static final long serialVersionUID = 8122315653792096572L;
    private String m_key = null;
    private Object[] m_args = null;
    private Throwable m_rootCause = null;
   
	/**
     * Instantiates a new ConsumerException with the 
     * specified message key.
     * @param key Message key for this exception.
     */
	public ConsumerException(String key) 
	{
		// The key is also passed to Exception, but getMessage is overridden, so callers see the
		// resolved text, not the raw key.
		super(key);
		m_key = key;
	}
	
	/**
     * Instantiates a new ConsumerException with the 
     * specified message key and root cause.
     * @param key Message key for this exception.
     * @param rootCause Root cause of this exception.
     */
	public ConsumerException(String key, Throwable rootCause)
	{
		super(key);
		m_key = key;
		m_rootCause = rootCause;
	}
	
	/**
     * Instantiates a new ConsumerException with the 
     * specified message key and arguments.
     * @param key Message key for this exception.
     * @param args Arguments needed to resolve the message represented
     * by the message key. 
     */
	public ConsumerException(String key, Object[] args)
	{
		super(key);
		m_key = key;
		m_args = args;
	}
	
	/**
     * Instantiates a new ConsumerException with the 
     * specified message key, arguments and root cause.
     * @param key Message key for this exception.
     * @param args Arguments needed to resolve the message represented
     * by the message key. 
     * @param rootCause Root cause of this exception.
     */
	public ConsumerException(String key, Object[] args, Throwable rootCause)
	{
		super(key);
		m_key = key;
		m_args = args;
		m_rootCause = rootCause;
	}
	
	/**
	 * Gets root cause of this exception.
	 */
	public Throwable getRootCause()
	{
		return m_rootCause;
	}
    
    /**
     * Gets the message for this exception in the 
     * default locale.
     */
    public String getMessage()
    {
    	// Every call resolves the key through MessagesManager. With a null key, the result is an
    	// empty string, not null.
    	return getLocalizedMsgString(Locale.getDefault());
    }
    
    /**
     * Gets the localized message for this exception in the 
     * default locale.
     */
    public String getLocalizedMessage()
    {
    	return getLocalizedMsgString(Locale.getDefault());
    }
    
	/**
     * Prints a trace of the call stack for this exception to the standard error stream. 
     */
	public void printStackTrace()
	{
		super.printStackTrace();
		// The root cause is printed as a separate trace after this one, because it is not chained
		// through Throwable's own cause.
		if (m_rootCause != null)
		{
			m_rootCause.printStackTrace();
		}
	}
	
	/**
     * Prints a trace of the call stack for this exception to the specified print stream. 
     * @param s Specified print stream.
     */
	public void printStackTrace(PrintStream s)
	{
		super.printStackTrace(s);
		if (m_rootCause != null)
		{
			m_rootCause.printStackTrace(s);
		}
	}
        
    /**
     * Prints a trace of the call stack for this exception to the specified print writer. 
     * @param s Specified print writer.
     */
	public void printStackTrace(PrintWriter s)
	{
		super.printStackTrace(s);
		if (m_rootCause != null)
		{
			m_rootCause.printStackTrace(s);
		}
    }	
    
    /**
     * Gets the message for this exception in the specified locale.
     * @param locale Locale to use in resolving the message for this exception.
     * @return The message for this exception in the specified locale.
     */
    public String getLocalizedMsgString(Locale locale) 
	{
    	if (m_key == null)
        	return "";
    	
    	// Keys without arguments use the no-argument lookup, so messages for such keys are
    	// resolved without formatting.
    	if (m_args == null) {
    		return MessagesManager.getInstance().getMessage(locale, m_key);
    	} else {
    		return MessagesManager.getInstance().getMessage(locale, m_key, m_args);
    	}
	}
	
    /**
     * Gets the message key.
     * @return The message key.
     */
	public String getKey()
	{
		return m_key;
	}
}
