/*
 * Renders an exception as an HTML table fragment: render walks the ExceptionExtension cause chain,
 * takes the deepest localized message, and adds detail from the first non-ExceptionExtension
 * cause, which is WSRP fault text, SOAP detail parsed through DetailHandler, or a plain message.
 * It then wraps the result with localized heading text and an error icon. A FixHelper, FIX_HELPER
 * by default, maps the cause to keys shown in a collapsible fixes panel driven by inline
 * JavaScript.
 */
package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.sax.SAXUtils;
import com.norbevia.cps.soap.SOAPFault;

import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class ErrorPage {

    /**
     * Public, static and mutable, so replacing it changes the fix lookup for every later
     * three-argument render call.
     */
    public static FixHelper FIX_HELPER = new FixHelperDefault();

    public static String render(ExceptionExtension exception, Locale locale, String imgBaseURL) throws IOException {
        return render(exception, locale, imgBaseURL, FIX_HELPER);
    }

    /**
     * A null fixHelper omits the fixes row. imgBaseURL is joined directly to paths such as
     * images/dialog_error.gif, so it needs a trailing slash.
     */
    public static String render(ExceptionExtension exception, Locale locale, String imgBaseURL, FixHelper fixHelper) throws IOException {

        // Walk the cause chain to the first cause that is not an
        // ExceptionExtension. That cause is the exception used for fixes.

        ExceptionExtension lastException = exception;
        Throwable rootCause = null;

        // E.g. A caused by B caused by an IOException leaves lastException = B and rootCause = the
        // IOException. If the chain ends in an ExceptionExtension, rootCause stays null, no detail
        // is added and the fix helper receives null.
        while (lastException.getRootCause() != null) {
            if (!(lastException.getRootCause() instanceof ExceptionExtension)) {
                rootCause = lastException.getRootCause();
                break;
            }
            lastException = (ExceptionExtension) lastException.getRootCause();
        }

        // The text comes from the deepest ExceptionExtension, not the one passed in, and it is
        // inserted unescaped.
        StringBuffer message = new StringBuffer(lastException.getLocalizedMsgString(locale));

        if (rootCause != null) {
            if (rootCause instanceof SOAPFault) {
                SOAPFault soapFault = (SOAPFault) rootCause;

                // WSRP faults get a localized explanation keyed by the fault code, e.g.
                // InvalidHandle gives cps.wsrpfault.invalidhandle, followed by the escaped fault
                // string.
                if ("urn:oasis:names:tc:wsrp:v1:types".equals(soapFault.getFaultCode().getNamespaceURI())) {
                    message.append("<br/>").append(
                            MessagesManager.getInstance().getMessage(locale,
                                    "cps.wsrpfault." + soapFault.getFaultCode().getLocalPart().toLowerCase(), null))
                            .append("<br/>").append(escapeHTML(soapFault.getFaultString()));
                } else {
                    String detail = soapFault.getDetail();
                    if (detail != null && detail.length() > 0) {
                        if (detail.charAt(0) == '<') {
                            try {
                                ContentHandler detailHandler = new DetailHandler(message, true, 3);
                                XMLReader reader = SAXUtils.getSAXParser().getXMLReader();
                                reader.setContentHandler(detailHandler);
                                // This break is appended before parsing, so a parse failure still
                                // leaves it plus any text captured so far. An IOException from
                                // parse is not caught and propagates out of render.
                                message.append("<br/>");
                                reader.parse(new InputSource(new StringReader(detail)));
                            } catch (ParserConfigurationException e) {
                            } catch (SAXException e) {
                            }
                            // Ignored for parser exceptions
                        } else {
                            // Non-XML detail is escaped and appended directly after the message,
                            // with no separator.
                            message.append(escapeHTML(detail));
                        }
                    }
                }
            } else {
                // Any other cause adds its escaped localized message on a new line, or nothing if
                // that message is null.
                String msg = rootCause.getLocalizedMessage();
                if (msg != null) {
                    message.append("<br/>").append(escapeHTML(msg));
                }
            }
        }

        // The icon cell spans four rows: heading text, message, closing text and the optional
        // fixes row.
        StringBuffer errorPage = new StringBuffer(1024)
                .append(
                        "<table class=\"portlet-table-body\" border=\"0\" cellspacing=\"7\" cellpadding=\"0\" valign=\"top\" width=\"100%\"><tr><td valign=\"top\" width=\"1%\" rowspan=\"4\">")
                .append("<img src=\"").append(imgBaseURL).append("images/dialog_error.gif\" alt=\"").append(
                        MessagesManager.getInstance().getMessage(locale, ConsumerStrings.ID_CPS_ERRORPAGE_ERRORIMGALT,
                                null)).append("\"/></td><td valign=\"top\" width=\"98%\" class=\"portlet-table-text\">")
                .append(
                        MessagesManager.getInstance().getMessage(locale, ConsumerStrings.ID_CPS_ERRORPAGE_PREERRORMSG,
                                null)).append("</td></tr><tr><td class=\"portlet-table-text\">").append(
                        message.toString()).append("</td></tr><tr><td class=\"portlet-table-text\">").append(
                        MessagesManager.getInstance()
                                .getMessage(locale, ConsumerStrings.ID_CPS_ERRORPAGE_POSTERRORMSG, null)).append(
                        "</td></tr>");

        if (fixHelper != null) {
            // The helper gets the possibly null root cause and must return a non-null array; an
            // empty one leaves out the fixes row.
            String[] fixes = fixHelper.getMessageIDs(rootCause);
            if (fixes.length > 0) {
                StringBuffer fixesMarkup = new StringBuffer();
                fixesMarkup.append("- ").append(MessagesManager.getInstance().getMessage(locale, fixes[0], null));
                for (int i = 1; i < fixes.length; i++) {
                    fixesMarkup.append("<br>- ").append(MessagesManager.getInstance().getMessage(locale, fixes[i], null));
                }
                // A random id per render keeps the panel, link and image ids unique, so several
                // error pages on one page each toggle only their own panel.
                String uuid = UUID.randomUUID().toString();
                errorPage
                        .append("<tr><td class=\"portlet-table-text\">")
                        .append(
                                "<script type=\"text/javascript\" language=\"JavaScript\"> var imgExpand = new Image(); var imgCollapse = new Image(); imgExpand.src = \"")
                        .append(imgBaseURL).append("images/prompt_option_expand.gif\"; imgCollapse.src = \"").append(
                                imgBaseURL).append(
                                "images/prompt_option_collapse.gif\"; function toggleDynamicSection(name) { var img = document.getElementById(\"img_\" + name); if(document.getElementById(name).style.display == 'none') { document.getElementById(name).style.display = \"\"; img.src = imgCollapse.src; } else { document.getElementById(name).style.display = \"none\"; img.src = imgExpand.src; } } </script>")
                        .append(
                                "<table><tr><td class=\"formText\" valign=\"bottom\" nowrap><a href=\"javascript:toggleDynamicSection('errorPanel_")
                        .append(uuid).append("')\">").append(
                                MessagesManager.getInstance().getMessage(locale, ConsumerStrings.ID_CPS_ERRORPAGE_POSSIBLEFIXES,
                                        null)).append(
                                "</a><a href=\"javascript:toggleDynamicSection('errorPanel_").append(uuid).append("')\">").append(" <img name=\"img_errorPanel\" id=\"img_errorPanel_").append(uuid).append("\" border=\"0\" src=\"").append(imgBaseURL).append(
                                "images/prompt_option_expand.gif\"></a></td></tr><tr><td><div id=\"errorPanel_").append(
                                uuid).append("\" class=\"errorPanel\" style=\"display:none\">").append(
                                fixesMarkup.toString()).append("</div></td></tr></table>").append("</td></tr>");
            }
        }
        errorPage.append("</table>");
        return errorPage.toString();
    }

    /**
     * Returns null for null; otherwise escapes five characters, e.g. Tom's <b> becomes Tom&#39;s
     * &lt;b&gt;.
     */
    private static String escapeHTML(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
