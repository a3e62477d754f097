package com.norbevia.portal.utils;

/** A piece of XML text passed around as an object; toString() gives the XML. */
public class XMLString {

	private final String m_xml;

	public XMLString(String xml) {
		m_xml = xml;
	}

	public String toString() {
		// The text is returned as given, null included, without escaping or checking.
		return m_xml;
	}
}
