/*
 * Assembles a pagelet for a getPagelet request. It looks up the pagelet definition in a storage
 * service chosen by the path's first segment, then asks the consumer for portlet markup using the
 * package and pagelet state decoded from the request. A processor, chosen by the namespace of the
 * layout's root node, renders the final markup. Storage and processor services are created on
 * first use and cached in maps shared by all requests, each guarded by synchronizing on its own
 * map. initialize must run before getPagelet, since it creates the consumer and both maps;
 * terminate shuts them down and nulls them.
 */
package com.norbevia.cps.pagelet.assembler.impl;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.LocaleUtils;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.pagelet.common.exception.ExceptionUtilities;
import com.norbevia.cps.pagelet.common.log.LogManager;
import com.norbevia.cps.pagelet.common.utils.AssemblerStateEncoder;
import com.norbevia.cps.pagelet.common.utils.PageletFactory;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.assembler.v1.intf.IAssembler;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPagelet;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.assembler.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.assembler.v1.types.TypeFactory;
import com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.objects.v1.types.Layout;
import com.norbevia.cps.services.pagelet.objects.v1.types.NewPortletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Param;
import com.norbevia.cps.services.pagelet.objects.v1.types.ProducerRuntime;
import com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState;
import com.norbevia.cps.services.pagelet.processor.v1.intf.IProcessor;
import com.norbevia.cps.services.pagelet.processor.v1.types.Render;
import com.norbevia.cps.services.pagelet.processor.v1.types.RenderResponse;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContext;
import com.norbevia.cps.services.soap.envelope.SOAPFault;
import com.norbevia.portal.utils.TrustedSessionHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.exolab.castor.types.AnyNode;

public class AssemblerImpl implements IAssembler, IServiceImplementation{
	/**
	 * Joins the pagelet checksum and the consumer's own validate tag into one combined tag, for
	 * example "7:v2".
	 */
	private static final String VAL_TAG_SEPARATOR = ":";
	/**
	 * Name of the interaction parameter that holds the token checked by verifyRequest before a new
	 * portlet context is saved.
	 */
	private static final String AUTH_TOKEN_PARAM_NAME = "cps-authToken";
	/**
	 * Storage services keyed by storage URN (the path up to its second '/'). They are filled on
	 * demand by retrieveStorage and the map is null after terminate.
	 */
	Map m_storageMap;
	/**
	 * Processors keyed by layout namespace URI. The null key gives the processor used for paths
	 * with no pagelet and for fault rendering.
	 */
	Map m_processorMap;
	/**
	 * Null before initialize and after terminate, and getPagelet fails at once in either case.
	 */
	IConsumer m_consumer;
	ServiceLogger m_logger;
	
	/**
	 * constructor
	 */
	public AssemblerImpl(ServiceLogger logger){
		// Uses a copy of the supplied logger bound to this class, or the log manager's logger when
		// none is given.
		m_logger = (logger!=null ? logger.cloneForClass(AssemblerImpl.class) : LogManager.getLogManager().getLogger(AssemblerImpl.class));
	}
	
	
	// implements IAssembler
	public GetPageletResponse getPagelet(GetPagelet getPageletReq, IContext context) throws OperationFailedFault,InvalidCredentialsFault {
		String MN = "getPagelet()";
		// Consumer is absent because initialize has not run or terminate has already run.
		if(m_consumer == null){
			m_logger.error(MN);
			throw new OperationFailedFault("cps.pagelet.assembler.operation.failed", null, null);
		}
		
		// The missing-parameter message names "getPagelet" when the whole request is null, and
		// "path" when the path is null or empty.
		if(getPageletReq == null || getPageletReq.getPath() == null || getPageletReq.getPath().length() == 0){
			m_logger.error(MN);
			String[] message = {
										getPageletReq == null ? "getPagelet" : "path"
							   };
			throw new OperationFailedFault("cps.pagelet.common.missingparameter.error", message, null);
		}
		
		// The outer try only catches processor faults raised by renderFault inside the inner catch
		// clauses, because the sibling Throwable catch does not see them.
		try{
			String pathURN = getPageletReq.getPath();
			// Resolved outside the inner try, so a storage service that cannot be created throws
			// the assembler fault directly, with no fault markup rendered.
			IStorage storageInf = retrieveStorage(pathURN,context);
			
			GetPageletResponse getPageletResp = TypeFactory.newInstance().createGetPageletResponse();
	
			try{
				QueryPagelet queryPagelet = com.norbevia.cps.services.pagelet.storage.v1.types.TypeFactory.newInstance().createQueryPagelet();
						
				queryPagelet.setPath(pathURN);
				
				//call storage to get pagelet
				Object timer = null;
				// A timer is started only when this perf level is on, and stopTimer is called only
				// for a timer that was started.
				if(m_logger.isPerfLevelEnabled(2)) // level 2, getPagelet(), queryPagelet()
				{
					timer = m_logger.startTimer(2,"getPagelet","queryPagelet",context);
				}
				QueryPageletResponse queryPageletResp = storageInf.queryPagelet(queryPagelet, context);
				if(timer != null)
				{	
					m_logger.stopTimer(timer);
				}
				
				//get pagelet from response
				Pagelet pagelet =  queryPageletResp.getPagelet();
				if(pagelet != null){
					//call consumer to get markup
					GetMarkup getMarkup = com.norbevia.cps.services.pagelet.consumer.v1.types.TypeFactory.newInstance().createGetMarkup();						
							
					getPageletResp.setId(pagelet.getId());
					getPageletResp.setPath(pagelet.getPath());
					getPageletResp.setName(pagelet.getName());
					getPageletResp.setAccessRights(pagelet.getAccessRights());
					
					// The checksum is the layout hash plus the hash of the portlet-instance list.
					// Int overflow just wraps, and the value is only compared as text. For
					// example, hashes 10 and -3 give tag "7", and a pagelet with neither part
					// gives "0".
					int checksumTag = 0;
					if( pagelet.getLayout() != null)
					{
						checksumTag += pagelet.getLayout().hashCode(); 
					}
					if( pagelet.getPortletInstance() != null)
					{
						checksumTag += Arrays.asList(pagelet.getPortletInstance()).hashCode();
					}
					
					String pageletTag = Integer.toString(checksumTag);
					
					boolean isPageletEquals = false;
					if (getPageletReq.getPageletParams() != null){
						String validateTag = getPageletReq.getPageletParams().getValidateTag();
						if(validateTag != null)
						{
							// The client tag is expected as "pageletTag:consumerTag". For "7:v2",
							// "7" is compared with the current checksum, and "v2" is written back
							// into the request params, so the consumer and the processor see only
							// their own part. With no separator, isPageletEquals stays false and
							// the tag is left unchanged.
							int index = validateTag.indexOf(VAL_TAG_SEPARATOR);
							if(index >= 0)
							{
								isPageletEquals = pageletTag.equals(validateTag.substring(0, index));
								getPageletReq.getPageletParams().setValidateTag(validateTag.substring(index+1));
							}	
						}
					}
					
					getMarkup.setPath(pathURN);
					getMarkup.setPagelet(pagelet);
							
					//update the state with the state from getPagelet request
					PackageState packageState = AssemblerStateEncoder.decodePackageState(pathURN,(getPageletReq.getPackageContext() != null ? getPageletReq.getPackageContext().getState() : null));
					PageletState pageletState =	AssemblerStateEncoder.decodePageletState(pathURN,(getPageletReq.getPageletContext() != null ? getPageletReq.getPageletContext().getState() : null));
					getMarkup.setInteraction(getPageletReq.getInteraction());								
					getMarkup.setPackageState(packageState);
					getMarkup.setPageletState(pageletState);
					getMarkup.setPageletParams(getPageletReq.getPageletParams());
					getMarkup.setPortalContext(getPageletReq.getPortalContext());
					getMarkup.setUserContext(getPageletReq.getUserContext());
					
					Object timer1 = null;
					if(m_logger.isPerfLevelEnabled(4)) // level 4, getPagelet(), getMarkup()
					{
						timer1 = m_logger.startTimer(4,"getPagelet","getMarkup",context);
					}
				    GetMarkupResponse getMarkupResp = m_consumer.getMarkup(getMarkup, context);
				    if(timer1 != null)
					{
						m_logger.stopTimer(timer1);
					}					
					
				    //sometimes, redirection url returned by consumer
					if(getMarkupResp.getRedirectURL() != null && getMarkupResp.getRedirectURL().length() > 0){
						getPageletResp.setRedirectURL(getMarkupResp.getRedirectURL());
						return getPageletResp;
					}
					
					//re-construct pagelet validate tag
						CacheControl cacheControl = getMarkupResp.getCacheControl();
					if(cacheControl != null)
					{    
						if(cacheControl.getValidateTag() != null)
						{
							pageletTag = pageletTag + VAL_TAG_SEPARATOR + cacheControl.getValidateTag(); 
						}
						cacheControl.setValidateTag(pageletTag);
					}
					
					// Cached markup is reused only when the layout and portlet checksum matched
					// and the consumer also says to use cached markup. Otherwise the pagelet is
					// fully rendered.
					if(isPageletEquals && getMarkupResp.getUseCachedMarkup() != null && getMarkupResp.getUseCachedMarkup().getContent() == true)
					{
						PageletMarkup pageletMarkup = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance().createPageletMarkup();
						pageletMarkup.setUseCachedMarkup(getMarkupResp.getUseCachedMarkup());
						pageletMarkup.setCacheControl(cacheControl);	
						
						getPageletResp.setPageletMarkup(pageletMarkup);	
					}else{
						// The processor is chosen by the namespace of the layout's root XML node,
						// read through a Castor AnyNode cast. With no layout or node the namespace
						// stays null, which selects the processor under the null key.
						String nsURI = null;
						Layout layout = pagelet.getLayout();
						if(layout != null){
							AnyNode node = (AnyNode)layout.getAnyObject();
							if(node != null){
								nsURI = node.getNamespaceURI();
							}
						}
				        IProcessor processor = retrieveProcessor(nsURI,context);
						
						Render renderPagelet = com.norbevia.cps.services.pagelet.processor.v1.types.TypeFactory.newInstance().createRender();
				
						renderPagelet.setPath(pathURN);
						renderPagelet.setPortalContext(getPageletReq.getPortalContext());
						renderPagelet.setUserContext(getPageletReq.getUserContext());
						// The render receives the pagelet state returned by the consumer, when
						// there is one, rather than the state decoded from the request.
						if (getMarkupResp.getUpdateState() != null)
						{
							renderPagelet.setPageletState(getMarkupResp.getUpdateState().getPageletState());
						}
						renderPagelet.setPageletParams(getPageletReq.getPageletParams());
						renderPagelet.setPagelet(pagelet);
				
						renderPagelet.setCacheControl(cacheControl);
						
						renderPagelet.setPortletMarkup(getMarkupResp.getPortletMarkup());
								
						Object timer2 = null;
						if(m_logger.isPerfLevelEnabled(4)) // level 4, getPagelet(), render()
						{
							timer2 = m_logger.startTimer(4,"getPagelet","render",context);
						}
						RenderResponse  renderResponse =processor.render(renderPagelet, context);
						if(timer2 != null)
						{
							m_logger.stopTimer(timer2);
						}
						
						getPageletResp.setPageletMarkup(renderResponse.getPageletMarkup());
					}

					// Update state is handled after both the cached and the rendered branches.
					if(getMarkupResp.getUpdateState() != null)
					{
						UpdateState updateState = getMarkupResp.getUpdateState();
	
						// A new portlet context is saved only after the auth token verifies. A
						// failed check throws, and the Throwable catch below wraps it.
						if(updateState.getNewPortletContext() != null){
							verifyRequest(getPageletReq,context);
							savePortletContext(updateState.getNewPortletContext(),storageInf,pathURN,context);
						}
						
						// States equal to what the client sent are dropped, so they are not
						// re-encoded. If both are dropped, encodeStates returns null and the
						// response carries no update.
						if (updateState.getPackageState() != null
								&& updateState.getPackageState().equals(packageState))
						{
							updateState.setPackageState(null);
						}
						if (updateState.getPageletState() != null
								&& updateState.getPageletState().equals(pageletState))
						{
							updateState.setPageletState(null);
						}											
	
						getPageletResp.setUpdateResponse(encodeStates(getMarkupResp.getUpdateState()));
	
						}
					return getPageletResp;
				}else {
					// No pagelet is stored at this path, so the processor under the null key
					// renders using only the path, contexts and params.
					IProcessor processor = retrieveProcessor(null,context);
						 
					Render renderPagelet = com.norbevia.cps.services.pagelet.processor.v1.types.TypeFactory.newInstance().createRender();
					renderPagelet.setPath(pathURN);
					renderPagelet.setPortalContext(getPageletReq.getPortalContext());
					renderPagelet.setUserContext(getPageletReq.getUserContext());
					renderPagelet.setPageletParams(getPageletReq.getPageletParams());
							
					RenderResponse  renderResponse = processor.render(renderPagelet, context);
							
					getPageletResp.setPageletMarkup(renderResponse.getPageletMarkup());
	
				 	return getPageletResp;
				}
			}catch(com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault ofe){
				//queryPagelet failed, no pagelet object is received; render the fault as a pagelet for the client
				RenderResponse  renderResponse = renderFault(getPageletReq, context, ofe); 
				getPageletResp.setPageletMarkup(renderResponse.getPageletMarkup());
				return getPageletResp;
			}catch(com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault ife){
				// Credential faults from storage are not rendered; they are rethrown as the
				// assembler's own credentials fault.
				throw new InvalidCredentialsFault("cps.pagelet.storage.client.failed", null, ife);
			}catch(com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault ofe){
				//getMarkup failed, no markup is received; render the fault as a pagelet for the client
				RenderResponse  renderResponse = renderFault(getPageletReq, context, ofe);
				getPageletResp.setPageletMarkup(renderResponse.getPageletMarkup());
				return getPageletResp;
			}catch(Throwable t){
				m_logger.error(MN, t);
				throw new OperationFailedFault("cps.pagelet.assembler.operation.failed", null, t);
			}
		}catch(com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault ofe){
			m_logger.error(MN, ofe);
			throw new OperationFailedFault("cps.pagelet.assembler.operation.failed", null, ofe);
		}
	}
	
	/**
	 * Finds the first cps-authToken parameter in the interaction, then the first "usersessionid"
	 * cookie from the context's COOKIES property. It asks the trusted-session helper to verify the
	 * token against that session id. A missing token, missing cookies or a failed check all throw.
	 */
	private void verifyRequest(GetPagelet getPagelet, IContext context) throws OperationFailedFault
	{		
		boolean isVerfied = false;
		Param[] param = getPagelet.getInteraction().getParam();
		String authToken = null;
		if(param != null)
		{
			for (int i=0, n=param.length; i< n; i++)
			{
				String paramName = param[i].getName();
				if(AUTH_TOKEN_PARAM_NAME.equals(paramName))
				{
					authToken = param[i].getContent();
					break;
				}
			}
		}
		
		if(authToken != null)
		{
			Cookie[] cookies = (Cookie[])context.getProperty("COOKIES");
			if(cookies != null)
			{
				for(int i=0, n = cookies.length; i<n; i++)
				{
					if("usersessionid".equals(cookies[i].getName()))
					{
						isVerfied = TrustedSessionHelper.getInstance().verifyAuthenticityToken(authToken, cookies[i].getContent());
						break;
					}
				}
			}
		}
		
		if(!isVerfied)
		{
			if(m_logger.isErrorEnabled())
			{
				m_logger.error("Verification of the cps authToken has failed.");
			}
			throw new OperationFailedFault("cps.pagelet.assembler.operation.failed");
		}
	}

	// implements IServiceImplementation
	public synchronized void initialize(IContext context) {
		if(m_logger.isDebugEnabled())
			m_logger.enter("initialize()");
		
		m_consumer = PageletFactory.createConsumerObject(null,context,m_logger);
		m_storageMap = new SmallMap();
		m_processorMap = new SmallMap();
		
		if(m_logger.isDebugEnabled())
			m_logger.exit("initialize()");
	
	}
	
	/**
	 * Terminates the consumer and every cached storage and processor service, each cast to
	 * IServiceImplementation, then nulls the fields. After this, getPagelet fails on its consumer
	 * check.
	 */
	public synchronized void terminate() throws ServiceException {
		if(m_logger.isDebugEnabled())
			m_logger.enter("terminate()");
			
		if(m_consumer != null)
		{
			((IServiceImplementation)m_consumer).terminate();
			m_consumer = null;
		}
		
		Iterator it = m_storageMap.keySet().iterator();
		while(it.hasNext())
		{
			Object key = it.next();
			IServiceImplementation service = (IServiceImplementation)m_storageMap.get(key);
			if(service != null)
			{
				service.terminate();
			}
		}
		
		// The storage map is cleared and nulled only after every cached storage has been
		// terminated.
		m_storageMap.clear();
		m_storageMap = null;
			
		it = m_processorMap.keySet().iterator();
		while(it.hasNext())
		{
			Object key = it.next();
			IServiceImplementation service = (IServiceImplementation)m_processorMap.get(key);
			if(service != null)
			{
				service.terminate();
			}
		}
		
		// Same teardown for the processors: the map is cleared and nulled after all have been
		// terminated.
		m_processorMap.clear();
		m_processorMap = null;
		
		if(m_logger.isDebugEnabled())
			m_logger.exit("terminate()");
				
	}
	
	private IStorage retrieveStorage(String pathURN, IContext context) throws OperationFailedFault{
		String storageURN = null;
		// The search for '/' starts at index 1, so a leading slash stays in the URN. For example,
		// "/store/a/b" gives "/store", and "/store" with no second slash is used whole.
		int index = pathURN.indexOf('/',1);
		if( index != -1)
			storageURN = pathURN.substring(0, index);
		else
			storageURN = pathURN;
		
		IStorage storage = null;
		// Holding the lock across lookup, creation and put means concurrent requests for one URN
		// create only one storage instance.
		synchronized(m_storageMap){
			storage = (IStorage)m_storageMap.get(storageURN);
			if( storage == null ){
				storage = PageletFactory.createStorageObject(storageURN,context, m_logger);
				// A failed creation is not cached, so the next request tries again.
				if(storage == null){
					m_logger.error("retrieveStorage is null");
					throw new OperationFailedFault("cps.pagelet.assembler.operation.failed");
				}
				m_storageMap.put(storageURN,storage);
			}
		}
		return storage;
		
	}
	
	private IProcessor retrieveProcessor(String nsURI, IContext context) throws OperationFailedFault{
		IProcessor processor = null;
		synchronized(m_processorMap){
			// A null namespace is a valid key here and maps to the processor the factory returns
			// for null.
			processor = (IProcessor)m_processorMap.get(nsURI);
			if(processor == null){
				processor = PageletFactory.createProcessorObject(nsURI, context, m_logger);
				if(processor == null){
					m_logger.error("retrieveProcessor is null");
					throw new OperationFailedFault("cps.pagelet.assembler.operation.failed");
				}
				
				m_processorMap.put(nsURI, processor);	
			}
		}
		
		return processor;
		
	}
	
	/**
	 * Builds a SOAP fault from the fault's key and its message localized to the context's
	 * PRODUCT_LOCALE, or English when that property is absent. The fault is then rendered as
	 * markup through the processor under the null key.
	 */
	private RenderResponse renderFault(GetPagelet getPagelet, IContext context,Fault rootFault)throws com.norbevia.cps.services.pagelet.processor.v1.types.OperationFailedFault, OperationFailedFault{
		IProcessor processor = retrieveProcessor(null,context);
		
		Render renderFault = com.norbevia.cps.services.pagelet.processor.v1.types.TypeFactory.newInstance().createRender();
				
		renderFault.setPath(getPagelet.getPath());
		renderFault.setPortalContext(getPagelet.getPortalContext());
		renderFault.setUserContext(getPagelet.getUserContext());
		renderFault.setPageletParams(getPagelet.getPageletParams());
		
		Object obj = context.getProperty("PRODUCT_LOCALE");
		Locale locale = null;
		if (obj != null) {
			locale = LocaleUtils.toLocale(obj.toString());
		} else {
			locale = Locale.ENGLISH;
		}
				
		SOAPFault soapFault = com.norbevia.cps.services.soap.envelope.TypeFactory.newInstance().createFault();
		soapFault.setFaultcode(rootFault.getKey());
		soapFault.setFaultstring(rootFault.getLocalizedMsgString(locale));
		// A detail is attached only when the fault has a root cause.
		if( rootFault.getRootCause() != null){
			soapFault.setDetail(ExceptionUtilities.convertFaultToDetail(rootFault.getRootCause()));
		}
		renderFault.setFaultContext(soapFault);
		
		RenderResponse  renderResponse = processor.render(renderFault, context);
		
		return renderResponse;
	}
	
	/**
	 * Persists the new portlet context under the pagelet's path, in the same storage that served
	 * the query.
	 */
	private static void savePortletContext(NewPortletContext newPortletContext,IStorage storage,String path,IContext context) throws com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault,com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault{
		SaveContext saveContext = com.norbevia.cps.services.pagelet.storage.v1.types.TypeFactory.newInstance().createSaveContext();
		saveContext.setPath(path);
		saveContext.setPortletId(newPortletContext.getPortletId());
		saveContext.setPortletContext(newPortletContext.getPortletContext());
		storage.saveContext(saveContext, context);
	}
	
	/**
	 * Returns null when neither state remains. The package state is encoded only when it has
	 * producer runtimes, and the pagelet state only when it has at least one portlet runtime. So a
	 * package state with no producers and a null pagelet state still yields a non-null response
	 * with neither context set.
	 */
	private static UpdateResponse encodeStates(UpdateState updateState)
    {
        if (updateState.getPackageState() == null && updateState.getPageletState() == null)
        {
            return null;
        }

        UpdateResponse updateResponse = com.norbevia.cps.services.pagelet.objects.v1.types.TypeFactory.newInstance().createUpdateResponse();
        if (updateState.getPackageState() != null)
        {
            ProducerRuntime[] producers = updateState.getPackageState().getProducerRuntime();
            if (producers != null)
            {
                PackageContext packageContext = AssemblerStateEncoder.encodePackageState(updateState.getPackageState().getPath(), producers);
                updateResponse.setPackageContext(packageContext);
            }
        }
        if (updateState.getPageletState() != null && updateState.getPageletState().getPortletRuntimeCount()>0)
        {
            PageletContext pageletContext = AssemblerStateEncoder.encodePageletState(updateState.getPageletState());
            updateResponse.setPageletContext(pageletContext);
        }

        return updateResponse;
    }

	
}
