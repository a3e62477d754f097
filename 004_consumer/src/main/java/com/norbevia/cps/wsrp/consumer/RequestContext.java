package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.common.logging.ServiceLogger;

import java.io.IOException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.http.Cookie;

/**
 * This interface is used as context between different components
 * of the consumer during the processing of a single request.
 * <p>
 * The consumer implementation obtains a copy of this object that
 * is used for a single request, and then destroyed. 
 * Components of the consumer, such as the RequestDispatcher,
 * PageResolver and Rewriters get a reference to this object so that
 * they can use it to obtain access to the {@link HttpSOAPConnection} 
 * that connects to the Producer, the {@link ObjectHandler} used to 
 * interact with the environment in which the consumer is running, 
 * the Writers used to output the portlet markup, and common information
 * retrieved from the request itself, such as the User id.
 */
public interface RequestContext {

	/**
	 * Get the ObjectHandler that is used to interact with the environment 
	 * in which the consumer is running.
	 * 
	 * @return ObjectHandler
	 */
	ObjectHandler getObjectHandler();

	/**
	 * Get the CacheHandler that is used to cache portlet content
	 * 
	 * @return CacheHandler
	 */
	CacheHandler getCacheHandler();
	
	/**
	 * Get the ServiceLogger to be used with this request
	 */
	ServiceLogger getLogger();
	
	/**
	 * Get the CSSClassSubstitutionHandler to be used with this request
	 */
	CSSClassSubstitutionHandler getCSSClassSubstitutionHandler();
	
	/**
	 * Get the URLRewriteHandler to be used with this request
	 */
	URLRewriteHandler getURLRewriteHandler();
		
	/**
	 * Get the Writer for the Result.
	 * <p>
	 * Calling this method indicates that the caller
	 * is expecting the result from a portlet operation
	 * (such as getMarkup() to be written out. Calling this
	 * method will return a Writer that can be used.
	 * <p>
	 * Not all consumer implementations support
	 * writing of this markup, and possibly the caller should
	 * be able to cope with a null being returned. A non null
	 * result indicates that this is a valid writer, operations
	 * performed on it should not cause an IOException
	 * <p>
	 * By making a call to this, we are calling into the ResultHandler
	 * which will configure the HttpServletResponse appropriately
	 * as it is the first (and possibly only) writer that will
	 * be requested. As such, getResultWriter() can raise the
	 * same exceptions as getWriter() for the HttpServletResponse.
	 * 
	 * @return A Writer that can be used to write the output from 
	 * 		   a portlet operation, such as getMarkup(). May return
	 *         null if it cannot. Writes to this Writer may cause
	 *         IOExceptions.
	 * @throws IOException
	 * @throws IllegalStateException
	 */
	Writer getResultWriter() throws IOException;

	/**
	 * Create a the HttpSOAPConnection instance used to access
	 * the WSRP service at the producer.
	 * 
	 * @return HttpSOAPConnection
	 */
	 HttpSOAPConnection createHttpSOAPConnection();
	 
	 /**
	  * Create an HttpURLConnection instance for the given URL. This method could be
	  * used by the consumer to access resources, and the implementations of the 
	  * object handler if additional HTTP access is required.
	  * 
	  * @param toURL
	  * @return HttpURLConnection for the given URL
	  * @throws IOException
	  */
	 HttpURLConnection createHttpURLConnection(URL toURL) throws IOException;
	
	 /**
	  * Get the authentication cookie. 
	  * @return authentication cookie
	  */
	 Cookie getAuthCookie();
	 
	 
	 /**
	  * The session of the object this request is connected to, used for property access by name
	  * and scope.
	  */
	 PortaletSession getSession();
	 
	/**
	 * Registers a mode replacement: later requests for mode 'from' are answered with mode 'to'.
	 */
	void setOverideMode(String from, String to);

	/**
	 * Returns the replacement mode for 'from', or null when no override applies.
	 */
	String getOverideMode(String from);
	
	/**
	 * Host of the producer gateway, used where the consumer needs the gateway host without scheme
	 * or port.
	 */
	String getGatewayHostValue();
	
}
