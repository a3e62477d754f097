package com.norbevia.portal.utils.localization;

/** One localized value of a resource: the locale name and the text. */
public class ResourceValue {

	/**
	 * Both fields are fixed by the constructor.
	 */
	private final String m_localeName;
	private final String m_value;

	public ResourceValue(String localeName, String value) {
		m_localeName = localeName;
		m_value = value;
	}

	public String getLocaleName() {
		return m_localeName;
	}

	public String getValue() {
		return m_value;
	}
}
