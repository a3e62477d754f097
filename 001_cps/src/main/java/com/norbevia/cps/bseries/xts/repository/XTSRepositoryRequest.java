/*
 * Runs a repository query for one tenant and keeps the outcome on the instance.
 * executeRepositoryRequest resolves the tenant and gets a RepositoryConnection from the
 * XTSRepositoryConnection given at construction. It stores the queried objects in results and
 * records the command, return type and skip count, and getResult later hands those objects back.
 * Repository failures come back as RepositoryAPIException carrying a message key and the original
 * cause. Two helpers turn query values into strings and build an optionally XML-encoded
 * view-output URL from a queried object.
 */
package com.norbevia.cps.bseries.xts.repository;

import com.norbevia.cm.repositoryPluginAPI.IQueryParameter;
import com.norbevia.cm.repositoryPluginAPI.IQueryParameters;
import com.norbevia.cm.repositoryPluginAPI.IQueryResultObjects;
import com.norbevia.cm.repositoryPluginAPI.RepositoryConnection;
import com.norbevia.cm.repositoryPluginAPI.RepositoryException;
import com.norbevia.cm.repositoryPluginFramework.RepositoryServiceHelper;
import com.norbevia.cps.common.utils.EncodingUtils;
import com.norbevia.xts.logging.IXTSLogger;
import com.norbevia.xts.logging.XTSPerfLoggerManager;
import com.norbevia.xts.logging.XTSTraceLoggerManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

public class XTSRepositoryRequest {
    private XTSRepositoryConnection rep_connection;
    /**
     * Set only when a connection is obtained during executeRepositoryRequest; null until the first
     * such query.
     */
    protected IQueryResultObjects results = null;
    protected String currentCommand = null;
    protected String currentResultType = null;
    /**
     * Updated only after a query finishes without exception, so a failed call leaves the earlier
     * value in place.
     */
    protected int currentSkipItems = 0;

    private IXTSLogger traceLogger;
    private String currentGateway;

    /**
     * The trace logger is chosen once here: if tracing is off at construction it stays null, which
     * is why every later trace call also checks traceLogger for null.
     */
    protected XTSRepositoryRequest() {
        {
            if (XTSTraceLoggerManager.getInstance().isEnabled[4][0])
        		traceLogger = XTSTraceLoggerManager.getInstance().getLogger(4, 0);
		}
    }

	public XTSRepositoryRequest(XTSRepositoryConnection aCon, String gateway) {
        this();
		rep_connection = aCon;
		currentGateway = gateway;
    }
    
	/**
     * Returns result store of the last executed request method.
     * @return The result store in the query response.
     */
    public IQueryResultObjects getResult(){
        return results;
    }

	/**
	 * Executes CM specific query. 
	 * @param command String CM command 
	 * @param returnType String return type 
	 * @throws RepositoryAPIException
	 */

	public void executeRepositoryRequest(String command, String returnType, int skipItems, IQueryParameters params, String userTenantID)
		throws RepositoryAPIException {
		// Command and return type are recorded before querying, so they hold even when the query
		// then throws.
		currentCommand = command;
		currentResultType = returnType;
		IXTSLogger requestPerfLogger = null;

    	{
    		if (XTSPerfLoggerManager.getInstance().isEnabled[4][0])
    		requestPerfLogger = XTSPerfLoggerManager.getInstance().getLogger(4, 0);
		}

		// The caller's tenant is the default, and a connectionTenantID entry in params overrides
		// it through its value's toString. For example, userTenantID "a" with a parameter value
		// "b" opens the connection for "b". params must be non-null, since getParameter is called
		// on it.
		String connectionTenantID = userTenantID;
		IQueryParameter connectionTenantIDParm = null;
		if (null != (connectionTenantIDParm = params.getParameter("connectionTenantID")))
			connectionTenantID = connectionTenantIDParm.getValue().toString();

		try {
			RepositoryConnection connection = rep_connection.getConnectionToRepository(connectionTenantID);
            
            {
                if (requestPerfLogger != null)
                {
                    requestPerfLogger.log(rep_connection.getEnvironment(), 6,
                            this.getClass().getName(), "execute", "Start getting result objects: ");
                    // The timer starts after the connection is obtained, so the measured span
                    // covers only queryObjects.
                    requestPerfLogger.starttimer();
                }
            }

			if(connection != null){
				results = connection.queryObjects(command, params, null).getObjects();
				
				{
					if (requestPerfLogger != null)
					{
						requestPerfLogger.stoptimer();
						requestPerfLogger.log(rep_connection.getEnvironment(), 1, this.getClass().getName(), "execute", "End getting result objects:");
					}
				}
			}
                
		}
		catch (RepositoryException e) {
			{
				if (XTSTraceLoggerManager.getInstance().isEnabled[4][0])
				{
				    if (traceLogger != null) 
				    	traceLogger.log(rep_connection.getEnvironment(),
						4,
						"queryObjects FAILED: " + Arrays.toString(e.getStackTrace()),
						null, null);
				}
			}
			// Error details are rendered in the environment's locale and passed as the single
			// message argument, with the RepositoryException kept as the cause.
			String details = RepositoryAPIException.getRepositoryErrorDetails(e, rep_connection.getEnvironment().getLocale());
			throw new RepositoryAPIException("protocol.repositoryExecutionFailed", new String[]{details}, e);
		}

		{
			if (XTSTraceLoggerManager.getInstance().isEnabled[4][0])
			{
			    // The size is logged only when this call's query actually assigned results.
			    if (traceLogger != null && results != null) traceLogger.log(rep_connection.getEnvironment(),
						4,
						"queryObjects SUCCEEDED and retrieved " + results.size() + " objects", null, null);
			}

		}

		currentSkipItems = skipItems;
	}
    
    /**
     * Returns string representation of repository object returned by query.
     * @param respositoryObject repository object
     * @return String String representation of repository object
     */
	public static String getQueryResultString(Object respositoryObject)
	{
		// Null yields an empty string instead of throwing.
		if ( respositoryObject == null )
			return "";
			
	    //check the value is Calendar for date time or timestamp
	    if (respositoryObject instanceof java.util.Calendar)
	    {
	        final Calendar calendar = (Calendar) respositoryObject;
	        
	        //use standard syntax instead of CM date string
	        SimpleDateFormat dateFormat = QueryParameter.createDateFormatter();
	        // Calendars, covering date-time and timestamp values, are formatted from their
	        // millisecond instant with the formatter QueryParameter supplies; every other value
	        // uses its own toString.
	        return dateFormat.format(Long.valueOf(calendar.getTimeInMillis()));
	    }
		return respositoryObject.toString();
	}

	/**
	 * Builds the view-output URL through RepositoryServiceHelper. It uses the document and report
	 * ids, the connection's data source, the object's "format" property, the bus's cam_passport
	 * cookie and the given gateway. Any exception while setting these up, including a non-String
	 * format, is rethrown as RepositoryAPIException with no message arguments.
	 */
	public String buildOutputURL( String gateway, String repositoryObjectId, String reportID, IQueryResultObjects currentObject, boolean xmlEncode) throws RepositoryAPIException
	{
		String repositoryURL = null;
		try {
			RepositoryServiceHelper helper = new RepositoryServiceHelper();
			helper.setDocumentID(repositoryObjectId);
			helper.setDataSourceName(rep_connection.getDataSourceID());
			helper.setReportID(reportID);
			helper.setOutputFormat((String) currentObject.getPropertyValue("format"));
			String camPassportCookie = rep_connection.getBiBus().getCookieValue("cam_passport");
			helper.setCamPassportCookie(camPassportCookie);
			helper.setGateway(gateway);
			repositoryURL = helper.createViewOutputURL();
		} catch (Exception e) {
			String[] args = new String[] { };
			{
				if (XTSTraceLoggerManager.getInstance().isEnabled[4][0])
				{
				    if (traceLogger != null) 
				    	traceLogger.log(rep_connection.getEnvironment(),
						4,
						"build url failed: " + Arrays.toString(e.getStackTrace()),
						null, null);
				}
			}
			throw new RepositoryAPIException("protocol.repositoryqueryObjectsFailed", args, e);
		}
		if (xmlEncode)
		{
			// Encoding runs outside the try block, so it applies only to a URL that was built, and
			// its own failures are not wrapped.
			StringBuffer urlBufEncoded = new StringBuffer();
			EncodingUtils.xmlEncode(repositoryURL, urlBufEncoded);
			repositoryURL = urlBufEncoded.toString();
		}
		return repositoryURL;
	}
}
