/*
 * Creates the producers instruction with template.root pointing at a directory, then runs it with
 * a single request parameter. With the sample templates it lists the services with their titles in
 * the asked locale. With a root that does not exist, creation fails with the init error key. With
 * the broken templates, each bad producer fails only when it is asked for, with the parse error
 * key.
 */
package com.norbevia.cps.bseries.xts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
 * /xts/producers through the XTS gateway stand-in: the producers under
 * {template.root}/cps4/portlets with their titles in the asked locales. Tests run in 001_cps.
 */
public class CPSProducersRequestTest
{
	private static final String CLASS = "com.norbevia.cps.bseries.xts.CPSProducersRequest";

	@After
	public void clearTemplateRoot()
	{
		System.clearProperty("template.root");
	}

	@Test
	public void listsTheSampleProducersWithTheirTitlesInTheAskedLocale() throws Exception
	{
		System.setProperty("template.root", "src/main/xts/templates");
		XtsGateway.Response response = run(XtsGateway.create(CLASS, "producers", new HashMap()), "locale", "fr");

		assertEquals(200, response.status);
		String xml = response.text();
		// The list starts with links and also holds news, each with its French title; the producer
		// named resourceList is left out.
		assertTrue(xml, xml.startsWith("<services><service><id>links</id><title xml:lang=\"fr\">Liens</title>"));
		assertTrue(xml, xml.contains("<service><id>news</id><title xml:lang=\"fr\">Nouvelles</title>"));
		assertFalse(xml, xml.contains("resourceList"));
	}

	@Test
	public void failsOnAMissingTemplateRootAndOnBrokenImplementationOrMessageFiles() throws Exception
	{
		System.setProperty("template.root", "src/test/resources/xts/none");
		try
		{
			// A missing root is already reported at creation, as an exception carrying the key.
			XtsGateway.create(CLASS, "producers", new HashMap());
			fail();
		}
		catch (XTSInstructionException e)
		{
			assertEquals("cps.common.init.error", e.getKey());
		}

		System.setProperty("template.root", "src/test/resources/xts/templates-broken");
		// Creation succeeds on the broken root; the faults in a producer's implementation or
		// message file appear only at run time, as a 500 response.
		IXTSInstruction instruction = XtsGateway.create(CLASS, "producers", new HashMap());
		XtsGateway.Response response = run(instruction, "producer", "badimpl");
		assertEquals(500, response.status);
		assertTrue(response.text().startsWith("cps.common.parse.error\n"));
		response = run(instruction, "producer", "badmessages");
		assertEquals(500, response.status);
		assertTrue(response.text().startsWith("cps.common.parse.error\n"));
	}

	private static XtsGateway.Response run(IXTSInstruction instruction, String param, String value)
	{
		Map params = new HashMap();
		params.put(param, new String[] { value });
		// Each value is wrapped in a one-element array, and the body is empty.
		return XtsGateway.run(instruction, new HashMap(), params, new StringReader(""), Locale.ENGLISH);
	}
}
