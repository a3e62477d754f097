/*
 * Stands in for a WSRP v1 producer (a remote portlet server that can't be had here).
 * This file: reading requests with a namespace-aware DOM, and escaping text for the XML and
 * HTML the producer writes.
 */
package stubs.wsrp;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml
{
    static final String TYPES_NS = "urn:oasis:names:tc:wsrp:v1:types";

    private Xml()
    {
    }

    static Document parse(InputStream in) throws Exception
    {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setExpandEntityReferences(false);
        return f.newDocumentBuilder().parse(in);
    }

    /** First child element with this local name (any namespace), or null; a null parent gives null. */
    static Element child(Element parent, String localName)
    {
        List<Element> l = children(parent, localName);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Child elements with this local name, or all child elements when localName is null. */
    static List<Element> children(Element parent, String localName)
    {
        List<Element> result = new ArrayList<Element>();
        if (parent == null)
            return result;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName())))
                result.add((Element) n);
        }
        return result;
    }

    /** Trimmed text of the first child with this local name, or null when there is none. */
    static String text(Element parent, String localName)
    {
        Element e = child(parent, localName);
        return e == null ? null : e.getTextContent().trim();
    }

    static List<String> texts(Element parent, String localName)
    {
        List<String> result = new ArrayList<String>();
        for (Element e : children(parent, localName))
            result.add(e.getTextContent().trim());
        return result;
    }

    static String esc(String s)
    {
        if (s == null)
            return "";
        StringBuilder b = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * Escapes echoed text for the portlet markup; a literal rewrite marker in it is written as a
     * character reference so the consumer's URL rewriter does not take it for a token.
     */
    static String html(String s)
    {
        return esc(s).replace("wsrp_rewrite", "wsrp&#95;rewrite");
    }

    /** A WSRP types element, "wsrp:name", with escaped text; nothing when value is null. */
    static String el(String name, Object value)
    {
        if (value == null)
            return "";
        return "<wsrp:" + name + ">" + esc(String.valueOf(value)) + "</wsrp:" + name + ">";
    }

    /** URL-encodes a value; '_' is encoded too, so no value can spell the rewrite marker. */
    static String enc(String s)
    {
        try
        {
            return URLEncoder.encode(s, "UTF-8").replace("_", "%5F");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    static String dec(String s)
    {
        try
        {
            return URLDecoder.decode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
        catch (IllegalArgumentException e)
        {
            return s;
        }
    }

    /** "a=1&b=2" (URL-encoded) to a sorted map; null or empty gives an empty map. */
    static Map<String, String> parseQuery(String q)
    {
        Map<String, String> m = new TreeMap<String, String>();
        if (q == null || q.length() == 0)
            return m;
        for (String pair : q.split("&"))
        {
            if (pair.length() == 0)
                continue;
            int eq = pair.indexOf('=');
            if (eq < 0)
                m.put(dec(pair), "");
            else
                m.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
        }
        return m;
    }

    static String formatQuery(Map<String, String> m)
    {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet())
        {
            if (b.length() > 0)
                b.append('&');
            b.append(enc(e.getKey())).append('=').append(enc(e.getValue()));
        }
        return b.toString();
    }
}
