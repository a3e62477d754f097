/* Stand-in for the i18n library's time zone (a host library that can't be had here): only the members this project calls. */
package com.norbevia.i18n;

/** A time zone by id, over java.util.TimeZone (an unknown id gives GMT, as there). */
public class TimeZone {
	private final java.util.TimeZone m_zone;

	public TimeZone(String id) {
		m_zone = java.util.TimeZone.getTimeZone(id);
	}

	java.util.TimeZone toJavaTimeZone() {
		return m_zone;
	}
}
