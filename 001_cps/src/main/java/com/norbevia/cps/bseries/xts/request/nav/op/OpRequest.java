/*
 * Runs a batch of navigation sub-requests as one content-manager call and one XML reply.
 * preTransform walks the context's sub-requests and concatenates the query XML of each CM
 * operation inside a single cm:query envelope that carries a cache validator. postTransform walks
 * the same sequence, wraps each sub-operation's output in a nav:queryReply, and advances the
 * shared request count base after each CM operation. That way each operation reads its own result
 * lists, and one validateTag closes the batch.
 */
package com.norbevia.cps.bseries.xts.request.nav.op;

import com.norbevia.cps.bseries.xts.request.nav.NavException;
import com.norbevia.cps.bseries.xts.request.nav.NavUtils;
import com.norbevia.cps.bseries.xts.request.nav.RequestContext;
import com.norbevia.cps.bseries.xts.request.nav.helpers.CMRequestHelper;
import com.norbevia.cps.bseries.xts.request.nav.stax.CMResponse;
import com.norbevia.portal.common.logging.ServiceLogger;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class OpRequest extends CCPSOperation
{		
	public OpRequest(ServiceLogger logger)
	{
		this.logger = logger != null ? logger.cloneForClass(OpRequest.class) : null;
	}

	@Override
	public String preTransform(RequestContext context) throws NavException
	{		
		// The base is reset before the batch is built.
		context.resetRequestCountBase();
		StringBuffer preTransform = new StringBuffer(4096);
		// The envelope is opened only when the context reports at least one CM operation.
		if (context.hasAtLeaseOneCMOperation())
		{
			preTransform.append("<cm:query xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><requests xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryRequest[]\">");
		}
		
		context.begin();		
		while (context.hasNext())
		{
			context.next();
			// Only CM sub-requests add query XML, appended in sub-request order inside the
			// requests array.
			if (context.getRequest().isCMOperation(context))
			{
				preTransform.append(context.getRequest().getOperation().preTransform(context));
			}
		}
		
		if (context.hasAtLeaseOneCMOperation())
		{
			preTransform.append("</requests><options xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:queryMultipleOptions\"><cacheValidator xsi:type=\"xsd:string\">");
			// The validate tag is XML-encoded into the cacheValidator option.
			NavUtils.xmlEncode(CMRequestHelper.getValidateTag(context), preTransform);
			preTransform.append("</cacheValidator></options></cm:query>");
		}
		return preTransform.toString(); 
	}		

	@Override
	public void postTransform(CMResponse cmResponse, XMLStreamWriter writer, RequestContext context) throws NavException
	{					
		try
		{
			writer.writeStartElement("nav", "requestResponse", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			writer.writeNamespace("nav", "http://developer.norbevia.com/schemas/cps/navigation/1/");

			writer.writeStartElement("nav", "queryReplies", "http://developer.norbevia.com/schemas/cps/navigation/1/");
			
			context.begin();		

			while (context.hasNext())
			{				
				context.next();
				writer.writeStartElement("nav", "queryReply", "http://developer.norbevia.com/schemas/cps/navigation/1/");
				// Each sub-operation writes its output into its own queryReply.
				context.getRequest().getOperation().postTransform(cmResponse, writer, context);
				
				// The base moves past this operation's result lists so the next operation reads
				// its own. If a query used three lists starting at 0, the next one starts at 3.
				if (context.getRequest().isCMOperation(context))
				{
					context.addToRequestCountBase(context.getRequest().getCMRequestCount());
				}
				writer.writeEndElement();
			}
			
			writer.writeEndElement();
			
			// One validateTag for the whole batch follows the replies.
			String cacheValidator = cmResponse.getCacheValidator();
			if (cacheValidator != null && cacheValidator.length() > 0)
			{
				writer.writeStartElement("nav", "validateTag", "http://developer.norbevia.com/schemas/cps/navigation/1/");
				writer.writeCharacters(getNavValidateTag(cacheValidator, context));
				writer.writeEndElement();
			}
			
			writer.writeEndElement();
		}
		catch (XMLStreamException e)
		{
			throw new NavException("cps.transform.error", e);
		}
	}
	
	@Override
	public boolean isCMOperation(RequestContext context)
	{
		// The batch counts as a CM operation when any of its sub-requests is one.
		return context.hasAtLeaseOneCMOperation();
	}
}
