/*
 * Reads a StAX stream up to the first biBusHeader element, then walks its children once to collect
 * session settings from name/value items in the cookie, set-cookie, user preference and
 * environment variable lists, plus the CAMPassport id and a user capability cache. The
 * isCookieVars flag, passed from process into processElement, decides which of the two passport
 * cookie fields a cam_passport item fills. parse must run before the getters. Several getters fall
 * back to the empty string, and some derive and cache values on first call: navigation
 * capabilities from the pipe-separated cc_session value, and Locale objects from the raw locale
 * strings.
 */
package com.norbevia.cps.bseries.xts.request.nav.stax;

import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.common.utils.Strings;
import com.norbevia.portal.utils.capability.CapabilityHelpers;
import com.norbevia.portal.utils.capability.UserCapabilities;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamReaderRecorder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;

public class BusHeader {
    
    /**
     * Returned by getters in place of null, so callers can use the result without a null check.
     */
    private final static String EMPTY_STRING = ""; //$NON-NLS-1$
    private static final Locale DEFAULT_LOCALE = Locale.ENGLISH;
    
    /**
     * Names of the container elements whose item children are read as name/value pairs by
     * processElement; filled once by the static block below.
     */
    private static List ELEMENTS_TO_PARSE = new ArrayList();
    static {
        ELEMENTS_TO_PARSE.add("cookieVars"); //$NON-NLS-1$
        ELEMENTS_TO_PARSE.add("setCookieVars"); //$NON-NLS-1$
        ELEMENTS_TO_PARSE.add("userPreferenceVars"); //$NON-NLS-1$
        ELEMENTS_TO_PARSE.add("environmentVars"); //$NON-NLS-1$
    }

    private String m_webContentRoot;
    private String m_ccSession;
    /**
     * The two passport cookie fields are kept apart because getPassportCookie prefers the
     * set-cookie value over the incoming cookie value.
     */
    private String m_passportCookieFromCookieVars;
    private String m_passportCookieFromSetCookieVars;
    private String m_passportID;
    private String m_ticket;
    private String m_navCapabilities;
    private String m_timeZone;        
    private String m_productLocaleString;
    private String m_contentLocaleString;
    private Locale m_productLocale;
    private Locale m_contentLocale;
    private String m_format; 
    /**
     * Stays null until the closing biBusHeader tag is reached in process.
     */
    private String m_headerString;
    /**
     * Scratch values shared by the parsing methods; each holds only the last element or item name
     * read.
     */
    private String _localName;
    private String _name;
    /**
     * Null until process runs, which makes getUserCapabilities return null for a header that was
     * never found.
     */
    private UserCapabilities userCapabilities = null;
    private String m_bidiEnabled;
    private String m_textDirection;
    private String m_browser;

    /**
     * Advances past the current event, then skips everything before the first biBusHeader start
     * tag and hands off to process. If no such tag exists, the stream is read to its end and every
     * field keeps its default.
     */
    public void parse(XMLStreamReaderRecorder reader) throws XMLStreamException {
        reader.next();    
        while (reader.hasNext()) {
            if (reader.isStartElement()) {
                _localName = reader.getLocalName();
                if ("biBusHeader".equals(_localName)) { //$NON-NLS-1$
                    process(reader);
                    return;
                }
            }
            reader.next();
        }
    }
    
    /**
     * Reads the header body up to its own end tag, dispatching each start element by local name.
     * The recorder's captured text is kept only when that end tag is reached.
     */
    private void process(XMLStreamReaderRecorder reader) throws XMLStreamException {
        boolean isCookieVars = false;
        userCapabilities = new UserCapabilities();
        reader.next();
        
        while (reader.hasNext()) {
            
            if (reader.isStartElement()) {
                _localName = reader.getLocalName();
                
                // The flag is set on entering cookieVars and cleared at its end tag, so it is true
                // only for items inside that container.
                if (_localName.equals("cookieVars")) {
                    isCookieVars = true;
                }
                    
                if (ELEMENTS_TO_PARSE.contains(_localName)) {
                    // Keeps calling processElement for each further item NavUtils finds inside the
                    // current container.
                    while (NavUtils.moveToElementWithinParent("item", _localName, reader)) { //$NON-NLS-1$
                        processElement(reader, isCookieVars);
                    }
                }
                else if ("CAMPassport".equals(_localName)) { //$NON-NLS-1$
                    // Reads only the first id found under CAMPassport.
                    if (NavUtils.moveToElementWithinParent("id", _localName,reader)) { //$NON-NLS-1$
                        m_passportID = reader.getElementText().trim();
                    }
                }
                else if ("userCapabilityCache".equals(_localName)) {
                    // Passes whatever passport id has been read so far, so the value given here
                    // depends on CAMPassport coming earlier in the header.
                    userCapabilities.processUserCapabilityCache(reader, m_passportID);
                }
            }
            else if (reader.isEndElement()) {
                if ("cookieVars".equals(reader.getLocalName())) {
                    isCookieVars = false;
                }
                    
                if ("biBusHeader".equals(reader.getLocalName())) { //$NON-NLS-1$
                    // parsing complete so keep the recorded header text.
                    m_headerString = reader.getRecordedString();
                    break;
                }
            }
            reader.next();
        }
        
        // Falls back to the CAMPassport id when the capability cache supplied no passport id of
        // its own.
        if (userCapabilities.getPassportID() == null || "".equals(userCapabilities.getPassportID())) {
            userCapabilities.setPassport(m_passportID);
        }
    }

    /**
     * Expects the reader at an item: moves to its name child and reads the name, then moves to its
     * value child. Only the fixed names below have their value text read and stored; any other
     * name is ignored.
     */
    private void processElement (XMLStreamReaderRecorder reader, boolean isCookieVars) throws XMLStreamException {
        StaxUtils.moveToElement("name", reader); //$NON-NLS-1$
        
        _name = reader.getElementText().trim();
        StaxUtils.moveToElement("value", reader); //$NON-NLS-1$
        
        if (_name.equals("navCapabilities")) { //$NON-NLS-1$
            m_navCapabilities = reader.getElementText().trim();
        }
        else if (_name.equals("timeZoneID")) { //$NON-NLS-1$
            m_timeZone = reader.getElementText().trim();
        }
        else if (_name.equals("productLocale")) { //$NON-NLS-1$
            m_productLocaleString = reader.getElementText().trim();            
        }
        else if (_name.equals("contentLocale")) { //$NON-NLS-1$
            m_contentLocaleString = reader.getElementText().trim();
        }
        else if (_name.equals("format")) { //$NON-NLS-1$
            m_format = reader.getElementText().trim();
        }
        else if ( _name.equals("AS_TICKET")) { //$NON-NLS-1$
            m_ticket = reader.getElementText().trim();
        } 
        else if ( _name.equals("cc_session")) { //$NON-NLS-1$
            m_ccSession = reader.getElementText().trim();
        }
        else if ( _name.equals("WEB_CONTENT_ROOT")) { //$NON-NLS-1$
            m_webContentRoot = reader.getElementText().trim();
        }
        else if ( _name.equals("cam_passport")) { //$NON-NLS-1$
            if (isCookieVars) {
                m_passportCookieFromCookieVars = reader.getElementText().trim();
            }
            else {
                m_passportCookieFromSetCookieVars = reader.getElementText().trim();
            }
        }
        else if ( _name.equals("http://developer.norbevia.com/ceba/constants/biDirectionalOptionEnum#biDirectionalFeaturesEnabled")) { //$NON-NLS-1$
            m_bidiEnabled = reader.getElementText().trim();
        }
        else if ( _name.equals("http://developer.norbevia.com/ceba/constants/biDirectionalOptionEnum#baseTextDirection")) { //$NON-NLS-1$
            m_textDirection = reader.getElementText().trim();
            // Keeps only the part after the last '#', lowercased; for example a value ending in
            // "#RTL" becomes "rtl".
            if (m_textDirection != null && m_textDirection.lastIndexOf("#") != -1) {   
                m_textDirection = m_textDirection.substring(m_textDirection.lastIndexOf("#")+1).toLowerCase();  //$NON-NLS-1$
            }          
        }
        else if ( _name.equals("HTTP_USER_AGENT")) { //$NON-NLS-1$
            // Stores the browser identity worked out from the user agent text, not the raw header
            // value.
            m_browser = CapabilityHelpers.detectBrowser(reader.getElementText().trim());
        }
    }    
    
    /**
     * Maps rsuiprofile entries in cc_session to capability flags, with all taking priority over
     * pro, and pro over bua. An all or pro match ends the scan at once, but bua is only noted, so
     * a later all or pro entry still wins. For example, "rsuiprofile:bua|rsuiprofile:pro" yields
     * "canUseRSPro|". It returns the empty string when nothing matches, and it is called only once
     * m_ccSession is known to be non-null.
     */
    private String getUIProfilesFromCCSession() {
        
        String uiProfile = null;
        String[] params = Strings.split(m_ccSession, '|');
        if (params != null) {
            boolean isAll = false, isPro = false, isBua = false;
            for (int i=0;i<params.length;i++) {
                String param = params[i];
                if (param.equals("rsuiprofile:all")) { //$NON-NLS-1$
                    isAll = true;
                    break;
                }
                else if (param.equals("rsuiprofile:pro")) { //$NON-NLS-1$
                    isPro = true;
                    break;
                }
                else if (param.equals("rsuiprofile:bua")) { //$NON-NLS-1$
                    isBua = true;
                }
            }
            if (isAll) {
                uiProfile = "canUseRSPro|canUseRSAll|"; //$NON-NLS-1$
            }
            else if (isPro) {
                uiProfile = "canUseRSPro|"; //$NON-NLS-1$
            }
            else if (isBua) {
                uiProfile = "canUseRSBUA|"; //$NON-NLS-1$
            }
        }

        if (uiProfile == null) {
            uiProfile = EMPTY_STRING;
        }
        return uiProfile;
    }

    /**
     * Returns the text after the last "ucap:" entry in cc_session, because later matches overwrite
     * earlier ones. For example, "a|ucap:x|ucap:y" gives "y". The result is empty when there is no
     * session or no such entry.
     */
    public String getCapability() {
        
        String cap =  EMPTY_STRING;
        
        if (m_ccSession != null) {
            String[] params = Strings.split(m_ccSession, '|');
            if (params != null) {
                for (int i=0;i<params.length;i++) {
                    String param = params[i];
                    if (param.startsWith("ucap:")) { //$NON-NLS-1$
                        cap = param.substring("ucap:".length()); //$NON-NLS-1$
                    }
                }
            }
        }
        return cap;
    }
    
    /**
     * A navCapabilities value read from the header wins. Otherwise the value is built once from
     * cc_session and cached, so later calls return the same string. For example,
     * "write:true|rsuiprofile:pro" gives "canWriteToAccount|canUseRSPro|", and a missing session
     * caches the empty string.
     */
    public String getNavCapabilities() {
        if (m_navCapabilities == null) {
            StringBuilder buffer = new StringBuilder();

            if (m_ccSession != null) {
                String[] params = Strings.split(m_ccSession, '|');
                if (params != null) {
                    boolean canWrite = false;
                    for (int i=0;i<params.length;i++) {
                        String param = params[i];
                        if (param.equals("write:true")) { //$NON-NLS-1$
                            canWrite = true;
                            break;
                        }
                    }
                    if (canWrite) {
                        buffer.append("canWriteToAccount|"); //$NON-NLS-1$
                    }                    
                }
                buffer.append(getUIProfilesFromCCSession());        
            }
            m_navCapabilities = buffer.toString();        
        }
        return m_navCapabilities;
    }
    
    public String getFormat() {
        return m_format != null? m_format : EMPTY_STRING;
    }
    
    public String getPassportID() {
        return m_passportID != null? m_passportID : EMPTY_STRING;
    }
    
    /**
     * The set-cookie value takes precedence over the incoming cookie value.
     */
    public String getPassportCookie() {
        if (m_passportCookieFromSetCookieVars != null) {
            return m_passportCookieFromSetCookieVars;
        }
        else if (m_passportCookieFromCookieVars != null) {
            return m_passportCookieFromCookieVars;
        }
        return EMPTY_STRING;
    }
    /**
     * Unlike most getters here, this returns null when no AS_TICKET item was read.
     */
    public String getTicket() {
        return m_ticket;
    }
    
    /**
     * Builds the Locale once and caches it. The string is split at the first '-': "en-us" gives
     * language "en" and country "us", "fr" gives country "", and "de-" also gives an empty
     * country. With no string, the English default is cached.
     */
    public Locale getProductLocale() {
        if (m_productLocale != null) {
            return m_productLocale;            
        }
        else if (m_productLocaleString != null) {
            String lang = null;
            String country = null;

            int index = m_productLocaleString.indexOf('-');
            if (index != -1) {
                lang = m_productLocaleString.substring(0, index);
                if (index < m_productLocaleString.length()) {
                    country = m_productLocaleString.substring(index+1, m_productLocaleString.length());
                }
                else {
                    country =  EMPTY_STRING;
                }
            }
            else {
                lang = m_productLocaleString;
                country =  EMPTY_STRING;
            }
            m_productLocale = new Locale(lang, country);
        }
        else {
            m_productLocale = DEFAULT_LOCALE;
        }
        return m_productLocale;
    }

    /**
     * Same splitting and caching as getProductLocale, applied to the content locale string.
     */
    public Locale getContentLocale() {
        if (m_contentLocale != null) {
            return m_contentLocale;            
        }
        else if (m_contentLocaleString != null) {
            String lang = null;
            String country = null;

            int index = m_contentLocaleString.indexOf('-');
            if (index != -1) {
                lang = m_contentLocaleString.substring(0, index);
                if (index < m_contentLocaleString.length()) {
                    country = m_contentLocaleString.substring(index+1, m_contentLocaleString.length());
                }
                else {
                    country =  EMPTY_STRING;
                }
            }
            else {
                lang = m_contentLocaleString;
                country =  EMPTY_STRING;
            }
            m_contentLocale = new Locale(lang, country);
        }
        else {
            m_contentLocale = DEFAULT_LOCALE;
        }
        return m_contentLocale;
    }

    public String getProductLocaleAsString() {
        return m_productLocaleString != null? m_productLocaleString : EMPTY_STRING;
    }

    public String getContentLocaleAsString() {
        return m_contentLocaleString != null? m_contentLocaleString : EMPTY_STRING;
    }
    
    public String getTimeZone() {
        return m_timeZone != null? m_timeZone : EMPTY_STRING;
    }
    
    public String getHeaderString() {
        return m_headerString;
    }
    
    public String getWebContentRoot() {
        return m_webContentRoot;
    }
    
    /**
     * Wraps any failure from the capability cache in a NavException carrying the message key.
     * Returns null if parse never reached the header.
     */
    public HashSet getUserCapabilities() throws NavException {
        HashSet h = null;
        if (userCapabilities != null) {
            try {
                h = userCapabilities.getUserCapabilities();
            } catch (Exception e) {
                throw new NavException("IDS_ERR_SESSIONCAPABILITY_VIOLATION", e); //$NON-NLS-1$
            }   
        }
        return h;
    }
    
    /**
     * Only the exact lowercase text "true" counts as enabled.
     */
    public boolean isBidiEnabled() {
        return "true".equals(m_bidiEnabled); //$NON-NLS-1$
    }
    
    public String getTextDirection() {
        return m_textDirection != null? m_textDirection : EMPTY_STRING;
    }
    
    public String getBrowser() {
        return m_browser != null? m_browser : EMPTY_STRING;
    }
}
