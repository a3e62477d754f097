/*
 * Sends a SOAP request through an XTS SOAP request instruction rather than an HttpURLConnection.
 * call takes the XTS environment and identifier from the context, derives a SOAP action from the
 * body root name, passes request cookies both as a Cookie parameter and to the object handler, and
 * serialises the request into a character buffer for the instruction to read. The reply is parsed
 * into a SOAPMessage, and any Set-Cookie protocol headers are added to the response cookies. A
 * SOAP fault raised by XTS is returned as a parsed response, while other instruction failures
 * become an IOException.
 */
package com.norbevia.cps.bseries.xts.common.utils;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnectionImpl;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.IXTSOutputableInstructionResult;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.XTSSoapFaultException;
import com.norbevia.xts.interpreter.instructions.request.XTSSoapRequest;
import com.norbevia.xts.util.ReaderInputStream;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.mail.internet.InternetHeaders;
import javax.xml.namespace.QName;

import org.xml.sax.SAXException;

/**
 * A SOAP connection that sends its requests through an XTS SOAP request.
 */
public class XTSHttpSOAPConnectionImpl extends HttpSOAPConnectionImpl
	{

	/**
	 * The BIBus object handler given to the superclass is the one that writes request cookies into
	 * the cookie markers.
	 */
	public XTSHttpSOAPConnectionImpl(TypeFactory typeFactory, ServiceLogger serviceLogger)
		{
        super(typeFactory, new BIBusSOAPObjectHandlerImpl(), serviceLogger);
		}

	/**
	 * Calls the destination through an XTS SOAP request.
	 */
    public SOAPMessage call(SOAPMessage request, String endpoint)
		throws SOAPFault, IOException, SAXException
		{
        XTSSoapRequest xtsSoapRequest = new XTSSoapRequest();

		// Both values must have been set on the context under these keys before call runs.
		XTSEnvironment xtsEnv = (XTSEnvironment) context.getProperty("XTS_ENV");
		String xtsIdentifier = (String) context.getProperty("XTS_IDENTIFIER");
        String soapAction = null;
        QName bodyRootElemName = request.getBodyRootElemName();

        if (bodyRootElemName != null)
            {
            soapAction = bodyRootElemName.getLocalPart();
            if (bodyRootElemName.getNamespaceURI() != null && bodyRootElemName.getNamespaceURI().length() > 0)
                {

                if ( bodyRootElemName.getNamespaceURI().startsWith("http://"))
                    soapAction = bodyRootElemName.getNamespaceURI() + "#" + soapAction;
                else
                    soapAction = bodyRootElemName.getNamespaceURI()  + ":" + soapAction;


                }
            }

		Map instructionAttributes = new HashMap();
		instructionAttributes.put("target", endpoint);

		Map instructionParameters = new HashMap();
        // Parameter values are string arrays; responseEnvelope asks for the full response
        // envelope.
        instructionParameters.put("responseEnvelope", new String[] {"true"});

        if (soapAction != null)
            instructionParameters.put("soapAction", new String[] {soapAction});

		// The cookies are passed to the object handler before the request is written by
		// writeRequest.
		if (m_requestCookies != null)
			{
			((BIBusSOAPObjectHandlerImpl)m_soapHeaderHandler).setCookies(m_requestCookies);
			StringBuffer cookies = new StringBuffer(256);
			for (int i=0; i<m_requestCookies.length; i++)
				{
				if (m_requestCookies[i] != null)
					{
					// Builds a header value such as a=1;b=2, skipping null entries and writing
					// name= for a null content.
					if (cookies.length() > 0)
						cookies.append(";");
					cookies.append(m_requestCookies[i].getName());
					cookies.append("=");
					String value = m_requestCookies[i].getContent();
					if (value != null)
						cookies.append(value);
					}
				}
			instructionParameters.put("Cookie", new String[] {cookies.toString()});
			}

		// The request is buffered so the same characters can be logged and then read by the
		// instruction.
		CharArrayWriter writerOutput = new CharArrayWriter();
		writeRequest(request, writerOutput, false);
        char[] requestChars = writerOutput.toCharArray();
        writeRequestLog(requestChars);
		Reader xtsMessageReader = new CharArrayReader(requestChars);

        try
        	{
            xtsSoapRequest.initialize(xtsEnv, xtsIdentifier, instructionAttributes, instructionParameters);

            IXTSInstructionResult xtsSoapResult = xtsSoapRequest.execute(xtsEnv, instructionAttributes, instructionParameters, xtsMessageReader);
            Reader responseReader = xtsSoapResult.getResult().getReader();
            // The reader is wrapped as a UTF-8 byte stream because readResponse takes an input
            // stream.
            SOAPMessage response = readResponse(new ReaderInputStream(responseReader, "UTF-8"));

            if (xtsSoapResult instanceof IXTSOutputableInstructionResult)
                {
                IXTSOutputableInstructionResult xtsSoapOutputableResult = (IXTSOutputableInstructionResult)xtsSoapResult;
	            if (xtsSoapOutputableResult.protocolHeaderSupported())
    	            {
        	        InternetHeaders respHeaders = xtsSoapOutputableResult.getProtocolHeaders();
            	    if (respHeaders != null)
                	    {
                    	final String COOKIES_HEADER = "Set-Cookie";
	                    // Only results that support protocol headers can carry cookies back.
	                    String[] strCookies = respHeaders.getHeader(COOKIES_HEADER);
    		            if (strCookies != null)
                            {
							int strCookiesLen = strCookies.length;
                        	for (int strCookiesIndex = 0; strCookiesIndex < strCookiesLen; strCookiesIndex++)
                            	{
                                // Each header is split on semicolons and every token becomes a
                                // cookie, so "sid=42; Path=/" gives sid with content 42 and Path
                                // with content /.
                                StringTokenizer tokenizer
                                    = new StringTokenizer(strCookies[strCookiesIndex], ";");
								while (tokenizer.hasMoreElements())
			                    	{
        			                String strCookie = (String)tokenizer.nextElement();
                			        Cookie cookie = new Cookie();
                					// The name and content are split at the first equals sign and
                					// both are trimmed.
                					int equalsIndx = strCookie.indexOf('=');
			                        if (equalsIndx >= 0)
        			                	{
                				        cookie.setName(strCookie.substring(0, equalsIndx).trim());
			    	                    cookie.setContent(strCookie.substring(equalsIndx + 1).trim());
				                        }
        	    	                else
                    	            	{
                        	        	// A token without an equals sign becomes a cookie with
                        	        	// that untrimmed name and empty content.
                        	        	cookie.setName(strCookie);
	                                	cookie.setContent("");
                                		}
	                    	        // Cookies are added in header order to those already gathered.
	                    	        m_responseCookies = addCookie(m_responseCookies, cookie);
								    }
							    }
                            }
    	                }
	                }
                }

            // The result is released after its reader has been fully parsed.
            xtsSoapResult.release();

			logResponseCookies();

            return response;
        	}
        catch (XTSSoapFaultException e)
        	{
            // A SOAP fault comes back as a normal response built from the fault envelope, not as a
            // thrown exception.
            return readResponse(new ReaderInputStream(e.getSoapEnvReaderCopy(), "UTF-8"));
        	}
        catch (XTSInstructionException e)
        	{
            // Other instruction failures surface as an IOException with this message key.
            throw new EnhancedIOException("cps.soap.soapfaultencountered", e);
        	}

		}

	/**
		Implements the "disconnect" method from HTTPSOAPConnection.
	*/
	public void disconnect()
		{
		// Disconnect is not required for this implementation
		}

	/**
		Implements a method from HTTPSOAPConnection.
	*/
	protected HttpURLConnection openConnection(URL endpoint) throws IOException
		{
		// Requests never open a URL connection here, since call sends them through XTS.
		throw new UnsupportedOperationException();
		}
	}
