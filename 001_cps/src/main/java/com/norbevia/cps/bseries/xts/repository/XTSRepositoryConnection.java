/*
 * Looks up the data source behind a target search path through a SOAP custom query to the content
 * store, decrypts the signon credentials it returns, and opens a repository plugin connection with
 * them. The constructors set up the shared crypto factory, an HTTP client factory, a resource
 * loader and a SOAP connection factory. getConnectionToRepository first calls
 * getConnectionInformationFromDataSource, whose response handler parseCMResponse fills the
 * connection string, the configured flag, the data source ID and the per-tenant map of signons as
 * side effects. getRepositoryConnection then builds the plugin connection from that state once and
 * keeps it for later calls.
 */
package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.accman.jcam.crypto.CAMCryptoException;
import com.norbevia.accman.jcam.crypto.CAMFactory;
import com.norbevia.accman.jcam.crypto.EncryptingSession;
import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.CCLConfigurationFactory;
import com.norbevia.cm.repositoryPluginAPI.RepositoryConnection;
import com.norbevia.cm.repositoryPluginAPI.RepositoryException;
import com.norbevia.cm.repositoryPluginFramework.IPluginResourceLoader;
import com.norbevia.cm.repositoryPluginFramework.RepositoryConnectionString;
import com.norbevia.cm.repositoryPluginFramework.RepositoryPluginManager;
import com.norbevia.cps.common.utils.Base64;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.common.logging.ServiceLoggerImpl;
import com.norbevia.portal.soap.IXMLHandler;
import com.norbevia.portal.soap.SOAPConnection;
import com.norbevia.portal.soap.SOAPFault;
import com.norbevia.portal.soap.impl.BusConnectionImpl;
import com.norbevia.portal.soap.impl.SOAPConnectionFactoryImpl;
import com.norbevia.portal.soap.impl.bus.cm.SimpleQuery;
import com.norbevia.cps.services.helpers.ContextImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.portal.utils.exceptions.InvalidCredentialsFault;
import com.norbevia.portal.xml.stream.PathIterator;
import com.norbevia.portal.xml.stream.XMLStreamFactory;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.logging.IXTSLogger;
import com.norbevia.xts.logging.XTSPerfLoggerManager;
import com.norbevia.xts.logging.XTSTraceLoggerManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Instances hold state between calls: parsed fields and the tenant map persist, and the repository
 * connection is created once and reused, so each instance serves a single target search path.
 */
public class XTSRepositoryConnection {	 
	
	/**
	 * Called in exception cases to return the Stack
	 * @param e the exception
	 * @return the printed stack trace
	 */
	private static String getExceptionStack(Exception e)
	 {
		// The trace is printed into an in-memory buffer instead of a stream, so it can be appended
		// to a log message as a string.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(os);
		e.printStackTrace(ps);
		// Flushing before toString makes sure all buffered text from the PrintStream is in the
		// byte buffer; toString decodes with the platform default charset.
		ps.flush();
		ps.close();
		return os.toString();
	 }
	
	/**
	 * The xsi:type value that marks a result item as a signon object; only items of this type
	 * start a new DataSourceConnection in parseCMResponse.
	 */
	private static final String CM_DATA_SOURCE_CONNECTION = "cm:dataSourceConnection";
	 
	/**
	 * Passed to the repository plugin as the CONSUMER_NAME property on every connection request.
	 */
	public static final String CONSUMER_NAME = "XTS";

	/**
	 * Initialization document for the crypto factory; initializeCAMFactory encodes it as UTF-8
	 * bytes.
	 */
	private static final String CAM_INIT_PARAM = "<initializeDocument><serviceID>CPSRepository</serviceID></initializeDocument>";
	/**
	 * Built once at class load and shared by every instance; it stays null if initialization
	 * threw, and the decrypt step in parseCMResponse uses this field directly.
	 */
	private static final CAMFactory camFactory = initializeCAMFactory();

	protected ServiceLogger getLogger()
	{
		// Created lazily on first use; the logger is registered under XTSRepositoryRequest, so its
		// output is attributed to that class rather than this one.
		if(logger == null)
			logger = new ServiceLoggerImpl(XTSRepositoryRequest.class);
		
		return logger;
	}
	
	/**
	 * Set from the connectionString value of any result item; when several items carry one, the
	 * last one read wins.
	 */
	protected String dataSourceConnectionString;
	private XTSEnvironment env;
	/**
	 * Null until the first successful getRepositoryConnection call, then returned unchanged on
	 * every later call.
	 */
	private RepositoryConnection repConnection; 
	/**
	 * Only assigned at the end of the three-argument constructor when tracing is enabled, which is
	 * why every trace call also checks it for null.
	 */
	private IXTSLogger traceLogger;
    private ServiceLogger      logger;
	
    protected IPluginResourceLoader loader;
	private BIBusEnvelope biBus;
	/**
	 * Inserted into both query steps as storeID("...") by getConnectionInformationFromDataSource.
	 */
	private String targetSearchPath;
	/**
	 * Taken from the parent storeID of a signon item; stays null if the response has none, and the
	 * last one read wins.
	 */
	private String dataSourceID;
	   
	/**
	 * Keyed by the signon's tenant ID; a repeated tenant ID replaces the earlier entry, and
	 * signons without a tenant ID are never added.
	 */
	private HashMap<String,DataSourceConnection> connections = new HashMap<String,DataSourceConnection>();

	private SOAPConnectionFactoryImpl soapConnectionFactory;
	/**
	 * False until parseCMResponse reads a connection string; getConnectionToRepository returns
	 * null while it is false.
	 */
	protected boolean isConfigured;
	
	  /**
	   * Initialize the SOAP Connection
	   * @throws RepositoryAPIException 
	   */
	   protected void initializeSOAPFactory() throws RepositoryAPIException
	   {
		  // Both dispatcher paths are read from the global configuration, with the boolean
		  // argument passed as true to getValue.
		  IContext context = new ContextImpl();
			try {            
				// URL.getFile keeps only the path and query part, dropping scheme, host and port,
				// so the context holds paths rather than full URLs.
				context.setProperty("cmPath", new URL(CCLConfigurationFactory
						.getInstance().getValue("contentManager", true)).getFile());
				context.setProperty("dispatcherPath", new URL(CCLConfigurationFactory
						.getInstance().getValue("internalDispatcher", true))
						.getFile());
			} catch (CCLConfigurationException e) {
				// A configuration failure and a malformed URL are both reported under the same
				// message key, with this request class's name as the only argument.
				throw new RepositoryAPIException("cps.common.init.error", new String[] {XTSRepositoryRequest.class.getName()}, e);
			} catch (MalformedURLException e) {
				throw new RepositoryAPIException("cps.common.init.error", new String[] {XTSRepositoryRequest.class.getName()}, e);
			}
			// Every SOAP connection made later by getConnectionInformationFromDataSource comes
			// from this factory.
			soapConnectionFactory = new SOAPConnectionFactoryImpl(context) ;
	  }

	/**
	 * Leaves every field at its default, including soapConnectionFactory and env, so nothing here
	 * prepares the instance for a query.
	 */
	protected XTSRepositoryConnection()
	{
		
	}

	public XTSRepositoryConnection(IPluginResourceLoader loader, XTSEnvironment env, BIBusEnvelope biBus, String searchPath)  throws RepositoryAPIException
	{
		// The delegated constructor installs an XTSPluginResourceLoader; the assignment after it
		// replaces that default with the caller's loader, so the order of these two lines matters.
		this(env, biBus, searchPath);
		this.loader = loader;
	}

	private static CAMFactory initializeCAMFactory( )
	{
		// Initialization failures are swallowed and turned into a null factory, so class loading
		// never fails because of the crypto setup.
		CAMFactory factory = new CAMFactory();
		try 
		{
			factory.initialize(CAM_INIT_PARAM.getBytes("UTF-8"));
		}
		catch (CAMCryptoException e) 
		{
			factory = null;
		}
		catch (UnsupportedEncodingException ex) 
		{
			factory = null;
		}
		return factory;
	}

	private CAMFactory getCAMFactory()
	{
		// Returns the shared static factory, which may be null.
		return camFactory;
	}
	public XTSRepositoryConnection(XTSEnvironment env, BIBusEnvelope biBus, String searchPath)  throws RepositoryAPIException
	{	    
		IXTSLogger connectionPerfLogger = null;
		// Starts unconfigured; only a parsed connection string sets this flag.
		isConfigured = false;
		// Performance timing is wrapped around the whole setup only when that logger slot is
		// enabled; the trace logger is looked up separately at the end.
		if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
	    {	    	 
	    	connectionPerfLogger = XTSPerfLoggerManager.getInstance().getLogger(4, 0);	    	
	    }

		if (connectionPerfLogger != null)
		{
			String message = "Start instantiating repository connection: ";
			connectionPerfLogger
					.log(env, 6, getClass()
							.getName(), "execute", message);
			connectionPerfLogger.starttimer();
		}	
 		// The HTTP client factory gets the shared crypto factory, null or not.
 		this.aHttpClientFactory = new RepositoryHttpClientFactory(getCAMFactory());
		this.biBus = biBus;
		this.targetSearchPath = searchPath;
		this.env = env;
		// Default loader built from the environment; the four-argument constructor later replaces
		// it.
		this.loader = new XTSPluginResourceLoader(env);

		this.repConnection = null;	
        // May throw RepositoryAPIException, which then fails construction of the instance.
        initializeSOAPFactory();		
        
		if (connectionPerfLogger != null)
		{
			connectionPerfLogger.stoptimer();
			String message = "End instantiating repository connection: ";
			connectionPerfLogger
					.log(env, 1, getClass()
							.getName(), "execute", message);
		}		
 	    if (XTSTraceLoggerManager.getInstance().isEnabled[4][0])
	    {	    	 
	    	traceLogger = XTSTraceLoggerManager.getInstance().getLogger(4, 0);	    	
	    }

	}
	
	public BIBusEnvelope getBiBus() {
		return biBus;
	}

	public XTSEnvironment getEnvironment() {
		return env;
	}

	/**
	 * This query's the datasource and gets the connection string and the signon information
	 * This is needed to gain access to the repository.
	 * @throws InvalidCredentialsFault 
	 * @throws RepositoryAPIException 
	 */
	protected void getConnectionInformationFromDataSource() throws InvalidCredentialsFault, RepositoryAPIException
	{
		// Sends a two-step custom query: the first step asks for the connection string, tenant ID,
		// credentials and parent of the signon objects, and the second asks for the search path,
		// store ID and repository rules of the output objects. parseCMResponse consumes the
		// streamed reply.
		IXTSLogger connectionPerfLogger = null;		
		if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
	    {	    	 
	    	connectionPerfLogger = XTSPerfLoggerManager.getInstance().getLogger(4, 0);	    	
	    }

		if (connectionPerfLogger != null)
		{
			String message = "Start getting connection information from datasource: ";
			connectionPerfLogger
					.log(env, 6, getClass()
							.getName(), "execute", message);
			connectionPerfLogger.starttimer();
		}
		
		// The query returns two results, first the four property items for each signon element.  These need to be associated with the correct
		// property name.
		// In the second step it returns the other results, this is the first result with a different property name.
		String cmQueryStringTemplate = 
			"<cm:custom xmlns:cm=\"http://developer.norbevia.com/schemas/bibus/3/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:SOAP-ENC=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
			
			"<customFunction xsi:type=\"xsd:string\">customRepositoryRulesQuery</customFunction>" +
			"<functionSteps>" +
			
			"<functionStep name=\"repositoryRulesSignonQuery\" id=\"1\">" +
			"<searchPath>SEARCHPATHID</searchPath>" + 
			"<repositoryRuleObjectClass>reportVersion</repositoryRuleObjectClass>" +
			"<properties SOAP-ENC:arrayType=\"cm:propEnum[17]\">" +
			"<item>connectionString</item>" +
			"<item>tenantID</item>" +
			"<item>credentials</item>" +
			"<item>parent</item>" +
			"</properties>" +
			"<options xsi:type=\"cm:queryOptions\">" +
			"<permission xsi:type=\"xsd:string\">read</permission>" +
			"<schemaInfo xsi:type=\"xsd:boolean\">false</schemaInfo>" +
			"<skipObjects xsi:type=\"xsd:integer\">0</skipObjects>" +
			"<maxObjects xsi:type=\"xsd:integer\">0</maxObjects>" +
			"</options>" +			
		    "       </functionStep>" +
		    
		    "<functionStep name=\"repositoryRulesQuery\" id=\"2\">" +
			"<searchPath>SEARCHPATHID</searchPath>" + 
			"<repositoryRuleObjectClass>output</repositoryRuleObjectClass>" +
			"<properties SOAP-ENC:arrayType=\"cm:propEnum[17]\">" +
			"<item>searchPath</item>" +
			"<item>storeID</item>" +
			"<item>repositoryRules</item>" +
			"</properties>" +
			"<sortBy xsi:type=\"SOAP-ENC:Array\" SOAP-ENC:arrayType=\"cm:sort[1]\">" +
			"<item xsi:type=\"cm:sort\">" +
			"<propName xsi:type=\"cm:propEnum\">defaultName</propName>" +
			"<order xsi:type=\"cm:orderEnum\">ascending</order>" +
			"</item>" +
			"</sortBy>" +
			"<options xsi:type=\"cm:queryOptions\">" +
			"<permission xsi:type=\"xsd:string\">read</permission>" +
			"<schemaInfo xsi:type=\"xsd:boolean\">false</schemaInfo>" +
			"<skipObjects xsi:type=\"xsd:integer\">0</skipObjects>" +
			"<maxObjects xsi:type=\"xsd:integer\">0</maxObjects>" +
			"<dataEncoding xsi:type=\"cm:encodingEnum\">base64</dataEncoding>" +
			"<skipDataBytes xsi:type=\"xsd:integer\">0</skipDataBytes>" +
			"<maxDataBytes xsi:type=\"xsd:integer\">0</maxDataBytes>" +
			"</options>" +			
		    "</functionStep>" +
			"</functionSteps>" +
			
			
			"</cm:custom>";

		
		String cmQuery;
		// replaceAll swaps both SEARCHPATHID markers; for a search path abc, each step gets
		// <searchPath>storeID("abc")</searchPath>.
		cmQuery = cmQueryStringTemplate.replaceAll("SEARCHPATHID", "storeID(\"" + targetSearchPath + "\")");

		SimpleQuery query = new SimpleQuery();
		
		query.setBody(cmQuery);
		// The caller's bus header is attached, so the query runs under that caller's identity and
		// permissions.
		query.setBusHeader(biBus.getBiBusHeader());		
		// The handler parses the body while it streams, so the fields and tenant map are filled as
		// a side effect of execute rather than returned.
		query.setResponseBodyHandler(new IXMLHandler() {
			public void handle(XMLStreamReader reader) throws XMLStreamException {								 
				parseCMResponse(reader);					
			}
		});

		// A fresh SOAP connection is created for each call.
		SOAPConnection connection = soapConnectionFactory.createConnection(getLogger());
		try {
			connection.execute(query, BusConnectionImpl.BUS_CM);				
		} catch (SOAPFault e) {
			Element detailElement = null;
			// Before the fault detail is parsed, external general entities, external parameter
			// entities and loading of external DTDs are all switched off.
			SAXReader saxreader = new SAXReader();
			try {
				saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				saxreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (SAXException featureException) {
				// parser does not support these features; keep its defaults
			}
			try {
				// The fault detail arrives as an XML string; only its root element is kept for the
				// message lookup below.
				detailElement = saxreader.read(new StringReader(e.getDetail())).getRootElement();
			} catch (DocumentException parseException) {
				 if (XTSTraceLoggerManager
							.getInstance().isEnabled[4][0]  && traceLogger != null) {
					 traceLogger
					.log(
							env,
							4,
							"Error reading fault message" + getExceptionStack(parseException),
							null, null);				
				 }				
			String detail = e.getDetail();
			// When the detail is not well-formed XML, the raw detail text becomes the message
			// argument.
			throw new RepositoryAPIException("protocol.repositoryFailedGetDataSourceParseError", new String[] {detail}, parseException);
			}
			// Collects the message strings of the fault; for two messages A and B this is "A B",
			// and with none it is empty.
			String detailErrorMessage = getFaultDetails(detailElement);
			// A message starting with the CM-REQ-4159 prefix is reported as
			// InvalidCredentialsFault; every other fault becomes a RepositoryAPIException carrying
			// the joined messages.
			if (detailErrorMessage != null && detailErrorMessage.length() > 0 
					&& detailErrorMessage.startsWith("CM-REQ-4159"))
			{
			 if (XTSTraceLoggerManager
						.getInstance().isEnabled[4][0]  && traceLogger != null) {
				 traceLogger
				.log(
						env,
						4,
						"credential error" + getExceptionStack(e),
						null, null);				
			 }
			throw new InvalidCredentialsFault("protocol.repositoryFailedGetDataSourceCredentialFailed", null, null );				
			}
			 if (XTSTraceLoggerManager
					.getInstance().isEnabled[4][0]  && traceLogger != null) {
				 traceLogger
				.log(
						env,
						4,
						"error occurred retrieving datasource information" + getExceptionStack(e),
						null, null);				
			 }
			
			throw new RepositoryAPIException("protocol.repositoryFailedGetDataSource", new String[]{detailErrorMessage}, e);
		} catch (MalformedURLException e) {
			 if (XTSTraceLoggerManager
					.getInstance().isEnabled[4][0]  && traceLogger != null) {
				 traceLogger
				.log(
						env,
						4,
						"Malformed exception occurred while getting datasource information" + getExceptionStack(e),
						null, null);				
			 }
			throw new RepositoryAPIException("protocol.repositoryFailedGetDataSourceGeneralError", new String[]{}, e);
		} catch (IOException e) {
			 if (XTSTraceLoggerManager
					.getInstance().isEnabled[4][0]  && traceLogger != null) {
				 traceLogger
				.log(
						env,
						4,
						"IOEception exception occurred while getting datasource information" + getExceptionStack(e),
						null, null);				
			 }
			throw new RepositoryAPIException("protocol.repositoryFailedGetDataSourceGeneralError", new String[]{}, e);
		} catch (XMLStreamException e) {
			 if (XTSTraceLoggerManager
					.getInstance().isEnabled[4][0]  && traceLogger != null) {
				 traceLogger
				.log(
						env,
						4,
						"Stream exception occurred while getting datasource information" + getExceptionStack(e),
						null, null);				
			 }
			throw new RepositoryAPIException("protocol.repositoryFailedGetDataSourceGeneralError", new String[]{}, e);
		}
		// The timer is stopped only on the success path, because every failure branch throws
		// first.
		if (connectionPerfLogger != null)
		{
			connectionPerfLogger.stoptimer();
			String message = "end getting connection information from datasource ";
			connectionPerfLogger
					.log(env, 1, getClass()
							.getName(), "execute", message);
		}
	}
	
	// select all of the child nodes of the specified node using the specified xpath.
	private List selectNodes(Element e, String xPath)
	{		
		// dom4j returns a raw list, which callers treat as a list of Elements.
		return e.selectNodes(xPath);				
	}
	
	private String getFaultDetails(Element detailElement)
	{
		// local-name() matches message and messageString elements whatever namespace prefix the
		// fault uses.
		List<Element> messages = selectNodes(detailElement, "//*[local-name()='message']/*[local-name()='messageString']");
		StringBuilder msgBuilder = new StringBuilder();
		int msgListSize = messages.size();
		for (Element msg : messages)
		{
			msgBuilder.append(msg.getText());
			// Counting down the remaining items puts a space only between messages, never after
			// the last one.
			if (--msgListSize > 0)
			msgBuilder.append(" ");
		}
		return msgBuilder.toString(); 
	}
	/**
	 * One signon parsed from the response; saved makes the credentials write-once, so the first
	 * stored pair is kept.
	 */
	private class DataSourceConnection
	{
		String userName = null;
		String password = null;
		String connectionTenantID = null;
		boolean saved = false;
	}
	
	protected void parseCMResponse(XMLStreamReader reader) throws XMLStreamException {
		// in this method we want to use the user name and password from the first node and then use the connection string we found from the second node.
		// I want to save the user name and password, then use the connection string value for item i.

		String[] paths = { 
				"/customResponse/responses/response/queryResponse/queryResult/replies/item/queryResult/item", // source object
				"/customResponse/responses/response/queryResponse/queryResult/replies/item/queryResult/item/connectionString/value", // connection string
				"/customResponse/responses/response/queryResponse/queryResult/replies/item/queryResult/item/credentials/value", // credential
				"/customResponse/responses/response/queryResponse/queryResult/replies/item/queryResult/item/tenantID/value", // tenantID of signon
				"/customResponse/responses/response/queryResponse/queryResult/replies/item/queryResult/item/parent/value/item/storeID/value", // unique datasource id
			};

			// moveToNextPath returns the position in paths of the next matched element, or -1 at
			// end of stream, which drives the switch below.
			PathIterator pathIt = new PathIterator(reader, paths);

			int index = 0;

			boolean inDataSourceConnection = false;
			DataSourceConnection connection = null;
			String userName = null;
			String password = null;
			// True when credentials have been read but not yet stored into a DataSourceConnection,
			// for example when they arrive before any signon item or after the current one is
			// already saved.
			boolean dirty = false; 

			while ((index = pathIt.moveToNextPath()) != -1) 
			{
				switch(index) 
				{
					case 0: // start of source object
						String type = pathIt.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
						if (CM_DATA_SOURCE_CONNECTION.equals(type))
						{
							inDataSourceConnection = true;
							dirty = save( connection, userName, password, dirty );
							connection = new DataSourceConnection();
						}
						else
						{
							// A non-signon item stops tenant and data source ID capture, but the
							// current connection object stays in place for credential saves.
							inDataSourceConnection = false;
						}
						break;
					case 1: // connection string
						// Matches the connection string under any result item, not only signon
						// items, and marks the instance configured.
						dataSourceConnectionString = pathIt.getElementText();
						isConfigured = true;
						break;
					case 2: // credential
						String credentialString = pathIt.getElementText();
						// In test mode the raw credential text serves as both user name and
						// password, and the decryption below is skipped.
						if (isTest())
						{
							userName = credentialString;
							password = credentialString;
							dirty = save( connection, userName, password, true);
							break;
						}
						// The credential value is itself an XML document; only its encryptedValue
						// element is read.
						XMLStreamReader xsr = XMLStreamFactory.createXMLStreamReader( new StringReader( credentialString ) );
						String[] credPath = {
								"/credential/encryptedValue", 								
						};
						PathIterator credIt = new PathIterator(xsr, credPath);
						int index2 = 0;
						while ((index2 = credIt.moveToNextPath()) != -1)
						{
							switch(index2)
							{								
								case 0 :
									String encypterCred = credIt.getElementText();
									// The encrypted value is Base64 text; decoding, decrypting
									// with a session from the shared factory, then reading the
									// bytes as UTF-8 yields another credential document with
									// username and password.
									byte [] encryptedData = Base64.decode(encypterCred);
									 try {
										     EncryptingSession encryptingSession = camFactory.createEncryptingSession();
											 byte[]  decryptedData = encryptingSession.decryptData(encryptedData);
											 String sCredentialXML = new String(decryptedData,"UTF-8");									 
											 XMLStreamReader credReader = XMLStreamFactory.createXMLStreamReader( new StringReader( sCredentialXML ) );
											 String[] upPaths = 
												{
													"/credential/username", // user name
													"/credential/password" // password
												};
											PathIterator upIt = new PathIterator(credReader, upPaths);
											int upIndex = 0;
											while ((upIndex = upIt.moveToNextPath()) != -1)
											{
												 switch(upIndex) {
												    case 0:
													 	userName = upIt.getElementText();
												        break;
												     case 1:
												        password = upIt.getElementText();
												        break;
												 }
											}
										// Stores the decrypted pair into the current connection;
										// when there is none, or it was already saved, dirty stays
										// true and the pair waits for the next save.
										dirty = save( connection, userName, password, true );																										
									} catch (CAMCryptoException e) {
										 if (XTSTraceLoggerManager
													.getInstance().isEnabled[4][0]  && traceLogger != null) {
												 traceLogger
												.log(
														env,
														4,
														"Error dycrypting signon credentials" + getExceptionStack(e),
														null, null);				
											 }
										 // Crypto and encoding errors are logged, then rethrown as
										 // XMLStreamException, the only checked type the handler's
										 // handle method declares.
										 throw new XMLStreamException(e.getMessage(),e);										 
									} catch (UnsupportedEncodingException e) {
										if (XTSTraceLoggerManager
												.getInstance().isEnabled[4][0]  && traceLogger != null) {
											 traceLogger
											.log(
													env,
													4,
													"Error creating credential string" + getExceptionStack(e),
													null, null);				
										 }
										 throw new XMLStreamException(e.getMessage(),e);										 
									}
							}
						}
						
						break;
					case 3: // signon tenant id
						// Tenant IDs are taken only inside signon items; the connection goes into
						// the map now, and later credential saves update the same object through
						// that reference.
						if (inDataSourceConnection)
						{
							String connectionTenantID = pathIt.getElementText();
							connection.connectionTenantID = connectionTenantID;
							connections.put(connectionTenantID, connection);
						}
						break;
					case 4: // dataSourceID
						if (inDataSourceConnection)
						{
							// Only a parent store ID inside a signon item becomes the data source
							// ID.
							dataSourceID = pathIt.getElementText();
						}
						break;
				}
			}

			// save the last value
			save( connection, userName, password, dirty );
	}

	private boolean save(DataSourceConnection connection,
			String userName, String password, boolean dirty) {
		// Writes only when something is pending, a connection exists and it was not saved before;
		// it then returns false, and otherwise it returns the incoming flag unchanged.
		if ( dirty && connection != null && !connection.saved )
		{
			connection.userName = userName;
			connection.password = password;
			connection.saved = true;
			dirty = false;
		}
		return dirty;
	}
	
	/**
	 * This call will involve two steps, first we will go back to the data source to retrieve the connection string for the repository and then we will
	 * attempt to connect to the repository using the information.
	 * @param userTenantID - tenant id of the user doing the sign on
	 * @return RepositoryConnection signed on to the repository, or null if no connection string is configured.
	 * @throws RepositoryAPIException
	 * @throws InvalidCredentialsFault 
	 */
	public RepositoryConnection getConnectionToRepository(String userTenantID) throws RepositoryAPIException, InvalidCredentialsFault
	{
		try {
			IXTSLogger connectionPerfLogger = null;
			if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
		    {	    	 
		    	connectionPerfLogger = XTSPerfLoggerManager.getInstance().getLogger(4, 0);	    	
		    }
			
			if (connectionPerfLogger != null)
			{
				String message = "Start getting repository connection: ";
				connectionPerfLogger
						.log(env, 6, getClass()
								.getName(), "execute", message);
				connectionPerfLogger.starttimer();
			}
			// get the signon information from the dataSource.
			getConnectionInformationFromDataSource();
			
			// Picks the signon whose tenant ID equals the user's; with no match the lookup gives
			// null and no user or password is sent.
			DataSourceConnection connection = connections.get(userTenantID);
			
			// could make calls up front based on no signon information.  We are bailing out on that.
			if (isConfigured() == false)
				return null;
			
			// Values are added only when they are non-null, because Properties, a Hashtable,
			// throws NullPointerException on null values.
			Properties properties = new Properties();
			properties.put("CONSUMER_NAME", CONSUMER_NAME);
			if (userTenantID != null)
			{
				properties.put("userTenantID", userTenantID);
			}
			if (connection != null)
			{
				if (connection.userName != null)
					properties.put("user", connection.userName);
				if (connection.password != null)
					properties.put("password", connection.password);
				if (connection.connectionTenantID != null)
					properties.put("connectionTenantID", connection.connectionTenantID);
			}
			  if (XTSTraceLoggerManager.getInstance().isEnabled[4][0] && traceLogger != null)
		        {	    	 		
			    	  traceLogger.log(env, 4, "getConnection Connection String " + dataSourceConnectionString, null, null);			    		    	
					
		        }
			// Once a connection exists, the same object comes back whatever string and properties
			// this call passes.
			RepositoryConnection repositoryConnection = getRepositoryConnection(dataSourceConnectionString, properties);
			if (connectionPerfLogger != null)
			{
				connectionPerfLogger.stoptimer();
				String message = "end getting repository connection ";
				connectionPerfLogger
						.log(env, 1, getClass()
								.getName(), "execute", message);
			}
			
			return repositoryConnection;
		} catch (RepositoryException e) {
			 if (XTSTraceLoggerManager.getInstance().isEnabled[4][0] && traceLogger != null)
			 {
				 traceLogger.log(env, 4, "getConnection FAILED: "+ getExceptionStack(e), null, null);
			 }
			// The plugin error is turned into localized detail text for the user's locale and
			// wrapped in a RepositoryAPIException.
			String details = RepositoryAPIException.getRepositoryErrorDetails(e, env.getLocale());				
			throw new RepositoryAPIException("protocol.repositoryconnectionFailed", new String[]{details}, e);
		}
	}


	/**
	 * Used to get a repository connection.  The connection is created once and reused for this instance.
	 * @param configuredString The connection string configured on the data source
	 * @param properties The properties, userid, password and tenant
	 * @return the repository connection
	 * @throws RepositoryException
	 */
	protected RepositoryConnection getRepositoryConnection(String configuredString, Properties properties) 
			throws RepositoryException
	{
		IXTSLogger repositoryGetConnPerfLogger = null;
		// Two phases are timed separately: parsing the connection string and obtaining the plugin
		// connection.
		if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
	    {	    	 
	    	repositoryGetConnPerfLogger = XTSPerfLoggerManager.getInstance().getLogger(4, 0);	    	
	    }
		
		// The connection is created only on the first call; later calls skip straight to returning
		// the cached one.
		if (repConnection == null)
		{
			if (repositoryGetConnPerfLogger != null)
			{
				String message = "Start: Creating the repository Connection string ";
				repositoryGetConnPerfLogger
						.log(env, 6, getClass()
								.getName(), "execute", message);
				repositoryGetConnPerfLogger.starttimer();
			}
			// The configured string is parsed here, so a bad connection string fails with
			// RepositoryException before any plugin lookup.
			RepositoryConnectionString connectionString = new RepositoryConnectionString(configuredString);
			if (repositoryGetConnPerfLogger != null)
			{
				repositoryGetConnPerfLogger.stoptimer();
				String message = "End: Creating the repository Connection string ";
				repositoryGetConnPerfLogger
						.log(env, 1, getClass()
								.getName(), "execute", message);
			}
			if (repositoryGetConnPerfLogger != null)
			{
				String message = "Start: Getting repository connection ";
				repositoryGetConnPerfLogger
						.log(env, 6, getClass()
								.getName(), "execute", message);
				repositoryGetConnPerfLogger.starttimer();
			}
			// The plugin manager builds the connection from the HTTP client factory, the parsed
			// string, the credentials and the loader.
			this.repConnection = RepositoryPluginManager.getManager().getConnection(aHttpClientFactory, connectionString, properties, loader);
			if (repositoryGetConnPerfLogger != null)
			{
				repositoryGetConnPerfLogger.stoptimer();
				String message = "End: Getting the repository Connection  ";
				repositoryGetConnPerfLogger
						.log(env, 1, getClass()
								.getName(), "execute", message);
			}
		}

		return repConnection;
	}
	
	/**
	 * Set only by the three-argument constructor; the no-argument constructor leaves it null.
	 */
	protected RepositoryHttpClientFactory aHttpClientFactory;
	public boolean isConfigured() 
	{
		return isConfigured;
	}
	
	/**
	 * Null until a response with a parent store ID inside a signon item has been parsed.
	 */
	public String getDataSourceID() {
		return dataSourceID;
	}
	
	/*
	* Method that may be overriden (as is done in unit tests) to override runtime behavior
	*/
	protected boolean isTest()
	{
		// Returning true makes parseCMResponse use raw credential text and skip Base64 decoding
		// and decryption.
		return false;
	}
}
