/*
 * A SOAP connection over HttpURLConnection. It sends the request cookies it has collected in a
 * Cookie header and parses Set-Cookie response headers into Cookie objects after each call.
 * openConnection applies m_requestCookies to the connection it opens and stores that connection in
 * m_connection. After the superclass call returns, call reads the response headers from it.
 * Request cookies must therefore be set before call to be sent. When setContext supplies a
 * pipeline context in debug mode, the request, the response and the parsed cookies are also added
 * as XML trace entries.
 */
package com.norbevia.cps.pagelet.common.http;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.CookieUtils;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.helpers.SOAPConnectionImpl;
import com.norbevia.portal.soap.SOAPConnectionProperties;
import com.norbevia.portal.xml.pipeline.PipelineContext;
import com.norbevia.portal.xml.stream.XMLStreamFactory;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HeaderElement;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.xml.sax.SAXException;

/**
 * This class provides ability to support http connection,
 * passing request cookies and collecting response cookies.
 * 
 * @see SOAPConnectionImpl
 * @see HttpSOAPConnection
 */
public class HttpSOAPConnectionImpl extends SOAPConnectionImpl implements HttpSOAPConnection
{
    /**
     * This may be null. It is never changed in place: the add methods replace it with a new or
     * combined array.
     */
    protected Cookie[] m_requestCookies = null;

    /**
     * Replaced after each successful call. It is null when the response had no parsable Set-Cookie
     * header. If the superclass call throws, the previous value stays.
     */
    protected Cookie[] m_responseCookies = null;
    
    /**
     * context
     */
    protected IContext context = null;

    /**
     * pipeline context used for debug tracing
     */
    protected PipelineContext pipelineContext = null;

    public HttpSOAPConnectionImpl(SOAPObjectHandler objectHandler, ServiceLogger logger) 
    {
    	super(objectHandler, logger);
    }

    public HttpSOAPConnectionImpl(SOAPObjectHandler objectHandler, SOAPObjectHandler soapHeaderHandler, ServiceLogger logger) 
    {
    	super(objectHandler, soapHeaderHandler, logger);
    }

    /**
     * context must not be null. The pipeline context is read once here, so tracing depends on the
     * property value at this moment.
     */
    public void setContext(IContext context) 
    {
    	this.context = context;
    	this.pipelineContext = (PipelineContext)context.getProperty(SOAPConnectionProperties.PROP_PIPELINE_CONTEXT);
    }
    
    protected boolean isDebug()
    {
    	// True if either the logger or the pipeline context is in debug mode. Either one is
    	// enough.
    	return m_logger.isDebugEnabled() || (pipelineContext != null && pipelineContext.isDebugMode());
    }
    
    protected void writeRequestLog(char[] request)
    {
    	// The superclass log is written first. The trace below is extra and runs only in pipeline
    	// debug mode.
    	super.writeRequestLog(request);

    	if (pipelineContext != null && pipelineContext.isDebugMode()) 
    	{
    		try 
    		{
    			// If the request is not well-formed XML, only a debug message is written, and the
    			// call itself goes on.
    			pipelineContext.addTraceXML("http_soap_request", XMLStreamFactory.createXMLStreamReader(new StringReader(new String(request))));
    		} 
    		catch (XMLStreamException e) 
    		{
    			if (m_logger.isDebugEnabled())
    				m_logger.debug("http_soap_request XMLStreamException: " + e.getMessage());
    		}
    	}
    }

    protected void writeResponseLog(byte[] response)
    {
    	super.writeResponseLog(response);

    	if (pipelineContext != null && pipelineContext.isDebugMode()) 
    	{
    		try 
    		{
    			// The response bytes are always decoded as UTF-8 for the trace, whatever encoding
    			// the message declares.
    			pipelineContext.addTraceXML("http_soap_response", XMLStreamFactory.createXMLStreamReader(new StringReader(new String(response,"UTF-8"))));
    		} 
    		catch (XMLStreamException e) 
    		{
    			if (m_logger.isDebugEnabled())
    				m_logger.debug("http_soap_response XMLStreamException: " + e.getMessage());
    		} 
    		catch (UnsupportedEncodingException e) 
    		{
    			if (m_logger.isDebugEnabled())
    				m_logger.debug("http_soap_response UnsupportedEncodingException: " + e.getMessage());
			}
    	}
    }

    public void setRequestCookies(Cookie[] cookies)
    {
        // Stores the caller's array itself, not a copy, so later changes the caller makes to that
        // array are sent. Passing null clears the request cookies.
        m_requestCookies = cookies;
    }
    
    
    public void addRequestCookies(Cookie[] cookies)
    {    
        // Appends after any existing request cookies. If either side is null, the other array
        // itself is kept.
        m_requestCookies = addCookies(m_requestCookies,cookies);
    }
    
    public void addRequestCookie(Cookie cookie)
    {    
        // A null cookie is accepted here. It is skipped later when the Cookie header is built.
        m_requestCookies = addCookie(m_requestCookies,cookie);
    }
    
    public Cookie[] getResponseCookies()
    {
        // Returns the stored array itself, or null.
        return m_responseCookies;        
    }
    
    
    /**
     * call the service with the passed in request message and return
     * a response message
     * 
     * @param requestMsg the request message
     * @param url the actual url to call
     * @return the response message
     * @throws MalformedURLException invalid url
     * @throws IOException communication error
     * @throws SOAPFault soap fault            
     */       
    public SOAPMessage call(SOAPMessage requestMsg, String url)  
       throws MalformedURLException, IOException, SOAPFault, SAXException
    {
        // Response cookies are read from m_connection, the connection that openConnection stored.
        // If super.call throws, this step is skipped.
        SOAPMessage message =  super.call(requestMsg, url);   
        m_responseCookies = getSetCookies(m_connection);
        logResponseCookies();
        return message;              
    }

    public void disconnect()
    {
       // Only writes a debug message.
       if (m_logger.isDebugEnabled())
       {
          m_logger.debug("disconnect() called.");
    	  
       }
    }
    
    /**
     * Writes the response cookies to the pipeline trace in debug mode and lists their names in the
     * logger at debug level. The two outputs are independent of each other.
     */
    protected void logResponseCookies()
    {
        if ( m_responseCookies != null )
        {
        	if (pipelineContext != null && pipelineContext.isDebugMode()) 
        	{
        		StringBuffer buffer = new StringBuffer();
        		// For example, two cookies give <cookies size="2"> followed by two cookie
        		// elements. Each cookie element contains only the fields that are non-null.
        		buffer.append("<cookies size=\"" + m_responseCookies.length + "\">");
        	   
               for ( int i=0; i<m_responseCookies.length; i++ )
               {
                  buffer.append("<cookie>");
                  String name = m_responseCookies[i].getName();
                  if (name != null)
                  {
                     buffer.append("<name>");
                     buffer.append(name);
                     buffer.append("</name>");
                  }
                  String content = m_responseCookies[i].getContent();
                  if (content != null)
                  {
                     buffer.append("<content>");
                     buffer.append(content);
                     buffer.append("</content>");
                  }
                  String domain = m_responseCookies[i].getDomain();
                  if (domain != null)
                  {
                     buffer.append("<domain>");
                     buffer.append(domain);
                     buffer.append("</domain>");
                  }
                  String path = m_responseCookies[i].getPath();
                  if (path != null)
                  {
                     buffer.append("<path>");
                     buffer.append(path);
                     buffer.append("</path>");
                  }

                  // maxAge appears only when the cookie has one, so a cookie without Max-Age never
                  // shows a zero value.
                  if (m_responseCookies[i].hasMaxAge())
                  {
                     buffer.append("<maxAge>");
                     buffer.append(m_responseCookies[i].getMaxAge());
                     buffer.append("</maxAge>");
                  }

                  buffer.append("</cookie>");
               }

        		buffer.append("</cookies>");
        		
        		// If the trace XML cannot be parsed, only a debug message is written and no cookie
        		// trace is added.
        		try {
    				pipelineContext.addTraceXML("http_soap_response_cookies", 
    						XMLStreamFactory.createXMLStreamReader(new StringReader(buffer.toString())));
    			} 
        		catch (XMLStreamException e) 
        		{
	    			if (m_logger.isDebugEnabled())
	    				m_logger.debug("http_soap_response_cookies XMLStreamException: " + e.getMessage());
    		    }
        	}

        	// Logs names only, one debug line per cookie after a header line.
        	if (m_logger.isDebugEnabled())
        	{
        	   m_logger.debug("Cookies returned in response: ");
               for ( int i=0; i<m_responseCookies.length; i++ )
               {
                  m_logger.debug("Cookie: " + m_responseCookies[i].getName());
               }
            }
        }
        else
        {        
        	if (m_logger.isDebugEnabled())
        	{
               m_logger.debug("No cookies returned in response.");
            }
        	
        	// In debug mode an empty <cookies/> entry is still traced, so the trace shows that the
        	// response had no cookies.
        	if (pipelineContext != null && pipelineContext.isDebugMode()) 
        	{
        		try {
    				pipelineContext.addTraceXML("http_soap_response_cookies", 
    						XMLStreamFactory.createXMLStreamReader(new StringReader("<cookies/>")));
    			} 
        		catch (XMLStreamException e) 
        		{
	    			if (m_logger.isDebugEnabled())
	    				m_logger.debug("http_soap_response_cookies XMLStreamException: " + e.getMessage());
    		    }
        	}
        }
    }
                    
    /**
     * Open the remote connection
     * 
     * @param url the remote connection URL
     * @return a URL connection
     * @throws IOException communication problem
     */
    protected HttpURLConnection openConnection(URL url) throws IOException
    {
        if (m_logger.isDebugEnabled())
        {
           m_logger.debug("openConnection() called.");
        }
        
        // The cast needs an HTTP or HTTPS URL. Other schemes fail with ClassCastException. Cookies
        // are set before anything is sent, because request properties cannot be changed once the
        // connection is connected.
        m_connection = (HttpURLConnection)url.openConnection();    	
        addCookies(m_connection,m_requestCookies);
        return m_connection;
    }
    
    /**
     * Always returns a new array that is one element longer. For example, null plus c gives [c],
     * and [a, b] plus c gives [a, b, c].
     */
    static protected Cookie[] addCookie(Cookie[] cookies, Cookie cookie )
    {
        Cookie tempCookies[] = null;
        if ( cookies == null )
        {
            tempCookies = new Cookie[1];
        }
        else
        {
            tempCookies = new Cookie[cookies.length + 1];
            System.arraycopy(cookies, 0, tempCookies, 0, cookies.length);   
        }     
        tempCookies[tempCookies.length-1] = cookie;
        return tempCookies;
    }
    
    
    /**
     * If one side is null, the other array is returned itself, not copied. For example, null and
     * [x] give that same [x], while [a] and [b, c] give a new array [a, b, c].
     */
    static Cookie[] addCookies(Cookie[] cookies1, Cookie[] cookies2 )
    {
        if (cookies1 == null) return cookies2;
        if (cookies2 == null) return cookies1;
        Cookie[] tempCookies = new Cookie[cookies1.length + cookies2.length];
        System.arraycopy(cookies1, 0, tempCookies, 0, cookies1.length); 
        System.arraycopy(cookies2, 0, tempCookies, cookies1.length, cookies2.length);
        return tempCookies;
    }
    
    
    /**
     * Header index 0 of HttpURLConnection is the status line, whose key is null, so the scan
     * starts at index 1. It stops at the first index with no key. Returns null when no cookie was
     * found.
     */
    static Cookie[] getSetCookies(HttpURLConnection connection)
    {
        Cookie[] cookies = null;
        for ( int i=1; connection.getHeaderFieldKey(i) != null; i++ )
        {
            String key = connection.getHeaderFieldKey(i);
            if ( key.equalsIgnoreCase("Set-Cookie") )
            {
                String value = connection.getHeaderField(i);
                if ( value != null )
                {
                    Header header = new Header( key, CookieUtils.fixExpiresParameter(value) );
                    HeaderElement[] headerElements = null;
                    try 
                    {
                        // Header.getValues splits one header value into elements, so a single
                        // Set-Cookie header can yield several cookies.
                        headerElements = header.getValues();
                    }
                    catch ( HttpException e )
                    {
                        // If the value cannot be parsed, the stack trace goes to standard error
                        // and this header is skipped. Later headers are still read.
                        e.printStackTrace(System.err);
                        headerElements = new HeaderElement[0];
                    }
                    for ( int j=0; j<headerElements.length; j++ )
                    {
                        String cookieValue = headerElements[j].getValue();
                        if ( cookieValue == null )
                        {
                            // A cookie without a value gets empty content, not null.
                            cookieValue = "";
                        }
                        Cookie cookie = new Cookie();
                        cookie.setName(headerElements[j].getName());
                        cookie.setContent(cookieValue);
                        
                        NameValuePair[] params = headerElements[j].getParameters();
                        if ( params != null )
                        {
                           for ( int k=0; k<params.length; k++ )
                           {
                              // Only Domain, Max-Age and Path are kept, matched without regard to
                              // case. Any other parameter is ignored.
                              if ( params[k].getName().equalsIgnoreCase("Domain") )
                              {
                                 cookie.setDomain(params[k].getValue());                          
                              }
                              else if ( params[k].getName().equalsIgnoreCase("Max-Age") )
                              {
                                 // A non-integer Max-Age throws NumberFormatException, which is
                                 // not caught here and leaves call.
                                 cookie.setMaxAge(Integer.parseInt(params[k].getValue()));                                
                              }
                              else if ( params[k].getName().equalsIgnoreCase("Path") )
                              {
                                 cookie.setPath(params[k].getValue());                                
                              }
                           }
                        }
                        // Each append copies the array, so cookies stay in header order.
                        cookies = addCookie(cookies, cookie);
                    }
                }
            }
        }
        return cookies;
    }
     
    /**
     * adds cookies in the array cookies to the http connection
     * @param connection the http connection
     * @param cookies the cookies to add
     */
    public static void addCookies(HttpURLConnection connection, Cookie[] cookies)
    {
        int i;
        // A null array leaves the connection's Cookie header untouched. A non-null array always
        // sets the header, even to an empty string when the array is empty and no header was there
        // before.
        if ( cookies != null )
        {
            StringBuffer buf = new StringBuffer(256);
            for ( i=0; i<cookies.length; i++ )
            {
                if ( cookies[i] != null )
                {
                    // Pairs are joined with "; ". For example, a=1 and a cookie b with null
                    // content give "a=1; b=".
                    if ( buf.length() > 0 )
                    {
                        buf.append("; ");
                    }                                        
                    buf.append(cookies[i].getName());
                    buf.append("=");
                    String content = cookies[i].getContent();
                    if ( content != null )
                    {
                        buf.append(content);
                    }
                }
            }
            // A Cookie header that was already set is kept after the new pairs, joined with ";".
            // For example, an existing "x=9" turns the example above into "a=1; b=;x=9".
            String currentCookies = connection.getRequestProperty("Cookie");
            if ( currentCookies != null )
            {
                buf.append(";");
                buf.append(currentCookies);
            }
            connection.setRequestProperty("Cookie",buf.toString());
        }
    }
    
}
