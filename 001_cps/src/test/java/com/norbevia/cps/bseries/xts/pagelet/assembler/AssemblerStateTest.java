/*
 * Round-trips pagelet and package state documents through the encode instruction and back through
 * the decode instruction, both created by the XtsGateway helper. It also checks the status codes
 * and message keys of failing requests. Each test builds its own pair of instructions. The run
 * helper feeds a body as the request reader with empty maps, and key takes the first line of an
 * error response.
 */
package com.norbevia.cps.bseries.xts.pagelet.assembler;

import static org.junit.Assert.assertEquals;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;

import org.junit.Test;

import stubs.xts.XtsGateway;

/**
 * /xts/stateEncode and /xts/stateDecode through the XTS gateway stand-in: a pagelet or package
 * state encoded into its context and decoded back.
 */
public class AssemblerStateTest
{
	/**
	 * Format arguments are the element name, then its content; %1$s reuses the first argument for
	 * the closing tag, so String.format(CPS, "pageletState", x) yields a matching cps:pageletState
	 * open and close pair.
	 */
	private static final String CPS = "<cps:%s xmlns:cps=\"http://developer.norbevia.com/schemas/cps/asm/objects/1/\""
			+ " xmlns:wsrp=\"urn:oasis:names:tc:wsrp:v1:types\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\">%s</cps:%1$s>";
	/**
	 * Nested in the session context of the pagelet state; the expected text drops it with
	 * String.replace, so this exact string must appear verbatim in the input.
	 */
	private static final String EXTENSION = "<wsrp:extensions><x:note xmlns:x=\"urn:x\">kept by the producer</x:note></wsrp:extensions>";

	@Test
	public void decodesTheEncodedPageletAndPackageStateBackToThemselves() throws Exception
	{
		// Both instructions are created with an empty init map; the decoder reads the context text
		// the encoder returns.
		IXTSInstruction encode = XtsGateway.create(AssemblerStateEncode.class.getName(), "stateEncode", new HashMap());
		IXTSInstruction decode = XtsGateway.create(AssemblerStateDecode.class.getName(), "stateDecode", new HashMap());
		// the encoded state keeps no extensions (any-typed content), the rest comes back as given
		String pagelet = String.format(CPS, "pageletState", "<cps:path>/cps4/pagelets/home</cps:path><cps:portletRuntime>"
				+ "<cps:id>news</cps:id><cps:mode>wsrp:edit</cps:mode><cps:windowState>wsrp:maximized</cps:windowState>"
				+ "<cps:navigationalState>page=2</cps:navigationalState><cps:title>News</cps:title><cps:sessionContext>"
				+ "<wsrp:sessionID>s42</wsrp:sessionID><wsrp:expires>300</wsrp:expires>" + EXTENSION
				+ "</cps:sessionContext></cps:portletRuntime>");
		String pkg = String.format(CPS, "packageState", "<cps:path>/cps4/packages/sales</cps:path><cps:producerRuntime>"
				+ "<cps:id>prod1</cps:id><cps:cookies groupID=\"g1\"><cps:cookie name=\"JSESSIONID\" path=\"/\" maxAge=\"60\">abc"
				+ "</cps:cookie></cps:cookies></cps:producerRuntime>");

		// The encoder's response body is the context document the decode call then reads, so
		// encode must run first.
		XtsGateway.Response context = run(encode, pagelet);
		assertEquals(200, context.status);
		assertEquals(pagelet.replace(EXTENSION, ""), run(decode, context.text()).text());
		context = run(encode, pkg);
		assertEquals(200, context.status);
		// The package state holds no extensions, so it must come back character for character.
		assertEquals(pkg, run(decode, context.text()).text());
	}

	@Test
	public void failsOnAnInvalidStateAMissingPathAndAForeignElement() throws Exception
	{
		IXTSInstruction encode = XtsGateway.create(AssemblerStateEncode.class.getName(), "stateEncode", new HashMap());
		IXTSInstruction decode = XtsGateway.create(AssemblerStateDecode.class.getName(), "stateDecode", new HashMap());
		// A context whose state element holds text the decoder cannot turn back into a state is
		// answered with status 500 and the transform parse error key.
		XtsGateway.Response response = run(decode, String.format(CPS, "pageletContext", "<cps:path>/p</cps:path><cps:state>bm90IGd6aXA=</cps:state>"));
		assertEquals(500, response.status);
		assertEquals("cps.transform.parse.error", key(response));

		// The same unreadable state, now in a package context without a path element, still yields
		// the transform key and not the common one.
		response = run(decode, String.format(CPS, "packageContext", "<cps:state>bm90IGd6aXA=</cps:state>"));
		assertEquals(500, response.status);
		assertEquals("cps.transform.parse.error", key(response));

		// An unprefixed pageletState is outside the objects namespace and is answered with the
		// common parse error key instead of the transform one.
		response = run(encode, "<pageletState/>");
		assertEquals(500, response.status);
		assertEquals("cps.common.parse.error", key(response));

		// XML that does not parse is a parse error
		response = run(encode, "<cps:pageletState");
		assertEquals(500, response.status);
		assertEquals("cps.transform.parse.error", key(response));
		response = run(decode, "<cps:pageletContext");
		assertEquals(500, response.status);
		assertEquals("cps.transform.parse.error", key(response));
	}

	/** The message key, the first line of an error response. */
	private static String key(XtsGateway.Response response)
	{
		// Splits on newline and keeps index 0; a response without a newline yields its whole text.
		return response.text().split("\n")[0];
	}

	private static XtsGateway.Response run(IXTSInstruction instruction, String body)
	{
		return XtsGateway.run(instruction, new HashMap(), new HashMap(), new StringReader(body), Locale.ENGLISH);
	}
}
