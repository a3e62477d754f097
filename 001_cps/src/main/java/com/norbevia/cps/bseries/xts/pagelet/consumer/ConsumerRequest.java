/*
 * Adapts the pagelet consumer service to the XTS instruction framework. initialize builds a
 * context holding the environment, the instruction identifier and, unless the
 * CPSMaxCacheSizePerPortlet property is 0, the shared cache manager; it then creates and
 * initializes the consumer. performRequest forwards GetMarkup messages to that consumer and turns
 * its faults into XTSInstructionException, while processResponse adds nothing. A failed initialize
 * leaves the consumer null, so requests fail with the default exception code until an initialize
 * succeeds; terminate shuts the consumer down and clears it.
 */
package com.norbevia.cps.bseries.xts.pagelet.consumer;

import com.norbevia.cps.bseries.xts.common.CPSExceptionWrapper;
import com.norbevia.cps.bseries.xts.common.cache.CacheManagerSingleton;
import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.request.WebServiceRequest;
import com.norbevia.cps.pagelet.consumer.impl.ConsumerImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.consumer.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.properties.PropertiesManager;

import java.util.Map;

public class ConsumerRequest extends WebServiceRequest
{
	/**
	 * Set by initialize, cleared by terminate or by a failed initialize; performRequest reads it
	 * without synchronization.
	 */
	private IConsumer m_consumer;

	public ConsumerRequest()
	{
		m_logger = new XTSServiceLoggerImpl(ConsumerRequest.class);
	}
	
	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#performRequest(java.lang.String, java.lang.Object, com.norbevia.cps.services.IContext)
	 */
	protected Object performRequest(String method, Object message, IContext context) throws XTSInstructionException
	{
		String MN = "performRequest";

		// Null means initialize was never called, failed, or terminate has run.
		if (m_consumer == null)
		{
			m_logger.error(getDefaultExceptionCode() + " is not initialized.");
			throw new XTSInstructionException(getDefaultExceptionCode());
		}
		
		Object result;
		try
		{
			// We support GetMarkup only
			if ( message instanceof GetMarkup )
			{
				// Only GetMarkup is handled; any other message type gets the undefinedmethod
				// error, with the identifier and method name as its parameters.
				result = m_consumer.getMarkup((GetMarkup)message, context); 
			}
			else
			{
				m_logger.error(MN);
				String[] messageParams = new String[] { m_identifier, method };
				throw new XTSInstructionException("cps.common.undefinedmethod.error", messageParams);
			}
		}
		catch (RuntimeException runtime)
		{
			// Runtime exceptions are logged and rethrown unchanged, not wrapped.
			m_logger.error(MN, runtime);
			throw runtime;
		}
		catch (OperationFailedFault ofe)
		{
			m_logger.error(MN, ofe);
			
			// rethrow an instruction exception root cause as is, otherwise wrap the fault
			Throwable inputThrowable = ofe.getRootCause();
			// A root cause that is already an XTSInstructionException is rethrown as is, keeping
			// its own code; any other fault is wrapped under the default code.
			XTSInstructionException currentInstructionE = null;
			if( inputThrowable != null && inputThrowable instanceof XTSInstructionException ) 
				currentInstructionE = (XTSInstructionException)inputThrowable;
			else{
				currentInstructionE = new XTSInstructionException(getDefaultExceptionCode() , new CPSExceptionWrapper (ofe));
			}
			
			throw currentInstructionE;
		}
		
		return result;
	}

	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#processResponse(java.lang.Object, java.lang.Object, java.util.Map, java.lang.StringBuffer)
	 */
	protected void processResponse(Object inMessage, Object outMessage, Map results, StringBuffer outContent) throws XTSInstructionException
	{
		// Responses need no post-processing; the markup result from performRequest is left as
		// returned.
		return;
	}

	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getDefaultExceptionCode()
	 */
	protected String getDefaultExceptionCode()
	{
		return "cps.pagelet.consumer.operation.failed";
	}

	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getComponentName()
	 */
	protected String getComponentName()
	{
		return "consumer";
	}

	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getTypeFactory()
	 */
	protected SOAPObjectHandler getTypeFactory()
	{
		return TypeFactory.newInstance();
	}

	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#getTypeFactoryNamespace()
	 */
	protected String getTypeFactoryNamespace()
	{
		return "http://developer.norbevia.com/schemas/cps/asm/consumer/1/";
	}

	/**
	 * 
	 * @see com.norbevia.cps.bseries.xts.common.request.WebServiceRequest#initialize(com.norbevia.xts.XTSEnvironment, java.lang.String, java.util.Map, java.util.Map)
	 */
	public synchronized void initialize(XTSEnvironment environment, String instIdentifier,
										Map instAttributes, Map instParameters) throws XTSInstructionException
	{
		final String MN = "initialize";
		
		super.initialize(environment, instIdentifier, instAttributes, instParameters);
		
		try
		{
			// Create consumer
			IContext context = new ContextImpl();
			context.setProperty("XTS_ENV", environment);
			context.setProperty("XTS_IDENTIFIER", instIdentifier);
			
			// grab the CPSMaxCacheSizePerPortlet
			String value = PropertiesManager.getInstance()
					.getProperty( "CPSMaxCacheSizePerPortlet" );
			
			int MaxCacheSize;
			try
			{
				// A missing or non-numeric property becomes -1. Traced: "abc" gives -1, so the
				// cache manager is set with no per-portlet limit; "500" sets both properties; "0"
				// sets neither, disabling the cache; "-5" sets only the cache manager.
				MaxCacheSize = value != null ? Integer.parseInt(value) : -1;
			}
			catch (NumberFormatException nfe)
			{
				MaxCacheSize = -1;
			}
		
			
			//if the cache size is 0 then cache is disabled
			//otherwise cache exists
			if (MaxCacheSize != 0)
			{
				context.setProperty("CACHE_MANAGER", CacheManagerSingleton.getInstance());
				
				//only set max size if it is > 0
				if (MaxCacheSize > 0)
					context.setProperty("CACHE_MAXSIZEPERPORTLET",
						new Integer(MaxCacheSize));
			}
		
			// m_consumer is assigned before its initialize runs, so the catch below must reset it
			// to null, or a half-initialized consumer would serve requests.
			m_consumer = new ConsumerImpl(m_logger);
			((IServiceImplementation)m_consumer).initialize(context);
		}
		catch (ServiceException se)
		{
			m_logger.error(MN, se);
			m_consumer = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.norbevia.cps.bseries.xts.common.request.XTSInstruction#terminate()
	 */
	public synchronized void terminate() throws XTSInstructionException
	{
		final String MN = "terminate";
		
		// The base class terminates first; a ServiceException from the consumer's terminate is
		// only logged, and the field is cleared either way.
		super.terminate();
		
		if (m_consumer != null)
		{
			try
			{
				((IServiceImplementation)m_consumer).terminate();
			}
			catch (ServiceException se)
			{
				m_logger.error(MN, se);
			}
			
			m_consumer = null;
		}
	}
}
