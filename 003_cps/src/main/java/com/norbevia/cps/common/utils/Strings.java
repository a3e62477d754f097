package com.norbevia.cps.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers.
 */
public final class Strings
{
	private Strings()
	{
	}

	/**
	 * Splits the text at every separator character. Empty fields are kept, also at the end, so
	 * "a||" gives {"a", "", ""} and "" gives {""}.
	 *
	 * @return the fields, or null if text is null
	 */
	public static String[] split(String text, char separator)
	{
		if (text == null)
		{
			return null;
		}
		List fields = new ArrayList();
		int start = 0;
		int pos;
		// Each separator closes the field before it, so n separators always give n + 1 fields.
		while ((pos = text.indexOf(separator, start)) >= 0)
		{
			fields.add(text.substring(start, pos));
			start = pos + 1;
		}
		// The rest after the last separator is always added, even when it is empty.
		fields.add(text.substring(start));
		return (String[])fields.toArray(new String[fields.size()]);
	}

	/**
	 * Splits the text at every separator character that is not escaped, and removes the escape
	 * characters: the escape character makes the character after it literal. This reverses
	 * EncodingUtils.escapeString with the separator as unsafe character; for example with '|'
	 * and '\\', "a\\|b|c\\\\" gives {"a|b", "c\\"}. Empty fields are kept as in split(String, char).
	 *
	 * @return the fields, or null if text is null
	 * @see EncodingUtils#escapeString(String, String, char, StringBuffer)
	 */
	public static String[] split(String text, char separator, char escapeChar)
	{
		if (text == null)
		{
			return null;
		}
		List fields = new ArrayList();
		StringBuffer field = new StringBuffer();
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			// The escape test comes before the separator test, so an escaped separator or escaped
			// escape character goes into the field literally.
			if (c == escapeChar && i + 1 < length)
			{
				// Advancing i here keeps the escaped character from being examined again.
				field.append(text.charAt(++i));
			}
			else if (c == separator)
			{
				fields.add(field.toString());
				field.setLength(0);
			}
			else
			{
				// A trailing escape character with nothing after it is kept as it is.
				field.append(c);
			}
		}
		fields.add(field.toString());
		return (String[])fields.toArray(new String[fields.size()]);
	}

	/**
	 * Removes leading and trailing white space and replaces every run of white space inside the
	 * text by a single space, as the XPath normalize-space() function does.
	 *
	 * @return the normalized text, or null if text is null
	 */
	public static String normalizeSpace(String text)
	{
		if (text == null)
		{
			return null;
		}
		StringBuffer out = new StringBuffer(text.length());
		boolean pendingSpace = false;
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			// Only space, tab, line feed and carriage return count as white space; all other
			// characters are copied.
			if (c == ' ' || c == '\t' || c == '\n' || c == '\r')
			{
				// Set only once something has been written, so leading white space adds nothing; a
				// space still pending at the end is never written.
				pendingSpace = out.length() > 0;
			}
			else
			{
				if (pendingSpace)
				{
					out.append(' ');
					pendingSpace = false;
				}
				out.append(c);
			}
		}
		return out.toString();
	}
}
