/*
 * Serves markup requests. getMarkup checks that a request and its pagelet are present, then passes
 * them to a new RequestExecutor together with the cache manager and the settings that initialize
 * copied from the context. Executor failures are logged and rethrown as OperationFailedFault, so
 * callers see only one fault type. initialize and terminate also set up and tear down
 * RequestExecutor's static state, and they are synchronized against each other.
 */
package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.cache.CacheManager;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.common.exception.PageletException;
import com.norbevia.cps.pagelet.common.log.LogManager;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.pagelet.consumer.v1.intf.IConsumer;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;

public class ConsumerImpl implements IConsumer, IServiceImplementation
{
	ServiceLogger m_logger;
	/**
	 * Read from the context in initialize. When it is null, m_cacheMaxSizePerPortlet is set to 0.
	 */
	CacheManager m_cacheManager;
	
  //------------------------------------------------------------------------------

	private int m_cacheMaxSizePerPortlet = -1;
	
  //------------------------------------------------------------------------------

	private boolean m_allowPortletStateChange = false;	
	
  //------------------------------------------------------------------------------

	public ConsumerImpl(ServiceLogger logger)
  {
            // Log messages are attributed to this class whether the caller passed a logger or the
            // log manager supplies one.
            m_logger = (logger != null) ? logger.cloneForClass(ConsumerImpl.class) :
	            LogManager.getLogManager( ).getLogger( ConsumerImpl.class);
}

public ConsumerImpl() { }

  //------------------------------------------------------------------------------

	public GetMarkupResponse getMarkup( GetMarkup getMarkup, IContext context )
	throws OperationFailedFault
	{
		// The fault argument names what is missing: "markup" for a null request, otherwise
		// "pagelet".
		if ((getMarkup == null) || (getMarkup.getPagelet() == null))
			throw new OperationFailedFault("cps.pagelet.common.missingparameter.error",
				new String[] {(getMarkup == null ? "markup" : "pagelet")},null);
		try
		{
			// A new executor for each call keeps request state off this shared service object.
			RequestExecutor request = new RequestExecutor(getMarkup, context, m_cacheManager,
				m_cacheMaxSizePerPortlet, m_allowPortletStateChange, m_logger);
			return request.execute();
		}
		catch (PageletException ex)
		{
			if (m_logger.isErrorEnabled())
				m_logger.error("ConsumerImpl.getMarkup()",ex);
			throw new OperationFailedFault("cps.pagelet.consumer.operation.failed",
			  null,ex);
		}
  }

  //------------------------------------------------------------------------------

	public synchronized void initialize( IContext context )
	{
		String MN = "ConsumerImpl.initialize()";
    if (m_logger.isDebugEnabled())
      m_logger.enter(MN);

    try
    {
			Integer i;
			m_cacheManager = (CacheManager)context.getProperty("CACHE_MANAGER");

			if (m_cacheManager == null)
				m_cacheMaxSizePerPortlet = 0;
			else
			{
				i = (Integer)context.getProperty("CACHE_MAXSIZEPERPORTLET");
				m_cacheMaxSizePerPortlet = (i!=null ? i.intValue() : -1);
			}

			Boolean b = (Boolean)context.getProperty("ALLOW_PORTLET_STATE_CHANGE");
			// If ALLOW_PORTLET_STATE_CHANGE is absent, the value is false.
			m_allowPortletStateChange = (b!=null ? b.booleanValue() : false);

      // A PageletException here is only logged, so initialize still returns normally with the
      // settings above already applied.
      RequestExecutor.initialize();
    }
    catch (PageletException ex)
    {
      m_logger.error(MN,ex);
    }

    if (m_logger.isDebugEnabled())
      m_logger.exit(MN);
	}

  //------------------------------------------------------------------------------

  public synchronized void terminate()
  {
		String MN = "ConsumerImpl.terminate()";
    if (m_logger.isDebugEnabled())
      m_logger.enter(MN);

    RequestExecutor.terminate();

    if (m_logger.isDebugEnabled())
      m_logger.exit(MN);
  }
}
