/*
 * Declares a composer that is given a URLGenerator and returns URL template strings for
 * blocking-action, render, resource and default URLs, each in a plain and a secure form. Every
 * create method takes the same four flags: whether to encode ampersands, whether to allow insecure
 * URLs, whether to encode parameters, and a CDATA-start flag. The namespace prefix is available on
 * its own.
 */
package com.norbevia.cps.pagelet.consumer.intf;

public interface URLTemplateComposer {
	void setURLGenerator(URLGenerator urlGenerator);
	
	String createBlockingActionTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);

	String createSecureBlockingActionTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);

	String createRenderTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);
	
	String createSecureRenderTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);
	
	String createResourceTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);

	String createSecureResourceTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);

	String createDefaultTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);
	
	String createSecureDefaultTemplate(boolean encodeAmp,boolean allowInsecureUrl, boolean encodeParams, boolean cdataStartUrl);
	
	String getNamespacePrefix();
}
