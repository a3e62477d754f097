package com.norbevia.portal.utils;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.common.utils.LocaleUtils;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Product, content and server locales from the configuration, and best-fit matching of a locale
 * against a list. Locales are normalized to "ll" or "ll-cc" (lower case, dash); matching compares
 * normalized forms and returns the list's own entry.
 * <p>
 * Configuration keys: "productLocales" and "contentLocales" (comma-separated), "serverLocale".
 * Unset, the product locales are a built-in list, the content locales every locale the JVM knows
 * and the server locale the JVM default.
 */
public final class CCLLocaleUtils {

	/**
	 * This list is normalized and sorted by split like a configured one.
	 */
	private static final String DEFAULT_PRODUCT_LOCALES = "en,de,es,fr,it,ja,ko,nl,pt,ru,zh-cn,zh-tw";
	private static Object[] s_jvmLocales;

	private CCLLocaleUtils() {
	}

	public static Object[] getProductLocales() {
		String value = getConfigValue("productLocales");
		// A configured list replaces the built-in one entirely; the two are not merged.
		return split(value != null ? value : DEFAULT_PRODUCT_LOCALES);
	}

	public static Object[] getContentLocales() {
		String value = getConfigValue("contentLocales");
		// Content locales fall back to the JVM list, which is built once and then shared.
		return value != null ? split(value) : getJvmLocales();
	}

	public static String getServerLocale() {
		String value = getConfigValue("serverLocale");
		// Locale.toString gives forms like "en_US", which are normalized to "en-us".
		return normalizeLocale(value != null ? value : Locale.getDefault().toString());
	}

	/** "en_US", "EN-us" and "en-US" all give "en-us"; null or blank gives null. */
	public static String normalizeLocale(String locale) {
		return LocaleUtils.toNormalizedString(locale);
	}

	/** The configured product locale that best fits locale, else dflt. */
	public static String getValidProductLocale(String locale, String dflt) {
		return getValidProductLocale(locale, getProductLocales(), dflt);
	}

	/** The configured content locale that best fits locale, else dflt. */
	public static String getValidContentLocale(String locale, String dflt) {
		return getValidContentLocale(locale, getContentLocales(), dflt);
	}

	/** The entry of supported that best fits locale, else dflt. */
	public static String getValidProductLocale(String locale, Object[] supported, String dflt) {
		return bestFit(locale, supported, dflt);
	}

	/** The entry of supported that best fits locale, else dflt. */
	public static String getValidContentLocale(String locale, Object[] supported, String dflt) {
		return bestFit(locale, supported, dflt);
	}

	/**
	 * The candidate that best fits locale; with none, the one that fits "en", else the first
	 * candidate, so a non-empty list always gives one of its entries.
	 */
	public static String getBestFitLocale(String locale, String[] candidates) {
		// If no candidate fits, the next choice is the one that fits "en", and after that the
		// first candidate.
		String fit = bestFit(locale, candidates, null);
		if (fit == null)
			fit = bestFit("en", candidates, null);
		if (fit == null && candidates.length > 0)
			fit = candidates[0];
		return fit;
	}

	/**
	 * Exact match first, then the bare language ("fr-ca" finds "fr"), then any entry of the same
	 * language ("fr" finds "fr-fr"); else dflt.
	 */
	private static String bestFit(String locale, Object[] supported, String dflt) {
		String wanted = normalizeLocale(locale);
		// A null or blank locale, or no list, gives dflt without a search.
		if (wanted == null || supported == null)
			return dflt;
		String language = language(wanted);
		for (int i = 0; i < supported.length; i++) {
			// Entries are compared normalized but returned as written in the list.
			if (wanted.equals(normalizeLocale(String.valueOf(supported[i]))))
				return String.valueOf(supported[i]);
		}
		for (int i = 0; i < supported.length; i++) {
			// This pass compares the bare language with the whole entry: "fr-ca" finds "fr", but
			// not "fr-fr".
			if (language.equals(normalizeLocale(String.valueOf(supported[i]))))
				return String.valueOf(supported[i]);
		}
		// Given sorted input, ties go to the first entry in alphabetical order. For example, "fr"
		// against {"fr-be", "fr-fr"} gives "fr-be".
		for (int i = 0; i < supported.length; i++) {
			String candidate = normalizeLocale(String.valueOf(supported[i]));
			if (candidate != null && language.equals(language(candidate)))
				return String.valueOf(supported[i]);
		}
		return dflt;
	}

	private static String language(String normalized) {
		int dash = normalized.indexOf('-');
		return dash == -1 ? normalized : normalized.substring(0, dash);
	}

	private static Object[] split(String list) {
		// The TreeSet drops duplicates and sorts, so the configured order is not kept. ",
		// en,EN_us" gives ["en", "en-us"].
		Set locales = new TreeSet();
		String[] parts = list.split(",");
		for (int i = 0; i < parts.length; i++) {
			String locale = normalizeLocale(parts[i]);
			if (locale != null)
				locales.add(locale);
		}
		return locales.toArray();
	}

	private static synchronized Object[] getJvmLocales() {
		// This is synchronized so that the JVM locales are listed only once. Every later call
		// returns the same array.
		if (s_jvmLocales == null) {
			Set locales = new TreeSet();
			Locale[] available = Locale.getAvailableLocales();
			for (int i = 0; i < available.length; i++) {
				String locale = normalizeLocale(available[i].toString());
				if (locale != null)
					locales.add(locale);
			}
			s_jvmLocales = locales.toArray();
		}
		return s_jvmLocales;
	}

	/** The configured value, or null when it is unset, blank or the configuration can't be read. */
	private static String getConfigValue(String key) {
		try {
			String value = CCLConfigurationFactory.getInstance().getValue(key, true);
			// A blank value counts as unset, so the built-in default applies.
			return (value == null || value.trim().length() == 0) ? null : value;
		} catch (CCLConfigurationException e) {
			return null;
		}
	}
}
