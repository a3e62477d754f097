/*
 * Base for XTS instructions that take a SOAP request body, hand the decoded request object to a
 * subclass and return the serialized response. initialize records the identifier and builds four
 * SOAP connection factories from the configured content manager and dispatcher URL paths; the
 * identifier doubles as the lifecycle flag that isInitialized and terminate use. execute parses
 * the body with SAX, deserializing it through the subclass type factory while side handlers buffer
 * header elements and pull out cookies, locales, passport, user agent and user capabilities into a
 * per-request context. It then calls performRequest, lets processResponse append extra XML,
 * serializes the response and wraps it in a WebServiceResult, either bare or inside a rebuilt SOAP
 * envelope.
 */
package com.norbevia.cps.bseries.xts.common.request;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cps.bseries.xts.common.CPSExceptionWrapper;
import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.sax.BIBusBufferXMLContentHandler;
import com.norbevia.cps.bseries.xts.common.sax.CookieVarsHandler;
import com.norbevia.cps.bseries.xts.common.sax.LocalesHandler;
import com.norbevia.cps.bseries.xts.common.sax.ParseUtils;
import com.norbevia.cps.bseries.xts.common.sax.PassportHandler;
import com.norbevia.cps.bseries.xts.common.sax.ServiceSoapHandler;
import com.norbevia.cps.bseries.xts.common.sax.UserAgentHandler;
import com.norbevia.cps.bseries.xts.common.utils.HttpSOAPConnectionFactoryImpl;
import com.norbevia.cps.bseries.xts.common.utils.SoapUtils;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.common.sax.MultiHandler;
import com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.portal.soap.impl.SOAPConnectionFactoryImpl;
import com.norbevia.portal.soap.impl.TrustedSOAPConnectionFactoryImpl;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.portal.utils.capability.UserCapabilities;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.AXTSInstruction;
import com.norbevia.xts.interpreter.instructions.IXTSInstructionResult;
import com.norbevia.xts.interpreter.instructions.UXTSInstructionUtils;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.IXTSRequestInstruction;
import com.norbevia.xts.logging.IXTSLogger;
import com.norbevia.xts.logging.XTSPerfLoggerManager;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** Abstract base class for XTS web service request instructions.
    Takes care of details common to the subclasses.
*/

public abstract class WebServiceRequest extends AXTSInstruction
    implements IXTSRequestInstruction
{
    /**
     * Runs once when the class is loaded, so the four message catalogs are initialized before any
     * instance executes.
     */
    static
    {
        List msgFileList = new ArrayList();
        msgFileList.add( "cpsconsumermsgs" );
        msgFileList.add( "cpsservicemsgs" );
        msgFileList.add( "cpssoapmsgs" );
        msgFileList.add( "cpsstringsmsgs" );
        MessagesManager.getInstance().initialize( msgFileList );    
    }
       
    // generic initialize method. specific stuff happens in the two methods:
    // getTypeFactory() + getTypeFactoryNamespace()
    public void initialize( XTSEnvironment env, String identifier, Map instAtts, Map params )
        throws XTSInstructionException
    {
        m_identifier = identifier;
        // initialize URLs
        IContext context = new ContextImpl();
        try
        {
            context.setProperty( "cmPath", new URL( CCLConfigurationFactory.getInstance().getValue( "contentManager", true ) ).getFile() );
            context.setProperty( "dispatcherPath", new URL( CCLConfigurationFactory.getInstance().getValue( "internalDispatcher", true ) ).getFile());
        }
        catch( MalformedURLException ex )
        {
            // Both configuration failures map to the same code, with this class name as the
            // message argument.
            throw new XTSInstructionException( "cps.common.init.error", new String[]{ WebServiceRequest.class.getName() }, ex );
        }
        catch( CCLConfigurationException ex )
        {
            throw new XTSInstructionException( "cps.common.init.error", new String[]{ WebServiceRequest.class.getName() }, ex );
        }
        // All factories share the context holding the two paths; the two trusted factories differ
        // only in the label passed.
        soapConnectionFactory = new SOAPConnectionFactoryImpl(context);
	    trustedSOAPConnectionFactory = new TrustedSOAPConnectionFactoryImpl(context, "CPS");
	    consumerTrustedSOAPConnectionFactory = new TrustedSOAPConnectionFactoryImpl(context, "CPSConsumer");
	    httpSOAPConnectionFactory = new HttpSOAPConnectionFactoryImpl();
        
    }
        
    /**
     * Clearing the identifier is what makes isInitialized report false; the factories are left in
     * place.
     */
    public void terminate() throws XTSInstructionException {
        m_identifier = null;
    }
    
    public final String getIdentifier() { 
        return m_identifier;
    }
        
    public final boolean isInitialized() { 
        return m_identifier != null; 
    }
    
    // the main method doing the work
    public final IXTSInstructionResult execute( XTSEnvironment env, Map instAtts, Map params, Reader body)
        throws XTSInstructionException
    {
        
        
        // MN names this method in error log entries.
        String MN = "execute";
        
        IXTSLogger logger = null;
        // Timing is gated on the manager flag and on getLogger returning non-null, so every later
        // timer step checks both.
        if ( XTSPerfLoggerManager.getInstance().isEnabled[ 4 ][ 0 ] )
        {
            logger = XTSPerfLoggerManager.getInstance().getLogger( 4, 0 ); 
            if ( logger != null )
            {
                logger.log( env, 2, this.getClass().getName(), getComponentName(), "parse and deserialze request" );
                logger.starttimer();
            }
        }

        // set up qname for biBusHeader
        QName busHeader = new QName( "http://developer.norbevia.com/schemas/bibus/3/", "biBusHeader" );   
        // set up qname for cpsHeader (xmlns=cps namespace)
        QName cpsServiceHeader = new QName("http://developer.norbevia.com/schemas/cps/header/service/1/", "serviceHeader");
		// The capability cache header is accepted both in the bus namespace and in no namespace;
		// both names are buffered and tried in turn after parsing.
		QName userCapabilityCache = new QName("http://developer.norbevia.com/schemas/bibus/3/", "userCapabilityCache");
		// also handle the header element in no namespace
		QName userCapabilityCacheNoNs = new QName("", "userCapabilityCache");

        // buffer the header elements we need
        BIBusBufferXMLContentHandler headerBufferHandler = new BIBusBufferXMLContentHandler(busHeader);
        // Besides busHeader itself, the buffer handler keeps the text of these elements so
        // getElementAsString can return them once parsing ends.
        headerBufferHandler.addElementName(cpsServiceHeader);
		headerBufferHandler.addElementName(userCapabilityCache);
        headerBufferHandler.addElementName(userCapabilityCacheNoNs);

        // we have to support multiple handlers sitting on top of header
        CookieVarsHandler cookieHandler = new CookieVarsHandler();
        LocalesHandler localesHandler = new LocalesHandler();
        PassportHandler passportHandler = new PassportHandler();
        UserAgentHandler userAgentHandler = new UserAgentHandler();
        // MultiHandler forwards each header event to all five handlers, each of which extracts its
        // own piece.
        ContentHandler[] handlers =
        {
            headerBufferHandler,
            cookieHandler,
            localesHandler,
            passportHandler,
            userAgentHandler
        };
        MultiHandler headerHandler = new MultiHandler( handlers );

        // we use the original handler for the soap message
        ServiceSoapHandler soapHandler = new ServiceSoapHandler( getTypeFactory(), headerHandler );

		UserCapabilities userCapabilities = null;
        try
        {
            // A Reader can be consumed only once, so in debug mode the body is copied into the
            // buffer and replaced by the returned reader before it is logged and parsed.
            if( m_logger.isDebugEnabled() == true )
            {
                StringBuffer buffer = new StringBuffer();
                try
                {
                    body = UXTSInstructionUtils.copyReader( body, buffer );
                }
                catch ( IOException e )
                {
                    String[] args = { m_identifier };
                    throw new XTSInstructionException( "cps.common.parse.error", args, e );
                }
                m_logger.debug( "request body is:\n" + buffer.toString() );
            }
            XMLReader reader = ParseUtils.getXMLReader();
            reader.setContentHandler( soapHandler );
            // Parsing drives soapHandler, which builds the request object and passes header events
            // to headerHandler; every handler getter below is only meaningful after this call
            // returns.
            reader.parse( new InputSource( body ) );   
			
			//Incoming User's capabilities, if set in SOAP header.
			userCapabilities = new UserCapabilities();
			String capability = headerBufferHandler.getElementAsString( userCapabilityCache );
			// An empty namespaced capability element falls back to the no-namespace one.
			if (capability.length() == 0)
			{
				capability = headerBufferHandler.getElementAsString( userCapabilityCacheNoNs );
			}
			String passportID = passportHandler.getPassportID();
			// The passport ID is processed together with the capability string before its result
			// is stored in the context.
			userCapabilities.processUserCapabilityCache(capability, passportID);
			
            // Stops the parse timer started before parsing.
            if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
            {
            	if (logger != null)
            	{
                	logger.stoptimer();
                	logger.log( env, 3, this.getClass().getName(), getComponentName(), "parse and deserialze request" );
              	} 
            }

            // now we have the request, lets extract the contexts that we need
            Object request = soapHandler.getObject();
            // A fresh context per request, separate from the one built in initialize; it carries
            // the shared factories plus header-derived values under fixed keys for performRequest,
            // and XTSServiceLoggerImpl.startTimer reads the environment back from the XTS_ENV key.
            com.norbevia.cps.services.IContext context = new com.norbevia.cps.services.helpers.ContextImpl();
            context.setProperty( "SoapConnectionFactory", soapConnectionFactory );
			context.setProperty( "trustedSoapConnectionFactory", trustedSOAPConnectionFactory );
			context.setProperty( "consumerTrustedSoapConnectionFactory", consumerTrustedSOAPConnectionFactory );
			context.setProperty( "httpSoapConnectionFactory", httpSOAPConnectionFactory );
            // Stored as the raw buffered serviceHeader text; it is read back below when a response
            // envelope is requested.
            context.setProperty( "CPS_SOAP_HEADER", headerBufferHandler.getElementAsString(cpsServiceHeader) );
            context.setProperty( "COOKIES", cookieHandler.getCookies() );
            context.setProperty( "PRODUCT_LOCALE", localesHandler.getProductLocale() );
            context.setProperty( "CONTENT_LOCALE", localesHandler.getContentLocale() );
            context.setProperty( "PASSPORT", passportHandler.getPassportID() );
            context.setProperty( "USER_AGENT", userAgentHandler.getHttpUserAgent() );
            context.setProperty( "BUS_HEADER", headerBufferHandler.getElementAsString( busHeader ) );
            context.setProperty( "XTS_ENV", env );
            context.setProperty( "XTS_IDENTIFIER", m_identifier );
			context.setProperty( "USER_CAPABILITIES", userCapabilities.getUserCapabilities() );
            
            // perform request
            Object response = performRequest( soapHandler.getMethodName(), request, context );

            if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
            {
                // The logger is fetched again to time serialization separately.
                logger = XTSPerfLoggerManager.getInstance().getLogger( 4, 0 ); 
                if ( logger != null )
                {
                	logger.log( env, 2, this.getClass().getName(), getComponentName(), "serialize response" );
                	logger.starttimer();
              	} 
            }

            // built result
            String result = "";
            // A null response is treated as failure and reported with the subclass's default
            // exception code.
            if( response != null )
            {
            
            	StringBuffer sbXMLPart = new StringBuffer();
                        
                // subclass hook for all kinds of things
                processResponse( request, response, params, sbXMLPart );
                
                String markupString = "";
                
                // if response is of type GetPageletResponse
                // pull out the markupString and populate it
                // into a stringReader that is returned to xts
                // and sent back in the bus request/response soap
                //       
                
                String option = (String)instAtts.get("option");
                
                // Only the exact instruction attribute "xml-part" takes this path; the response is
                // then cast to GetPageletResponse, and any other type raises a ClassCastException
                // that the generic catch turns into cps.transform.parse.error.
                if ( option != null && option.equals("xml-part") )
                {
                	// the target is xml-part.
                    PageletMarkup pletMarkup = ((GetPageletResponse) response).getPageletMarkup();
                    
                	// The markup is removed from the response object before serialization so it is
                	// not emitted in the XML, and is returned separately as the attachment of the
                	// WebServiceResult; a null markup becomes an empty string.
                	if ( pletMarkup != null )
                	{
                		// pull out the markupStrings and set it to null
                		// to prevent it from being emitted in moreXML
                		// eg. getPageletResponse is being emitted in xts
                		// using two streams. The markupString goes out as
                		// an attachement.
                		markupString = pletMarkup.getMarkupString();
                		
                		if ( markupString == null )
                		{
                			markupString = "";
                		}
                		else
                		{
                			// set the markupString == null
                			pletMarkup.setMarkupString(null);
                		}
                	}
                	
                }
                
            	// Must run after the markup is stripped; the element name is the method name plus
            	// "Response", e.g. "getPagelet" gives "getPageletResponse".
            	result = serialize( response, soapHandler.getMethodName() + "Response" );

                if( m_logger.isDebugEnabled() == true )
                {
                    m_logger.debug("response is: \n" + result );
                }
                
                if ( XTSPerfLoggerManager.getInstance().isEnabled[ 4 ][ 0 ] )
                {
                	if ( logger != null )
                	{
                		logger.stoptimer();
                		logger.log( env, 3, this.getClass().getName(), getComponentName(), "serialize response" );
                	} 
                }
                
                // When the parameter is exactly "true" the result is wrapped in a SOAP envelope
                // built from the buffered bus and service header strings, with the XML part passed
                // separately; otherwise the serialized result is followed directly by the XML
                // part.
                String responseEnvelope = UXTSInstructionUtils.getParameter( "responseEnvelope", params );
                if ( responseEnvelope != null && responseEnvelope.equals( "true" ) )
                {
                    String[] buffer = new String[] {
                                context.getProperty( "BUS_HEADER" ).toString() ,
                                context.getProperty( "CPS_SOAP_HEADER" ).toString() };
                  return new WebServiceResult(
                        SoapUtils.createSOAPEnvelopeReader(result, buffer, sbXMLPart.toString()),
                       markupString);
                }
                else
                {
                    return new WebServiceResult(
                        new StringReader(result + sbXMLPart.toString()),
                        markupString );
                }
            }
            else
            {
                // Only the method name is logged here, since there is no exception to attach.
                m_logger.error(MN);
                String[] args = { m_identifier };
                // The code comes from the subclass, with the identifier as argument.
                throw new XTSInstructionException( getDefaultExceptionCode(), args );
            }
        }
        catch( IOException ex )
        {
            // I/O failures during copying or parsing become cps.common.parse.error.
            m_logger.error(MN, ex);
            String[] args = { m_identifier };
            throw new XTSInstructionException( "cps.common.parse.error", args, ex );
        }
        catch( EnhancedSAXException ex )
        {
            m_logger.error(MN, ex);
            String[] args = { m_identifier };
            // The SAX exception is wrapped in CPSExceptionWrapper before being attached as the
            // cause.
            throw new XTSInstructionException( "cps.common.parse.error", args, new CPSExceptionWrapper( ex ) );
        }
        catch( SAXException ex )
        {
            m_logger.error(MN, ex);
            String[] args = { m_identifier };
            throw new XTSInstructionException( "cps.common.parse.error", args, ex );
        }
        catch( Exception ex )
        {
        	// XTSInstructionException raised inside the try, such as the null-response case or one
        	// from performRequest, is rethrown unchanged so its code is kept; any other exception
        	// becomes cps.transform.parse.error.
        	if( ex instanceof XTSInstructionException )
        		throw((XTSInstructionException)ex);
            String[] args = { m_identifier };
            throw new XTSInstructionException( "cps.transform.parse.error", args, ex );
        }
    }

    /**
     * Writes the object through the subclass type factory under QName(namespace, methodName); the
     * 32768-character writer size is only an initial capacity.
     */
    protected final String serialize(Object object, String methodName) throws XTSInstructionException
    {
        String MN = "serialize";
        
        try
        {
            StringWriter writer = new StringWriter(32768);
            getTypeFactory().serialize(object, writer, new QName(getTypeFactoryNamespace(), methodName));
            return writer.getBuffer().toString();
        }
        catch( IOException ex )
        {
            m_logger.error(MN, ex);
            throw new XTSInstructionException( "cps.common.writecopyto.error" );
        }
    }
    
    /**
     * Receives the SOAP body's method name, the deserialized request and the per-request context;
     * a null return makes execute fail with the default exception code.
     */
    protected abstract Object performRequest( String methodName, Object request, com.norbevia.cps.services.IContext context )
        throws XTSInstructionException;
    
    /**
     * May append XML to xmlPart, which ends up after the serialized response or as the separate
     * part of the envelope.
     */
    protected abstract void processResponse( Object request, Object response, Map params, StringBuffer xmlPart )
        throws XTSInstructionException;
    
    /**
     * Code used when performRequest returns null.
     */
    protected abstract String getDefaultExceptionCode();
    
    /**
     * Name passed to every performance log entry.
     */
    protected abstract String getComponentName();
    
    /**
     * Deserializes the request during parsing and serializes the response.
     */
    protected abstract SOAPObjectHandler
        getTypeFactory();
    
    /**
     * Namespace of the QName under which the response is serialized.
     */
    protected abstract String
        getTypeFactoryNamespace();

    /**
     * Set by initialize and cleared by terminate; also the argument of every exception thrown from
     * execute.
     */
    protected String m_identifier;
    /**
     * The four factories are built in initialize, shared by all execute calls and placed in each
     * request context.
     */
    private SOAPConnectionFactoryImpl soapConnectionFactory;
    private TrustedSOAPConnectionFactoryImpl trustedSOAPConnectionFactory;
	private TrustedSOAPConnectionFactoryImpl consumerTrustedSOAPConnectionFactory;
	private HttpSOAPConnectionFactoryImpl httpSOAPConnectionFactory;
    /**
     * One logger per instance, always labelled with WebServiceRequest rather than the subclass.
     */
    protected ServiceLogger m_logger = new XTSServiceLoggerImpl( WebServiceRequest.class );
}
