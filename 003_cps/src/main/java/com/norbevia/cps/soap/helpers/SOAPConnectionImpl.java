package com.norbevia.cps.soap.helpers;

import com.norbevia.cps.common.io.EnhancedIOException;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.sax.EnhancedSAXException;
import com.norbevia.cps.soap.SOAPConnection;
import com.norbevia.cps.soap.SOAPEnvelopeContentHandler;
import com.norbevia.cps.soap.SOAPFault;
import com.norbevia.cps.soap.SOAPMessage;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.cps.soap.SOAPStrings;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * The SOAPConnectionImpl provides a reference implementation of a SOAP
 * connection. Connections are obtained by calling
 * SOAPConnectionFactory.createConnection(). Normal method call sequence for
 * connections:
 * 
 * <pre>
 *  1,  createConnection() or createConnection(SOAPObjectHandler, ServiceLogger)
 *  
 *  2,  call( SOAPMessage, String )
 *  ... (repeat 2) ...
 *  
 *  3,  disconnect()
 * </pre>
 * 
 * Each call creates a new HttpURLConnection. The connections will always send
 * and receive SOAP XML encoded messages.
 * 
 * The interpretation or mapping from SOAP data to Java objects and vice versa
 * is done by product specific SOAPObjectHandler.
 * 
 * @see com.norbevia.cps.soap.SOAPConnectionFactory#createConnection
 */
public class SOAPConnectionImpl implements ErrorHandler, SOAPConnection
 {
	public static final String XML_PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
	public static final String SOAP_ENV_OPEN =
		"<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";
	public static final String SOAP_ENV_CLOSE = "</SOAP-ENV:Envelope>";
	public static final String SOAP_BODY_OPEN = "<SOAP-ENV:Body>";
	public static final String SOAP_BODY_CLOSE = "</SOAP-ENV:Body>";
	public static final String SOAP_HEADER_OPEN = "<SOAP-ENV:Header>";
	public static final String SOAP_HEADER_CLOSE = "</SOAP-ENV:Header>";

	// SAX FEATURE
	private final static String NAMESPACE_FEATURE = "http://xml.org/sax/features/namespaces";
	private final static String NAMESPACE_PREFIXES_FEATURE = "http://xml.org/sax/features/namespace-prefixes";
	private final static String VALIDATION_FEATURE = "http://xml.org/sax/features/validation";
	private final static String EXTERNAL_GENERAL_ENTITIES_FEATURE = "http://xml.org/sax/features/external-general-entities";
	private final static String EXTERNAL_PARAMETER_ENTITIES_FEATURE = "http://xml.org/sax/features/external-parameter-entities";

	private static SAXParserFactory m_parserFactory = null;

	/**
	 * If the factory rejects any of the first three features, it falls back to plain namespace
	 * awareness. Any other error is only printed, and the class still loads.
	 */
	static
	 {
		m_parserFactory = SAXParserFactory.newInstance();
		try
		 {
			m_parserFactory.setFeature( NAMESPACE_FEATURE, true );
			m_parserFactory.setFeature( NAMESPACE_PREFIXES_FEATURE, false );
			m_parserFactory.setFeature( VALIDATION_FEATURE, false );
		 }
		catch( SAXNotRecognizedException sxnre )
		 {
			m_parserFactory.setNamespaceAware( true );
		 }
		catch( SAXNotSupportedException sxnse )
		 {
			m_parserFactory.setNamespaceAware( true );
		 }
		catch( ParserConfigurationException pce )
		 {
			m_parserFactory.setNamespaceAware( true );
		 }
		catch( Throwable t )
		 {
			t.printStackTrace( System.err );
		 }
		// Do not resolve external entities in server responses
		try
		 {
			m_parserFactory.setFeature( EXTERNAL_GENERAL_ENTITIES_FEATURE, false );
			m_parserFactory.setFeature( EXTERNAL_PARAMETER_ENTITIES_FEATURE, false );
		 }
		catch( Exception e )
		 {
			// parser does not support these features
		 }
	 }

	protected HttpURLConnection m_connection;
	protected SOAPObjectHandler m_soapObjectHandler;
	protected SOAPObjectHandler m_soapHeaderHandler;
	protected ServiceLogger m_logger;

	/**
	 * Creates a new SOAPConnectionImpl.
	 * 
	 */
	public SOAPConnectionImpl()
	 {
		m_soapObjectHandler = new SOAPObjectHandlerImpl();
		m_logger = new SOAPLoggerImpl();
	 }

	/**
	 * Creates a new SOAPConnectionImpl with SOAPObjectHandler for child
	 * elements of the SOAP Body and logger.
	 * 
	 */
	public SOAPConnectionImpl( SOAPObjectHandler soapObjectHandler, ServiceLogger logger )
	 {
		m_soapObjectHandler = soapObjectHandler;
		m_soapHeaderHandler = new SOAPObjectHandlerImpl();
		m_logger = logger;
	 }

	/**
	 * Creates a new SOAPConnectionImpl with SOAPObjectHandler for child
	 * elements of the SOAP Body and for SOAP Headers and a logger.
	 * 
	 */
	public SOAPConnectionImpl( SOAPObjectHandler soapObjectHandler, SOAPObjectHandler soapHeaderHandler,
			ServiceLogger logger )
	 {
		m_soapObjectHandler = soapObjectHandler;
		m_soapHeaderHandler = soapHeaderHandler;
		m_logger = logger;
	 }

	/**
	 * Send a SOAP message to a SOAP service at the specified URL and wait for
	 * response. Throws IOException or SOAPFault exceptions.
	 * 
	 * @param requestMsg
	 *            to send to the server.
	 * @param dst
	 *            the URL of the SOAP service.
	 * @return response from server as a SOAP message
	 * 
	 * @exception IOException
	 * @exception SOAPFault
	 */

	public SOAPMessage call( SOAPMessage requestMsg, String dst )
			throws MalformedURLException, IOException, SOAPFault, SAXException
	 {
		// A null destination gives a null connection, and the next line then throws
		// NullPointerException.
		m_connection = openConnection( dst != null ? new URL( dst ) : null );

		m_connection.setRequestMethod( "POST" );
		// Caches are turned on here, even though the request is a POST.
		m_connection.setUseCaches( true );
		m_connection.setDoOutput( true );
		m_connection.setDoInput( true );
		m_connection.setRequestProperty( "Content-Type", "text/xml; charset=utf-8" );

		javax.xml.namespace.QName bodyRootElemName = requestMsg.getBodyRootElemName();

		if( bodyRootElemName != null )
		 {
			String soapAction = bodyRootElemName.getLocalPart();

			if( bodyRootElemName.getNamespaceURI()  != null 
			&& bodyRootElemName.getNamespaceURI().length() > 0 )
			 {
				if( bodyRootElemName.getNamespaceURI().startsWith("http://") )
				 {
					soapAction = bodyRootElemName.getNamespaceURI() + '#' + soapAction;
				 }
				else
				 {
					soapAction = bodyRootElemName.getNamespaceURI() + ':' + soapAction;
				 }
			 }

			m_connection.setRequestProperty( "SOAPAction", soapAction );
			if( m_logger.isDebugEnabled() )
			 {
				m_logger.debug( "SOAPAction: " + soapAction );
			 }
		 }

		sendRequest( requestMsg );

		InputStream input = null;

		try
		 {
			input = new BufferedInputStream( m_connection.getInputStream() );
		 }
		catch( IOException ex )
		 {
			// some servers return an error code 500 and pass a soap fault
			// If so, need to get soap fault from:
			// HttpURLConnection.getErrorStream()
			if( m_logger.isErrorEnabled() )
			 {
				m_logger.error( "Errow while attempting to retrieve InputStream from connection, trying ErrorStream.", ex );
			 }
			// The error stream is tried so that a fault sent with an error status can still be
			// parsed. When that stream is null, the first exception is thrown again.
			input = m_connection.getErrorStream();
			if( input == null )
			 {
				if( m_logger.isErrorEnabled() )
				 {
					m_logger.error( "Failed to retrieve ErrorStream."  );
				 }
				throw ex;
			 }

		 }
		// Status 400 and up fails as an I/O error, except 500, which is parsed so its SOAP fault
		// reaches the caller.
		if( m_connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST &&
			m_connection.getResponseCode()!=HttpURLConnection.HTTP_INTERNAL_ERROR )
		 {
			if( m_logger.isErrorEnabled() )
			 {
				m_logger.error( "HTTP error response code '" + m_connection.getResponseCode() + "' received: " +
							 m_connection.getResponseMessage() );
			 }
			throw new EnhancedIOException( SOAPStrings.ID_CPS_SOAP_HTTPERRORRETURNED, new String[]
			 { new String( m_connection.getResponseCode()+" : "+m_connection.getResponseMessage() ), m_connection.getResponseMessage() } );
		 }
		else
		 {
			return( readResponse( input ) );
		 }
	 }

	/**
	 * @return whether we're in debug mode or not
	 */
	protected boolean isDebug()
	 {
		return m_logger.isDebugEnabled();
	 }

	private void sendRequest( SOAPMessage requestMsg ) throws IOException, UnsupportedEncodingException
	 {

		OutputStream output = m_connection.getOutputStream();

		// In debug mode the request is built in memory first, so the exact bytes sent can also be
		// logged.
		if( isDebug() )
		 {
			Writer writerOutput = new CharArrayWriter();
			writeRequest( requestMsg, writerOutput, true );
			char[] request = ( (CharArrayWriter)writerOutput ).toCharArray();
			writeRequestLog( request );
			// now send actual request to the server
			writerOutput = new BufferedWriter( new OutputStreamWriter( output, "UTF-8" ) );
			writerOutput.write( request );
			writerOutput.flush();
		 }
		else // do not write the request out to a char array as it's not necessary
		 {
			Writer writerOutput = new BufferedWriter( new OutputStreamWriter( output, "UTF-8" ) );
			writeRequest( requestMsg, writerOutput, true );
			writerOutput.flush();
		 }
		// Closing the output stream ends the request body before the response is read.
		output.close();
	 }

	protected void writeRequestLog( char[] request )
	 {
		if( m_logger.isDebugEnabled() )
		 {
			m_logger.debug( "SOAP Request: " + new String( request ) );
		 }
	 }

	/**
	 * Disconnects the HttpURLConnection used by the last call.
	 */
	public void disconnect()
	 {
		// This throws NullPointerException if call has never run.
		m_connection.disconnect();
	 }

	/*
	 * Opens a new HttpURLConnection for the given URL, or returns null if no
	 * URL is given.
	 */
	protected HttpURLConnection openConnection( URL url ) throws IOException
	 {
		if( url != null )
		 {
			return (HttpURLConnection)url.openConnection();
		 }
		else
		 {
			return null;
		 }
	 }

	/*
	 * Write a SOAP message to the output writer. The header handler is used
	 * to serialize the SOAP headers and the SOAPObjectHandler to serialize
	 * the SOAP body.
	 * 
	 * @param requestMsg SOAPMessage to be serialized
	 * 
	 * @param output writer to write the message to
	 * 
	 * @param includeXmlProlog whether to write the XML prolog first
	 * 
	 * @throws IOException thrown if serialization fails
	 */
	protected void writeRequest( SOAPMessage requestMsg, Writer output, boolean includeXmlProlog )
			throws IOException
	 {
		long start = 0;
		if( m_logger.isInfoEnabled() )
		 {
			start = System.currentTimeMillis();
		 }
		// Generate:
		// <?xml version="1.0" encoding="UTF-8" standalone="yes"?> (optional)
		// <SOAP-ENV:Envelope
		// xmlns:SOAP-ENV="http://schemas.xmlsoap.org/soap/envelope/"
		// xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
		// <SOAP-ENV:Header>
		// <xml for headers>
		// </SOAP-ENV:Header>
		// <SOAP-ENV:Body>
		// <xml for body>
		// </SOAP-ENV:Body>
		// </SOAP-ENV:Envelope>

		if( includeXmlProlog )
		 {
			output.write( XML_PROLOG );
		 }
		output.write( SOAP_ENV_OPEN );
		output.write( SOAP_HEADER_OPEN );
		// The Header element is always written, even when empty or when there is no header
		// handler. The default constructor leaves the header handler null.
		if( m_soapHeaderHandler != null )
		 {
			Object headers[] = requestMsg.getHeaders();
			for( int i = 0; i < headers.length; i++ )
			 {
				Object header = headers[i];
				m_soapHeaderHandler.serialize( header, output );
			 }
		 }
		output.write( SOAP_HEADER_CLOSE );
		output.write( SOAP_BODY_OPEN );
		if( m_soapObjectHandler != null )
		 {
			m_soapObjectHandler.serialize( requestMsg.getBody(), output, requestMsg.getBodyRootElemName() );
		 }
		output.write( SOAP_BODY_CLOSE );
		output.write( SOAP_ENV_CLOSE );
		output.flush();
		if( m_logger.isInfoEnabled() )
		 {
			long end = System.currentTimeMillis();
			m_logger.info( "Serialize request took: " + (end - start) + "ms." );
		 }
	 }

	/**
	 * Read the server response into a SOAPMessage object. SAX2 parser.
	 * 
	 * @param in
	 *            server response input stream
	 * 
	 * @return the server response as a SOAPMessage
	 * 
	 * @exception IOException
	 * @exception SOAPFault
	 * @exception SAXException
	 */

	protected SOAPMessage readResponse( InputStream in )
			throws IOException, SOAPFault, SAXException
	 {
		in = logResponse( in );
		long start = 0;
		if( m_logger.isInfoEnabled() )
		 {
			start = System.currentTimeMillis();
		 }

 		SOAPMessage response = new SOAPMessage();

		try
		 {
			XMLReader reader = createXMLReader();
			reader.setContentHandler( new SOAPEnvelopeContentHandler( m_soapObjectHandler,
									m_soapHeaderHandler, response ) );
			reader.parse( new InputSource( in ) );
		 }
		catch( SAXException saxex )
		 {
			// A fault thrown from inside the content handler comes wrapped in a SAXException; it
			// is unwrapped so callers get the SOAPFault itself.
			Exception exp = saxex.getException();
			if( exp instanceof SOAPFault )
			 {
				throw ( (SOAPFault)exp );
			 }
			else
			 {
				throw saxex;
			 }
		 }
		catch( ParserConfigurationException parsex )
		 {
			parsex.printStackTrace( System.err );
			throw new IOException( parsex.getMessage() );
		 }

		if( m_logger.isInfoEnabled() )
		 {
			long end = System.currentTimeMillis();
			m_logger.info( "Deserialize request took: " + (end - start) + "ms." );
		 }

		return response;

	 }

	private InputStream logResponse( InputStream in )
			throws IOException
	 {
		// In debug mode the whole response is read into memory to log it. Parsing then runs on
		// that copy, because the original stream is used up.
		if( isDebug() )
		 {
			ByteArrayOutputStream bio = new ByteArrayOutputStream();
			byte buf[] = new byte[4096];
			for( int bytesRead = in.read( buf, 0, buf.length ); bytesRead != -1;
					bytesRead = in.read( buf, 0, buf.length ) )
			 {
				bio.write( buf, 0, bytesRead );
			 }
			byte response[] = bio.toByteArray();
			writeResponseLog( response );
			in = new ByteArrayInputStream( response );
		 }

		return in;
	 }

	protected void writeResponseLog( byte[] response )
	 {
		if( m_logger.isDebugEnabled() )
		 {
			// The bytes are decoded with the platform charset, so the logged text may differ from
			// the UTF-8 that is parsed.
			m_logger.debug( "SOAP Response: " + new String( response ) );
		 }
	 }

	/*
	 * Instantiate a SAX parser
	 */
	protected static XMLReader createXMLReader()
			throws SAXException, ParserConfigurationException
	 {
		SAXParser parser = null;
		// The factory is shared between threads, so access to it is synchronized.
		synchronized( m_parserFactory )
		 {
			parser = m_parserFactory.newSAXParser();
		 }
		// The reader gets no error handler here, so this class's error methods are not used by
		// readResponse.
		return( parser.getXMLReader() );
	 }

	/***** SAX2 - ERROR HANDLER *******/

	/**
	 * Error. Called as a result of parsing errors.
	 */
	/* non-javadoc: see errorHandler.error */
	public void error( SAXParseException e )
			throws SAXException
	 {
		throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_PARSERESPONSEFAILED, new String[]
		 { String.valueOf( e.getLineNumber() ) }, e );
	 }

	/**
	 * Fatal error. Called as a result of parsing errors.
	 */
	/* non-javadoc: see errorHandler.fatalError */
	public void fatalError( SAXParseException e )
			throws SAXException
	 {
		throw new EnhancedSAXException( SOAPStrings.ID_CPS_SOAP_PARSERESPONSEFAILED, new String[]
		 { String.valueOf( e.getLineNumber() ) }, e );
	 }

	/**
	 * Warning. Called as a result of parsing errors.
	 */
	/* non-javadoc: see errorHandler.warning */
	public void warning( SAXParseException e )
			throws SAXException
	 {
		// just ignore
	 }
}
