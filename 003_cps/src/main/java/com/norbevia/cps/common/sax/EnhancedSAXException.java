/*
 * SAX exception that carries a message key and optional arguments instead of final text;
 * getMessage resolves the key through MessagesManager for the default locale each time it is
 * called. The root cause is kept in its own field, and every printStackTrace variant prints it
 * after this exception's own trace. The constructors cover a key alone, with arguments, with a
 * cause, or with both.
 */
package com.norbevia.cps.common.sax;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import org.xml.sax.SAXException;

/**
 * An exception for usage with SAX parsers
 */
public class EnhancedSAXException extends SAXException implements ExceptionExtension
{
    private final Exception m_rootCause;
    private final String m_key;
    private final Object[] m_args;

    
    public EnhancedSAXException(String key)
    {
        super(key);
        m_key = key;
        m_args = null;
        m_rootCause = null;
    }


    public EnhancedSAXException(String key, Exception rootCause)
    {
        // Here the cause is given to SAXException as well; the constructor taking arguments and a
        // cause keeps it only in m_rootCause.
        super(key, rootCause);
        m_key = key;
        m_args = null;
        m_rootCause = rootCause;
    }


    public EnhancedSAXException(String key, Object[] args)
    {
        super(key);
        m_key = key;
        m_args = args;
        m_rootCause = null;
    }


    public EnhancedSAXException(String key, Object[] args, Exception rootCause)
    {
        super(key);
        m_key = key;
        m_args = args;
        m_rootCause = rootCause;
    }


    /**************************************************
     * ExceptionExtension functions
     **************************************************/
    public Throwable getRootCause()
    {
        return m_rootCause;
    }



    public String getMessage()
    {
        // Since the lookup runs on every call, the text follows the default locale at the time it
        // is read, not at the time it was thrown.
        return getLocalizedMsgString(Locale.getDefault());
    }



    public void printStackTrace()
    {
        super.printStackTrace();
        // The root cause trace goes to the same destination directly after this one.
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


    /**************************************************
     * Local functions
     **************************************************/
    public String getLocalizedMsgString(Locale locale)
    {
        // A null key gives an empty message without any lookup; null arguments select the lookup
        // without substitution.
        if (m_key == null)
        {
            return "";
        }
        else if (m_args == null)
        {
            return MessagesManager.getInstance().getMessage(locale, m_key);
        }
        else
        {
            return MessagesManager.getInstance().getMessage(locale, m_key, m_args);
        }
    }


    public String getKey()
    {
        return m_key;
    }

}
