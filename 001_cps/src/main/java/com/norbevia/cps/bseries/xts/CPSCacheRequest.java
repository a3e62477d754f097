/*
 * Provides a request instruction that lets markup read and change a shared cache, choosing the
 * operation from its method parameter. initialize stores the identifier and fetches the cache
 * manager from CacheManagerSingleton into a static field shared by all instances. execute then
 * dispatches to one private handler per method, and each handler returns its answer as a
 * CPSCacheResult. When a handler lacks a region or id parameter it does nothing rather than fail,
 * and a CacheException from any handler is rethrown as an instruction exception.
 */
package com.norbevia.cps.bseries.xts;

import com.norbevia.cps.bseries.xts.common.cache.CacheManagerSingleton;
import com.norbevia.cps.cache.Cache;
import com.norbevia.cps.cache.CacheException;
import com.norbevia.cps.cache.CacheManager;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class CPSCacheRequest extends AXTSInstruction implements IXTSRequestInstruction {

	/**
	 * Shared by every instance and never cleared by terminate, so once any instance has
	 * initialized it stays set.
	 */
	private static CacheManager cacheManager = null;
	
	private String identifier = null;

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#getIdentifier()
	 */
	public String getIdentifier() {
		return identifier;
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#initialize(com.norbevia.xts.XTSEnvironment, java.lang.String, java.util.Map, java.util.Map)
	 */
	public void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException {
		this.identifier = identifier;
		initializeCacheManager();
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#terminate()
	 */
	public void terminate() throws XTSInstructionException {
		identifier = null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.IXTSInstruction#isInitialized()
	 */
	public boolean isInitialized() {
		// Both the per-instance identifier and the shared manager must be set, so a terminated
		// instance reports false even though the manager remains.
		return ((identifier != null) && (cacheManager != null));
	}

	/**
	 * Synchronized on the class so concurrent initialize calls assign the static field one at a
	 * time; each call re-reads the singleton rather than keeping the first value.
	 */
	private static synchronized void initializeCacheManager() throws XTSInstructionException {
		cacheManager = CacheManagerSingleton.getInstance();	
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction#execute(com.norbevia.xts.XTSEnvironment, java.util.Map, java.util.Map, java.io.Reader)
	 */
	public IXTSInstructionResult execute(XTSEnvironment env, Map instAtts, Map instParams, Reader body) throws XTSInstructionException {
    	// Extract instruction paramters
    	String method = (String)UXTSInstructionUtils.getParameter("method", instParams);
		// Only a missing method is rejected here; an unrecognized method name is rejected in the
		// dispatch below.
		if (method == null) 
		{
			final String[] args = {identifier, "method"};
			throw new XTSInstructionException("cps.common.missingparameter.error", args);		
		}

		try {
			if (method.equals("get")) {
				return handleGet(instParams);
			} else if (method.equals("put")) {
				return handlePut(instParams, body);
			} else if (method.equals("remove")) {
				return handleRemove(instParams);				
			} else if (method.equals("invalidate")) {
				return handleInvalidate(instParams);
			} else if (method.equals("getRegions")) {
				return handleGetRegions(instParams);
			} else if (method.equals("getIds")) {
				return handleGetIds(instParams);
			} else {
				final String[] args = {identifier, method};
				throw new XTSInstructionException("cps.common.undefinedmethod.error", args);
			}
		} catch (CacheException e) {
			throw new XTSInstructionException("cps.cache.cacheexception", e);
		}
	}
    
    /**
     * Lists the keys of one region joined by ", ", so keys a and b give "a, b"; a missing region
     * parameter or a null cache leaves the result null, which CPSCacheResult turns into an empty
     * string.
     */
    private IXTSInstructionResult handleGetIds(Map instParams) {
    	String region = (String)UXTSInstructionUtils.getParameter("region", instParams);
    	String result = null;
    	
    	if (region != null) {
    		Cache cache = cacheManager.getCache(region);
    		if (cache != null) {
    			StringBuffer buf = new StringBuffer();
    			Collection keys = cache.keySet();
    			Iterator it = keys.iterator();
    			while (it.hasNext()) {
    				buf.append(it.next().toString());
    				if (it.hasNext())
    					buf.append(", ");
    			}
    			result = buf.toString();
    		}
    	}
    	return new CPSCacheResult(result);
    }

    /**
     * Joins the ids of every cache the manager reports with ", "; with no caches the result is the
     * empty string.
     */
    private IXTSInstructionResult handleGetRegions(Map instParams) {
    	String result = null;
    	Collection regions = cacheManager.getCacheIds();
		StringBuffer buf = new StringBuffer();
		Iterator it = regions.iterator();
		while (it.hasNext()) {
			buf.append(it.next().toString());
			if (it.hasNext())
				buf.append(", ");
		}
    	result = buf.toString();
    	return new CPSCacheResult(result);
    }
    
    /**
     * Drops the whole region through the manager; with no region parameter nothing happens, and
     * the result is empty either way.
     */
    private IXTSInstructionResult handleInvalidate(Map instParams) {
        String region = (String)UXTSInstructionUtils.getParameter("region", instParams);
        if (region != null) {
        	cacheManager.removeCache(region);
        }
       	return new CPSCacheResult(""); 
    }
    
    /**
     * Removes a single entry only when both region and id are given and getCache returns a cache;
     * otherwise it silently does nothing.
     */
    private IXTSInstructionResult handleRemove(Map instParams) {
        String region = (String)UXTSInstructionUtils.getParameter("region", instParams);
        String id = (String)UXTSInstructionUtils.getParameter("id", instParams);
        if (region != null && id != null) {    	                	
        	Cache cache = cacheManager.getCache(region);
        	if (cache != null) {
        		cache.remove(id);
        	}
        }
       	return new CPSCacheResult(""); 
    }

    /**
     * Stores the body text under id in region; createCache is used here instead of getCache, so a
     * put can target a region that no earlier call made.
     */
    private IXTSInstructionResult handlePut(Map instParams, Reader body) throws XTSInstructionException {
    	// Extract instruction paramters
    	String region = (String)UXTSInstructionUtils.getParameter("region", instParams);
    	String id = (String)UXTSInstructionUtils.getParameter("id", instParams);
    	if (region != null && id != null) {
        	Cache cache = cacheManager.createCache(region);
        	
        	// Copy the body to the cache object
 			char[] buf = new char[1024];      
			int charsRead;
			StringBuffer sb = new StringBuffer();
			
			// A null body still stores an entry, holding the empty string.
			if (body != null) {
	    		try {
		            // Reads in 1024-character chunks until read returns -1, appending only the
		            // characters actually read in each pass.
		            while ((charsRead = body.read(buf)) != -1) {
		                sb.append(buf, 0, charsRead);
		            }	    		
	    		} catch (IOException e) {
	    			final String[] args = {identifier};
	    			throw new XTSInstructionException("cps.common.bodyread.error", args);
	    		}
			}
			cache.put(id, sb.toString());    	        	
    	}
    	return new CPSCacheResult("");
    }
    
    private IXTSInstructionResult handleGet(Map instParams) {
    	// Extract instruction paramters
    	String region = (String)UXTSInstructionUtils.getParameter("region", instParams);
    	String id = (String)UXTSInstructionUtils.getParameter("id", instParams);
    	String result = null;
    	
    	if (region != null && id != null) {    	                	
        	Cache cache = cacheManager.getCache(region);
        	if (cache != null) {
        		// The cast expects string entries, which is what handlePut stores; an id with no
        		// entry yields null and thus an empty result.
        		result = (String)cache.get(id);
        	}
    	}
       	return new CPSCacheResult(result);
    }    
}
