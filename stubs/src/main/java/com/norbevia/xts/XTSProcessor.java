/* Stand-in for the XTS engine's template processor (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts;

import com.norbevia.xts.resource.XTSResourceManager;

import java.io.IOException;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * Runs a morphlet (an XTS template) over an input document, which the host fills in place.
 * There is no template engine here: execute finds the morphlet through XTSResourceManager and
 * checks that it is well-formed XML, but runs none of it, so the input document comes back as
 * it went in.
 */
public class XTSProcessor {

	private static final XTSProcessor s_instance = new XTSProcessor();

	/** The processor for callerId; the stand-in has a single one for every caller. */
	public static XTSProcessor getInstance(String callerId) {
		return s_instance;
	}

	public void execute(String morphlet, Document input, XTSEnvironment env) throws XTSException {
		InputStream in = XTSResourceManager.getInstance().getResource(morphlet);
		if (in == null)
			throw new XTSException("xts.morphlet.notfound", new Object[] { morphlet });
		try {
			new SAXReader().read(in);
		} catch (DocumentException e) {
			throw new XTSException("xts.morphlet.invalid", new Object[] { morphlet }, e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// nothing was lost: the morphlet was only read
			}
		}
	}
}
