/*
 * SAX handler that copies the text of unqualified messageString elements inside BUS_NAMESPACE
 * message elements into a caller's buffer, up to a set number of messages. A line break follows
 * each captured string, and in HTML mode the text is escaped first. ErrorPage uses it on SOAP
 * fault details with a limit of three.
 */
package com.norbevia.cps.wsrp.consumer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DetailHandler extends DefaultHandler {

    private static final String BUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";

    private static final String BUS_MESSAGE = "message";

    private static final String EMPTY_NAMESPACE = "";

    private static final String MESSAGE_STRING = "messageString";

    /**
     * Caller's buffer; text is appended after whatever it already holds.
     */
    private StringBuffer out;

    private boolean captureText;

    /**
     * Counts message elements opened so far and never resets, so the limit spans the whole
     * document.
     */
    private int messageCount;

    private boolean asHTML;

    private int maxMessages;

    private boolean busMessage;

    public DetailHandler(StringBuffer out, boolean asHTML, int maxMessages) {
        this.out = out;
        this.asHTML = asHTML;
        this.maxMessages = maxMessages;
    }

    /**
     * In HTML mode the five markup characters become entities, e.g. a<b is written as a&lt;b.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        if (captureText) {
            if (asHTML) {
                for (int i = start; i < start + length; i++) {
                    char c = ch[i];
                    switch (c) {
                    case '<': out.append("&lt;"); break;
                    case '>': out.append("&gt;"); break;
                    case '&': out.append("&amp;"); break;
                    case '"': out.append("&quot;"); break;
                    case '\'': out.append("&#39;"); break;
                    default: out.append(c);
                    }
                }
            } else {
                out.append(ch, start, length);
            }
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (BUS_NAMESPACE.equals(uri)) {
            if (BUS_MESSAGE.equals(localName)) {
                messageCount++;
                busMessage = true;
            }
        } else if (EMPTY_NAMESPACE.equals(uri) && busMessage && messageCount <= maxMessages) {
            if (MESSAGE_STRING.equals(localName)) {
                captureText = true;
            }
        }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (BUS_NAMESPACE.equals(uri)) {
            if (BUS_MESSAGE.equals(localName)) {
                busMessage = false;
            }
        } else if (EMPTY_NAMESPACE.equals(uri) && captureText && MESSAGE_STRING.equals(localName)) {
            out.append(asHTML ? "<br/>" : "\n");
            captureText = false;
        }
    }

}
