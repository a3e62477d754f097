package com.norbevia.portal.utils.localization;

import com.norbevia.portal.utils.CCLLocaleUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Reads localized resources from a message file of this shape:
 * <pre>
 * &lt;messages&gt;
 *   &lt;message id="title"&gt;
 *     &lt;value xml:lang="en"&gt;My producer&lt;/value&gt;
 *     &lt;value xml:lang="fr"&gt;Mon producteur&lt;/value&gt;
 *   &lt;/message&gt;
 * &lt;/messages&gt;
 * </pre>
 * Subclasses say where message files are found by overriding getInputStream.
 */
public class MessageFileHelper {

	/**
	 * The values of resource resourceId: for each of locales, the value whose locale fits it best
	 * (exact, then same language), in the order of locales and without repeats; all values when
	 * locales is null or empty. Empty when the file, the resource or a fitting value is missing.
	 */
	public List getResourceValueList(String messageFile, String resourceId, String[] locales) throws DocumentException, IOException {
		List result = new ArrayList();
		if (messageFile == null || resourceId == null)
			return result;
		// A subclass returns null for a missing file, which gives an empty list.
		InputStream in = getInputStream(messageFile);
		if (in == null)
			return result;
		Document doc;
		try {
			doc = new SAXReader().read(in);
		} finally {
			// The stream is closed even when parsing fails.
			in.close();
		}

		// locale name -> value, in file order
		Map values = new LinkedHashMap();
		for (Iterator it = doc.getRootElement().elementIterator("message"); it.hasNext();) {
			Element message = (Element)it.next();
			// Only the first message with this id is read (see the break below).
			if (resourceId.equals(message.attributeValue("id"))) {
				for (Iterator v = message.elementIterator("value"); v.hasNext();) {
					Element value = (Element)v.next();
					String lang = value.attributeValue("lang");
					// When a locale has two values, the first in the file is kept.
					if (lang != null && !values.containsKey(lang))
						values.put(lang, value.getText());
				}
				break;
			}
		}

		// Without locales, every value is returned in file order.
		if (locales == null || locales.length == 0) {
			for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				result.add(new ResourceValue((String)entry.getKey(), (String)entry.getValue()));
			}
			return result;
		}
		// The locale names in file order, which are the candidates a requested locale may fit.
		Object[] available = values.keySet().toArray();
		List used = new ArrayList();
		for (int i = 0; i < locales.length; i++) {
			String lang = CCLLocaleUtils.getValidContentLocale(locales[i], available, null);
			// Two requested locales that fit the same value (e.g. "en-us" and "en-gb" both fitting
			// "en") add it once, at the first one's place.
			if (lang != null && !used.contains(lang)) {
				used.add(lang);
				result.add(new ResourceValue(lang, (String)values.get(lang)));
			}
		}
		return result;
	}

	/** Opens the message file; null when it does not exist. This one reads it from the file system. */
	protected InputStream getInputStream(String messageFile) throws IOException {
		File file = new File(messageFile);
		if (!file.exists())
			return null;
		return new FileInputStream(file);
	}
}
