/*
 * Stands in for a WSRP v1 producer (a remote portlet server that can't be had here).
 * A small HTTP server on 127.0.0.1 (JDK only) that speaks WSRP 1.0 over SOAP 1.1,
 * document/literal:
 *   GET  /wsrp/wsdl (or /wsrp?wsdl)  the WSDL; its soap:address locations point back here
 *   POST /wsrp/markup                getMarkup, performBlockingInteraction, initCookie, releaseSessions
 *   POST /wsrp/servicedescription    getServiceDescription
 *   POST /wsrp/registration          register, deregister, modifyRegistration
 *   POST /wsrp/portletmanagement     getPortletDescription (the rest answer OperationFailed)
 *   GET or POST /resource/<name>     a plain text resource naming what it was asked with
 * Every answer is computed from the request.
 *
 * Start: java stubs.wsrp.WsrpProducer [port]  (or -Dwsrp.producer.port=N; default 8097;
 * -Dwsrp.producer.requiresRegistration=true, -Dwsrp.producer.requiresInitCookie=perUser).
 * In tests: new WsrpProducer().start(0); getWsdlURL(); ... stop().
 */
package stubs.wsrp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WsrpProducer
{
    public static final int DEFAULT_PORT = 8097;
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String WSRP_PATH = "/wsrp";
    static final String RESOURCE_PATH = "/resource/";

    private volatile boolean m_requiresRegistration;
    private volatile String m_requiresInitCookie = "none";
    private volatile boolean m_log;
    private final WsrpOperations m_operations = new WsrpOperations(this);
    private HttpServer m_server;
    private ExecutorService m_pool;

    /** No registration required, no initCookie required. */
    public WsrpProducer()
    {
    }

    /**
     * @param requiresInitCookie a WSRP CookieProtocol: "none", "perUser" or "perGroup"
     */
    public WsrpProducer(boolean requiresRegistration, String requiresInitCookie)
    {
        setRequiresRegistration(requiresRegistration);
        setRequiresInitCookie(requiresInitCookie);
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port (see getPort). */
    public synchronized void start(int port) throws IOException
    {
        if (m_server != null)
            throw new IllegalStateException("already started on port " + getPort());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(WSRP_PATH, this::handleWsrp);
        server.createContext(RESOURCE_PATH, this::handleResource);
        server.createContext("/", ex -> send(ex, 404, "text/plain; charset=utf-8", "not found: " + ex.getRequestURI().getPath() + "\n"));
        m_pool = Executors.newCachedThreadPool();
        server.setExecutor(m_pool);
        server.start();
        m_server = server;
    }

    public synchronized void stop()
    {
        if (m_server != null)
        {
            m_server.stop(0);
            m_pool.shutdownNow();
            m_server = null;
            m_pool = null;
        }
    }

    public synchronized int getPort()
    {
        if (m_server == null)
            throw new IllegalStateException("not started");
        return m_server.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String getBaseURL()
    {
        return "http://127.0.0.1:" + getPort();
    }

    /** http://127.0.0.1:port/wsrp/wsdl */
    public String getWsdlURL()
    {
        return getBaseURL() + WSRP_PATH + "/wsdl";
    }

    public boolean isRequiresRegistration()
    {
        return m_requiresRegistration;
    }

    /** When true, markup, initCookie and portlet description calls need a handle from register. */
    public void setRequiresRegistration(boolean requiresRegistration)
    {
        m_requiresRegistration = requiresRegistration;
    }

    public String getRequiresInitCookie()
    {
        return m_requiresInitCookie;
    }

    /**
     * "none", "perUser" or "perGroup"; unless "none", getMarkup and performBlockingInteraction
     * without a cookie set by initCookie answer InvalidCookie.
     */
    public void setRequiresInitCookie(String cookieProtocol)
    {
        if (!"none".equals(cookieProtocol) && !"perUser".equals(cookieProtocol) && !"perGroup".equals(cookieProtocol))
            throw new IllegalArgumentException("requiresInitCookie must be none, perUser or perGroup: " + cookieProtocol);
        m_requiresInitCookie = cookieProtocol;
    }

    /** Prints one line per request to System.err. */
    public void setLog(boolean log)
    {
        m_log = log;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handleWsrp(HttpExchange ex) throws IOException
    {
        String path = ex.getRequestURI().getPath();
        String rest = path.substring(WSRP_PATH.length());
        String query = ex.getRequestURI().getRawQuery();
        String wsrpBase = base(ex) + WSRP_PATH;
        if (rest.length() > 0 && !rest.startsWith("/"))
        {
            send(ex, 404, "text/plain; charset=utf-8", "not found: " + path + "\n");
            return;
        }
        String port = rest.startsWith("/") ? rest.substring(1) : rest;
        if ("GET".equals(ex.getRequestMethod()))
        {
            if (port.equals("wsdl") || "wsdl".equalsIgnoreCase(query))
                send(ex, 200, "text/xml; charset=utf-8", WsrpWsdl.document(wsrpBase));
            else
                send(ex, 404, "text/plain; charset=utf-8", "not found: " + path + " (the WSDL is at " + wsrpBase + "/wsdl)\n");
            return;
        }
        if (!"POST".equals(ex.getRequestMethod()))
        {
            send(ex, 405, "text/plain; charset=utf-8", "use GET for the WSDL, POST for SOAP\n");
            return;
        }
        if (WsrpWsdl.operationsOf(port) == null)
        {
            send(ex, 404, "text/plain; charset=utf-8", "no WSRP port at " + path + "\n");
            return;
        }
        WsrpOperations.Call call = new WsrpOperations.Call();
        call.port = port;
        call.cookies = cookies(ex);
        call.base = base(ex);
        String body;
        int status = 200;
        try
        {
            call.req = soapBodyElement(readAll(ex.getRequestBody()));
            // The operation is chosen by the body element's local name alone. Neither its
            // namespace nor the SOAPAction header is checked.
            call.op = call.req.getLocalName();
            body = m_operations.invoke(call);
        }
        catch (WsrpFault f)
        {
            status = 500;
            body = f.toXml();
        }
        catch (RuntimeException e)
        {
            status = 500;
            body = new WsrpFault("OperationFailed", "stand-in producer failed: " + e).toXml();
        }
        if (call.setCookie != null)
            ex.getResponseHeaders().add("Set-Cookie", call.setCookie);
        log(ex, call.op + " -> " + status + (status == 200 ? "" : " " + body));
        send(ex, status, "text/xml; charset=utf-8",
             "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<soapenv:Envelope xmlns:soapenv=\"" + SOAP_NS
             + "\" xmlns:wsrp=\"" + Xml.TYPES_NS + "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>\n");
    }

    /** The first element in the SOAP 1.1 Body; anything else is a Client fault. */
    private static Element soapBodyElement(byte[] request) throws WsrpFault
    {
        Document doc;
        try
        {
            doc = Xml.parse(new ByteArrayInputStream(request));
        }
        catch (Exception e)
        {
            throw new WsrpFault(null, "request is not well-formed XML: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        if (!SOAP_NS.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName()))
            throw new WsrpFault(null, "request is no SOAP 1.1 Envelope");
        // SOAP Header blocks are ignored, including any marked mustUnderstand. SOAP 1.1 requires a
        // MustUnderstand fault for a mandatory header that is not understood.
        Element body = null;
        for (Element e : Xml.children(env, "Body"))
        {
            if (SOAP_NS.equals(e.getNamespaceURI()))
                body = e;
        }
        List<Element> content = Xml.children(body, null);
        if (content.isEmpty())
            throw new WsrpFault(null, "SOAP Body is missing or empty");
        return content.get(0);
    }

    private void handleResource(HttpExchange ex) throws IOException
    {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(RESOURCE_PATH.length());
        if (name.length() == 0)
        {
            send(ex, 404, "text/plain; charset=utf-8", "no resource named\n");
            return;
        }
        byte[] in = readAll(ex.getRequestBody());
        StringBuilder b = new StringBuilder();
        b.append("resource: ").append(name).append('\n');
        b.append("method: ").append(ex.getRequestMethod()).append('\n');
        b.append("query: ").append(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()).append('\n');
        if (in.length > 0)
            b.append("body: ").append(new String(in, StandardCharsets.UTF_8)).append('\n');
        StringBuilder c = new StringBuilder();
        for (Map.Entry<String, String> e : cookies(ex).entrySet())
            c.append(c.length() == 0 ? "" : "; ").append(e.getKey()).append('=').append(e.getValue());
        b.append("cookies: ").append(c).append('\n');
        log(ex, "resource -> 200");
        send(ex, 200, "text/plain; charset=utf-8", b.toString());
    }

    /** http://host:port as the client addressed this server (Host header), else 127.0.0.1. */
    private String base(HttpExchange ex)
    {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !host.matches("[A-Za-z0-9.\\-]+(:[0-9]+)?|\\[[0-9A-Fa-f:.]+\\](:[0-9]+)?"))
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host;
    }

    private static Map<String, String> cookies(HttpExchange ex)
    {
        Map<String, String> m = new TreeMap<String, String>();
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null)
            return m;
        for (String h : headers)
        {
            for (String part : h.split("[;,]"))
            {
                int eq = part.indexOf('=');
                String name = (eq < 0 ? part : part.substring(0, eq)).trim();
                if (name.length() > 0 && !name.startsWith("$"))
                    m.put(name, eq < 0 ? "" : part.substring(eq + 1).trim().replaceAll("^\"|\"$", ""));
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;)
            out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException
    {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void log(HttpExchange ex, String what)
    {
        if (m_log)
            System.err.println("[wsrp-producer] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + what);
    }

    public static void main(String[] args) throws IOException
    {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("wsrp.producer.port", String.valueOf(DEFAULT_PORT)));
        WsrpProducer producer = new WsrpProducer(Boolean.getBoolean("wsrp.producer.requiresRegistration"),
                                                 System.getProperty("wsrp.producer.requiresInitCookie", "none"));
        producer.setLog(true);
        producer.start(port);
        System.out.println("WSRP v1 producer stand-in; WSDL: " + producer.getWsdlURL());
    }
}
