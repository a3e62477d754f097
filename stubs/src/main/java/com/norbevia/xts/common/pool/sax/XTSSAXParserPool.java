/* Stand-in for the XTS engine's object pool API (a host that can't be had here): only the members this project calls. */
package com.norbevia.xts.common.pool.sax;

import com.norbevia.xts.XTSException;
import com.norbevia.xts.common.pool.AXTSPoolObject;

import java.util.LinkedList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/** A pool of namespace-aware javax SAXParsers: acquire() one, put() it back when done. */
public class XTSSAXParserPool {

	private static final XTSSAXParserPool s_instance = new XTSSAXParserPool();

	private final SAXParserFactory m_factory = SAXParserFactory.newInstance();
	private final LinkedList m_idle = new LinkedList();

	private XTSSAXParserPool() {
		m_factory.setNamespaceAware(true);
	}

	public static XTSSAXParserPool getInstance() {
		return s_instance;
	}

	/** An idle parser, or a new one; get() on it gives the SAXParser. */
	public synchronized AXTSPoolObject acquire() throws XTSException {
		if (!m_idle.isEmpty())
			return (AXTSPoolObject) m_idle.removeFirst();
		try {
			return new AXTSPoolObject(m_factory.newSAXParser()) {
			};
		} catch (ParserConfigurationException | SAXException e) {
			throw new XTSException("xts.pool.saxparser", e);
		}
	}

	/** Resets the parser and keeps it for the next acquire. */
	public synchronized void put(AXTSPoolObject pooled) {
		((SAXParser) pooled.get()).reset();
		m_idle.addFirst(pooled);
	}
}
