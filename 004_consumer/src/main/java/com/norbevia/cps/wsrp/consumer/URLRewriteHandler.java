package com.norbevia.cps.wsrp.consumer;

import java.io.Writer;
import java.util.Map;

/**
 * This handler is used to generate all the URLs that the Consumer needs. The 
 * Consumer assumes that all links to WSRP resources point to itself, and it is 
 * up to the implementation of this class in the hosting Portal to convert these 
 * links to point back to the Consumer with the appropriate parameters.
 * The Consumer will convert calls to its URLs into several calls to this class 
 * so that it can actually point them to their correct location in the link.
 * <p>
 * The odd request will ask for the standard parameters to uniquely identify the 
 * Consumer to the hosting platform. These include names like "wsrp-portletHandle" 
 * and "wsrp-user".
 * Specifying a map of parameters tells this class that it has to generate a link 
 * back to the Consumer,  such as the one you would do if the user was to select a 
 * link, or submit a form.
 * <p>
 * The map of values will vary, depending on you being rewriting a link or a form. 
 * The reference implementation of the consumer will pass back a map ("client-data", 
 * "consumeForm") to indicate that the map of values will be set in a form by the 
 * client. In this case you should return an appropriate URL, that will cause the 
 * form to be submitted using the GET method and that will cause the values of the 
 * form to be invisibly tunneled back through the URL.
 * 
 * <p>
 * All URLs rewrites that are supposed to be "absolute" hrefs (may have cps-rewrite-flags set)
 * that includes the full URL.  Relative HREFs or form actions should omit the protocol field.
 *
 */
public interface URLRewriteHandler {
	
	/**
	 * Used to generate the standard URLs, such as the unique portlet 
	 * identification parameter, and a standard URL for a WSRP interface.
	 *
	 * @param params map containing key=value pairs
	 * @param result Writer to write url info
	 * @param rewriteFlags the flag set by the rewritten portlet
	 * @throws URLRewriteException
	 */
	void generateURL(Map params, Writer result, String rewriteFlags) throws URLRewriteException;

	/**
	 * Generate a unique portlet handle. This is almost identical to the 
	 * generateURL, where the parameters are set to the standard 
	 * "wsrp-portletHandle" and value being a unique string. Because 
	 * the nature of this call is unique generation, this call is not 
	 * made through generateURL().
	 *
	 * @param dataOut Writer used to write unique id to
	 * @throws URLRewriteException
	 */
	void generateUniquePortletId(Writer dataOut) throws URLRewriteException;
}
