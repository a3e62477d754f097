package com.norbevia.cps.bseries.pogo;

import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Fault;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;
import com.norbevia.pogo.pdk.SOAPEnvelope;

import java.io.IOException;
import java.util.Iterator;

import javax.mail.internet.InternetHeaders;

import org.apache.log.Hierarchy;
import org.apache.log.Logger;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * This handler adds a WSRP: namespace to the faultcode and adds the original response to the faultdetail
 */
public class WsrpFaultResponseHandler extends BasicHandler
{
    private final static String WSRP_NAMESPACE_URI = "urn:oasis:names:tc:wsrp:v1:types";
    private static final Logger cat = Hierarchy.getDefaultHierarchy().getLoggerFor(WsrpFaultResponseHandler.class.getName());
    private String cn_response = null;
    private String m_request_root_name = null;

    public WsrpFaultResponseHandler()
    {
        super(cat);
    }

    public void compose_impl(PogoEngine engine) throws PogoException
    {
        cn_response = getRequiredAttribute(cat, "cn_response");
        m_request_root_name = getRequiredAttribute(cat, "request_root_name");
    }

    /**
     * Turns any fault into a WSRP fault. In every case but a CAM system-recoverable error, it
     * clears the fault and sets up a 200 response so the message is handled normally.
     */
    public void invokeImpl(MessageContext mc) throws PogoException
    {
        BIBusEnvelope requestEnvelope = (BIBusEnvelope)mc.getProperty(m_request_root_name + ".envelope");    	

        Fault fault = mc.getFault();

        // if there is no fault then return
        if (fault == null)
        {
            if (cat.isDebugEnabled()) cat.debug("No fault, so do nothing.");

            return;
        }
        
        // if there is a fault, then format it in the WSRP format
        SOAPEnvelope soapEnv = fault.generateEnvelope(requestEnvelope);

        if (cat.isDebugEnabled())
        {
            cat.debug("Fault found in MessageContext, fault before conversion to WSRP fault: ");
            try { cat.debug(soapEnv.getAsString()); } catch (IOException e) {}
        }
        
        // first check if it is already a WSRP fault
        if (isWsrpFault(soapEnv.getFault()))
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Fault is already a WSRP fault, no need for conversion.");
                try { cat.debug(soapEnv.getAsString()); } catch (IOException e) {}
            }
            
            // if it is a WSRP fault, then remove the fault from the message context. 
            // Now the message should be handled normally.
            mc.setFault(null);
            mc.setProperty(cn_response + ".status_code", "200");
            mc.setProperty(cn_response + ".envelope", soapEnv);
            mc.setProperty(cn_response + ".headers", new InternetHeaders());

            return;
        }
     
        // iff it is a CAM exception, convert it into an appropriate WSRP exception
        String faultCodeText = soapEnv.getFaultCode();
		// Only "client" faults are checked for a CAM header exception. Everything else becomes
		// OperationFailed.
		if (faultCodeText.equalsIgnoreCase("client"))
		{
			Element faultDetailElem = soapEnv.getFaultDetail();
			if (faultDetailElem != null) 
			{
	            // look in fault detail element for CAM exception messages
		        String busErrorCode = faultDetailElem.valueOf(".//errorCode[1]");
				if (busErrorCode.equals("cmHeaderFault"))
				{ 
                    Element soapHeaderElem = soapEnv.getHeader();
                    Element biBusHeaderElem = soapHeaderElem == null ? null : soapHeaderElem.element("biBusHeader");
                    if (biBusHeaderElem != null)
                    {
		                Element camElem = biBusHeaderElem.element("CAM");
			            if (camElem != null)
			            {
			                Element exceptionElem = camElem.element("exception");
			                if (exceptionElem != null)
			                {
				                String errorCodeString = exceptionElem.valueOf("errorCodeString");
				                boolean isAuthSystemRecoverable = false;
				                // User- or system-recoverable CAM errors map to AccessDenied and
				                // all others to OperationFailed. Only the system-recoverable case
				                // keeps the fault in the context.
				                if (errorCodeString != null && (errorCodeString.equals("camAuthUserRecoverable") || errorCodeString.equals("camAuthSystemRecoverable")))
				                {
				                    isAuthSystemRecoverable = errorCodeString.equals("camAuthSystemRecoverable");
				                    errorCodeString = "AccessDenied";
				                }
				                else
				                {
				                    errorCodeString = "OperationFailed";
				                }

				                StringBuffer messagesBuf = new StringBuffer();
				                Element messagesElem = exceptionElem.element("messages");
			                    if (messagesElem != null)
			                    {
                                    Element itemElem = null;
                                    Element messageStringElem = null;
                                    
			                        Iterator it = messagesElem.elementIterator("item");
			                        while (it.hasNext())
			                        {
			                            itemElem = (Element)it.next();
			                            messageStringElem = itemElem.element("messageString");
			                            if (messageStringElem != null) 
			                            {
			                                messagesBuf.append(messageStringElem.getTextTrim());
			                                // The messages are joined with a trailing space after
			                                // each, so "a" and "b" give "a b ".
			                                messagesBuf.append(" ");
			                            }
			                        }
			                    }
			                    
				                // The whole original envelope, copied before the header is
				                // removed, becomes the fault detail.
				                convertToWsrpFault(soapEnv.getFault(), errorCodeString, messagesBuf.toString(), soapEnv.getEnvelope().createCopy());
 
				                //clear the fault unless it's a system recoverable exception, which is left in place
	                            if (!isAuthSystemRecoverable)
								{
                                    //clear the exception
				                    soapEnv.getHeader().detach();
				                    mc.setFault(null);
				                    mc.setProperty(cn_response + ".status_code", "200");
				                    mc.setProperty(cn_response + ".envelope", soapEnv);
				                    mc.setProperty(cn_response + ".headers", new InternetHeaders());

				                    if (cat.isDebugEnabled())
				                    {
				                        cat.debug("Fault after WSRP conversion: ");
				                        try { cat.debug(soapEnv.getAsString()); } catch (IOException e) {}
				                    }
								}
				                return;
				            }
			            }
					}
				}
			}
		}

	    // for all other faults, convert to a standard Operation failed error
	    convertToWsrpFault(soapEnv.getFault(), "OperationFailed", null, soapEnv.getEnvelope().createCopy());
	    
	    // clear the fault
        if (soapEnv.getHeader() != null) soapEnv.getHeader().detach();
        mc.setFault(null);
		
        mc.setProperty(cn_response + ".status_code", "200");
        mc.setProperty(cn_response + ".envelope", soapEnv);
        mc.setProperty(cn_response + ".headers", new InternetHeaders());
        
        if (cat.isDebugEnabled())
        {
    		cat.debug("Fault after WSRP conversion: ");
    		try { cat.debug(soapEnv.getAsString()); } catch (IOException e) {}			
        }
    }

    /**
     * This methods checks if the parsed SOAP fault element is already a WSRP fault or not
     * 
     * @param faultElem - the SOAP fault element
     * @return          - true if it is a WSRP fault; false otherwise
     */
    private boolean isWsrpFault(Element faultElem)
    {
        Element faultCodeElem = faultElem.element("faultcode");
        String faultCode = faultCodeElem.getTextTrim();
        
        // If there is no namespace prefix in the fault code then it cannot be a WSRP fault.
        int faultCodeNSPrefixPos = faultCode.indexOf(':');
        // A fault code with no prefix cannot refer to the WSRP namespace.
        if (faultCodeNSPrefixPos == -1) return false;
        
        String faultCodeNSPrefix = faultCode.substring(0, faultCodeNSPrefixPos);
        Namespace faultCodeNS = faultCodeElem.getNamespaceForPrefix(faultCodeNSPrefix);
        if (faultCodeNS == null) return false;
        
        // The prefix is resolved through its namespace declaration, so any prefix bound to the
        // WSRP URI counts.
        return faultCodeNS.getStringValue().equals(WSRP_NAMESPACE_URI);
    }

    /**
     * A method that performs the conversion given a SOAP fault element
     * 
     * @param soapFaultElem - a soap fault element
     * @param faultCode     - the name of the fault code
     * @param faultString   - the string associated with the fault
     * @param faultDetail   - the fault detail element
     */
    private void convertToWsrpFault(Element soapFaultElem, String faultCode, String faultString, Element faultDetail)
    {
        // formatting the fault code and the fault string
        Element faultCodeElem = soapFaultElem.element("faultcode");
        if (faultCodeElem == null)
        {
            faultCodeElem = DocumentHelper.createElement("faultcode");
            soapFaultElem.add(faultCodeElem);
        }
        faultCodeElem.add(new Namespace("m", WSRP_NAMESPACE_URI));
        faultCodeElem.setText("m:" + faultCode);
        // The namespace declaration and the dummy attribute bind prefix m on the element, so the
        // "m:" text in the fault code resolves.
        faultCodeElem.addAttribute(new QName("hack", new Namespace("m", WSRP_NAMESPACE_URI), "m:hack"), "");

        // set the faultstring element
        if (faultString != null)
        {
            Element faultStringElem = soapFaultElem.element("faultstring");
            if (faultStringElem == null)
            {
                faultStringElem = DocumentHelper.createElement("faultstring");
                soapFaultElem.add(faultStringElem);
            }
            faultStringElem.setText(faultString);
        }

        // set the faultdetail
        if (faultDetail != null)
        {
            Element faultDetailElem = soapFaultElem.element("detail");
            if (faultDetailElem != null) 
            {
                // Any existing detail is replaced rather than merged.
                faultDetailElem.detach();
                faultDetailElem = null;
            }
            
            faultDetailElem = DocumentHelper.createElement("detail");
            soapFaultElem.add(faultDetailElem);
            faultDetailElem.add(faultDetail);
        }
    }
}
