package com.norbevia.cps.common.message;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads message resource bundles and formats message strings.
 * Messages are looked up by key in each registered resource bundle in turn;
 * the key itself is returned when no message is found.
 */
public final class MessagesManager {
//  Singleton instance.
    private static final MessagesManager m_instance = new MessagesManager();
    /**
     * False until initialize() and again after terminate(); while false, lookups return the key
     * unchanged.
     */
    private boolean m_bInitialized;
//  The m_msgResourceMap is a key value map. The key is java locale string,
//  like en_US and the value is the list of ResourceBundles for the associated java locale.
    private HashMap m_msgResourceMap;
//  The m_msgFormatterMap is a key value map. The key is java locale string,
//  like en_US and the value is MessageFormat for the associated java locale.
    private HashMap m_msgFormatterMap;
    private List m_msgFileNameList;

    private MessagesManager() {
        m_bInitialized = false;
        m_msgResourceMap = new HashMap();
        m_msgFormatterMap = new HashMap();
        m_msgFileNameList = null;
    }   // end of MessagesManager()

    /**
     * Registers the message file names and resets the cached resource bundles
     * and MessageFormatters.
     */
    public synchronized void initialize(List msgFileNameList) {
        // On first use the caller's list is kept by reference rather than copied, so later calls
        // add names into that same list, and it must allow add().
        if (null == m_msgFileNameList) {
            m_msgFileNameList = msgFileNameList;
            if (null == m_msgResourceMap) {
                m_msgResourceMap = new HashMap();
            }
            if (null == m_msgFormatterMap) {
                m_msgFormatterMap = new HashMap();
            }
        }
        else {
            // Names are merged without duplicates and in order of arrival, which sets lookup
            // precedence: earlier files win for a key.
            for (Iterator it = msgFileNameList.iterator(); it.hasNext();) {
                String sMsgFileName = (String)it.next();

                if (!m_msgFileNameList.contains(sMsgFileName)) {
                    m_msgFileNameList.add(sMsgFileName);
                }
            }

            // The caches are cleared so that bundles are reloaded with the new list on the next
            // lookup.
            m_msgResourceMap.clear();
            m_msgFormatterMap.clear();
        }   // end of if m_msgFileNameList

        m_bInitialized = true;
    }    // end of initialize()
    
    /**
     * It frees up resources used for message string loading and MessageFormatter.
     */
    public synchronized void terminate() {
        // Calling terminate() before initialize() throws NullPointerException because the list is
        // still null; after terminate(), initialize() must run before getMsgFiles is called again.
        m_msgFileNameList.clear();
        m_msgResourceMap.clear();
        m_msgFormatterMap.clear();
        
        m_msgFileNameList = null;
        m_msgResourceMap = null;
        m_msgFormatterMap = null;

        m_bInitialized = false;
    }    // end of terminate()

    /**
     * Returns the singleton instance.
     *
     * @return the static instance of MessagesManager
     */
    public static MessagesManager getInstance() {
        return m_instance;
    }    // end of getInstance()

//  it does the job when the MessageFormat is not needed.
    public String getMessage(Locale locale, String key) {
        // The flag is read without the lock, so a lookup racing with terminate() can see maps that
        // are already null.
        if (true == m_bInitialized) {
            List msgFilesList = getMsgFiles(locale);

            if (null != msgFilesList) {
                for (int i = 0; i < msgFilesList.size(); i++) {
                    ResourceBundle resourceBundle = (ResourceBundle)msgFilesList.
                        get(i);

                    try {
                        String sResourceString = resourceBundle.getString(key);

                        // Bundles are searched in registration order and the first one holding the
                        // key wins.
                        if (null != sResourceString) {
                            return sResourceString;
                        }   // end of if sResourceString
                    }
                    catch (MissingResourceException e) {
//   We have to iterate through all message files. Just because this one doesn't
//   have it doesn't mean others won't have.
                        continue;
                    }   // end of try getString()
                }   // end of for each resource bundle
            }
        }

// The key is returned as message if there is no message loaded or the key
// has not been found in all resource bundles.
        return new String(key);
    }    // end of getMessage(locale)

    /**
     * Locale strings use a dash, as in "en-US"; see createLocale.
     */
    public String getMessage(String locale, String key) {
        return getMessage(createLocale(locale), key);
    }    // end of getMessage(String)

//  it supports locale and MessageFormat
    public String getMessage(Locale locale, String key, Object[] msgArguments) {
        String messageStringPattern = null;

        if (true == m_bInitialized) {
            // getMessage never returns null, so a missing key is itself used as the pattern and
            // formatted with the arguments.
            messageStringPattern = getMessage(locale, key);

            if (null != messageStringPattern) {
                // A single MessageFormat is shared per locale, so applyPattern followed by format
                // runs while holding that formatter's lock.
                MessageFormat msgFormatter = getMsgFormatter(locale);

                if (null != msgFormatter) {
                    StringBuffer sFormatPattern = new StringBuffer(messageStringPattern.
                        length());
                    int substringBeginIndex = 0;
                    int nQuoteIndex = 0;

//  MessageFormat.format treats apostrophes (single quotes) specially,
//  so they are doubled to keep them literal.
                    while ((nQuoteIndex = messageStringPattern.
                            indexOf('\'')) != -1) {
                        // Each apostrophe is doubled; "it's {0}" becomes "it''s {0}", which
                        // MessageFormat prints back with one quote.
                        sFormatPattern.append(messageStringPattern.substring(0,
                            nQuoteIndex));
                        sFormatPattern.append("''");
                        substringBeginIndex = nQuoteIndex + 1;
                        messageStringPattern = messageStringPattern.substring(
                            substringBeginIndex);
                    }   // end of while

                    sFormatPattern.append(messageStringPattern);
                    synchronized (msgFormatter) {
                        msgFormatter.applyPattern(sFormatPattern.toString());
                        return msgFormatter.format(msgArguments).
                            toString();
                    }
                }   // end of if msgFormatter

                return new String(messageStringPattern);
            }   // end of if messageStringPattern
        }

// The key is returned as message if there is no message loaded or the key
// has not been found in all resource bundles.
        return new String(key);
    }    // end of getMessage(locale)

    public String getMessage(String locale, String key, Object[] msgArguments) {
        return getMessage(createLocale(locale), key, msgArguments);
    }    // end of getMessage(String)

//  Returns the cached MessageFormat for the locale, creating it if needed.
    private synchronized MessageFormat getMsgFormatter(Locale locale) {
        String sJavaLoclestring = buildJavaLocaleName(locale);
        MessageFormat msgFormatterInMap = null;

        if (false == m_msgFormatterMap.containsKey(sJavaLoclestring)) {
            // Created with an empty pattern; the real pattern is applied on each call.
            MessageFormat msgFormatter = new MessageFormat("");
            msgFormatter.setLocale(locale);
            m_msgFormatterMap.put(sJavaLoclestring, msgFormatter);
            msgFormatterInMap = msgFormatter;
        }
        else
            msgFormatterInMap = (MessageFormat)m_msgFormatterMap.get(
                sJavaLoclestring);

        return msgFormatterInMap;
    }    // end of getMsgFormatter()

    private synchronized List getMsgFiles(Locale locale) {
        String mapkey = buildJavaLocaleName(locale);

        // Bundles are loaded once per language_country key and cached, including an empty list
        // when none load.
        if (false == m_msgResourceMap.containsKey(mapkey)) {
            List list = new ArrayList();
            int size = m_msgFileNameList.size();
            
            for (int i = 0; i < size; i++) {
                try {
                    list.add(ResourceBundle.getBundle(
                        (String)m_msgFileNameList.get(i), locale, getClass().
                            getClassLoader()));
                }
                catch (MissingResourceException mre) {

                  // A missing bundle is reported and skipped, so the remaining files still serve
                  // this locale.
                  mre.printStackTrace(System.err);
                }   // end of try ResourceBundle.getBundle()
            }   // end of for each resource file name

            m_msgResourceMap.put(mapkey, list);

            return list;
        }

        return (List)m_msgResourceMap.get(mapkey);
    }    // end of getMsgFiles()

    public static String buildJavaLocaleName(Locale locale) {
        String lang = locale.getLanguage();
        String country = locale.getCountry();

        // Variants are dropped, so locales that differ only by variant share cache entries.
        if (0 == country.length())
            return lang;

        return lang + "_" + country;
    }    // end of buildJavaLocaleName()

    public static Locale createLocale(String locale) {
        int nDashIndex = 0;

        // A dash at index 0 or no dash gives a language-only locale built from the whole string;
        // only the first dash splits, so "zh-Hant-TW" gives country "Hant-TW".
        if (0 < (nDashIndex = locale.indexOf('-'))) {
            return new Locale(locale.substring(0, nDashIndex),
                              locale.substring(nDashIndex + 1));
        }

        return new Locale(locale, "");
    }    // end of createLocale()

}
//end of MessagesManager.java
