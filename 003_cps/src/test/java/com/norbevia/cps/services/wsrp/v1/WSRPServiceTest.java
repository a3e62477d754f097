package com.norbevia.cps.services.wsrp.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.cps.services.wsrp.v1.types.GetMarkup;
import com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.soap.helpers.SOAPLoggerImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The WSRP v1 client: WSRPService reads the WSDL, and the markup port's getMarkup goes over HTTP
 * to a loopback server that plays the producer.
 */
public class WSRPServiceTest
{
	private static final String ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:types=\"urn:oasis:names:tc:wsrp:v1:types\"><soapenv:Body>%s</soapenv:Body></soapenv:Envelope>";

	private HttpServer m_server;
	private String m_wsdlURL;
	private String m_request;
	private int m_status;
	private String m_answer;

	@Before
	public void startProducer() throws Exception
	{
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String address = "http://127.0.0.1:" + m_server.getAddress().getPort();
		m_server.createContext("/wsdl", exchange -> {
			String wsdl = read(getClass().getResourceAsStream("/wsrp-v1.wsdl")).replace("@ADDRESS@", address);
			answer(exchange, 200, wsdl);
		});
		m_server.createContext("/markup", exchange -> {
			m_request = read(exchange.getRequestBody());
			answer(exchange, m_status, String.format(ENVELOPE, m_answer));
		});
		m_server.start();
		m_wsdlURL = address + "/wsdl";
	}

	@After
	public void stopProducer()
	{
		m_server.stop(0);
	}

	@Test
	public void getMarkupReturnsTheProducersMarkup() throws Exception
	{
		m_status = 200;
		m_answer = "<types:getMarkupResponse><types:markupContext><types:mimeType>text/html</types:mimeType>"
				+ "<types:markupString>&lt;b&gt;hello&lt;/b&gt;</types:markupString></types:markupContext>"
				+ "</types:getMarkupResponse>";

		MarkupResponse response = markupPort().getMarkup(getMarkup("portlet-1"));

		assertEquals("<b>hello</b>", response.getMarkupContext().getMarkupString());
		assertEquals("text/html", response.getMarkupContext().getMimeType());
		assertTrue(m_request, m_request.contains("getMarkup"));
		assertTrue(m_request, m_request.contains(">portlet-1<"));
		assertTrue(m_request, m_request.contains(">wsrp:view<"));
	}

	@Test
	public void aWsrpSoapFaultIsThrownAsItsFaultClass() throws Exception
	{
		m_status = 500;
		m_answer = "<soapenv:Fault><faultcode>types:InvalidHandle</faultcode>"
				+ "<faultstring>no portlet unknown</faultstring></soapenv:Fault>";
		try
		{
			markupPort().getMarkup(getMarkup("unknown"));
			fail("no fault thrown");
		}
		catch (InvalidHandleFault fault)
		{
			assertTrue(fault.getMessage(), fault.getMessage().contains("no portlet unknown"));
		}
	}

	private com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType markupPort() throws Exception
	{
		return new WSRPService(m_wsdlURL, new SOAPLoggerImpl()).getMarkupPortType();
	}

	private static GetMarkup getMarkup(String handle)
	{
		PortletContext portletContext = new PortletContext();
		portletContext.setPortletHandle(handle);
		RuntimeContext runtimeContext = new RuntimeContext();
		runtimeContext.setUserAuthentication("wsrp:none");
		MarkupParams markupParams = new MarkupParams();
		markupParams.setSecureClientCommunication(false);
		markupParams.addLocales("en");
		markupParams.addMimeTypes("text/html");
		markupParams.setMode("wsrp:view");
		markupParams.setWindowState("wsrp:normal");
		GetMarkup getMarkup = new GetMarkup();
		getMarkup.setPortletContext(portletContext);
		getMarkup.setRuntimeContext(runtimeContext);
		getMarkup.setMarkupParams(markupParams);
		return getMarkup;
	}

	private static String read(InputStream in) throws java.io.IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
		{
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws java.io.IOException
	{
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
