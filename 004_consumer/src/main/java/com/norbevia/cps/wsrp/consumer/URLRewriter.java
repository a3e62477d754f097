package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.Boyer;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

/**
 * Rewriter that will be the entry point for all markup,
 * and will run off looking for all the magic URL
 * rewrite string from services, and call back into the
 * URL rewrite handler to get them updated. Thus portlet
 * side links will be replaced from their default values,
 * to the values supplied by the URL rewrite handler from the
 * hosting platform.
 * Only the returned markup should ever be rewritten.
 */
public final class URLRewriter {
	
	/**
	 * String that needs to be replaced. Change this for how the replacement is done
	 */
	private static final String SEARCH_PATTERN = "wsrp_rewrite";

	/**
	 * Null when built with the handler-and-logger constructor; mode overrides are then skipped.
	 */
	private RequestContext m_requestContext = null;
	private URLRewriteHandler m_urlHandler = null;
	/**
	 * May be null; every use is guarded.
	 */
	private ServiceLogger m_logger = null;
	
	/**
	 * 
	 * @param requestContext requestContext that is being processed. Used
	 *                       to build the URL as needed
	 */
	public URLRewriter(RequestContext requestContext) {
		m_requestContext = requestContext;
		m_urlHandler = requestContext.getURLRewriteHandler();
		m_logger = requestContext.getLogger();
	}
	
	/**
	 * Creates a rewriter with an explicit URL handler and logger
	 * @param urlHandler urlHandler to use
	 * @param logger logger to use
	 */
	public URLRewriter(URLRewriteHandler urlHandler, ServiceLogger logger) {
		// Without a request context no mode override is applied in callConsumerURLHandler.
		m_requestContext = null;
		m_urlHandler = urlHandler;
		m_logger = logger;
	}
	
	/**
	 * Rewrite all the URLs in 'dataIn' using the URL handler, and write the 
	 * fixed up string to 'dataOut'.
	 * 
	 * @param dataIn String to be rewritten
	 * @param dataOut Writer to write rewritten string
	 * @throws URLRewriteException
	 */
	public void rewrite(String dataIn, Writer dataOut) throws URLRewriteException {
		rewrite(dataIn.toCharArray(), dataOut);
	}
	
	/**
	 * Rewrite all the URLs in 'dataIn' using the URL handler,
	 * and write the fixed up string to 'dataOut'.
	 * 
	 * @param dataIn characters to be rewritten
	 * @param dataOut Writer to write rewritten string
	 * @throws URLRewriteException
	 */
	public void rewrite(char[] dataIn, Writer dataOut) throws URLRewriteException {
		
		rewrite(dataIn, 0, dataIn.length, dataOut);
		
	}
	
	/**
	 * Rewrite all the URLs in 'dataIn' using the URL handler,
	 * and write the fixed up string to 'dataOut'.
	 * 
	 * @param dataIn characters to be rewritten
	 * @param offset Position within this buffer to start the rewrite
	 * @param count Number of characters in this buffer to rewrite
	 * @param dataOut Writer to write rewritten string
	 * 
	 * @throws URLRewriteException
	 */
	public void rewrite(char[] dataIn, int offset, int count, Writer dataOut) throws URLRewriteException {
		
		long start = 0;
		if (m_logger != null && m_logger.isInfoEnabled() ){
			start = System.currentTimeMillis();
		}
		
		Boyer boyer = new Boyer(dataIn, offset + count);
		
		
		
		int datalen = offset + count;
		int search = offset;
		int currentpos = search;
		
		try
		{
			while((search = boyer.indexOf(SEARCH_PATTERN, search)) >= 0)
			{
				
				if(search >= 0)
				{
					
					dataOut.write(new String(dataIn, currentpos, search - currentpos));
				
					// Check to see if is a ** wsrp_rewrite_** value
					// if so generate the Unique Id.
					int starturlpos = search + SEARCH_PATTERN.length();
					// "wsrp_rewrite_" directly after the marker means a unique portlet id; this
					// also reads past the array when the marker is the last text.
					if(dataIn[starturlpos] == '_')
					{
						m_urlHandler.generateUniquePortletId(dataOut);
						// Skips the marker and its trailing '_' so the next search starts after
						// the token.
						search = starturlpos + 1;
					}
					else {
						// look for the closing wsrp_rewrite marker of the URL
						int endurlpos = boyer.indexOf(SEARCH_PATTERN, starturlpos);
						// Markup of the form "wsrp_rewrite?a=1&b=2/wsrp_rewrite" is expected; an
						// unclosed marker is rejected.
						if(endurlpos > 0)
						{
							// the closing marker must be preceded by '/'
							if(dataIn[endurlpos - 1] != '/') // this is an error
							{
								throw new URLRewriteException("cps.consumer.rewritefailed");
							}
							
							// Build up the hash of parameters for rewriting.
							callConsumerURLHandler(dataIn, starturlpos+1 , endurlpos - starturlpos - 2, dataOut);
							search = endurlpos + SEARCH_PATTERN.length();
						}
						else
						{
							throw new URLRewriteException("cps.consumer.rewritefailed");
						}				
					}
				
					// Text before the next marker is copied from here, so rewritten spans are not
					// emitted twice.
					currentpos = search;
				}
			}
			
			// Copies whatever follows the last marker, or the whole input when there were no
			// markers.
			dataOut.write(new String(dataIn, currentpos, datalen - currentpos));
		}
		catch (IOException ioex)
		{
			// Writer failures are wrapped in the same message key used for malformed markup.
			throw new URLRewriteException("cps.consumer.rewritefailed", ioex);
		}
		
		if (m_logger != null && m_logger.isInfoEnabled()) {
			long end = System.currentTimeMillis();
			m_logger.info("URL rewrite took: "+(end-start)+"ms.");
		}
		
	}

	
	/**
	 * Parse the symbolic URL parameters and write the URL generated by
	 * the URL handler to dataOut
	 * @param dataIn The input symbolic URL to be processed
	 * @param startPos Position within the buffer to start rewriting
	 * @param length Length to rewrite
	 * @param dataOut writer for the output
	 */
	private void callConsumerURLHandler(char[] dataIn, int startPos, int length, Writer dataOut) throws URLRewriteException
	{
		
		if (m_logger != null) {
			m_logger.debug("Rewriting URL: "+(new String(dataIn, startPos, length)));
		}
		
		// Scan the URL to pull out any parameters that might be in the url, and set them in 
		// the map that will later be passed to the rewrite handler
		HashMap urlParams = new HashMap();
		
		int equalspos = 0;
		int currentpos = startPos;
		int namestart = currentpos;
		// Parses "name=value&name=value"; a pair without '=' aborts the rewrite and a repeated
		// name keeps its last value.
		while(currentpos - startPos < length)
		{
			// Search for an '=' to start
			for(equalspos = namestart; (equalspos - startPos < length) && ((dataIn[equalspos]) != '='); ++equalspos)
			{
				// Do nothing...
			}
			if(equalspos - startPos == length)
			{
				// didn't find '='
				throw new URLRewriteException("cps.consumer.rewritefailed");
			}
			// And now search for a '&' character to end it
			for(; (currentpos - startPos < length) && (dataIn[currentpos] != '&'); ++currentpos)
			{
				// Do nothing...
			}
			if(currentpos - startPos == length)
			{
				// last parameter of the URL
				urlParams.put(new String(dataIn, namestart , equalspos - namestart), new String(dataIn,  equalspos + 1, currentpos - equalspos -1));
				if (m_logger != null) {
					m_logger.debug("Adding URL param for Consumer URL handler: "+new String(dataIn, namestart , equalspos - namestart)+"="+new String(dataIn, equalspos + 1, currentpos - equalspos -1));
				}
				break;
			}
			else
			{
				urlParams.put(new String(dataIn, namestart , equalspos - namestart), new String(dataIn,  equalspos + 1, currentpos - equalspos -1));
				if (m_logger != null) {
					m_logger.debug("Adding URL param for Consumer URL handler: "+new String(dataIn, namestart , equalspos - namestart)+"="+new String(dataIn,  equalspos + 1, currentpos - equalspos -1));
				}
				// Skips the '&' so the next name starts after it.
				++currentpos;
				namestart = currentpos;
			}
		}
		
		if (m_requestContext != null) {
			// The override is applied before the handler sees the map, so the handler only gets
			// the replaced mode.
			String replaceMode = m_requestContext.getOverideMode((String)urlParams.get("wsrp-mode"));
			if (replaceMode != null) {
				urlParams.put("wsrp-mode", replaceMode);
			}
		}
		
		// Get the rewrite flags off and remove elements from the map. 
		// Rewrite flags should not be passed to the consumer
		String cpsRewriteFlags
			=(String) urlParams.remove("cps-rewrite-flags");
		
		// With debug logging the URL is first built into a buffer so it can be logged and then
		// copied to the output; otherwise it goes straight to dataOut.
		if (m_logger != null && m_logger.isDebugEnabled()) {
			// If debug logging is on, generate the URL into a buffer so we can log it
			CharArrayWriter rewriteResult = new CharArrayWriter();
			
			m_urlHandler.generateURL(urlParams, rewriteResult, cpsRewriteFlags);
			
			m_logger.debug("Rewritten URL:"+new String(rewriteResult.toCharArray()));
			try {
				dataOut.write(rewriteResult.toCharArray());
			} catch (IOException e) {
				throw new URLRewriteException("cps.consumer.cssclasssubstitution", e);
			}
			
			
		} else {
			m_urlHandler.generateURL(urlParams, dataOut, cpsRewriteFlags);
		}
		
		
	}
}
