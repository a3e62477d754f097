package com.norbevia.cps.common.utils;

/**
 * Searches a fixed text for patterns with the Boyer-Moore algorithm (Horspool's bad character
 * rule). The text is given once; indexOf can then be called many times with the same or
 * different patterns. The shift table of the last pattern is kept, so repeated searches for one
 * pattern build it only once.
 *
 * An instance is not thread safe.
 */
public class Boyer
{
	private static final int TABLE_SIZE = 256;

	private char[] m_text;
	private int m_length;

	// Pattern the shift table was built for.
	private String m_pattern;
	private char[] m_patternChars;
	/**
	 * Only the low byte of a character is used as an index, so 256 slots cover every char.
	 */
	private int[] m_shift = new int[TABLE_SIZE];

	/**
	 * Searches the first len characters of text. The array is used as it is, not copied.
	 */
	public Boyer(char[] text, int len)
	{
		m_text = text;
		m_length = len;
	}

	/**
	 * Searches the whole string.
	 */
	public Boyer(String text)
	{
		this(text.toCharArray(), text.length());
	}

	/**
	 * Returns the index of the first occurrence of the pattern in the text, or -1 if there is
	 * none.
	 */
	public int indexOf(String pattern)
	{
		return indexOf(pattern, 0);
	}

	/**
	 * Returns the index of the first occurrence of the pattern that starts at or after from, or
	 * -1 if there is none. A negative from is taken as 0; an empty pattern is found at from.
	 */
	public int indexOf(String pattern, int from)
	{
		if (from < 0)
		{
			from = 0;
		}
		int patternLength = pattern.length();
		if (patternLength == 0)
		{
			// An empty pattern also matches at the very end of the text, as in String.indexOf.
			return (from <= m_length) ? from : -1;
		}
		// This also guarantees that pos + last stays inside the first m_length characters in the
		// loop below.
		if (from + patternLength > m_length)
		{
			return -1;
		}

		prepare(pattern);
		char[] pat = m_patternChars;
		int last = patternLength - 1;
		int pos = from;
		int end = m_length - patternLength;
		while (pos <= end)
		{
			// Compare from the end of the pattern backwards.
			int i = last;
			while (m_text[pos + i] == pat[i])
			{
				if (i == 0)
				{
					return pos;
				}
				i--;
			}
			// Shift by the distance from the last occurrence of the text character under the
			// pattern end to the pattern end.
			pos += m_shift[m_text[pos + last] & (TABLE_SIZE - 1)];
		}
		return -1;
	}

	/*
	 * Builds the shift table for the pattern unless it is the one of the last search. Characters
	 * share a table slot by their low byte; the smallest shift of a slot is kept, which is always
	 * safe.
	 */
	private void prepare(String pattern)
	{
		// Comparison is by equals, so another String with the same text reuses the table.
		if (pattern.equals(m_pattern))
		{
			return;
		}
		char[] pat = pattern.toCharArray();
		int patternLength = pat.length;
		for (int i = 0; i < TABLE_SIZE; i++)
		{
			m_shift[i] = patternLength;
		}
		// Later positions have smaller shifts and overwrite earlier ones in the same slot.
		for (int i = 0; i < patternLength - 1; i++)
		{
			m_shift[pat[i] & (TABLE_SIZE - 1)] = patternLength - 1 - i;
		}
		m_patternChars = pat;
		m_pattern = pattern;
	}
}
