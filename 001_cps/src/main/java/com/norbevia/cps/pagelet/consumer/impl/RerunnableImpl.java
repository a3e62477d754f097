/*
 * A pooled task that runs one WSRPRequest per use. initialize binds the request and listener, run
 * executes the request and wakes the listener, and recycle or terminate drops both references so
 * the object can be reused.
 */
package com.norbevia.cps.pagelet.consumer.impl;

import com.norbevia.cps.pagelet.common.thread.IRerunnable;
import com.norbevia.cps.pagelet.consumer.impl.requests.WSRPRequest;
import com.norbevia.pogo.zipi.RequestAdapter;
import com.norbevia.pogo.zipi.ZipiAPI;
import com.norbevia.pogo.zipi.ZipiTimer;

/**
 * Reusable runnable that executes a WSRPRequest and notifies the
 * completion listener when done
 */
public class RerunnableImpl implements IRerunnable
{
	private WSRPRequest request;
	private Object completionListener;

	private RequestAdapter 	m_threadRequestAdapter;
	
	public RerunnableImpl()
	{
	    cleanup();
    }

	public boolean recycle()
	{
	    cleanup();
	    return true;
	}

	public void terminate()
	{
	    cleanup();
	}

	public void initialize(
	                        Object request,
                            Object eventListener
	)
	{
	    this.request = (WSRPRequest)request;
	    this.completionListener = eventListener;
	    // initialize must be called before run. A new thread request adapter is created for the
	    // timer each time.
	    this.request.initialize();
	    
	    m_threadRequestAdapter = ZipiAPI.createThreadRequestAdapter();
	}

	public void run()
	{
	    ZipiTimer zipiTimer =  ZipiAPI.startOuterTimer(m_threadRequestAdapter);
	    zipiTimer.setAction("run WSRPRequest");
	    
	    try
	    {
	        request.execute();		
		    request.setCompleted();
		    // notify must be called while holding the listener's monitor. If execute throws, the
		    // timer still stops, but neither setCompleted nor the notification happens.
		    synchronized (completionListener)
		    {
		        completionListener.notify();
		    }
	    }
	    finally
	    {
	        zipiTimer.stopAndClear();
	    }
	    
	}

	private void cleanup()
	{
	    this.request = null;
	    this.completionListener = null;
    }


}
