/*
 * Implements ServiceLogger by POSTing each message to one fixed URL, opening a new HTTP connection
 * for every call. Each level method passes a level name to sendMessage, which writes a bracketed
 * level and thread-name header, the message, and an optional stack trace. Level checks always
 * report enabled, while performance and audit logging are switched off and do nothing.
 */
package com.norbevia.cps.wsrp.consumer.helpers;

import com.norbevia.cps.common.logging.ServiceLogger;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpServiceLogger implements ServiceLogger, Cloneable{

    /**
     * Endpoint every message is posted to; set once by the public constructor.
     */
    private URL m_url;
    
    /**
     * Leaves m_url null, so callers outside the class must supply a URL.
     */
    private HttpServiceLogger()
    {
    }

    public HttpServiceLogger(URL url)
    {
        m_url = url;
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#info(java.lang.String)
     */
    public void info(String message)
    {
        sendMessage("info", message);        
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#warn(java.lang.String)
     */
    public void warn(String message)
    {
        sendMessage("warn", message);
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#error(java.lang.String)
     */
    public void error(String message)
    {
        sendMessage("error", message);
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#error(java.lang.String, java.lang.Throwable)
     */
    public void error(String message, Throwable t)
    {
        sendMessage("error", message, t);
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#debug(java.lang.String)
     */
    public void debug(String message)
    {
        sendMessage("debug", message);
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#isInfoEnabled()
     */
    public boolean isInfoEnabled()
    {
        // Every level reports enabled, so callers that check first still build and send every
        // message.
        return true;
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#isWarnEnabled()
     */
    public boolean isWarnEnabled()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#isErrorEnabled()
     */
    public boolean isErrorEnabled()
    {
        return true;
    }

    /* (non-Javadoc)
     * @see com.norbevia.cps.common.logging.ServiceLogger#isDebugEnabled()
     */
    public boolean isDebugEnabled()
    {
        return true;
    }
    
    public void enter(String method)
    {
        // Entry and exit tracing travel under their own level names, enter and exit.
        sendMessage("enter", method);
    }

    public void enter(String method, Object[] args)
    {
        sendMessage("enter", method + " " + args.toString());
    }

    public void exit(String method)
    {
        sendMessage("exit", method);
    }

    public void exit(String method, Object[] args)
    {
        sendMessage("exit", method + " " + args.toString());
    }

    
    private void sendMessage(String level, String message, Throwable t)
    {
        HttpURLConnection conn = null;
        
        try
        {
            // Each message gets its own connection; this class keeps nothing open between calls.
            conn = (HttpURLConnection)m_url.openConnection();
            conn.setRequestMethod("POST");
            // Output must be enabled before connect for the request body to be written.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();

            OutputStream output = new BufferedOutputStream(conn.getOutputStream());
            // The body has the form [level,threadName]message, for example [warn,main]Disk low,
            // with no trailing newline unless a trace follows.
            output.write("[".getBytes());
            output.write(level.getBytes());
            output.write(",".getBytes());
            output.write(Thread.currentThread().getName().getBytes());
            output.write("]".getBytes());
            // getBytes uses the platform's default character encoding.
            output.write(message.getBytes());
            
            if (t != null) {
            	// The PrintWriter wraps the same buffered stream, so its flush pushes the trace
            	// into that stream before close.
            	PrintWriter writer = new PrintWriter(output);
                writer.println();
                t.printStackTrace(writer);
                writer.flush();
            }
            
            output.close();                
            // Reading the response completes the request; an error status from the server surfaces
            // here as an IOException.
            conn.getInputStream().close();
        }
        catch (IOException e)
        {
            // Failures are printed rather than rethrown, so a logging call never passes an
            // IOException to its caller.
            e.printStackTrace(System.err);
        }
        finally
        {
            // Releases the connection whether or not the send succeeded.
            conn.disconnect();
        }        
    }

    private void sendMessage(String level, String message)
    {
        sendMessage(level, message, null);
    }

    /* (non-Javadoc)
	 * @see com.norbevia.cps.common.logging.ServiceLogger#cloneForClass(java.lang.Class)
	 */
	public ServiceLogger cloneForClass(Class clazz) {
		try {
			// Object.clone gives a shallow copy that posts to the same URL.
			return (ServiceLogger)this.clone();
		}
		catch(CloneNotSupportedException e) {}
		
		// Reached only if clone is refused, which implementing Cloneable prevents here.
		return null;
	}

	// Performance Logging

	public boolean isPerfLevelEnabled(int level) {
		// Performance timing is off: callers get false and a null timer, and stopTimer ignores
		// whatever it is given.
		return false;
	}

	public Object startTimer(int level, String timerName, String source,
			Object key) {
		return null;
	}

	public void stopTimer(Object timerObj) {
		// nop
	}
	
	// Audit Logging
	
	public boolean isAuditLevelEnabled(int level) {
		// Audit logging is off, and logAudit discards its input.
		return false;
	}
	
	public void logAudit(int level, int auditId, String message) {
		// nop
	}
    
}
