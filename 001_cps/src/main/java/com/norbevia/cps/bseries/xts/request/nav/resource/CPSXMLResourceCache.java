/*
 * Parses XML resources from the class path with dom4j and caches each one as the text of its root
 * element. Each getResource call returns a new StringReader over that text, so every caller reads
 * it from the start.
 */
package com.norbevia.cps.bseries.xts.request.nav.resource;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Locale;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class CPSXMLResourceCache extends CPSResourceCache
{
    private static final String RESOURCE_BASE = "com/norbevia/cps/bseries/xts/request/nav/stylesheets/";

    private static CPSXMLResourceCache m_resourceCache = new CPSXMLResourceCache(RESOURCE_BASE);

    private CPSXMLResourceCache()
    {
    }
    
    public CPSXMLResourceCache(String resourceBase)
    {
    	super(resourceBase);
    }


    public static CPSResourceCache getInstance()
    {
        return m_resourceCache;
    }

    @Override
    protected Object createObject(InputStream resourceIn,Locale locale) throws Exception  
    {
        SAXReader reader = new SAXReader();   
        // Only the root element's XML is kept, so a resource name is parsed once and then served
        // as a String.
        Element elem = reader.read(resourceIn).getRootElement(); 
        
        return elem.asXML();
    }

    @Override
    protected Object processObject(Object resourceObj) throws Exception 
    {
        return new StringReader((String)resourceObj);
    }

}
