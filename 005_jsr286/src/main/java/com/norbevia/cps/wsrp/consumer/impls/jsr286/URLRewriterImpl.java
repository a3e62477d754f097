package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriteHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceURL;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

/**
 * Implementation of the URLRewriteHandler that is implemented using the JSR portlet APIs.
 */
public class URLRewriterImpl implements URLRewriteHandler {
  public static final String PORTLET_ACTION_BLOCKINGINTERACTION = "performBlockingInteraction";

  private URLRewriterImpl() {
    // make the default constructor private. Force usage of the other constructor.
  }

  public URLRewriterImpl(RenderRequest request, RenderResponse response) {
    this.request = request;
    this.response = response;
  }

  private RenderResponse response = null;
  private RenderRequest request = null;

  public void generateURL(Map urlParams, Writer result, String rewriteFlags) throws URLRewriteException {
    PortletURL portletURI = null;

    // first determine what kind of URL they are requesting
    String urlType = (String)urlParams.get("wsrp-urlType");
    if (urlType == null) {
      // assume the default is "render"
      urlType = "render";
    }

    if ("resource".equals(urlType)) {
      writeResourceUrl(urlParams, result);
    } else {
      // else this must be a render or action URL, so generate that.
      try {
        boolean addViewModeParams = false;
        if ("blockingAction".equals(urlType)) {
          // create an action URL
          portletURI = response.createActionURL();
          portletURI.setParameter(ActionRequest.ACTION_NAME, PORTLET_ACTION_BLOCKINGINTERACTION);
        } else {
          // create a render URL
          portletURI = response.createRenderURL();
          // Render URLs always start in VIEW mode, whatever the requested mode.
          portletURI.setPortletMode(PortletMode.VIEW);
        }

        // Determine what window state and mode they are requesting if this isn't an empty url.
        if (urlParams.size() == 0) {
          // defaults to a VIEW mode link to the portlet.
          portletURI.setPortletMode(PortletMode.VIEW);
        } else {
          // A VIEW mode link (or no mode while not in VIEW mode) gets no window state; otherwise the
          // requested window state is applied.
          String mode = (String)urlParams.get("wsrp-mode");          
          // Java precedence makes this (not VIEW and no mode) or explicit view mode. In either
          // case no window state is applied.
          if (!PortletMode.VIEW.equals(request.getPortletMode()) && mode == null || "wsrp:view".equals(mode)) {
            // Only the no-mode case needs the view parameter added; an explicit "wsrp:view" is
            // already among the copied parameters.
            if (mode == null) {
              // in this case, we are generating a VIEW mode link. Need to add the view state parameter.
              addViewModeParams = true;
            }
          } else {
            String windowState = (String) urlParams.get("wsrp-windowState");
            // An empty window state leaves the portal's current state in place.
            if (windowState != null && windowState.length() > 0) {
              portletURI.setWindowState(getWSWindowState(decodeParamValue(windowState)));
            }
          }
        }

        // Add all the parameters and write the url to the output stream
        Map.Entry pair = null;

        // Every entry, including wsrp-urlType, wsrp-mode and wsrp-windowState, is copied as a
        // portlet parameter. Values are URL-decoded first, so they must be strings.
        for (Iterator it = urlParams.entrySet().iterator(); it.hasNext();) {
          pair = (Map.Entry)it.next();
          String value = decodeParamValue((String)pair.getValue());
          portletURI.setParameter((String)pair.getKey(), value);
        }

        // Set after the copy loop so it is not overwritten.
        if (addViewModeParams) {
          // we need to add the view mode parameters so that the portlet knows to set the renderer mode.
          portletURI.setParameter("wsrp-mode", "wsrp:view");
        }

        result.write(portletURI.toString());
      } catch (PortletModeException e) {
        throw new URLRewriteException("cps.consumer.rewritefailed", e);
      } catch (WindowStateException e) {
        throw new URLRewriteException("cps.consumer.rewritefailed", e);
      } catch (IOException e) {
        throw new URLRewriteException("cps.consumer.rewritefailed", e);
      }
    }
  }

  /**
   * Converts a string containing an encoded value to the plain string version.
   *
   * @param value String representing a URL-encoded value.
   * @return Returns an unencoded version of the string passed in.
   * @throws URLRewriteException
   */
  private String decodeParamValue(String value) throws URLRewriteException {
    try {
      String valueDecoded = EncodingUtils.urlDecode(value, "UTF-8");
      return valueDecoded;
    } catch (UnsupportedEncodingException e) {
      throw new URLRewriteException("cps.consumer.rewritefailed", e);
    }
  }

  /**
   * The parameters are put on the resource URL, which is then written.
   */
  private void writeResourceUrl(Map urlParams, Writer result) throws URLRewriteException {
    try {
      ResourceURL resourceURI = null;

      // Create the URL
      resourceURI = response.createResourceURL();

      // Add all the parameters
      for (Iterator it = urlParams.entrySet().iterator(); it.hasNext();) {
        Map.Entry pair = (Map.Entry)it.next();
        resourceURI.setParameter((String)pair.getKey(), decodeParamValue((String)pair.getValue()));
      }

      // Write the string
      result.write(resourceURI.toString());

    } catch (IOException e) {
      throw new URLRewriteException("cps.consumer.rewritefailed", e);
    }
  }

  public void generateUniquePortletId(Writer result) throws URLRewriteException {
    try {
      // build the id from this instance's hash code, replacing a minus sign with an underscore.
      result.write("p" + Integer.toString(this.hashCode()).replace("-", "_")); //$NON-NLS-1$
    } catch (IOException e) {
      throw new URLRewriteException("cps.consumer.rewritefailed", e);
    }
  }

  /**
   * Converts the WSRP window state value to the equivalent JSR 286 value
   *
   * @param wsrpWindowState The string version of the wsrp window state value.
   * @return The JSR 286 window state object.
   */
  WindowState getWSWindowState(String wsrpWindowState) throws URLRewriteException {
    WindowState state = null;
    if (wsrpWindowState.equals("wsrp:normal")) {
      state = WindowState.NORMAL;
    } else if (wsrpWindowState.equals("wsrp:maximized")) {
      state = WindowState.MAXIMIZED;
    } else if (wsrpWindowState.equals("wsrp:minimized")) {
      state = WindowState.MINIMIZED;
    } else {
      // Any value other than the three WSRP states is rejected, with the offending value passed as
      // the message argument.
      String[] args = { wsrpWindowState };
      throw new URLRewriteException("cps.ws.invalidwindowstate", args);
    }

    return state;
  }

}
