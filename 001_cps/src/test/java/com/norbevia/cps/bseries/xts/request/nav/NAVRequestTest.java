/*
 * Sends navigation requests through the XTS gateway to one NAVRequest instruction, which answers
 * from a content store started for the class. Set-up starts the store, points four system
 * properties at its bus and at the template folder, and creates the instruction once. Each test
 * posts an envelope with run or XtsGateway.run and checks the status and the response text. The
 * first test adds configuration objects straight to the store partway through, so its later
 * assertions depend on that order. Tear-down terminates the instruction, stops the store and
 * clears the properties.
 */
package com.norbevia.cps.bseries.xts.request.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cm.ContentStore;
import stubs.xts.XtsGateway;

/**
 * /xts/nav through the XTS gateway stand-in, over the content store stand-in with its first content
 * (src/main/xts/contentstore.xml) and the shipped navigation settings (src/main/xts/templates).
 * Tests run in 001_cps.
 */
public class NAVRequestTest
{
	/**
	 * The instruction class is given by name to XtsGateway.create, which creates it.
	 */
	private static final String CLASS = "com.norbevia.cps.bseries.xts.request.nav.NAVRequest";
	/**
	 * These are the properties set in set-up; they are cleared afterwards so later test classes do
	 * not inherit this store's URL.
	 */
	private static final String[] PROPERTIES = { "bus.url", "contentManager", "internalDispatcher", "template.root" };

	/**
	 * Only the opening of a defaultName property; the addToStore bodies append the name and the
	 * closing tags.
	 */
	private static final String NAME = "<defaultName xsi:type=\"cm:tokenProp\"><value>";

	private static ContentStore s_store;
	private static IXTSInstruction s_nav;

	@BeforeClass
	public static void startStoreAndInstruction() throws Exception
	{
		// Port 0 is asked for and the real port read back to build the bus URL.
		s_store = ContentStore.start(0, "src/main/xts/contentstore.xml");
		String bus = "http://127.0.0.1:" + s_store.getPort() + "/bus";
		System.setProperty("bus.url", bus);
		System.setProperty("contentManager", bus);
		System.setProperty("internalDispatcher", bus);
		System.setProperty("template.root", "src/main/xts/templates");
		// One instruction, created with empty settings, serves every test and is terminated in
		// stop.
		s_nav = XtsGateway.create(CLASS, "nav", new HashMap());
	}

	@AfterClass
	public static void stop() throws Exception
	{
		s_nav.terminate();
		s_store.stop();
		// Clears each property set in set-up.
		for (int i = 0; i < PROPERTIES.length; i++)
			System.clearProperty(PROPERTIES[i]);
	}

	@Test
	public void answersTheSampleMultipleRequestFromTheStoreAndWrapsItInAnEnvelopeOnRequest() throws Exception
	{
		// The sample request file is sent with no responseEnvelope parameter, so the reply is the
		// bare requestResponse.
		XtsGateway.Response response = run(new InputStreamReader(new FileInputStream("src/main/xts/nav/request.xml"), StandardCharsets.UTF_8), null);

		assertEquals(200, response.status);
		String xml = response.text();
		// The first reply must be the service description, with the platform CRN.
		assertTrue(xml, xml.startsWith("<nav:requestResponse xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\"><nav:queryReplies><nav:queryReply>"
				+ "<nav:getServiceDescriptionResponse xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\"><nav:platform>CRN</nav:platform>"));
		// Splitting on the tag and subtracting one counts its occurrences: for example "a<x>b<x>c"
		// splits into three pieces, which means two tags. Trailing empty pieces are dropped, but
		// the text ends with the closing requestResponse, so none are lost here.
		assertEquals(6, xml.split("<nav:queryReply>").length - 1);
		assertTrue(xml, xml.contains("<nav:items type=\"content\"><nav:itemType><nav:id>folder</nav:id><nav:description>Folder</nav:description></nav:itemType>"));
		// Capabilities are written with a trailing bar after each entry; an anonymous login yields
		// only canWriteToAccount.
		assertTrue(xml, xml.contains("<nav:credential name=\"navCapabilities\" maxAge=\"0\" path=\"/\">canWriteToAccount|</nav:credential>"
				+ "<nav:credential name=\"userName\" maxAge=\"0\" path=\"/\">Anonymous</nav:credential>"));
		// the folder's children, and the index search's hit, as the store holds them
		assertTrue(xml, xml.contains("<nav:name>Samples</nav:name><nav:type>folder</nav:type>"));
		// String.matches must match the whole text, so the patterns are framed with .* on both
		// sides.
		assertTrue(xml, xml.matches(".*<nav:name>Sales Site</nav:name><nav:type>URL</nav:type><nav:imgURL>[^<]*/icon_url.gif</nav:imgURL>"
				+ "<nav:defaultAction><nav:url type=\"external\">http://www.example.com/sales</nav:url></nav:defaultAction>.*"));
		// The index search is expected to find exactly one hit, whose id starts with _i.
		assertTrue(xml, xml.matches(".*<nav:searchResponse .*<nav:content start=\"1\" end=\"1\" more=\"false\" estimatedTotal=\"1\" total=\"1\"><nav:item><nav:id>_i\\w+</nav:id><nav:name>Sales Summary</nav:name>.*"));
		assertTrue(xml, xml.contains("<nav:action><nav:name>publicFolders</nav:name><nav:label>Public Folders</nav:label>"));
		// The validateTag is the passport followed by digits and closes the response.
		assertTrue(xml, xml.matches(".*</nav:queryReplies><nav:validateTag>P1\\d+</nav:validateTag></nav:requestResponse>"));

		// a search without hits sends the store nothing, and the next query still reads its own replies
		xml = run(envelope("P1", "<nav:request><nav:queries><nav:query><nav:search><nav:string>zebra</nav:string><nav:searchType>content</nav:searchType></nav:search></nav:query>"
				+ "<nav:query><nav:getContainer><nav:id>path:/content</nav:id><nav:childObjects>all</nav:childObjects></nav:getContainer></nav:query></nav:queries></nav:request>"), null).text();
		// Zero totals come from the zebra search, and Public Folders from the query after it, so
		// the second query still gets its own replies.
		assertTrue(xml, xml.contains("estimatedTotal=\"0\" total=\"0\""));
		assertTrue(xml, xml.contains("<nav:name>Public Folders</nav:name>"));
		// a getItem with its children sends three store requests, and the next query reads its own
		xml = run(envelope("P1", "<nav:request><nav:queries><nav:query><nav:getItem><nav:id>path:/content</nav:id><nav:childObjects>all</nav:childObjects></nav:getItem></nav:query>"
				+ "<nav:query><nav:getContainer><nav:id>path:/content</nav:id><nav:childObjects>all</nav:childObjects></nav:getContainer></nav:query></nav:queries></nav:request>"), null).text();
		// The text is cut to the getContainer reply, so the container assertion cannot be
		// satisfied by the getItem reply before it.
		xml = xml.substring(xml.indexOf("<nav:getContainerResponse"));
		assertTrue(xml, xml.matches(".*<nav:container><nav:id>_i\\w+</nav:id><nav:name>Public Folders</nav:name>.*"));
		// the root's only child skipped
		response = run(envelope("P1", "<nav:getContainer><nav:id>rootDefault</nav:id><nav:childObjects>all</nav:childObjects><nav:skipObjects>1</nav:skipObjects></nav:getContainer>"), null);
		assertEquals(200, response.status);
		assertTrue(response.text(), response.text().contains("<nav:id>rootDefault</nav:id>"));

		// The value "true" wraps the reply in a SOAP envelope whose header carries the bus header
		// with the passport P1.
		response = run(new InputStreamReader(new FileInputStream("src/main/xts/nav/request.xml"), StandardCharsets.UTF_8), "true");
		assertEquals(200, response.status);
		xml = response.text();
		assertTrue(xml, xml.matches("<soapenv:Envelope [^>]*><soapenv:Header><bus:biBusHeader [^>]*><CAM><CAMPassport><id>P1</id></CAMPassport></CAM></bus:biBusHeader></soapenv:Header>"
				+ "<soapenv:Body><nav:requestResponse .*</nav:requestResponse></soapenv:Body></soapenv:Envelope>"));

		// a professional profile the user may execute makes the login report the professional capability
		addToStore("/", "<item xsi:type=\"cm:configuration\">" + NAME + "Configuration</value></defaultName></item>");
		addToStore("/configuration", "<item xsi:type=\"cm:uiProfileFolder\">" + NAME + "User Interface Profiles</value></defaultName></item>");
		addToStore("/configuration/uiProfileFolder[@name='User Interface Profiles']", "<item xsi:type=\"cm:uiProfileFolder\">" + NAME
				+ "Report Studio Profiles</value></defaultName></item>");
		addToStore("/configuration/uiProfileFolder[@name='User Interface Profiles']/uiProfileFolder[@name='Report Studio Profiles']",
				"<item xsi:type=\"cm:uiProfile\">" + NAME + "Professional</value></defaultName></item>");
		xml = run(envelope("P1", "<nav:login/>"), null).text();
		// Once the Professional profile exists, canUseRSPro is added after canWriteToAccount.
		assertTrue(xml, xml.contains("<nav:credential name=\"navCapabilities\" maxAge=\"0\" path=\"/\">canWriteToAccount|canUseRSPro|</nav:credential>"));
	}

	@Test
	public void answersAnUnknownOperationAsAnEmptyQueryAndFailsWithTheCodesFaults() throws Exception
	{
		// an operation the factory does not know runs as a query, which writes nothing for it
		XtsGateway.Response response = run(envelope("P1", "<nav:getFoo><nav:id>systemDefault</nav:id></nav:getFoo>"), null);
		assertEquals(200, response.status);
		// The reply carries only a redirectURL and a validateTag.
		assertTrue(response.text(), response.text().matches("<nav:getFooResponse [^>]*><nav:redirectURL>[^<]*</nav:redirectURL><nav:validateTag>P1\\d+</nav:validateTag></nav:getFooResponse>"));

		// the store refuses the search path, and a request without a passport
		response = run(envelope("P1", "<nav:getItem><nav:id>path:/content[</nav:id></nav:getItem>"), null);
		assertEquals(500, response.status);
		assertTrue(response.text(), response.text().startsWith("nav:OperationFailed\n"));
		// A null passport leaves the bus header empty, which fails as nav:InvalidCredentials.
		response = run(envelope(null, "<nav:login/>"), null);
		assertEquals(500, response.status);
		assertTrue(response.text(), response.text().startsWith("nav:InvalidCredentials\n"));

		// a body that is no XML, and content manager data given to a multiple request
		response = run(new StringReader("no envelope"), null);
		assertEquals(500, response.status);
		assertTrue(response.text(), response.text().startsWith("soap.documentparseerror\n"));
		// cmResponseData is refused for a multiple request with status 200 and a message at the
		// end; the absence of CRN shows that the service description query was not answered.
		Map params = new HashMap();
		params.put("cmResponseData", new String[] { "<cm:queryResponse/>" });
		response = XtsGateway.run(s_nav, new HashMap(), params, envelope("P1", "<nav:request><nav:queries><nav:query><nav:getServiceDescription/></nav:query></nav:queries></nav:request>"), Locale.ENGLISH);
		assertEquals(200, response.status);
		assertTrue(response.text(), response.text().endsWith(">xts:param=cmResponseData is not supported for nav:request.</nav:requestResponse>"));
		assertFalse(response.text(), response.text().contains("CRN"));
	}

	private static XtsGateway.Response run(Reader body, String responseEnvelope)
	{
		// The map is only filled when a responseEnvelope value is given; the headers map is always
		// empty.
		Map params = new HashMap();
		if (responseEnvelope != null)
			params.put("responseEnvelope", new String[] { responseEnvelope });
		return XtsGateway.run(s_nav, new HashMap(), params, body, Locale.ENGLISH);
	}

	/** Adds item under the object of search, as the content manager's add. */
	private static void addToStore(String search, String item) throws Exception
	{
		// Posts straight to the store's bus, bypassing the gateway.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + s_store.getPort() + "/bus").openConnection();
		connection.setDoOutput(true);
		try (Reader add = envelope("P1", "<cm:add xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
				+ "<search>" + search + "</search><objects>" + item + "</objects></cm:add>"); OutputStream out = connection.getOutputStream())
		{
			// The envelope string has no line breaks, so one readLine reads the whole request.
			out.write(new BufferedReader(add).readLine().getBytes(StandardCharsets.UTF_8));
		}
		// A failed add fails the test here rather than in a later assertion.
		assertEquals(200, connection.getResponseCode());
	}

	/** A request envelope: a bus header with the passport (null: none) and the body. */
	private static Reader envelope(String passport, String body)
	{
		// The root declares the bus and nav prefixes, so bodies can use nav: without declaring it;
		// a null passport leaves the biBusHeader empty.
		return new StringReader("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\""
				+ " xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\"><SOAP-ENV:Header><bus:biBusHeader>"
				+ (passport == null ? "" : "<CAM><CAMPassport><id>" + passport + "</id></CAMPassport></CAM>")
				+ "</bus:biBusHeader></SOAP-ENV:Header><SOAP-ENV:Body>" + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>");
	}
}
