/*
 * Declares how render, blocking-action and resource URL strings are built from parameter maps,
 * plus a namespaced token.
 */
package com.norbevia.cps.pagelet.consumer.intf;

import java.util.Map;

public interface URLGenerator {

	String getRenderURL(Map params);
	
	String getBlockingActionURL(Map params);
	
	String getResourceURL(Map params);
	
	String getNamespacedToken();
}
