/* Stand-in for the pogo SOAP engine (the host of the pogo handlers and services, a server that can't be had here): the host's part only. */
package stubs.pogo;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cclcfgapi.ICCLConfiguration;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.Fault;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoEngineContext;
import com.norbevia.pogo.pdk.PogoException;
import com.norbevia.pogo.pdk.SOAPEnvelope;
import com.norbevia.xts.properties.PropertiesManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubs.xts.XtsGateway;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Header;
import javax.mail.internet.InternetHeaders;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Serves the chains of a chain table on 127.0.0.1. The table (a properties file) names per path
 * the handlers of its chain, in order (chain.&lt;path&gt;), and of its fault chain
 * (chain.&lt;path&gt;.fault); each handler its class (&lt;handler&gt;), the attributes it reads
 * (&lt;handler&gt;.&lt;attribute&gt;) and, for a service, its configuration values
 * (&lt;handler&gt;.config.&lt;component&gt;, else the central configuration's). ${setting} in a value
 * is replaced by that setting (PropertiesManager). At start-up each handler is created once, given
 * its attributes, composed (compose_impl, configure) and started.
 * <p>
 * A request goes to the chain whose path is the longest that starts its path (at a "/"). The
 * MessageContext holds path_info, request.headers (InternetHeaders), request.locale (from
 * Accept-Language, when sent) and request.envelope: the posted SOAP envelope, or for a request
 * without one (a GET, a form) an empty bus envelope whose form fields are the request's
 * parameters. The chain runs until a handler sets a fault (a handler's exception becomes a Server
 * fault); then the fault chain runs. The stand-in sends the request on to no service: a chain that
 * leaves no response is answered with the request envelope as its handlers left it, and a posted
 * envelope whose Body is a SOAP Fault stands for a service's fault answer: it is the request's
 * fault from the start, as is a Client fault for a body that is no SOAP envelope, and only the
 * fault chain runs. The answer is what the handlers left under the
 * response name (default "response"): .status_code, .headers, .envelope and .attachments (an
 * Iterator of InputStreams, each a MIME part with its own header lines, sent after the envelope as
 * multipart/related with .boundary); a fault still set after the fault chain is answered with its
 * envelope, status 500. A path of no chain is answered with the context folder's file there (not
 * under /WEB-INF/), else 404.
 */
public class PogoServer
{
	/** What a request is answered with: status, headers and body. */
	public static class Response
	{
		public int status = 200;
		public final Map headers = new LinkedHashMap();
		public byte[] body = new byte[0];

		public String text()
		{
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	private static final String REQUEST = "request";
	private static final String RESPONSE = "response";
	private static final Pattern SETTING = Pattern.compile("\\$\\{([^}]+)\\}");

	private final Properties m_table = new Properties();
	private final File m_contextDir;
	private final PogoEngine m_engine;
	/** path to { handlers, fault handlers } */
	private final Map m_chains = new HashMap();
	private final Map m_handlers = new HashMap();
	private HttpServer m_server;

	/** Composes the table's handlers over the context folder and serves them on 127.0.0.1:port (0: any free port). */
	public static PogoServer start(int port, String tablePath, String contextPath) throws Exception
	{
		PogoServer server = new PogoServer(tablePath, contextPath);
		server.m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.m_server.createContext("/", server::handle);
		// a thread per request: a handler may ask this engine itself (the legacy list of the sample)
		server.m_server.setExecutor(Executors.newCachedThreadPool());
		server.m_server.start();
		return server;
	}

	/** Loads the table and composes and starts each handler its chains name. */
	public PogoServer(String tablePath, String contextPath) throws Exception
	{
		try (InputStream in = new FileInputStream(tablePath))
		{
			m_table.load(in);
		}
		m_contextDir = new File(contextPath);
		m_engine = new PogoEngine(new PogoEngineContext(m_contextDir));
		List started = new ArrayList();
		for (Enumeration keys = m_table.propertyNames(); keys.hasMoreElements();)
		{
			String key = (String) keys.nextElement();
			if (key.startsWith("chain.") && !key.endsWith(".fault"))
				m_chains.put(key.substring("chain.".length()), new List[] { handlers(key, started), handlers(key + ".fault", started) });
		}
		for (Iterator it = started.iterator(); it.hasNext();)
			((BasicHandler) it.next()).start();
	}

	public int getPort()
	{
		return m_server.getAddress().getPort();
	}

	public void stop()
	{
		m_server.stop(0);
	}

	/** The handlers the table lists under key, each composed once. */
	private List handlers(String key, List created) throws Exception
	{
		List handlers = new ArrayList();
		String names = m_table.getProperty(key, "").trim();
		if (names.length() == 0)
			return handlers;
		String[] list = names.split("[\\s,]+");
		for (int i = 0; i < list.length; i++)
		{
			BasicHandler handler = (BasicHandler) m_handlers.get(list[i]);
			if (handler == null)
			{
				String className = m_table.getProperty(list[i]);
				if (className == null)
					throw new PogoException("The chain table has no handler " + list[i] + " (named by " + key + ")");
				Map atts = new HashMap();
				Map config = new HashMap();
				String prefix = list[i] + ".";
				for (Enumeration keys = m_table.propertyNames(); keys.hasMoreElements();)
				{
					String attKey = (String) keys.nextElement();
					if (attKey.startsWith(prefix + "config."))
						config.put(attKey.substring(prefix.length() + "config.".length()), value(attKey));
					else if (attKey.startsWith(prefix))
						atts.put(attKey.substring(prefix.length()), value(attKey));
				}
				handler = create(className.trim(), atts, config, m_engine);
				m_handlers.put(list[i], handler);
				created.add(handler);
			}
			handlers.add(handler);
		}
		return handlers;
	}

	/** The table's value with each ${setting} replaced (one that is not set is left as it is). */
	private String value(String key)
	{
		Matcher m = SETTING.matcher(m_table.getProperty(key));
		StringBuffer value = new StringBuffer();
		while (m.find())
		{
			String setting = PropertiesManager.getInstance().getProperty(m.group(1));
			m.appendReplacement(value, Matcher.quoteReplacement(setting == null ? m.group() : setting));
		}
		m.appendTail(value);
		return value.toString();
	}

	/**
	 * A handler as the engine makes it at start-up: created, given the attributes of its table entry,
	 * composed and configured with its configuration values (component to value; the central
	 * configuration answers the others), then started.
	 */
	public static BasicHandler compose(String className, Map atts, Map config, PogoEngine engine) throws Exception
	{
		BasicHandler handler = create(className, atts, config, engine);
		handler.start();
		return handler;
	}

	private static BasicHandler create(String className, Map atts, Map config, PogoEngine engine) throws Exception
	{
		BasicHandler handler = (BasicHandler) Class.forName(className).newInstance();
		for (Iterator it = atts.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry att = (Map.Entry) it.next();
			handler.setAttribute((String) att.getKey(), (String) att.getValue());
		}
		handler.compose_impl(engine);
		handler.configure(new Configuration(new TableConfiguration(config)));
		return handler;
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		Response response;
		try
		{
			byte[] body = XtsGateway.readAll(exchange.getRequestBody());
			List[] chain = chain(path);
			if (chain == null)
				response = file(path);
			else
			{
				Map headers = new LinkedHashMap();
				for (Iterator it = exchange.getRequestHeaders().entrySet().iterator(); it.hasNext();)
				{
					Map.Entry header = (Map.Entry) it.next();
					headers.put(header.getKey(), ((List) header.getValue()).get(0));
				}
				response = run(chain[0], chain[1], request(path, exchange.getRequestURI().getRawQuery(), headers, body));
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			response = new Response();
			response.status = 500;
			response.headers.put("Content-Type", "text/plain; charset=UTF-8");
			response.body = (e + "\n").getBytes(StandardCharsets.UTF_8);
		}
		for (Iterator it = response.headers.entrySet().iterator(); it.hasNext();)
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

	/** The chain whose path is the longest that starts path, or null. */
	private List[] chain(String path)
	{
		String best = null;
		for (Iterator it = m_chains.keySet().iterator(); it.hasNext();)
		{
			String chainPath = (String) it.next();
			if ((path.equals(chainPath) || path.startsWith(chainPath.endsWith("/") ? chainPath : chainPath + "/"))
					&& (best == null || chainPath.length() > best.length()))
				best = chainPath;
		}
		return best == null ? null : (List[]) m_chains.get(best);
	}

	/** The context folder's file at path, outside /WEB-INF/ (a web application's static content). */
	private Response file(String path) throws IOException
	{
		Response response = new Response();
		File file = new File(m_contextDir, path);
		if (path.contains("..") || path.toUpperCase(Locale.ROOT).startsWith("/WEB-INF/") || !file.isFile())
		{
			response.status = 404;
			response.headers.put("Content-Type", "text/plain; charset=UTF-8");
			response.body = ("No chain or file for " + path + "\n").getBytes(StandardCharsets.UTF_8);
			return response;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		response.headers.put("Content-Type", type == null ? "application/octet-stream" : type);
		response.body = Files.readAllBytes(file.toPath());
		return response;
	}

	/**
	 * The MessageContext the engine builds for a request: path_info, request.headers,
	 * request.locale and request.envelope (see the class comment); headers and query may be null.
	 */
	public static MessageContext request(String path, String query, Map headers, byte[] body)
	{
		MessageContext mc = new MessageContext();
		mc.setProperty("path_info", path);
		InternetHeaders requestHeaders = new InternetHeaders();
		String contentType = null;
		String language = null;
		if (headers != null)
		{
			for (Iterator it = headers.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry header = (Map.Entry) it.next();
				String name = (String) header.getKey();
				requestHeaders.addHeader(name, (String) header.getValue());
				if (name.equalsIgnoreCase("Content-Type"))
					contentType = (String) header.getValue();
				else if (name.equalsIgnoreCase("Accept-Language"))
					language = (String) header.getValue();
			}
		}
		mc.setProperty(REQUEST + ".headers", requestHeaders);
		if (language != null)
			mc.setProperty(REQUEST + ".locale", Locale.forLanguageTag(language.split("[,;]")[0].trim()));
		boolean form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
		if (body != null && body.length > 0 && !form)
		{
			try
			{
				SAXReader reader = new SAXReader();
				reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document doc = reader.read(new ByteArrayInputStream(body));
				if (!"Envelope".equals(doc.getRootElement().getName()) || !SOAPEnvelope.SOAP_ENV_NS.equals(doc.getRootElement().getNamespaceURI()))
					mc.setFault(new Fault("SOAP-ENV:Client", "The request is no SOAP envelope.", null));
				else
				{
					BIBusEnvelope envelope = new BIBusEnvelope(doc);
					mc.setProperty(REQUEST + ".envelope", envelope);
					// no service behind the chains: a posted fault stands for a service's fault answer
					if (envelope.getFault() != null)
						mc.setFault(new Fault(envelope));
				}
			}
			catch (DocumentException | org.xml.sax.SAXException e)
			{
				mc.setFault(new Fault("SOAP-ENV:Client", "The request is not XML: " + e.getMessage(), null));
			}
			return mc;
		}
		BIBusEnvelope envelope = new BIBusEnvelope();
		addFormFields(query, envelope);
		if (form)
			addFormFields(new String(body, StandardCharsets.ISO_8859_1), envelope);
		mc.setProperty(REQUEST + ".envelope", envelope);
		return mc;
	}

	/**
	 * Runs a request's chain, then its fault chain when a fault is set (see the class comment), and
	 * reads the answer the handlers left.
	 */
	public static Response run(List chain, List faultChain, MessageContext mc)
	{
		if (mc.getFault() == null)
			invoke(chain, mc, true);
		String name = mc.getResponseName() == null ? RESPONSE : mc.getResponseName();
		BIBusEnvelope request = (BIBusEnvelope) mc.getProperty(REQUEST + ".envelope");
		if (mc.getFault() == null && mc.getProperty(name + ".envelope") == null)
			mc.setProperty(name + ".envelope", request);
		if (mc.getFault() != null)
			invoke(faultChain, mc, false);
		name = mc.getResponseName() == null ? RESPONSE : mc.getResponseName();

		Response response = new Response();
		try
		{
			SOAPEnvelope envelope;
			Iterator attachments = null;
			if (mc.getFault() != null)
			{
				response.status = 500;
				envelope = mc.getFault().generateEnvelope(request);
			}
			else
			{
				Object status = mc.getProperty(name + ".status_code");
				if (status != null)
					response.status = Integer.parseInt(status.toString().trim());
				InternetHeaders headers = (InternetHeaders) mc.getProperty(name + ".headers");
				if (headers != null)
				{
					for (Enumeration all = headers.getAllHeaders(); all.hasMoreElements();)
					{
						Header header = (Header) all.nextElement();
						response.headers.put(header.getName(), header.getValue());
					}
				}
				envelope = (SOAPEnvelope) mc.getProperty(name + ".envelope");
				if (envelope == null)
					envelope = new BIBusEnvelope();
				attachments = (Iterator) mc.getProperty(name + ".attachments");
			}
			byte[] xml = envelope.getAsString().getBytes(StandardCharsets.UTF_8);
			if (attachments == null)
			{
				response.headers.put("Content-Type", "text/xml; charset=utf-8");
				response.body = xml;
				return response;
			}
			// multipart/related: the envelope, then each attachment (a MIME part: its header lines, a blank line, its content)
			String boundary = String.valueOf(mc.getProperty(name + ".boundary"));
			response.headers.put("Content-Type", "multipart/related; type=\"text/xml\"; boundary=\"" + boundary + "\"");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(("--" + boundary + "\r\nContent-Type: text/xml; charset=utf-8\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			out.write(xml);
			while (attachments.hasNext())
			{
				out.write(("\r\n--" + boundary + "\r\n").getBytes(StandardCharsets.US_ASCII));
				try (InputStream in = (InputStream) attachments.next())
				{
					XtsGateway.copy(in, out);
				}
			}
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
			response.body = out.toByteArray();
		}
		catch (IOException e)
		{
			response.status = 500;
			response.headers.put("Content-Type", "text/plain; charset=UTF-8");
			response.body = (e + "\n").getBytes(StandardCharsets.UTF_8);
		}
		return response;
	}

	/** Runs the handlers in turn (the request chain only until one sets a fault); an exception becomes the fault. */
	private static void invoke(List chain, MessageContext mc, boolean untilFault)
	{
		for (Iterator it = chain.iterator(); it.hasNext() && (!untilFault || mc.getFault() == null);)
		{
			BasicHandler handler = (BasicHandler) it.next();
			try
			{
				handler.invokeImpl(mc);
			}
			catch (Exception e)
			{
				System.err.println("pogo: " + handler.getClass().getName() + ": " + e);
				mc.setFault(new Fault("SOAP-ENV:Server", e instanceof PogoException ? e.getMessage() : e.toString(), null));
			}
		}
	}

	private static void addFormFields(String query, BIBusEnvelope envelope)
	{
		Map params = new LinkedHashMap();
		try
		{
			XtsGateway.addParameters(query, params);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		for (Iterator it = params.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry param = (Map.Entry) it.next();
			String[] values = (String[]) param.getValue();
			envelope.setFormField((String) param.getKey(), values[values.length - 1]);
		}
	}



	/** A handler's configuration: the values of its table entry, else the central configuration's. */
	private static class TableConfiguration implements ICCLConfiguration
	{
		private final Map m_values;

		TableConfiguration(Map values)
		{
			m_values = values;
		}

		public void init() throws CCLConfigurationException
		{
			CCLConfigurationFactory.getInstance().init();
		}

		public String getValue(String component, boolean flag) throws CCLConfigurationException
		{
			if (m_values.containsKey(component))
				return (String) m_values.get(component);
			return CCLConfigurationFactory.getInstance().getValue(component, flag);
		}

		public Element getValueElement(String component, boolean flag) throws CCLConfigurationException
		{
			if (!m_values.containsKey(component))
				return CCLConfigurationFactory.getInstance().getValueElement(component, flag);
			try
			{
				return DocumentHelper.parseText((String) m_values.get(component)).getRootElement();
			}
			catch (DocumentException e)
			{
				throw new CCLConfigurationException("The value of " + component + " is not XML", e);
			}
		}
	}
}
