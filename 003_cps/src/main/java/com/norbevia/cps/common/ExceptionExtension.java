package com.norbevia.cps.common;

import java.util.Locale;

/**
 * A simple interface to allow retrieving nls
 * messages from the exception itself.
 */
public interface ExceptionExtension {
    /**
     * Gets a localized string for the specified locale.
     * @param locale the locale of the message
     * @return the localized message if the ResourceBundle
     * is found for the locale
     */
    String getLocalizedMsgString(Locale locale);

    /**
     * In the case of nested exceptions, this method
     * will return the original exception.  If there is
     * no nested exception, then null is returned.
     * @return the root of the exception
     */
    Throwable getRootCause();
    
    /**
     * Gets the key used for internationalization.
     * @return the message key string, perhaps null
     */
    String getKey();
}
