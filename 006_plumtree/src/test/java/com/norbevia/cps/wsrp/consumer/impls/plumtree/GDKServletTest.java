/*
 * Calls GDKServlet.service() with spring servlet mocks against a WsrpProducer started on a port
 * the OS picks. Every request comes from request(), which adds the gateway headers and puts the
 * producer's port and the handle stub.echo into the path info as its two segments. Each test owns
 * one MockHttpSession shared by its requests, so an action or render request can change what a
 * later view request shows. The last test covers refused and malformed requests, an emptied
 * cps_endpoint setting and a port with nothing listening.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Properties;

import javax.servlet.ServletException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

import stubs.wsrp.WsrpProducer;

/**
 * The jobs of the Plumtree consumer: GDKServlet called as the container calls it, with the headers
 * the portal gateway sends (read by the com.plumtree stand-in), against the WSRP producer stand-in.
 */
public class GDKServletTest
{
	private static WsrpProducer s_producer;
	private static GDKServlet s_servlet;
	/**
	 * Fresh per test method; shared by all requests within one test.
	 */
	private final MockHttpSession m_session = new MockHttpSession();

	@BeforeClass
	public static void start() throws Exception
	{
		s_producer = new WsrpProducer();
		s_producer.start(0);
		s_servlet = new GDKServlet();
		s_servlet.init(new MockServletConfig(new MockServletContext(), "GDKServlet"));
	}

	@AfterClass
	public static void stop()
	{
		s_producer.stop();
	}

	/** A gatewayed request for stub.echo at /cps006/gdk/<producer port>/stub.echo. */
	private MockHttpServletRequest request(String method, String... params)
	{
		// The request URI is empty; the servlet is given only the context path, servlet path and
		// path info set next.
		MockHttpServletRequest req = new MockHttpServletRequest(method, "");
		req.setContextPath("/cps006");
		req.setServletPath("/gdk");
		// The first path segment is the producer's port, the second the portlet handle.
		req.setPathInfo("/" + s_producer.getPort() + "/stub.echo");
		req.setSession(m_session);
		req.addHeader("PT-User-ID", "200");
		req.addHeader("PT-User-Name", "alice");
		// Gadget id 7 reappears as the #7 fragment of redirect URLs in the action and render
		// tests.
		req.addHeader("PT-Gadget-ID", "7");
		req.addHeader("PT-Return-URI", "http://portal.example/page");
		req.addHeader("PT-Stylesheet-URI", "http://portal.example/style.css");
		// params alternate name and value, so an odd count throws on the last name.
		for (int i = 0; i < params.length; i += 2)
			req.addParameter(params[i], params[i + 1]);
		return req;
	}

	private static MockHttpServletResponse service(MockHttpServletRequest req) throws Exception
	{
		MockHttpServletResponse res = new MockHttpServletResponse();
		s_servlet.service(req, res);
		return res;
	}

	@Test
	public void viewShowsProducerMarkupWithRewrittenUrlsAndPreviewInGadgetMode2() throws Exception
	{
		String body = service(request("GET", "pmode", "view")).getContentAsString();
		assertTrue(body, body.contains("Hello from Echo Portlet") && body.contains("<td>wsrp:view</td>"));
		// Producer URLs are rewritten back to this servlet's own path with port and handle, and
		// prevMode=wsrp:view is put before the producer's parameters.
		assertTrue(body, body.contains("href=\"/cps006/gdk/" + s_producer.getPort() + "/stub.echo?prevMode=wsrp:view&wsrp-urlType=render&"));
		assertTrue(body, !body.contains("wsrp_rewrite"));

		MockHttpServletRequest preview = request("GET", "pmode", "view");
		// CSP-Gadget-Mode 2 turns the same view request into the producer's preview mode.
		preview.addHeader("CSP-Gadget-Mode", "2");
		body = service(preview).getContentAsString();
		assertTrue(body, body.contains("wsrp:preview"));
	}

	@Test
	public void editHelpAndConfigShowSoloPagesOrHostedDisplay() throws Exception
	{
		MockHttpServletRequest single = request("GET", "pmode", "edit");
		// With CSP-Aggregation-Mode Single, edit is a full HTML page in solo state. Without that
		// header, edit is answered with CSP-Display-Mode Hosted in the maximized state.
		single.addHeader("CSP-Aggregation-Mode", "Single");
		String body = service(single).getContentAsString();
		assertTrue(body, body.startsWith("<html><head><title>") && body.contains("<td>wsrp:edit</td>") && body.contains("<td>wsrp:solo</td>"));

		MockHttpServletResponse res = service(request("GET", "pmode", "edit"));
		assertEquals("Hosted", res.getHeader("CSP-Display-Mode"));
		assertTrue(res.getContentAsString(), res.getContentAsString().contains("<td>wsrp:maximized</td>"));

		// Help is solo even without the Single header, and config is a full page.
		body = service(request("GET", "pmode", "help")).getContentAsString();
		assertTrue(body, body.contains("<td>wsrp:help</td>") && body.contains("<td>wsrp:solo</td>"));

		body = service(request("GET", "pmode", "config")).getContentAsString();
		assertTrue(body, body.startsWith("<html><head><title>") && body.contains("<td>cps:config</td>"));
	}

	@Test
	public void blockingActionRendersTheNewStateOrRedirectsToTheReturnUri() throws Exception
	{
		// An action that names wsrp:maximized is answered in place as a Hosted display showing the
		// submitted value.
		MockHttpServletResponse res = service(request("POST", "wsrp-urlType", "blockingAction", "wsrp-interactionState", "action=submit",
		                                              "wsrp-windowState", "wsrp:maximized", "text", "hello"));
		assertEquals("Hosted", res.getHeader("CSP-Display-Mode"));
		assertTrue(res.getContentAsString(), res.getContentAsString().contains("value=\"hello\""));

		// With prevMode and no window state, the action redirects to the return URI plus #7
		// instead. The next view shows both the stored text and the interaction state's submit.
		res = service(request("POST", "wsrp-urlType", "blockingAction", "prevMode", "wsrp:view", "text", "again"));
		assertEquals("http://portal.example/page#7", res.getRedirectedUrl());
		String body = service(request("GET", "pmode", "view")).getContentAsString();
		assertTrue(body, body.contains("value=\"again\"") && body.contains("<td>submit</td>"));
	}

	@Test
	public void renderKeepsNavigationalStateAndResourceIsProxied() throws Exception
	{
		// A render URL also redirects. Its navigational state page=3 is kept for the next view.
		MockHttpServletResponse res = service(request("GET", "wsrp-urlType", "render", "wsrp-navigationalState", "page=3"));
		assertEquals("http://portal.example/page#7", res.getRedirectedUrl());
		String body = service(request("GET", "pmode", "view")).getContentAsString();
		assertTrue(body, body.contains("Viewing page 3"));

		// wsrp-url is fetched from the producer, with extra=1 appended after the target's own
		// query. The target's content type is passed through.
		res = service(request("GET", "wsrp-urlType", "resource", "wsrp-url", s_producer.getBaseURL() + "/resource/stub.echo.txt?locale=en", "extra", "1"));
		assertEquals("text/plain; charset=utf-8", res.getContentType());
		body = res.getContentAsString();
		assertTrue(body, body.startsWith("resource: stub.echo.txt\nmethod: GET\nquery: locale=en&extra=1"));
	}

	@Test
	public void requestNotGatewayedIsRefusedAndProducerDownGivesTheErrorPage() throws Exception
	{
		// No gateway headers and no path parts: service must throw ServletException.
		MockHttpServletRequest direct = new MockHttpServletRequest("GET", "/cps006/gdk/x/stub.echo");
		direct.addParameter("pmode", "view");
		try
		{
			service(direct);
			fail("not refused");
		}
		catch (ServletException e)
		{
		}
		// a path of one segment, or none, gets the consumer's own message
		MockHttpServletRequest noHandle = request("GET", "pmode", "view");
		// A single segment is read as the package, so the handle is reported missing.
		noHandle.setPathInfo("/stub.echo");
		try
		{
			service(noHandle);
			fail("no handle accepted");
		}
		catch (ServletException e)
		{
			assertEquals("The request names no portlet handle.", e.getMessage());
		}
		MockHttpServletRequest noPath = request("GET", "pmode", "view");
		// No path info at all: the package is reported missing.
		noPath.setPathInfo(null);
		try
		{
			service(noPath);
			fail("no package accepted");
		}
		catch (ServletException e)
		{
			assertEquals("The request names no portlet package.", e.getMessage());
		}
		// an empty cps_endpoint: the error page names the setting read
		Field field = GDKSettings.class.getDeclaredField("g_consumerSettings");
		field.setAccessible(true);
		Properties settings = (Properties) field.get(null);
		Object endpoint = settings.setProperty("cps_endpoint", "");
		String body;
		try
		{
			body = service(request("GET", "pmode", "view")).getContentAsString();
		}
		finally
		{
			settings.put("cps_endpoint", endpoint);
		}
		assertTrue(body, body.contains("The application parameter 'cps_endpoint' of the portlet 'stub.echo' is empty."));

		// The port is free once the socket closes, so the producer is unreachable. The servlet
		// still answers 200 with its error page.
		ServerSocket socket = new ServerSocket(0);
		int freePort = socket.getLocalPort();
		socket.close();
		MockHttpServletRequest down = request("GET", "pmode", "view");
		down.setPathInfo("/" + freePort + "/stub.echo");
		MockHttpServletResponse res = service(down);
		assertEquals(200, res.getStatus());
		assertTrue(res.getContentAsString(), res.getContentAsString().contains("/cps006/images/dialog_error.gif"));
	}
}
