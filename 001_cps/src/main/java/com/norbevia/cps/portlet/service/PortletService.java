/*
 * Serves an XML catalogue of applications for request paths whose second segment is applications.
 * compose_impl supplies the engine that lists and opens the bundled application descriptors, so it
 * must run before any request arrives. configure reads the URL of a remote legacy application
 * index. invokeImpl parses the path under a read lock, getApplications builds one in-memory
 * document from the local descriptors and the converted legacy entries, and the result becomes
 * either a 200 multipart response or a 404.
 */
package com.norbevia.cps.portlet.service;

import com.norbevia.cclcfgapi.CCLConfigurationException;
import com.norbevia.cclcfgapi.ICCLConfiguration;
import com.norbevia.pogo.pdk.BIBusEnvelope;
import com.norbevia.pogo.pdk.BasicHandler;
import com.norbevia.pogo.pdk.Configuration;
import com.norbevia.pogo.pdk.MessageContext;
import com.norbevia.pogo.pdk.PogoEngine;
import com.norbevia.pogo.pdk.PogoException;
import com.norbevia.pogo.util.StringUtils;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.common.logging.ServiceLoggerImpl;
import com.norbevia.portal.service.IInputStreamRetriever;
import com.norbevia.portal.service.InputStreamRetriever;
import com.norbevia.portal.utils.ReadWriteLock;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.InternetHeaders;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.log.Hierarchy;
import org.apache.log.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class PortletService extends BasicHandler
{
	private PogoEngine engine;
	private IInputStreamRetriever retriever;

	/**
	 * Stays null until configure succeeds; a null or empty value disables the legacy lookup.
	 */
	private String legacyApplicationUrl;
	
	/**
	 * Legacy application framework service logger.
	 */
	private final ServiceLogger serviceLogger;
	 
	/**
	 * Each immediate subdirectory here is one application, expected to contain an application.xml.
	 */
	private static final String APP_LOCATION = "/WEB-INF/cpsapps/"; 
	private static final String APP_SPEC_NAME = "application.xml"; 

	@Override
	public void configure(Configuration tc) 
	{
		ICCLConfiguration cclc = tc.getICCLConfiguration();
		try
		{
			// Only a CCL configuration failure is caught and logged; the URL then keeps whatever
			// value it held before.
			Element e2 = cclc.getValueElement("CPS",true);
			
			//grab the URL
			this.legacyApplicationUrl = e2.valueOf("./*[@name='applications']/crn:value");
		}
		catch (CCLConfigurationException e)
		{
			if ( serviceLogger != null) {
				if ( serviceLogger.isErrorEnabled()) {
					// add an error message to the legacy application service logger if the error logging is
					// enabled
					serviceLogger.error( "an exception was encountered when attempting to configure the portlet service", e);
				}
			}			
		}
	}
	
	/**
	 * Re-reads the legacy URL the same way as the first configuration.
	 */
	public void reconfigure(Configuration tc) 
	{
		configure(tc);
	}
	
	private static final Logger category = Hierarchy.getDefaultHierarchy().getLoggerFor( PortletService.class.getName() );

	private final ReadWriteLock mutex = new ReadWriteLock();
	
	@Override
	public void compose_impl(PogoEngine engine) throws PogoException
	{
		// getApplications depends on this engine, so requests should only arrive after
		// composition.
		this.engine = engine;
		this.retriever = new InputStreamRetriever(engine);
		super.compose_impl(engine);
	}
	
	public PortletService()
	{
		this(category);
	}
	
	public PortletService( Logger cat)
	{
		super(cat);
		this.serviceLogger = new ServiceLoggerImpl( PortletService.class);
	}
	
	public void invokeImpl( MessageContext mc)
	throws PogoException
	{
		try
		{
			// Acquired outside the inner try, so the finally releases only a lock that was
			// actually taken.
			this.mutex.acquireReadLock();
			
			try
			{
				String path = (String) mc.getProperty( "path_info" );
				String action = "";
				
				// For path_info /cps/applications/foo the search from index 1 finds the slash at
				// 4, and action becomes /applications/foo. Splitting gives "", applications, foo,
				// so actions[1] is the keyword and actions[2] is the name; a path with no second
				// slash leaves action empty and ends in a 404.
				int position = path.indexOf("/",1);
				
				if (position != -1)
					action = path.substring(path.indexOf("/",1));
				
				String ctype = "";
				InputStream result = null;
				
				List<String> additionalHeaders = new ArrayList<String>();
						
				String[] actions = action.split("/");
				
				
				//the action is the path after its first segment:
				// /applications[/<application>]
				//  [1]           [2]
				if ( actions.length >= 2 && (actions[1]).equalsIgnoreCase("applications") ) 
				{
					ctype = "text/xml;charset=UTF-8";
					String application = ""; 
					if ( actions.length >= 3) {
						application = actions[2];
						result = getApplications(application);
					}
					else {
						result = getApplications("");
					}
				}
					
				// A null result means the path was not recognised; the in-memory stream reports
				// its full length as available, so any produced document counts as found.
				if ( result == null || result.available() <= 0 )
				{
					createNotFoundResponse( mc);
				}
				else
				{
					String statusCode = "200";
					String statusMessage = "OK";
					createSuccessResponse(mc, ctype, additionalHeaders, result, statusCode, statusMessage);
				}
			}
			finally
			{
				this.mutex.releaseReadLock();
			}
		}
		catch ( Exception e ) {
			if ( serviceLogger != null) {
				if ( serviceLogger.isErrorEnabled()) {
					// add an error message to the legacy application service logger if the error logging is
					// enabled
					serviceLogger.error( "an exception was encountered when attempting acquire read lock to handle request", e);
				}
			}
			// Any failure is logged and rethrown as a PogoException carrying only the original
			// message, so the stack trace appears only in the log.
			throw new PogoException( e.getMessage());
		}		
	}
	
	/**
	 * Builds the body as one attachment, with a header block such as Content-Type:
	 * text/xml;charset=UTF-8 and a blank line streamed ahead of the XML. The envelope-level
	 * headers separately get a fixed text/xml content type.
	 */
	private void createSuccessResponse(MessageContext mc, String ctype, List<String> additionalHeaders, InputStream stream, String statusCode, String statusMessage) throws  UnsupportedEncodingException {
		StringBuffer header = new StringBuffer(32);
		header.append("Content-Type: ").append(ctype).append("\r\n");
		
		if (additionalHeaders != null)
			for (String value : additionalHeaders)
				header.append(value).append("\r\n");
		
		header.append("\r\n");
		mc.setProperty( "response.status_code", statusCode );
		mc.setProperty( "response.status_msg", statusMessage );
		InternetHeaders headers = new InternetHeaders();
		headers.setHeader("Content-Type", "text/xml; charset=utf-8");
		mc.setProperty(".responseheaders", headers);
		BIBusEnvelope env = new BIBusEnvelope();
		mc.setProperty("response.envelope", env );
		List<InputStream> attachments = new ArrayList<InputStream>();
		attachments.add(new SequenceInputStream(new ByteArrayInputStream(header.toString().getBytes("UTF-8")), stream));
		mc.setProperty( "response.boundary",  StringUtils.getUniqueValue() );
		mc.setProperty("response.attachments",  attachments.iterator() );
	}
	
	/**
	 * Sets only an empty envelope and status 404; no status message or body is added.
	 */
	private void createNotFoundResponse(MessageContext mc)
	{
		BIBusEnvelope responseEnvelope = new BIBusEnvelope();
		mc.setProperty("response.envelope", responseEnvelope );
		mc.setProperty("response.status_code", "404" );
	}
	
	private InputStream getApplications(String application) throws Exception
	{
		
		// Lists the entries directly under the application directory, e.g. /WEB-INF/cpsapps/foo/.
		String[] appFiles = (String[])this.engine.getContext().getResourcePaths(APP_LOCATION).toArray(new String[0]);
		String[] appPaths = new String[appFiles.length];
		
		//get first directory except top cpsapp directory
		for (int i=0,l=appFiles.length;i<l;i++){
			// Strips the prefix and every slash, so /WEB-INF/cpsapps/foo/ becomes foo, which is
			// later written as the path element.
			String path = appFiles[i].replaceFirst(APP_LOCATION,"");
			appPaths[i] = path.replaceAll("/", "");
		}
		
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		XMLStreamWriter writer = XMLStreamFactory.createXMLStreamWriter(output);
		
		writer.writeStartElement("applications");

		XMLStreamReader reader = null;
		
		InputStream stream = null;
		for (int i=0,l=appFiles.length;i<l;i++)
		{
			// if no application was requested or the path matches it, then add...
			if ((application.equalsIgnoreCase("")) || (appFiles[i].contains("/" + application + "/")))
			{
				stream = this.engine.getContext().getResourceAsStream(appFiles[i] + APP_SPEC_NAME);
			
				if (stream == null)
					continue;
				reader = null;
				try
				{
						
				reader = XMLStreamFactory.createXMLStreamReader(stream,"UTF-8");
						
				if ( reader.nextTag() == -1 ) 
						continue;
						
					//creating a path element
				writer.writeStartElement(reader.getLocalName());
				// The copy keeps the descriptor's own root element name and places the derived
				// path first, ahead of the copied children.
				writer.writeStartElement("path");
				writer.writeCharacters(appPaths[i]);
				writer.writeEndElement();
						
					//copy the remainder of the document
				StaxUtils.copyChildren(reader,writer);
					
				writer.writeEndElement();
				}
				finally
				{
					// The nested finally closes the stream even if closing the reader throws.
					try
					{
						if (reader != null)
							reader.close();
					}
					finally
					{
						stream.close();
					}
				}
			}
		}
		
		// get legacy applications
		this.getLegacyApplications(writer);
		
		// Closes the applications root after the legacy entries, which are appended as siblings of
		// the local ones.
		writer.writeEndElement();
		
		writer.close();
		
		return new ByteArrayInputStream(output.toByteArray());
	}
	
	private void getLegacyApplications(XMLStreamWriter writer)
	{
		if ((this.legacyApplicationUrl != null) && (this.legacyApplicationUrl.length() > 0))
		{
			try
			{
				URL url = new URL(this.legacyApplicationUrl);
				HttpURLConnection connection = (HttpURLConnection)url.openConnection();
				connection.connect();
				InputStream stream = connection.getInputStream();
				SAXReader saxReader = new SAXReader();
				// do not resolve external entities from the remote document
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document applicationDocument;
				try
				{
					// Parsing finishes before conversion, so the connection stream is closed
					// whether or not the parse succeeds.
					applicationDocument = saxReader.read(stream);
				}
				finally
				{
					stream.close();
				}
				
				LegacyApplicationConverter applicationConverter = new LegacyApplicationConverter(applicationDocument);
				applicationConverter.writeApplications(writer);
			}
			catch (Exception e)
			{
				//just don't add legacy applications
				//if no app.xml file exists
				if ( serviceLogger != null) {
					// Any failure here is logged and swallowed, so the local applications are
					// still returned.
					if ( serviceLogger.isErrorEnabled()) {
						// add an error message to the legacy application service logger if the error logging is
						// enabled
						serviceLogger.error( "an exception was encountered when attempting to request the legacy application xml file", e);
					}
				}
			}
		}		
	}

}
