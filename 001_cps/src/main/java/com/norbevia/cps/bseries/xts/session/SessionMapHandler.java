/*
 * Collects name/value pairs from a SAX stream of content-store replies. The outer handler watches
 * for item elements whose xsi:type matches the requested type. Inside one, at the start of the key
 * or value property, it hands the reader to a ValueHandler that gathers the text of the property's
 * value child and then gives control back. When the item closes, its key and value go into a map
 * that getValue and getKeys read after parsing.
 */
package com.norbevia.cps.bseries.xts.session;

import java.util.Collection;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SessionMapHandler extends DefaultHandler
{
    /**
     * Child handler that takes over the reader for the inside of one property and keeps the text
     * of the latest value element; one instance is reused for every property.
     */
    static class ValueHandler extends DefaultHandler
    {
        private StringBuffer    currentChars;
        private DefaultHandler  parent;
        private boolean         collectChars;
        private XMLReader       reader;

        private static final String VALUE_ELEMENT = "value";
        /**
         * Count of elements opened since this handler took over; when it falls back to zero,
         * control returns to the parent.
         */
        private int index;

        public ValueHandler(XMLReader reader, DefaultHandler parent)
        {
            this.reader = reader;
            this.parent = parent;
            currentChars = new StringBuffer();
            index = 0;
        }

        public void characters(char[] ch, int start, int length)
            throws SAXException
        {
            if (collectChars)
                currentChars.append(new String(ch, start, length));
        }

        public void endElement(String uri, String localName, String qName)
            throws SAXException
        {
            // Trace for <defaultName><value>a</value></defaultName>: the parent sees the
            // defaultName start and switches here. The value start makes index 1 and begins
            // collecting. The value end brings index back to 0 and restores the parent, which then
            // receives the defaultName end and reads "a".
            index--;
            if (localName.equals(VALUE_ELEMENT))
                collectChars = false;

            // hand control back to the parent handler once the property element is closed
            if (index == 0)
                reader.setContentHandler(parent);
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException
        {
            index++;
            if (localName.equals(VALUE_ELEMENT))
            {
                collectChars = true;
                // Cleared at each value start, so getChars returns only the text of the most
                // recent value element, put together from however many characters callbacks the
                // parser makes.
                currentChars.setLength(0);
            }
        }

        public String getChars()
        {
            return(currentChars.toString());
        }
    }

    private String         m_currentKey;
    private String         m_currentValue;
    private String         m_keyElement;
    private String         m_valueElement;
    /**
     * Shared by the key and value properties; the parent reads its text at each property's end
     * tag, before the next property can reset it.
     */
    private ValueHandler   m_propertyHandler;
    /**
     * True only while inside an item whose type matches m_itemType.
     */
    private boolean        m_item;
    private HashMap        m_sessionValues;
    private XMLReader      m_reader;
    private String         m_itemType;

    private static final String ITEM_ELEMENT = "item";
    /**
     * Compared against the attribute's qualified name, so the reply must use the xsi prefix for an
     * item to be recognised.
     */
    private static final String TYPE_ATTRIBUTE  = "xsi:type";

    public SessionMapHandler(XMLReader reader, String itemType, String keyElement, String valueElement)
    {
        m_reader = reader;
        m_sessionValues = new HashMap();
        m_keyElement = keyElement;
        m_valueElement = valueElement;
        m_itemType = itemType;
        m_propertyHandler = new ValueHandler(reader, this);
    }

    public void endElement(String ns, String localName, String name)
        throws SAXException
    {
        if (m_item)
        {
            if (localName.equals(m_keyElement))
            {
                m_currentKey = m_propertyHandler.getChars();
            }
            else if (localName.equals(m_valueElement))
            {
                m_currentValue = m_propertyHandler.getChars();
            }
            else if (localName.equals(ITEM_ELEMENT))
            {
                // An item without a key is dropped, and one with a key but no value element stores
                // null; a repeated key replaces the earlier value.
                if (m_currentKey != null)
                    m_sessionValues.put(m_currentKey, m_currentValue);
                m_currentKey = null;
                m_currentValue = null;
                m_item = false;
            }
        }
    }

    public void startElement(String ns, String localName, String name, Attributes attributes)
        throws SAXException
    {
        if (m_item)
        {
            if (localName.equals(m_keyElement))
                m_reader.setContentHandler(m_propertyHandler);
            else if (localName.equals(m_valueElement))
                m_reader.setContentHandler(m_propertyHandler);
        }
        else if (localName.equals(ITEM_ELEMENT))
        {
            // An item of another type, or one without the attribute, leaves m_item false, so its
            // own properties are not captured.
            if (m_itemType.equals(attributes.getValue(TYPE_ATTRIBUTE)))
                m_item = true;
        }
    }

    public String getValue(String key)
    {
        return((String)m_sessionValues.get(key));
    }

    public String[] getKeys()
    {
        Collection keys = m_sessionValues.keySet();
        // The array is sized from the key set and filled by toArray; its order follows the HashMap
        // and is unspecified.
        String[] result = new String[keys.size()];
        keys.toArray(result);
        return result;
    }
}
