/*
 * Before any test, starts a WSRP producer on a free port and writes a copy of the sample portal
 * package with that port into the test classes directory. It then creates two assembler
 * instructions, one plain and one with the xml-part option. Each run posts the sample getPagelet
 * envelope with the page, resource, back URL and namespace parameters. The tests check the
 * assembled pagelet and its rewritten markup, that a portlet context is saved only with the
 * session's auth token, and that the generated pagelet clients reach the services through a
 * gateway started from a filtered service table. Teardown terminates both instructions, stops the
 * producer, deletes the copied package and clears the properties.
 */
package com.norbevia.cps.bseries.xts.pagelet.assembler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.portal.utils.TrustedSessionHelper;
import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.pagelet.PageletClientsExample;
import stubs.wsrp.WsrpProducer;
import stubs.xts.XtsGateway;

/**
 * /xts/assembler through the XTS gateway stand-in: the pagelet /sample/portlet:echo of the portal
 * package sample.xml (StorageImpl), its portlet from the WSRP producer stand-in on a free port (the
 * package is copied for the run ahead of the main one, with that port), laid out by ProcessorImpl.
 * Then the 003 pagelet clients (the example caller) against a gateway of the pagelet services.
 * Tests run in 001_cps.
 */
public class AssemblerRequestTest
{
	/**
	 * A path relative to a resources root: the original is read from src/main/resources and the
	 * changed copy is written at the same relative path, so the same resource name finds it.
	 */
	private static final String PACKAGE = "com/norbevia/cps/pagelet/storage/impl/cps4/asm/resource/portalPackage/sample.xml";
	private static final String PAGE = "http://127.0.0.1:8090/portal/page";
	private static final String START = "http://127.0.0.1:8090/portal/start";

	@ClassRule
	public static final TemporaryFolder s_folder = new TemporaryFolder();

	private static WsrpProducer s_producer;
	private static File s_package;
	private static IXTSInstruction s_assembler;
	private static IXTSInstruction s_xmlPart;
	/**
	 * Kept in a field because the same attributes are given both at creation and at each run of
	 * the xml-part instruction.
	 */
	private static final Map s_xmlPartAtts = new HashMap();

	@BeforeClass
	public static void startProducer() throws Exception
	{
		// start(0) takes a free port; getPort gives the actual port, used both to patch the
		// package and to build the expected resource URL.
		s_producer = new WsrpProducer(false, "perUser");
		s_producer.start(0);
		String text = new String(Files.readAllBytes(Paths.get("src/main/resources", PACKAGE)), StandardCharsets.UTF_8);
		s_package = new File(new File(AssemblerRequestTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()), PACKAGE);
		s_package.getParentFile().mkdirs();
		// The producer address that the package names is replaced with the local address and the
		// port the producer actually got; otherwise the assembler would call a port where nothing
		// listens.
		Files.write(s_package.toPath(), text.replace("127.0.0.1:8097", "127.0.0.1:" + s_producer.getPort()).getBytes(StandardCharsets.UTF_8));
		System.setProperty("contentManager", "http://127.0.0.1:8091/bus");
		System.setProperty("internalDispatcher", "http://127.0.0.1:8091/bus");
		// no block cache: it is built once per process, and CPSCacheRequestTest builds its own
		System.setProperty("CPSMaxCacheSizePerPortlet", "0");
		s_assembler = XtsGateway.create(AssemblerRequest.class.getName(), "assembler", new HashMap());
		s_xmlPartAtts.put("option", "xml-part");
		s_xmlPart = XtsGateway.create(AssemblerRequest.class.getName(), "assemblerXmlPart", s_xmlPartAtts);
	}

	@AfterClass
	public static void stopProducer() throws Exception
	{
		// The instructions are terminated before the producer stops, then the copied package is
		// removed so it cannot shadow the main one in a later run.
		s_assembler.terminate();
		s_xmlPart.terminate();
		s_producer.stop();
		s_package.delete();
		System.clearProperty("contentManager");
		System.clearProperty("internalDispatcher");
		System.clearProperty("CPSMaxCacheSizePerPortlet");
	}

	@Test
	public void assemblesThePageletFromStorageConsumerAndProcessor() throws Exception
	{
		XtsGateway.Response response = run(s_assembler, new HashMap(), sample());
		assertEquals(response.text(), 200, response.status);
		// The markup arrives escaped inside the XML. unescape removes one level, so nested tags
		// read as tags again, while links that were escaped twice keep one &amp; each.
		String text = unescape(response.text());
		assertTrue(text, text.startsWith("<asm:getPageletResponse "));
		assertTrue(text, text.contains("<cps:path>/sample/portlet:echo</cps:path><cps:name>Echo</cps:name><cps:updateResponse>"
				+ "<cps:packageContext><cps:path>/sample</cps:path><cps:state>"));
		// the portlet's markup in the layout's box, its links to the page with the encoded state and the back URL
		assertTrue(text, text.contains("<td class=\"boxHeader\" width=\"100%\" id='ns1_NSP"));
		assertTrue(text, text.contains("<p class=\"portlet-section-header\">Hello from Echo Portlet</p>"));
		assertTrue(text, text.contains("<td class=\"portlet-form-label\">cookie</td><td>c"));
		// The link goes to the page URL with an m_state of any characters but a quote or
		// ampersand, then the URL type, the portlet id, the back URL percent-encoded, and the
		// navigational state page=2 percent-encoded.
		assertTrue(text, text.matches("(?s).*<a href=\"" + PAGE + "\\?m_state=[^\"&]+&amp;wsrp-urlType=render&amp;cps-portlet=PORTLETID"
				+ "&amp;backURL=http%3A%2F%2F127.0.0.1%3A8090%2Fportal%2Fstart&amp;wsrp-navigationalState=page%3D2\">Next page</a>.*"));
		// the producer's resource through the resource URL
		assertTrue(text, text.contains("&amp;wsrp-url=http%3A%2F%2F127.0.0.1%3A" + s_producer.getPort() + "%2Fresource%2Fstub.echo.txt"));

		// xml-part: the response without the markup, then the markup after a line break
		String parts = run(s_xmlPart, s_xmlPartAtts, sample()).text();
		// The split point is just after the closing response tag and its CRLF: the part before
		// must not hold markupString, and the part after begins with the markup's script.
		int end = parts.indexOf("</asm:getPageletResponse>\r\n") + "</asm:getPageletResponse>\r\n".length();
		assertFalse(parts, parts.substring(0, end).contains("markupString"));
		assertTrue(parts, parts.substring(end).startsWith("<script>var ns1_isIE"));
		assertTrue(parts, parts.substring(end).contains("<p class=\"portlet-section-header\">Hello from Echo Portlet</p>"));
	}

	@Test
	public void savesAPortletContextOnlyWithTheSessionsAuthToken() throws Exception
	{
		// the edit form's submission: the producer answers a new portlet context, which the assembler saves
		String header = "<SOAP-ENV:Header><bus:biBusHeader xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"><cookieVars>"
				+ "<item><name>usersessionid</name><value>S-alice</value></item></cookieVars></bus:biBusHeader></SOAP-ENV:Header>";
		// A blocking action submitting the edit form with the text saved; the @TOKEN@ placeholder
		// is replaced on each run.
		String interaction = "<cps:interaction><cps:param name=\"wsrp-urlType\">blockingAction</cps:param><cps:param name=\"wsrp-portletInstanceKey\">"
				+ "PORTLETID</cps:param><cps:param name=\"wsrp-interactionState\">action=submit&amp;from=wsrp:edit</cps:param>"
				+ "<cps:param name=\"text\">saved</cps:param><cps:param name=\"cps-authToken\">@TOKEN@</cps:param></cps:interaction>";
		// The header carries the user session id in cookieVars, and the interaction goes in just
		// ahead of the sample's user context.
		String envelope = sample().replace("<SOAP-ENV:Body>", header + "<SOAP-ENV:Body>").replace("<cps:userContext>", interaction + "<cps:userContext>");

		XtsGateway.Response refused = run(s_assembler, new HashMap(), envelope.replace("@TOKEN@", "not-the-token"));
		assertEquals(500, refused.status);
		// A token not made for the session fails the whole operation with 500 and the assembler's
		// key and message.
		assertEquals("cps.pagelet.assembler.operation.failed\nThe assembler operation failed.\n", refused.text());

		// with the token of the session the context goes to the storage, which saves none: its fault is rendered
		XtsGateway.Response saved = run(s_assembler, new HashMap(), envelope.replace("@TOKEN@", TrustedSessionHelper.staticGenerateAuthToken("S-alice")));
		assertEquals(200, saved.status);
		// Reaching storage is shown by its failure key inside a 200 response.
		assertTrue(saved.text(), saved.text().contains("cps.pagelet.storage.operation.failed"));
	}

	@Test
	public void theClientsCallTheServicesThroughTheGateway() throws Exception
	{
		// a gateway of the table's pagelet services
		Properties services = new Properties();
		try (InputStream in = Files.newInputStream(Paths.get("src/main/xts/gateway.properties")))
		{
			services.load(in);
		}
		// Only the assembler, consumer and storage entries of the main table are kept, and the
		// filtered table is written to a temporary file for the gateway.
		services.keySet().retainAll(Arrays.asList("assembler", "consumer", "storage"));
		File table = s_folder.newFile("gateway.properties");
		try (OutputStream out = new FileOutputStream(table))
		{
			services.store(out, null);
		}
		XtsGateway gateway = new XtsGateway(table.getPath());
		// The gateway takes a free port, which is handed to the clients as a string.
		gateway.start(0);
		try
		{
			String wsdl = new String(Files.readAllBytes(Paths.get("src/main/xts/pagelet/pagelet-service.wsdl")), StandardCharsets.UTF_8);
			PageletClientsExample clients = new PageletClientsExample(wsdl, String.valueOf(gateway.getPort()));

			// The pagelet found by path names the echo portlet and the stub producer; the same
			// pagelet object is then passed to getMarkup.
			Pagelet pagelet = clients.queryPagelet(PageletClientsExample.PATH).getPagelet();
			assertEquals("echo", pagelet.getPortletInstance(0).getPortletId());
			assertEquals("stubproducer", pagelet.getMetadata().getPortletProducer(0).getId());

			GetMarkupResponse markup = clients.getMarkup(pagelet);
			assertEquals("Echo Portlet - wsrp:view", markup.getPortletMarkup(0).getMarkupContext().getPreferredTitle());
			assertTrue(markup.getPortletMarkup(0).getMarkupContext().getMarkupString().contains("Hello from Echo Portlet"));

			// getPagelet asks by path again and returns the assembled name, markup and context
			// path in one response.
			GetPageletResponse page = clients.getPagelet(PageletClientsExample.PATH);
			assertEquals("Echo", page.getName().getContent());
			assertTrue(page.getPageletMarkup().getMarkupString().contains("Hello from Echo Portlet"));
			assertEquals("/sample/portlet:echo", page.getUpdateResponse().getPageletContext().getPath());
		}
		finally
		{
			// Stopping in finally releases the gateway's port even when an assertion fails.
			gateway.stop();
		}
	}

	/** The sample getPagelet envelope. */
	private static String sample() throws Exception
	{
		// The envelope is read fresh on every call as UTF-8, so each test's edits to it stay
		// local.
		return new String(Files.readAllBytes(Paths.get("src/main/xts/pagelet/getPagelet.xml")), StandardCharsets.UTF_8);
	}

	/** Runs the envelope with the page's parameters, as the gateway does for a request. */
	private static XtsGateway.Response run(IXTSInstruction assembler, Map atts, String envelope)
	{
		Map params = new HashMap();
		params.put("baseURL", new String[] { PAGE });
		params.put("resourceURL", new String[] { "http://127.0.0.1:8090/portal/resource" });
		params.put("namespacePrefix", new String[] { "ns1_" });
		params.put("rewriteState", new String[] { "true" });
		params.put("backURL", new String[] { START });
		// Each run gets its own copy of the attributes, together with the page's fixed parameters.
		return XtsGateway.run(assembler, new HashMap(atts), params, new StringReader(envelope), Locale.ENGLISH);
	}

	private static String unescape(String xml)
	{
		// &amp; is replaced last, so an escaped entity such as &amp;lt; becomes &lt; and is not
		// turned into a bracket.
		return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}
}
