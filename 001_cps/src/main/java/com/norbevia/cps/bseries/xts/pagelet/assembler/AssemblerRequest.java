package com.norbevia.cps.bseries.xts.pagelet.assembler;

import com.norbevia.cps.bseries.xts.common.CPSExceptionWrapper;
import com.norbevia.cps.bseries.xts.common.cache.CacheManagerSingleton;
import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.request.WebServiceRequest;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.cps.pagelet.assembler.impl.AssemblerImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.assembler.v1.intf.IAssembler;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.assembler.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.TypeFactory;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.wsrp.consumer.URLRewriteException;
import com.norbevia.cps.wsrp.consumer.URLRewriter;
import com.norbevia.portal.utils.TrustedSessionHelper;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.properties.PropertiesManager;

import java.io.CharArrayWriter;
import java.util.Map;

/**
 * AssemblerRequest is the B-Series comunication between the 
 * XTS Paglet Producers and the ASM Assembler service.
 * <p>
 */
public class AssemblerRequest extends WebServiceRequest 
{
	private IAssembler m_assembler; // ASM Assembler implementation
	
	// Parameters used by AssemblerRequest 
	private static final String ATT_VL_BASEURL       = "baseURL";
	private static final String ATT_VL_RESOURCEURL     = "resourceURL";
	private static final String ATT_VL_NAMESPACEPREFIX     = "namespacePrefix";
	private static final String ATT_VL_ENCODEDPAGEURL = "encodedPageURL";
	private static final String ATT_VL_ENCODEDCSSURL = "encodedCSSURL";
	private static final String ATT_VL_REWRITESTATE    = "rewriteState";
	private static final String ATT_VL_STATEID         = "stateID";
	private static final String ATT_VL_BACKURL         = "backURL";
	private static final String ATT_VL_BACKID          = "backID";
	private static final String ATT_VL_BACKTEMPLATE     = "backTemplate";
	
	/**
	 * Creates new instance of AssemblerRequest,
	 * has to be followed by call to initialize method.
	 */
	public AssemblerRequest()
	{
		super();
		m_logger = new XTSServiceLoggerImpl(AssemblerRequest.class);
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#performRequest(java.lang.String, java.lang.Object, com.norbevia.cps.services.IContext)
	 */
	protected Object performRequest(String methodName, Object request, IContext context) throws XTSInstructionException 
	{
		String MN = "performRequest";
		
		// Check if instruction initialize method was called.
		if (m_assembler == null)
		{
			// AssemblerRequest instruction has not been initialized.
			m_logger.error(getDefaultExceptionCode()+" is not initialized.");
			throw new XTSInstructionException(getDefaultExceptionCode());
		}
		
		// Get the list of cookies, if any
		Cookie[] cookies = (Cookie[]) (Cookie[]) context.getProperty("COOKIES");
		
		// Only the first cookie named usersessionid is used; the loop breaks after it, so later
		// duplicates are ignored. With no such cookie, AuthToken is left as the context already
		// had it.
		if (cookies != null) 
		{
			for (int i = 0, len = cookies.length; i < len; i ++) 
			{
				if("usersessionid".equals(cookies[i].getName())) 
				{
					String userSessionId = cookies[i].getContent();
					// Always set the Authentication Token when the user session cookie is passed along
					context.setProperty("AuthToken", TrustedSessionHelper.staticGenerateAuthToken(userSessionId));
					break;
				}
			}
		}

		try
		{
			// Service will handle getPagelet only
			if (request instanceof GetPagelet)
			{
				// Execute getPagelet
				return m_assembler.getPagelet((GetPagelet)request, context);
			}
			
			// B-Series framework failed to route the SOAP request to another method.
			m_logger.error( MN );
			String[] args = {m_identifier, methodName};
			throw new XTSInstructionException("cps.common.undefinedmethod.error", args);
		}
		catch(InvalidCredentialsFault ex)
		{
			throw new XTSInstructionException("cps.pagelet.storage.client.failed", new CPSExceptionWrapper(ex));
		}
		catch(RuntimeException rex)
		{
			m_logger.error(MN, rex);
			throw rex;
		}
		catch(OperationFailedFault ex)
		{
			m_logger.error(MN, ex);
			// Handle scenario where failure is caused by an XTSException
			Throwable cause = ex.getRootCause();
			if (cause != null && cause instanceof XTSInstructionException)
			{
				// If getPagelet fails because of other web service,
				// map ASM error to root cause.
				throw (XTSInstructionException)cause;
			}else{
				throw new XTSInstructionException(getDefaultExceptionCode(), new CPSExceptionWrapper(ex));
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#processResponse(java.lang.Object, java.lang.Object, java.util.Map, java.lang.StringBuffer)
	 */
	protected void processResponse(Object request, Object response , Map params, StringBuffer additionalXML) throws XTSInstructionException
	{
		String MN = "processPostRequest";
		
		// Process getPageletResponse URL rewrites
			String baseURL = UXTSInstructionUtils.getParameter( ATT_VL_BASEURL, params );
			// Without a baseURL no rewriting happens and the markup and additionalXML are left
			// untouched.
			if ( baseURL != null )
			{
				String resourceURL = UXTSInstructionUtils.getParameter( ATT_VL_RESOURCEURL, params );
				String namespacePrefix = UXTSInstructionUtils.getParameter( ATT_VL_NAMESPACEPREFIX, params );
			    String encodedPageURL = UXTSInstructionUtils.getParameter( ATT_VL_ENCODEDPAGEURL, params );
			    String encodedCssURL = UXTSInstructionUtils.getParameter( ATT_VL_ENCODEDCSSURL, params );
		
			    String rewriteState = UXTSInstructionUtils.getParameter( ATT_VL_REWRITESTATE, params );
			    String stateID = UXTSInstructionUtils.getParameter( ATT_VL_STATEID, params );
		
			    String backURL = UXTSInstructionUtils.getParameter( ATT_VL_BACKURL, params );
			    String backTemplate = UXTSInstructionUtils.getParameter( ATT_VL_BACKTEMPLATE, params );

			    GetPagelet getPagelet = (GetPagelet)request;
				GetPageletResponse getPageletResponse = (GetPageletResponse)response;
		
			    PageletMarkup markup = getPageletResponse.getPageletMarkup();
			    if (markup != null && markup.getMarkupString() != null)
			    {
				    // Create URLRewriteHandler
				    byte[] state = null;
				    
				    // Only the exact lowercase string "true" enables state rewriting; "TRUE" or
				    // "yes" leave it off.
				    boolean rewriteStateEnabled = (rewriteState != null && rewriteState.equals("true")) ? true : false;

			        if ( rewriteStateEnabled )
			        {
				        // Extract AssemblerState from pageletResponse,
				        //   if not available, get it from the request.
				        if (getPageletResponse.getUpdateResponse() != null && 
				        	getPageletResponse.getUpdateResponse().getPageletContext() != null && 
				        	getPageletResponse.getUpdateResponse().getPageletContext().getState() != null)
				        {
				        	state = getPageletResponse.getUpdateResponse().getPageletContext().getState();
				        }
				        else
				        {
							PageletContext pageletContext = getPagelet.getPageletContext();
							if (pageletContext != null && pageletContext.getState() != null)
							{
								state = pageletContext.getState();
							}
				        }
			        }
			        else 
			        {
			        	// Do not rewrite state
			        	stateID = null;
			        }
			        
					// check whether portlets should be rewritten with an extra preview
			        // rewrite op or not
					boolean isPreviewMode = false;
					if (getPagelet.getPageletParams()!=null) {
						isPreviewMode = "cps:preview".equals(getPagelet.getPageletParams().getPageletMode());
					}
				    
				    try
				    {
					    // Execute URLRewrite
					    AssemblerURLRewriteHandler rewriteHandler = new AssemblerURLRewriteHandler(
					    		baseURL, resourceURL, namespacePrefix, encodedPageURL, encodedCssURL, state, stateID,  isPreviewMode, backURL, backTemplate, getPagelet.getPortalContext());
					    
					    rewriteMarkup(markup, rewriteHandler, getPageletResponse);
		
					    // Every value is XML-encoded into additionalXML, so back IDs and URLs with
					    // markup characters cannot break the surrounding XML.
					    if (rewriteHandler.hasNewBackURL())
					    {
					    	additionalXML.append( "<backContext><id>" );
					    	EncodingUtils.xmlEncode(rewriteHandler.getBackID(), additionalXML);
					    	additionalXML.append("</id><newBack>");
					    	EncodingUtils.xmlEncode(rewriteHandler.getNewBackURL(), additionalXML);
					    	additionalXML.append("</newBack><saveBack>");
					    	EncodingUtils.xmlEncode(backURL, additionalXML);
					    	additionalXML.append("</saveBack></backContext>");
					    }
				    }
				    catch(URLRewriteException ex)
				    {
				      	m_logger.error( MN, ex );
						String[] args = {m_identifier};
						throw new XTSInstructionException(getDefaultExceptionCode(), args, new CPSExceptionWrapper(ex));
				    }
			    }
			}
	}
	
	private static void rewriteMarkup( PageletMarkup markup, AssemblerURLRewriteHandler rewriteHandler,
			GetPageletResponse getPageletResponse) throws URLRewriteException
	{
	    // Execute URLRewrite
	    URLRewriter rewriter = new URLRewriter(rewriteHandler, null);
	    CharArrayWriter res = new CharArrayWriter();
	    rewriter.rewrite(markup.getMarkupString(), res);
	    // If the first pass overflowed, the handler computes a recoverable operation and the whole
	    // markup is rewritten again from the original string, because markup is not replaced until
	    // after this point.
	    if ( rewriteHandler.isOverFlow() )
	    {
	    	// re-run
	    	rewriteHandler.calculateRecoverableOverFlowOp();
	    	// A fresh writer is needed here; reusing the first one would append the second pass
	    	// after the overflowed output.
	    	res = new CharArrayWriter();
	    	rewriter.rewrite(markup.getMarkupString(), res);
	    }
	    markup.setMarkupString(res.toString());

	    // Clearing the pagelet context drops the state from the response, so the state must be
	    // read before this call, as processResponse does.
	    if (rewriteHandler.canEraseState())
	    {
	    	if (getPageletResponse.getUpdateResponse() != null) {
	    		getPageletResponse.getUpdateResponse().setPageletContext(null);
	    	}
	    }		
	}
	

	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getDefaultExceptionCode()
	 */
	protected String getDefaultExceptionCode() 
	{
		return "cps.pagelet.assembler.operation.failed";
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getComponentName()
	 */
	protected String getComponentName() 
	{
		return "assembler";
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getTypeFactory()
	 */
	protected SOAPObjectHandler getTypeFactory() {
		return TypeFactory.newInstance();
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getTypeFactoryNamespace()
	 */
	protected String getTypeFactoryNamespace() 
	{
		return "http://developer.norbevia.com/schemas/cps/asm/assembler/1/";
	}

	/**
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#initialize(com.norbevia.xts.XTSEnvironment, java.lang.String, java.util.Map, java.util.Map)
	 */
	public synchronized void initialize(XTSEnvironment env, String identifier, Map instAtts, Map instParams) throws XTSInstructionException
	{
		String MN = "initialize";
		
		super.initialize(env, identifier, instAtts, instParams);

		try
		{
			// Create context for initialization.
			IContext context = new ContextImpl();
			// Store XTS evnironment and identifier in the context.
			context.setProperty("XTS_ENV", env);
			context.setProperty("XTS_IDENTIFIER", identifier);
			
			// Configure cache
			 String strCacheMaxSizePerPortlet = PropertiesManager.getInstance().getProperty("CPSMaxCacheSizePerPortlet");
			 // Cache size rule: unset or unparsable means -1 (caching on, no limit), 0 means
			 // caching off, a positive value such as 500 is passed on as the per-portlet limit.
			 int maxSizePerPortlet = -1; // Initialize the maxSizePerPortlet as '-1' which means there is no limit for the caching size
			 try
			 {
			 	maxSizePerPortlet = (strCacheMaxSizePerPortlet!=null)?Integer.parseInt(strCacheMaxSizePerPortlet):-1;
			 }catch(NumberFormatException nfe)
			 {
			 	// A non-numeric setting is ignored and keeps the -1 default.
			 	;
			 }
			 if(maxSizePerPortlet != 0)
			 {
				 // IF the 'maxSizePerPortlet != 0' , it means caching will be enabled.
				 context.setProperty("CACHE_MANAGER", CacheManagerSingleton.getInstance());
				 if(maxSizePerPortlet > 0)
				 {
					 // IF the 'maxSizePerPortlet > 0'
					 context.setProperty("CACHE_MAXSIZEPERPORTLET", new Integer(maxSizePerPortlet));
				 }
			 }
			// pass the portlet state protection options to the assembler context
			String strAllowPortletChange = PropertiesManager.getInstance().getProperty("CPSAllowPortletStateChange");
			// Boolean.valueOf yields false for a missing property, so portlet state changes stay
			// disallowed unless the property is exactly "true", ignoring case.
			context.setProperty("ALLOW_PORTLET_STATE_CHANGE", Boolean.valueOf(strAllowPortletChange));
			// create implementation of ASM Assembler
			m_assembler = new AssemblerImpl(m_logger);
			
			// initialize the implementation with context created above.
			((IServiceImplementation)m_assembler).initialize(context);
		}
		catch(ServiceException ex)
		{
			// On initialization failure m_assembler is reset to null so performRequest rejects
			// later calls with the default exception code.
			m_logger.error( MN, ex );
			m_assembler = null;
		}
	}

	/**
	 * @see com.norbevia.xts.interpreter.instructions.AXTSInstruction#terminate()
	 */
	public synchronized void terminate() throws XTSInstructionException
	{
		String MN = "terminate";
		
		super.terminate();
		
		if (m_assembler != null)
		{
			// Terminate implementation of ASM Assembler.
			try
			{
				((IServiceImplementation)m_assembler).terminate();
			}
			catch(ServiceException ex)
			{
				m_logger.error( MN, ex );
			}
			
			// Cleared even if terminate failed, so the instance reads as uninitialized afterwards.
			m_assembler = null;
		}
	}
}
