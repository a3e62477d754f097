/* Stand-in for the XTS gateway (the engine that runs instructions as template tags; a host that can't be had here): the host's part only. */
package stubs.xts;

import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.IXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.function.IXTSFunctionInstruction;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;
import com.norbevia.xts.interpreter.instructions.transform.IXTSTransformInstruction;
import com.norbevia.xts.properties.PropertiesManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.cm.ContentStore;
import stubs.fragment.FragmentServer;
import stubs.pogo.PogoServer;
import stubs.wsrp.WsrpProducer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.mail.Header;
import javax.mail.internet.ContentType;

/**
 * Serves /xts/&lt;name&gt; on 127.0.0.1. The table (setting xts.gateway.table, a properties file) maps
 * &lt;name&gt; to an instruction class, &lt;name&gt;.&lt;attribute&gt; to its tag attributes and
 * &lt;name&gt;.param.&lt;parameter&gt; to the tag's constant parameters. Each instruction is created and
 * initialized once with them; each request runs execute with the request's query
 * and form parameters (String[] values) and, for requests and transforms, the body as the Reader.
 * The port is the setting xts.gateway.port (0: any free port); settings come from PropertiesManager.
 * main also starts the content store on the bus (stubs.cm.ContentStore) when contentstore.port is set,
 * and hands the setting ccl.config to the central configuration (the cclcfgapi stand-in); the WSRP producer
 * stand-in (stubs.wsrp.WsrpProducer) when wsrp.producer.port is set; the fragment server stand-in
 * (stubs.fragment.FragmentServer) when fragment.port is set.
 */
public class XtsGateway
{
	/** What a run answers: status, headers and body. */
	public static class Response
	{
		public int status = 200;
		public final Map headers = new LinkedHashMap();
		public byte[] body;

		public String text()
		{
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	private final Map m_instructions = new HashMap();
	private final Map m_attributes = new HashMap();
	private HttpServer m_server;

	public static void main(String[] args) throws Exception
	{
		PropertiesManager settings = PropertiesManager.getInstance();
		configure(settings);
		// the content store on the bus (stubs.cm.ContentStore), in this process, when contentstore.port is set
		String storePort = settings.getProperty("contentstore.port");
		if (storePort != null)
		{
			ContentStore store = ContentStore.start(Integer.parseInt(storePort.trim()), settings.getProperty("contentstore.init"));
			System.out.println("Content store: http://127.0.0.1:" + store.getPort() + "/bus");
		}
		// the pogo engine (stubs.pogo.PogoServer) with its chain table and context folder, when pogo.port is set
		String pogoPort = settings.getProperty("pogo.port");
		if (pogoPort != null)
		{
			PogoServer pogo = PogoServer.start(Integer.parseInt(pogoPort.trim()), settings.getProperty("pogo.table"), settings.getProperty("pogo.context"));
			System.out.println("Pogo engine: http://127.0.0.1:" + pogo.getPort() + "/");
		}
		// the WSRP producer stand-in (stubs.wsrp.WsrpProducer) the pagelet consumer calls, when wsrp.producer.port is set
		String producerPort = settings.getProperty("wsrp.producer.port");
		if (producerPort != null)
		{
			String initCookie = settings.getProperty("wsrp.producer.requiresInitCookie");
			WsrpProducer producer = new WsrpProducer(false, initCookie == null ? "none" : initCookie.trim());
			producer.start(Integer.parseInt(producerPort.trim()));
			System.out.println("WSRP producer: " + producer.getWsdlURL());
		}
		// the fragment server (stubs.fragment.FragmentServer) with its table of stages and processes, when fragment.port is set
		String fragmentPort = settings.getProperty("fragment.port");
		if (fragmentPort != null)
		{
			FragmentServer fragments = FragmentServer.start(Integer.parseInt(fragmentPort.trim()), settings.getProperty("fragment.table"));
			System.out.println("Fragment server: http://127.0.0.1:" + fragments.getPort() + "/fragment/");
		}
		String port = settings.getProperty("xts.gateway.port");
		XtsGateway gateway = new XtsGateway(settings.getProperty("xts.gateway.table"));
		gateway.start(port == null ? 0 : Integer.parseInt(port));
		System.out.println("XTS gateway: http://127.0.0.1:" + gateway.getPort() + "/xts/");
	}

	/**
	 * The engine's set-up that callers in the XTS environment share: the message catalogue holds the product's
	 * bundles (setting xts.messages, comma separated), and the central configuration (the cclcfgapi stand-in)
	 * reads the file of the setting ccl.config, unless -Dccl.config names one.
	 */
	public static void configure(PropertiesManager settings)
	{
		String messages = settings.getProperty("xts.messages");
		if (messages != null)
			MessagesManager.getInstance().initialize(new ArrayList(Arrays.asList(messages.split("\\s*,\\s*"))));
		String cclConfig = settings.getProperty("ccl.config");
		if (cclConfig != null && System.getProperty("ccl.config") == null)
			System.setProperty("ccl.config", cclConfig);
	}

	/** Loads the table and creates and initializes each instruction it names. */
	public XtsGateway(String tablePath) throws Exception
	{
		Properties table = new Properties();
		try (InputStream in = new FileInputStream(tablePath))
		{
			table.load(in);
		}
		for (Enumeration names = table.propertyNames(); names.hasMoreElements();)
		{
			String key = (String) names.nextElement();
			if (key.indexOf('.') < 0)
			{
				Map atts = new HashMap();
				Map params = new HashMap();
				String prefix = key + ".";
				for (Enumeration attNames = table.propertyNames(); attNames.hasMoreElements();)
				{
					String attKey = (String) attNames.nextElement();
					if (attKey.startsWith(prefix + "param."))
						params.put(attKey.substring(prefix.length() + "param.".length()), new String[] { table.getProperty(attKey) });
					else if (attKey.startsWith(prefix))
						atts.put(attKey.substring(prefix.length()), table.getProperty(attKey));
				}
				m_instructions.put(key, create(table.getProperty(key).trim(), key, atts, params));
				m_attributes.put(key, atts);
			}
		}
	}

	/** Creates the instruction and initializes it once, as the engine does for a tag. */
	public static IXTSInstruction create(String className, String name, Map atts) throws Exception
	{
		return create(className, name, atts, new HashMap());
	}

	/** The same for a tag with constant parameters (String to String[]). */
	public static IXTSInstruction create(String className, String name, Map atts, Map params) throws Exception
	{
		IXTSInstruction instruction = (IXTSInstruction) Class.forName(className).newInstance();
		instruction.initialize(new XTSEnvironment(name), name, atts, params);
		return instruction;
	}

	public void start(int port) throws IOException
	{
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_server.createContext("/xts/", this::handle);
		m_server.start();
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
		String name = exchange.getRequestURI().getPath().substring("/xts/".length());
		IXTSInstruction instruction = (IXTSInstruction) m_instructions.get(name);
		Response response;
		if (instruction == null)
		{
			response = new Response();
			response.status = 404;
			response.body = ("No instruction " + name + "\n").getBytes(StandardCharsets.UTF_8);
		}
		else
		{
			Map params = new HashMap();
			addParameters(exchange.getRequestURI().getRawQuery(), params);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(exchange.getRequestBody());
			String charset = "UTF-8";
			if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded"))
			{
				addParameters(new String(body, StandardCharsets.ISO_8859_1), params);
				body = new byte[0];
			}
			else if (contentType != null && charsetOf(contentType) != null)
				charset = charsetOf(contentType);
			String language = exchange.getRequestHeaders().getFirst("Accept-Language");
			Locale locale = language == null ? Locale.getDefault() : Locale.forLanguageTag(language.split("[,;]")[0].trim());
			response = run(instruction, new HashMap((Map) m_attributes.get(name)), params,
					new InputStreamReader(new java.io.ByteArrayInputStream(body), charset), locale);
		}
		for (java.util.Iterator it = response.headers.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry header = (Map.Entry) it.next();
			exchange.getResponseHeaders().add((String) header.getKey(), (String) header.getValue());
		}
		exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(response.body);
		}
	}

	/** Runs one request through an initialized instruction, as the gateway does. */
	public static Response run(IXTSInstruction instruction, Map atts, Map params, Reader body, Locale locale)
	{
		Response response = new Response();
		XTSEnvironment env = new XTSEnvironment(instruction.getIdentifier());
		env.setLocale(locale);
		try
		{
			IXTSInstructionResult result;
			if (instruction instanceof IXTSFunctionInstruction)
				result = ((IXTSFunctionInstruction) instruction).execute(env, atts, params);
			else if (instruction instanceof IXTSTransformInstruction)
				result = ((IXTSTransformInstruction) instruction).execute(env, atts, params, body);
			else
				result = ((IXTSRequestInstruction) instruction).execute(env, atts, params, body);
			try
			{
				response.headers.put("Content-Type", "text/xml; charset=UTF-8");
				if (result instanceof IXTSOutputableInstructionResult)
					response.body = output((IXTSOutputableInstructionResult) result, response);
				else
					response.body = readAll(result.getResult().getReader()).getBytes(StandardCharsets.UTF_8);
			}
			finally
			{
				result.release();
			}
		}
		catch (XTSInstructionException e)
		{
			response.status = 500;
			response.headers.put("Content-Type", "text/plain; charset=UTF-8");
			response.body = (e.getKey() + "\n" + e.getLocalizedMsgString(locale) + "\n").getBytes(StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			response.status = 500;
			response.headers.put("Content-Type", "text/plain; charset=UTF-8");
			response.body = (e + "\n").getBytes(StandardCharsets.UTF_8);
		}
		finally
		{
			env.cleanup();
		}
		return response;
	}

	/** The result's own mime type, status and protocol headers and attachment, where it offers them. */
	private static byte[] output(IXTSOutputableInstructionResult result, Response response) throws XTSInstructionException, IOException
	{
		ContentType mimeType = result.getDefaultMimeType();
		if (mimeType != null)
			response.headers.put("Content-Type", mimeType.toString());
		if (result.statusHeaderSupported() && result.getStatusHeaders() != null)
		{
			String status = result.getStatusHeaders().getHeader("Status", null);
			if (status != null)
				response.status = Integer.parseInt(status.trim().split(" ")[0]);
		}
		if (result.protocolHeaderSupported() && result.getProtocolHeaders() != null)
		{
			for (Enumeration headers = result.getProtocolHeaders().getAllHeaders(); headers.hasMoreElements();)
			{
				Header header = (Header) headers.nextElement();
				response.headers.put(header.getName(), header.getValue());
			}
		}
		// the result, then its attachment (the web service results: CR LF and the pagelet markup)
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		result.writeCopyTo(out);
		if (result.attachmentsSupported() && result.getAttachmentInputStream() != null)
		{
			try (InputStream in = result.getAttachmentInputStream())
			{
				copy(in, out);
			}
		}
		return out.toByteArray();
	}

	/** Adds the URL-encoded name=value pairs of query to params (String to String[], values in order). */
	public static void addParameters(String query, Map params) throws IOException
	{
		if (query == null)
			return;
		String[] pairs = query.split("&");
		for (int i = 0; i < pairs.length; i++)
		{
			if (pairs[i].length() == 0)
				continue;
			int eq = pairs[i].indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8");
			String[] old = (String[]) params.get(name);
			List values = new ArrayList();
			if (old != null)
				values.addAll(Arrays.asList(old));
			values.add(value);
			params.put(name, values.toArray(new String[values.size()]));
		}
	}

	public static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	private static String readAll(Reader reader) throws IOException
	{
		StringBuilder text = new StringBuilder();
		char[] buf = new char[4096];
		for (int len; (len = reader.read(buf)) != -1;)
			text.append(buf, 0, len);
		return text.toString();
	}

	public static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buf = new byte[4096];
		for (int len; (len = in.read(buf)) != -1;)
			out.write(buf, 0, len);
	}

	/** The charset parameter of a Content-Type header, or null. */
	private static String charsetOf(String contentType)
	{
		String[] parts = contentType.split(";");
		for (int i = 1; i < parts.length; i++)
		{
			String part = parts[i].trim();
			if (part.toLowerCase(Locale.ROOT).startsWith("charset="))
				return part.substring("charset=".length()).replace("\"", "").trim();
		}
		return null;
	}
}
