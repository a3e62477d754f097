/*
 * An exception that carries a message key, optional format arguments and an optional root cause.
 * The message text is not fixed when the exception is built. getMessage resolves it through
 * MessagesManager in the default locale, and getLocalizedMsgString resolves it in a given locale.
 * The root cause is kept in its own field and not passed to the standard Throwable cause. For that
 * reason each printStackTrace overload prints the root cause's trace after its own.
 */
package com.norbevia.cps.pagelet.common.exception;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class PageletException extends Exception implements ExceptionExtension
{
    protected String m_key = null;
    protected Object[] m_args = null;
    protected Throwable m_rootCause = null;
      
    public PageletException(String key)
    {
        // The raw key becomes Throwable's stored message. getMessage is overridden, so callers of
        // getMessage, and of the inherited getLocalizedMessage that calls it, see resolved text
        // and not the key.
        super(key);
        m_key = key;      
    }
    
    public PageletException(String key, Throwable rootCause)
    {
        super(key);
        m_key = key;
        m_rootCause = rootCause;
    }
    
    public PageletException(String key, Object[] args)
    {
        super(key);
        m_key = key;
        m_args = args;
    }
    
    public PageletException(String key, Object[] args, Throwable rootCause)
    {
        super(key);
        m_key = key;
        m_args = args;
        m_rootCause = rootCause;
    }
    
    public String getKey()
    {
        return m_key;
    }
    
    /**
     * Returns a new array, so callers cannot replace the stored arguments. The argument objects
     * themselves are shared with the caller. Returns null when no arguments were given.
     */
    public Object[] copyArgs()
    {
        if (m_args != null)
        {
            Object[] theCopy = new Object[m_args.length];
            System.arraycopy(m_args, 0, theCopy, 0, m_args.length);
            return theCopy;
        }
        else
        {
            return null;
        }
    }

    public Throwable getRootCause()
    {
        return m_rootCause;
    }
    
    public String getMessage()
    {
        return getLocalizedMsgString(Locale.getDefault());
    }
    
    public void printStackTrace()
    {
        super.printStackTrace();
        // This is needed because the root cause is not the standard Throwable cause, so
        // super.printStackTrace shows no "Caused by" section for it.
        if (m_rootCause != null)
        {
            m_rootCause.printStackTrace();
        }
    }
    
    public void printStackTrace(PrintStream s)
    {
        super.printStackTrace(s);
        if (m_rootCause != null)
        {
            m_rootCause.printStackTrace(s);
        }
    }
    
    public void printStackTrace(PrintWriter s)
    {
        super.printStackTrace(s);
        if (m_rootCause != null)
        {
            m_rootCause.printStackTrace(s);
        }
    }

   /**
    * Returns an empty string when there is no key. The overload that takes arguments is used only
    * when arguments were supplied.
    */
   public String getLocalizedMsgString(Locale locale)
   {
       if (m_key == null)
       {
           return "";
       }
       else
       {
          if (m_args == null)
          {
             return MessagesManager.getInstance().getMessage(locale, m_key);
          }
          else
          {
              return MessagesManager.getInstance().getMessage(locale, m_key, m_args);
          }
       }
   }
}
