package com.norbevia.cps.bseries.xts.request.nav.resource;

import com.norbevia.xts.util.XTSObjectCache;

import java.io.InputStream;
import java.util.Locale;

/**
 * Caches one object per localized resource name; subclasses turn the stream into a cacheable
 * object and turn each cached object into what a caller receives.
 */
public abstract class CPSResourceCache 
{
	private XTSObjectCache  m_oObjCache=new XTSObjectCache(); 
	private Object          m_oMutexObj=new Object();
	private String          m_resourceBase = "com/norbevia/cps/bseries/xts/request/nav/stylesheets/";

	protected CPSResourceCache()
	{
	}
	
	protected CPSResourceCache(String resourceBase)
	{
		m_resourceBase = resourceBase;
	}
	
	
	protected abstract Object createObject(InputStream resourceIn,
			Locale locale) throws Exception;

	protected abstract Object processObject(Object resourceObj)
			throws Exception;
	
	public Object getResource(String resourceBaseName,Locale locale) throws Throwable 
	{
        String resourceFullName = m_resourceBase + resourceBaseName;
        // Locale with a country gives name_lang-country in lower case, e.g. "bi.xsl" with en_US
        // becomes "bi_en-us.xsl".
        String workingResourceFullName = buildLocalizedResourceName(resourceFullName, locale); //example:bi_en-us.xsl
		Object resourceObj = null; 
		try
		{
            
            // Check to see if the resouce has already been cached. 
            resourceObj = m_oObjCache.getObject(workingResourceFullName);
    		if(resourceObj == null)
            {            
                // Only misses take the lock; the second lookup inside it stops two threads that
                // missed together from both building the object.
                synchronized(m_oMutexObj)
                {
                    //Doubl check resouce exist.
                    resourceObj = m_oObjCache.getObject(workingResourceFullName);
                    if(resourceObj == null)
                    {
                        // resouce is not in the cache first. Let us try to find it in the class path
                        InputStream resourceIn = this.getClass().getClassLoader().getResourceAsStream(workingResourceFullName); 

                        
                        //try to find if a language specific resource exists.
                        if(resourceIn == null)
                        {
                        	// Falls back to the language-only name, e.g. "bi_en.xsl", then to the
                        	// bare name with no locale suffix.
                        	workingResourceFullName = buildLocalizedResourceName(resourceFullName, locale.getLanguage()); //example:bi_en.xsl    		
                        	resourceIn = this.getClass().getClassLoader().getResourceAsStream(workingResourceFullName);
                          
                            //If language specific resource is not found in class path go to the defult.
                            if(resourceIn == null) 
                            {  
                          		workingResourceFullName = resourceFullName;
                            	resourceIn = this.getClass().getClassLoader().getResourceAsStream(workingResourceFullName); 
                            }
                         } 

                        // All three lookups failed, so nothing is created or cached for this name.
                        if(resourceIn == null)
                            throw new NullPointerException("Failed to load resource '" + resourceFullName + "'.");  
                        
                        resourceObj = createObject(resourceIn,locale);
                        
                        if (resourceObj == null)
                            throw new NullPointerException("Failed to create object for resource '" + resourceFullName + "'.");
                        
                        //Cache created resourceobj to be used when they are found. Make sure we add them with the locale in strng.
                        m_oObjCache.addObject(buildLocalizedResourceName(resourceFullName,locale),resourceObj);
                    }
                }
              }
		}
		catch(Throwable e)
		{
			// Logs and rethrows, so callers still see the original failure.
			e.printStackTrace( System.err );
			throw e;
		}
    
        // Runs on every call, cached or not, so each caller gets its own product of the shared
        // cached object.
        return processObject(resourceObj);
	}

    //Build a specific name for the specified locale.
    private static String buildLocalizedResourceName(String fileName, Locale locale)
    {
        String extension = "";
        
        // Suport for appending the locale string to the file name.
        int lastdotpos = fileName.lastIndexOf('.');
        
        // A name without a dot gets the suffix at the end and no extension.
        if (lastdotpos != -1) 
        {
            extension = fileName.substring(lastdotpos);
            fileName = fileName.substring(0, lastdotpos);
        }

        String lang = locale.getLanguage();
        String country = locale.getCountry();
        
        if(country.length()==0)
            return fileName + '_' + lang + extension;
        else
            return fileName + '_' + lang + '-' + country.toLowerCase() + extension;
    }

    /**
     * Same naming as above but with a preset locale string, e.g. "bi.xsl" with "en" becomes
     * "bi_en.xsl".
     */
    private static String buildLocalizedResourceName(String fileName, String  locale)
    {
        String extension = "";
        
        // Suport for appending the locale string to the file name.
        int lastdotpos = fileName.lastIndexOf('.');
        
        if (lastdotpos != -1) 
        {
            extension = fileName.substring(lastdotpos);
            fileName = fileName.substring(0, lastdotpos);
        }
        
        return fileName + '_' + locale + extension;
    }
}
