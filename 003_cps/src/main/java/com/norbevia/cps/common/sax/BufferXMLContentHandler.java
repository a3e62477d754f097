/*
 * Serializes SAX events back into XML text in one growing buffer, so a subtree streamed through it
 * can be read afterwards with getXML or toString. Namespace declarations from startPrefixMapping
 * are held in a map until the next startElement, which writes them as xmlns attributes on that tag
 * and then empties the map, so mappings must arrive before the element they belong to. Attribute
 * values and character data pass through EncodingUtils.xmlEncode, while ignorable whitespace is
 * appended unchanged.
 */
package com.norbevia.cps.common.sax;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler to record xml into a buffer.  This is useful for subtrees.
 */
public class BufferXMLContentHandler extends DefaultHandler
{
    /**
     * Pending prefix to URI declarations for the next start tag; an empty-string prefix stands for
     * the default namespace.
     */
    private Map               m_prefixNSMappingMap = new HashMap();
    private StringBuffer      m_currentElemBuf = new StringBuffer();


    /**
     * Retrieve stored xml.
     */
    public String getXML()
    {
        return m_currentElemBuf.toString();
    }


    public String toString()
    {
        return getXML();
    }


    public void startElement(String uri, String localName, String qName, Attributes atts)
    {
        m_currentElemBuf.append('<');
        m_currentElemBuf.append(qName);
        for (Iterator it= m_prefixNSMappingMap.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry prefixUriMapping = (Map.Entry)it.next();
            m_currentElemBuf.append(" xmlns");
            // An empty prefix yields a plain default declaration, e.g. prefix "" with uri "u"
            // gives xmlns="u", while prefix "a" gives xmlns:a="u".
            if (((String)prefixUriMapping.getKey()).length() > 0)
            {
                m_currentElemBuf.append(':');
                m_currentElemBuf.append(prefixUriMapping.getKey());
            }
            m_currentElemBuf.append("=\"");
            m_currentElemBuf.append(prefixUriMapping.getValue());
            m_currentElemBuf.append('"');
        }
        // Clearing here means each declaration is written only on the element it was announced for
        // and is not repeated on descendants.
        m_prefixNSMappingMap.clear();
        for (int i = 0; i < atts.getLength(); i++) {
            m_currentElemBuf.append(' ');
            m_currentElemBuf.append(atts.getQName(i));
            m_currentElemBuf.append("=\"");
            EncodingUtils.xmlEncode(atts.getValue(i), m_currentElemBuf);
            m_currentElemBuf.append('"');
        }
        m_currentElemBuf.append('>');
    }


    public void endElement (String uri, String localName, String qName)
    {
        m_currentElemBuf.append("</");
        m_currentElemBuf.append(qName);
        m_currentElemBuf.append('>');
    }


    public void ignorableWhitespace(char[] ch, int start, int length)
    {
        m_currentElemBuf.append(ch, start, length);
    }


    public void characters (char ch[], int start, int length)
    {
        // Text is encoded before buffering so characters such as '<' do not break the recorded
        // markup.
        EncodingUtils.xmlEncode(new String(ch, start, length), m_currentElemBuf);
    }


    public void startPrefixMapping(String prefix, String uri)
    {
        m_prefixNSMappingMap.put(prefix, uri);
    }
}
