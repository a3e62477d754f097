package com.norbevia.cps.common.sax;

import com.norbevia.cps.common.utils.EncodingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler recording XML into buffers while parsing.  Multiple buffers for different elements
 * that should be preserved as additional elements in the parse tree can be preserved at the same
 * time.  Each buffer records its element from its start tag to its end tag, including any nested
 * elements.
 * Preservation is based on localName for namespace-aware parsings.
 */
public class EnhancedBufferXMLContentHandler extends DefaultHandler {

    /**
     * One recording per preserved element: its text, namespace declarations not yet written, and
     * nesting depth since its start tag.
     */
    private class ElementBuffer {
        StringBuffer buffer;
        Map namespaces;
        int level;
        
        ElementBuffer() {
            buffer= new StringBuffer();
            namespaces= new HashMap();
            level= 0;
        }
        
        public String toString() {
            return buffer.toString();
        }
    }
    
    /**
     * True while at least one preserved element is open; every event is dropped while it is false.
     */
    protected boolean b_record;

    private Map m_elements= new HashMap();
    private List m_currentTargets= new ArrayList();
    private Map m_scopes= new HashMap();

    
    public EnhancedBufferXMLContentHandler() {
        super();
    }
    
    
    public EnhancedBufferXMLContentHandler(QName tag) {
        this();
        addElementName(tag);
    }
    
    
    /**
     * Add an element to be preserved.  It must be an exact match to the
     * element that may occur.  For namespace aware parsing, the QName
     * must be a combination of the namespace and localName.  In non-namespace-aware
     * parsing mode, the namespace should be the empty string. 
     */
    public void addElementName(QName tag) {
        // Adding the same tag again replaces its buffer with an empty one.
        m_elements.put(tag, new ElementBuffer());
    }
    
    
    /**
     * Retrieve the string of the element at parse time.
     */
    public String getElementAsString(QName tag) {
        if (m_elements.containsKey(tag)) {
            // Returns null for a tag never added; an added tag that has not appeared yet gives an
            // empty string.
            return m_elements.get(tag).toString();
        } else {
            return null;
        }
    }
    
    
    private void increaseLevel() {
        for (int i= 0; i < m_currentTargets.size(); i++) {
            ElementBuffer element= (ElementBuffer)m_elements.get(m_currentTargets.get(i));
            element.level++;
        }        
    }
    
    private void decreaseLevel() {
        if (m_currentTargets.size() > 0) {
            ArrayList tobeRemoved= null;
            for (int i= 0; i < m_currentTargets.size(); i++) {
                ElementBuffer element= (ElementBuffer)m_elements.get(m_currentTargets.get(i));
                element.level--;
                // Level 0 means the preserved element's own end tag was just written; that buffer
                // stops recording.
                if (element.level == 0) {
                    if (tobeRemoved == null) {
                        tobeRemoved= new ArrayList();
                    }
                    tobeRemoved.add(m_currentTargets.get(i));
                }
            }
            if (tobeRemoved != null) {
                for (int i= 0; i < tobeRemoved.size(); i++) {
                    // Removal happens after the loop so the list is not changed while it is being
                    // indexed.
                    m_currentTargets.remove(tobeRemoved.get(i));
                }
            }
        }
    }
    
    
    protected void appendAll(Object o) {
        for (int i= 0; i < m_currentTargets.size(); i++) {
            ElementBuffer element= (ElementBuffer)m_elements.get(m_currentTargets.get(i));
            element.buffer.append(o);
        }
    }
    
        
    private void writePrefixMappings() {
        for (int i= 0; i < m_currentTargets.size(); i++) {
            ElementBuffer element= (ElementBuffer)m_elements.get(m_currentTargets.get(i));
            if (!element.namespaces.isEmpty()) {
                Iterator it= element.namespaces.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry= (Map.Entry)it.next();
                    element.buffer.append(" xmlns");
                    if (entry.getKey().toString().length() > 0) {
                        element.buffer.append(':');
                        element.buffer.append(entry.getKey().toString());
                    }
                    element.buffer.append("=\"");
                    element.buffer.append(entry.getValue().toString());
                    element.buffer.append('"');
                }
                // Declarations are cleared once written, so only the first recorded start tag
                // after a mapping carries it.
                element.namespaces.clear();
            }
        }
    }
    
    
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // With no namespace URI the qualified name is the lookup key, otherwise the local name;
        // e.g. <a:item xmlns:a="u"> looks up QName("u","item").
        String tag= "".equals(uri) ? qName : localName;
        QName qname= new QName(uri, tag);       
        if (m_elements.containsKey(qname)) {
            // A preserved element nested inside itself does not start a second recording; the
            // running depth keeps the buffer open until the outer end tag.
            if (!m_currentTargets.contains(qname)) {
                m_currentTargets.add(qname);
                if (!b_record) {
                    b_record= true;
                }
            }
        }
        if (b_record) {
            // Depth is raised for every open recording, including the one just added, so a new
            // target starts at level 1.
            increaseLevel();
            appendAll("<" + qName);
            // Namespace declarations go straight after the element name and before the attributes,
            // as in a normal start tag.
            writePrefixMappings();
            // write attributes
            StringBuffer buffer= new StringBuffer();
            for (int i= 0; i < atts.getLength(); i++) {
                buffer.append(' ');
                buffer.append(atts.getQName(i));
                buffer.append("=\"");
                EncodingUtils.xmlEncode(atts.getValue(i), buffer);
                buffer.append('"');
            }
            buffer.append('>');
            appendAll(buffer.toString());
        }
    }
    
    
    public void endElement(String uri, String localName, String qName) {
        if (b_record) {
            StringBuffer buffer= new StringBuffer();
            buffer.append("</");
            buffer.append(qName);
            buffer.append('>');
            appendAll(buffer.toString());
            // The end tag is appended before the depth drops, so a target's own closing tag is
            // still in its buffer when it is removed.
            decreaseLevel();
            if (m_currentTargets.isEmpty()) {
                b_record= false;
            }
        }
    }
    
    
    public void ignorableWhitespace(char[] ch, int start, int length) {
        if (b_record) {
            appendAll(new String(ch, start, length));
        }
    }
    
    
    public void characters(char ch[], int start, int length) {
        if (b_record) {
            StringBuffer encoded= new StringBuffer();
            EncodingUtils.xmlEncode(new String(ch, start, length), encoded);
            appendAll(encoded.toString());
        }
    }
    
    
    public void startPrefixMapping(String prefix, String uri) {
        List scope= (List)m_scopes.get(prefix);
        if (scope == null) {
            scope= new ArrayList();
            m_scopes.put(prefix, scope);
        }
        scope.add(uri);
      // collect all mappings so that we can write them to all new elements in more than
      // one buffer
        for (Iterator it= m_elements.values().iterator(); it.hasNext();) {
            ElementBuffer element= (ElementBuffer)it.next();
            element.namespaces.put(prefix, uri);
        }
    }
    
    
    public void endPrefixMapping(String prefix) {
        // a mapping whose scope has ended must not be written to later elements; an outer
        // mapping of the same prefix is pending again for the buffers not recording
        List scope= (List)m_scopes.get(prefix);
        Object outer= null;
        if (scope != null && !scope.isEmpty()) {
            scope.remove(scope.size() - 1);
            if (!scope.isEmpty()) {
                outer= scope.get(scope.size() - 1);
            }
        }
        for (Iterator it= m_elements.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry= (Map.Entry)it.next();
            ElementBuffer element= (ElementBuffer)entry.getValue();
            if (outer == null || m_currentTargets.contains(entry.getKey())) {
                element.namespaces.remove(prefix);
            }
            else {
                element.namespaces.put(prefix, outer);
            }
        }
    }
    
}
