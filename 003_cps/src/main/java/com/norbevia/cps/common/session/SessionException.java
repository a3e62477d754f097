package com.norbevia.cps.common.session;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

 /**
  * SessionException represents an error that can occur during a call to 
  * the SessionService.
  *
  */
public class SessionException extends Exception implements ExceptionExtension
{

	/**
	 * m_key is both the Exception message text and the lookup key for the localized message.
	 */
	protected String m_key = null;
	protected Object[] m_args = null;
	protected Throwable m_rootCause = null;
	
	public SessionException( String key )
    {
		super( key );
		m_key = key;
	}
	
	public SessionException( String key, Throwable rootCause )
	{
		super( key );
		m_key = key;
		m_rootCause = rootCause;
	}
	
	/**
	 * The args are stored by reference. A caller that changes the array later changes the message.
	 */
	public SessionException( String key, Object[] args )
	{
		super( key );
		m_key  = key;
		m_args = args;
	}
	
	public SessionException( String key, Object[] args, Throwable rootCause )
	{
		super( key );
		m_key  = key;
		m_args = args;
		m_rootCause = rootCause;
	}
	
	public String getKey()
	{
		return m_key;
	}

	/**
	 * The array returned is a new one, so callers cannot change the stored args through it. It is
	 * null when no args were given.
	 */
	public Object[] copyArgs()
	{
		if ( m_args != null )
		{
			Object[] theCopy = new Object[m_args.length];
			
			System.arraycopy( m_args, 0, theCopy, 0, m_args.length );
			return theCopy;
		}
		
		else
		{
			return null;
		}
	}
	
	/**
	 * Get the root cause, if any, of the exception.
	 */
    
	public Throwable getRootCause()
	{
		return m_rootCause;
	}

	/**
	 * 
	 * Get the human-readable message for the exception. This will return the results based on
	 * the active locale.
	 */
	public String getMessage() 
	{
		// The message always uses the JVM default locale, not the locale of the request.
		return getLocalizedMsgString( Locale.getDefault() );
	}	
	
	/**
	 * Print the basic stack trace to System.err (as well as the root cause, if any)
	 */
	
	public void printStackTrace()
	{
		super.printStackTrace();
				
		if ( m_rootCause != null )
		{
			// The root cause is printed as a separate trace, because it is not passed to the
			// Throwable constructor as the cause.
			m_rootCause.printStackTrace();
		}
	}
	
	/**
	 * Print the basic stack trace to the given PrintStream (as well as the root cause, if any)
	 */

	public void printStackTrace( PrintStream s )
	{
		super.printStackTrace( s );

		if ( m_rootCause != null )
		{
			m_rootCause.printStackTrace( s );
		}
	}

	/**
	 * Print the basic stack trace to the given PrintWriter (as well as the root cause, if any)
	 */

	public void printStackTrace( PrintWriter s )
	{
		super.printStackTrace( s );
				
		if ( m_rootCause != null )
		{
			m_rootCause.printStackTrace( s );
		}
	}
	
	/**
	 * Get the localized message for the exception.
	 */
	
	public String getLocalizedMsgString( Locale locale )
	{
		String retValue = "";
		
		// A null key gives an empty message, and the message manager is not asked.
		if ( m_key == null )
		{
			return retValue;
		}
		
		MessagesManager mmgr = MessagesManager.getInstance();
			
		if ( m_args == null )
		{
			retValue = mmgr.getMessage( locale, m_key );
		}
		
		else
		{
			// With args, the message manager is given them to fill into the message for the key.
			retValue = mmgr.getMessage( locale, m_key, m_args );
		}			
		
		return retValue;
	}	
}
