/*
 * Provides depth-tracking SAX dispatch for response parsers. The outer handler keeps the current
 * depth as a single shifting bit and the open path as an OR of element flags supplied by the
 * subclass, and routes unrecognized elements to a handler that swallows their subtree. BaseHandler
 * lets a nested handler take over the XML reader for one subtree, hand it back, and forward the
 * closing event to its parent. All handlers share one text buffer, switched on and off by
 * startCollectData and stopCollectData.
 */
package com.norbevia.cps.bseries.xts.request.nav.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class ResponseHandler extends DefaultHandler
{
	static class Element
	{
		int id;
		int level;
		
		public Element (int id, int level)
		{
			this.id = id;
			this.level = level;
		}		
	}

	protected static final int NOT_SUPPORTED = 0;
	protected static final int LEVEL1 = 1;
	protected static final int LEVEL2 = 2;
	protected static final int LEVEL3 = 4;
	protected static final int LEVEL4 = 8;
	protected static final int LEVEL5 = 16;
	protected static final int LEVEL6 = 32;
	protected static final int LEVEL7 = 64;
	
	protected BaseHandler notSupportedHandler;
	protected int currentElement;
	protected int currentLevel;
	protected XMLReader xmlReader;

	/**
	 * level counts the open elements in this handler's subtree. At 0, the first start installs
	 * this handler as the reader's content handler, and the matching end restores the parent and
	 * forwards that end to it.
	 */
	public class BaseHandler extends DefaultHandler
	{
		private DefaultHandler parent;
		protected int level;
		
		public BaseHandler (DefaultHandler parent)
		{
			this.parent = parent;
		}

		public void setParent (DefaultHandler parent)
		{
			this.parent = parent;
		}
		
		public final void characters (char ch[], int start, int length)
				throws SAXException {
			if (m_collectData) {
				m_data.append(ch, start, length);
			}
		}

		public final void endElement (String uri, String localName, String qName) throws SAXException
		{
			level --;			
			endElementImpl(uri, localName, qName);
			if (level == 0)
			{
				xmlReader.setContentHandler(parent);
				parent.endElement(uri, localName, qName);
			} 			
		}

		public final void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException
		{
			if (level == 0)
			{
				xmlReader.setContentHandler(this);
			}
			startElementImpl(uri, localName, qName, attributes);			
			level ++;
		}

		public void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException
		{			
			
		}

		public void endElementImpl (String uri, String localName, String qName) throws SAXException
		{
			
		}
	}

	/**
	 * One buffer serves the outer handler and every BaseHandler; startCollectData clears it, so
	 * only one element's text can be collected at a time.
	 */
	private StringBuffer m_data = new StringBuffer();
	private boolean m_collectData;
	
	public ResponseHandler (XMLReader reader)
	{
		this.notSupportedHandler = new BaseHandler(this);
		this.xmlReader = reader;
		
		currentLevel = LEVEL1;
	}

	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		int flag = getCurrentElementFlag(localName);

		currentElement = currentElement | flag;
		if (flag == NOT_SUPPORTED) {
			notSupportedHandler.setParent(this);
			notSupportedHandler.startElement(uri, localName, qName, attributes);
		}
		else
		{
			startElementImpl(uri, localName, qName, attributes);
		}
		// currentLevel moves after dispatch so flags are looked up at the element's own depth.
		// endElement shifts back first for the same reason, and the flag is XORed out only after
		// endElementImpl, so subclasses still see it set.
		currentLevel = currentLevel << 1;
	}

	public void endElement (String uri, String localName, String qName) throws SAXException
	{
		currentLevel = currentLevel >> 1;
		endElementImpl(uri, localName, qName);			
		currentElement = currentElement ^ getCurrentElementFlag(localName);
	}
	
	public void characters (char ch[], int start, int length)
		throws SAXException {
		if (m_collectData) {
			m_data.append(ch, start, length);
		}
	}
	
	protected final void startCollectData() {
		m_data.setLength(0);
		m_collectData = true;
	}
	
	protected final void stopCollectData() {
		m_collectData = false;
	}
	
	protected final String getData() {
		return m_data.toString();
	}
	
	protected abstract int getCurrentElementFlag (String localName);	
	protected abstract void startElementImpl (String uri, String localName, String qName, Attributes attributes) throws SAXException;
	protected abstract void endElementImpl (String uri, String localName, String qName) throws SAXException;
}
