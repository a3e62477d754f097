/*
 * Drives the consumer's RequestHelper against a WsrpProducer over HTTP, with the portal host
 * simulated by the nested classes. Host is the per-request context: it owns the markup writer, an
 * Oh object handler, a Connection for SOAP, a Urls rewriter and a session that later Hosts share.
 * A test builds a RequestHelper through RequestHelperFactory, calls getMarkup,
 * performBlockingInteraction or getResource with a Host, and then inspects the written markup, the
 * returned state or the proxied servlet response. Because cookies and registration data live in
 * the shared session, a follow-up request must be a new Host built from the previous one.
 */
package com.norbevia.cps.wsrp.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.services.wsrp.v1.types.InteractionParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.NamedString;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.services.wsrp.v1.types.StateChange;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.UserContext;
import com.norbevia.cps.soap.helpers.SOAPConnectionImpl;
import com.norbevia.cps.soap.helpers.SOAPLoggerImpl;
import com.norbevia.cps.wsrp.consumer.helpers.CSSClassSubstitutionHandlerImpl;
import com.norbevia.cps.wsrp.consumer.helpers.CacheHandlerImpl;
import com.norbevia.cps.wsrp.consumer.helpers.PortletSessionImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.wsrp.WsrpProducer;

/**
 * The consumer engine against the WSRP producer stand-in: RequestHelper's initCookie, getMarkup
 * with markup rewriting, performBlockingInteraction and the resource proxy, with the host's part
 * (request context, object handler, SOAP connection, URL handler, session) played by the small
 * classes at the end.
 */
public class RequestHelperTest
{
    /**
     * One producer, started before the first test and stopped after the last, serves every test
     * except the registration test, which starts its own two.
     */
    private static WsrpProducer s_producer;

    @BeforeClass
    public static void start() throws IOException
    {
        // Loads the three message bundles by name once for all tests, before any helper runs.
        MessagesManager.getInstance().initialize(new ArrayList<String>(Arrays.asList("cpsconsumermsgs", "cpsservicemsgs", "cpssoapmsgs")));
        s_producer = new WsrpProducer(false, "perUser");
        s_producer.start(0);
    }

    @AfterClass
    public static void stop()
    {
        s_producer.stop();
    }

    @Test
    public void getMarkupRewritesTheMarkupAndAnInteractionChangesItsState() throws Exception
    {
        // A null previous host means a fresh session, so the helper goes through cookie setup
        // again.
        Host host = new Host(null);
        RequestHelper helper = helper(host, "stub.echo");

        helper.getMarkup(host);
        String markup = host.out.toString();
        assertFalse(markup, markup.contains("wsrp_rewrite"));
        // The namespace token became "P1" plus the handle with its dot turned into an underscore,
        // and the portlet-font class was replaced through the CSS properties set in Host.
        assertTrue(markup, markup.contains("<div id=\"P1stub_echo\" class=\"echo-font\">"));
        // The action URL comes from Urls; wsrp-interactionState precedes wsrp-urlType only because
        // the TreeMap orders the parameter names.
        assertTrue(markup, markup.contains("action=\"/portal?wsrp-interactionState=action%3Dsubmit%26from%3Dwsrp%3Aview&wsrp-urlType=blockingAction\""));
        // the cookie that initCookie got is sent with getMarkup
        assertTrue(markup, markup.contains("cookie</td><td>c"));

        // Each follow-up request needs a new Host that reuses the previous session, so the cookie
        // and state stay with the same user.
        host = new Host(host);
        host.oh.form.put("text", new String[] { "hello" });
        // The producer returns the submitted form value inside the new navigational state; the
        // next markup request carries it back.
        String state = helper.performBlockingInteraction(host).getUpdateResponse().getNavigationalState();
        host = new Host(host);
        host.oh.navigationalState = state;
        helper.getMarkup(host);
        assertTrue(host.out.toString(), host.out.toString().contains("nav.text</td><td>hello"));
    }

    @Test
    public void theResourceProxyFetchesOnlyFromTheProducersHostAndSendsItsCookies() throws Exception
    {
        Host host = new Host(null);
        RequestHelper helper = helper(host, "stub.echo");
        Map<String, Object> response = new HashMap<String, Object>();

        // The URL lies on the producer's own base address, so the proxy fetches it and forwards
        // the query and the session's producer cookie.
        helper.getResource(s_producer.getBaseURL() + "/resource/a.txt?x=1", host, response(response), false, false);
        String body = response.get("body").toString();
        assertTrue(body, body.contains("query: x=1\ncookies: WSRP_STUB_COOKIE=c"));

        // A different host and port than the producer's makes the proxy answer with sendError(400)
        // instead of fetching.
        helper.getResource("http://127.0.0.2:1/resource/a.txt", host, response(response), false, false);
        assertEquals(400, response.get("sendError"));
    }

    @Test
    public void eachProducerThatAsksForRegistrationGetsItsOwn() throws Exception
    {
        // Two producers created with the first argument true; each gets its own helper and fresh
        // session, and both must deliver the echo markup.
        WsrpProducer first = new WsrpProducer(true, "none");
        WsrpProducer second = new WsrpProducer(true, "none");
        first.start(0);
        second.start(0);
        try
        {
            for (WsrpProducer producer : new WsrpProducer[] { first, second })
            {
                Host host = new Host(null);
                RequestHelperFactory.newInstance().createRequestHelper(host, new URL(producer.getWsdlURL()), "stub.echo").getMarkup(host);
                assertTrue(host.out.toString(), host.out.toString().contains("Hello from Echo Portlet"));
            }
        }
        finally
        {
            first.stop();
            second.stop();
        }
    }

    @Test
    public void aHandleTheProducerDoesNotOfferEndsInAConsumerException() throws Exception
    {
        try
        {
            // Creating the helper already fails here, because the handle is checked against the
            // producer's offered portlets.
            helper(new Host(null), "stub.none");
            fail();
        }
        catch (ConsumerException e)
        {
            // The error page is rendered in English with "/" as the last argument, and its text
            // must name the producer's WSDL URL and the handle.
            String page = ErrorPage.render(e, Locale.ENGLISH, "/");
            assertTrue(page, page.contains(">The producer at '" + s_producer.getWsdlURL() + "' offers no portlet with the handle 'stub.none'.<"));
        }
    }

    @Test
    public void aFaultFromTheProducerEndsInTheErrorPage() throws Exception
    {
        Host host = new Host(null);
        RequestHelper helper = helper(host, "stub.plain");
        // The helper was created with a valid handle; changing it afterwards makes Oh return
        // "stub.none" only when getMarkup asks for the portlet context.
        host.oh.handle = "stub.none";
        try
        {
            helper.getMarkup(host);
            fail();
        }
        catch (ConsumerException e)
        {
            String page = ErrorPage.render(e, Locale.ENGLISH, "/");
            // The producer's fault text reaches the page HTML-escaped, with the apostrophes
            // written as &#39;.
            assertTrue(page, page.contains(">The operation 'getMarkup' of the producer's markup interface failed.<br/>unknown portlet handle &#39;stub.none&#39;<"));
        }
    }

    private static RequestHelper helper(Host host, String handle) throws Exception
    {
        return RequestHelperFactory.newInstance().createRequestHelper(host, new URL(s_producer.getWsdlURL()), handle);
    }

    /** The servlet response: its body and sendError code go into the map. */
    private static HttpServletResponse response(final Map<String, Object> map)
    {
        // The buffer goes into the map before the proxy exists, so the caller can read the body
        // after the call.
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        map.put("body", body);
        // Every method except getOutputStream returns null, so only methods with void or object
        // results may be called through this proxy; a primitive result would fail on unboxing.
        return (HttpServletResponse) Proxy.newProxyInstance(RequestHelperTest.class.getClassLoader(), new Class[] { HttpServletResponse.class }, (p, m, a) -> {
            if (m.getName().equals("sendError"))
                map.put("sendError", a[0]);
            return !m.getName().equals("getOutputStream") ? null : new ServletOutputStream() {
                public void write(int b) { body.write(b); }
            };
        });
    }

    /** The servlet container's session: attributes in a map, binding listeners told. */
    private static HttpSession session()
    {
        final Map<Object, Object> attributes = new HashMap<Object, Object>();
        return (HttpSession) Proxy.newProxyInstance(RequestHelperTest.class.getClassLoader(), new Class[] { HttpSession.class }, (p, m, a) -> {
            // Tells the bound value, with a null event, before storing it, as a container notifies
            // a HttpSessionBindingListener.
            if (m.getName().equals("setAttribute") && a[1] instanceof HttpSessionBindingListener)
                ((HttpSessionBindingListener) a[1]).valueBound(null);
            // setAttribute, getAttribute and getAttributeNames work on the map, getId is always
            // "s1", and every other method returns null.
            return m.getName().equals("setAttribute") ? attributes.put(a[0], a[1]) : m.getName().equals("getAttribute") ? attributes.get(a[0])
                : m.getName().equals("getAttributeNames") ? Collections.enumeration(attributes.keySet()) : m.getName().equals("getId") ? "s1" : null;
        });
    }

    /** The host's request context; a new one per request, sharing the session. */
    static class Host extends RequestContextDefault
    {
        final StringWriter out = new StringWriter();
        /**
         * The logger is assigned inside the field initializer, so m_logger is set before the
         * constructor body passes it to CacheHandlerImpl.
         */
        final Oh oh = new Oh(m_logger = new SOAPLoggerImpl());
        final PortaletSession session;

        Host(Host previous)
        {
            // Only the first Host wraps a new session proxy; later ones take the previous session,
            // and with it the cached state.
            session = previous == null ? new PortletSessionImpl(session()) : previous.session;
            m_objectHandler = oh;
            m_wsdlUrl = s_producer.getWsdlURL();
            m_cacheHandler = new CacheHandlerImpl(m_logger, session, 10);
            Properties css = new Properties();
            // Maps the class portlet-font to echo-font; the first markup test checks for the
            // replaced class.
            css.setProperty("portlet-font", "echo-font");
            m_cssClassSubstitutionHandler = new CSSClassSubstitutionHandlerImpl(css);
            m_urlRewriteHandler = new Urls();
        }

        public ObjectHandler getObjectHandler() { return m_objectHandler; }
        public CacheHandler getCacheHandler() { return m_cacheHandler; }
        public URLRewriteHandler getURLRewriteHandler() { return m_urlRewriteHandler; }
        public Writer getResultWriter() { return out; }
        /**
         * A new connection for every call, so request cookies set on one call do not carry over to
         * the next.
         */
        public HttpSOAPConnection createHttpSOAPConnection() { return new Connection(m_logger); }
        public HttpURLConnection createHttpURLConnection(URL url) throws IOException { return (HttpURLConnection) url.openConnection(); }
        public Cookie getAuthCookie() { return getAuthCookie("bob", null, "cps_auth_user"); }
        public PortaletSession getSession() { return session; }
    }

    /** The host's URL handler: "/portal?" and the URL's parameters in name order; the portlet id is "P1". */
    static class Urls implements URLRewriteHandler
    {
        public void generateURL(Map params, Writer result, String flags) throws URLRewriteException
        {
            // The sorted map prints as "{a=1, b=2}"; dropping the first and last characters and
            // turning ", " into "&" gives "/portal?a=1&b=2".
            write(result, "/portal?" + new TreeMap(params).toString().replaceAll("^.|.$", "").replace(", ", "&"));
        }

        public void generateUniquePortletId(Writer result) throws URLRewriteException
        {
            // A fixed portlet id, which is why the rewritten namespace in the markup starts with
            // "P1".
            write(result, "P1");
        }

        private static void write(Writer w, String s) throws URLRewriteException
        {
            try
            {
                w.write(s);
            }
            catch (IOException e)
            {
                // Wraps the writer's IOException with the message key the consumer's bundles use.
                throw new URLRewriteException("cps.consumer.rewritefailed", e);
            }
        }
    }

    /** The host's object handler: view mode, English, the navigational state and form the test sets. */
    static class Oh extends ObjectHandlerDefault
    {
        /**
         * The handle stays null unless a test sets it; the initial handle passed in is then used
         * instead.
         */
        String handle, navigationalState;
        final Map<String, String[]> form = new TreeMap<String, String[]>();

        Oh(ServiceLogger logger)
        {
            m_logger = logger;
        }

        public void storePortletContext(String key, PortletContext portletContext) {}

        public PortletContext getPortletContext(String key, String initialHandle)
        {
            PortletContext portletContext = new PortletContext();
            portletContext.setPortletHandle(handle != null ? handle : initialHandle);
            return portletContext;
        }

        public RuntimeContext createRuntimeContext(String key)
        {
            RuntimeContext runtimeContext = new RuntimeContext();
            runtimeContext.setUserAuthentication("wsrp:none");
            return runtimeContext;
        }

        public UserContext createUserContext(String key)
        {
            UserContext userContext = new UserContext();
            userContext.setUserContextKey("bob");
            return userContext;
        }

        public MarkupParams createMarkupParams(String key)
        {
            MarkupParams markupParams = new MarkupParams();
            markupParams.setSecureClientCommunication(false);
            markupParams.addLocales("en");
            markupParams.addMimeTypes("text/html");
            markupParams.setMode("wsrp:view");
            markupParams.setWindowState("wsrp:normal");
            // Null on the first request; a test copies in the state returned by an interaction so
            // the next getMarkup sends it.
            markupParams.setNavigationalState(navigationalState);
            return markupParams;
        }

        public InteractionParams createInteractionParams(String key)
        {
            InteractionParams interactionParams = new InteractionParams();
            interactionParams.setPortletStateChange(StateChange.READWRITE);
            // The TreeMap sends form parameters in name order, and only the first value of each is
            // sent.
            for (Map.Entry<String, String[]> e : form.entrySet())
            {
                NamedString formParameter = new NamedString();
                formParameter.setName(e.getKey());
                formParameter.setValue(e.getValue()[0]);
                interactionParams.addFormParameters(formParameter);
            }
            return interactionParams;
        }

        public String getConfigProperty(String name) { return null; }
        protected String getPortalAgent() { return "test portal"; }
        protected String getConsumerAgent() { return "test"; }
        protected String[] getSupportedModes() { return new String[] { "wsrp:view", "wsrp:edit" }; }
        protected String[] getSupportedWindowStates() { return new String[] { "wsrp:normal" }; }
        /**
         * Request parameters come from the form map, so a value put there appears both here and in
         * the interaction parameters.
         */
        protected Enumeration getRequestParameterNames() { return Collections.enumeration(form.keySet()); }
        protected String[] getRequestParameterValues(String name) { return form.get(name); }
    }

    /** The host's SOAP connection: request cookies sent, Set-Cookie read on disconnect. */
    static class Connection extends SOAPConnectionImpl implements HttpSOAPConnection
    {
        private Cookie[] m_requestCookies, m_responseCookies;

        Connection(ServiceLogger logger)
        {
            super(TypeFactory.newInstance(), logger);
        }

        public void setRequestCookies(Cookie[] cookies) { m_requestCookies = cookies; }
        public void addRequestCookies(Cookie[] cookies) { m_requestCookies = CookieUtils.addCookies(m_requestCookies, cookies); }
        public void addRequestCookie(Cookie cookie) { m_requestCookies = CookieUtils.addCookie(m_requestCookies, cookie); }
        public Cookie[] getResponseCookies() { return m_responseCookies; }

        protected HttpURLConnection openConnection(URL url) throws IOException
        {
            // Each opened connection gets the cookies collected so far, including the producer
            // cookie that initCookie obtained.
            HttpURLConnection connection = super.openConnection(url);
            CookieUtils.addCookies(connection, m_requestCookies);
            return connection;
        }

        public void disconnect()
        {
            // Reads the Set-Cookie headers when the call ends, which is how the consumer learns
            // the producer's cookie.
            m_responseCookies = CookieUtils.getSetCookies(m_connection);
        }
    }
}
