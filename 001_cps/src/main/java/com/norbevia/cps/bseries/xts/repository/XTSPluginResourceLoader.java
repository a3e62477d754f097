package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.cm.repositoryPluginFramework.IPluginResourceLoader;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.XTSException;
import com.norbevia.xts.resource.PathUtils;
import com.norbevia.xts.resource.XTSResourceManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resolves plugin resources under WEB-INF/repositories, two folders up from the XTS template root.
 */
class XTSPluginResourceLoader implements IPluginResourceLoader 
{

	private XTSEnvironment env;
    /**
     * Root folder of the repositories repository resource
     */
    public static final String RESOURCE_REPOSITORIES = "repositories"; 
   
    
    public XTSPluginResourceLoader(XTSEnvironment env) 
    {
        this.env = env;
	}

	/**
	 * A path-building failure becomes an unchecked IllegalStateException with a localized message.
	 */
	public String getPath(String resourceName)
    {       
        String sFile;
        try {
            //This resource must be in the repositories repository folder.
            sFile = PathUtils.buildPath(PathUtils.buildPath("WEB-INF",RESOURCE_REPOSITORIES), resourceName);              
        }
        catch( IOException e ) {
            String[] args = { resourceName };
            throw new IllegalStateException (MessagesManager.getInstance().getMessage(env.getLocale(), "protocol.repositoryFailedLoadResource", args));
            
        }
        
        //The path is resolved from two folders up, hence the "../../" prefix.
        return "../../" + sFile;
    }
	/**
	 * @param resourceName
	 * @return the specified resource as an input stream, or null if it is not found
	 */
	 public InputStream getResourceInputStream(String resourceName)
	 {
        String sFile;
        sFile = getPath(resourceName);
        // Returns null when the resource is not found.
        try {
            return XTSResourceManager.getInstance().getResource(sFile);
        }
        catch( XTSException e ) {
            return null;
        }
	 }
	 
	/**
	 * Not implemented.
	 * @throws IllegalStateException always
	 */
     public String[] listResourceNames(String resourceName)
     {
        throw new IllegalStateException ("unimplemented method");
     }
}
