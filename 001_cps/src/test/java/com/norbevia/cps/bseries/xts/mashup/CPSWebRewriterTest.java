/*
 * Creates the mashup rewriter with attributes for the scope, namespace prefix, web content base,
 * remote page URL and CSS class mapping, then runs a whole HTML page through it as the body. The
 * result must drop the html, head, title and body tags and load scripts through document.write
 * with absolute URLs. It must also add a hidden edit form and a page object named from the prefix
 * and scope, and prefix the names of the page's own script. A second run checks a remote URL that
 * is only a host and a script wrapped in a CDATA section.
 */
package com.norbevia.cps.bseries.xts.mashup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import stubs.xts.XtsGateway;

/**
 * /xts/mashup through the XTS gateway stand-in: an HTML page becomes a fragment with the portlet
 * API script, the edit form and the page object, its names prefixed and its external scripts and
 * links absolute.
 */
public class CPSWebRewriterTest
{
	/**
	 * The page has a relative stylesheet, a relative external script, an inline script with a
	 * global variable and function, and a body onload that calls that function.
	 */
	private static final String PAGE = "<!DOCTYPE html><html><head><title>Branches</title>"
			+ "<link href=\"css/branches.css\" rel=\"stylesheet\"></link>"
			+ "<script src=\"js/map.js\"></script>"
			+ "<script>var count = 0; function load() { count++; NorbeviaConnect.refresh(); }</script>"
			+ "</head><body onload=\"load()\"><div class=\"header\">Loading</div></body></html>";

	@Test
	public void rewritesAPageIntoAPrefixedFragment() throws Exception
	{
		Map atts = new HashMap();
		atts.put("scope", "NorbeviaConnect");
		atts.put("namespacePrefix", "ns1_");
		atts.put("rewriteFunctions", "true");
		atts.put("webcontent", "http://localhost/webcontent/");
		atts.put("remoteUrl", "http://apps.example.com/branches/index.html");
		atts.put("cssMappingQuery", "header=cps-header&box=cps-box");
		IXTSInstruction mashup = XtsGateway.create(CPSWebRewriter.class.getName(), "mashup", atts);

		XtsGateway.Response response = XtsGateway.run(mashup, new HashMap(atts), new HashMap(), new StringReader(PAGE), Locale.ENGLISH);

		String text = response.text();
		assertEquals(200, response.status);
		assertFalse(text, text.contains("<html") || text.contains("<head") || text.contains("<title") || text.contains("<body"));
		assertTrue(text, text.contains("document.write(\"\\u003Cscript src=\\'http://localhost/webcontent/cps4/sdk/portletapi.js\\'"));
		assertTrue(text, text.contains("<form style=\"display:none;\" name=\"ns1_NorbeviaConnect_editSaveForm\""));
		assertTrue(text, text.contains("var ns1_NorbeviaConnect= new  CPSWebApplication("));
		// The query-style mapping, pairs joined by an ampersand, becomes a JSON object from each
		// page class to its portal class.
		assertTrue(text, text.contains("cssMapping:{\"header\":\"cps-header\",\"box\":\"cps-box\"}"));
		// A relative link resolves against the directory of the remote page, and its attribute
		// quotes become single quotes.
		assertTrue(text, text.contains("<link href='http://apps.example.com/branches/css/branches.css' rel='stylesheet'></link>"));
		assertTrue(text, text.contains("document.write(\"\\u003Cscript src=\\'http://apps.example.com/branches/js/map.js\\'"));
		// The global variable, the function and the scope object each gain the ns1_ prefix inside
		// the inline script.
		assertTrue(text, text.contains("var ns1_count = 0; function ns1_load() { ns1_count++; ns1_NorbeviaConnect.refresh(); }"));
		// The body's onload becomes a window load listener that evaluates the prefixed call.
		assertTrue(text, text.contains("addEventListener(window,\"load\",function(event){eval(\"ns1_load()\")});"));

		// a remote URL without a path, and a script wrapped in a CDATA section
		atts.put("remoteUrl", "http://apps.example.com");
		mashup = XtsGateway.create(CPSWebRewriter.class.getName(), "mashup", atts);
		response = XtsGateway.run(mashup, new HashMap(atts), new HashMap(), new StringReader("<html><head><script src=\"/js/map.js\"></script></head>"
				+ "<body><script>//<![CDATA[\nvar total = 0; if (total > 1) { total--; }\n//]]></script></body></html>"), Locale.ENGLISH);
		text = response.text();
		// A root-relative script path resolves against the host of a remote URL that has no path.
		assertTrue(text, text.contains("document.write(\"\\u003Cscript src=\\'http://apps.example.com/js/map.js\\'"));
		// The CDATA markers around the script do not stop its variable from being prefixed at each
		// use.
		assertTrue(text, text.contains("var ns1_total = 0; if (ns1_total > 1)"));
	}
}
