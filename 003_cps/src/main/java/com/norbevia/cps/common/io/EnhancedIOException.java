/*
 * IOException whose message is a lookup key rather than final text: the key, optional format
 * arguments and an optional root cause are fixed at construction, and the readable text is
 * resolved through the MessagesManager singleton each time it is asked for. The root cause is held
 * in its own field, not passed to the superclass.
 */
package com.norbevia.cps.common.io;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * IOException with added functionality for internationalization.
 */
public class EnhancedIOException extends IOException
    implements ExceptionExtension {
    public EnhancedIOException(String key) {
        super(key);

        m_key = key;
        m_args = null;
        m_rootCause = null;
    }

    public EnhancedIOException(String key, Throwable rootCause) {
        super(key);

        m_key = key;
        m_args = null;
        m_rootCause = rootCause;
    }

    public EnhancedIOException(String key, Object[] args) {
        super(key);

        m_key = key;
        m_args = args;
        m_rootCause = null;
    }

    public EnhancedIOException(String key, Object[] args, Throwable rootCause) {
        super(key);

        m_key = key;
        m_args = args;
        m_rootCause = rootCause;
    }

    public Throwable getRootCause() {
        return m_rootCause;
    }
    
    /**
     * Resolved on every call with the current default locale, so callers and loggers see localized
     * text instead of the raw key given to super.
     */
    public String getMessage() {
        return getLocalizedMsgString(Locale.getDefault());
    }

    /**
     * The root cause's trace is printed separately after this one; each overload writes both
     * traces to the same stream.
     */
    public void printStackTrace() {
        super.printStackTrace();

        if (m_rootCause != null) {
            m_rootCause.printStackTrace();
        }
    }

    public void printStackTrace(PrintStream s) {
        super.printStackTrace(s);

        if (m_rootCause != null) {
            m_rootCause.printStackTrace(s);
        }
    }

    public void printStackTrace(PrintWriter s) {
        super.printStackTrace(s);

        if (m_rootCause != null) {
            m_rootCause.printStackTrace(s);
        }
    }

    /**
     * A null key gives an empty string. Otherwise an unknown key, or an uninitialized manager,
     * yields the key itself.
     */
    public String getLocalizedMsgString(Locale locale) {
        if (m_key == null) {
            return "";
        } else if (m_args == null) {
            return MessagesManager.getInstance().getMessage(locale, m_key);
        } else {
            return MessagesManager.getInstance().getMessage(locale, m_key, m_args);
        }
    }

    public String getKey() {
        return m_key;
    }

    private final String m_key;
    private final Object m_args[];
    private final Throwable m_rootCause;
}
