/*
 * Creates the markup transform instruction through the XTS gateway and runs markup bodies through
 * it, with request parameters built by params. The first test gives a systemId tag parameter
 * naming a class-mapping file under the template root, then checks the namespaced id, the mapped
 * class names and the rewritten URLs. The second checks the error keys for missing URL parameters
 * and for a mapping file that does not exist. template.root is cleared after each test so that no
 * later test inherits the path.
 */
package com.norbevia.cps.bseries.xts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import stubs.xts.XtsGateway;

/**
 * /xts/markup through the XTS gateway stand-in: the wsrp_rewrite URLs and tokens of a markup body
 * rewritten for the portal, its CSS classes mapped by the file of the tag parameter systemId (under
 * {template.root}). Tests run in 001_cps.
 */
public class CCPSWSRPMarkupResponseTransformTest
{
	private static final String CLASS = "com.norbevia.cps.bseries.xts.CCPSWSRPMarkupResponseTransform";

	@After
	public void clearTemplateRoot()
	{
		System.clearProperty("template.root");
	}

	@Test
	public void rewritesTheUrlsAndMapsTheClassesOfTheMarkup() throws Exception
	{
		System.setProperty("template.root", "src/main/xts/templates");
		IXTSInstruction markup = XtsGateway.create(CLASS, "markup", new HashMap(), params("systemId", "/cssClassNameMappings.xml"));
		XtsGateway.Response response = run(markup, params("baseURL", "http://portal/page", "resourceURL", "http://portal/res",
				"namespacePrefix", "ns1_", "encodedPageURL", "%2Fhome"),
				"<div id=\"wsrp_rewrite_main\" class=\"portlet-section-header\">"
				+ "<a class=\"portlet-font\" href=\"wsrp_rewrite?wsrp-urlType=render&amp;wsrp-mode=wsrp:edit/wsrp_rewrite\">Edit</a>"
				+ "<img src=\"wsrp_rewrite?wsrp-urlType=resource/wsrp_rewrite\"/></div>");

		assertEquals(200, response.status);
		// Worked example: wsrp_rewrite_main becomes ns1_main through namespacePrefix. A render
		// token becomes the base URL and a resource token becomes the resource URL, each followed
		// by cps-page from encodedPageURL. In the render link wsrp-mode comes before wsrp-urlType,
		// although the source lists them the other way. Both class names come from the mapping
		// file.
		assertEquals("<div id=\"ns1_main\" class=\"cps-header\">"
				+ "<a class=\"cps-font\" href=\"http://portal/page?cps-page=%2Fhome&amp;wsrp-mode=wsrp:edit&amp;wsrp-urlType=render\">Edit</a>"
				+ "<img src=\"http://portal/res?cps-page=%2Fhome&amp;wsrp-urlType=resource\"/></div>", response.text());

		// a base URL whose query ends in a separator
		response = run(markup, params("baseURL", "http://portal/page?x=1&", "resourceURL", "http://portal/res"),
				"<a href=\"wsrp_rewrite?wsrp-urlType=render&amp;wsrp-mode=wsrp:edit/wsrp_rewrite\">Edit</a>");
		// When the base URL already has a query ending in a separator, the parameters follow it
		// directly with no added question mark. No cps-page appears because encodedPageURL is not
		// given this time.
		assertEquals("<a href=\"http://portal/page?x=1&amp;wsrp-mode=wsrp:edit&amp;wsrp-urlType=render\">Edit</a>", response.text());
	}

	@Test
	public void failsWithoutABaseUrlOrAResourceUrlAndOnAMissingMappingFile() throws Exception
	{
		IXTSInstruction markup = XtsGateway.create(CLASS, "markup", new HashMap());
		// With no parameters at all, the missingparam key is reported in a 500 response.
		XtsGateway.Response response = run(markup, new HashMap(), "<p/>");
		assertEquals(500, response.status);
		assertEquals("cps.transform.missingparam", key(response));

		// With only baseURL, a resource token has no URL to go to, so the rewrite fails with its
		// own key.
		response = run(markup, params("baseURL", "http://portal/page"), "<img src=\"wsrp_rewrite?wsrp-urlType=resource/wsrp_rewrite\"/>");
		assertEquals(500, response.status);
		assertEquals("cps.transform.urlrewritefailed", key(response));

		try
		{
			// A mapping file that cannot be opened fails at creation, so the key arrives on an
			// exception rather than in a 500 response.
			XtsGateway.create(CLASS, "markup", new HashMap(), params("systemId", "/none.xml"));
			fail();
		}
		catch (XTSInstructionException e)
		{
			assertEquals("cps.transform.openfilefailed", e.getKey());
		}
	}

	/**
	 * Takes names and values in alternating order and wraps each value in a one-element array; an
	 * odd count would fail on the last name.
	 */
	private static Map params(String... namesAndValues)
	{
		Map params = new HashMap();
		for (int i = 0; i < namesAndValues.length; i += 2)
			params.put(namesAndValues[i], new String[] { namesAndValues[i + 1] });
		return params;
	}

	/** The message key, the first line of an error response. */
	private static String key(XtsGateway.Response response)
	{
		return response.text().split("\n")[0];
	}

	private static XtsGateway.Response run(IXTSInstruction instruction, Map params, String body)
	{
		// Each run gets a fresh, empty attribute map and the English locale.
		return XtsGateway.run(instruction, new HashMap(), params, new StringReader(body), Locale.ENGLISH);
	}
}
