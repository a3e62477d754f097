/*
 * Runs a request envelope through a request chain holding only the markup port handler. It then
 * checks that the message context still holds the same object under request.envelope, and that the
 * response is the envelope with an XML declaration and a line break added ahead of it.
 */
package com.norbevia.cps.bseries.pogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norbevia.pogo.pdk.MessageContext;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

import stubs.pogo.PogoServer;

/** The markup port handler in a chain of the pogo engine stand-in: it traces the request envelope and keeps it. */
public class WSRPMarkupPortHandlerTest
{
	@Test
	public void keepsTheEnvelope() throws Exception
	{
		String envelope = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><getMarkup/></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		MessageContext mc = PogoServer.request("/wsrp", null, null, envelope.getBytes(StandardCharsets.UTF_8));
		// The object is read before the run so that assertSame can show the handler left this very
		// object in place rather than storing another.
		Object request = mc.getProperty("request.envelope");
		PogoServer.Response response = PogoServer.run(Collections.singletonList(PogoServer.compose("com.norbevia.cps.bseries.pogo.WSRPMarkupPortHandler",
				Collections.singletonMap("request_root_name", "request"), new HashMap(), null)), Collections.EMPTY_LIST, mc);

		assertSame(request, mc.getProperty("request.envelope"));
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + envelope, response.text());
	}
}
