package com.norbevia.cps.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Static helpers that encode and decode text for XML, HTML, JavaScript string literals, URLs and
 * Base64.
 *
 * Some members come in two spellings (urlEncode and urlencode, htmlEncode and htmlencode,
 * javascriptEncode and javascriptencode) because callers use both; each pair shares one
 * implementation. The lower-case URL forms report an unknown encoding as an unchecked
 * IllegalArgumentException instead of UnsupportedEncodingException.
 *
 * A null input appends nothing to a buffer and gives null as a return value.
 */
public final class EncodingUtils
{
	private EncodingUtils()
	{
	}

	/**
	 * Appends the text to the buffer with the XML special characters replaced by entity
	 * references: &amp;, &lt;, &gt;, &quot; and &apos;.
	 */
	public static void xmlEncode(String text, StringBuffer out)
	{
		// The XML and HTML encoders differ only in the apostrophe reference.
		encodeMarkup(text, "&apos;", out);
	}

	/**
	 * Appends the text to the buffer with entity and character references resolved: the five
	 * predefined XML entities and decimal (&amp;#38;) or hexadecimal (&amp;#x26;) references.
	 * An unknown or unterminated reference is copied as it is.
	 */
	public static void xmldecode(String text, StringBuffer out)
	{
		if (text == null)
		{
			return;
		}
		int length = text.length();
		int i = 0;
		while (i < length)
		{
			char c = text.charAt(i);
			int end;
			// end is assigned only for '&', by short-circuit. A '&' with no later ';' is copied as
			// plain text.
			if (c != '&' || (end = text.indexOf(';', i + 1)) < 0)
			{
				out.append(c);
				i++;
				continue;
			}

			// The name runs to the next ';' whatever lies between. For example, "&a b;" gives "a
			// b", which matches nothing, so the '&' is copied.
			String entity = text.substring(i + 1, end);
			int decoded = -1;
			if ("amp".equals(entity))
			{
				decoded = '&';
			}
			else if ("lt".equals(entity))
			{
				decoded = '<';
			}
			else if ("gt".equals(entity))
			{
				decoded = '>';
			}
			else if ("quot".equals(entity))
			{
				decoded = '"';
			}
			else if ("apos".equals(entity))
			{
				decoded = '\'';
			}
			else if (entity.length() > 1 && entity.charAt(0) == '#')
			{
				try
				{
					if (entity.charAt(1) == 'x' || entity.charAt(1) == 'X')
					{
						decoded = Integer.parseInt(entity.substring(2), 16);
					}
					else
					{
						decoded = Integer.parseInt(entity.substring(1));
					}
				}
				catch (NumberFormatException e)
				{
					decoded = -1;
				}
				// Values above U+10FFFF would make appendCodePoint throw, so they are copied as
				// text instead.
				if (decoded > Character.MAX_CODE_POINT)
				{
					decoded = -1;
				}
			}

			if (decoded < 0)
			{
				// Not a reference this method knows: keep the '&' and go on after it.
				out.append(c);
				i++;
			}
			else
			{
				// Code points above U+FFFF are appended as a surrogate pair of two chars.
				out.appendCodePoint(decoded);
				i = end + 1;
			}
		}
	}

	/**
	 * Appends the text to the buffer with the HTML special characters replaced: &amp;, &lt;,
	 * &gt;, &quot; and &#39; for the apostrophe, so the result is safe in element content and
	 * in attribute values quoted either way.
	 */
	public static void htmlEncode(String text, StringBuffer out)
	{
		encodeMarkup(text, "&#39;", out);
	}

	/**
	 * Appends the text with &amp;, &lt;, &gt; and &quot; replaced, and the apostrophe replaced by
	 * the given reference.
	 */
	private static void encodeMarkup(String text, String apostrophe, StringBuffer out)
	{
		if (text == null)
		{
			return;
		}
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&':
					out.append("&amp;");
					break;
				case '<':
					out.append("&lt;");
					break;
				case '>':
					out.append("&gt;");
					break;
				case '"':
					out.append("&quot;");
					break;
				case '\'':
					out.append(apostrophe);
					break;
				default:
					out.append(c);
			}
		}
	}

	/**
	 * Same as htmlEncode(String, StringBuffer).
	 */
	public static void htmlencode(String text, StringBuffer out)
	{
		htmlEncode(text, out);
	}

	/**
	 * Encodes the text for use inside a JavaScript string literal quoted with either ' or ".
	 * Backslash and quotes are escaped with a backslash, line breaks and other control
	 * characters as escape sequences, and '<' and '>' as \\u003C and \\u003E so the text cannot
	 * close a script block.
	 */
	public static String javascriptEncode(String text)
	{
		if (text == null)
		{
			return null;
		}
		// The extra 16 chars leave room for a few escapes before the buffer grows.
		StringBuffer out = new StringBuffer(text.length() + 16);
		javascriptencode(text, out);
		return out.toString();
	}

	/**
	 * Same as javascriptEncode(String).
	 */
	public static String javascriptencode(String text)
	{
		return javascriptEncode(text);
	}

	/**
	 * Appends the text to the buffer encoded as by javascriptEncode(String).
	 */
	public static void javascriptencode(String text, StringBuffer out)
	{
		if (text == null)
		{
			return;
		}
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '\\':
					out.append("\\\\");
					break;
				case '"':
					out.append("\\\"");
					break;
				case '\'':
					out.append("\\'");
					break;
				case '\n':
					out.append("\\n");
					break;
				case '\r':
					out.append("\\r");
					break;
				case '\t':
					out.append("\\t");
					break;
				case '\b':
					out.append("\\b");
					break;
				case '\f':
					out.append("\\f");
					break;
				default:
					if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029')
					{
						appendUnicodeEscape(c, out);
					}
					else
					{
						out.append(c);
					}
			}
		}
	}

	/**
	 * Appends the text to the buffer with the escape character put before every character found
	 * in unsafeChars and before the escape character itself. For example with unsafe "|" and
	 * escape '\\', "a|b\\c" becomes "a\\|b\\\\c". With the escape character also listed as unsafe
	 * (unsafe "'" and escape '\''), a quote is doubled once.
	 *
	 * @see Strings#split(String, char, char)
	 */
	public static void escapeString(String text, String unsafeChars, char escapeChar, StringBuffer out)
	{
		if (text == null)
		{
			return;
		}
		int length = text.length();
		for (int i = 0; i < length; i++)
		{
			char c = text.charAt(i);
			// The escape character is always escaped, even when it is not in unsafeChars. That
			// lets a split tell an escaping character from a literal one.
			if (c == escapeChar || (unsafeChars != null && unsafeChars.indexOf(c) >= 0))
			{
				out.append(escapeChar);
			}
			out.append(c);
		}
	}

	/**
	 * URL-encodes the text in the application/x-www-form-urlencoded form, using the given
	 * character encoding for characters outside ASCII.
	 *
	 * @param text the text to encode
	 * @param encoding the character encoding, e.g. "UTF-8"
	 * @param spaceAsPercent20 true to write a space as %20, false to write it as '+'
	 * @return the encoded text, or null if text is null
	 * @throws UnsupportedEncodingException if the encoding is not supported
	 */
	public static String urlEncode(String text, String encoding, boolean spaceAsPercent20)
			throws UnsupportedEncodingException
	{
		if (text == null)
		{
			return null;
		}
		String encoded = URLEncoder.encode(text, encoding);
		// A '+' in the text itself is encoded as %2B, so every '+' left stands for a space.
		if (spaceAsPercent20 && encoded.indexOf('+') >= 0)
		{
			// Each %20 adds 2 chars; 16 covers a few of them before the buffer grows.
			StringBuffer out = new StringBuffer(encoded.length() + 16);
			for (int i = 0; i < encoded.length(); i++)
			{
				char c = encoded.charAt(i);
				if (c == '+')
				{
					out.append("%20");
				}
				else
				{
					out.append(c);
				}
			}
			encoded = out.toString();
		}
		return encoded;
	}

	/**
	 * Same as urlEncode(String, String, boolean), but an unsupported encoding throws
	 * IllegalArgumentException.
	 */
	public static String urlencode(String text, String encoding, boolean spaceAsPercent20)
	{
		try
		{
			return urlEncode(text, encoding, spaceAsPercent20);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalArgumentException("Unsupported encoding: " + encoding, e);
		}
	}

	/**
	 * Decodes URL-encoded text ('+' and %XX sequences) with the given character encoding.
	 *
	 * @return the decoded text, or null if text is null
	 * @throws UnsupportedEncodingException if the encoding is not supported
	 */
	public static String urlDecode(String text, String encoding) throws UnsupportedEncodingException
	{
		if (text == null)
		{
			return null;
		}
		return URLDecoder.decode(text, encoding);
	}

	/**
	 * Same as urlDecode(String, String), but an unsupported encoding throws
	 * IllegalArgumentException.
	 */
	public static String urldecode(String text, String encoding)
	{
		try
		{
			return urlDecode(text, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalArgumentException("Unsupported encoding: " + encoding, e);
		}
	}

	/**
	 * Decodes text escaped in the JavaScript escape() form: %uXXXX gives the UTF-16 unit XXXX and
	 * %XX the character with code XX. Other text, including '+' and malformed sequences, is
	 * copied as it is.
	 *
	 * @return the decoded text, or null if text is null
	 */
	public static String urlUnicodeDecode(String text)
	{
		// Text without '%' is returned as the same instance.
		if (text == null || text.indexOf('%') < 0)
		{
			return text;
		}
		int length = text.length();
		StringBuffer out = new StringBuffer(length);
		int i = 0;
		while (i < length)
		{
			char c = text.charAt(i);
			if (c == '%')
			{
				// i + 5 < length ensures 4 characters follow "%u". For example, "%u0041" at i = 0
				// needs a length of 6.
				if (i + 5 < length && (text.charAt(i + 1) == 'u' || text.charAt(i + 1) == 'U'))
				{
					// If the 4 characters are not all hex, the '%' alone is copied; no %XX reading
					// is tried.
					int value = parseHex(text, i + 2, i + 6);
					if (value >= 0)
					{
						out.append((char)value);
						i += 6;
						continue;
					}
				}
				else if (i + 2 < length)
				{
					int value = parseHex(text, i + 1, i + 3);
					if (value >= 0)
					{
						// %XX gives the char with that code, not a UTF-8 byte. For example,
						// "%C3%A9" gives two chars.
						out.append((char)value);
						i += 3;
						continue;
					}
				}
			}
			out.append(c);
			i++;
		}
		return out.toString();
	}

	/**
	 * Encodes the bytes as Base64 text (standard alphabet, no line breaks).
	 *
	 * @param pad true to end the text with '=' padding, false to leave it out
	 * @return the encoded text, or null if data is null
	 */
	public static String base64encode(byte[] data, boolean pad)
	{
		return Base64.encode(data, Base64.BASE64_ALPHABET, pad);
	}

	/**
	 * Decodes Base64 text with or without padding; the flag is accepted for symmetry with
	 * base64encode and does not change the result.
	 *
	 * @return the decoded bytes, or null if text is null
	 */
	public static byte[] base64decode(String text, boolean pad)
	{
		return Base64.decode(text);
	}

	/**
	 * Encodes the bytes as URL-safe Base64 text: '-' and '_' stand for '+' and '/', so the text
	 * can go into a URL or a file name as it is.
	 *
	 * @param pad true to end the text with '=' padding, false to leave it out
	 * @return the encoded text, or null if data is null
	 */
	public static String web64encode(byte[] data, boolean pad)
	{
		return Base64.encode(data, Base64.WEB64_ALPHABET, pad);
	}

	/**
	 * Decodes URL-safe Base64 text with or without padding; the flag is accepted for symmetry
	 * with web64encode and does not change the result.
	 *
	 * @return the decoded bytes, or null if text is null
	 */
	public static byte[] web64decode(String text, boolean pad)
	{
		return Base64.decode(text);
	}

	private static void appendUnicodeEscape(char c, StringBuffer out)
	{
		String hex = Integer.toHexString(c).toUpperCase();
		out.append("\\u");
		for (int i = hex.length(); i < 4; i++)
		{
			out.append('0');
		}
		out.append(hex);
	}

	/*
	 * Returns the value of the hexadecimal digits from start to end, or -1 if one is not a
	 * hexadecimal digit.
	 */
	private static int parseHex(String text, int start, int end)
	{
		int value = 0;
		for (int i = start; i < end; i++)
		{
			// Character.digit takes both letter cases and also non-ASCII digits, such as
			// full-width ones.
			int digit = Character.digit(text.charAt(i), 16);
			if (digit < 0)
			{
				return -1;
			}
			// Callers pass at most 4 digits, so the value fits in a char.
			value = (value << 4) | digit;
		}
		return value;
	}
}
