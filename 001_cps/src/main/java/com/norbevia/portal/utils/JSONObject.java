package com.norbevia.portal.utils;

/**
 * Writes one JSON object member by member: string members, and arrays of strings opened with
 * addArrayMember, filled with addValue and closed with endArray.
 */
public class JSONObject {

	private final StringBuilder m_members = new StringBuilder();
	/** True once the current object or array holds an entry, so the next one needs a comma. */
	private boolean m_hasEntry;

	public void addMember(String name, String value) {
		startEntry();
		appendString(name);
		m_members.append(':');
		appendString(value);
	}

	public void addArrayMember(String name) {
		startEntry();
		appendString(name);
		m_members.append(":[");
		m_hasEntry = false;
	}

	public void addValue(String value) {
		startEntry();
		appendString(value);
	}

	public void endArray() {
		m_members.append(']');
		m_hasEntry = true;
	}

	/** Appends the object, braces included. */
	public void write(StringBuffer out) {
		out.append('{').append(m_members).append('}');
	}

	private void startEntry() {
		if (m_hasEntry)
			m_members.append(',');
		m_hasEntry = true;
	}

	/**
	 * Appends a quoted JSON string. Besides the JSON escapes, "<", ">", "&" and the line and
	 * paragraph separators are written as \\u escapes, as the object is put inside HTML script
	 * blocks.
	 */
	private void appendString(String s) {
		m_members.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': m_members.append("\\\""); break;
			case '\\': m_members.append("\\\\"); break;
			case '\n': m_members.append("\\n"); break;
			case '\r': m_members.append("\\r"); break;
			case '\t': m_members.append("\\t"); break;
			case '\b': m_members.append("\\b"); break;
			case '\f': m_members.append("\\f"); break;
			default:
				if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
					String hex = Integer.toHexString(c);
					m_members.append("\\u0000", 0, 6 - hex.length()).append(hex);
				} else {
					m_members.append(c);
				}
			}
		}
		m_members.append('"');
	}
}
