/*
 * Turns a failure from a WSRP call into a list of message keys that suggest fixes, choosing by the
 * active credential type in the application settings. getMessageIDs reads that type. A null, empty
 * or "(none)" type defers to the inherited getSharedSecretIDs, "LtpaToken" goes to
 * getLtpaTokenIDs, and any other type yields an empty array. getLtpaTokenIDs maps an IOException
 * straight to one key. For a Fault, it parses the XML detail with a SAX handler that fills an
 * error code, messages and names, then picks at most one key from them.
 */
package com.norbevia.cps.wsrp.consumer.impls.jsr286;

import com.norbevia.cps.common.sax.SAXUtils;
import com.norbevia.cps.services.wsrp.v1.types.Fault;
import com.norbevia.cps.wsrp.consumer.FixHelperDefault;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class handles the fixes with portlet specific changes.
 */
public class FixHelperImpl extends FixHelperDefault
{

    static final String LTPA_TOKEN = "LtpaToken";

    static final String NAME_CAMNAMESPACE = "CAMNamespace";
    static final String NAME_CAMNAMESPACEDISPLAYNAME = "CAMNamespaceDisplayName";
    static final String NAME_CAMUSERNAME = "CAMUsername";
    static final String NAME_CAMPASSWORD = "CAMPassword";

    /**
     * Compared by containsAll, so the extra names the parser collects do not stop a match. This
     * list is only reached when the four-name list below has already failed to match.
     */
    static final List<String> NO_DEFAULT_NS_NAMES =
        new ArrayList<String>();
    static final List<String> BAD_USERNAME_NAMES =
        new ArrayList<String>();
    static {
        NO_DEFAULT_NS_NAMES.add(NAME_CAMNAMESPACE);

        BAD_USERNAME_NAMES.add(NAME_CAMNAMESPACE);
        BAD_USERNAME_NAMES.add(NAME_CAMNAMESPACEDISPLAYNAME);
        BAD_USERNAME_NAMES.add(NAME_CAMUSERNAME);
        BAD_USERNAME_NAMES.add(NAME_CAMPASSWORD);
    }

    private PortletRequest m_request;
    private ApplicationSettings m_appSettings;

    /**
     * Ctor.
     * @param request A portlet request object.
     */
    public FixHelperImpl(PortletRequest request, ApplicationSettings appSettigns) {
        m_request = request;
        m_appSettings = appSettigns;
    }

    //--------------------------------------------------------------------------
    // Private.
    //--------------------------------------------------------------------------

    /**
     * Get the LTPA Token exception message keys for diagnostic fixes.
     * @param exception An Exception for the fix.
     * @return The exception translated to keys.
     */
    private List<String> getLtpaTokenIDs(Throwable exception) {
        // Holds at most one key, because the branches below are mutually exclusive.
        List<String> fixes = new ArrayList<String>();

        if ( exception instanceof IOException) {
            fixes.add("cps.fixes.badltpaparams");
        }
        else if (((Object) exception) instanceof Fault) {
            Fault fault = (Fault)(Object)(exception);
            String detail = fault.getDetail();
            // Only a non-empty detail that starts with "<" is parsed as XML; any other detail
            // gives no key.
            if (detail != null && detail.length() > 0 && detail.startsWith("<")) {
                // Any parse failure is swallowed before a key is added, so the method returns an
                // empty list instead of throwing.
                try {
                    List<String> messages = new ArrayList<String>();
                    List<String> names = new ArrayList<String>();
                    // A one-element array lets the handler write the code back. If the handler
                    // never sets it, it stays 0 and no branch matches.
                    int[] errorcode = {0};
                    ContentHandler detailHandler =
                        new CAMDetailHandler(errorcode, messages, names);
                    XMLReader reader = SAXUtils.getSAXParser()
                        .getXMLReader();
                    reader.setContentHandler(detailHandler);
                    reader.parse(new InputSource(new StringReader(detail)));

                    // The order of these checks matters because the namespace-only list is a
                    // subset of the four-name list. With code -36 and no messages, names holding
                    // all four CAM names give "userinns", while names holding CAMNamespace without
                    // the other three give "choosedefaultns".
                    if (errorcode[0] == -36
                        && messages.isEmpty()
                        && names.containsAll(BAD_USERNAME_NAMES)) {
                        fixes.add("cps.fixes.userinns");
                    }
                    else if (errorcode[0] == -36
                        && messages.isEmpty()
                        && names.containsAll(NO_DEFAULT_NS_NAMES)) {
                        fixes.add("cps.fixes.choosedefaultns");
                    }
                    else if (errorcode[0] == -36
                        && messages.size() >= 1) {
                        fixes.add("cps.fixes.ssotrustusernames");
                    }
                    else if (errorcode[0] == -38) {
                        fixes.add("cps.fixes.badnsused");
                    }
                }
                catch (ParserConfigurationException ex) {}
                catch (SAXException ex) {}
                catch (IOException ex) {}
            }
        }
        return fixes;
    }

    //--------------------------------------------------------------------------
    // Implement FixHelper.
    //--------------------------------------------------------------------------

    /**
     * Get a String array of consumer MessageIDs.
     * @param exception An Exception for the fix.
     * @return A String array of consumer MessageIDs.
     */
    public String[] getMessageIDs(Throwable exception) {
        String[] ret = {};
        List<String> fixes = new ArrayList<String>();
        String activeCredentialType = m_appSettings.getActiveCredentialType();

        // Null, empty and "(none)" all count as having no credential type configured.
        if (activeCredentialType == null || activeCredentialType.length() == 0 || "(none)".equals(activeCredentialType)) {
            fixes = new ArrayList<String>(getSharedSecretIDs(exception));
        }
        else if (LTPA_TOKEN.equals(activeCredentialType)) {
            fixes = new ArrayList<String>(getLtpaTokenIDs(exception));
        }

        // Passing a zero-length array makes toArray allocate one of the list's size, so an empty
        // list returns an empty array.
        return fixes.toArray(ret);
    }
}
