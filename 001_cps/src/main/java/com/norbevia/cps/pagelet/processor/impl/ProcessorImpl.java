/*
 * Renders a pagelet by sending layout SAX events to a LayoutHandler and wrapping the handler's
 * markup in a PageletMarkup inside a RenderResponse. The events come from the pagelet's own
 * layout, a Castor AnyNode replayed through AnyNode2SAX2. When the pagelet has no layout, they
 * come from a built-in one-column layout parsed from a string. SAX, parser-configuration and I/O
 * failures are not thrown to the caller. Each becomes a SOAP fault stored on the markup, and a
 * response is still returned. The initialize and terminate methods only log entry and exit at
 * debug level.
 */
package com.norbevia.cps.pagelet.processor.impl;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.sax.SAXUtils;
import com.norbevia.cps.pagelet.common.exception.ExceptionUtilities;
import com.norbevia.cps.pagelet.common.log.LogManager;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup;
import com.norbevia.cps.services.pagelet.processor.v1.intf.IProcessor;
import com.norbevia.cps.services.pagelet.processor.v1.types.Render;
import com.norbevia.cps.services.pagelet.processor.v1.types.RenderResponse;
import com.norbevia.cps.services.pagelet.processor.v1.types.TypeFactory;
import com.norbevia.cps.services.soap.envelope.SOAPFault;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;

import org.exolab.castor.types.AnyNode;
import org.exolab.castor.xml.util.AnyNode2SAX2;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Pagelet processor service implementation.
 *
 */
public class ProcessorImpl implements IProcessor, IServiceImplementation {
	
	/**
	 * The message logger associated with this service. 
	 */
	ServiceLogger m_logger;
	
	/**
	 * Built-in layout: one column at width 100 with all display options false. It holds a single
	 * portlet whose id attribute is the literal text PORTLETID.
	 */
	private static final String DEFAULT_LAYOUT = "<layout>" +
		"<portletOptions hideBorders=\"false\" hideTitleBars=\"false\" hideEditMode=\"false\"/>" + 
		"<column width=\"100\"><portlet id=\"PORTLETID\"/></column>" +
		"</layout>";
		
	/**
	 * CTor
     */
    public ProcessorImpl(ServiceLogger cps_logger)
    {
        // Uses a copy of the supplied logger scoped to this class. When none is supplied, it falls
        // back to the LogManager logger for this class.
        this.m_logger = cps_logger != null ? cps_logger.cloneForClass(ProcessorImpl.class) : LogManager.getLogManager().getLogger(ProcessorImpl.class);
    }
    
    /**
     * Render the pagelet by running its layout (or a default single column layout) through a LayoutHandler.
     * @param render
     * @return renderResponse
     */
    public RenderResponse render(Render render, IContext context)
    {
        RenderResponse renderResponse = TypeFactory.newInstance()
                .createRenderResponse();

        PageletMarkup pageletMarkup = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory
                .newInstance().createPageletMarkup();
        
        // The handler is created before the try so the fault path can read its product locale.
        LayoutHandler lh = new LayoutHandler(render,context);

        try
        {
            // Use the pagelet's layout if it has one, otherwise the default layout.
			if (render.getPagelet() != null)
			{
				// The layout path needs both the layout and its any-object to be non-null. The
				// any-object is cast to AnyNode before its events are replayed.
				if (render.getPagelet().getLayout() != null && render.getPagelet().getLayout().getAnyObject() != null)
				{
					AnyNode2SAX2 layoutSAX = new AnyNode2SAX2((AnyNode)render.getPagelet().getLayout().getAnyObject());
					layoutSAX.setContentHandler(lh);
					layoutSAX.start();
					pageletMarkup.setCacheControl(render.getCacheControl());
				}
				else if (render.getPagelet().getId() != null)
				{
					XMLReader reader = SAXUtils.getSAXParser().getXMLReader();
					reader.setContentHandler(lh);
					reader.parse(new InputSource(new StringReader(DEFAULT_LAYOUT)));
					pageletMarkup.setCacheControl(render.getCacheControl());
				}
			}

			// These steps run only if parsing succeeded. After an exception, the markup carries
			// just the fault, with no mime type, markup string or cached-markup setting.
			pageletMarkup.setMimeType("text/html");
            pageletMarkup.setMarkupString(lh.getMarkupString(context));
            pageletMarkup.setRequiresURLRewriting("true");
            
            com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup useCachedMarkup = 
                com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance().createUseCachedMarkup();
            
            useCachedMarkup.setContent(false);
            pageletMarkup.setUseCachedMarkup(useCachedMarkup);
            
        } 
        catch (SAXException e)
        {
        	// All three exception types are handled the same way. Each becomes the markup's fault
        	// context.
        	pageletMarkup.setFaultContext(createSOAPFault(lh, e));
        } 
        catch (ParserConfigurationException e)
        {
        	pageletMarkup.setFaultContext(createSOAPFault(lh, e));
        } 
        catch (IOException e)
        {
        	pageletMarkup.setFaultContext(createSOAPFault(lh, e));
        }

        // The path is copied and the markup attached on both the success and the fault paths.
        renderResponse.setPath(render.getPath());
        renderResponse.setPageletMarkup(pageletMarkup);
        return renderResponse;
    }
    
    /**
     * The fault code is a fixed message key. The fault string is that key's message in the
     * handler's product locale, and the detail is converted from the caught throwable.
     */
    private static SOAPFault createSOAPFault(LayoutHandler lh, Throwable th) {

    	SOAPFault fault = com.norbevia.cps.services.soap.envelope.TypeFactory.newInstance().createFault();
		fault.setFaultcode("cps.pagelet.processor.operation.failed");
		fault.setFaultstring(MessagesManager.getInstance().getMessage(lh.getProductLocale(), "cps.pagelet.processor.operation.failed"));
		fault.setDetail(ExceptionUtilities.convertFaultToDetail(th));
		return fault;
    }

    /**
     * @see com.norbevia.cps.services.IServiceImplementation#initialize(IContext) for more details
     */
    public synchronized void initialize(IContext context)
    {
        // Initialization does nothing beyond debug tracing. The method is synchronized, like
        // terminate.
        if (this.m_logger.isDebugEnabled())
            this.m_logger.enter("initialize()"); //$NON-NLS-1$

        if (this.m_logger.isDebugEnabled())
            this.m_logger.exit("initialize()"); //$NON-NLS-1$
    }

    /**
     * @see com.norbevia.cps.services.IServiceImplementation#terminate() for more details
     */
    public synchronized void terminate()
    {
        if (this.m_logger.isDebugEnabled())
            this.m_logger.enter("terminate()"); //$NON-NLS-1$

        if (this.m_logger.isDebugEnabled())
            this.m_logger.exit("terminate()"); //$NON-NLS-1$
    }
}
