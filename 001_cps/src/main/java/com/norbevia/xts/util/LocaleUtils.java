package com.norbevia.xts.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Locale helpers for localized resource lookup.
 */
public final class LocaleUtils {
	private LocaleUtils() {
	}

	/**
	 * The locale names (Strings) to try, most specific first: e.g. for fr_CA_x ["fr_CA_x", "fr_CA",
	 * "fr"], followed by "" (the unlocalized resource) when withRoot is true.
	 */
	public static List createLookupList(Locale locale, boolean withRoot) {
		List names = new ArrayList();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		String variant = locale.getVariant();
		// Each part is added only when non-empty, so a locale with a variant but no country gives
		// "fr__x" and then "fr".
		if (variant.length() > 0) {
			names.add(language + '_' + country + '_' + variant);
		}
		if (country.length() > 0) {
			names.add(language + '_' + country);
		}
		if (language.length() > 0) {
			names.add(language);
		}
		// The empty name goes last so the unlocalized resource is tried only after every localized
		// one.
		if (withRoot) {
			names.add("");
		}
		return names;
	}
}
