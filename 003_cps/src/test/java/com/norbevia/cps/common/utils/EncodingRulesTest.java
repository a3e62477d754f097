/*
 * Checks the common encoding helpers against fixed inputs and round trips: the HMAC in Base64,
 * URL, XML and escape coding, both Base64 codecs, the Boyer search, cookie expiry quoting and
 * locale parsing.
 */
package com.norbevia.cps.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * The encoding rules the consumers and the sign-on providers rest on.
 */
public class EncodingRulesTest
{
	@Test
	public void hmacIsTheStandardHmacSha1InBase64() throws Exception
	{
		// RFC 2202 test case 2: the cookie signer (004) and its verifier (002) must agree on it.
		assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", HmacSHA.create("what do ya want for nothing?", "Jefe"));
	}

	@Test
	public void encodedTextDecodesBackToTheSameText() throws Exception
	{
		String text = "a b+c&d=\u00fc<'\">";
		// The flag is false here; with true, as the next line shows, a space comes out as %20
		// rather than in any other form.
		assertEquals(text, EncodingUtils.urlDecode(EncodingUtils.urlEncode(text, "UTF-8", false), "UTF-8"));
		assertEquals("a%20b", EncodingUtils.urlencode("a b", "UTF-8", true));

		StringBuffer xml = new StringBuffer();
		EncodingUtils.xmlEncode(text, xml);
		// Only the five XML special characters are replaced; plus, equals and the non-ASCII letter
		// pass through unchanged.
		assertEquals("a b+c&amp;d=\u00fc&lt;&apos;&quot;&gt;", xml.toString());
		StringBuffer decoded = new StringBuffer();
		EncodingUtils.xmldecode(xml.toString(), decoded);
		assertEquals(text, decoded.toString());

		StringBuffer escaped = new StringBuffer();
		EncodingUtils.escapeString("a|b\\c", "|", '\\', escaped);
		// The escaped text plus "|d" must split into exactly two fields, so the escaped bar and
		// backslash stay inside the first field and come back unescaped.
		assertArrayEquals(new String[] { "a|b\\c", "d" }, Strings.split(escaped + "|d", '|', '\\'));

		byte[] data = { (byte) 0xfb, (byte) 0xff, 0x01 };
		assertArrayEquals(data, EncodingUtils.web64decode(EncodingUtils.web64encode(data, false), false));
		assertArrayEquals(data, Base64.decode(Base64.encode(data)));
	}

	@Test
	public void boyerFindsEveryOccurrenceFromTheGivenPosition()
	{
		// The text is 45 characters long, so with 44 the third match, starting at 33, ends one
		// past the limit.
		Boyer boyer = new Boyer("xxwsrp_rewrite?a/wsrp_rewrite yy wsrp_rewrite".toCharArray(), 44);
		assertEquals(2, boyer.indexOf("wsrp_rewrite"));
		// Searching from 3 skips the match at 2 and finds the one at 17; from 18 no complete match
		// lies inside the 44 characters.
		assertEquals(17, boyer.indexOf("wsrp_rewrite", 3));
		// the last occurrence ends past the 44 characters given
		assertEquals(-1, boyer.indexOf("wsrp_rewrite", 18));
		assertEquals(-1, boyer.indexOf("absent"));
	}

	@Test
	public void aCapitalisedCookieExpiryIsQuotedAndAnUnderscoreLocaleIsSplit()
	{
		assertEquals("a=b; Expires=\"Wed, 09-Jun-2021 10:18:14 GMT\"; Path=/", CookieUtils.fixExpiresParameter("a=b; Expires=Wed, 09-Jun-2021 10:18:14 GMT; Path=/"));
		// The underscore separates the language from the country.
		assertEquals(new Locale("en", "US"), LocaleUtils.toLocale("en_US"));
	}
}
