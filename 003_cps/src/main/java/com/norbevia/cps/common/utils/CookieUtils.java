package com.norbevia.cps.common.utils;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.Cookie;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HeaderElement;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;

public class CookieUtils {

	/**
	 * Appends a cookie to an array of cookies, which may be null.  The array
	 * grows by 1 containing the appended element.
	 */
	public static Cookie[] addCookie(Cookie cookies[], Cookie cookie) {
		Cookie tempCookies[] = null;
		if (cookies == null) {
			tempCookies = new Cookie[1];
		} else {
			tempCookies = new Cookie[cookies.length + 1];
			System.arraycopy(cookies, 0, tempCookies, 0, cookies.length);
		}
		tempCookies[tempCookies.length - 1] = cookie;
		return tempCookies;
	} // addCookie

	
	/**
	 * Appends one array of cookies at the end of a second array of cookies.
	 * Both arrays may be null.  The array grows by the size of the second 
	 * array.  The second array of cookie(s) will be appended to the end of the
	 * first array.
	 */
	public static Cookie[] addCookies(Cookie[] cookies1, Cookie[] cookies2)  {
		if (cookies1 == null) {
			return cookies2;
		}
		if (cookies2 == null) {
			return cookies1;
		}
		Cookie[] tempCookies = new Cookie[cookies1.length + cookies2.length];
		System.arraycopy(cookies1, 0, tempCookies, 0, cookies1.length);
		System.arraycopy(cookies2, 0, tempCookies, cookies1.length,
				 		 cookies2.length);
		return tempCookies;
	}// add cookies
	
	
	/**
	 * Returns the cookie(s) set by the Set-Cookie headers of the connection's
	 * response in the form of an array of cookie(s).
	 *
	 * @return an array of cookie(s) or null if no cookie(s) exist on the
	 * response.
	 */
	public static Cookie[] getSetCookies(HttpURLConnection conn) {
		Cookie[] outCookies = null;

		int i = 1;
		while (conn.getHeaderFieldKey(i) != null) {
			String key = conn.getHeaderFieldKey(i);
			if (key.equalsIgnoreCase("Set-Cookie")) {
				String value = conn.getHeaderField(i);
				if (value != null) {
					// The expires date holds a comma; without quoting it the header parser would
					// split one cookie into two elements.
					value = fixExpiresParameter(value);
					Header header = new Header(key, value);
					// try to parse value
					HeaderElement[] parsedValue = null;
					try {
						parsedValue = header.getValues();
					} catch (HttpException ex) {
						ex.printStackTrace(System.err);
						parsedValue = new HeaderElement[0];
					}

					for (int j = 0; j < parsedValue.length; j++) {
						String cookieValue = parsedValue[j].getValue();
						// Cookie rejects no value here, so an attribute-less name maps to an empty
						// value instead of null.
						if (cookieValue == null) {
							cookieValue = "";
						}
						Cookie cookie = new Cookie(parsedValue[j].getName(),
												            cookieValue);

						NameValuePair[] params = parsedValue[j].getParameters();
						if (params != null) {
							for (int k = 0; k < params.length; k++) {
								if (params[k].getName().equalsIgnoreCase(
											  "Comment")) {
									cookie.setComment(params[k].getValue());
								}
								else if (params[k].getName().equalsIgnoreCase(
											  "Domain")) {
									cookie.setDomain(params[k].getValue());
								}
								else if (params[k].getName().equalsIgnoreCase(
											  "Max-Age")) {
									// A non-numeric Max-Age or Version throws
									// NumberFormatException out of the whole method.
									cookie.setMaxAge(Integer.parseInt(
													 params[k].getValue()));
								}
								else if (params[k].getName().equalsIgnoreCase(
											  "Path")) {
									cookie.setPath(params[k].getValue());
								}
								else if (params[k].getName().equalsIgnoreCase(
											  "Secure")) {
									cookie.setSecure(true);
								}

								else if (params[k].getName().equalsIgnoreCase(
											  "Version")) {
									cookie.setVersion(Integer.parseInt(
														params[k].getValue()));
								}
								else if (params[k].getName().equalsIgnoreCase(
											  "expires")) {
									// try each known expiry date format in turn
									String expiryDate = params[k].getValue();
									// If no format matches, the max age keeps whatever Max-Age set
									// or the Cookie default.
									for (int l=0; l<myExpiryFormats.length; l++) {
										try {
											Date date;
											synchronized (myExpiryFormats[l]) {
												date = myExpiryFormats[l].parse(expiryDate);
											}
											// Converts the absolute expiry into seconds from now,
											// e.g. a date 90000 ms ahead gives 90; a past date
											// gives a negative max age.
											int expiry = (int) ((date.getTime() - System.currentTimeMillis()) / 1000);
											cookie.setMaxAge(expiry);
											break;
										}
										catch (ParseException ex) {
											// try next format
											continue;
										}
									}
								}
							} // for
						}

						// add cookie to array
						outCookies = addCookie(outCookies, cookie);
					} // for
				}
			}
			i++;
		} // for
		return outCookies;
	} // getSetCookies

	
	/**
	 * Appends the given cookies to an HttpURLConnection.
	 */
	public static void addCookies(HttpURLConnection conn, Cookie cookies[]) {
		if (cookies != null)
		{
			// translate to a Cookie string.
			StringBuffer buf = new StringBuffer();

			for (int i = 0; i < cookies.length; i++)
			{
				// Pairs are joined with "; " so the result is one Cookie header line.
				if (i > 0) 
				{
					buf.append("; ");
				}

				if (cookies[i].getVersion() == 1)
				{
					// for cookie version 1, the VALUE has to be
					// surrounded by quotes.
					buf.append(cookies[i].getName() +
							   "=" +
							   "\"" + cookies[i].getValue() + "\"");
				}
				else
				{
					buf.append(cookies[i].getName() +
							   "=" +
							   cookies[i].getValue());
				}
			} // for			
			
			// New cookies go first and any Cookie property already on the connection is kept after
			// them.
			String currentCookies = conn.getRequestProperty("Cookie");
			if (currentCookies != null) {
				buf.append(";");
				buf.append(currentCookies);
			}
			
			conn.setRequestProperty("Cookie", buf.toString());
		}
	} // addCookies

	public static String fixExpiresParameter(String value)
	{
		//	Wraps the expires date in quotes so that the comma inside it is
		//	not taken as a separator between header elements.
		String setCookieValue = value;
		// "expires=" is matched in any letter case, and only its first occurrence; 8 is the
		// length of that token.
		int pos1 = value.toLowerCase(Locale.US).indexOf("expires=");
		if (pos1 != -1)
		{
			String s1 = value.substring(0, pos1+8);
			String date = value.substring(pos1+8);
			String s2 = "";
			// Without a following ";" the date runs to the end of the value, so s2 stays empty.
			int pos3 = date.indexOf(";");
			if (pos3 != -1)
			{
				s2 = date.substring(pos3);
				date = date.substring(0, pos3);
			}
			StringBuffer buf = new StringBuffer();
			buf.append(s1).append("\"").append(date).append("\"").append(s2);
			setCookieValue = buf.toString();
		}
		return (setCookieValue);
	} // fixExpiresParameter

	/**
	 * SimpleDateFormat is not thread-safe, so each shared instance is locked while it is used.
	 */
	private static final DateFormat[] myExpiryFormats = new DateFormat[4];
	static
	{
		// Formats are tried in this order; the two-digit year forms come before the four-digit
		// ones.
		myExpiryFormats[0] = new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss z", Locale.US);
		myExpiryFormats[1] = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss z", Locale.US);
		myExpiryFormats[2] = new SimpleDateFormat("EEE dd-MMM-yy HH:mm:ss z", Locale.US);
		myExpiryFormats[3] = new SimpleDateFormat("EEE dd-MMM-yyyy HH:mm:ss z", Locale.US);
	}

}
