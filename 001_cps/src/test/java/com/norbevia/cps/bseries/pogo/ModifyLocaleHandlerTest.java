/*
 * Composes the locale handler with attributes naming the request root and where the locale is
 * found. It sends WSRP getMarkup envelopes through a chain holding only that handler and inspects
 * the user preference variables in the answer. For example, fr-CA gives productLocale fr and
 * contentLocale fr-ca, while the unknown xx-YY falls back to en for both. A last request with a
 * ping body and no header only has to be answered with 200.
 */
package com.norbevia.cps.bseries.pogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.pogo.pdk.BasicHandler;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import stubs.pogo.PogoServer;

/**
 * The locale handler in a chain of the pogo engine stand-in: the locale a WSRP getMarkup asks for
 * becomes the productLocale and contentLocale preferences (the configuration's best fit, else en).
 */
public class ModifyLocaleHandlerTest
{
	@Test
	public void setsTheLocalePreferencesOfAGetMarkupWithTheFallbackToEn() throws Exception
	{
		Map atts = new HashMap();
		atts.put("request_root_name", "request");
		atts.put("request_locale", "request.locale");
		BasicHandler handler = PogoServer.compose("com.norbevia.cps.bseries.pogo.ModifyLocaleHandler", atts, new HashMap(), null);

		assertTrue(run(handler, "fr-CA").contains("<bus:userPreferenceVars><item><name>productLocale</name><value>fr</value></item>"
				+ "<item><name>contentLocale</name><value>fr-ca</value></item></bus:userPreferenceVars>"));
		assertTrue(run(handler, "xx-YY").contains("<bus:userPreferenceVars><item><name>productLocale</name><value>en</value></item>"
				+ "<item><name>contentLocale</name><value>en</value></item></bus:userPreferenceVars>"));

		// a request that is no WSRP call and has no bus header
		PogoServer.Response response = PogoServer.run(Collections.singletonList(handler), Collections.EMPTY_LIST, PogoServer.request("/wsrp", null, null,
				"<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body><ping/></SOAP-ENV:Body></SOAP-ENV:Envelope>".getBytes(StandardCharsets.UTF_8)));
		// Status is the only check: a request that is not a getMarkup and has no bus header must
		// go through the handler without an error.
		assertEquals(200, response.status);
	}

	private static String run(BasicHandler handler, String locale)
	{
		// The locale goes into urn:locales of the markupParams, where the handler takes it from
		// for a getMarkup.
		String envelope = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:oasis:names:tc:wsrp:v1:types\">"
				+ "<SOAP-ENV:Body><urn:getMarkup><urn:markupParams><urn:locales>" + locale + "</urn:locales></urn:markupParams></urn:getMarkup></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		PogoServer.Response response = PogoServer.run(Collections.singletonList(handler), Collections.EMPTY_LIST,
				PogoServer.request("/wsrp", null, null, envelope.getBytes(StandardCharsets.UTF_8)));
		assertEquals(200, response.status);
		return response.text();
	}
}
