package com.norbevia.xts.ext;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static text functions: encoders, date and number formatting, and the URL security helpers
 * (value signing, URL checks).
 *
 * Date-times are ISO 8601 text ("2008-05-12T14:33:21Z"); a time zone is a java.util.TimeZone id
 * (an unknown id means GMT); a locale is text such as "en", "en-us" or "en_US".
 */
public final class XTSExt {
	/**
	 * Carries no offset; callers append "Z" or the offset themselves.
	 */
	private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	private static final String SIGNATURE_SEPARATOR = ".";
	private static final String CONTEXT_ID_ACTION = "get_contextid_";
	private static final String SAFE_URL_ACTION = "issafeurl_";
	/** Key for the signatures made by validator; new for each process. */
	private static final byte[] s_secret = new byte[32];

	static {
		// A new key in each process, so a value prepared before a restart, or by another process,
		// fails "unsign".
		new SecureRandom().nextBytes(s_secret);
	}

	private XTSExt() {
	}

	public static String xmlencode(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(text.length() + 16);
		EncodingUtils.xmlEncode(text, out);
		return out.toString();
	}

	public static String xmldecode(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(text.length());
		EncodingUtils.xmldecode(text, out);
		return out.toString();
	}

	/** URL-encodes the UTF-8 text, a space as %20. */
	public static String urlencode(String text) throws UnsupportedEncodingException {
		return EncodingUtils.urlEncode(text, "UTF-8", true);
	}

	public static String urldecode(String text) throws UnsupportedEncodingException {
		return EncodingUtils.urlDecode(text, "UTF-8");
	}

	/** URL-safe Base64 of the UTF-8 text; pad adds the '=' padding. */
	public static String web64encode(String text, boolean pad) {
		return text == null ? null : EncodingUtils.web64encode(text.getBytes(StandardCharsets.UTF_8), pad);
	}

	/** Reverses web64encode (padded or not). */
	public static String web64decode(String text, boolean pad) {
		byte[] data = EncodingUtils.web64decode(text, pad);
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Formats a UTC date-time for display in a time zone and locale.
	 * @param typeOfDisplay 0 date, 1 time, 2 date and time
	 * @param dateStyle a java.text.DateFormat style (FULL 0 to SHORT 3)
	 * @return the formatted text, or "" for an empty input
	 */
	public static String formatDateFromUTC(String utcDateTime, int typeOfDisplay, int dateStyle, String timeZone, String locale) {
		if (utcDateTime == null || utcDateTime.trim().length() == 0) {
			return "";
		}
		// An input without an offset is taken as UTC, so "2008-05-12T14:33:21" reads like
		// "2008-05-12T14:33:21Z".
		TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(utcDateTime.trim());
		OffsetDateTime time = parsed.isSupported(ChronoField.OFFSET_SECONDS)
				? OffsetDateTime.from(parsed) : LocalDateTime.from(parsed).atOffset(ZoneOffset.UTC);
		Locale loc = toLocale(locale);
		DateFormat format;
		switch (typeOfDisplay) {
		case 0:
			// A dateStyle outside 0 to 3 throws IllegalArgumentException here.
			format = DateFormat.getDateInstance(dateStyle, loc);
			break;
		case 1:
			format = DateFormat.getTimeInstance(dateStyle, loc);
			break;
		case 2:
			format = DateFormat.getDateTimeInstance(dateStyle, dateStyle, loc);
			break;
		default:
			throw new IllegalArgumentException("Unknown type of display: " + typeOfDisplay);
		}
		format.setTimeZone(TimeZone.getTimeZone(timeZone));
		return format.format(Date.from(time.toInstant()));
	}

	/**
	 * Formats a number written in plain digits ("1234.5") for a locale.
	 * @param style 0 integer, 1 number (keeping the input's decimals), 2 percent
	 */
	public static String formatNumber(String number, String locale, int style) {
		// BigDecimal keeps the written digits exactly. A null number throws NullPointerException
		// and a non-numeric one throws NumberFormatException.
		BigDecimal value = new BigDecimal(number.trim());
		Locale loc = toLocale(locale);
		NumberFormat format;
		switch (style) {
		case 0:
			// Rounds half-even: "2.5" gives "2" and "3.5" gives "4".
			format = NumberFormat.getIntegerInstance(loc);
			break;
		case 1:
			format = NumberFormat.getNumberInstance(loc);
			// Allows as many decimals as the input has: "1.23456" stays "1.23456" (the default
			// would give "1.235"). A negative scale, as in "1E+3", counts as 0.
			format.setMaximumFractionDigits(Math.max(value.scale(), 0));
			break;
		case 2:
			// Multiplies by 100: "0.25" gives "25%" in "en".
			format = NumberFormat.getPercentInstance(loc);
			break;
		default:
			throw new IllegalArgumentException("Unknown number style: " + style);
		}
		return format.format(value);
	}

	/** The current wall-clock time in the time zone, as yyyy-MM-ddTHH:mm:ss. */
	public static String getCurrentDateTime(String timeZone) {
		return LocalDateTime.now(TimeZone.getTimeZone(timeZone).toZoneId()).format(DATE_TIME);
	}

	/**
	 * Adds an amount of a unit ("second", "minute", "hour", "day", "month" or "year") to a
	 * date-time; the result is yyyy-MM-ddTHH:mm:ss followed by the input's offset, if it had one.
	 */
	public static String getDateTimeOffset(String dateTime, int amount, String unit) {
		TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(dateTime.trim());
		// "day" becomes DAYS, and any other unit name throws IllegalArgumentException. The ENGLISH
		// locale keeps toUpperCase from producing a dotted capital I. The local time is shifted
		// and the offset kept, and months clamp: 2008-01-31 plus 1 month gives 2008-02-29.
		LocalDateTime time = LocalDateTime.from(parsed).plus(amount, ChronoUnit.valueOf(unit.toUpperCase(Locale.ENGLISH) + "S"));
		if (!parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
			return time.format(DATE_TIME);
		}
		// A zero offset is written "Z", others as "+02:00".
		return time.format(DATE_TIME) + ZoneOffset.from(parsed).getId();
	}

	/**
	 * Converts a wall-clock date-time in the time zone to UTC, as yyyy-MM-ddTHH:mm:ssZ. An offset
	 * written on the input is ignored: the caller passes local times written with a "Z".
	 */
	public static String formatDateToUTC(String localDateTime, String timeZone) {
		// LocalDateTime.from drops any offset: "2008-05-12T14:00:00Z" in "Europe/Paris" (UTC+2 in
		// May) gives "2008-05-12T12:00:00Z".
		LocalDateTime local = LocalDateTime.from(DateTimeFormatter.ISO_DATE_TIME.parse(localDateTime.trim()));
		return local.atZone(TimeZone.getTimeZone(timeZone).toZoneId()).withZoneSameInstant(ZoneOffset.UTC)
				.toLocalDateTime().format(DATE_TIME) + "Z";
	}

	/**
	 * Application firewall actions:
	 * "issafeurl_..." returns "true" or "false" for the URL in value (see isSafeURL);
	 * "get_contextid_" + settings (e.g. "setcomponent_ps_setpassportid_123") returns a context id
	 * carrying the settings: their URL-safe Base64, signed as by validator("prepare", ...).
	 */
	public static String cafaction(String action, String value) {
		if (action.startsWith(SAFE_URL_ACTION)) {
			return String.valueOf(isSafeURL(value));
		}
		if (action.startsWith(CONTEXT_ID_ACTION)) {
			// The settings are Base64-encoded without '.', so the last '.' in the context id is
			// the signature separator. "unsign" must be called with "cafcontextid" as the caller.
			return validator("prepare", "cafcontextid", web64encode(action.substring(CONTEXT_ID_ACTION.length()), false));
		}
		throw new IllegalArgumentException("Unknown firewall action: " + action);
	}

	/**
	 * Makes a value safe to write into a URL: every character that could end the URL or break out
	 * of the markup around it (white space, controls, non-ASCII, quotes, &lt; &gt; ` \ { } | ^) is
	 * percent-encoded as UTF-8; an already URL-encoded value comes back unchanged. The context
	 * ("url" for a parameter value, "none" for a whole URL), the kind of data and the reading
	 * action name what a firewall would check; none runs here, so they do not change the result.
	 */
	public static String protect(String value, String context, String dataKind, String readingAction) {
		StringBuilder out = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Only printable ASCII outside the listed characters is kept, including '%', '&', '/'
			// and '?'. An existing %XX therefore passes through unchanged. "a b" gives "a%20b".
			if (c > 0x20 && c < 0x7f && "\"'<>`\\{}|^".indexOf(c) == -1) {
				out.append(c);
				continue;
			}
			// A surrogate pair is encoded as one 4-byte UTF-8 sequence. An unpaired surrogate
			// becomes %3F.
			int end = i + (Character.isHighSurrogate(c) && i + 1 < value.length() ? 2 : 1);
			byte[] bytes = value.substring(i, end).getBytes(StandardCharsets.UTF_8);
			for (int j = 0; j < bytes.length; j++) {
				// The mask drops sign extension: byte 0xC3 is -61, -61 >> 4 is -4, and -4 & 0xf is
				// 12, giving 'C'.
				out.append('%').append(Character.toUpperCase(Character.forDigit((bytes[j] >> 4) & 0xf, 16)))
						.append(Character.toUpperCase(Character.forDigit(bytes[j] & 0xf, 16)));
			}
			// Skips the low surrogate already encoded.
			i = end - 1;
		}
		return out.toString();
	}

	/**
	 * Signs values that travel through the browser and come back.
	 * "prepare": returns value + "." + an HMAC-SHA256 of the caller name and the value (URL-safe
	 * Base64, keyed with this process's secret).
	 * "unsign": returns the value of a prepared text signed for the same caller, or null when the
	 * signature does not match.
	 */
	public static String validator(String operation, String caller, String value) {
		if ("prepare".equals(operation)) {
			return value + SIGNATURE_SEPARATOR + signature(caller, value);
		}
		if ("unsign".equals(operation)) {
			// The value may itself contain '.', and the signature's Base64 never does, so the last
			// one separates them.
			int separator = value.lastIndexOf(SIGNATURE_SEPARATOR);
			if (separator == -1) {
				return null;
			}
			String data = value.substring(0, separator);
			byte[] expected = signature(caller, data).getBytes(StandardCharsets.US_ASCII);
			byte[] given = value.substring(separator + 1).getBytes(StandardCharsets.US_ASCII);
			// The comparison's run time does not depend on where the bytes first differ.
			return MessageDigest.isEqual(expected, given) ? data : null;
		}
		throw new IllegalArgumentException("Unknown validator operation: " + operation);
	}

	private static String signature(String caller, String value) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(s_secret, "HmacSHA256"));
			// The caller is signed with the value, so a value prepared for one caller fails
			// "unsign" for another.
			return EncodingUtils.web64encode(mac.doFinal((caller + '\n' + value).getBytes(StandardCharsets.UTF_8)), false);
		} catch (GeneralSecurityException e) {
			// HmacSHA256 is in every Java platform.
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * True for a non-empty URL without white space, controls, quotes or angle brackets, that is
	 * relative or uses http, https, ftp or mailto (so no javascript:, data: ...).
	 */
	private static boolean isSafeURL(String url) {
		if (url == null || url.length() == 0) {
			return false;
		}
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// Space, controls, DEL, quotes, angle brackets, backtick and backslash are refused
			// anywhere in the URL.
			if (c <= 0x20 || c == 0x7f || "\"'<>`\\".indexOf(c) != -1) {
				return false;
			}
		}
		int colon = url.indexOf(':');
		int pathStart = url.length();
		for (int i = 0; i < url.length(); i++) {
			if ("/?#".indexOf(url.charAt(i)) != -1) {
				pathStart = i;
				break;
			}
		}
		// A colon counts as a scheme only before the first '/', '?' or '#': "a/b:c" and
		// "page?t=1:2" are relative. A leading ':' gives the empty scheme and is refused.
		if (colon == -1 || colon > pathStart) {
			return true;
		}
		String scheme = url.substring(0, colon).toLowerCase(Locale.ENGLISH);
		return scheme.equals("http") || scheme.equals("https") || scheme.equals("ftp") || scheme.equals("mailto");
	}

	/** "en", "en-us", "en_US_x" to a Locale. */
	private static Locale toLocale(String locale) {
		// With the limit of 3, "en_US_x" gives ["en", "US", "x"]. null or "" gives the root
		// locale.
		String[] parts = (locale == null ? "" : locale).split("[-_]", 3);
		return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
	}
}
