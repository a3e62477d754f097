/*
 * Drives the consumer instruction with sample envelopes read from src/main/xts/pagelet. The
 * producer address in each sample is rewritten to a port chosen at run time. The tests check the
 * returned markup, URL rewriting, cookie handling and fault contexts. A WsrpProducer started once
 * for the class serves the first and third tests, while the second starts its own HttpServer.
 * System properties set before the instruction is created are cleared after the class.
 */
package com.norbevia.cps.bseries.xts.pagelet.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.xts.interpreter.instructions.IXTSInstruction;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.wsrp.WsrpProducer;
import stubs.xts.XtsGateway;

/**
 * /xts/consumer through the XTS gateway stand-in, with the sample envelopes of src/main/xts/pagelet
 * pointed at the WSRP producer stand-in on a free port (it asks for initCookie). Tests run in 001_cps.
 */
public class ConsumerRequestTest
{
	private static WsrpProducer s_producer;
	private static IXTSInstruction s_consumer;

	@BeforeClass
	public static void startProducer() throws Exception
	{
		s_producer = new WsrpProducer(false, "perUser");
		// Port 0 lets the system pick a free port, which the tests read back through getPort when
		// rewriting the sample address.
		s_producer.start(0);
		System.setProperty("contentManager", "http://127.0.0.1:8091/bus");
		System.setProperty("internalDispatcher", "http://127.0.0.1:8091/bus");
		// no block cache: it is built once per process, and CPSCacheRequestTest builds its own
		System.setProperty("CPSMaxCacheSizePerPortlet", "0");
		// Created only after the system properties above are in place.
		s_consumer = XtsGateway.create(ConsumerRequest.class.getName(), "consumer", new HashMap());
	}

	@AfterClass
	public static void stopProducer() throws Exception
	{
		// The consumer is terminated before its producer stops. The properties set at startup are
		// then cleared, so later test classes in the same JVM start without them.
		s_consumer.terminate();
		s_producer.stop();
		System.clearProperty("contentManager");
		System.clearProperty("internalDispatcher");
		System.clearProperty("CPSMaxCacheSizePerPortlet");
	}

	@Test
	public void getsTheMarkupThenPerformsTheInteraction() throws Exception
	{
		// The response text is XML-escaped markup, hence the unescape before the substring checks.
		XtsGateway.Response view = run(sample("getMarkup.xml", s_producer.getPort()));
		assertEquals(200, view.status);
		String markup = unescape(view.text());
		// the cookie initCookie set, sent with getMarkup and kept in the package state
		assertTrue(markup, markup.contains("<td class=\"portlet-form-label\">cookie</td><td>c"));
		assertTrue(markup, markup.contains("<cps:cookie name=\"WSRP_STUB_COOKIE\">c"));
		assertTrue(markup, markup.contains("<p class=\"portlet-section-header\">Hello from Echo Portlet</p>"));
		// the URLs carry the portlet instance, the ids the namespace
		assertTrue(markup, markup.contains("&wsrp-navigationalState=page%3D2&cps-portlet=inst1/wsrp_rewrite\">Next page</a>"));
		// The namespace number varies between runs, so a regex with (?s) matches it across line
		// breaks instead of a fixed string.
		assertTrue(markup, markup.matches("(?s).*<div id=\"wsrp_rewrite_NSP[0-9]+_stub_echo\".*"));

		// The action sample runs second against the same producer; the navigational state it
		// returns reflects the submitted form values.
		XtsGateway.Response action = run(sample("getMarkupAction.xml", s_producer.getPort()));
		assertEquals(200, action.status);
		markup = unescape(action.text());
		assertTrue(markup, markup.contains("<cps:navigationalState>action=submit&from=wsrp%3Aview&text=hello+world</cps:navigationalState>"));
		assertTrue(markup, markup.contains("<td class=\"portlet-form-label\">nav.text</td><td>hello world</td>"));
	}

	@Test
	public void returnsMarkupEndingInTheRewriteTokenWhole() throws Exception
	{
		// a producer answering every call with markup that ends in wsrp_rewrite
		HttpServer producer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same fixed SOAP getMarkup response, whatever the request holds.
		producer.createContext("/", exchange -> {
			byte[] answer = ("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:wsrp=\"urn:oasis:names:tc:wsrp:v1:types\">"
					+ "<e:Body><wsrp:getMarkupResponse><wsrp:markupContext><wsrp:mimeType>text/html</wsrp:mimeType>"
					+ "<wsrp:markupString>see wsrp_rewrite</wsrp:markupString></wsrp:markupContext></wsrp:getMarkupResponse>"
					+ "</e:Body></e:Envelope>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			// The declared length is the byte count of the UTF-8 answer, so exactly those bytes
			// are written before the stream closes.
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(answer);
			}
		});
		producer.start();
		try
		{
			// Points the sample at this server's port and turns every perUser in it into none.
			String envelope = sample("getMarkup.xml", producer.getAddress().getPort()).replace("perUser", "none");
			XtsGateway.Response response = run(envelope);
			assertEquals(response.text(), 200, response.status);
			// The trailing token is kept whole and is followed by an escaped comment naming the
			// instance; the check runs on the escaped text.
			assertTrue(response.text(), response.text().contains("<wsrp:markupString>see wsrp_rewrite&lt;!-- instanceID=inst1 "));
		}
		finally
		{
			// Stopping with zero delay in finally releases the server even when an assertion
			// fails.
			producer.stop(0);
		}
	}

	@Test
	public void answersTheConsumerFaultForAProducerDownOrAnUnknownHandle() throws Exception
	{
		int closed;
		// Opening and closing a ServerSocket on port 0 yields a port that was just free and now
		// has no listener, so the consumer's connection is refused.
		try (ServerSocket socket = new ServerSocket(0))
		{
			closed = socket.getLocalPort();
		}
		String down = run(sample("getMarkup.xml", closed)).text();
		assertTrue(down, down.contains("<cps:faultContext><faultcode>cps.pagelet.consumer.operation.failed</faultcode>"
				+ "<faultstring>The consumer operation failed.</faultstring>"));
		// The underlying exception text is carried in the fault next to the consumer fault code.
		assertTrue(down, down.contains("java.net.ConnectException: Connection refused"));

		// Renaming the handle makes the running producer answer with an invalid handle fault,
		// which appears nested inside the consumer fault.
		String unknown = run(sample("getMarkup.xml", s_producer.getPort()).replace("stub.echo", "stub.gone")).text();
		assertTrue(unknown, unknown.contains("<cps:faultContext><faultcode>cps.pagelet.consumer.operation.failed</faultcode>"));
		assertTrue(unknown, unknown.contains("<faultcode>com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault</faultcode>"
				+ "<faultstring>unknown portlet handle 'stub.gone'</faultstring>"));
	}

	/** The sample envelope with the producer's address on the given port. */
	private static String sample(String name, int port) throws Exception
	{
		String text = new String(Files.readAllBytes(Paths.get("src/main/xts/pagelet", name)), StandardCharsets.UTF_8);
		// Reads the file as UTF-8 relative to the working directory, then replaces the sample's
		// fixed producer host and port with the same host on the given port.
		return text.replace("127.0.0.1:8097", "127.0.0.1:" + port);
	}

	private static XtsGateway.Response run(String envelope)
	{
		return XtsGateway.run(s_consumer, new HashMap(), new HashMap(), new StringReader(envelope), Locale.ENGLISH);
	}

	private static String unescape(String xml)
	{
		// &amp; is replaced last, so an escaped sequence such as &amp;lt; becomes &lt; and is not
		// unescaped a second time.
		return xml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
	}
}
