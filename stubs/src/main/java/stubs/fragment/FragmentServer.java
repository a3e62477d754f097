/* Stand-in for the fragment server (the host of the fragment producers' stages and the XML pipeline processes, a server that can't be had here): the host's part only. */
package stubs.fragment;

import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.portal.fragment.meta.Cookie;
import com.norbevia.portal.fragment.producer.helpers.XMLParameters;
import com.norbevia.portal.fragment.producer.stage.Stage;
import com.norbevia.portal.fragment.producer.stage.StageContext;
import com.norbevia.portal.schemas.fragments.Fragment;
import com.norbevia.portal.soap.impl.BusConnectionImpl;
import com.norbevia.portal.soap.impl.SOAPConnectionFactoryImpl;
import com.norbevia.portal.soap.impl.TrustedSOAPConnectionFactoryImpl;
import com.norbevia.portal.xml.pipeline.Env;
import com.norbevia.portal.xml.pipeline.IProcess;
import com.norbevia.portal.xml.pipeline.PipelineContext;
import com.norbevia.portal.xml.pipeline.io.IPipelineOutput;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.xts.XtsGateway;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.stream.XMLInputFactory;

/**
 * Serves /fragment/&lt;name&gt;[/&lt;extra info&gt;] on 127.0.0.1. The table (a properties file) names per
 * &lt;name&gt; a stage or pipeline process class (built once with a logger, named, initialized) and its
 * inputs, &lt;name&gt;.&lt;input&gt;=&lt;XML file&gt; (handed to initialize as an XMLStreamReader over the file).
 * <p>
 * A request (query and form parameters) makes the pipeline context: frag-* parameters are the
 * controller's parameters; customs, state and transients hold the XML form of those lists
 * (&lt;param name=".."&gt;value&lt;/param&gt;...); busHeader the bus header XML; env.&lt;name&gt; an environment value
 * (passportID, userID, userName, contentLocale, productLocale, webContent, gatewayURI,
 * controllerAgent); every other parameter is an interaction parameter, in order. The Cookie header gives the
 * cookies, the path after the name the extra info. The environment also holds the server's connection
 * factories, as an XTS instruction's context has them (SoapConnectionFactory, trustedSoapConnectionFactory,
 * httpSoapConnectionFactory: the WSRP calls go through the XTS SOAP request, which sends the bus header, so a
 * stage's request names one), and the bus targets contentManager and internalDispatcher. A stage runs on a
 * StageContext with a new fragment and is answered with &lt;fragmentResponse&gt;&lt;fragment&gt;...&lt;/fragment&gt;&lt;state&gt;its
 * state parameters&lt;/state&gt;&lt;/fragmentResponse&gt;; a process on a PipelineContext, answered with
 * &lt;processResponse&gt;&lt;output name=".."&gt;XML&lt;/output&gt;...&lt;/processResponse&gt;. A failure answers
 * 500 with the exception and its causes. A process that can't be shared runs one request at a time.
 * <p>
 * The product's types this server hands over (the portal logger the processes are built with, the
 * controller's Parameters, the bus header's XMLString, the HTTP SOAP connection factory) are in 001_cps,
 * which is built after the stand-ins: the server makes them by name.
 */
public class FragmentServer
{
	/** What a run answers: status and body. */
	public static class Response
	{
		public int status = 200;
		public String contentType = "text/xml; charset=UTF-8";
		public String body;
	}

	private static final String[] LISTS = { "customs", "state", "transients" };
	private static final String LOGGER = "com.norbevia.portal.common.logging.ServiceLoggerImpl";
	private static final String PARAMETERS = "com.norbevia.portal.utils.Parameters";
	private static final String XML_STRING = "com.norbevia.portal.utils.XMLString";
	private static final String HTTP_CONNECTIONS = "com.norbevia.cps.bseries.xts.common.utils.HttpSOAPConnectionFactoryImpl";

	private final Map m_processes = new HashMap();
	private HttpServer m_server;

	/** Builds the table's processes and serves them on 127.0.0.1:port (0: any free port). */
	public static FragmentServer start(int port, String tablePath) throws Exception
	{
		FragmentServer server = new FragmentServer(tablePath);
		server.m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.m_server.createContext("/fragment/", server::handle);
		server.m_server.start();
		return server;
	}

	/** Loads the table and builds and initializes each process it names. */
	public FragmentServer(String tablePath) throws Exception
	{
		Properties table = new Properties();
		try (InputStream in = new FileInputStream(tablePath))
		{
			table.load(in);
		}
		for (Enumeration names = table.propertyNames(); names.hasMoreElements();)
		{
			String key = (String) names.nextElement();
			if (key.indexOf('.') >= 0)
				continue;
			Map inputs = new HashMap();
			for (Enumeration inputNames = table.propertyNames(); inputNames.hasMoreElements();)
			{
				String inputKey = (String) inputNames.nextElement();
				if (inputKey.startsWith(key + "."))
					inputs.put(inputKey.substring(key.length() + 1), table.getProperty(inputKey).trim());
			}
			m_processes.put(key, create(table.getProperty(key).trim(), key, inputs));
		}
	}

	/**
	 * Builds the process as the server does: its constructor taking a logger (a portal logger for its
	 * class), its name, then initialize with the inputs (input name to XML file, each handed as a reader
	 * over the file).
	 */
	public static IProcess create(String className, String name, Map inputFiles) throws Exception
	{
		Class cls = Class.forName(className);
		Object logger = Class.forName(LOGGER).getConstructor(new Class[] { Class.class }).newInstance(new Object[] { cls });
		IProcess process = null;
		Constructor[] constructors = cls.getConstructors();
		for (int i = 0; i < constructors.length && process == null; i++)
		{
			Class[] types = constructors[i].getParameterTypes();
			if (types.length == 1 && types[0].isInstance(logger))
				process = (IProcess) constructors[i].newInstance(new Object[] { logger });
		}
		if (process == null)
			throw new NoSuchMethodException(className + " has no constructor taking a logger");
		process.setName(name);
		Map inputs = new HashMap();
		List files = new ArrayList();
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		try
		{
			for (Iterator it = inputFiles.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry input = (Map.Entry) it.next();
				InputStream file = new FileInputStream((String) input.getValue());
				files.add(file);
				inputs.put(input.getKey(), factory.createXMLStreamReader(new InputStreamReader(file, StandardCharsets.UTF_8)));
			}
			process.initialize(inputs);
		}
		finally
		{
			for (Iterator it = files.iterator(); it.hasNext();)
				((InputStream) it.next()).close();
		}
		return process;
	}

	public int getPort()
	{
		return m_server.getAddress().getPort();
	}

	public void stop()
	{
		m_server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath().substring("/fragment/".length());
		int slash = path.indexOf('/');
		String name = slash < 0 ? path : path.substring(0, slash);
		IProcess process = (IProcess) m_processes.get(name);
		Response response;
		if (process == null)
		{
			response = new Response();
			response.status = 404;
			response.contentType = "text/plain; charset=UTF-8";
			response.body = "No stage or process " + name + "\n";
		}
		else
		{
			Map params = new LinkedHashMap();
			XtsGateway.addParameters(exchange.getRequestURI().getRawQuery(), params);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = XtsGateway.readAll(exchange.getRequestBody());
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
				XtsGateway.addParameters(new String(body, StandardCharsets.UTF_8), params);
			response = run(process, params, cookies(exchange.getRequestHeaders().getFirst("Cookie")), slash < 0 ? null : path.substring(slash));
		}
		byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", response.contentType);
		exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	/**
	 * Runs one request through a built process, as the server does: params (name to String[] values, in
	 * request order), cookies (fragment.meta.Cookie) or null, extraInfo or null.
	 */
	public static Response run(IProcess process, Map params, List cookies, String extraInfo)
	{
		Map env = new HashMap();
		StringBuilder controller = new StringBuilder();
		XMLParameters interactions = new XMLParameters(null, false);
		Map lists = new HashMap();
		String busHeader = null;
		for (Iterator it = params.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry param = (Map.Entry) it.next();
			String name = (String) param.getKey();
			String[] values = (String[]) param.getValue();
			for (int i = 0; i < values.length; i++)
			{
				if (name.startsWith("frag-"))
					controller.append(controller.length() == 0 ? "" : "&").append(encode(name)).append('=').append(encode(values[i]));
				else if (name.startsWith("env."))
					env.put(name.substring("env.".length()), values[i]);
				else if ("busHeader".equals(name))
					busHeader = values[i];
				else if (Arrays.asList(LISTS).contains(name))
					lists.put(name, values[i]);
				else
					interactions.addParameter(name, values[i]);
			}
		}
		Response response = new Response();
		try
		{
			IContext factoryContext = new ContextImpl();
			env.put("SoapConnectionFactory", new SOAPConnectionFactoryImpl(factoryContext));
			env.put("trustedSoapConnectionFactory", new TrustedSOAPConnectionFactoryImpl(factoryContext, "CPS"));
			env.put("httpSoapConnectionFactory", Class.forName(HTTP_CONNECTIONS).newInstance());
			env.put("contentManager", BusConnectionImpl.BUS_CM);
			env.put("internalDispatcher", BusConnectionImpl.BUS_DISPATCHER);
			Fragment fragment = process instanceof Stage ? new Fragment() : null;
			PipelineContext context = fragment != null ? new StageContext(new Env(env), false, fragment) : new PipelineContext(new Env(env), false);
			context.setParam("controllerParams", Class.forName(PARAMETERS).getMethod("parse", new Class[] { String.class })
					.invoke(null, new Object[] { controller.toString() }));
			context.setParam("interactions", interactions);
			for (int i = 0; i < LISTS.length; i++)
				context.setParam(LISTS[i], new XMLParameters((String) lists.get(LISTS[i]), false));
			if (busHeader != null)
				context.setParam("busHeader", Class.forName(XML_STRING).getConstructor(new Class[] { String.class })
						.newInstance(new Object[] { busHeader }));
			if (cookies != null)
				context.setParam("cookies", cookies);
			if (extraInfo != null)
				context.setParam("extraInfo", extraInfo);

			if (process.canShare())
				process.execute(context);
			else
			{
				synchronized (process)
				{
					process.execute(context);
				}
			}
			if (fragment != null)
			{
				response.body = "<fragmentResponse>" + fragment + "<state>" + context.getParam("state") + "</state></fragmentResponse>";
			}
			else
			{
				StringBuilder out = new StringBuilder("<processResponse>");
				for (Iterator it = context.getOutputNames().iterator(); it.hasNext();)
				{
					String output = (String) it.next();
					IPipelineOutput value = context.getOutput(output);
					out.append("<output name=\"").append(output).append("\">").append(value).append("</output>");
				}
				response.body = out.append("</processResponse>").toString();
			}
		}
		catch (Exception e)
		{
			response.status = 500;
			response.contentType = "text/plain; charset=UTF-8";
			StringBuilder text = new StringBuilder();
			Throwable failure = e instanceof InvocationTargetException ? e.getCause() : e;
			for (Throwable t = failure; t != null; t = t.getCause())
				text.append(t == failure ? "" : "caused by: ").append(t).append('\n');
			response.body = text.toString();
		}
		return response;
	}

	/** The cookies of a Cookie header ("a=1; b=2"), or null without one. */
	private static List cookies(String header)
	{
		if (header == null)
			return null;
		List cookies = new ArrayList();
		String[] pairs = header.split(";");
		for (int i = 0; i < pairs.length; i++)
		{
			int eq = pairs[i].indexOf('=');
			if (eq > 0)
				cookies.add(new Cookie(pairs[i].substring(0, eq).trim(), pairs[i].substring(eq + 1).trim()));
		}
		return cookies;
	}


	private static String encode(String text)
	{
		try
		{
			return URLEncoder.encode(text, "UTF-8");
		}
		catch (IOException e)
		{
			// UTF-8 is always supported.
			throw new IllegalStateException(e.toString());
		}
	}

}
