package com.norbevia.portal.utils.capability;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.dom4j.Element;

/**
 * The capabilities an action or a pagelet requires (see {@link Expression} for the element form).
 * A capability is held when the user's capability set has it and the browser may use it
 * ({@link CapabilityHelpers}).
 */
public class RequiredCapabilities extends Expression {

	private Set m_userCapabilities;
	private List m_browsers;

	public RequiredCapabilities(Element exprRoot) {
		super(exprRoot);
	}

	/** One required capability. */
	public RequiredCapabilities(String capability) {
		this(capability, false);
	}

	/**
	 * With isList false, capabilities is one capability name; with isList true, a list of names
	 * (separated by white space, commas or "|") that are all required. An empty list requires
	 * nothing.
	 */
	public RequiredCapabilities(String capabilities, boolean isList) {
		super(null);
		if (!isList) {
			// The whole string is one name: "a b" is a single capability, not two.
			setExpressionManually(capabilities, null, null);
		} else {
			String trimmed = capabilities.trim();
			// "a, b|c" gives [a, b, c]. A blank list gives an "and" with no operands, which always
			// holds.
			setExpressionManually(null, "and", trimmed.length() == 0 ? new String[0] : trimmed.split("[\\s,|]+"));
		}
	}

	/** Whether the user holds the capabilities using one of browsers; a null set holds none. */
	public synchronized boolean hasCapabilities(Set userCapabilities, List browsers) {
		m_userCapabilities = userCapabilities != null ? userCapabilities : Collections.EMPTY_SET;
		m_browsers = browsers;
		try {
			return evaluateExpression();
		} finally {
			// The finally clears the references even when evaluation throws, so no user's set is
			// kept between calls.
			m_userCapabilities = null;
			m_browsers = null;
		}
	}

	public boolean hasCapabilities(Set userCapabilities, String browser) {
		return hasCapabilities(userCapabilities, Collections.singletonList(browser));
	}

	/**
	 * The text of the first requiredCapabilities element (any namespace) in the metadata XML, or
	 * null when the metadata is null or has none.
	 */
	public static String parseRequiredCapabilities(String metadataXML) throws XMLStreamException {
		if (metadataXML == null || metadataXML.length() == 0)
			return null;
		XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(metadataXML));
		try {
			while (reader.hasNext()) {
				// Elements are matched by local name, so requiredCapabilities is found in any
				// namespace.
				if (reader.next() == XMLStreamReader.START_ELEMENT && "requiredCapabilities".equals(reader.getLocalName()))
					return reader.getElementText();
			}
			return null;
		} finally {
			reader.close();
		}
	}

	protected boolean evaluateEnumValue(String value) {
		// Both must hold: the user has the capability and one of the browsers may use it.
		return m_userCapabilities.contains(value) && CapabilityHelpers.isSupported(value, m_browsers);
	}

	/** Capabilities have no properties. */
	protected String evaluateProperty(String name) {
		// This returns null, so a property element with text never holds, and one without text
		// never holds either.
		return null;
	}
}
