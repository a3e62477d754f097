package com.norbevia.cps.common.utils;

/**
 * Base64 encoding and decoding of byte arrays (RFC 2045 alphabet, no line breaks).
 *
 * Decoding is lenient: whitespace is skipped, the padding may be missing and the URL-safe
 * characters '-' and '_' are read as '+' and '/', so text made by the web64 variant in
 * EncodingUtils decodes here as well.
 */
public final class Base64
{
	/**
	 * Standard alphabet.
	 */
	static final char[] BASE64_ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * URL and file name safe alphabet; only the last two characters differ.
	 */
	static final char[] WEB64_ALPHABET =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

	private static final char PAD = '=';

	// Maps a character to its 6 bit value; -1 for characters outside both alphabets.
	private static final int[] m_decodeTable = new int[128];

	static
	{
		for (int i = 0; i < m_decodeTable.length; i++)
		{
			m_decodeTable[i] = -1;
		}
		for (int i = 0; i < BASE64_ALPHABET.length; i++)
		{
			m_decodeTable[BASE64_ALPHABET[i]] = i;
			// Both alphabets fill one table, so '+' and '-' decode to 62, and '/' and '_' decode
			// to 63.
			m_decodeTable[WEB64_ALPHABET[i]] = i;
		}
	}

	private Base64()
	{
	}

	/**
	 * Encodes the bytes as padded Base64 text.
	 *
	 * @param data the bytes to encode
	 * @return the encoded text, or null if data is null
	 */
	public static String encode(byte[] data)
	{
		return encode(data, BASE64_ALPHABET, true);
	}

	/**
	 * Decodes Base64 text.
	 *
	 * @param text the encoded text
	 * @return the decoded bytes, or null if text is null
	 * @throws IllegalArgumentException if the text holds a character that is not Base64
	 */
	public static byte[] decode(String text)
	{
		if (text == null)
		{
			return null;
		}

		// Every 4 digits give 3 bytes, and the +3 covers a partial last group. For example, 6
		// characters leave room for 7 bytes.
		byte[] out = new byte[(text.length() * 3) / 4 + 3];
		int outLen = 0;
		int bits = 0;
		int bitCount = 0;
		int digits = 0;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == PAD)
			{
				// Padding ends the data; anything after it is ignored.
				break;
			}
			if (Character.isWhitespace(c))
			{
				continue;
			}
			// Characters above 127 fall outside the table and are rejected like any unknown
			// character.
			int value = (c < m_decodeTable.length) ? m_decodeTable[c] : -1;
			if (value < 0)
			{
				throw new IllegalArgumentException("Invalid Base64 character '" + c + "' at position " + i);
			}
			bits = (bits << 6) | value;
			bitCount += 6;
			digits++;
			if (bitCount >= 8)
			{
				bitCount -= 8;
				out[outLen++] = (byte)(bits >> bitCount);
				// Only the bits not yet written are kept, so bits stays below 14 bits and cannot
				// overflow.
				bits &= (1 << bitCount) - 1;
			}
		}
		// A single digit left over in the last group cannot hold a byte.
		if (digits % 4 == 1)
		{
			throw new IllegalArgumentException("Truncated Base64 text");
		}

		// Leftover bits short of a byte are dropped. For example, "QQ" gives 12 bits: the byte
		// 0x41 and 4 unused bits.
		byte[] result = new byte[outLen];
		System.arraycopy(out, 0, result, 0, outLen);
		return result;
	}

	/*
	 * Encodes with the given alphabet, with or without the trailing '=' padding.
	 */
	static String encode(byte[] data, char[] alphabet, boolean pad)
	{
		if (data == null)
		{
			return null;
		}

		// The capacity is the padded length, 4 characters per started group of 3 bytes. For
		// example, 5 bytes give 8.
		StringBuffer out = new StringBuffer(((data.length + 2) / 3) * 4);
		int i = 0;
		// The loop stops when fewer than 3 bytes are left; the tail below handles those.
		for (; i + 2 < data.length; i += 3)
		{
			// & 0xFF stops byte sign extension, which would otherwise set the high bits of group
			// for bytes of 0x80 and above.
			int group = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF);
			out.append(alphabet[(group >> 18) & 0x3F]);
			out.append(alphabet[(group >> 12) & 0x3F]);
			out.append(alphabet[(group >> 6) & 0x3F]);
			out.append(alphabet[group & 0x3F]);
		}

		int remaining = data.length - i;
		// One byte needs 2 digits (8 of 12 bits) and two bytes need 3; padding fills the group to
		// 4.
		if (remaining == 1)
		{
			int group = (data[i] & 0xFF) << 16;
			out.append(alphabet[(group >> 18) & 0x3F]);
			out.append(alphabet[(group >> 12) & 0x3F]);
			if (pad)
			{
				out.append(PAD).append(PAD);
			}
		}
		else if (remaining == 2)
		{
			int group = ((data[i] & 0xFF) << 16) | ((data[i + 1] & 0xFF) << 8);
			out.append(alphabet[(group >> 18) & 0x3F]);
			out.append(alphabet[(group >> 12) & 0x3F]);
			out.append(alphabet[(group >> 6) & 0x3F]);
			if (pad)
			{
				out.append(PAD);
			}
		}
		return out.toString();
	}
}
