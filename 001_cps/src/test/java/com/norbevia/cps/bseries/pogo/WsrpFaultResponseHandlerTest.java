/*
 * Runs the fault response handler as the only handler of the fault chain, with an empty request
 * chain, so the envelope each test posts is the fault it converts. The handler is composed before
 * each test from the request root and response names. The run helper posts the envelope, asserts
 * the expected status and returns the text. Each test then looks for the converted fault, with the
 * original envelope nested in its detail, inside that text.
 */
package com.norbevia.cps.bseries.pogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.pogo.pdk.BasicHandler;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import stubs.pogo.PogoServer;

/**
 * The WSRP fault handler as the fault chain of the pogo engine stand-in: a fault a service answered
 * with becomes a WSRP fault, status 200, with the original envelope in its detail.
 */
public class WsrpFaultResponseHandlerTest
{
	private static final String ENV = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">";
	/**
	 * The start of the converted fault code element, up to and including its namespace prefix;
	 * each expected text appends the WSRP fault name to it.
	 */
	private static final String WSRP_CODE = "<faultcode xmlns:m=\"urn:oasis:names:tc:wsrp:v1:types\" m:hack=\"\">m:";

	private BasicHandler m_handler;

	@Before
	public void compose() throws Exception
	{
		Map atts = new HashMap();
		atts.put("request_root_name", "request");
		atts.put("cn_response", "response");
		m_handler = PogoServer.compose("com.norbevia.cps.bseries.pogo.WsrpFaultResponseHandler", atts, new HashMap(), null);
	}

	@Test
	public void turnsACamHeaderFaultIntoAccessDeniedWithTheOriginalInTheDetail() throws Exception
	{
		String fault = "<SOAP-ENV:Body><SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>refused</faultstring>"
				+ "<detail><exception><errorCode>cmHeaderFault</errorCode></exception></detail></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		String header = "<SOAP-ENV:Header><biBusHeader><CAM><exception><errorCodeString>camAuthUserRecoverable</errorCodeString>"
				+ "<messages><item><messageString>Please log on.</messageString></item></messages></exception></CAM></biBusHeader></SOAP-ENV:Header>";
		// A user-recoverable CAM header fault: the expected answer drops the header, becomes
		// AccessDenied, takes its fault string from the header's message followed by one space,
		// and nests the original header and body in the detail, all with status 200.
		String xml = run(ENV + header + fault, 200);

		assertTrue(xml, xml.contains(ENV + "<SOAP-ENV:Body><SOAP-ENV:Fault>" + WSRP_CODE + "AccessDenied</faultcode><faultstring>Please log on. </faultstring>"
				+ "<detail><SOAP-ENV:Envelope>" + header + fault + "</detail></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>"));

		// a system-recoverable one stays a fault, answered as converted, header and all
		header = header.replace("camAuthUserRecoverable", "camAuthSystemRecoverable");
		// Changing only the error code string moves the answer to status 500 and keeps the header
		// ahead of the body; the code, fault string and detail stay as in the first case.
		xml = run(ENV + header + fault, 500);

		assertTrue(xml, xml.contains(ENV + header + "<SOAP-ENV:Body><SOAP-ENV:Fault>" + WSRP_CODE + "AccessDenied</faultcode><faultstring>Please log on. </faultstring>"
				+ "<detail><SOAP-ENV:Envelope>" + header + fault + "</detail></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>"));
	}

	@Test
	public void turnsAFaultWithoutAHeaderIntoOperationFailed() throws Exception
	{
		String fault = "<SOAP-ENV:Body><SOAP-ENV:Fault><faultcode>SOAP-ENV:Server</faultcode><faultstring>down</faultstring></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		// With no CAM header the code becomes OperationFailed and the fault string is the
		// service's own, unchanged.
		String xml = run(ENV + fault, 200);

		assertTrue(xml, xml.contains(ENV + "<SOAP-ENV:Body><SOAP-ENV:Fault>" + WSRP_CODE + "OperationFailed</faultcode><faultstring>down</faultstring>"
				+ "<detail><SOAP-ENV:Envelope>" + fault + "</detail></SOAP-ENV:Fault></SOAP-ENV:Body></SOAP-ENV:Envelope>"));
	}

	/**
	 * The status argument is asserted on every run before the text is returned, so each caller
	 * checks both.
	 */
	private String run(String envelope, int status)
	{
		PogoServer.Response response = PogoServer.run(Collections.EMPTY_LIST, Collections.singletonList(m_handler),
				PogoServer.request("/wsrp", null, null, envelope.getBytes(StandardCharsets.UTF_8)));
		assertEquals(status, response.status);
		return response.text();
	}
}
