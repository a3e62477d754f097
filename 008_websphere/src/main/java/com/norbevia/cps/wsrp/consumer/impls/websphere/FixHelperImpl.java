/*
 * Turns a failure into message IDs for fix hints, chosen by the Active Credential Type application
 * setting. getMessageIDs sends an unset, empty or "(none)" type to the inherited shared-secret
 * lookup, LtpaToken to getLtpaTokenIDs, and any other type to an empty result. getLtpaTokenIDs
 * gives an LTPA parameter hint for an IOException. For a Fault with XML detail it parses the
 * detail with CAMDetailHandler and picks a hint from the error code and the collected names and
 * messages. Parse failures and unrecognized details give no hint.
 */
package com.norbevia.cps.wsrp.consumer.impls.websphere;

import com.norbevia.cps.common.sax.SAXUtils;
import com.norbevia.cps.services.wsrp.v1.types.Fault;
import com.norbevia.cps.wsrp.consumer.FixHelperDefault;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.jetspeed.portlet.PortletSettings;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 * This is tightly coupled to the CAM fault detail format (namespace and username token names).
 * If that format changes, this may fail to provide any hints.
 */
public class FixHelperImpl extends FixHelperDefault
{
    static final String ACTIVE_CREDENTIAL_TYPE = "Active Credential Type"; //$NON-NLS$
    static final String LTPA_TOKEN = "LtpaToken"; //$NON-NLS$
    static final String NAME_CAMNAMESPACE = "CAMNamespace";
    static final String NAME_CAMNAMESPACEDISPLAYNAME = "CAMNamespaceDisplayName";
    static final String NAME_CAMUSERNAME = "CAMUsername";
    static final String NAME_CAMPASSWORD = "CAMPassword";
    /**
     * NO_DEFAULT_NS_NAMES is a subset of BAD_USERNAME_NAMES, so the check against the larger list
     * must run first or it could never be reached.
     */
    static final List<String> NO_DEFAULT_NS_NAMES = new ArrayList<String> ();
    static final List<String> BAD_USERNAME_NAMES = new ArrayList<String> ();
    private PortletSettings m_settings;
    
    static
    {
        NO_DEFAULT_NS_NAMES.add(NAME_CAMNAMESPACE);
        
        BAD_USERNAME_NAMES.add(NAME_CAMNAMESPACE);
        BAD_USERNAME_NAMES.add(NAME_CAMNAMESPACEDISPLAYNAME);
        BAD_USERNAME_NAMES.add(NAME_CAMUSERNAME);
        BAD_USERNAME_NAMES.add(NAME_CAMPASSWORD);
    }
    
    public FixHelperImpl( PortletSettings settings )
    {
        m_settings = settings;
    }
    
    /**
     * Returns at most one ID; an exception that is neither an IOException nor a Fault gives an
     * empty list.
     */
    private List<String> getLtpaTokenIDs( Throwable exception )
    {
        List<String> fixes = new ArrayList<String>();

        if (exception instanceof IOException)
        {
            fixes.add("cps.fixes.badltpaparams");
        }
        else if ((Object)exception instanceof Fault)
        {
            Fault wsrpFault = (Fault)(Object)exception;
            
            String detail = wsrpFault.getDetail();
            // Detail that does not start with '<' is not treated as XML, and null or empty detail
            // also falls through with no hint.
            if ((detail != null) && (detail.length() > 0) && (!detail.startsWith("<")))
            {
               // No op, we don't understand this type of fault
            }
            else if ((detail != null) && (detail.length() > 0))
            {
                try
                {
                    List<String> messages = new ArrayList<String>();
                    List<String> names = new ArrayList<String>();
                    // Passed to the handler so it can write back the decoded errorCode; it stays 0
                    // when none is found, which matches no branch below.
                    int [] errorcode = {0};
                    ContentHandler detailHandler = new CAMDetailHandler(errorcode, messages, names);
                    
                    // Parse the detail
                    XMLReader reader = SAXUtils.getSAXParser().getXMLReader();
                    try
                    {
                        // Reject document type declarations so no external entities are resolved
                        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    }
                    catch (SAXException e)
                    {
                        // Feature not supported by this parser
                    }
                    reader.setContentHandler(detailHandler);
                    
                    reader.parse(new InputSource(new StringReader(detail)));
                    // Branches are tried in order. Code -36 with no messageString text and all
                    // four CAM names gives userinns. Code -36 with no messages and CAMNamespace
                    // but not all four names gives choosedefaultns. Code -36 with any message text
                    // gives ssotrustusernames. Code -38 gives badnsused whatever the names. Code
                    // -36 with no messages and no CAMNamespace gives nothing.
                    if (errorcode[0] == -36 && messages.isEmpty() && names.containsAll(BAD_USERNAME_NAMES))
                    {
                        fixes.add("cps.fixes.userinns");
                    }
                    else if (errorcode[0] == -36 && messages.isEmpty() && names.containsAll(NO_DEFAULT_NS_NAMES))
                    {
                        fixes.add("cps.fixes.choosedefaultns");
                    }
                    else if (errorcode[0] == -36 && messages.size() >= 1 )
                    {
                        fixes.add("cps.fixes.ssotrustusernames");
                    }
                    else if (errorcode[0] == -38)
                    {
                        fixes.add("cps.fixes.badnsused");
                    }
                    
                }
                catch (ParserConfigurationException e)
                {
                    // No op, we don't understand what to do
                }
                catch (SAXException e)
                {
                    // No op, we don't understand how to do this
                }
                catch (IOException e)
                {
                    // No op, we don't understand how to do this
                }
            }
        }
    
        return fixes;
    }

    public String [] getMessageIDs( Throwable exception )
    {
        // With a zero-length array, toArray sizes the result itself, and an empty list returns
        // this empty array rather than null.
        String [] ret = new String [0];

        List<String> fixes = new ArrayList<String> ();
        
        // The settings given to the constructor are read on every call, so a changed credential
        // type takes effect without a new instance.
        String activeCredentialType = m_settings.getApplicationSettings().getAttribute(ACTIVE_CREDENTIAL_TYPE);
        if ((activeCredentialType == null) || (activeCredentialType.length() == 0) || 
                        (activeCredentialType.equals("(none)")))
        {
            fixes =  new ArrayList<String>(getSharedSecretIDs(exception));
        }
        else
        {
            if (LTPA_TOKEN.equals(activeCredentialType))
            {
                fixes = new ArrayList<String>(getLtpaTokenIDs(exception));
            }
            else
            {
                // No op, we don't know what to do with these credentials
            }
        }
        
        return fixes.toArray(ret);
    }
}
