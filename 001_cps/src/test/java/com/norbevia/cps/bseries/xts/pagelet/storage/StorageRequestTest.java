/*
 * Exercises the storage instruction by wrapping each operation element in a SOAP envelope with a
 * bus header and sending it through XtsGateway. One ContentStore, loaded from contentstore.xml,
 * backs the whole class. The first test saves a producer, a portlet, a registration, a binding and
 * a context, then queries them back. It also posts a content manager add straight to the store for
 * a pagelet and its portlet instance. The other tests read the static portal package under the
 * template root and check the empty answer for a missing object and the fault keys. The store
 * state is shared across tests, so the names saved in one must not clash with another.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.cm.ContentStore;
import stubs.xts.XtsGateway;

/**
 * /xts/storage through the XTS gateway stand-in: the paths /connection/... saved to and queried from
 * the content store stand-in over the bus (Storage), the paths /static/... read from the portal
 * package under the template root (StaticStorage). Tests run in 001_cps.
 */
public class StorageRequestTest
{
	/**
	 * The passport id P1 in the bus header travels with every request; the body placeholder takes
	 * the formatted operation.
	 */
	private static final String ENVELOPE = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\"><SOAP-ENV:Header><bus:biBusHeader><CAM><CAMPassport>"
			+ "<id>P1</id></CAMPassport></CAM></bus:biBusHeader></SOAP-ENV:Header><SOAP-ENV:Body>%s</SOAP-ENV:Body></SOAP-ENV:Envelope>";
	/**
	 * The operation name fills the element name and, through %1$s, its closing tag; the second
	 * argument is the operation's content.
	 */
	private static final String OPERATION = "<stg:%s xmlns:stg=\"http://developer.norbevia.com/schemas/cps/asm/storage/1/\""
			+ " xmlns:obj=\"http://developer.norbevia.com/schemas/cps/asm/objects/1/\" xmlns:wsrp=\"urn:oasis:names:tc:wsrp:v1:types\">"
			+ "%s</stg:%1$s>";
	private static final String FOLDER = "/portal/portalPackage[@name='Connection']/portletFolder";
	/**
	 * Search path of the producer saved in the first test. The prefix /connection/ is twelve
	 * characters, so substring(12) leaves path:/portal/..., and queries put /connection/portlet:
	 * in front of that instead.
	 */
	private static final String PRODUCER = "/connection/path:" + FOLDER + "/portletProducer[@name='Branch News']";
	private static final String CPSEXT = "xmlns:cpsext=\"http://developer.norbevia.com/schemas/cps/wsrp/extensions/1/\"";

	private static ContentStore s_store;
	private static IXTSInstruction s_storage;

	@BeforeClass
	public static void startStore() throws Exception
	{
		// Port 0 picks a free port; the bus URL, the content manager and the internal dispatcher
		// all point at this store's /bus.
		s_store = ContentStore.start(0, "src/main/xts/contentstore.xml");
		String bus = "http://127.0.0.1:" + s_store.getPort() + "/bus";
		System.setProperty("bus.url", bus);
		System.setProperty("contentManager", bus);
		System.setProperty("internalDispatcher", bus);
		// Relative to the working directory; the /static paths are read from the portal package
		// under this root.
		System.setProperty("template.root", "src/main/xts/templates");
		// Created only after all four properties are set.
		s_storage = XtsGateway.create(StorageRequest.class.getName(), "storage", new HashMap());
	}

	@AfterClass
	public static void stopStore()
	{
		// Stops the store and clears each property set at startup, so later classes in the same
		// JVM do not see them.
		s_store.stop();
		System.clearProperty("bus.url");
		System.clearProperty("contentManager");
		System.clearProperty("internalDispatcher");
		System.clearProperty("template.root");
	}

	@Test
	public void queriesBackWhatWasSavedToTheContentStore() throws Exception
	{
		// Saved under /connection/ with one portlet, Headlines, which the later context save and
		// query address by name.
		assertEquals(200, run("savePortletProducer", "<obj:path>/connection/</obj:path><obj:portletProducer><obj:name>Branch News</obj:name>"
				+ "<obj:description>News of the branches</obj:description><obj:portlet><obj:handle>news</obj:handle>"
				+ "<obj:name>Headlines</obj:name></obj:portlet></obj:portletProducer>").status);
		// Adds a second portlet under the saved producer, reached through the PRODUCER search
		// path.
		assertEquals(200, run("savePortlet", "<obj:path>" + PRODUCER + "</obj:path><obj:portlet><obj:handle>links</obj:handle>"
				+ "<obj:name>Links</obj:name></obj:portlet>").status);
		assertEquals(200, run("saveRegistration", "<obj:path>" + PRODUCER + "</obj:path><obj:registration><wsrp:RegistrationContext>"
				+ "<wsrp:registrationHandle>reg-1</wsrp:registrationHandle></wsrp:RegistrationContext></obj:registration>").status);
		String address = "<soap:address xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" location=\"http://127.0.0.1:8097/wsrp/markup\"/>";
		// The query check below expects this same address element, so the binding must come back
		// verbatim inside the service and port.
		assertEquals(200, run("saveBinding", "<obj:path>" + PRODUCER + "</obj:path><obj:binding><obj:service name=\"WSRPService\">"
				+ "<wsdl:port xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" name=\"WSRPBaseService\">" + address
				+ "</wsdl:port></obj:service></obj:binding>").status);
		// the state extension's reference to the portlet folder is kept as a deployment reference
		assertEquals(200, run("saveContext", "<obj:path>" + PRODUCER + "/portlet[@name='Headlines']</obj:path><obj:portletId>PORTLETID"
				+ "</obj:portletId><obj:portletContext><wsrp:portletHandle>news</wsrp:portletHandle><wsrp:portletState>c3RhdGUx"
				+ "</wsrp:portletState><wsrp:extensions><cpsext:state " + CPSEXT + "><cpsext:externalRef name=\"folder\" type=\"cm\">"
				+ FOLDER + "</cpsext:externalRef></cpsext:state></wsrp:extensions></obj:portletContext>").status);

		// One query returns the name, description, binding and registration saved separately
		// above.
		String producer = run("queryPortletProducer", "<obj:path>" + PRODUCER + "</obj:path>").text();
		assertTrue(producer, producer.contains("<cps:name>Branch News</cps:name><cps:description>News of the branches</cps:description>"
				+ "<cps:binding><cps:service name=\"WSRPService\"><wsdl:port name=\"WSRPBaseService\">" + address));
		assertTrue(producer, producer.contains("<wsrp:registrationHandle>reg-1</wsrp:registrationHandle>"));
		// With the substring, the path becomes /connection/portlet:path:/portal/... followed by
		// the portlet's name predicate.
		String links = run("queryPagelet", "<obj:path>/connection/portlet:" + PRODUCER.substring(12) + "/portlet[@name='Links']</obj:path>").text();
		assertTrue(links, links.contains("<cps:handle>links</cps:handle><cps:name>Links</cps:name>"));
		// the reference comes back at the folder's search path in the store
		String headlines = run("queryPagelet", "<obj:path>/connection/portlet:" + PRODUCER.substring(12) + "/portlet[@name='Headlines']</obj:path>").text();
		assertTrue(headlines, headlines.contains("<cps:portletContext><wsrp:portletHandle>news</wsrp:portletHandle><wsrp:portletState>c3RhdGUx"
				+ "</wsrp:portletState><wsrp:extensions><cpsext:state " + CPSEXT + "><cpsext:externalRef name=\"folder\" type=\"cm\">"
				+ FOLDER + "[@name='Portlets']</cpsext:externalRef></cpsext:state></wsrp:extensions></cps:portletContext>"));

		// no storage operation saves a pagelet: it and its portlet instance are added to the store directly
		addToStore("/content", "<item xsi:type=\"cm:pagelet\"><defaultName><value>Branch page</value></defaultName>"
				+ "<layout xsi:type=\"cm:xmlEncodedXMLProp\"><value>&lt;layout&gt;&lt;column width=\"100\"&gt;&lt;portlet id=\"inst1\"/&gt;"
				+ "&lt;/column&gt;&lt;/layout&gt;</value></layout></item>");
		// Added under the pagelet just created, so the search path must match its defaultName. Its
		// portlet property points at the Headlines portlet saved earlier.
		addToStore("/content/pagelet[@name='Branch page']", "<item xsi:type=\"cm:portletInstance\"><defaultName><value>inst1</value>"
				+ "</defaultName><portlet xsi:type=\"cm:baseClassArrayProp\"><value><item xsi:type=\"cm:portlet\"><searchPath><value>"
				+ FOLDER + "/portletProducer[@name='Branch News']/portlet[@name='Headlines']</value></searchPath></item></value></portlet></item>");
		String pagelet = run("queryPagelet", "<obj:path>/connection/path:/content/pagelet[@name='Branch page']</obj:path>").text();
		// The layout stored as escaped XML text comes back as element content.
		assertTrue(pagelet, pagelet.contains("<cps:layout><layout><column width=\"100\"><portlet id=\"inst1\"/></column></layout></cps:layout>"));
		// The instance comes back with a portletId element, whose value is not checked.
		assertTrue(pagelet, pagelet.contains("<cps:portletInstance><cps:id>inst1</cps:id><cps:portletId>"));
	}

	@Test
	public void queriesAPortletOfTheStaticPortalPackageByIdAndByPath()
	{
		String portlet = "<cps:portletProducer><cps:id>branchnews</cps:id><cps:name>Branch News</cps:name><cps:portlet><cps:id>headlines"
				+ "</cps:id><cps:handle>news</cps:handle><cps:name>Headlines</cps:name></cps:portlet></cps:portletProducer>";
		// By id, the portlet id follows portlet:.
		String byId = run("queryPagelet", "<obj:path>/static/portlet:headlines</obj:path>").text();
		assertTrue(byId, byId.contains(portlet));
		// By path, slash-separated names with their spaces follow portlet:path:, and the same
		// producer element is expected as for the id.
		String byPath = run("queryPagelet", "<obj:path>/static/portlet:path:Branches/Branch News/Headlines</obj:path>").text();
		assertTrue(byPath, byPath.contains(portlet));
	}

	@Test
	public void answersAMissingObjectEmptyAndFaultsAsTheStorageFaults()
	{
		XtsGateway.Response response = run("queryPortletProducer", "<obj:path>/connection/path:" + FOLDER
				+ "/portletProducer[@name='Nobody']</obj:path>");
		assertEquals(200, response.status);
		// A producer that does not exist is answered with status 200 and a body ending in an empty
		// element, not a fault.
		assertTrue(response.text(), response.text().trim().endsWith("/>"));

		// the store refuses a second producer of the same name (CM-REQ-4024)
		String save = "<obj:path>/connection/</obj:path><obj:portletProducer><obj:name>Twice</obj:name></obj:portletProducer>";
		// The first save succeeds and the identical second one must fail, so no earlier save may
		// use the name Twice.
		assertEquals(200, run("savePortletProducer", save).status);
		assertEquals("cps.pagelet.storage.operation.failed", key(run("savePortletProducer", save)));
		// A path under /nowhere gives the invalid-path key rather than the operation-failed one.
		assertEquals("cps.pagelet.storage.invalidpath.failed", key(run("queryPagelet", "<obj:path>/nowhere/portlet:x</obj:path>")));
	}

	private static XtsGateway.Response run(String operation, String content)
	{
		// The operation and its content first fill OPERATION, whose result then fills the ENVELOPE
		// body.
		String body = String.format(ENVELOPE, String.format(OPERATION, operation, content));
		return XtsGateway.run(s_storage, new HashMap(), new HashMap(), new StringReader(body), Locale.ENGLISH);
	}

	private static String key(XtsGateway.Response response)
	{
		// Asserts status 500 before taking the first line, so calling key on a successful response
		// fails the test.
		assertEquals(500, response.status);
		return response.text().split("\n")[0];
	}

	/** Adds item under the object of search, as the content manager's add. */
	private static void addToStore(String search, String item) throws Exception
	{
		// Builds a content manager add in the bibus namespace with the search path and the item,
		// and sends it without the storage instruction.
		String add = String.format(ENVELOPE, "<cm:add xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><search>" + search + "</search><objects>" + item + "</objects></cm:add>");
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + s_store.getPort() + "/bus").openConnection();
		// With setDoOutput, HttpURLConnection sends a request body, which makes the request a
		// POST.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream())
		{
			out.write(add.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code sends the request; any answer other than 200 fails the test.
		assertEquals(200, connection.getResponseCode());
	}
}
