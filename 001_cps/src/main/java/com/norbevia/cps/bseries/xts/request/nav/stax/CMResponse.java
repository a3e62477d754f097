/*
 * Turns a StAX stream holding a content manager response into lists of GenericCMObject instances
 * made by an injected factory. initialize must set the factory before parse runs. Each result
 * element whose SOAP arrayType mentions baseClass yields one list of top-level items, and
 * processCMObject fills each object recursively. For each child element, the factory's object
 * descriptor decides whether it is read as a parameter, array, map, nested object or
 * handler-backed value; ancestors are handled separately. The lists are kept per result, or pooled
 * into a single list when merging is on.
 */
package com.norbevia.cps.bseries.xts.request.nav.stax;

import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.common.sax.IObjectFactory;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.portal.xml.stream.IXMLSerializable;
import com.norbevia.portal.xml.stream.IsolatedXMLStreamReader;
import com.norbevia.portal.xml.stream.StaxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class CMResponse {   
    
    public final static String RESPONSE_TYPE_QUERY = "queryResult";
    public final static String RESPONSE_TYPE_UPDATE = "updateResult";
    
    /**
     * One entry per result element read. When merging is on, each entry is the same shared
     * m_CMObjects list.
     */
    private ArrayList m_CMQueries;
    private ArrayList m_CMObjects;
    private String m_cacheValidator;
    private IObjectFactory m_factory;
    /**
     * Counts top-level items across all result elements; nested objects are not counted.
     */
    private int m_itemCount;
    private boolean m_bMergeQueries;
    private String m_resultElementTag;
    /**
     * Scratch fields shared by the recursive methods and overwritten by nested calls, which is why
     * processArray copies the element name into a local before recursing.
     */
    private String _localName;
    private String _name;
    private String _value;
    private String _objectClass;
    private String _searchPath;
    private String _storeID;
    private String _title;
    private String _attribute;
    private String _type;
    private String _mapName;

    public CMResponse() {
        this(false);
    }

    public CMResponse(boolean mergeQueries) {
        this (mergeQueries, null);
    }

    /**
     * A null type selects queryResult as the element that holds results.
     */
    public CMResponse(boolean mergeQueries, String type) {
        if (type == null) {
            m_resultElementTag = RESPONSE_TYPE_QUERY;
        }
        else  {
            m_resultElementTag = type;
        }
        m_bMergeQueries = mergeQueries;
        m_CMQueries = new ArrayList();
    }
    
    public void initialize(IObjectFactory factory) {
        m_factory = factory;
    }
    
    /**
     * Scans the whole stream rather than stopping after the first result, so every matching result
     * element adds its items.
     */
    public void parse (XMLStreamReader reader) throws XMLStreamException {
        reader.next();    
        while (reader.hasNext()) {
            if (reader.isStartElement()) {
                _localName = reader.getLocalName();
                if (m_resultElementTag.equals(_localName)) {
                    // Only arrays whose SOAP-encoding arrayType text contains "baseClass" are read
                    // as object lists. Other result elements add nothing, and the scan simply
                    // moves on through their children.
                    _attribute = reader.getAttributeValue("http://schemas.xmlsoap.org/soap/encoding/", "arrayType"); //$NON-NLS-1$
                    
                    if (_attribute != null && _attribute.indexOf("baseClass") != -1) { //$NON-NLS-1$
                        // When merging, every result appends to one list created on first use;
                        // otherwise each result gets a fresh list.
                        if (m_bMergeQueries) {
                            if (m_CMObjects == null) {
                                m_CMObjects = new ArrayList();
                            }
                        }
                        else {
                            m_CMObjects = new ArrayList();
                        }
                                
                        while (NavUtils.moveToElementWithinParent("item", m_resultElementTag,reader)) { //$NON-NLS-1$
                            // The xsi:type attribute of each item tells the factory which object
                            // to create.
                            _type = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"); //$NON-NLS-1$
                            GenericCMObject obj = m_factory.createObject(_type);
                            m_itemCount++;
                            m_CMObjects.add(obj);
                            processCMObject (reader, obj);
                        }
                        // When merging, the same list object is added again for each result, so
                        // every index refers to the pooled list.
                        m_CMQueries.add(m_CMObjects);
                    }
                }
                else if ("cacheValidator".equals(_localName)) { //$NON-NLS-1$
                    m_cacheValidator = reader.getElementText().trim();                
                }
            }
            reader.next();
        }
    }
    
    /**
     * Fills obj from the children of the current item and returns at the first item end tag it
     * meets. This relies on each helper consuming any nested items fully before control comes back
     * here. Children the descriptor does not recognise are skipped as whole subtrees.
     */
    private void processCMObject (XMLStreamReader reader, GenericCMObject obj) throws XMLStreamException {
        reader.next();
        while (reader.hasNext()) {
            
            if (reader.isStartElement()) {
                _localName = reader.getLocalName();
               
                // Order matters: a name that the descriptor supports both as a parameter and as
                // something else is read as a parameter.
                if (m_factory.getObjectDescriptor().supportsParameter(_localName) || 
                    m_factory.getObjectDescriptor().supportsDate(_localName) ||
                    m_factory.getObjectDescriptor().supportsNumeric(_localName)) {                   
                    processParam(reader, obj);                 
                }
                else if (m_factory.getObjectDescriptor().supportsArray(_localName)) {                    
                    processArray(reader, obj);
                }
                else if (m_factory.getObjectDescriptor().supportsMap(_localName)) {                    
                    processMap(reader, obj);
                }
                else if (_localName.equals("ancestors")) { //$NON-NLS-1$
                    processAncestor(reader, obj);
                }
                else if (m_factory.getObjectDescriptor().supportsObject(_localName)) {
                    // Only the first item under a nested-object element is read.
                    if (NavUtils.moveToElementWithinParent("item", _localName, reader)) { 
                        _type = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"); //$NON-NLS-1$
                        GenericCMObject nestedObject = m_factory.createObject(_type);
                        obj.setObject(_localName, nestedObject);
                        processCMObject(reader, nestedObject);
                    }
                }
                else if (m_factory.getObjectDescriptor().hasHandler(_localName)) {
                    IXMLSerializable handler = m_factory.getObjectDescriptor().getHandler(_localName);
                    obj.setAny(_localName, handler);
                    // The handler reads its content through a wrapper around the shared reader,
                    // starting at the current element.
                    IsolatedXMLStreamReader xsr = new IsolatedXMLStreamReader(reader);
                    handler.read(xsr);
                }
                else {
                    StaxUtils.moveToNextSibling(reader);
                }
            }
            else if (reader.isEndElement()) {
                if ("item".equals(reader.getLocalName())) { //$NON-NLS-1$
                    return;
                }
            }
            reader.next();
        }
    }
            
    /**
     * Stores the text of the value child, or the empty string when the element has no value child.
     */
    private void processParam (XMLStreamReader reader, GenericCMObject obj) throws XMLStreamException {               
        if (NavUtils.moveToElementWithinParent("value", _localName, reader)) { //$NON-NLS-1$
            obj.setParameter(_localName, reader.getElementText().trim());  
        }
        else {
            obj.setParameter(_localName, "");
        }                                                   
    }
    
    private void processArray (XMLStreamReader reader, GenericCMObject obj) throws XMLStreamException {
        // The array's xsi:type is read from the container before moving into its items.
        // "cm:baseClassArrayProp" means each item is a nested object; any other type stores each
        // item's text.
        String arraytype = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"); //$NON-NLS-1$
        String arraylocalname = _localName;                
        obj.createArrayParameter(arraylocalname);                
        while (NavUtils.moveToElementWithinParent("item", arraylocalname, reader)) {                     
            if ("cm:baseClassArrayProp".equals(arraytype)) { //$NON-NLS-1$
                _type = reader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"); //$NON-NLS-1$
                GenericCMObject nestedObject = m_factory.createObject(_type);
                obj.setArrayParameter(arraylocalname, nestedObject);                
                processCMObject(reader, nestedObject);
            }
            else {
                obj.setArrayParameter(arraylocalname, reader.getElementText().trim());                
            }               
        }
    }
    
    /**
     * Each map item holds a name element followed by a value element. The name's text becomes the
     * key, and getMapValue reads the value.
     */
    private void processMap (XMLStreamReader reader, GenericCMObject obj) throws XMLStreamException {
        _mapName = _localName;
        obj.createMapParameter(_mapName); 
        while (NavUtils.moveToElementWithinParent("item", _mapName, reader)) { 
            StaxUtils.moveToNextElement(reader);                    
            _name = reader.getElementText().trim();                    
            StaxUtils.moveToNextElement(reader);
            obj.setMapParameter(_mapName, _name, getMapValue(reader));                               
        }                  
    }
    
    /**
     * Starts at the value's start tag and tracks nesting depth. A value with plain text returns a
     * String, while a value with child elements returns a list of each closed child's text. For
     * example, <value><item>a</item><item>b</item></value> gives ["a", "b"]. Reading also consumes
     * the value's own end tag.
     */
    private Object getMapValue(XMLStreamReader reader) throws XMLStreamException {
        ArrayList list = null;
        int level = 0;
        StringBuffer textBuffer = new StringBuffer();
                
        while (reader.hasNext()) {            
            reader.next();
            if (reader.isStartElement()) {            	
            	// Clears the text buffer at each child start, so each list entry holds only that
            	// child's text.
            	textBuffer.setLength(0);
            	level++;
            	if (list == null) {
            	    list = new ArrayList();
            	}
            }
            else if (reader.isEndElement()) {
                // The comparison runs before the decrement, so the loop stops only at the end tag
                // matching the starting value element.
                if (level-- == 0) {
                    break;
                }
                if (list != null) {
                    list.add(textBuffer.toString());
                }
            }	                    	                   
            else if (reader.isCharacters()) {
            	textBuffer.append(reader.getTextCharacters(),reader.getTextStart(),reader.getTextLength());
            }
        }
        
        if (list != null) {
            return list;
        }
        return textBuffer.toString();
    }
    
    /**
     * Collects objectClass, searchPath, storeID and title from each ancestor item and passes them
     * to obj. The fields are not cleared between items, so an item lacking one of them passes the
     * previous item's value.
     */
    private void processAncestor (XMLStreamReader reader, GenericCMObject obj) throws XMLStreamException {
        while (NavUtils.moveToElementWithinParent("item", "ancestors", reader)) { //$NON-NLS-1$
            reader.next();
            while (reader.hasNext()) {
                if (reader.isStartElement()) {
                    _localName = reader.getLocalName();
                    if ("objectClass".equals(_localName)) { //$NON-NLS-1$
                        _objectClass = reader.getElementText().trim();  
                    }
                    else if ("searchPath".equals(_localName)) {
                        _searchPath = reader.getElementText().trim();
                    }
                    else if ("storeID".equals(_localName)) {
                        _storeID = reader.getElementText().trim();                 
                    }
                    else if ("title".equals(_localName)) { //$NON-NLS-1$
                        _title = reader.getElementText().trim();
                    }             
                }
                else if (reader.isEndElement()) {
                    if ("item".equals(reader.getLocalName())) { //$NON-NLS-1$
                        break;
                    }
                }                        
                reader.next();
            }                
            obj.addAncestor(_objectClass, _searchPath, _storeID, _title);
        } 
    }
        
    public int getItemCount() {
        return m_itemCount;
    }
    
    /**
     * An index past the end gives an empty list rather than an exception.
     */
    public List getObjectsFromQuery(int query) {
        if (query < m_CMQueries.size()) {
            return (List) m_CMQueries.get(query);
        }
        return Collections.EMPTY_LIST;
    }
    
    /**
     * When merging, returns the pooled list itself. Otherwise returns a new list joining every
     * result's objects in the order the results were read.
     */
    public List getAllObjects() {
        if (m_bMergeQueries) {
            if (m_CMObjects != null) {
                return m_CMObjects;
            }
            return Collections.EMPTY_LIST;
        }
        List all = new ArrayList();
        Iterator it=m_CMQueries.iterator();
        while(it.hasNext()) {
            List l = (List) it.next();
            all.addAll(l);
        }
        return all;
    }
    
    /**
     * Null when the response had no cacheValidator element.
     */
    public String getCacheValidator() {
        return m_cacheValidator;
    }
}
