package com.norbevia.cps.bseries.xts.common.logging;

import com.norbevia.cps.bseries.common.logging.ServiceLoggerImpl;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.services.IContext;
import com.norbevia.indications.LogPerfIndication;
import com.norbevia.indications.LogResourceCounterSet;
import com.norbevia.xts.XTSEnvironment;

public class XTSServiceLoggerImpl extends ServiceLoggerImpl
	implements ServiceLogger
{
    public XTSServiceLoggerImpl( Class className ) {
    	super( className );
    }
    /**
     * Start a performance timer for the given method in the given class, with the given description.
     * If the context is an IContext, the request and session IDs are taken from its XTSEnvironment.
     * 
     * @param level - Log level.
     * @param methodName
     * @param description
     * @param context - Context object describing the current runtime state
    */

    public Object startTimer(int level, String methodName, String description, Object context)
    {		
        // Returns null when no perf logger exists, so callers must accept a null timer handle.
        if (m_perfLogger == null)
            return null;
        
        LogResourceCounterSet resourceCounter = new LogResourceCounterSet("Execution",null);
        LogPerfIndication indication = new LogPerfIndication("cps", 0, resourceCounter);
        
        
        indication.setLevel(getIPFLevel(level));
        // A clone made with cloneForClass(null) logs under class id "cps".
        indication.setClassId( (m_className != null) ? m_className : "cps");
        indication.setMethodId(methodName);
        indication.setLogData(description);
        indication.setStatus("START");
	indication.setTime(System.currentTimeMillis());
	
    	// Assumes an IContext carries an XTSEnvironment under "XTS_ENV". If that property is
    	// missing, the casts throw NullPointerException.
    	if( context instanceof IContext )
    	{
    		indication.setRequestID(((XTSEnvironment)((IContext)context).getProperty("XTS_ENV")).getRequestContext());
    		indication.setSessionID(((XTSEnvironment)((IContext)context).getProperty("XTS_ENV")).getSessionContext());
    	}

        // The START indication is logged before the resource counter is enabled, so the logging
        // call itself is not counted.
        m_perfLogger.log(indication);
        resourceCounter.enableResourceCounter();
        return indication;
    }

	/* (non-Javadoc)
	 * @see com.norbevia.cps.common.logging.ServiceLogger#cloneForClass(java.lang.Class)
	 */
	public ServiceLogger cloneForClass(Class cls) {
		try {
			XTSServiceLoggerImpl newCopy = (XTSServiceLoggerImpl)this.clone();
			// The clone shares every field except m_className with this logger.
			newCopy.m_className = (cls != null) ? cls.getName() : null;
			return newCopy;
		} catch (CloneNotSupportedException e) {
			// Callers get null, not an exception, if cloning is refused.
			return null;
		}
	}

}
