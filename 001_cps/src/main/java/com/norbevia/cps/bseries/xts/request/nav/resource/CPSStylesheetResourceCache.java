/*
 * Compiles localized XSLT stylesheets from the class path into cached Templates and gives each
 * caller a new Transformer from them. The same object is the URIResolver for the factory and for
 * every Transformer. Documents a stylesheet pulls in are therefore loaded through a second cache
 * of XML text. That cache uses the locale carried in the stylesheet's system id.
 */
package com.norbevia.cps.bseries.xts.request.nav.resource;

import java.io.InputStream;
import java.io.Reader;
import java.util.Locale;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;


public class CPSStylesheetResourceCache extends CPSResourceCache implements URIResolver
{
    private static final String RESOURCE_BASE = "com/norbevia/cps/bseries/xts/request/nav/stylesheets/";


    /**
     * Built eagerly at class load; the private constructors leave getInstance as the only way to
     * reach it.
     */
    private static CPSStylesheetResourceCache m_resourceCache = new CPSStylesheetResourceCache(RESOURCE_BASE);
    /**
     * Shares the stylesheet directory but caches parsed XML text for included documents, not
     * compiled Templates.
     */
    private CPSXMLResourceCache               m_xmlResourceCache = new CPSXMLResourceCache(RESOURCE_BASE);

    private CPSStylesheetResourceCache()
    {
    }

    private CPSStylesheetResourceCache(String resourceBase)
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
        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setURIResolver(this);
        
        String localeString = null;
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        
        // The locale string becomes the stylesheet's system id: en_US gives "en-us", and a locale
        // with no country gives "en". resolve reads it back from base.
        if (country.length() == 0) {
            localeString = lang;
        } else {
            localeString = lang + '-' + country.toLowerCase();
        }
        
       return factory.newTemplates(new StreamSource(resourceIn,localeString));
    }

    @Override
    protected Object processObject(Object resourceObj) throws Exception 
    {
    	// The Templates stay cached and shared, while each call gets its own Transformer. The
    	// resolver is set again so lookups made during a transform use the cache too.
    	Transformer transformer = ((Templates)resourceObj).newTransformer();
    	transformer.setURIResolver(this);
    	
        return transformer;
    }

    @Override
    public Source resolve(String href, String base) throws TransformerException 
    {
    	Locale locale = null;
    	
    	// For example, base "en-us" splits into Locale("en","us"), while "en" without a dash gives
    	// a language-only locale.
    	int dashpos = base.indexOf('-');
        if(dashpos == -1)
        	locale = new Locale(base,"");
        else  
        {
        	//ToDo need verification
        	locale = new Locale(base.substring(0,2),base.substring(3,5));
        }
        
        
       Reader xml = null;
       
        try {
			xml = (Reader)m_xmlResourceCache.getResource(href,locale);
		} catch (Throwable e) {
			e.printStackTrace();
            throw new TransformerException("Failed to load resource '" + href + "'.",e);
		}
        
        if(xml == null)
        	throw new TransformerException("Failed to load resource '" + href + "'.");
        	
        StreamSource source = new StreamSource(xml,base);
        
        return source;
    }
    

}
