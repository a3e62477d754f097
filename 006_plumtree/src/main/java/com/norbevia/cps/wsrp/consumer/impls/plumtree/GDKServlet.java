/*
 * Servlet entry point that handles GET and POST alike, rejects requests that did not arrive
 * through the portal gateway, and hands each remaining request to one Consumer created in init.
 * For each request it builds a settings manager and wraps request and response in GDKRequest and
 * GDKResponse around one shared GDKSettings. It then sets the content type and dispatches.
 * Failures are logged and rethrown as ServletException with localized messages.
 */
package com.norbevia.cps.wsrp.consumer.impls.plumtree;

import com.norbevia.cps.common.message.MessagesManager;
import com.plumtree.openfoundation.web.XPRequest;
import com.plumtree.openfoundation.web.XPResponse;
import com.plumtree.remote.portlet.xp.IXPSettingsManager;
import com.plumtree.remote.portlet.xp.XPSettingsFactory;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GDKServlet extends HttpServlet 
{
	private static final long serialVersionUID = -6946560166546234658L;
	
	private Consumer m_consumer;
	
	private static final String MSG_FILE = "cpsconsumermsgs";

	private ServiceLoggerImpl m_logger;

	public void init()
	{
		// Message bundles are registered before the logger and consumer exist, so later message
		// lookups resolve against these three files.
		List msgFileList = new ArrayList();
		msgFileList.add(MSG_FILE);
		msgFileList.add("cpsservicemsgs");
		msgFileList.add("cpssoapmsgs");
		MessagesManager.getInstance().initialize(msgFileList);
		// The log prefix joins the servlet name with the init time in milliseconds, giving each
		// init its own tag.
		m_logger = new ServiceLoggerImpl(getServletContext(), "["+getServletName()+"-"+System.currentTimeMillis()+"]", "ERROR");
		m_consumer = new Consumer(m_logger);
		m_logger.debug("init() called.");
	}
	
	public void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException 
	{
		handleRequest(request, response);
	}
	
	public void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException 
    {
		handleRequest(request, response);
    }
	
	private void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException 
	{
		IXPSettingsManager gsServices = XPSettingsFactory.getXPSettingsManager( new XPRequest( request, false ), new XPResponse( response ));
        
        // Checked before any settings or wrappers are built, so non-gatewayed requests never reach
        // the consumer.
        if( !gsServices.IsGatewayedRequest() )
        {
        	m_logger.error(MessagesManager.getInstance().getMessage(request.getLocale(), 
        															"cps.alui.requestnotgatewayed"));
        	throw new ServletException(MessagesManager.getInstance().getMessage(request.getLocale(), "cps.alui.requestnotgatewayed"));
        }
        
        GDKSettings settings = new GDKSettings(gsServices);
        try
        {
        	GDKRequest gdkRequest = new GDKRequest(request, settings, gsServices, response);
        	// The content type is set before dispatch so it is in place before the consumer writes
        	// output.
        	response.setContentType(gdkRequest.getRequestedMimeType());
        	m_consumer.dispatch(gdkRequest, new GDKResponse(response, settings));
        } catch (UnsupportedEncodingException e) {
        	// The message carries the request's character encoding, which may be null when the
        	// client sent none.
        	m_logger.error(MessagesManager.getInstance().getMessage(request.getLocale(), 
        															"cps.alui.unsupportedencoding", 
        															new Object[] {request.getCharacterEncoding()}));
        	throw new ServletException(MessagesManager.getInstance().getMessage(request.getLocale(), 
        																		"cps.alui.unsupportedencoding", 
        																		new Object[] {request.getCharacterEncoding()}));
        }
	}
}
