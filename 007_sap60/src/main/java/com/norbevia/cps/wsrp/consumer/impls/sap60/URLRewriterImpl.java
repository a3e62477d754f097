package com.norbevia.cps.wsrp.consumer.impls.sap60;

import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;
import com.sapportals.portal.prt.component.IPortalComponentRequest;
import com.sapportals.portal.prt.component.IPortalComponentURI;
import com.sapportals.portal.prt.event.IPortalRequestEvent;
import com.sapportals.portal.prt.pom.NodeMode;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class URLRewriterImpl implements URLRewriteHandler {

    private IPortalComponentRequest m_request = null;

    /**
     * This constructor exists only to block construction without a request, which would leave
     * m_request null.
     */
    @SuppressWarnings("unused")
    private URLRewriterImpl() {
        super();
    }

    /**
     * Constructor for CPS URL Rewriter implementation. Rewrites URLs per WSRP production rules.
     * 
     * @param request the portal component request used for URL re-writing.
     */
    public URLRewriterImpl(IPortalComponentRequest request) {
        super();
        m_request = request;
    }

    /**
     * URL rewriting implementation, rewrites URLs per WSRP production rules.
     * 
     * @param urlParams Parameters for the URL.
     * @param result the resulting URL
     * @param rewriteFlags rewrite flags (not used by this implementation)
     */
    @SuppressWarnings("unchecked")
    public void generateURL(Map urlParams, Writer result, String rewriteFlags) throws URLRewriteException {
        String prevMode = null;

        try {
            String urlType = (String) urlParams.get("wsrp-urlType");
            if (urlType != null) {
                IPortalComponentURI uri = m_request.createPortalComponentURI();
                //if the request node is in refresh mode, derive the node mode from the
                //requested WSRP mode, else keep the current node mode.
                NodeMode nodeMode = null;
                // The WSRP mode only chooses the node mode while the node is in refresh mode. An
                // unknown or missing mode falls back to the default mode.
                if (m_request.getNode().getNodeMode().equals(NodeMode.REFRESH_MODE)) {
                    String mode = (String) urlParams.get("wsrp-mode");

                    // The config mode and the WSRP edit mode both map to edit mode.
                    if ("cps:config".equals(mode) || "wsrp:edit".equals(mode)) {
                        nodeMode = NodeMode.EDIT_MODE;
                    }
                    else if("wsrp:help".equals(mode)) {
                        nodeMode = NodeMode.HELP_MODE;
                    }
                    else if("wsrp:preview".equals(mode)) {
                        nodeMode = NodeMode.PREVIEW_MODE;
                    }
                    else {
                        nodeMode = NodeMode.DEFAULT_MODE;
                    }
                }
                else {
                    nodeMode = m_request.getNode().getNodeMode();
                }
                // The resource node mode replaces the derived mode, so for resource URLs that mode
                // is worked out but not used.
                if ("resource".equals(urlType)) {
                    uri.setNodeMode(new NodeMode("resource"));
                } else {
                    uri.setNodeMode(nodeMode);
                }
                // If its a blocking action, set a request event and previous mode that
                // the event came from
                if ("blockingAction".equals(urlType)) {
                    IPortalRequestEvent actionEvent = m_request.createRequestEvent("ActionPerformed");
                    uri.setPortalRequestEvent(actionEvent);
                    prevMode = m_request.getParameter("wsrp-mode");
                }

				if ("resource".equals(urlType))
				{
					result.write(m_request.getServletRequest().getScheme());
					result.write("://");
					result.write(m_request.getServletRequest().getServerName());
					result.write(":");
					result.write(String.valueOf(m_request.getServletRequest().getServerPort()));
				}
                
                result.write(uri.toString());
                //Add query parameters to URL

                result.write("?");
                // Keys and values are written exactly as given, with no encoding, and each pair is
                // followed by "&". With no entries the URL ends in "?".
                Iterator it = urlParams.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry pair = (Map.Entry) it.next();
                    result.write((String) pair.getKey());
                    result.write("=");
                    result.write((String) pair.getValue());
                    result.write("&");

                }
                // The entry loop already ends with "&", so this adds a second one, giving
                // "...&&prevmode=...". The mode is read from the incoming request, not from
                // urlParams, and only this value is URL-encoded.
                if (prevMode != null) {
                    result.write("&");
                    result.write("prevmode");
                    result.write("=");
                    result.write(URLEncoder.encode(prevMode, "UTF-8"));
                }
            } else {
                // Without a WSRP URL type, all parameters are dropped and a plain page URL for the
                // component context is written.
                result.write(m_request.createPageURL(m_request.getComponentContext().getContextName()));
            }
        } catch (IOException e) {
            // Writer failures are wrapped so callers deal only with URLRewriteException.
            throw new URLRewriteException("cps.consumer.rewritefailed", e);
        }
    }

    /**
     * Generates a portlet ID for the current request from the hash code of this URLRewriterImpl object.
     * 
     * @param result the writer to write to
     */
    public void generateUniquePortletId(Writer result) throws URLRewriteException {
        try {
            // Identity hash codes can be negative, so a minus sign is replaced with an underscore;
            // for example -12345 yields "p_12345". The "p" prefix keeps the ID from starting with
            // a digit.
            result.write("p" + Integer.toString(hashCode()).replace("-", "_"));
        } catch (IOException e) {
            throw new URLRewriteException("cps.consumer.rewritefailed", e);
        }
    }
}
