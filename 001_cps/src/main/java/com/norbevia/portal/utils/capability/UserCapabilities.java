package com.norbevia.portal.utils.capability;

import java.io.StringReader;
import java.util.HashSet;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The user's capabilities from the bus header's capability cache:
 * <pre>
 * &lt;userCapabilityCache&gt;
 *   &lt;passportID&gt;the passport the cache was issued for (optional)&lt;/passportID&gt;
 *   &lt;item&gt;canUseScheduling&lt;/item&gt;
 *   ...
 * &lt;/userCapabilityCache&gt;
 * </pre>
 * (elements matched by local name). A cache issued for another passport than the request's is
 * refused when the capabilities are asked for.
 */
public class UserCapabilities {

	/**
	 * The capability names, each trimmed; a name listed twice is kept once.
	 */
	private final HashSet m_capabilities = new HashSet();
	/** The passport the cache names, or null. */
	private String m_cachePassportID;
	/** The request's passport. */
	private String m_passportID;

	/** Reads the cache from its XML text; "" or null means no cache (no capabilities). */
	public void processUserCapabilityCache(String xml, String passportID) throws XMLStreamException {
		// Set before the empty check, so a request without a cache still records its passport.
		m_passportID = passportID;
		if (xml == null || xml.length() == 0)
			return;
		XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
		try {
			// Moves to the root start tag, where the other overload expects the reader to be.
			reader.nextTag();
			processUserCapabilityCache(reader, passportID);
		} finally {
			reader.close();
		}
	}

	/** Reads the cache from reader, which is on its start tag; it is left on its end tag. */
	public void processUserCapabilityCache(XMLStreamReader reader, String passportID) throws XMLStreamException {
		m_passportID = passportID;
		// Depth 1 is the cache element, and the loop ends on its end tag. An item or passportID
		// nested at any depth still counts. getElementText leaves the reader on that element's end
		// tag, so only other elements change the depth.
		int depth = 1;
		while (depth > 0) {
			int event = reader.next();
			if (event == XMLStreamReader.START_ELEMENT) {
				String name = reader.getLocalName();
				if ("item".equals(name)) {
					m_capabilities.add(reader.getElementText().trim());
				} else if ("passportID".equals(name)) {
					m_cachePassportID = reader.getElementText().trim();
				} else {
					depth++;
				}
			} else if (event == XMLStreamReader.END_ELEMENT) {
				depth--;
			}
		}
	}

	/** The request's passport. */
	public String getPassportID() {
		return m_passportID;
	}

	public void setPassport(String passportID) {
		m_passportID = passportID;
	}

	/**
	 * The capability names.
	 * @throws SecurityException when the cache was issued for another passport
	 */
	public HashSet getUserCapabilities() {
		// Refused only when both passports are non-empty and differ. A cache without passportID,
		// or a request without a passport, passes.
		if (m_cachePassportID != null && m_cachePassportID.length() > 0 && m_passportID != null
				&& m_passportID.length() > 0 && !m_cachePassportID.equals(m_passportID))
			throw new SecurityException("The capability cache belongs to another passport");
		return m_capabilities;
	}
}
