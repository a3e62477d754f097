/*
 * Edits an outgoing request envelope so that its bus header asks for a configured CAM action,
 * unless the request already carries a passport. compose_impl reads the configuration attributes
 * once. invokeImpl then fetches the envelope stored under "<request_root_name>.envelope" and
 * creates whichever of the SOAP header, biBusHeader, CAM and action elements are missing. It sets
 * the action text and stores the envelope back under the same key.
 */
package com.norbevia.cps.bseries.pogo;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;

import java.io.IOException;
import java.util.List;

import org.apache.log.Hierarchy;
import org.apache.log.Logger;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

public class ModifyCAMActionHandler extends BasicHandler
{
	/**For tracing or logging*/
    static final Logger   cat       = Hierarchy.getDefaultHierarchy().getLoggerFor(ModifyCAMActionHandler.class.getName());

	final static String BUS_NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/"; //$NON-NLS-1$

    /**
     * Prefix of the message-context key; for example, "req" means the handler reads and writes
     * "req.envelope".
     */
    private String m_request_root_name = null;
    private String m_cam_action = null;

    public ModifyCAMActionHandler()
	{
		super(cat);
	}

    public void compose_impl(PogoEngine engine) throws PogoException
    {
        // Mandatory attributes

        m_request_root_name = getRequiredAttribute(null, "request_root_name");

        // Optional attributes
        
        // specify the CAM action to be added in the CAM header section of the request only when there is no CAM passport already
        m_cam_action = getRequiredAttribute(null, "cam_action");
        // An empty or missing attribute falls back to "logonAs".
        if (m_cam_action == null || m_cam_action.length() == 0)  m_cam_action = "logonAs";
        
    }

    public void invokeImpl(MessageContext mc) throws PogoException
    {
    	BIBusEnvelope soapEnvelope = (BIBusEnvelope) mc.getProperty(m_request_root_name + ".envelope");    	
                
        if (cat.isDebugEnabled())
		{
			cat.debug("Input envelope: ");
			try { cat.debug(soapEnvelope.getAsString()); } catch (IOException e) {}
		}

		//if there is a passport in the request, do nothing
		List passportItemList = soapEnvelope.getEnvelope().selectNodes("//item[name = 'cam_passport']");
		// Any item named cam_passport anywhere in the envelope ends the handler here, leaving the
		// envelope untouched and the context property not rewritten.
		if (passportItemList.size() > 0)
		{
            if (cat.isDebugEnabled()) cat.debug("Passport is already in request, no need to add/modify logon action.");
            return;
		}
		
		//check if there is a CAM action in the request, if so, change it, else add one
		Element biBusHeaderElem = soapEnvelope.getBIBusHeader();		
		if (biBusHeaderElem == null)
		{
		    Element soapHeaderElem = soapEnvelope.getHeader();
		    if (soapHeaderElem == null)
		    {
		        soapHeaderElem = DocumentHelper.createElement(new QName("Header", new Namespace("SOAP-ENV", soapEnvelope.getEnvelope().getNamespaceURI()), "SOAP-ENV:Header"));
		        // Inserted at index 0 so that the new header comes before the Body already in the
		        // envelope.
		        soapEnvelope.getEnvelope().content().add(0, soapHeaderElem);
		    }
		    biBusHeaderElem = DocumentHelper.createElement(new QName("biBusHeader", new Namespace("bus", BUS_NAMESPACE), "bus:biBusHeader"));
		    soapHeaderElem.add(biBusHeaderElem);
		}

		Element camElem = biBusHeaderElem.element("CAM");
		if (camElem == null)
		{
		    camElem = DocumentHelper.createElement(new QName("CAM", new Namespace("bus", BUS_NAMESPACE), "bus:CAM"));
		    biBusHeaderElem.add(camElem);
		}
		
		Element actionElem = camElem.element("action");
		if (actionElem == null)
		{
		    actionElem = DocumentHelper.createElement("action");
		    camElem.add(actionElem);
		}
		// An existing action element is reused, so whatever action the request already named is
		// replaced by m_cam_action.
		actionElem.setText(m_cam_action);
				
		if (cat.isDebugEnabled())
		{
			cat.debug("Envelope after modifying CAM action: ");
			try { cat.debug(soapEnvelope.getAsString()); } catch (IOException e) {}			
		}

        mc.setProperty(m_request_root_name + ".envelope", soapEnvelope);
    }
}
