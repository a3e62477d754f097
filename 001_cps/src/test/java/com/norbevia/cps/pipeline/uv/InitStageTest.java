/*
 * Checks that the navigation init stage, built by FragmentServer from InitStage with no
 * attributes, reports the item selected in a ContentStore and adds no output when nothing is
 * selected. The store is started once for the class and its bus URL and the template root are set
 * as system properties before the stage is created. Both tests share that one store and stage.
 * Each test first asks the store itself for a store ID over a SOAP query, then passes that ID in
 * the stage parameters through run.
 */
package com.norbevia.cps.pipeline.uv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.portal.xml.pipeline.IProcess;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cm.ContentStore;
import stubs.fragment.FragmentServer;

/**
 * The navigation init stage as the fragment server stand-in builds and runs it, over the content
 * store stand-in with its first content (src/main/xts/contentstore.xml) and the shipped navigation
 * settings (src/main/xts/templates). Tests run in 001_cps.
 */
public class InitStageTest
{
	/**
	 * Sent twice: as the busHeader parameter of every run and inside the SOAP header of every
	 * storeID query, so both use the passport with id P1.
	 */
	private static final String BUS_HEADER = "<bus:biBusHeader xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\">"
			+ "<CAM><CAMPassport><id>P1</id></CAMPassport></CAM></bus:biBusHeader>";

	/**
	 * Shared by all tests of the class; set in startStore and left in place until stopStore.
	 */
	private static ContentStore s_store;
	private static IProcess s_init;

	@BeforeClass
	public static void startStore() throws Exception
	{
		// The store's port is read back on the next line, so the bus URL names the port it
		// actually listens on.
		s_store = ContentStore.start(0, "src/main/xts/contentstore.xml");
		System.setProperty("bus.url", "http://127.0.0.1:" + s_store.getPort() + "/bus");
		System.setProperty("template.root", "src/main/xts/templates");
		// Created only after both properties are set.
		s_init = FragmentServer.create(InitStage.class.getName(), "init", new HashMap());
	}

	@AfterClass
	public static void stopStore()
	{
		// The properties are cleared so tests run later in the same JVM do not see this store or
		// template root.
		s_store.stop();
		System.clearProperty("bus.url");
		System.clearProperty("template.root");
	}

	@Test
	public void getsTheSelectedItemFromTheStore() throws Exception
	{
		String id = storeID("/content/folder[@name='Samples']/report[@name='Sales Summary']");
		// View mode with the ID carried in the transients parameter as a display_id param element.
		FragmentServer.Response response = run("frag-mode", "view", "transients", "<param name=\"display_id\">" + id + "</param>", "busHeader", BUS_HEADER);
		assertEquals(response.body, 200, response.status);
		assertTrue(response.body, response.body.startsWith("<processResponse><output name=\"init\"><init><objectResponse><nav:getItemResponse "));
		// The item ID is the store ID with a leading underscore, while internalId keeps the store
		// ID as it is.
		assertTrue(response.body, response.body.contains("<nav:item><nav:id>_" + id + "</nav:id><nav:internalId>" + id + "</nav:internalId>"
				+ "<nav:name>Sales Summary</nav:name><nav:type>report</nav:type>"));
		// The icon URL is the env.webContent value set in run followed by the portal path of the
		// report icon.
		assertTrue(response.body, response.body.contains("<nav:imgURL>http://127.0.0.1:8090/webcontent/ps/portal/images/icon_report.gif</nav:imgURL>"));
	}

	@Test
	public void addsNoOutputWithoutASelection() throws Exception
	{
		// the help mode selects nothing, whatever the parameters name
		String id = storeID("/content/folder[@name='Samples']");
		// The folder ID is passed as navSelectionId in customs, yet help mode still yields an
		// empty processResponse.
		FragmentServer.Response response = run("frag-mode", "help", "customs", "<param name=\"navSelectionId\">" + id + "</param>", "busHeader", BUS_HEADER);
		assertEquals("<processResponse></processResponse>", response.body);
	}

	/** Runs the stage with the given parameters (name, value, ...) and the server's URIs. */
	private static FragmentServer.Response run(String... nameValues)
	{
		// Insertion order is kept, so the two env entries come first. Each value is a one-element
		// String array; an odd count of arguments throws ArrayIndexOutOfBoundsException at
		// nameValues[i + 1].
		Map params = new LinkedHashMap();
		params.put("env.webContent", new String[] { "http://127.0.0.1:8090/webcontent" });
		params.put("env.gatewayURI", new String[] { "http://127.0.0.1:8090/xts" });
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i], new String[] { nameValues[i + 1] });
		return FragmentServer.run(s_init, params, null, null);
	}

	/** The store ID of the object at the search path, asked of the store. */
	private static String storeID(String searchPath) throws Exception
	{
		// Posts straight to the store at the URL the class set up, without going through the
		// stage.
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("bus.url")).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream())
		{
			// Apostrophes in the search path become &apos; in the search element; other markup
			// characters are written as they are, so a search path must not hold '&' or '<'.
			out.write(("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Header>" + BUS_HEADER
					+ "</SOAP-ENV:Header><SOAP-ENV:Body><cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\"><search>"
					+ searchPath.replace("'", "&apos;") + "</search><properties><item>storeID</item></properties></cm:query></SOAP-ENV:Body></SOAP-ENV:Envelope>")
					.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8"))
		{
			// The \A delimiter makes the whole response one token; an empty response throws
			// NoSuchElementException.
			String answer = text.useDelimiter("\\A").next();
			// Captures the first value of the first storeID element; if there is none, the
			// assertion fails with the whole answer as its message.
			Matcher m = Pattern.compile("<storeID[^>]*><value[^>]*>([^<]+)</value>").matcher(answer);
			assertTrue(answer, m.find());
			return m.group(1);
		}
	}
}
