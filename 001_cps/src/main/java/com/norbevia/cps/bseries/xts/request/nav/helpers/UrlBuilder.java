/*
 * Builds a link from a gateway plus named parameters, then writes it either as one URL string or
 * as separate XML parts. The constructor fixes the mode: isPost is true when URL parts are
 * requested or the request has the "postUrl" parameter. addParam encodes a parameter according to
 * its flag only while isPost is false, so in parts mode the values are stored raw and asXML emits
 * one nav:param element per parameter. Otherwise asXML writes the joined URL in a single nav:url
 * element. setExternal switches to URL mode, but only parameters added after that call are
 * encoded.
 */
package com.norbevia.cps.bseries.xts.request.nav.helpers;

import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.common.utils.SmallMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class UrlBuilder {


    /**
     * Encoding modes for addParam. Mode 0 encodes the value and mode 1 encodes the name and value.
     * Modes 3 to 6 pass the value to NavUtils.urlEncodeAndProtect, each with a different field
     * label, and mode 6 also encodes the name.
     */
    public final static int FLAG_URL_ENCODE = 0;
    public final static int FLAG_URL_ENCODE_NAME_VALUE = 1;
    public final static int FLAG_URL_NO_ENCODING = 2;
    public final static int FLAG_URL_PROTECT_DATA = 3;
    public final static int FLAG_URL_PROTECT_PATH = 4;
    public final static int FLAG_URL_PROTECT_URL = 5;
    public final static int FLAG_URL_PROTECT_NAME_PATH = 6;
    /**
     * When set, the whole assembled URL, gateway included, goes through NavUtils.protect when it
     * is rendered.
     */
    boolean series7Encode;
    boolean isExternal;
    /**
     * Read by addParam when each parameter is added and by asXML when output is written, so
     * changing it affects only later calls.
     */
    boolean isPost;
    SmallMap params;
    String gateway;

    public UrlBuilder(RequestContext context) {
        this(context, false);
    }

    public UrlBuilder(RequestContext context, boolean urlPartsRequested) {

        if (urlPartsRequested) {
            isPost = true;
        } else {
            isPost = context.getRequest().isParam("postUrl");
        }
        params = new SmallMap();
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * FLAG_URL_NO_ENCODING, any flag outside 0 to 6, and every flag in parts mode match no case,
     * so the pair is stored unchanged.
     */
    public void addParam(String param, String value, int flag) {
        if (param == null) {
            throw new IllegalArgumentException("param must not be null");
        }
        if (!isPost) {
            switch (flag) {
                case FLAG_URL_ENCODE:
                    value = NavUtils.urlEncode(value);
                    break;
                case FLAG_URL_ENCODE_NAME_VALUE:
                    param = NavUtils.urlEncode(param);
                    value = NavUtils.urlEncode(value);
                    break;
                case FLAG_URL_PROTECT_DATA:
                    value = NavUtils.urlEncodeAndProtect(value, "url", "userData", "getdata");
                    break;
                case FLAG_URL_PROTECT_PATH:
                    value = NavUtils.urlEncodeAndProtect(value, "url", "searchPath", "getdata");
                    break;
                case FLAG_URL_PROTECT_URL:
                    value = NavUtils.urlEncodeAndProtect(value, "url", "url", "getdata");
                    break;
                case FLAG_URL_PROTECT_NAME_PATH:
                    param = NavUtils.urlEncode(param);
                    value = NavUtils.urlEncodeAndProtect(value, "url", "searchPath", "getdata");
                    break;
            }
        }

        params.put(param, value);
    }

    public void setEncodeForSeries7() {
        series7Encode = true;
    }

    public void setExternal() {
        isExternal = true;
        isPost = false;
    }

    /**
     * Appends the gateway, then '?' and name=value pairs only if at least one parameter exists,
     * with the separator placed only between pairs. For gateway "g" and pairs a=1 and b=2 the
     * plain form is "g?a=1&b=2", in the map's iteration order.
     */
    private String toString(boolean xmlEncoded) {
        StringBuffer buffer = new StringBuffer();
        Set entries;
        Iterator it;
        Map.Entry entry;

        String separator = xmlEncoded ? "&amp;" : "&";

        buffer.append(gateway);

        if (params.size() > 0) {
            buffer.append('?');

            entries = params.entrySet();
            it = entries.iterator();

            while (it.hasNext()) {
                entry = (Map.Entry) it.next();

                buffer.append(entry.getKey());
                buffer.append('=');
                buffer.append(entry.getValue());

                if (it.hasNext()) {
                    buffer.append(separator);
                }
            }
        }
        if (series7Encode) {
            return NavUtils.protect(buffer.toString(), "none", "s7url", "s7url");
        } else {
            return buffer.toString();
        }
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public void asXML(XMLStreamWriter writer) throws XMLStreamException {

        Set entries;
        Iterator it;
        Map.Entry entry;
        String value;

        // Parts mode writes the gateway and the raw stored values as character data, so the XML
        // writer does all escaping. A null value yields an empty nav:param element.
        if (isPost) {
            writer.writeStartElement("nav", "urlParts", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            writer.writeStartElement("nav", "gateway", "http://developer.norbevia.com/schemas/cps/navigation/1/");
            writer.writeCharacters(gateway);
            writer.writeEndElement();

            entries = params.entrySet();
            it = entries.iterator();

            while (it.hasNext()) {
                entry = (Map.Entry) it.next();

                writer.writeStartElement("nav", "param", "http://developer.norbevia.com/schemas/cps/navigation/1/");
                writer.writeAttribute("name", (String) entry.getKey());

                value = (String) entry.getValue();
                if (value != null) {
                    writer.writeCharacters(value);
                }

                writer.writeEndElement();
            }
            writer.writeEndElement();

        } else {
            writer.writeStartElement("nav", "url", "http://developer.norbevia.com/schemas/cps/navigation/1/");

            // The attribute must be written before writeCharacters, because attributes are
            // accepted only while the start tag is still open.
            if (isExternal) {
                writer.writeAttribute("type", "external");
            }

            // The unescaped form is used because writeCharacters escapes '&' itself. The "&amp;"
            // form would be escaped twice.
            writer.writeCharacters(this.toString());
            writer.writeEndElement();
        }
    }
}
