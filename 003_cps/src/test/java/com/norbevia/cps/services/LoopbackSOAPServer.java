package com.norbevia.cps.services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * A SOAP endpoint on 127.0.0.1: GET /wsdl serves a WSDL test resource with @ADDRESS@ (and any
 * further placeholder/value pairs) replaced; a POST to any other path is remembered and answered
 * with the set body inside a SOAP envelope declaring the given namespaces.
 */
public class LoopbackSOAPServer
{
	private final HttpServer m_server;
	private final String m_address;
	/**
	 * volatile because the server threads write and read these while the test thread sets and
	 * reads them.
	 */
	private volatile String m_request;
	private volatile int m_status = 200;
	private volatile String m_answer = "";

	public LoopbackSOAPServer(final String wsdlResource, final String xmlns, final String... replacements)
			throws IOException
	{
		// Port 0 lets the system pick a free port; the address uses the port actually bound.
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_address = "http://127.0.0.1:" + m_server.getAddress().getPort();
		// HttpServer picks the context with the longest matching path, so /wsdl comes here and
		// every other path goes to "/".
		m_server.createContext("/wsdl", exchange -> {
			// @ADDRESS@ is replaced first, then each pair in the order given.
			String wsdl = read(getClass().getResourceAsStream(wsdlResource)).replace("@ADDRESS@", m_address);
			// replacements must come in pairs; an odd last element raises
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < replacements.length; i += 2)
			{
				wsdl = wsdl.replace(replacements[i], replacements[i + 1]);
			}
			send(exchange, 200, wsdl);
		});
		m_server.createContext("/", exchange -> {
			// The request is stored before answering, so request() holds it once the client has
			// the response.
			m_request = read(exchange.getRequestBody());
			send(exchange, m_status, "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
					+ xmlns + "><soapenv:Body>" + m_answer + "</soapenv:Body></soapenv:Envelope>");
		});
		m_server.start();
	}

	public String wsdlURL()
	{
		return m_address + "/wsdl";
	}

	/** Sets the HTTP status and the SOAP Body content of the following answers. */
	public void answer(int status, String body)
	{
		m_status = status;
		m_answer = body;
	}

	/** Answers with HTTP 500 and a SOAP Fault. */
	public void answerFault(String faultCode, String faultString)
	{
		answer(500, "<soapenv:Fault><faultcode>" + faultCode + "</faultcode><faultstring>" + faultString
				+ "</faultstring></soapenv:Fault>");
	}

	/** The body of the last SOAP request received. */
	public String request()
	{
		return m_request;
	}

	public void stop()
	{
		m_server.stop(0);
	}

	private static String read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Stops at end of stream (-1); a read of 0 bytes also ends the loop.
		for (int n; (n = in.read(buf)) > 0;)
		{
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException
	{
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		// The exact length of the UTF-8 bytes written below is sent.
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
