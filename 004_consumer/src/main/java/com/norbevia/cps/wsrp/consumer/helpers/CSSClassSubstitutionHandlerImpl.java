package com.norbevia.cps.wsrp.consumer.helpers;

import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionException;
import com.norbevia.cps.wsrp.consumer.CSSClassSubstitutionHandler;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Substitutes CSS class names with the consuming application's respective CSS names.
 */
public class CSSClassSubstitutionHandlerImpl implements CSSClassSubstitutionHandler
{
    /**
     * A map of class name substitutions.
     */
    private Map m_cssMappings = null;



    private CSSClassSubstitutionHandlerImpl()
    {
    }

    /**
     * Constructor.
     * @param cssMappings Properties of CSS mappings.
     */
    public CSSClassSubstitutionHandlerImpl( Properties cssMappings )
    {
        // Copies the properties into a plain map; defaults reachable through propertyNames are
        // included too.
        m_cssMappings = new HashMap();
        
        String name = null;
        String value = null;
        Enumeration paramsEnum = cssMappings.propertyNames();
        while (paramsEnum.hasMoreElements())
        {
        	name = (String)paramsEnum.nextElement();
        	value = cssMappings.getProperty(name);
        	
            m_cssMappings.put(name, value);
        }    	
    }

    public String substituteClass( String className ) throws CSSClassSubstitutionException
    {
        // Lookup is exact and case sensitive; a null class name finds a mapping only if the map
        // has a null key.
        String mapping = (String)m_cssMappings.get(className);

        // If the mapping doesn't exist, use an empty string for the class name.
        if (mapping == null)
		{
			mapping = "";
		}

        return mapping;
    }
}
