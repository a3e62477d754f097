/*
 * Parses a deploymentReferences block from a StAX stream into a map from reference name to a
 * DeploymentRef holding its store ID and search path. read scans the rest of the stream, and each
 * name element with a non-empty value, followed by objects and item elements, adds one entry. The
 * storeID and searchPath children under that item fill the entry in. Callers then look entries up
 * by name or iterate them; write always throws, so the handler only reads.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage.sax;

import com.norbevia.portal.xml.stream.IXMLSerializable;
import com.norbevia.portal.xml.stream.StaxUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class DeploymentRefHandler implements IXMLSerializable {
    public class DeploymentRef
    {
        String storeID;
        String searchPath;
        
        public String getStoreID()
        {
            return storeID;
        }
        
        public String getSearchPath()
        {
            return searchPath;
        }
    }
    
    /**
     * Keyed by reference name; when a name appears twice, put replaces the earlier value, so the
     * DeploymentRef from the later occurrence is kept.
     */
    private Map references = new HashMap();
    
    public DeploymentRef getDeploymentReference(String name)
    {
        return (DeploymentRef) references.get(name);
    }
    
    /**
     * Each entry's key is the name and its value is a DeploymentRef; the map is a HashMap, so
     * iteration order is unspecified.
     */
    public Iterator getDeploymentReferencesIterator()
    {
        if (references != null)
        {
            return references.entrySet().iterator();
        }
        
        return null;
    }
    
    public void read(XMLStreamReader reader) throws XMLStreamException 
    {
        String localName;
        
        while (reader.hasNext()) 
        { 
            reader.next(); 
            if (reader.isStartElement()) { 
                localName = reader.getLocalName();
                if ("name".equals(localName)) 
                { 
                    if (StaxUtils.moveToChildElement("value", reader)) 
                    { 
                        String name = reader.getElementText(); 
                        DeploymentRef deploymentRef;
                        boolean hasMoreChildElements;
                        
                        // An empty name is skipped, and each later StaxUtils move runs only if the
                        // earlier ones succeed, so a name without following objects and item
                        // elements adds no entry.
                        if ((name.length() > 0) && StaxUtils.moveToEndElement("name", reader) 
                                  && StaxUtils.moveToChildElement("objects", reader) 
                                  && StaxUtils.moveToChildElement("item", reader)) 
                        { 
                                // Now moved pointer to the first child of the object (either storeID or 
                                // searchPath) 
                                deploymentRef = new DeploymentRef(); 
                                // The entry is stored before its fields are read, so a reference
                                // whose item lacks storeID or searchPath stays in the map with
                                // those fields null.
                                references.put(name, deploymentRef);
                                
                                hasMoreChildElements = true; 
                                // nextTag skips whitespace and comments; the loop stops at the
                                // first end tag it reaches, such as the closing item tag, and the
                                // outer scan resumes from there.
                                while (hasMoreChildElements) 
                                { 
                                    reader.nextTag(); 
                                    if (reader.isStartElement()) 
                                    { 
                                        localName = reader.getLocalName();
                                        if ("searchPath".equals(localName)) 
                                        { 
                                            if (StaxUtils.moveToChildElement("value", reader)) 
                                            { 
                                                deploymentRef.searchPath = reader.getElementText(); 
                                            } 
                                            StaxUtils.moveToEndElement("searchPath", reader); 
                                        } 
                                        else if ("storeID".equals(localName)) 
                                        { 
                                            if (StaxUtils.moveToChildElement("value", reader)) 
                                            { 
                                                deploymentRef.storeID = reader.getElementText(); 
                                            } 
                                            StaxUtils.moveToEndElement("storeID", reader); 
                                        }
                                    } 
                                    else { 
                                            hasMoreChildElements = false; 
                                    } 
                                } 
                            } 
                        } 
                    } 
            }
        } 
    }
    
    public void write(XMLStreamWriter xsw) throws XMLStreamException
    {
        throw new java.lang.UnsupportedOperationException();
    }
}
