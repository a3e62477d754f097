/*
 * Composes the CAM action handler from chain attributes and sends SOAP envelopes to /wsrp through
 * a chain holding only that handler, then checks the answer text. One test checks that an envelope
 * without a passport gains a bus header carrying the configured action, and that one with a
 * cam_passport is passed through unchanged. The other checks that compose rejects a missing
 * request_root_name.
 */
package com.norbevia.cps.bseries.pogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.PogoException;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import stubs.pogo.PogoServer;

/** The CAM action handler in a chain of the pogo engine stand-in, with the attributes of the chain table. */
public class ModifyCAMActionHandlerTest
{
	private static final String CLASS = "com.norbevia.cps.bseries.pogo.ModifyCAMActionHandler";

	@Test
	public void setsTheConfiguredActionOnlyWithoutAPassport() throws Exception
	{
		Map atts = new HashMap();
		atts.put("request_root_name", "request");
		atts.put("cam_action", "logon");
		BasicHandler handler = PogoServer.compose(CLASS, atts, new HashMap(), null);

		String xml = run(handler, "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><query/></SOAP-ENV:Body></SOAP-ENV:Envelope>");
		// The envelope had no Header, so the handler must have added a biBusHeader whose CAM
		// action is the configured logon.
		assertTrue(xml, xml.contains("<SOAP-ENV:Header><bus:biBusHeader xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"><bus:CAM><action>logon</action></bus:CAM></bus:biBusHeader></SOAP-ENV:Header><SOAP-ENV:Body>"));

		String withPassport = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Header><biBusHeader><CAM><action>logonAs</action></CAM>"
				+ "<item><name>cam_passport</name><value>p1</value></item></biBusHeader></SOAP-ENV:Header><SOAP-ENV:Body><query/></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		xml = run(handler, withPassport);
		// Ending with the sent envelope shows the request with a passport went on unaltered, its
		// logonAs action kept.
		assertTrue(xml, xml.endsWith(withPassport));
	}

	@Test
	public void failsToComposeWithoutTheRequestRootName() throws Exception
	{
		try
		{
			PogoServer.compose(CLASS, Collections.singletonMap("cam_action", "logon"), new HashMap(), null);
			// Reached only when compose accepts the attributes, which fails the test.
			fail();
		}
		catch (PogoException e)
		{
			assertEquals("Missing required attribute 'request_root_name' for handler " + CLASS, e.getMessage());
		}
	}

	private static String run(BasicHandler handler, String envelope)
	{
		PogoServer.Response response = PogoServer.run(Collections.singletonList(handler), Collections.EMPTY_LIST,
				PogoServer.request("/wsrp", null, null, envelope.getBytes(StandardCharsets.UTF_8)));
		// Asserting 200 here means each test reads the text of a successful answer.
		assertEquals(200, response.status);
		return response.text();
	}
}
