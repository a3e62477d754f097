/*
 * Checks the /x/applications action of PortletService, composed in PogoServer over the sample
 * context folder. Before each test a local HttpServer serves files from that folder, and the CPS
 * configuration points the applications parameter at its legacy list. The service then lists both
 * the applications packaged in the folder and those in the legacy list. After each test that
 * server is stopped.
 */
package com.norbevia.cps.portlet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoEngineContext;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.pogo.PogoServer;

/**
 * /x/applications through the portlet service in the pogo engine stand-in, over the sample context
 * folder (two applications under /WEB-INF/cpsapps) and its legacy list, served here. Tests run in 001_cps.
 */
public class PortletServiceTest
{
	/**
	 * Relative to the working directory, so the tests must run from the module folder.
	 */
	private static final String WEBAPP = "src/main/pogo/webapp";

	private HttpServer m_legacy;
	private BasicHandler m_service;

	@Before
	public void compose() throws Exception
	{
		// Port 0 lets the system pick a free port; it is read back when the configuration is
		// built.
		m_legacy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_legacy.createContext("/", exchange -> {
			// Any request path is mapped onto a file under the webapp folder. A missing file makes
			// readAllBytes throw before any headers are sent.
			byte[] body = Files.readAllBytes(new File(WEBAPP, exchange.getRequestURI().getPath()).toPath());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			// Closing the exchange ends the response so the client can read the body to its end.
			exchange.close();
		});
		m_legacy.start();
		String cps = "<crn:CPS xmlns:crn=\"http://developer.norbevia.com/schemas/crconfig/1/\"><crn:parameter name=\"applications\"><crn:value>http://127.0.0.1:"
				+ m_legacy.getAddress().getPort() + "/legacy/applications.xml</crn:value></crn:parameter></crn:CPS>";
		// No attributes; the configuration is given under the component name CPS.
		m_service = PogoServer.compose("com.norbevia.cps.portlet.service.PortletService", new HashMap(), Collections.singletonMap("CPS", cps),
				new PogoEngine(new PogoEngineContext(new File(WEBAPP))));
	}

	@After
	public void stopLegacy()
	{
		m_legacy.stop(0);
	}

	@Test
	public void listsThePackagedAndLegacyApplicationsAndAnswers404ToAnUnknownAction() throws Exception
	{
		PogoServer.Response response = run("/x/applications");
		assertEquals(200, response.status);
		String text = response.text();
		// The packaged applications come first, bookmarks then clock. Each is copied with the
		// newline and tab of its file.
		assertTrue(text, text.contains("Content-Type: text/xml;charset=UTF-8\r\n\r\n<applications><application><path>bookmarks</path>\n\t<id>bookmarks</id>"));
		assertTrue(text, text.contains("</application><application><path>clock</path>\n\t<id>clock</id>"));
		// The legacy application follows the packaged ones and carries a url element that the
		// packaged ones lack.
		assertTrue(text, text.contains("</application><application><id>reports</id><title>Reports</title><description>The report list.</description>"
				+ "<url>http://localhost/reports</url>"));
		assertTrue(text, text.contains("<property><name>rows</name><control><type>text</type><label>Rows</label>"));

		// A trailing application path limits the list to that one application.
		text = run("/x/applications/clock").text();
		assertTrue(text, text.contains("<applications><application><path>clock</path>"));
		assertTrue(text, !text.contains("bookmarks"));

		assertEquals(404, run("/x/other").status);
	}

	private PogoServer.Response run(String path)
	{
		// The service is the only handler, with an empty second list and a request that has only a
		// path.
		return PogoServer.run(Collections.singletonList(m_service), Collections.EMPTY_LIST, PogoServer.request(path, null, null, null));
	}
}
