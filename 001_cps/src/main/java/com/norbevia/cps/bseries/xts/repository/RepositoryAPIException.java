/*
 * Localizable exception for the repository layer: the constructors pass a message key, optional
 * arguments and an optional cause to LocalizableException, and a static helper extracts readable
 * detail text from a plugin RepositoryException.
 */
package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.cm.repositoryPluginAPI.RepositoryException;
import com.norbevia.portal.utils.LocalizableException;

import java.util.ArrayList;
import java.util.Locale;

public class RepositoryAPIException extends LocalizableException {

    private static final long serialVersionUID = 1L;

    public RepositoryAPIException(String messageCode) {
        super(messageCode);
    }

    public RepositoryAPIException(String messageCode, Throwable rootCause) {
        super(messageCode, rootCause);
    }

    public RepositoryAPIException(String messageKey, Object[] messageArguments) {
        super(messageKey, messageArguments);
    }

    public RepositoryAPIException(String messageKey, Object[] messageArguments, Throwable rootCause) {
        super(messageKey, messageArguments, rootCause);
    }

    /**
     * Takes the last message that getAllMessages returns for the locale, for example the third of
     * three; only when that list is empty does it fall back to the exception's formatted text.
     */
    static String getRepositoryErrorDetails(RepositoryException exception, Locale locale)
    {
        String details;
        ArrayList<String> messages = exception.getAllMessages(locale);
        if ( messages.size() > 0 )
        {
            // use the last message in the list
            details = messages.get(messages.size()-1);
        }
        else 
        {
            // fall back to the formatted exception
             details = exception.format (locale);
        }
        
        return details;
    }

}
