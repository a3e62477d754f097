/*
 * Starts one WsrpProducer from the stubs package for the whole class and one shared Consumer
 * portlet pointed at its WSDL, then drives init, render and processAction with the spring portlet
 * mocks. JUnit makes a new instance per test, so each test gets its own MockPortletSession and
 * MockPortletPreferences. Both render and submit attach these, which lets state from an action
 * reach the following render within a test. submit takes the action URL out of rendered markup and
 * replays its encoded param_ pairs, so tests follow the URLs the consumer generated instead of
 * building requests by hand.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.norbevia.cps.common.utils.Base64;

import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.PortletMode;
import javax.portlet.ResourceURL;
import javax.portlet.WindowState;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletPreferences;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

import stubs.wsrp.WsrpProducer;

/**
 * Drives the Consumer portlet as a JSR 286 container does (init, processAction, render), with the
 * spring portlet mocks, against the WSRP producer stand-in on a free loopback port. Modes and
 * window states decoded from a portal URL are new instances, as in Pluto.
 */
public class ConsumerTest
{
	private static WsrpProducer s_producer;
	private static Consumer s_consumer;

	/**
	 * Fresh for each test method, so session and preferences never carry state between tests.
	 */
	private final MockPortletSession m_session = new MockPortletSession();
	private final MockPortletPreferences m_prefs = new MockPortletPreferences();

	@BeforeClass
	public static void start() throws Exception
	{
		s_producer = new WsrpProducer();
		// Started with port 0 before its WSDL URL is read back for the consumer.
		s_producer.start(0);
		s_consumer = consumer(s_producer.getWsdlURL());
	}

	@AfterClass
	public static void stop()
	{
		s_producer.stop();
	}

	/**
	 * Builds and initializes a Consumer for any WSDL URL. The producer-down test calls it with a
	 * URL on a port where nothing listens.
	 */
	static Consumer consumer(String wsdl) throws Exception
	{
		// Resource paths are expected to begin with /WEB-INF/classes. The substring removes that
		// many characters and resolves the rest on the test class path.
		MockPortletContext context = new MockPortletContext() {
			@Override
			protected String getResourceLocation(String path)
			{
				return "classpath:" + path.substring("/WEB-INF/classes".length());
			}
		};
		MockPortletConfig config = new MockPortletConfig(context, "Consumer");
		// The handle stub.echo names the producer-side portlet. Error detail is switched on for
		// the error test.
		config.addInitParameter(ApplicationSettings.KEY_WSRP_WSDL_LOCATION, wsdl);
		config.addInitParameter(ApplicationSettings.KEY_PORTLET_HANDLE, "stub.echo");
		config.addInitParameter(ApplicationSettings.KEY_SHOW_ERROR_DETAIL, "true");
		// portlet.xml's portlet-info title, which GenericPortlet.render reads
		config.setResourceBundle(Locale.ENGLISH, new ListResourceBundle() {
			@Override
			protected Object[][] getContents()
			{
				return new Object[][] { { "javax.portlet.title", "CPS WSRP Consumer" } };
			}
		});
		Consumer consumer = new Consumer();
		// init must run before any render or processAction call on this consumer.
		consumer.init(config);
		return consumer;
	}

	/**
	 * Renders once with this test's session and preferences and returns the response, so callers
	 * can read both content and title.
	 */
	MockRenderResponse render(Consumer consumer, PortletMode mode, WindowState state) throws Exception
	{
		MockRenderRequest request = new MockRenderRequest(mode, state);
		request.setSession(m_session);
		request.setPreferences(m_prefs);
		MockRenderResponse response = new MockRenderResponse() {
			// a container prints a bare resource URL; the mock's needs a resource ID
			@Override
			public ResourceURL createResourceURL()
			{
				ResourceURL url = super.createResourceURL();
				url.setResourceID("");
				return url;
			}
		};
		consumer.render(request, response);
		return response;
	}

	/** Submits the form of the rendered markup to its action URL, as a browser and the portal do. */
	MockActionResponse submit(String markup, PortletMode mode, String name, String value) throws Exception
	{
		// Only the first form is used, and its action must contain urlType=action. Otherwise the
		// assertion fails with the markup or URL as its message.
		Matcher form = Pattern.compile("<form [^>]*action=\"([^\"]*)\"").matcher(markup);
		assertTrue(markup, form.find());
		assertTrue(form.group(1), form.group(1).contains("urlType=action"));
		MockActionRequest request = new MockActionRequest(mode);
		// Each param_<name>=<value> segment, with the value ending at the next semicolon, becomes
		// a request parameter after URL-decoding. For example,
		// param_wsrp-windowState=wsrp%3Amaximized gives wsrp-windowState = wsrp:maximized.
		Matcher param = Pattern.compile("param_([^=;]+)=([^;]*)").matcher(form.group(1));
		while (param.find())
			request.addParameter(URLDecoder.decode(param.group(1), "UTF-8"), URLDecoder.decode(param.group(2), "UTF-8"));
		// The form field under test is added beside the parameters replayed from the URL.
		request.addParameter(name, value);
		request.setContentType("application/x-www-form-urlencoded");
		request.setSession(m_session);
		request.setPreferences(m_prefs);
		MockActionResponse response = new MockActionResponse();
		// Always sent to the shared s_consumer, whichever consumer rendered the markup.
		s_consumer.processAction(request, response);
		return response;
	}

	@Test
	public void viewShowsProducerMarkupWithPortletURLsAndTitle() throws Exception
	{
		MockRenderResponse response = render(s_consumer, PortletMode.VIEW, WindowState.NORMAL);
		String markup = response.getContentAsString();
		assertTrue(markup, markup.contains("Hello from Echo Portlet") && markup.contains("<td>wsrp:view</td>"));
		assertTrue(markup, markup.contains("urlType=action") && markup.contains("urlType=render"));
		// The maximize link's window state is URL-encoded inside a param_ segment, the form that
		// submit decodes.
		assertTrue(markup, markup.contains("param_wsrp-windowState=wsrp%3Amaximized"));
		assertFalse(markup, markup.contains("wsrp_rewrite") || markup.contains("could not be shown"));
		// The expected title differs from the bundle title set in consumer().
		assertEquals("Echo Portlet - wsrp:view", response.getTitle());
	}

	@Test
	public void actionRunsInteractionAndNextRenderShowsNewState() throws Exception
	{
		// The action result lives in this test's session or preferences, which the next render
		// shares.
		submit(render(s_consumer, PortletMode.VIEW, WindowState.NORMAL).getContentAsString(), PortletMode.VIEW, "text", "hello");
		// new PortletMode("view") equals PortletMode.VIEW by name but is a different object.
		MockRenderResponse response = render(s_consumer, new PortletMode("view"), new WindowState("normal"));
		String markup = response.getContentAsString();
		assertTrue(markup, markup.contains("nav.text</td><td>hello</td>"));
		assertEquals("Echo Portlet - wsrp:view", response.getTitle());
		// a portal mode decoded from the URL is a new instance: the maximize link still maximizes
		assertTrue(markup, markup.contains("windowState=maximized;"));
	}

	@Test
	public void editHelpAndEditDefaultsRenderTheirModesAndEditAndEditDefaultsSaveState() throws Exception
	{
		// Edit is rendered with a mode built from its name rather than the PortletMode.EDIT
		// constant.
		String markup = render(s_consumer, new PortletMode("edit"), WindowState.NORMAL).getContentAsString();
		assertTrue(markup, markup.contains("Editing Echo Portlet"));
		// a save in edit mode (a mode decoded from the URL, as in Pluto) is stored and sent back
		submit(markup, new PortletMode("edit"), "text", "mine");
		markup = render(s_consumer, new PortletMode("view"), WindowState.NORMAL).getContentAsString();
		assertTrue(markup, Pattern.compile("portletState</td><td>[^<]*text=mine</td>").matcher(markup).find());
		assertTrue(render(s_consumer, new PortletMode("help"), WindowState.NORMAL).getContentAsString().contains("<td>wsrp:help</td>"));
		PortletMode editDefaults = new PortletMode("edit_defaults");
		markup = render(s_consumer, editDefaults, WindowState.NORMAL).getContentAsString();
		assertTrue(markup, markup.contains("<td>cps:config</td>"));
		// A submit in edit_defaults returns the portlet to VIEW. The handle and the submitted
		// state are written into the preferences.
		assertEquals(PortletMode.VIEW, submit(markup, editDefaults, "text", "defaults").getPortletMode());
		assertEquals("stub.echo", m_prefs.getValue("CPS-PortletHandle", null));
		// CPS-PortletState holds the state Base64-encoded. Decoding it as UTF-8 shows the
		// submitted name=value text.
		String state = new String(Base64.decode(m_prefs.getValue("CPS-PortletState", null)), "UTF-8");
		assertTrue(state, state.contains("text=defaults"));
	}

	@Test
	public void producerFaultsRenderTheErrorPage() throws Exception
	{
		// a failed action: the next render shows the error page instead of the markup
		submit(render(s_consumer, PortletMode.VIEW, WindowState.NORMAL).getContentAsString(), PortletMode.VIEW, "newMode", "wsrp:none");
		// The action asked for wsrp:none, a mode the producer lacks. The fault appears on the next
		// render, with the quotes HTML-escaped as &#39;.
		String markup = render(s_consumer, new PortletMode("view"), WindowState.NORMAL).getContentAsString();
		assertTrue(markup, markup.contains("has no mode &#39;wsrp:none&#39;") && !markup.contains("Hello from"));
		// the producer down
		ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		free.close();
		String wsdl = "http://127.0.0.1:" + free.getLocalPort() + "/wsrp/wsdl";
		// init on the unreachable WSDL does not throw; the failure shows only when rendering.
		markup = render(consumer(wsdl), PortletMode.VIEW, WindowState.NORMAL).getContentAsString();
		assertTrue(markup, markup.contains("class=\"portlet-table-text\">The portlet could not be shown because of an error.")
				&& markup.contains("could not be read"));
		// No stack frames from the consumer's own packages may appear, even with error detail on.
		assertFalse(markup, markup.contains("at com.norbevia"));
	}
}
