/*
 * Classifies the attribute names of a content object for the SAX storage reader. Static name lists
 * are filled once when the class loads and say which names are plain parameters, arrays or nested
 * child objects. Each supports method answers with a case-sensitive ArrayList.contains lookup. The
 * map, date and numeric lists stay empty, so those three checks return false for every name.
 * "deploymentReferences" is the one name with its own parser, and getHandler and hasHandler agree
 * on it.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage.sax;

import com.norbevia.cps.bseries.xts.common.sax.IObjectDescriptor;
import com.norbevia.portal.xml.stream.IXMLSerializable;

import java.util.ArrayList;

public class CMObjectDescriptor implements IObjectDescriptor {
    /**
     * Only this list is created at its declaration; the static block below creates the others, and
     * it runs before any supports method can be called.
     */
    private static ArrayList<String> g_supportedParams = new ArrayList<String>();
    private static ArrayList<String> g_supportedArrays;
    private static ArrayList<String> g_supportedMaps;
    private static ArrayList<String> g_supportedDates;
    private static ArrayList<String> g_supportedNumerics;
    private static ArrayList<String> g_supportedChildObjects;
      
    static {
        
        g_supportedParams.add("searchPath");
        g_supportedParams.add("storeID");
        g_supportedParams.add("defaultName");
        g_supportedParams.add("defaultDescription");
        g_supportedParams.add("layout");
        g_supportedParams.add("metadata");
        g_supportedParams.add("context");
        g_supportedParams.add("binding");
        g_supportedParams.add("serviceDescription");
        g_supportedParams.add("registration");
        g_supportedParams.add("disabled");
        g_supportedParams.add("canCustomize");
        g_supportedParams.add("handle");
        g_supportedParams.add("modificationTime");
        
        g_supportedMaps = new ArrayList<String>();
        g_supportedDates = new ArrayList<String>();
        g_supportedNumerics = new ArrayList<String>();
        g_supportedArrays = new ArrayList<String>();
        g_supportedArrays.add("permissions");

        
        g_supportedChildObjects = new ArrayList<String>();
        g_supportedChildObjects.add("parent");
        g_supportedChildObjects.add("portlet");
    }

    public final boolean supportsObject(String att)
    {
        return g_supportedChildObjects.contains(att);
    }

    public final boolean supportsArray(String att)
    {
        return g_supportedArrays.contains(att);
    }

    public final boolean supportsMap(String att)
    {
        return g_supportedMaps.contains(att);
    }

    public final boolean supportsDate(String att)
    {
        return g_supportedDates.contains(att);
    }
    
    
    public final boolean supportsNumeric(String att)
    {
        return g_supportedNumerics.contains(att);
    }
    
    public final boolean supportsParameter(String att)
    {
        return g_supportedParams.contains(att);
    }  
    
    /**
     * Returns a new DeploymentRefHandler on each call, so parsed references are not shared between
     * reads; any other name, including null, gives null, which matches hasHandler returning false.
     */
    public IXMLSerializable getHandler(String name)
    {
        if ("deploymentReferences".equals(name))
        {
            return new DeploymentRefHandler();
        }
        return null;
    }
    
    public boolean hasHandler(String name)
    {
        return "deploymentReferences".equals(name);
    }
}
