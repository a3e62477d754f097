package com.norbevia.portal.utils.capability;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.dom4j.Element;

/**
 * Browser detection and the capabilities that only some browsers support. The system
 * configuration lists those as
 * <pre>
 * &lt;param name="browserCapabilities"&gt;
 *   &lt;capability name="canUseSomeStudio" browsers="ie firefox"/&gt;
 * &lt;/param&gt;
 * </pre>
 * A capability listed there is usable only from the named browsers; any other capability from
 * every browser.
 */
public final class CapabilityHelpers {

	/** capability name -> Set of browser names */
	private static volatile Map s_browserCapabilities = Collections.EMPTY_MAP;

	private CapabilityHelpers() {
	}

	/**
	 * The browser named by an HTTP User-Agent: "opera", "ie", "chrome", "safari", "firefox" or
	 * "mozilla"; "" when it is null or none of these.
	 */
	public static String detectBrowser(String userAgent) {
		if (userAgent == null)
			return "";
		// The order matters. Chromium-based Opera also sends "Chrome/", Chrome also sends
		// "Safari/", and IE 11 and Firefox send "Gecko".
		if (userAgent.indexOf("Opera") != -1 || userAgent.indexOf("OPR/") != -1)
			return "opera";
		if (userAgent.indexOf("MSIE") != -1 || userAgent.indexOf("Trident/") != -1)
			return "ie";
		if (userAgent.indexOf("Chrome/") != -1)
			return "chrome";
		if (userAgent.indexOf("Safari/") != -1)
			return "safari";
		if (userAgent.indexOf("Firefox/") != -1)
			return "firefox";
		// Anything else starting with "Mozilla/" counts as mozilla.
		if (userAgent.indexOf("Gecko") != -1 || userAgent.startsWith("Mozilla/"))
			return "mozilla";
		return "";
	}

	/** Reads the browser-based capabilities from the system configuration, replacing earlier ones. */
	public static void parseBrowserBasedCapabilities(Element systemElem) {
		Map capabilities = new HashMap();
		// The absolute path is taken from the document root, not from systemElem.
		List nodes = systemElem.selectNodes("/system/param[@name='browserCapabilities']/capability");
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			Element capability = (Element)it.next();
			Set browsers = new HashSet();
			// With no browsers attribute the set is empty, so no browser may use that capability.
			StringTokenizer names = new StringTokenizer(capability.attributeValue("browsers", ""));
			while (names.hasMoreTokens())
				browsers.add(names.nextToken());
			// A repeated capability name keeps its last entry.
			capabilities.put(capability.attributeValue("name"), browsers);
		}
		// The map is finished before it is published through the volatile field. Readers see the
		// whole old map or the whole new one.
		s_browserCapabilities = capabilities;
	}

	/** True when one of browsers (browser names) may use the capability. */
	static boolean isSupported(String capability, List browsers) {
		Set supporting = (Set)s_browserCapabilities.get(capability);
		// A capability that is not listed is usable from every browser, whatever browsers holds.
		if (supporting == null)
			return true;
		for (Iterator it = browsers.iterator(); it.hasNext();) {
			if (supporting.contains(it.next()))
				return true;
		}
		return false;
	}
}
