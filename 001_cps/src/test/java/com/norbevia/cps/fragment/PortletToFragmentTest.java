package com.norbevia.cps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.portal.xml.pipeline.IProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.fragment.FragmentServer;
import stubs.wsrp.WsrpProducer;

/**
 * The portlet-to-fragment bridge as the fragment server stand-in builds it (with the sample
 * bridge.config) and runs it: the pagelet /sample/portlet:echo of the portal package sample.xml
 * (StorageImpl), its portlet from the WSRP producer stand-in on a free port (the package is copied
 * for the run ahead of the main one, with that port). Tests run in 001_cps.
 */
public class PortletToFragmentTest
{
	/**
	 * The same relative path is used under src/main/resources and under the test classes'
	 * location.
	 */
	private static final String PACKAGE = "com/norbevia/cps/pagelet/storage/impl/cps4/asm/resource/portalPackage/sample.xml";
	private static final String PATH = "/sample/portlet:echo";

	private static WsrpProducer s_producer;
	private static File s_package;
	private static IProcess s_bridge;

	@BeforeClass
	public static void startProducer() throws Exception
	{
		s_producer = new WsrpProducer(false, "perUser");
		// Port 0 lets the producer take a free port.
		s_producer.start(0);
		String text = new String(Files.readAllBytes(Paths.get("src/main/resources", PACKAGE)), StandardCharsets.UTF_8);
		// The copy goes under the test classes' location, which is searched before the main
		// resources, so the bridge reads the producer's actual port.
		s_package = new File(new File(PortletToFragmentTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), PACKAGE);
		s_package.getParentFile().mkdirs();
		Files.write(s_package.toPath(), text.replace("127.0.0.1:8097", "127.0.0.1:" + s_producer.getPort()).getBytes(StandardCharsets.UTF_8));
		// the message files of the server's process (xts.messages)
		MessagesManager.getInstance().initialize(new ArrayList(Arrays.asList(new String[] { "cpsconsumermsgs", "cpsservicemsgs", "cpssoapmsgs", "cpsstringsmsgs" })));
		Map inputs = new HashMap();
		inputs.put("bridge.config", "src/main/fragment/bridge.xml");
		s_bridge = FragmentServer.create(PortletToFragment.class.getName(), "portlet", inputs);
	}

	@AfterClass
	public static void stopProducer() throws Exception
	{
		s_producer.stop();
		// Only the copied file is removed. The directories made for it stay.
		s_package.delete();
	}

	@Test
	public void rendersThePortletAsAFragmentAndRunsItsInteraction() throws Exception
	{
		FragmentServer.Response view = run("frag-mode", "view");
		assertEquals(view.body, 200, view.status);
		// the modes and window states of the portlet's description, its title, the producer's preferred title
		assertTrue(view.body, view.body.contains("<mode>view</mode><mode>edit</mode><mode>help</mode><windowState>normal</windowState>"
				+ "<windowState>maximized</windowState></meta><info><title>Echo Portlet</title></info><preferredTitle>Echo Portlet - wsrp:view</preferredTitle>"));
		// The markup arrives escaped inside the XML answer and is unescaped to be read.
		String markup = unescape(view.body);
		assertTrue(markup, markup.contains("<p class=\"portlet-section-header\">Hello from Echo Portlet</p>"));

		// the form's action URL carries the interaction's parameters; the form adds its text
		String action = find("<form method=\"post\" action=\"_THIS\\?wtfbparams=([^/]+)/THIS_\">", markup);
		FragmentServer.Response submit = run("frag-mode", "view", "wtfbparams", action, "text", "hello world");
		assertEquals(submit.body, 200, submit.status);
		assertTrue(submit.body, unescape(submit.body).contains("<td class=\"portlet-form-label\">nav.text</td><td>hello world</td>"));

		// the next render with the state the interaction left
		String state = find("<state>(.*)</state>", submit.body);
		FragmentServer.Response next = run("frag-mode", "view", "state", state);
		assertTrue(next.body, unescape(next.body).contains("<td class=\"portlet-form-label\">nav.text</td><td>hello world</td>"));
	}

	@Test
	public void answersTheConsumerFailureForAHandleTheProducerDoesNotOffer() throws Exception
	{
		// a stored customization whose portlet context names a handle the producer has not
		FragmentServer.Response response = run("customs", "<param name=\"wsrp_portlet_context\">c3RhdGUx</param><param name=\"wsrp_portlet_handle\">stub.gone</param>");
		assertEquals(500, response.status);
		// The whole body is the exception text followed by one newline.
		assertEquals("com.norbevia.portal.xml.pipeline.PipelineException: The consumer operation failed.\n", response.body);
	}

	@Test
	public void startsAMissingPackageStateAnew() throws Exception
	{
		// the producer's cookie (initCookie) goes into the package state, a transient
		FragmentServer.Response first = run();
		// The producer's cookie is "c" followed by digits, read here from the still-escaped
		// markup.
		String cookie = find("cookie&lt;/td&gt;&lt;td&gt;(c\\d+)&lt;", first.body);
		String packageState = find("<transientUpdate name=\"pkgStatestubproducer\" scope=\"application\">([^<]+)<", first.body);

		// With the package state sent back, the same cookie is used and no new state is written.
		FragmentServer.Response again = run("transients", "<param name=\"pkgStatestubproducer\">" + packageState + "</param>");
		assertEquals(cookie, find("cookie&lt;/td&gt;&lt;td&gt;(c\\d+)&lt;", again.body));
		assertFalse(again.body, again.body.contains("<transientUpdate name=\"pkgStatestubproducer\""));

		FragmentServer.Response missing = run();
		// Without it the producer issues a new cookie and a new package state is written.
		assertNotEquals(cookie, find("cookie&lt;/td&gt;&lt;td&gt;(c\\d+)&lt;", missing.body));
		assertTrue(missing.body, missing.body.contains("<transientUpdate name=\"pkgStatestubproducer\" scope=\"application\">"));
	}

	/** Runs the bridge on the sample pagelet with the given parameters (name, value, ...), the user's environment and bus header. */
	private static FragmentServer.Response run(String... nameValues)
	{
		// Parameters keep their order, and a later pair with the same name replaces a default such
		// as busHeader.
		Map params = new LinkedHashMap();
		params.put("env.userID", new String[] { "alice" });
		params.put("env.userName", new String[] { "Alice" });
		params.put("env.contentLocale", new String[] { "en" });
		params.put("env.productLocale", new String[] { "en" });
		params.put("env.webContent", new String[] { "http://127.0.0.1:8090/webcontent" });
		params.put("env.gatewayURI", new String[] { "http://127.0.0.1:8090/xts" });
		params.put("busHeader", new String[] { "<bus:biBusHeader xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"><CAM><CAMPassport><id>P1</id></CAMPassport></CAM></bus:biBusHeader>" });
		// Names and values come in pairs. An odd count throws on the missing value.
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i], new String[] { nameValues[i + 1] });
		return FragmentServer.run(s_bridge, params, null, PATH);
	}

	private static String find(String regex, String text)
	{
		// DOTALL lets "." span line breaks, for example in a multi-line state.
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
		assertTrue(text, m.find());
		return m.group(1);
	}

	private static String unescape(String xml)
	{
		// "&amp;" is replaced last so double escaping stays single. For example "&amp;lt;" becomes
		// "&lt;", not "<".
		return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}
}
