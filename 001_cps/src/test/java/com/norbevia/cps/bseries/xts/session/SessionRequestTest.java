/*
 * Calls the session instruction with the request parameters method, region and id, passing the
 * body as the value to store. The instruction reaches a ContentStore through bus.url. The first
 * test walks a value through put, get, getIds, getRegions and remove. The second checks the
 * message keys for a missing, empty or quoted parameter, an unknown method and a store fault.
 */
package com.norbevia.cps.bseries.xts.session;

import static org.junit.Assert.assertEquals;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cm.ContentStore;
import stubs.xts.XtsGateway;

/**
 * /xts/session through the XTS gateway stand-in: values kept as runTimeState objects of the
 * passport's session (the region) in the content store stand-in, reached over the bus. Tests run in 001_cps.
 */
public class SessionRequestTest
{
	private static ContentStore s_store;
	private static IXTSInstruction s_session;

	@BeforeClass
	public static void startStore() throws Exception
	{
		// Port 0 picks a free port, which then forms bus.url before the instruction is created.
		s_store = ContentStore.start(0, "src/main/xts/contentstore.xml");
		System.setProperty("bus.url", "http://127.0.0.1:" + s_store.getPort() + "/bus");
		s_session = XtsGateway.create(SessionRequest.class.getName(), "session", new HashMap());
	}

	@AfterClass
	public static void stopStore()
	{
		s_store.stop();
		System.clearProperty("bus.url");
	}

	@Test
	public void putsGetsListsAndRemovesValuesOfARegion()
	{
		// The value holds markup characters and an ampersand, which get returns unchanged.
		assertEquals(200, run("put", "P1", "greeting", "Hello <b>world</b> & co").status);
		assertEquals("Hello <b>world</b> & co", run("get", "P1", "greeting", "").text());
		assertEquals("greeting", run("getIds", "P1", null, "").text());
		// At this point the region listing is P1 alone; P&1 is written only further down.
		assertEquals("P1", run("getRegions", "P1", null, "").text());

		assertEquals(200, run("remove", "P1", "greeting", "").status);
		// After remove, the id list and the value both come back as empty text with no error.
		assertEquals("", run("getIds", "P1", null, "").text());
		assertEquals("", run("get", "P1", "greeting", "").text());

		// a region holding a markup character
		assertEquals(200, run("put", "P&1", "greeting", "Hi").status);
		// The ampersand in the region name survives the round trip, so the same name finds the
		// value.
		assertEquals("Hi", run("get", "P&1", "greeting", "").text());
	}

	@Test
	public void failsOnMissingOrQuotedParametersAnUnknownMethodAndAStoreFault()
	{
		assertEquals("cps.common.missingparameter.error", key(run(null, "P1", "x", "")));
		assertEquals("cps.common.undefinedmethod.error", key(run("clear", "P1", "x", "")));
		assertEquals("cps.session.noparam.error", key(run("get", "P1", "", "")));
		// An id holding a single quote is refused with its own key, distinct from the empty-id
		// case.
		assertEquals("cps.session.invalidparam.error", key(run("get", "P1", "it's", "")));
		// a blank region is no passport: the store refuses the session (CM-REQ-4159)
		assertEquals("cps.session.request.error", key(run("put", " ", "x", "v")));
	}

	private static XtsGateway.Response run(String method, String region, String id, String body)
	{
		Map params = new HashMap();
		// A null method or id leaves that parameter out entirely, while an empty string sends it
		// present but empty; each value is a one-element String array.
		if (method != null)
			params.put("method", new String[] { method });
		params.put("region", new String[] { region });
		if (id != null)
			params.put("id", new String[] { id });
		// The body is the value for put; the other calls pass an empty body.
		return XtsGateway.run(s_session, new HashMap(), params, new StringReader(body), Locale.ENGLISH);
	}

	private static String key(XtsGateway.Response response)
	{
		// Asserts status 500 first, so a successful response makes the test fail here.
		assertEquals(500, response.status);
		return response.text().split("\n")[0];
	}
}
