package com.norbevia.portal.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a URL query string ("a=1&b=2&a=3"), names and values URL-decoded as UTF-8.
 * Names keep the order of their first appearance; a name given without "=" has no values.
 */
public class Parameters {

	private final Map m_params = new LinkedHashMap();

	/** Parses a query string; null or "" gives no parameters. */
	public static Parameters parse(String query) {
		Parameters params = new Parameters();
		// An empty query needs no check here: it splits to one empty pair, which is skipped.
		if (query == null)
			return params;
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			// Empty pairs, as in "a=1&&b=2", are skipped.
			if (pairs[i].length() == 0)
				continue;
			// The split happens at the first "=" only: "a=b=c" gives a the value "b=c".
			int eq = pairs[i].indexOf('=');
			String name = decode(eq == -1 ? pairs[i] : pairs[i].substring(0, eq));
			NameValuePair nvp = (NameValuePair)params.m_params.get(name);
			if (nvp == null) {
				nvp = new NameValuePair(name);
				params.m_params.put(name, nvp);
			}
			// "a" gives a name with no values, while "a=" gives one empty value.
			if (eq != -1)
				nvp.m_values.add(decode(pairs[i].substring(eq + 1)));
		}
		return params;
	}

	private static String decode(String s) {
		try {
			// URLDecoder turns "+" into a space and throws IllegalArgumentException on a malformed
			// "%" escape.
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported.
			throw new IllegalStateException(e.toString());
		}
	}

	/** The first value of the parameter, or null when it is absent or has no value. */
	public String getValue(String name) {
		NameValuePair nvp = (NameValuePair)m_params.get(name);
		// This returns the first value only. Use getValues through iterator for repeated names.
		return (nvp == null || nvp.m_values.isEmpty()) ? null : (String)nvp.m_values.get(0);
	}

	/** Iterates over the {@link NameValuePair}s. */
	public Iterator iterator() {
		return m_params.values().iterator();
	}

	/** One parameter name with all its values, in query order. */
	public static class NameValuePair {

		private final String m_name;
		private final List m_values = new ArrayList();

		NameValuePair(String name) {
			m_name = name;
		}

		public String getName() {
			return m_name;
		}

		public String[] getValues() {
			// Each call returns a new array.
			return (String[])m_values.toArray(new String[m_values.size()]);
		}
	}
}
