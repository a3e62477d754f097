/*
 * Tests the WSRP v1 client against a loopback producer that serves the WSRP WSDL and answers each
 * SOAP POST with the body set by the test. A getMarkup call must come back as a parsed
 * MarkupResponse and must leave its handle and mode in the recorded request. A SOAP fault whose
 * code is types:InvalidHandle must reach the caller as InvalidHandleFault.
 */
package com.norbevia.cps.services.wsrp.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.cps.services.LoopbackSOAPServer;
import com.norbevia.cps.services.wsrp.v1.types.GetMarkup;
import com.norbevia.cps.services.wsrp.v1.types.InvalidHandleFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupResponse;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.soap.helpers.SOAPLoggerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The WSRP v1 client: WSRPService reads the WSDL, and the markup port's getMarkup goes over HTTP
 * to a loopback server that plays the producer.
 */
public class WSRPServiceTest
{
	private LoopbackSOAPServer m_producer;

	@Before
	public void startProducer() throws Exception
	{
		// A new server per test keeps the answers and recorded requests of one test away from the
		// others; the types prefix is declared so the canned answers and fault codes resolve.
		m_producer = new LoopbackSOAPServer("/wsrp-v1.wsdl", "xmlns:types=\"urn:oasis:names:tc:wsrp:v1:types\"");
	}

	@After
	public void stopProducer()
	{
		m_producer.stop();
	}

	@Test
	public void getMarkupReturnsTheProducersMarkup() throws Exception
	{
		// The markup is sent XML-escaped, as text content, and the client must hand it back
		// unescaped.
		m_producer.answer(200, "<types:getMarkupResponse><types:markupContext><types:mimeType>text/html</types:mimeType>"
				+ "<types:markupString>&lt;b&gt;hello&lt;/b&gt;</types:markupString></types:markupContext>"
				+ "</types:getMarkupResponse>");

		MarkupResponse response = markupPort().getMarkup(getMarkup("portlet-1"));

		assertEquals("<b>hello</b>", response.getMarkupContext().getMarkupString());
		assertEquals("text/html", response.getMarkupContext().getMimeType());
		String request = m_producer.request();
		assertTrue(request, request.contains("getMarkup"));
		assertTrue(request, request.contains(">portlet-1<"));
		assertTrue(request, request.contains(">wsrp:view<"));
	}

	@Test
	public void aWsrpSoapFaultIsThrownAsItsFaultClass() throws Exception
	{
		// HTTP 500 with fault code types:InvalidHandle; the client must map that code to
		// InvalidHandleFault.
		m_producer.answerFault("types:InvalidHandle", "no portlet unknown");
		try
		{
			markupPort().getMarkup(getMarkup("unknown"));
			fail("no fault thrown");
		}
		catch (InvalidHandleFault fault)
		{
			// Only containment is checked, so the message may carry more than the fault string.
			assertTrue(fault.getMessage(), fault.getMessage().contains("no portlet unknown"));
		}
	}

	private com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType markupPort() throws Exception
	{
		// The client reads the WSDL from the loopback server and sends its calls to the address
		// that WSDL names.
		return new WSRPService(m_producer.wsdlURL(), new SOAPLoggerImpl()).getMarkupPortType();
	}

	private static GetMarkup getMarkup(String handle)
	{
		PortletContext portletContext = new PortletContext();
		portletContext.setPortletHandle(handle);
		RuntimeContext runtimeContext = new RuntimeContext();
		// The same view-mode, English, HTML parameters the producer's request is checked against;
		// the mode must appear as ">wsrp:view<".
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
}
