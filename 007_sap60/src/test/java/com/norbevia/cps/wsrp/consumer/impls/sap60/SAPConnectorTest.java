/*
 * Sends requests through PortalRuntimeServlet from the stubs package, configured to run
 * SAPConnector against a WsrpProducer's WSDL with the handle stub.echo. call() turns a node path
 * such as /content or /content/ActionPerformed into the request's path info and returns the raw
 * response. get() uses a new session for each request, while tests that carry state from an action
 * to a later view pass one session explicitly. The last test starts its own producer and servlet,
 * so it can stop that producer without affecting the shared one.
 */
package com.norbevia.cps.wsrp.consumer.impls.sap60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

import stubs.sap.PortalRuntimeServlet;
import stubs.wsrp.WsrpProducer;

/**
 * The SAPConnector iView as the portal runtime stand-in's dispatcher servlet calls it
 * (/prt/<node mode>[/<event>]), against the WSRP producer stand-in on a free loopback port.
 */
public class SAPConnectorTest
{
	private static WsrpProducer s_producer;
	private static PortalRuntimeServlet s_servlet;

	@BeforeClass
	public static void start() throws Exception
	{
		s_producer = new WsrpProducer();
		s_producer.start(0);
		s_servlet = servlet(s_producer.getWsdlURL());
	}

	@AfterClass
	public static void stop()
	{
		s_producer.stop();
	}

	/**
	 * component names SAPConnector as the class the servlet runs. The two underscored parameters
	 * give the WSDL URL and the portlet handle.
	 */
	private static PortalRuntimeServlet servlet(String wsdlURL) throws Exception
	{
		MockServletConfig config = new MockServletConfig("SAPConnector");
		config.addInitParameter("component", SAPConnector.class.getName());
		config.addInitParameter("_wsrpwsdllocation", wsdlURL);
		config.addInitParameter("_portlet", "stub.echo");
		PortalRuntimeServlet servlet = new PortalRuntimeServlet();
		servlet.init(config);
		return servlet;
	}

	/** One request to the iView; params are name, value, name, value ... */
	private static MockHttpServletResponse call(PortalRuntimeServlet servlet, MockHttpSession session, String method, String pathInfo, String... params) throws Exception
	{
		// The URI is built from the same path info so it agrees with context path /sap60 and
		// servlet path /prt.
		MockHttpServletRequest req = new MockHttpServletRequest(method, "/sap60/prt" + pathInfo);
		req.setContextPath("/sap60");
		req.setServletPath("/prt");
		req.setPathInfo(pathInfo);
		req.setSession(session);
		// params alternate name and value, so the count must be even.
		for (int i = 0; i < params.length; i += 2)
			req.addParameter(params[i], params[i + 1]);
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		return res;
	}

	private static String get(String pathInfo, String... params) throws Exception
	{
		// A fresh session, so no state from earlier calls is seen.
		return call(s_servlet, new MockHttpSession(), "GET", pathInfo, params).getContentAsString();
	}

	@Test
	public void contentShowsProducerMarkupWithRewrittenURLs() throws Exception
	{
		String page = get("/content");
		assertTrue(page, page.contains("Hello from Echo Portlet"));
		assertTrue(page, page.contains("<td>wsrp:view</td>"));
		// The markup is wrapped in a div whose id begins with p, under a section header.
		assertTrue(page, page.contains("<div id=\"p"));
		assertTrue(page, page.contains("class=\"sapPortletSectionHeader\""));
		assertTrue(page, page.contains("action=\"/sap60/prt/content/ActionPerformed?"));
		// The producer's render link points back to /sap60/prt/content. Its navigational state
		// page=2 is encoded as page%3D2 and followed by a trailing &.
		assertTrue(page, page.contains("href=\"/sap60/prt/content?wsrp-urlType=render&wsrp-navigationalState=page%3D2&\""));
		assertFalse(page, page.contains("wsrp_rewrite?"));
	}

	@Test
	public void actionThenContentShowsTheNewState() throws Exception
	{
		MockHttpSession session = new MockHttpSession();
		// text is sent twice, one then two, and the state shown must be two.
		String page = call(s_servlet, session, "POST", "/content/ActionPerformed", "wsrp-urlType", "blockingAction",
			"wsrp-interactionState", "action=submit", "text", "one", "text", "two").getContentAsString();
		// The action response carries both a raiseEvent script call and the new markup.
		assertTrue(page, page.contains("EPCM.raiseEvent("));
		// the producer keeps the last of the form values
		assertTrue(page, page.contains("nav.text</td><td>two</td>"));
		assertTrue(page, page.contains("nav.action</td><td>submit</td>"));
		// The same session is reused, so the follow-up content request still shows text two.
		page = call(s_servlet, session, "GET", "/content").getContentAsString();
		assertTrue(page, page.contains("nav.text</td><td>two</td>"));
	}

	@Test
	public void editHelpAndRefreshModes() throws Exception
	{
		String page = get("/edit");
		assertTrue(page, page.contains("<td>wsrp:edit</td>") && page.contains("Editing Echo Portlet"));
		// Asking for wsrp:view from the edit node returns only a script closing the parent window,
		// with no producer markup.
		page = get("/edit", "wsrp-mode", "wsrp:view");
		assertTrue(page, page.contains("window.parent.close();") && !page.contains("Echo"));
		page = get("/help");
		assertTrue(page, page.contains("<td>wsrp:help</td>") && page.contains("Help: this portlet"));
		// refresh renders view mode at page 1.
		page = get("/refresh");
		assertTrue(page, page.contains("<td>wsrp:view</td>") && page.contains("Viewing page 1"));
	}

	@Test
	public void resourceIsProxiedFromTheProducer() throws Exception
	{
		// The resource node proxies wsrp-url, and extra=1 is appended after the target's own
		// locale=en.
		MockHttpServletResponse res = call(s_servlet, new MockHttpSession(), "GET", "/resource", "wsrp-urlType", "resource",
			"wsrp-url", s_producer.getBaseURL() + "/resource/stub.echo.txt?locale=en", "extra", "1");
		assertEquals(200, res.getStatus());
		assertTrue(res.getContentType(), res.getContentType().startsWith("text/plain"));
		String text = res.getContentAsString();
		assertTrue(text, text.contains("resource: stub.echo.txt\nmethod: GET\nquery: locale=en&extra=1\n"));
	}

	@Test
	public void producerDownGivesTheErrorPageWithTheMessage() throws Exception
	{
		WsrpProducer producer = new WsrpProducer();
		producer.start(0);
		PortalRuntimeServlet servlet = servlet(producer.getWsdlURL());
		MockHttpSession session = new MockHttpSession();
		// The first call proves this servlet worked before its producer stops.
		assertTrue(call(servlet, session, "GET", "/content").getContentAsString().contains("Hello from"));
		String base = producer.getBaseURL();
		producer.stop();

		// Once the producer is stopped, content and action requests give the error page naming the
		// producer's markup endpoint, and the resource request gets status 500.
		String page = call(servlet, session, "GET", "/content").getContentAsString();
		assertTrue(page, page.contains("images/dialog_error.gif") && page.contains(base + "/wsrp/markup"));
		page = call(servlet, session, "POST", "/content/ActionPerformed", "wsrp-urlType", "blockingAction", "text", "x").getContentAsString();
		assertTrue(page, page.contains("images/dialog_error.gif") && page.contains(base + "/wsrp/markup"));
		assertEquals(500, call(servlet, session, "GET", "/resource", "wsrp-url", base + "/resource/x.txt").getStatus());

		// a producer that was never there
		ServerSocket socket = new ServerSocket(0);
		// The port is read while the socket holds it, then freed, so nothing answers at this WSDL
		// URL. The error page names that URL.
		String wsdl = "http://127.0.0.1:" + socket.getLocalPort() + "/wsrp/wsdl";
		socket.close();
		page = call(servlet(wsdl), new MockHttpSession(), "GET", "/content").getContentAsString();
		assertTrue(page, page.contains("images/dialog_error.gif") && page.contains(wsdl));
	}
}
