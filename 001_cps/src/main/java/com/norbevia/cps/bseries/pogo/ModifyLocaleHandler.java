package com.norbevia.cps.bseries.pogo;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;
import com.norbevia.portal.utils.CCLLocaleUtils;

import java.io.IOException;
import java.util.Locale;

import org.apache.log.Hierarchy;
import org.apache.log.Logger;
import org.dom4j.Element;

/**
 * This class takes locale information in the request message context and adds it to the outgoing CPS request
 * if it is a WSRP request and locale is available as a user preference
 */
public class ModifyLocaleHandler extends BasicHandler
{
	/**For tracing or logging*/
    static final Logger   cat       = Hierarchy.getDefaultHierarchy().getLoggerFor(ModifyLocaleHandler.class.getName());

    private String m_request_root_name = null;
    private String m_locale_prop_name = null;

    public ModifyLocaleHandler()
	{
		super(cat);
	}

    public void compose_impl(PogoEngine engine) throws PogoException
    {
        // Mandatory attributes

        m_request_root_name = getRequiredAttribute(cat, "request_root_name");
        m_locale_prop_name = getRequiredAttribute(cat, "request_locale");
    }

    /**
     * Fills in the product and content locale user preferences for WSRP requests that did not come
     * from the portal agent "norbevia". For non-WSRP requests this happens only when the bus header
     * has no CRN cookie.
     */
    public void invokeImpl(MessageContext mc) throws PogoException
    {
    	BIBusEnvelope soapEnvelope = (BIBusEnvelope) mc.getProperty(m_request_root_name + ".envelope");    	
                
        if (cat.isDebugEnabled())
		{
			cat.debug("Input envelope: ");
			try { cat.debug(soapEnvelope.getAsString()); } catch (IOException e) {}
		}

		//look at CRN in CM session; if it isn't set, modify locale
		boolean updateLocale = false;

        Element body = soapEnvelope.getBody();
        // Matches by local name so that any namespace prefix on the WSRP body element is accepted.
        Element markupOrActionElem = (Element) body.selectSingleNode("*[local-name()='getMarkup' or local-name()='performBlockingInteraction']");
        Element markupParams = null;
        if (markupOrActionElem != null) {
            markupParams = (Element) markupOrActionElem.selectSingleNode("*[local-name()='markupParams']");
        }
        
        String wsrpLocale = null;
        // If this is a WSRP getMarkup or performBlockingInteraction request,
        // examine the portalAgent extension to make sure we are not dealing with a request from Viewcontainer.
        if (markupOrActionElem != null) {
            // the request is either a getMarkup or performBlocking interaction.
            String portalAgent = null;
            if (markupParams != null) {
                portalAgent = markupParams.valueOf("*[local-name()='extensions']/*[local-name()='portalContext']/*[local-name()='portalAgent']");
            }
            // A missing portalAgent counts as not being from "norbevia", so the locale is updated.
            if (portalAgent == null || !portalAgent.equals("norbevia")) {
                // the request is not from Viewcontainer.
                if (markupParams != null) {
                    wsrpLocale = markupParams.valueOf("*[local-name()='locales']");
                }
                updateLocale = true;
            }
        } else {
            // the request is NOT a WSRP request.
            String crnCookie = soapEnvelope.getBIBusHeader() == null ? null : soapEnvelope.getBIBusHeader().valueOf("*[local-name()='hdrSession']/*[local-name()='cookieVars']/*[local-name()='item'][name='CRN']/*[local-name()='value']");
            if (crnCookie == null || crnCookie.length() == 0) updateLocale = true;
		}

        if (updateLocale)
		{
        	// The locale from the message context is a fallback, used only when the WSRP markup
        	// params give none. It is applied only if it is a java.util.Locale.
        	if (wsrpLocale == null || wsrpLocale.length() == 0) 
            {
                // get the locale and set it into the envelope user preferences
                Object locale = mc.getProperty(m_locale_prop_name);
                if (locale != null && locale instanceof Locale) 
                {
                    wsrpLocale = locale.toString();
                }
            }
            
			if (wsrpLocale != null && wsrpLocale.length() > 0) 
			{
				// Both preferences fall back to "en" through CCLLocaleUtils.
				soapEnvelope.setUserPreference("productLocale", CCLLocaleUtils.getValidProductLocale(wsrpLocale, "en"));
				soapEnvelope.setUserPreference("contentLocale", CCLLocaleUtils.getValidContentLocale(wsrpLocale, "en"));
			}
		}
		
		mc.setProperty(m_request_root_name + ".envelope", soapEnvelope);
    }
}
