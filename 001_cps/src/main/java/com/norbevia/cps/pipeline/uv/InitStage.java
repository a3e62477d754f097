/*
 * Builds the SOAP navigation request that fetches a fragment's initial item, and wraps the reply
 * in nested init and objectResponse elements that are registered as the "init" output. getRequest
 * chooses a navigation selection id from the context's controller, interaction, transient and
 * custom parameters. getNavRequest turns that id into a full envelope string, which is then parsed
 * into a stream reader. When no id is found, no request is built and null is returned.
 */
package com.norbevia.cps.pipeline.uv;

import com.norbevia.cps.bseries.xts.request.nav.NavPipelineProcess;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.fragment.producer.helpers.XMLParameters;
import com.norbevia.portal.utils.Parameters;
import com.norbevia.portal.utils.XMLString;
import com.norbevia.portal.xml.pipeline.PipelineContext;
import com.norbevia.portal.xml.pipeline.PipelineException;
import com.norbevia.portal.xml.pipeline.io.IPipelineOutput;
import com.norbevia.portal.xml.stream.XMLStreamFactory;

import java.io.StringReader;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Process object responsible for sending the SOAP request to get the initial objects.
 */
public class InitStage extends NavPipelineProcess {

    public InitStage(ServiceLogger logger) {
        super(logger);
    }
    
    /**
     * Opens two elements, which writeEndRootElement must close in reverse order to keep the output
     * well formed.
     */
    protected void writeStartRootElement(XMLStreamWriter xsw) throws XMLStreamException {
        xsw.writeStartElement("init");
        xsw.writeStartElement("objectResponse");
    }    

    protected void writeEndRootElement(XMLStreamWriter xsw) throws XMLStreamException {
        xsw.writeEndElement();
        xsw.writeEndElement();
    }
    
    protected void addOutput(PipelineContext context, IPipelineOutput output) {
        // Later stages read this result under the "init" key.
        context.addOutput("init", output);
    }

    protected XMLStreamReader getRequest(PipelineContext context) throws PipelineException {
        // All four parameter sets are cast without a null check, so controllerParams must always
        // be present, and the others must be present whenever their values are read.
        Parameters controllerParams = (Parameters) context.getParam("controllerParams");
        XMLParameters interactions = (XMLParameters) context.getParam("interactions");
        XMLParameters transients = (XMLParameters) context.getParam("transients");
        XMLParameters customs = (XMLParameters) context.getParam("customs");
        
        String mode = controllerParams.getValue("frag-mode");
        // Both "edit" and "config" count as edit mode.
        boolean isEditMode = "edit".equals(mode) || "config".equals(mode);
        
        String navSelect = null;
        // In help mode no id is chosen, so navSelect stays null and getRequest returns null.
        if(!"help".equals(mode))
        {
            // Outside edit mode, or when an edit form is being saved, the transient display_id is
            // tried first. For example, mode "edit" with formaction "cancel" skips display_id and
            // falls through to p_navSelectionId.
            if(!isEditMode || "save".equals(interactions.getValue("formaction")))
            {
                navSelect = transients.getValue("display_id");
            }
            // Fallback order is display_id, then p_navSelectionId, then navSelectionId, and an
            // empty string counts as missing.
            if(navSelect == null || navSelect.length() == 0)
            {
                navSelect = interactions.getValue("p_navSelectionId");
                if(navSelect==null || navSelect.length() == 0) {
                    navSelect = customs.getValue("navSelectionId");
                }
            }
        }

		XMLStreamReader xsr=null;
		
        // With no usable id no reader is created, and null is returned.
        if (navSelect != null && navSelect.length() > 0)
        {	    		
    	    try
    	    {
    			XMLString busHeader = (XMLString) context.getParam("busHeader");
    			// The bus header is optional, and when it is absent the SOAP header element is
    			// left empty.
    			xsr = XMLStreamFactory.createXMLStreamReader(new StringReader(getNavRequest(navSelect, (busHeader != null) ? busHeader.toString() : null, context)));
    	    }
    	    catch (XMLStreamException e) 
    	    {
    			// A parse failure is rethrown as a PipelineException that carries this process's
    			// name.
    			throw new PipelineException("pf.pipeline.process.xml.error", new String[] {getName()});
    	    }
    	}
    	return xsr;
    }
    
    /**
     * Assembles the whole envelope as text: the optional bus header, then a getItem body that asks
     * for fixed properties and passes the environment's web content and gateway URLs as params.
     */
    private String getNavRequest(String id, String busHeader, PipelineContext context) {
        
        StringBuffer xml = new StringBuffer();   
        xml.append("<SOAP-ENV:Envelope xmlns:bus=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">");
        xml.append("<SOAP-ENV:Header>");
        if (busHeader!=null) {
            xml.append(busHeader);
        }
        xml.append("</SOAP-ENV:Header>");
        xml.append("<SOAP-ENV:Body>");  
        
		xml.append("<nav:getItem xmlns:nav=\"http://developer.norbevia.com/schemas/cps/navigation/1/\"><nav:validateTag/><nav:id>path:storeID(\"");
		// Quotes are stripped before XML encoding because the id sits inside a double-quoted
		// storeID("...") literal, so id a"b becomes storeID("ab").
		EncodingUtils.xmlEncode(id.replace("\"", ""), xml);
		xml.append("\")</nav:id><nav:property name=\"fullName\"/><nav:property name=\"name\"/><nav:property name=\"type\"/><nav:property name=\"internalId\"/><nav:param name=\"useDefaultIcon\"/><nav:property name=\"defaultPortalAction\"/>");
		xml.append("<nav:param name=\"webContentURL\">");
		// Both environment URLs are XML-encoded because they are written as element text.
		EncodingUtils.xmlEncode(context.getEnv().getWebContent(), xml);
		xml.append("</nav:param>");		
		xml.append("<nav:param name=\"gatewayURL\">");		
		EncodingUtils.xmlEncode(context.getEnv().getGatewayURI(), xml);
		xml.append("</nav:param>");
		xml.append("</nav:getItem>");		
		
        xml.append("</SOAP-ENV:Body>");       
        xml.append("</SOAP-ENV:Envelope>");
		
		return xml.toString();
    }

    /**
     * This process is never shared.
     */
    public boolean canShare() {
        return false;
    }

}
