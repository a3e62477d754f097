/* Stand-in for the i18n library's date/time format (a host library that can't be had here): only the members this project calls. */
package com.norbevia.i18n;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A SimpleDateFormat pattern; synchronized because callers share one instance across threads. */
public class DateTimeFormat {
	private final SimpleDateFormat m_format;

	public DateTimeFormat(String pattern) {
		m_format = new SimpleDateFormat(pattern);
	}

	public synchronized void setTimeZone(TimeZone zone) {
		m_format.setTimeZone(zone.toJavaTimeZone());
	}

	/** The parsed instant as a calendar in the format's time zone. */
	public synchronized Calendar parse(String text) throws ParseException {
		Calendar calendar = Calendar.getInstance(m_format.getTimeZone());
		calendar.setTime(m_format.parse(text));
		return calendar;
	}
}
