/*
 * Checks that CPSWebRewriter, created through XtsGateway with a full attribute map, turns a whole
 * HTML page into one wrapped fragment. The run gets a copy of the attributes as its parameters, an
 * empty map and the page as a reader. The test then looks for each rewrite in the text: head parts
 * dropped, portlet script and application object added, URLs made absolute, scope names prefixed
 * and CSS classes mapped. A second rewriter, built from a remote URL that has no path, checks
 * image and anchor links. The passport property is set in the test and cleared after it.
 */
package com.norbevia.cps.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import stubs.xts.XtsGateway;

/**
 * /xts/rewriter through the XTS gateway stand-in: the page is parsed into a DOM, wrapped in a root
 * div with the required scripts and form, and each element is rewritten by its handler.
 */
public class CPSWebRewriterTest
{
	/**
	 * Each part of the page feeds one assertion: the relative script src, the inline script that
	 * uses the scope name, the body onload, the two-class div and the root-relative image.
	 */
	private static final String PAGE = "<html><head><title>Branches</title>"
			+ "<script src=\"js/map.js\"></script>"
			+ "<script>function load() { NorbeviaConnect.refresh(); }</script>"
			+ "</head><body onload=\"load()\"><div class=\"header box\">Loading</div><img src=\"/images/logo.png\"/></body></html>";

	@After
	public void clearSetting()
	{
		// Runs after each test, including a failed one, so the property does not carry over into
		// other tests.
		System.clearProperty("CPSPropagatePassport");
	}

	@Test
	public void rewritesAPageIntoAWrappedFragment() throws Exception
	{
		// With this set, the passport from the attributes shows up in the application object, as
		// checked below.
		System.setProperty("CPSPropagatePassport", "true");
		Map atts = new HashMap();
		atts.put("scope", "NorbeviaConnect");
		atts.put("namespacePrefix", "ns1_");
		atts.put("webcontent", "http://localhost/webcontent/");
		atts.put("remoteUrl", "http://apps.example.com/branches/index.html");
		// Maps header to cps-header and box to cps-box; the div assertion below expects both
		// classes renamed in their original order.
		atts.put("cssMappingQuery", "header=cps-header&box=cps-box");
		atts.put("gateway", "http://localhost/gateway");
		atts.put("messagefile", "branches.js");
		atts.put("features", "BrowserLogin");
		atts.put("camPassport", "sample-passport");
		IXTSInstruction rewriter = XtsGateway.create(CPSWebRewriter.class.getName(), "rewriter", atts);

		// The copies keep the run from changing atts, which is reused for the second rewriter.
		XtsGateway.Response response = XtsGateway.run(rewriter, new HashMap(atts), new HashMap(), new StringReader(PAGE), Locale.ENGLISH);

		String text = response.text();
		assertEquals(200, response.status);
		assertTrue(text, text.startsWith("<div rwroot=\"\">"));
		assertFalse(text, text.contains("<html") || text.contains("<head") || text.contains("<title") || text.contains("<body"));
		assertTrue(text, text.contains("document.write(\"<script language='javascript' src='http://localhost/webcontent/cps4/sdk/portletapi.js'>"));
		// The application object's variable is the namespace prefix joined to the scope attribute.
		assertTrue(text, text.contains("var ns1_NorbeviaConnect= new  CPSWebApplication("));
		assertTrue(text, text.contains("camPassport:\"sample-passport\""));
		assertTrue(text, text.contains("name=\"ns1_NorbeviaConnect_editSaveForm\""));
		// The message file URL is the gateway, then dashboard/messages/, the messagefile attribute
		// and mode=webroot. It is URL-encoded as a whole inside a wsrp-url rewrite token.
		assertTrue(text, text.contains("wsrp-url=http%3A%2F%2Flocalhost%2Fgateway%2Fdashboard%2Fmessages%2Fbranches.js%3Fmode%3Dwebroot/wsrp_rewrite"));
		// The relative script path is resolved against the folder of the remote URL.
		assertTrue(text, text.contains("document.write(\"<script src='http://apps.example.com/branches/js/map.js'>"));
		// The scope name inside the inline script gets the same prefix as the application
		// variable.
		assertTrue(text, text.contains("function load() { ns1_NorbeviaConnect.refresh(); }"));
		// The body onload attribute becomes a window load listener that evaluates the original
		// handler text.
		assertTrue(text, text.contains("addEventListener(window,\"load\",function(event){eval(\"load()\")});"));
		assertTrue(text, text.contains("<div class=\"cps-header cps-box\">Loading</div>"));
		// The root-relative image path is resolved against the host of the remote URL, and the
		// self-closing tag is written without the slash.
		assertTrue(text, text.contains("<img src=\"http://apps.example.com/images/logo.png\">"));

		// a remote URL without a path, and an anchor link
		atts.put("remoteUrl", "http://apps.example.com");
		// A new rewriter is needed because the remote URL is given at creation.
		rewriter = XtsGateway.create(CPSWebRewriter.class.getName(), "rewriter", atts);
		text = XtsGateway.run(rewriter, new HashMap(atts), new HashMap(), new StringReader("<html><body><img src=\"/images/logo.png\"/><a href=\"#top\">Top</a></body></html>"), Locale.ENGLISH).text();
		// Without a path, a root-relative source still resolves to the host.
		assertTrue(text, text.contains("<img src=\"http://apps.example.com/images/logo.png\""));
		// A fragment-only link is left unchanged.
		assertTrue(text, text.contains("<a href=\"#top\""));
	}
}
