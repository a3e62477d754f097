/*
 * Before each test, starts a content store on a free port, points bus.url at it and sets
 * template.root and remoteDebug; after each test, stops it and clears them. Each test copies the
 * sample producer.xml into a temporary webapp, builds a PogoEngine on it and composes
 * ProducerRegistrationHandler, and composing performs the registration. The test then queries the
 * store over HTTP for the portlet folder and counts the portletProducer items. A new version is
 * made by rewriting version="1" to "2" and composing again on the same engine.
 */
package com.norbevia.cps.bseries.pogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoEngineContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.cm.ContentStore;
import stubs.pogo.PogoServer;

/**
 * The producer registration service in the pogo engine stand-in: start() registers the fragment
 * producer of the sample context folder (a copy here) with the content store stand-in; a second
 * start with a newer version updates it; /cpsproducers/register answers its log. Tests run in 001_cps.
 */
public class ProducerRegistrationHandlerTest
{
	/**
	 * Relative both to src/main/pogo/webapp, where the sample lives, and to the temporary webapp,
	 * so the copy keeps the same layout.
	 */
	private static final String PRODUCER = "WEB-INF/fragments/producers/examples/producer.xml";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private ContentStore m_store;

	@Before
	public void startStore() throws Exception
	{
		// Port 0 lets the store pick a free port, and getPort gives the one chosen, which bus.url
		// must carry for the handler and queryProducers to reach this store.
		m_store = ContentStore.start(0, "src/main/xts/contentstore.xml");
		System.setProperty("bus.url", "http://127.0.0.1:" + m_store.getPort() + "/bus");
		System.setProperty("template.root", "src/main/xts/templates");
		System.setProperty("remoteDebug", "true");
	}

	@After
	public void stopStore()
	{
		m_store.stop();
		System.clearProperty("bus.url");
		// Clearing the properties keeps them from leaking into later tests in the same JVM.
		System.clearProperty("template.root");
		System.clearProperty("remoteDebug");
	}

	@Test
	public void registersOnStartUpdatesOnASecondStartAndAnswersTheLogOfARegistration() throws Exception
	{
		File webapp = m_folder.newFolder("webapp");
		Path producer = webapp.toPath().resolve(PRODUCER);
		// Files.copy needs the target's parent folders to exist, so they are created first.
		Files.createDirectories(producer.getParent());
		Files.copy(new File("src/main/pogo/webapp", PRODUCER).toPath(), producer);
		PogoEngine engine = new PogoEngine(new PogoEngineContext(webapp));

		PogoServer.compose("com.norbevia.cps.bseries.pogo.ProducerRegistrationHandler", new HashMap(), new HashMap(), engine);
		String stored = queryProducers();
		// Exactly one producer item shows that the registration added no duplicate.
		assertEquals(1, count(stored, "<item xsi:type=\"cm:portletProducer\">"));
		assertTrue(stored, stored.contains("portletProducer[@name='Exemples de fragments']/portlet[@name='Hello']"));
		// The store returns the registration XML as escaped text, hence &quot; and &gt;; the 1
		// comes from the sample file's version.
		assertTrue(stored, stored.contains("cpsext:version xmlns:cpsext=&quot;http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/&quot;&gt;1&lt;"));

		// Only the version attribute changes, so the second compose must update the stored
		// producer, and the count of 1 below shows it added none.
		Files.write(producer, new String(Files.readAllBytes(producer), StandardCharsets.UTF_8).replace("version=\"1\"", "version=\"2\"").getBytes(StandardCharsets.UTF_8));
		BasicHandler handler = PogoServer.compose("com.norbevia.cps.bseries.pogo.ProducerRegistrationHandler", new HashMap(), new HashMap(), engine);
		stored = queryProducers();
		assertEquals(1, count(stored, "<item xsi:type=\"cm:portletProducer\">"));
		assertTrue(stored, stored.contains("cpsext:version xmlns:cpsext=&quot;http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/&quot;&gt;2&lt;"));

		// A bodiless request to the register path, answered by the handler composed at the second
		// start.
		PogoServer.Response response = PogoServer.run(Collections.singletonList(handler), Collections.EMPTY_LIST,
				PogoServer.request("/cpsproducers/register", null, null, null));
		assertEquals(200, response.status);
		String text = response.text();
		// The answer text starts with the header lines and a blank line, so the log follows the
		// plain-text Content-Type.
		assertTrue(text, text.contains("Content-Type: text/plain\r\n\r\nCPS producer auto registration service \n========== Starting auto registration request =========="));
		assertTrue(text, text.contains("Fragments auto registration is started\nFragments auto registration is finished\n"));
	}

	@Test
	public void registersAndUpdatesAProducerWhoseTitlesHoldAnAmpersand() throws Exception
	{
		File webapp = m_folder.newFolder("webapp");
		Path producer = webapp.toPath().resolve(PRODUCER);
		Files.createDirectories(producer.getParent());
		String xml = new String(Files.readAllBytes(new File("src/main/pogo/webapp", PRODUCER).toPath()), StandardCharsets.UTF_8);
		// The titles are written as &amp; in the XML, so their parsed names hold a real ampersand,
		// which the store answer escapes again.
		Files.write(producer, xml.replace("Exemples de fragments", "Exemples &amp; fragments").replace("Says hello.", "Says hello &amp; goodbye.").getBytes(StandardCharsets.UTF_8));
		PogoEngine engine = new PogoEngine(new PogoEngineContext(webapp));

		PogoServer.compose("com.norbevia.cps.bseries.pogo.ProducerRegistrationHandler", new HashMap(), new HashMap(), engine);
		String stored = queryProducers();
		assertEquals(1, count(stored, "<item xsi:type=\"cm:portletProducer\">"));
		assertTrue(stored, stored.contains("portletProducer[@name='Exemples &amp; fragments']/portlet[@name='Hello']"));

		// The version bump must still find and update the producer whose name holds an ampersand.
		Files.write(producer, new String(Files.readAllBytes(producer), StandardCharsets.UTF_8).replace("version=\"1\"", "version=\"2\"").getBytes(StandardCharsets.UTF_8));
		PogoServer.compose("com.norbevia.cps.bseries.pogo.ProducerRegistrationHandler", new HashMap(), new HashMap(), engine);
		stored = queryProducers();
		assertTrue(stored, stored.contains("cpsext:version xmlns:cpsext=&quot;http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/&quot;&gt;2&lt;"));
	}

	/** The content store's answer to a query for everything in the portlet folder. */
	private String queryProducers() throws Exception
	{
		String query = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\">"
				+ "<SOAP-ENV:Body><cm:query><search>/portal/portalPackage/portletFolder[@name='Portlets']//*</search><properties>"
				+ "<item>searchPath</item><item>registration</item></properties></cm:query></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		// Writing to the output stream after setDoOutput turns the request into a POST of the
		// query envelope.
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("bus.url")).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream())
		{
			out.write(query.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		// getInputStream throws for an error status, so a store that fails the query fails the
		// test.
		try (InputStream in = connection.getInputStream())
		{
			byte[] buf = new byte[4096];
			for (int len; (len = in.read(buf)) != -1;)
				answer.write(buf, 0, len);
		}
		return answer.toString("UTF-8");
	}

	private static int count(String text, String part)
	{
		// The part is quoted so characters such as [ and " match literally, and the limit -1 keeps
		// trailing empty pieces, so n matches always give n+1 pieces; for example, "abXab" split
		// on "ab" gives ["", "X", ""], a count of 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
