/*
 * Stands in for a WSRP v1 producer (a remote portlet server that can't be had here).
 * This file: the WSRP v1 operations. Each takes the request element (getMarkup, register, ...)
 * and returns the response element (getMarkupResponse, registerResponse, ...) in
 * urn:oasis:names:tc:wsrp:v1:types (prefix "wsrp", bound on the envelope), all computed from the
 * request; problems are WSRP faults.
 */
package stubs.wsrp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

final class WsrpOperations
{
    static final String COOKIE_NAME = "WSRP_STUB_COOKIE";

    /** One offered portlet. */
    static final class Portlet
    {
        final String handle, title, shortTitle, description;
        final List<String> modes, windowStates;

        Portlet(String handle, String title, String shortTitle, String description, String[] modes, String[] windowStates)
        {
            this.handle = handle;
            this.title = title;
            this.shortTitle = shortTitle;
            this.description = description;
            this.modes = java.util.Arrays.asList(modes);
            this.windowStates = java.util.Arrays.asList(windowStates);
        }
    }

    static final Portlet[] PORTLETS = {
        new Portlet("stub.echo", "Echo Portlet", "Echo", "Echoes each markup request; form input becomes navigational state",
                    new String[] { "wsrp:view", "wsrp:edit", "wsrp:help", "wsrp:preview", "cps:config" },
                    new String[] { "wsrp:normal", "wsrp:minimized", "wsrp:maximized", "wsrp:solo" }),
        new Portlet("stub.plain", "Plain Portlet", "Plain", "View and edit modes only",
                    new String[] { "wsrp:view", "wsrp:edit" },
                    new String[] { "wsrp:normal", "wsrp:maximized" }),
    };

    private static final String[] LOCALES = { "en", "de" };

    /** One call: what the HTTP side read, and the Set-Cookie value an operation wants sent back. */
    static final class Call
    {
        String port;
        String op;
        Element req;
        Map<String, String> cookies;
        /** http://host:port of this server, as the client addressed it. */
        String base;
        String setCookie;
    }

    private final WsrpProducer m_producer;
    private final AtomicInteger m_counter = new AtomicInteger();
    /** registration handle -> consumer name */
    private final Map<String, String> m_registrations = new ConcurrentHashMap<String, String>();
    private final Set<String> m_cookies = ConcurrentHashMap.<String>newKeySet();

    WsrpOperations(WsrpProducer producer)
    {
        m_producer = producer;
    }

    String invoke(Call c) throws WsrpFault
    {
        List<String> ops = WsrpWsdl.operationsOf(c.port);
        if (ops == null || !ops.contains(c.op))
            throw new WsrpFault("OperationFailed", "operation '" + c.op + "' is not offered on port '" + c.port + "'");
        if ("getServiceDescription".equals(c.op))
            return getServiceDescription(c);
        if ("register".equals(c.op))
            return register(c);
        if ("deregister".equals(c.op))
            return deregister(c);
        if ("modifyRegistration".equals(c.op))
            return modifyRegistration(c);
        if ("initCookie".equals(c.op))
            return initCookie(c);
        if ("getMarkup".equals(c.op))
            return getMarkup(c);
        if ("performBlockingInteraction".equals(c.op))
            return performBlockingInteraction(c);
        // releaseSessions checks only the registration; the sessionIDs sent are neither looked up
        // nor ended, because this class keeps no table of sessions.
        if ("releaseSessions".equals(c.op))
        {
            checkRegistration(c.req, true);
            return "<wsrp:releaseSessionsResponse/>";
        }
        if ("getPortletDescription".equals(c.op))
        {
            checkRegistration(c.req, true);
            Portlet p = portlet(c.req);
            return "<wsrp:getPortletDescriptionResponse>" + portletDescription(p, "portletDescription")
                   + "</wsrp:getPortletDescriptionResponse>";
        }
        throw new WsrpFault("OperationFailed", "operation '" + c.op + "' is not supported by this stand-in producer");
    }

    // ---- service description and registration ------------------------------------------------

    private String getServiceDescription(Call c) throws WsrpFault
    {
        // Registration is optional here; a context that is sent must be known.
        checkRegistration(c.req, false);
        // Request fields other than the registration context are ignored, so each description
        // lists both portlets, the one custom mode cps:config and the locales en and de, whatever
        // desiredLocales the consumer sent.
        StringBuilder b = new StringBuilder("<wsrp:getServiceDescriptionResponse>");
        b.append(Xml.el("requiresRegistration", m_producer.isRequiresRegistration()));
        for (Portlet p : PORTLETS)
            b.append(portletDescription(p, "offeredPortlets"));
        b.append("<wsrp:customModeDescriptions>").append(Xml.el("itemName", "cps:config"))
         .append(localized("description", "Configuration mode")).append("</wsrp:customModeDescriptions>");
        b.append(Xml.el("requiresInitCookie", m_producer.getRequiresInitCookie()));
        for (String l : LOCALES)
            b.append(Xml.el("locales", l));
        return b.append("</wsrp:getServiceDescriptionResponse>").toString();
    }

    private String portletDescription(Portlet p, String elementName)
    {
        StringBuilder b = new StringBuilder("<wsrp:").append(elementName).append('>');
        b.append(Xml.el("portletHandle", p.handle));
        b.append("<wsrp:markupTypes>").append(Xml.el("mimeType", "text/html"));
        for (String m : p.modes)
            b.append(Xml.el("modes", m));
        for (String w : p.windowStates)
            b.append(Xml.el("windowStates", w));
        for (String l : LOCALES)
            b.append(Xml.el("locales", l));
        b.append("</wsrp:markupTypes>");
        b.append(localized("description", p.description));
        b.append(localized("shortTitle", p.shortTitle));
        b.append(localized("title", p.title));
        b.append(localized("displayName", p.title));
        return b.append("</wsrp:").append(elementName).append('>').toString();
    }

    private static String localized(String name, String value)
    {
        return "<wsrp:" + name + " xml:lang=\"en\">" + Xml.el("value", value) + "</wsrp:" + name + ">";
    }

    private String register(Call c)
    {
        // The request element is the RegistrationData itself.
        String consumer = Xml.text(c.req, "consumerName");
        // Only consumerName is read from the RegistrationData; fields such as consumerAgent or
        // methodGetSupported are not checked, and register succeeds even when the producer does
        // not require registration.
        String handle = "reg-" + m_counter.incrementAndGet();
        m_registrations.put(handle, consumer == null ? "" : consumer);
        return "<wsrp:registerResponse>" + Xml.el("registrationHandle", handle)
               + Xml.el("registrationState", state(handle, consumer)) + "</wsrp:registerResponse>";
    }

    private String deregister(Call c) throws WsrpFault
    {
        // The request element is the RegistrationContext itself.
        String handle = Xml.text(c.req, "registrationHandle");
        // Only the handle is looked up; a registrationState sent in the context is not compared
        // with the one register returned, and requiresRegistration plays no part here.
        if (handle == null || m_registrations.remove(handle) == null)
            throw new WsrpFault("InvalidRegistration", "unknown registration handle '" + handle + "'");
        return "<wsrp:deregisterResponse/>";
    }

    private String modifyRegistration(Call c) throws WsrpFault
    {
        String handle = Xml.text(Xml.child(c.req, "registrationContext"), "registrationHandle");
        if (handle == null || !m_registrations.containsKey(handle))
            throw new WsrpFault("InvalidRegistration", "unknown registration handle '" + handle + "'");
        Element data = Xml.child(c.req, "registrationData");
        if (data == null)
            throw new WsrpFault("MissingParameters", "registrationData is missing");
        String consumer = Xml.text(data, "consumerName");
        m_registrations.put(handle, consumer == null ? "" : consumer);
        return "<wsrp:modifyRegistrationResponse>" + Xml.el("registrationState", state(handle, consumer))
               + "</wsrp:modifyRegistrationResponse>";
    }

    /** Opaque registration state (base64Binary) naming handle and consumer. */
    private static String state(String handle, String consumer)
    {
        return Base64.getEncoder().encodeToString(("handle=" + handle + ";consumer=" + consumer).getBytes(StandardCharsets.UTF_8));
    }

    /** The request's registration handle; checked only while registration is required. */
    private String checkRegistration(Element req, boolean required) throws WsrpFault
    {
        Element rc = Xml.child(req, "registrationContext");
        String handle = Xml.text(rc, "registrationHandle");
        if (!m_producer.isRequiresRegistration())
            return handle;
        if (handle == null && !required)
            return null;
        if (handle == null)
            throw new WsrpFault("InvalidRegistration", "this producer requires registration; no registrationContext was sent");
        if (!m_registrations.containsKey(handle))
            throw new WsrpFault("InvalidRegistration", "unknown registration handle '" + handle + "'");
        return handle;
    }

    // ---- markup -------------------------------------------------------------------------------

    private String initCookie(Call c) throws WsrpFault
    {
        String handle = checkRegistration(c.req, true);
        // perUser and perGroup are handled alike: each call issues one new value that is tied to
        // no user or group. markupRequest later accepts any value in m_cookies, whichever consumer
        // sends it.
        String value = "c" + m_counter.incrementAndGet() + (handle == null ? "" : "-" + handle);
        m_cookies.add(value);
        c.setCookie = COOKIE_NAME + "=" + value + "; Path=/";
        return "<wsrp:initCookieResponse/>";
    }

    /** What getMarkup and performBlockingInteraction share: the parsed and checked request. */
    private static final class MarkupRequest
    {
        Portlet portlet;
        String registrationHandle, cookie, mode, windowState, navigationalState, validateTag, sessionID, userKey;
        List<String> locales, mimeTypes;
        /** The supported locale the markup is written in. */
        String locale;
        String portletState;
    }

    private MarkupRequest markupRequest(Call c) throws WsrpFault
    {
        MarkupRequest r = new MarkupRequest();
        r.registrationHandle = checkRegistration(c.req, true);
        r.cookie = c.cookies.get(COOKIE_NAME);
        if (!"none".equals(m_producer.getRequiresInitCookie()) && (r.cookie == null || !m_cookies.contains(r.cookie)))
            throw new WsrpFault("InvalidCookie", r.cookie == null ? "no " + COOKIE_NAME + " cookie; call initCookie first"
                                                                  : "cookie '" + r.cookie + "' was not set by initCookie");
        r.portlet = portlet(c.req);
        String state = Xml.text(Xml.child(c.req, "portletContext"), "portletState");
        if (state != null)
            r.portletState = new String(java.util.Base64.getMimeDecoder().decode(state), java.nio.charset.StandardCharsets.UTF_8);
        Element mp = Xml.child(c.req, "markupParams");
        if (mp == null)
            throw new WsrpFault("MissingParameters", "markupParams is missing");
        r.mode = Xml.text(mp, "mode");
        r.windowState = Xml.text(mp, "windowState");
        if (r.mode == null || r.windowState == null)
            throw new WsrpFault("MissingParameters", "markupParams needs mode and windowState");
        if (!r.portlet.modes.contains(r.mode))
            throw new WsrpFault("UnsupportedMode", "portlet '" + r.portlet.handle + "' has no mode '" + r.mode + "'");
        if (!r.portlet.windowStates.contains(r.windowState))
            throw new WsrpFault("UnsupportedWindowState", "portlet '" + r.portlet.handle + "' has no window state '" + r.windowState + "'");
        r.mimeTypes = Xml.texts(mp, "mimeTypes");
        if (!r.mimeTypes.isEmpty() && !r.mimeTypes.contains("text/html") && !r.mimeTypes.contains("text/*")
            && !r.mimeTypes.contains("*/*") && !r.mimeTypes.contains("*"))
            throw new WsrpFault("UnsupportedMimeType", "only text/html is offered, asked for " + r.mimeTypes);
        r.locales = Xml.texts(mp, "locales");
        r.locale = LOCALES[0];
        for (String l : r.locales)
        {
            String lang = l.toLowerCase().replace('_', '-').split("-")[0];
            if (java.util.Arrays.asList(LOCALES).contains(lang))
            {
                r.locale = lang;
                break;
            }
        }
        r.navigationalState = Xml.text(mp, "navigationalState");
        r.validateTag = Xml.text(mp, "validateTag");
        r.sessionID = Xml.text(Xml.child(c.req, "runtimeContext"), "sessionID");
        r.userKey = Xml.text(Xml.child(c.req, "userContext"), "userContextKey");
        return r;
    }

    private Portlet portlet(Element req) throws WsrpFault
    {
        Element pc = Xml.child(req, "portletContext");
        String handle = Xml.text(pc, "portletHandle");
        if (handle == null)
            throw new WsrpFault("MissingParameters", "portletContext/portletHandle is missing");
        for (Portlet p : PORTLETS)
        {
            if (p.handle.equals(handle))
                return p;
        }
        throw new WsrpFault("InvalidHandle", "unknown portlet handle '" + handle + "'");
    }

    private String getMarkup(Call c) throws WsrpFault
    {
        MarkupRequest r = markupRequest(c);
        String markup = markup(r, c.base);
        String tag = "v" + Integer.toHexString(markup.hashCode());
        StringBuilder b = new StringBuilder("<wsrp:getMarkupResponse><wsrp:markupContext>");
        if (tag.equals(r.validateTag))
        {
            // The consumer still holds exactly this markup: let it use its copy.
            b.append(Xml.el("useCachedMarkup", true));
        }
        else
        {
            b.append(Xml.el("mimeType", "text/html"));
            b.append(Xml.el("markupString", markup));
            b.append(Xml.el("locale", r.locale));
            b.append(Xml.el("requiresUrlRewriting", true));
        }
        // expires 0: the consumer may keep the markup but revalidates it with its validateTag
        b.append("<wsrp:cacheControl>").append(Xml.el("expires", 0)).append(Xml.el("userScope", "wsrp:perUser"))
         .append(Xml.el("validateTag", tag)).append("</wsrp:cacheControl>");
        b.append(Xml.el("preferredTitle", r.portlet.title + " - " + r.mode));
        b.append("</wsrp:markupContext>");
        // A sessionID sent by the consumer is never checked against the IDs issued here, so an
        // unknown one is accepted and no InvalidSession fault is raised. A new session is issued
        // only when none is sent.
        if (r.sessionID == null)
        {
            b.append("<wsrp:sessionContext>").append(Xml.el("sessionID", "session-" + m_counter.incrementAndGet()))
             .append(Xml.el("expires", 3600)).append("</wsrp:sessionContext>");
        }
        return b.append("</wsrp:getMarkupResponse>").toString();
    }

    /** The portlet's HTML fragment, naming what it was asked for. */
    private static String markup(MarkupRequest r, String base)
    {
        Map<String, String> nav = Xml.parseQuery(r.navigationalState);
        String greeting = ("de".equals(r.locale) ? "Hallo von " : "Hello from ") + r.portlet.title;
        StringBuilder m = new StringBuilder();
        m.append("<div id=\"wsrp_rewrite_").append(r.portlet.handle.replace('.', '_')).append("\" class=\"portlet-font\">\n");
        m.append("<p class=\"portlet-section-header\">").append(Xml.html(greeting)).append("</p>\n");
        if ("wsrp:minimized".equals(r.windowState))
            return m.append("</div>\n").toString();

        m.append("<table class=\"portlet-table-body\">\n");
        row(m, "portletHandle", r.portlet.handle);
        row(m, "mode", r.mode);
        row(m, "windowState", r.windowState);
        row(m, "locales", join(r.locales));
        row(m, "markupLocale", r.locale);
        row(m, "mimeTypes", join(r.mimeTypes));
        row(m, "navigationalState", r.navigationalState);
        row(m, "portletState", r.portletState);
        for (Map.Entry<String, String> e : nav.entrySet())
            row(m, "nav." + e.getKey(), e.getValue());
        row(m, "sessionID", r.sessionID);
        row(m, "registrationHandle", r.registrationHandle);
        row(m, "userContextKey", r.userKey);
        row(m, "cookie", r.cookie);
        m.append("</table>\n");

        String info = "wsrp:view".equals(r.mode) ? "Viewing page " + page(nav)
                    : "wsrp:edit".equals(r.mode) ? "Editing " + r.portlet.title
                    : "wsrp:help".equals(r.mode) ? "Help: this portlet shows what each request asked for"
                    : "Custom mode " + r.mode;
        m.append("<p class=\"portlet-msg-info\">").append(Xml.html(info)).append("</p>\n");

        if (!"wsrp:help".equals(r.mode))
        {
            m.append("<form method=\"post\" action=\"wsrp_rewrite?wsrp-urlType=blockingAction&wsrp-interactionState=")
             .append(Xml.enc("action=submit&from=" + r.mode)).append("/wsrp_rewrite\">\n");
            m.append("<span class=\"portlet-form-label\">Text</span> <input class=\"portlet-form-input-field\" type=\"text\" name=\"text\" value=\"")
             .append(Xml.html(nav.containsKey("text") ? nav.get("text") : "")).append("\"/>\n");
            m.append("<input class=\"portlet-form-button\" type=\"submit\" value=\"Submit\"/>\n</form>\n");
        }

        Map<String, String> next = new java.util.TreeMap<String, String>(nav);
        next.put("page", String.valueOf(page(nav) + 1));
        m.append("<p>");
        link(m, "wsrp-navigationalState=" + Xml.enc(Xml.formatQuery(next)), "Next page");
        String current = r.navigationalState == null ? "" : "&wsrp-navigationalState=" + Xml.enc(r.navigationalState);
        for (String mode : r.portlet.modes)
        {
            if (!mode.equals(r.mode))
                link(m, "wsrp-mode=" + Xml.enc(mode) + current, mode);
        }
        String ws = "wsrp:maximized".equals(r.windowState) ? "wsrp:normal" : "wsrp:maximized";
        link(m, "wsrp-windowState=" + Xml.enc(ws) + current, ws);
        m.append("</p>\n");

        String resource = base + "/resource/" + r.portlet.handle + ".txt?locale=" + r.locale;
        m.append("<p><a class=\"portlet-font\" href=\"wsrp_rewrite?wsrp-urlType=resource&wsrp-url=").append(Xml.enc(resource))
         .append("&wsrp-requiresRewrite=false/wsrp_rewrite\">Resource</a></p>\n");
        return m.append("</div>\n").toString();
    }

    private static void row(StringBuilder m, String name, String value)
    {
        m.append("<tr><td class=\"portlet-form-label\">").append(Xml.html(name)).append("</td><td>")
         .append(Xml.html(value == null ? "(none)" : value)).append("</td></tr>\n");
    }

    private static void link(StringBuilder m, String params, String label)
    {
        m.append("<a href=\"wsrp_rewrite?wsrp-urlType=render&").append(params).append("/wsrp_rewrite\">")
         .append(Xml.html(label)).append("</a> ");
    }

    private static int page(Map<String, String> nav)
    {
        try
        {
            return nav.containsKey("page") ? Integer.parseInt(nav.get("page")) : 1;
        }
        catch (NumberFormatException e)
        {
            return 1;
        }
    }

    private static String join(List<String> l)
    {
        StringBuilder b = new StringBuilder();
        for (String s : l)
            b.append(b.length() == 0 ? "" : ",").append(s);
        return b.toString();
    }

    /**
     * New navigational state = old state, then the interaction state's pairs, then the form
     * parameters. Form parameter "redirect" asks for a redirectURL instead; "newMode" and
     * "newWindowState" ask for a mode or window state change.
     */
    private String performBlockingInteraction(Call c) throws WsrpFault
    {
        MarkupRequest r = markupRequest(c);
        Element ip = Xml.child(c.req, "interactionParams");
        if (ip == null)
            throw new WsrpFault("MissingParameters", "interactionParams is missing");
        Map<String, String> nav = Xml.parseQuery(r.navigationalState);
        nav.putAll(Xml.parseQuery(Xml.text(ip, "interactionState")));
        String redirect = null, newMode = null, newWindowState = null;
        // uploadContexts in interactionParams are not read. Only interactionState and
        // formParameters feed the new navigational state.
        for (Element fp : Xml.children(ip, "formParameters"))
        {
            String name = fp.getAttribute("name");
            String value = Xml.text(fp, "value");
            value = value == null ? "" : value;
            if ("redirect".equals(name))
                redirect = value;
            else if ("newMode".equals(name))
                newMode = value;
            else if ("newWindowState".equals(name))
                newWindowState = value;
            else if (name.length() > 0)
                nav.put(name, value);
        }
        StringBuilder b = new StringBuilder("<wsrp:performBlockingInteractionResponse>");
        if (redirect != null && redirect.length() > 0)
        {
            String url = redirect.contains("://") ? redirect : c.base + "/resource/" + Xml.enc(redirect).replace("+", "%20");
            b.append(Xml.el("redirectURL", url));
        }
        else
        {
            if (newMode != null && !r.portlet.modes.contains(newMode))
                throw new WsrpFault("UnsupportedMode", "portlet '" + r.portlet.handle + "' has no mode '" + newMode + "'");
            if (newWindowState != null && !r.portlet.windowStates.contains(newWindowState))
                throw new WsrpFault("UnsupportedWindowState", "portlet '" + r.portlet.handle + "' has no window state '" + newWindowState + "'");
            b.append("<wsrp:updateResponse>");
            // What is submitted from the edit and config modes (the form's "from") becomes the portlet's state.
            String from = nav.containsKey("from") ? nav.get("from") : r.mode;
            if ("wsrp:edit".equals(from) || "cps:config".equals(from))
                b.append("<wsrp:portletContext>").append(Xml.el("portletHandle", r.portlet.handle))
                 .append(Xml.el("portletState", java.util.Base64.getEncoder().encodeToString(
                         Xml.formatQuery(nav).getBytes(java.nio.charset.StandardCharsets.UTF_8))))
                 .append("</wsrp:portletContext>");
            b.append(Xml.el("navigationalState", Xml.formatQuery(nav)));
            b.append(Xml.el("newWindowState", newWindowState));
            b.append(Xml.el("newMode", newMode));
            b.append("</wsrp:updateResponse>");
        }
        return b.append("</wsrp:performBlockingInteractionResponse>").toString();
    }
}
