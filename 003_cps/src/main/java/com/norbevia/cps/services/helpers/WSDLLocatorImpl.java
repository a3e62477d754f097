package com.norbevia.cps.services.helpers;

import com.norbevia.cps.common.logging.ServiceLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.wsdl.xml.WSDLLocator;

import org.xml.sax.InputSource;

/**
 * Implement loading the WSDL file from a location. Initial population occurs via and HttpURLConnection
 * 
 */


public class WSDLLocatorImpl implements WSDLLocator
{
	@SuppressWarnings("unused")
	private WSDLLocatorImpl(){}
	
	/**
	 * The connection is read and then disconnected by getBaseInputSource, so one locator serves a
	 * single fetch.
	 */
	public WSDLLocatorImpl(HttpURLConnection connection, ServiceLogger logger)
	{
		m_connection = connection;
		m_logger = logger;
	}
	
	public InputSource getBaseInputSource()
	{
		InputSource inputSource = null;
		ByteArrayOutputStream bio = null;
		try
		{
			// First we have to make sure that the request is correct
			m_connection.setRequestMethod("GET");
			m_connection.setDoInput(true);
			m_connection.setInstanceFollowRedirects(true);
			m_connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
				
			int bytesToRead = 0;
			byte[] buf = new byte[4096]; // 4k read buffer
			// The whole response is buffered in memory so the parser gets a complete stream after
			// the connection is closed.
			InputStream wsdlin = m_connection.getInputStream();
			bio = new ByteArrayOutputStream();
			bytesToRead = wsdlin.read(buf, 0, buf.length);
			while(bytesToRead != -1)
			{
				bio.write(buf, 0, bytesToRead );
				bytesToRead = wsdlin.read(buf, 0, buf.length);
			}
			inputSource = new InputSource(new ByteArrayInputStream(bio.toByteArray()));
		}
		catch(EOFException e)
		{
			if(m_logger != null && m_logger.isErrorEnabled())
			{
				URL url = m_connection.getURL();
				String sUrl = "";
				if (url != null)
				{
					sUrl = url.toExternalForm();
				}
				m_logger.error("An EOFException occured while retreiving the WSDL document '" + sUrl + "'" , e);
			}
			// Return whatever was read before the EOF
			if (bio != null)
			{
				return new InputSource(new ByteArrayInputStream(bio.toByteArray()));
			}
		}
		catch (IOException e)
		{
			if(m_logger != null && m_logger.isErrorEnabled())
			{
				URL url = m_connection.getURL();
				String sUrl = "";
				if (url != null)
				{
					sUrl = url.toExternalForm();
				}
				m_logger.error("An error occured while retreiving the WSDL document '" + sUrl + "'", e );
			}
		}
		finally
		{
			// Disconnects on every path, including the early return after an EOF.
			if(m_connection != null) m_connection.disconnect();
		}
		return inputSource;
	}

	/**
	 * Always throws; it fits only because ServiceImpl turns off import reading.
	 */
	public InputSource getImportInputSource( String parentLocation, String importLocation ) {
		throw new RuntimeException(LOCATOR_NOT_SUPPORTED);
	}

	/**
	 * Uses the connection URL, which stays readable after disconnect.
	 */
	public String getBaseURI()
	{
		return m_connection.getURL().toExternalForm();
	}

	public String getLatestImportURI()
	{
		throw new RuntimeException(LATEST_IMPORT_NOT_SUPPORTED);
	}

	/**
	 * Nothing to release: getBaseInputSource already disconnects the connection.
	 */
	public void close()
	{
	}
	
	/**
	 * Connection stream that will give us the WSDL input stream. 
	 */
	private HttpURLConnection m_connection;
	private ServiceLogger m_logger;
	
    /** Development message if the method is not implemented */
    private static final String LOCATOR_NOT_SUPPORTED = "The method getImportInputSource() is not currently supported.";
    private static final String LATEST_IMPORT_NOT_SUPPORTED = "The method getLatestImportURI() is not currently supported.";
}
