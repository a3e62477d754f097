/*
 * Routes service logging for the "cps" component to three typed loggers: one for trace messages,
 * one for audit records and one for performance timings. Each trace method adds a severity prefix
 * and passes a numeric level to the private log method, which builds and sends one trace
 * indication. Audit and perf calls take a small level code, which getIPFLevel maps onto the same
 * numeric scale that trace uses. Every public method checks its logger for null first, so a logger
 * that getInstance did not supply makes those calls do nothing.
 */
package com.norbevia.cps.bseries.common.logging;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.indications.LogAuditIndication;
import com.norbevia.indications.LogPerfIndication;
import com.norbevia.indications.LogResourceCounterSet;
import com.norbevia.indications.LogTraceIndication;
import com.norbevia.indications.LogTypedLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Class to wrap logging for the Cps service implementation
 */
public class ServiceLoggerImpl implements ServiceLogger, Cloneable
{
    private LogTypedLogger m_traceLogger;
    private LogTypedLogger m_auditLogger;
    /**
     * Protected, like m_className, so subclasses can send perf indications that carry the same
     * class id.
     */
    protected LogTypedLogger m_perfLogger;
    /**
     * Fully qualified name of the class given at construction, or null. When it is null, log and
     * startTimer use COMPONENT as the object and class id instead.
     */
    protected String m_className;
    
    /**
     * Suffix of all three logger names, e.g. "Trace.cps", and the component given to every
     * indication.
     */
    protected static final String COMPONENT = "cps";

    /**
     * Wraps every trace message, so info("x") is sent as "<trace>INFO: x</trace>".
     */
    private static final String TRACE_HEADER = "<trace>"; //$NON-NLS-1$
    private static final String TRACE_FOOTER = "</trace>";   //$NON-NLS-1$
    
    public ServiceLoggerImpl()
    {
        // Without a class, indications name the component instead.
        this(null);
    }
    public ServiceLoggerImpl(Class className)
    {
        m_traceLogger = null;
        m_auditLogger = null;

        m_traceLogger = LogTypedLogger.getInstance("Trace." + COMPONENT, //$NON-NLS-1$
                LogTraceIndication.class);
        m_auditLogger = LogTypedLogger.getInstance("Audit." + COMPONENT, //$NON-NLS-1$
                LogAuditIndication.class);
        m_perfLogger = LogTypedLogger.getInstance("Perf." + COMPONENT, //$NON-NLS-1$
        LogPerfIndication.class);
        m_className = className != null ? className.getName() : null;
    }
    
    public void error(String message)
    {  
        log("ERROR: " + message, 50000); //$NON-NLS-1$
    }
    
    /**
     * When a cause is given, its stack trace is appended after a "Stacktrace:" line. With a null
     * cause, nothing follows that label.
     */
    public void error(String message, Throwable cause)
    {
        StringWriter tmp = new StringWriter();
        PrintWriter pwrt = new PrintWriter(tmp);
        if (cause != null)
        {
            cause.printStackTrace(pwrt);
        }
        log("ERROR: " + message + "\nStacktrace: " + tmp.toString(),  //$NON-NLS-1$ //$NON-NLS-2$
                50000);
    }

    public void warn(String message)
    {
        log("WARN: " + message, 40000); //$NON-NLS-1$
    }
        
    public void info(String message)
    {
        log("INFO: " + message, 30000); //$NON-NLS-1$
    }

    public void debug(String message)
    {
        log("DEBUG: " + message, 20000); //$NON-NLS-1$
    }

    public void enter(String method)
    {
        log("ENTER: " + method, 20000); //$NON-NLS-1$
    }

    public void enter(String method, Object[] objects)
    {
        log("ENTER: " + method + "(" + objects.toString() + ")", 20000);     //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public void exit(String method)
    {
        log("EXIT: " + method, 20000); //$NON-NLS-1$
    }

    public void exit(String method, Object[] objects)
    {
        log("EXIT: " + method + " returning " + objects.toString(), 20000);     //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * The four isXxxEnabled checks ask about the same levels the matching log methods send.
     * Callers can use them to skip building messages that would be dropped.
     */
    public boolean isErrorEnabled()
    {
        return m_traceLogger != null ? m_traceLogger.isEnabled(50000) : false;
    }

    public boolean isWarnEnabled()
    {
        return m_traceLogger != null ? m_traceLogger.isEnabled(40000) : false;    }

    public boolean isInfoEnabled()
    {
        return m_traceLogger != null ? m_traceLogger.isEnabled(30000) : false;    }

    public boolean isDebugEnabled()
    {
        return m_traceLogger != null ? m_traceLogger.isEnabled(20000) : false;    }

    /**
     * Object.clone copies the fields shallowly, so the copy shares the three loggers with this
     * instance and only its class name differs.
     */
    public ServiceLogger cloneForClass(Class className)
    {
        try
        {
            ServiceLoggerImpl newCopy = (ServiceLoggerImpl)clone();
            newCopy.m_className = className != null ? className.getName() : null;
            return newCopy;
        }
        catch (CloneNotSupportedException e)
        {
            // Callers get null instead of an exception if cloning is refused.
            return null;
        }
    }
    
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    private void log(String tracemsg, int level)
    {
        if (m_traceLogger == null)
        {
            return;
        }
        
        // A new indication is built for each message, and every trace message uses the same fixed
        // action code.
        LogTraceIndication indication = new LogTraceIndication(COMPONENT, 0);
        indication.setObject(m_className != null ? m_className : COMPONENT);
        indication.setAction((byte) 11);
        indication.setLevel(level);
        indication.setMessage(TRACE_HEADER + tracemsg + TRACE_FOOTER);
     
        m_traceLogger.log(indication);
    }


    ////////////////////////////////////////////////////////////////////////////////////
    // Audit and Perf methods
    ////////////////////////////////////////////////////////////////////////////////////
    
    public boolean isAuditLevelEnabled(int level)
    {
        return m_auditLogger != null ? m_auditLogger.isEnabled(getIPFLevel(level)) : false;
    }

    /**
     * The level passes through getIPFLevel and the operation through getIPFOperation. An
     * out-of-range code therefore becomes level 10000 or operation "Request" instead of failing.
     */
    public void logAudit(int level, int operation, String message) {
        
        if (m_auditLogger == null)
        {
            return;
        }

        LogAuditIndication indication = new LogAuditIndication(COMPONENT, 0);
        indication.setLevel(getIPFLevel(level));
        indication.setOperation(getIPFOperation(operation));
        indication.setLogData(message);
        
        m_auditLogger.log(indication);
    }
    
    public boolean isPerfLevelEnabled(int level)
    {
        return m_perfLogger != null ? m_perfLogger.isEnabled(getIPFLevel(level)) : false;
    }

    /**
     * Returns the logged START indication as the handle that stopTimer expects, or null when there
     * is no perf logger. The resource counter is enabled only after the START record has been
     * logged.
     */
    public Object startTimer(int level, String method, String description, Object obj) 
    {        
        if (m_perfLogger == null)
        {
            return null;
        }
        
        LogResourceCounterSet counter = new LogResourceCounterSet("Execution", null);  //$NON-NLS-1$
        LogPerfIndication indication = new LogPerfIndication(COMPONENT, 0, counter);
        indication.setLevel(getIPFLevel(level));
        indication.setClassId(m_className != null ? m_className : COMPONENT);
        indication.setMethodId(method);
        indication.setLogData(description);
        indication.setStatus("START");
        indication.setTime(System.currentTimeMillis());
        
        m_perfLogger.log(indication);
        counter.enableResourceCounter();
        
        // return the indication so we can end the timer later
        return indication;
    }

    /**
     * Logs the same indication object a second time, with status FINISH and a new timestamp.
     * Anything that is not a LogPerfIndication, including null, is ignored.
     */
    public void stopTimer(Object timer) 
    {
        if (m_perfLogger != null && timer != null && timer instanceof LogPerfIndication)
        {
            LogPerfIndication indication = (LogPerfIndication)timer;
            indication.getRCS().disableResourceCounter();
            indication.setStatus("FINISH");
            indication.setTime(System.currentTimeMillis());
            m_perfLogger.log(indication);
        }
    }
    
    /**
     * Maps codes 0 to 4 onto 50000 down to 10000 in steps of 10000; for example, code 1 gives
     * 40000, the level that warn uses.
     */
    protected int getIPFLevel(int level)
    {
        switch (level)
        {
        case 0: 
            return 50000;
        case 1:
            return 40000;
        case 2:
            return 30000;
        case 3:
            return 20000;
        case 4:
            return 10000;
        }
        
        // Any other code, negative or above 4, is treated like code 4.
        return 10000;
    }
 
    /**
     * Codes 0 to 3 select the operation name, and any other value is reported as "Request".
     */
    private String getIPFOperation(int operation)
    {
        switch (operation)
        {
            case 0: 
                return "StartService";
            case 1:
                return "StopService";
            case 2:
                return "Request";
            case 3:
                return "Response";
        }
        
        return "Request";
    }
}
