/*
 * Tests the generated clients of the assembler, consumer, processor and storage pagelet services
 * end to end. Each test starts a loopback SOAP server through serve, which fills a shared WSDL
 * template with the service's namespace and name and sets the canned SOAP body. The client then
 * reads that WSDL, sends its request to the same server, and parses the answer. The test checks
 * the parsed objects, and assertSent checks the request body the server recorded. The last test
 * serializes a Binding with Castor, embeds that XML in an answer, and reads it back through the
 * storage client.
 */
package com.norbevia.cps.services.pagelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.cps.services.LoopbackSOAPServer;
import com.norbevia.cps.services.pagelet.assembler.v1.AssemblerService;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.ConsumerService;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.Binding;
import com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory;
import com.norbevia.cps.services.pagelet.processor.v1.ProcessorService;
import com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.processor.v1.types.Render;
import com.norbevia.cps.services.pagelet.storage.v1.StorageService;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBinding;
import com.norbevia.cps.services.wsdl.Port;
import com.norbevia.cps.services.wsdl.Service;
import com.norbevia.cps.soap.helpers.QNameFactory;
import com.norbevia.cps.soap.helpers.SOAPLoggerImpl;

import java.io.StringWriter;

import org.exolab.castor.types.AnyNode;
import org.junit.After;
import org.junit.Test;

/**
 * The pagelet service clients as a caller uses them: the service reads its WSDL from a loopback
 * server, and its base port's operation goes over HTTP to that server.
 */
public class PageletServiceClientsTest
{
	private static final String NS = "http://developer.norbevia.com/schemas/cps/asm/";
	/**
	 * Declares every prefix the canned answers use, so the envelope the loopback server wraps
	 * around them resolves cps, asm, asc, aps and ast.
	 */
	private static final String XMLNS = "xmlns:cps=\"" + NS + "objects/1/\" xmlns:asm=\"" + NS + "assembler/1/\""
			+ " xmlns:asc=\"" + NS + "consumer/1/\" xmlns:aps=\"" + NS + "processor/1/\" xmlns:ast=\"" + NS + "storage/1/\"";
	private static final SOAPLoggerImpl LOG = new SOAPLoggerImpl();

	/**
	 * Set by serve in each test; stays null if a test fails before serve is called.
	 */
	private LoopbackSOAPServer m_server;

	@After
	public void stopServer()
	{
		// Guards against the null left when a test fails before serve.
		if (m_server != null) m_server.stop();
	}

	@Test
	public void assemblerGetPageletReturnsTheAssembledPagelet() throws Exception
	{
		String wsdl = serve("assembler", "<asm:getPageletResponse><cps:id>p-1</cps:id>"
				+ "<cps:path>/portal/page-1</cps:path></asm:getPageletResponse>");
		GetPagelet request = new GetPagelet();
		request.setPath("/portal/page-1");

		// The WSDL URL drives the whole exchange: the client learns the endpoint address from the
		// served WSDL, where @ADDRESS@ was replaced by the loopback address.
		GetPageletResponse response = new AssemblerService(wsdl, LOG).getBasePortType().getPagelet(request, null);

		assertEquals("p-1", response.getId());
		assertEquals("/portal/page-1", response.getPath());
		// The angle brackets make the path match only as complete element content, not as part of
		// a longer value.
		assertSent("getPagelet", ">/portal/page-1<");
	}

	@Test
	public void consumerGetMarkupReturnsTheConsumersAnswer() throws Exception
	{
		String wsdl = serve("consumer", "<asc:getMarkupResponse><cps:path>/portal/page-2</cps:path>"
				+ "<cps:redirectURL>http://portal/next</cps:redirectURL></asc:getMarkupResponse>");
		GetMarkup request = new GetMarkup();
		request.setPath("/portal/page-2");

		GetMarkupResponse response = new ConsumerService(wsdl, LOG).getBasePortType().getMarkup(request, null);

		assertEquals("/portal/page-2", response.getPath());
		assertEquals("http://portal/next", response.getRedirectURL());
		assertSent("getMarkup", ">/portal/page-2<");
	}

	@Test
	public void processorRenderReturnsTheRenderedPath() throws Exception
	{
		String wsdl = serve("processor", "<aps:renderResponse><cps:path>/portal/page-3</cps:path></aps:renderResponse>");

		assertEquals("/portal/page-3", new ProcessorService(wsdl, LOG).getBasePortType().render(render(), null).getPath());
		assertSent("render", ">/portal/page-3<");
	}

	@Test
	public void storageQueryPageletReturnsTheStoredPagelet() throws Exception
	{
		String wsdl = serve("storage", "<ast:queryPageletResponse><cps:pagelet><cps:id>p-4</cps:id>"
				+ "<cps:path>/portal/page-4</cps:path></cps:pagelet></ast:queryPageletResponse>");
		QueryPagelet request = new QueryPagelet();
		request.setPath("/portal/page-4");
		// The desired locale is sent as its own element, so the request must also contain ">de<".
		request.addDesiredLocales("de");

		QueryPageletResponse response = new StorageService(wsdl, LOG).getBasePortType().queryPagelet(request, null);

		assertEquals("p-4", response.getPagelet().getId());
		assertEquals("/portal/page-4", response.getPagelet().getPath());
		assertSent("queryPagelet", ">/portal/page-4<", ">de<");
	}

	@Test
	public void storageSaveBindingSendsTheBinding() throws Exception
	{
		String wsdl = serve("storage", "<ast:saveBindingResponse/>");
		SaveBinding request = new SaveBinding();
		request.setPath("/producers/p-5");
		request.setBinding(binding("http://producer/wsrp"));

		assertNotNull(new StorageService(wsdl, LOG).getBasePortType().saveBinding(request, null));
		// The binding's service name, port name and address location must all appear quoted, as
		// attribute values in the serialized request.
		assertSent("saveBinding", ">/producers/p-5<", "\"WSRPService\"", "\"WSRPBaseService\"", "\"http://producer/wsrp\"");
	}

	@Test
	public void anOperationFailedSoapFaultIsThrownWithItsFaultString() throws Exception
	{
		// The null body is never sent: the next line replaces it with HTTP 500 and a fault before
		// any request is made.
		String wsdl = serve("processor", null);
		m_server.answerFault("aps:OperationFailed", "no layout for page-6");
		try
		{
			new ProcessorService(wsdl, LOG).getBasePortType().render(render(), null);
			fail("no fault thrown");
		}
		catch (OperationFailedFault fault)
		{
			// The fault string alone becomes the exception message, so the comparison is exact.
			assertEquals("no layout for page-6", fault.getMessage());
		}
	}

	@Test
	public void aBindingSurvivesACastorRoundTrip() throws Exception
	{
		StringWriter xml = new StringWriter();
		// Castor writes the binding as a cps:binding element in the objects namespace, the same
		// form a storage answer carries.
		TypeFactory.newInstance().serialize(binding("http://producer/wsrp"), xml, QNameFactory.createQName(NS + "objects/1/", "binding", "cps"));
		String wsdl = serve("storage", "<ast:queryPortletProducerResponse><cps:portletProducer><cps:id>pp-7</cps:id>"
				+ "<cps:path>/producers/p-7</cps:path>" + xml.toString().replaceFirst("<\\?xml[^>]*>", "")
				+ "</cps:portletProducer></ast:queryPortletProducerResponse>");
		QueryPortletProducer request = new QueryPortletProducer();
		request.setPath("/producers/p-7");

		Service service = new StorageService(wsdl, LOG).getBasePortType().queryPortletProducer(request, null)
				.getPortletProducer().getBinding().getService(0);

		assertEquals("WSRPService", service.getName());
		assertEquals("WSRPBaseService", service.getPort(0).getName());
		// The soap:address inside the port comes back as a Castor AnyNode because the port holds
		// it as open content.
		AnyNode address = (AnyNode)service.getPort(0).getAnyObject(0);
		assertEquals("address", address.getLocalName());
		assertEquals("http://producer/wsrp", address.getFirstAttribute().getStringValue());
	}

	/** Starts the server with the WSDL of the pagelet service kind, answering 200 with body; returns the WSDL URL. */
	private String serve(String kind, String body) throws Exception
	{
		// Capitalises the kind for the WSDL's @NAME@, for example "storage" becomes "Storage".
		String name = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
		// For "storage" the template gets @NAMESPACE@ = NS + "storage/1/" and @NAME@ = "Storage",
		// matching the ast prefix that XMLNS declares.
		m_server = new LoopbackSOAPServer("/pagelet-service.wsdl", XMLNS, "@NAMESPACE@", NS + kind + "/1/", "@NAME@", name);
		m_server.answer(200, body);
		return m_server.wsdlURL();
	}

	private void assertSent(String... parts)
	{
		for (String part : parts)
		{
			// The whole request is the failure message, so a missing part shows what was actually
			// sent.
			assertTrue(m_server.request(), m_server.request().contains(part));
		}
	}

	private static Render render()
	{
		Render render = new Render();
		render.setPath("/portal/page-3");
		return render;
	}

	/** A WSRP binding whose port holds its soap:address as Castor reads it from XML: an AnyNode. */
	private static Binding binding(String location)
	{
		String soap = "http://schemas.xmlsoap.org/wsdl/soap/";
		// Builds soap:address with its own soap namespace declaration and a location attribute,
		// the same shape Castor produces when it parses the element.
		AnyNode address = new AnyNode(AnyNode.ELEMENT, "address", "soap", soap, null);
		address.addNamespace(new AnyNode(AnyNode.NAMESPACE, null, "soap", soap, null));
		address.addAttribute(new AnyNode(AnyNode.ATTRIBUTE, "location", null, null, location));
		Port port = new Port();
		port.setName("WSRPBaseService");
		port.addAnyObject(address);
		Service service = new Service();
		service.setName("WSRPService");
		service.addPort(port);
		Binding binding = new Binding();
		binding.addService(service);
		return binding;
	}
}
