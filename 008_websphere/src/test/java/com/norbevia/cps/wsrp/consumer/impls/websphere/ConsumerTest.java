/*
 * Runs the Consumer portlet inside PortalServlet from the stubs package, with ResourceServlet
 * beside it, over one MockServletContext and a per-test MockHttpSession bound to it. The producer
 * is a WsrpProducer created with false and "perUser". call() routes a URL by its path:
 * /wps/resource goes through RunAsFilter to the shared ResourceServlet, and any other URL goes to
 * the given PortalServlet, with the part after /wps/portal as path info. Tests follow action,
 * return and resource links found in rendered markup with find(). portal() builds a separate setup
 * for a WSDL, credential type and user, which the credential and error tests use.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

import stubs.websphere.PortalServlet;
import stubs.websphere.RunAsFilter;
import stubs.wsrp.WsrpProducer;

/**
 * The jobs of the WebSphere consumer: the Consumer portlet as the portal stand-in
 * (stubs.websphere.PortalServlet) calls it, and ResourceServlet beside it in the same session, over
 * spring-test servlet mocks; the producer stand-in, which asks for initCookie, on a free loopback port.
 */
public class ConsumerTest
{
	/** The web application: /WEB-INF/classes is the class path. */
	private static final MockServletContext CONTEXT = new MockServletContext()
	{
		// Removes /WEB-INF/classes from the path and loads the rest from the test class path; a
		// path without it is looked up unchanged.
		public InputStream getResourceAsStream(String path)
		{
			return ConsumerTest.class.getResourceAsStream(path.replace("/WEB-INF/classes", ""));
		}
	};
	private static WsrpProducer s_producer;
	private static PortalServlet s_portal;
	/**
	 * One ResourceServlet for all tests, initialized in start(). It serves whichever session the
	 * request carries.
	 */
	private static final ResourceServlet s_resources = new ResourceServlet();
	/**
	 * Bound to CONTEXT and fresh per test method; the portlet and resource requests of one test
	 * share it.
	 */
	private final MockHttpSession m_session = new MockHttpSession(CONTEXT);

	@BeforeClass
	public static void start() throws Exception
	{
		s_producer = new WsrpProducer(false, "perUser");
		s_producer.start(0);
		s_portal = portal(s_producer.getWsdlURL(), "(none)", "alice");
		s_resources.init(new MockServletConfig(CONTEXT, "ResourceServlet"));
	}

	@AfterClass
	public static void stop()
	{
		s_producer.stop();
	}

	/**
	 * A null user leaves portal.user unset, which is how the anonymous case is built.
	 */
	private static PortalServlet portal(String wsdl, String credentialType, String user) throws Exception
	{
		MockServletConfig config = new MockServletConfig(CONTEXT, "Consumer");
		config.addInitParameter("portal.portletClass", Consumer.class.getName());
		config.addInitParameter("portal.containerInfo", "IBM WebSphere Portal/6.0");
		if (user != null)
			config.addInitParameter("portal.user", user);
		config.addInitParameter(Consumer.WSRP_WSDL_LOCATION, wsdl);
		config.addInitParameter("Portlet Handle", "stub.echo");
		config.addInitParameter("showErrorDetail", "true");
		// "(none)" is the type start() uses; the credential test passes token type names instead.
		config.addInitParameter("Active Credential Type", credentialType);
		PortalServlet portal = new PortalServlet();
		portal.init(config);
		return portal;
	}

	/** GET, or POST of the form fields, of a URL under /wps/portal (to portal) or /wps/resource. */
	private String call(HttpServlet portal, String url, String... form) throws Exception
	{
		// Any scheme and host prefix is dropped because resource links in the markup are absolute.
		// Path and query are then split at the first ?.
		String[] pathAndQuery = url.replaceFirst("^http://[^/]*", "").split("\\?", 2);
		// Any form fields make the request a POST; otherwise it is a GET.
		MockHttpServletRequest request = new MockHttpServletRequest(form.length > 0 ? "POST" : "GET", pathAndQuery[0]);
		request.setContextPath("/wps");
		boolean resource = pathAndQuery[0].equals("/wps/resource");
		request.setServletPath(resource ? "/resource" : "/portal");
		// For example, /wps/portal/view/normal/performBlockingInteraction gives path info
		// /view/normal/performBlockingInteraction.
		request.setPathInfo(resource ? null : pathAndQuery[0].substring("/wps/portal".length()));
		request.setSession(m_session);
		// Query pairs are URL-decoded, and a name with no = gets an empty value.
		for (String pair : pathAndQuery.length > 1 ? pathAndQuery[1].split("&") : new String[0])
		{
			String[] nameValue = pair.split("=", 2);
			request.addParameter(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
		}
		// Form fields alternate name and value, so the count must be even.
		for (int i = 0; i < form.length; i += 2)
			request.addParameter(form[i], form[i + 1]);
		MockHttpServletResponse response = new MockHttpServletResponse();
		if (resource)
		{
			// the portal's part runs the resource servlet as the user (WSSubject's run-as subject)
			request.setRemoteUser("alice");
			// RunAsFilter wraps the call and passes the request on to the shared ResourceServlet.
			new RunAsFilter().doFilter(request, response, (rq, rs) -> s_resources.service(rq, rs));
		}
		else
			portal.service(request, response);
		// A non-200 response is reduced to its status and error message, such as 400 Target not
		// allowed, which tests compare as text.
		return response.getStatus() == 200 ? response.getContentAsString() : response.getStatus() + " " + response.getErrorMessage();
	}

	private static String find(String markup, String regex)
	{
		Matcher m = Pattern.compile(regex).matcher(markup);
		// Returns group 1 of the first match. If nothing matches, the assertion fails with the
		// regex and the markup.
		assertTrue(regex + " in " + markup, m.find());
		return m.group(1);
	}

	@Test
	public void viewShowsProducerMarkupWithPortalUrls() throws Exception
	{
		String markup = call(s_portal, "/wps/portal/view/normal");
		assertTrue(markup, markup.contains("Hello from Echo Portlet") && markup.contains("<td>wsrp:view</td>") && markup.contains("<td>alice</td>"));
		assertTrue(markup, markup.contains("action=\"/wps/portal/view/normal/performBlockingInteraction?"));
		assertTrue(markup, markup.contains("href=\"/wps/portal/view/maximized?wsrp-urlType=render&wsrp-windowState=wsrp%3Amaximized\""));
		// Resource links point at the resource servlet, with the producer URL URL-encoded in
		// cps.target.
		assertTrue(markup, markup.contains("href=\"http://localhost:80/wps/resource?cps.target=http%3A%2F%2F127.0.0.1%3A"));
		assertFalse(markup, markup.contains("wsrp_rewrite"));
	}

	@Test
	public void actionPerformsBlockingInteractionThenViewsNewState() throws Exception
	{
		// Posting text=hello to the form's blocking-interaction URL returns the new markup
		// directly.
		String action = find(call(s_portal, "/wps/portal/view/normal"), "action=\"([^\"]*)\"");
		String markup = call(s_portal, action, "text", "hello");
		assertTrue(markup, markup.contains("nav.text</td><td>hello</td>") && markup.contains("nav.action</td><td>submit</td>"));
		markup = call(s_portal, "/wps/portal/view/normal");
		assertTrue(markup, markup.contains("nav.text</td><td>hello</td>"));
	}

	@Test
	public void editHelpAndConfigureModes() throws Exception
	{
		// A separate PortalServlet with the same settings as s_portal.
		PortalServlet portal = portal(s_producer.getWsdlURL(), "(none)", "alice");
		assertTrue(call(portal, "/wps/portal/help/maximized").contains("<td>wsrp:help</td><"));
		// what the configure and edit forms submit becomes the portlet's state (admin, then user)
		for (String mode : new String[] { "configure", "edit" })
		{
			String markup = call(portal, "/wps/portal/" + mode + "/normal");
			assertTrue(markup, markup.contains(mode.equals("edit") ? "<td>wsrp:edit</td><" : "<td>cps:config</td><"));
			// the link to the view mode returns to the portal's view mode
			find(markup, "href=\"(/wps/portal/" + mode + "/normal/return\\?[^\"]*wsrp-mode=wsrp%3Aview)");
			markup = call(portal, find(markup, "action=\"([^\"]*)\""), "text", mode + "d");
			assertTrue(markup, markup.contains("<td>wsrp:view</td><") && find(markup, "portletState</td><td>([^<]*)").endsWith("text=" + mode + "d"));
		}
	}

	@Test
	public void resourceServletProxiesWithTheSessionsProducerCookies() throws Exception
	{
		// The link is fetched in the same session, so the proxied request carries the producer
		// cookie of that session.
		String resource = find(call(s_portal, "/wps/portal/view/normal"), "href=\"([^\"]*/wps/resource[^\"]*)\"");
		String content = call(s_portal, resource);
		assertTrue(content, content.startsWith("resource: stub.echo.txt\nmethod: GET\nquery: locale=en"));
		assertTrue(content, content.contains("cookies: WSRP_STUB_COOKIE=c"));
		// the target's error status is passed on
		assertTrue(call(s_portal, resource.replace("%2Fresource%2F", "%2Fnothing%2F")).startsWith("404"));
	}

	@Test
	public void credentialsFromTheVaultArePassedOn() throws Exception
	{
		for (String type : new String[] { "LtpaToken", "SiteMinderToken", "WebSealToken" })
		{
			// Each type must appear in the markup as cps.actype=<type>.
			String markup = call(portal(s_producer.getWsdlURL(), type, "alice"), "/wps/portal/view/normal");
			assertTrue(markup, markup.contains("Hello from Echo Portlet") && markup.contains("cps.actype=" + type + "\""));
		}
		// an anonymous user has no secret in the vault
		String markup = call(portal(s_producer.getWsdlURL(), "LtpaToken", null), "/wps/portal/view/normal");
		assertTrue(markup, markup.contains("dialog_error.gif") && markup.contains("holds no secret for an anonymous user"));
		// ResourceServlet makes its own credential from the run-as subject
		String resource = find(call(portal(s_producer.getWsdlURL(), "LtpaToken", "alice"), "/wps/portal/view/normal"),
				"href=\"([^\"]*/wps/resource[^\"]*)\"");
		// The link is fetched through call(), which sets the remote user. The content shows an
		// LtpaToken for that user beside the session's producer cookie.
		String content = call(s_portal, resource);
		assertTrue(content, content.contains("LtpaToken=alice") && content.contains("WSRP_STUB_COOKIE=c"));
	}

	@Test
	public void errors() throws Exception
	{
		// The port is read while the socket holds it, then freed, so this WSDL URL is unreachable.
		ServerSocket socket = new ServerSocket(0);
		String down = "http://127.0.0.1:" + socket.getLocalPort() + "/wsrp/wsdl";
		socket.close();
		String markup = call(portal(down, "(none)", "alice"), "/wps/portal/view/normal");
		assertTrue(markup, markup.contains("dialog_error.gif") && markup.contains(down));
		// the resource servlet serves only its session, and only the producer's host
		String resource = find(call(s_portal, "/wps/portal/view/normal"), "href=\"([^\"]*/wps/resource[^\"]*)\"");
		// localhost names the same machine but not the producer's host as written, and is refused
		// with 400.
		assertEquals("400 Target not allowed", call(s_portal, resource.replace("127.0.0.1", "localhost")));
		// After invalidation, a request with no session gets a fragment reporting
		// invalidCredentials.
		m_session.invalidate();
		MockHttpServletResponse response = new MockHttpServletResponse();
		s_resources.service(new MockHttpServletRequest("GET", "/wps/resource"), response);
		assertEquals("<fragment><error><code>invalidCredentials</code></error></fragment>", response.getContentAsString());
	}
}
