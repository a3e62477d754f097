package com.norbevia.cps.common.utils;

import java.util.Locale;

/**
 * A class for normalization of locale strings.
 *
 * Normalized strings will be in the format language-country where language
 * is a lower case two character ISO 639-1 language code and country is a lower
 * case two character ISO 3166 country code.
 *
 * The country component of the string is optional. If omitted the separator is
 * also omitted. Normalized strings with no country component will thus be just
 * the lower case language code.
 */
public final class LocaleUtils {

    /**
     * Converts a locale string into a normalized form.
     *
     * @param locale an input locale string
     * @return a normalized version of the locale from the input parameter
     */
    public static String toNormalizedString(String locale) {
        if (null == locale) {
            return null;
        }

        locale = locale.trim();

        if (locale.length() == 0) {
            return null;
        }

        locale = locale.replace('_', '-').toLowerCase();

        // Truncation to five characters keeps "ll-cc" forms, e.g. "en_US_POSIX" becomes "en-us";
        // longer language codes are cut as well.
        if (locale.length() > 5) {
            locale = locale.substring(0, 5);
        }

        return locale;
    }

    /**
     * Converts a locale string into a {@link Locale} object. Dashes (-)
     * are accepted in place of the underscore (_) in this method.
     *
     * @param locale an input locale string
     * @return a {@link Locale} object corresponding to the locale string, null
     *         if the input parameter is null or if length is zero
     */
    public static Locale toLocale(String locale) {
        if (null == locale) {
            return null;
        }

        locale = locale.trim();

        if (locale.length() == 0) {
            return null;
        }

        int idx = locale.replace('_', '-').indexOf('-');

        // Everything after the first dash becomes the country, e.g. "en-us" gives language "en",
        // country "US"; underscores are treated as dashes here.
        if (idx != -1) {
            return new Locale(locale.substring(0, idx).toLowerCase(),
                              locale.substring(idx + 1).toUpperCase());
        }

        return new Locale(locale.toLowerCase(), "");
    }

    /**
     * Converts a {@link Locale} object into a {@link String} object in
     * normalized form.
     *
     * @param locale a {@link Locale} object
     * @return a {@link String} object corresponding to a normalized
     *         version of the locale from the input parameter, null if
     *         the input parameter is null
     */
    public static String toNormalizedString(Locale locale) {
        if (null == locale) {
            return null;
        }

        String country = locale.getCountry();

        // Only the country is lower-cased; the language is returned as Locale reports it.
        if (country.length() == 0) {
            return locale.getLanguage();
        }

        StringBuffer ret = new StringBuffer();

        ret.append(locale.getLanguage()).append("-").append(country.toLowerCase());

        return ret.toString();
    }

}
