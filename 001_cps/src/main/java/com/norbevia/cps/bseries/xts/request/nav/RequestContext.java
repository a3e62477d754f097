package com.norbevia.cps.bseries.xts.request.nav;

import com.norbevia.cps.bseries.xts.request.nav.bus.NavBusRequest;
import com.norbevia.cps.bseries.xts.request.nav.op.CCPSOperationFactory;
import com.norbevia.cps.bseries.xts.request.nav.stax.BusHeader;
import com.norbevia.cps.bseries.xts.request.nav.stax.NavRequest;
import com.norbevia.cps.common.message.MessagesManager;
import com.norbevia.cps.common.utils.Strings;
import com.norbevia.portal.common.logging.ServiceLogger;
import com.norbevia.portal.utils.web.WebUtils;
import com.norbevia.portal.xml.stream.StaxUtils;
import com.norbevia.portal.xml.stream.XMLStreamReaderRecorder;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;
import com.norbevia.xts.interpreter.instructions.request.XTSSoapFaultException;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/***************************
 * Holds the state of a navigation bus request: the message header,
 * the user's capabilities and the list of nav requests to process.
 ***********************/
public class RequestContext {
	
    public static final String PROP_INDEX_SEARCH_RESPONSE = "index_search"; //$NON-NLS-1$
    public static final String PROP_USE_DEPLYMENT_ID = "dep_id"; //$NON-NLS-1$

    private static final String defaultImageLocation = "/ps/portal/images/"; //$NON-NLS-1$

	private ServiceLogger logger;

    /**
     * business object representing message header
     */
    private BusHeader busHeader;

    /**
     * the user's capabilities + nav specific capabilities
     */
    private HashSet capabilities;

    private boolean isMultipleRequest = false;
    private boolean atLeastOneCMOperation = false;

    /**
     * List of NavRequests
     */
    private ArrayList navRequests;
    private Iterator it;

    /**
     * current NavRequest (used to pass value object between methods)
     */
    private NavRequest currentRequest;

    /**
     * Operation Factory
     */
    private CCPSOperationFactory factory;

    /** the user's browser from the request parameters */
    private String usersBrowser = null;

    /** the image root from the request parameters */
    private String imageRootParam = null;
    private String imageRoot = null;

    private String webContentURL = null;
    private String gatewayURL = null;
    private String validateTag = null;
    
    /** if this request is being invoked a second time by rebuilding the session
        as the deployment id triggered an ds failure */
    private boolean retryDeploymentId = false;

    /** 
     * base used to calculate relative request count.
     */
    private int requestCountBase;

    /** Current tag */
    private String _localName;
    /** Current attribute */
    private String _attribute;

    /** raw cm response data */
    private String cmResponseData;
    /** whether cm response data has been set */
    private boolean isCMResponseData = false;

    private Map properties = new HashMap();

    public HashSet getCapabilities()
    {
        return capabilities;
    }

    /**
     * With a null parent the logger stays null, so every logging call checks for null first.
     */
    public RequestContext(CCPSOperationFactory factory, ServiceLogger parent)
    {
        this.logger = (parent != null)? parent.cloneForClass(RequestContext.class) : null;

        busHeader = null;
        capabilities = null;
        navRequests = new ArrayList();
        currentRequest = null;
        this.factory = factory;
    }

    public boolean isMultipleRequest()
    {
        return isMultipleRequest;
    }

    public void setAtLeaseOneCMOperation(boolean value)
    {
        atLeastOneCMOperation = value;
    }

    /**
     * helper and perf improvement to check if we jump through hoops or not
     * @return true if at least one of the cps nav request contains bus operation
     * @see NavRequest#isCMOperation(RequestContext)
     */
    public boolean hasAtLeaseOneCMOperation()
    {
        return atLeastOneCMOperation;
    }

    /**
     * parse the input stream - a GetExecutableContent bus request
     */
    public void parse(XMLStreamReader in) throws XMLStreamException, XTSInstructionException
    {
        String ns = ""; //$NON-NLS-1$

        /* BTW: bus request case has 2 headers so this code moves to first one then moves to second one*/

        while(in.hasNext())
        {
            // Headers outside the SOAP envelope namespace are skipped, so a nested bus header is
            // passed over until the envelope Header is found.
            StaxUtils.moveToElement("Header", in); //$NON-NLS-1$

            ns = in.getNamespaceURI();
            if (! "http://schemas.xmlsoap.org/soap/envelope/".equals(ns)) //$NON-NLS-1$
            {
                // this was not the header for the GetExecutableContent request
                // so keep on looking
                continue;
            }

            busHeader = new BusHeader();
            busHeader.parse(new XMLStreamReaderRecorder("biBusHeader", in)); //$NON-NLS-1$

            StaxUtils.moveToElement("Body", in); //$NON-NLS-1$

            ns = in.getNamespaceURI();
            // Only the first envelope Body is processed; the loop ends after it.
            if ("http://schemas.xmlsoap.org/soap/envelope/".equals(ns)) //$NON-NLS-1$
            {
                // found the start of the body tag
                processBody(in);
                break;
            }
        }
        // This runs even when no envelope header was found, and it reads the header.
        calculateCapabilites();
    }

    public void processBody(XMLStreamReader in) throws XMLStreamException
    {
        // advance from body tag.
        in.next();

        while(in.hasNext())
        {
            if (in.isStartElement()) //forget about entity refs and characters, etc
            {
                _localName = in.getLocalName();
    	        // Any first start element other than "request" is treated as a single nav request;
    	        // browser and URL values then come from its params.
    	        if(!"request".equals(_localName)) //$NON-NLS-1$
    	        {
    				NavRequest request = new NavRequest();
    	
    				//---------------------------------------
    				request.parse(in);
    				//---------------------------------------
    				currentRequest = request;
    	
    				setBrowser(currentRequest.getParam("browserAgent")); //$NON-NLS-1$
    				webContentURL = currentRequest.getParam("webContentURL"); //$NON-NLS-1$
    				imageRootParam = currentRequest.getParam("imageRoot"); //$NON-NLS-1$
    				gatewayURL = currentRequest.getParam("gatewayURL"); //$NON-NLS-1$
    				validateTag = (String)currentRequest.getElement("validateTag"); //$NON-NLS-1$
    	
    				// A single request is not added to navRequests; only currentRequest is set.
    				return;
    	        }
    	        else
    	        {
    	            processRequest(in);
    	            return;
    	        }
            }
            in.next();
        }
    }

    /***************************
     * Multiple Request.
     * <pre>
     * &lt;request&gt;
     *   &lt;queries&gt;
        ...CPS Request
     *   &lt;/queries&gt;
     * &lt;/request&gt;
     * </pre>
     ***************************/
    private void processRequest(XMLStreamReader in) throws XMLStreamException
    {
        isMultipleRequest = true;

        Map inheritableRequestParams = null;

        // advance from multiple request tag.
        in.next();

        while(in.hasNext())
        {
            if(in.isStartElement()) //forget about entity refs and characters, etc
            {
                _localName = in.getLocalName();
                if("queries".equals(_localName)) //$NON-NLS-1$
                {
                    // Queries are read until the closing queries tag or the end of the document.
                    while(NavUtils.moveToElementWithinParent("query", "queries", in)) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        // Steps past the query start tag so NavRequest.parse starts on its
                        // contents.
                        in.next();
                        NavRequest request = new NavRequest();
            
                        // The portalAgent param is copied only into queries that come after it in
                        // document order.
                        if(inheritableRequestParams != null)
                        {
                            request.addParams(inheritableRequestParams);
                        }

                        //----------------------------------
                        request.parse(in);
                        //----------------------------------
                        request.setOperation( factory.getOperation(
                            request.getOpName() ) );

                        currentRequest = request;

                        // we just need to know about at least one cm operation
                        // to decide to jump through hoops later
                        if(!hasAtLeaseOneCMOperation())
                        {
                            if(request.isCMOperation(this))
                            {
                                setAtLeaseOneCMOperation(true);
                            }
                        }

                        navRequests.add(request);
                    }
        
                    // The iterator is reset after each queries block, so next() starts from the
                    // first request.
                    it = navRequests.iterator();
                }
                else if("validateTag".equals(_localName)) //$NON-NLS-1$
                {
                    validateTag = in.getElementText().trim();
                }
                else if("param".equals(_localName)) //$NON-NLS-1$
                {
                    _attribute = in.getAttributeValue("", "name");  
          			if("browserAgent".equals(_attribute)) //$NON-NLS-1$
          			{
          			    // A param with a name not listed here is read past and ignored.
          			    setBrowser(in.getElementText().trim()); 
          			}
          			else if("webContentURL".equals(_attribute)) //$NON-NLS-1$
          			{
          				webContentURL = in.getElementText().trim();
          			}
          			else if("imageRoot".equals(_attribute)) //$NON-NLS-1$
          			{
          			    imageRootParam = in.getElementText().trim();
          			}
          			else if("gatewayURL".equals(_attribute)) //$NON-NLS-1$
          			{
          			    gatewayURL = in.getElementText().trim(); 
          			}
          			else if("portalAgent".equals(_attribute)) //$NON-NLS-1$
          			{
          			    if(inheritableRequestParams == null)
          			    {
          			        inheritableRequestParams = new HashMap();
          			    }
          			    inheritableRequestParams.put("portalAgent", in.getElementText().trim()); //$NON-NLS-1$
          			}
                }
            }
            in.next();
        }

    }

    /**
     * validate tag to be added to the response
     * @return validate tag
     */
    public String getValidateTag()
    {
        return validateTag;
    }

    public RequestContext next()
    {
        // Precondition: hasNext() is true, and begin() or a queries block has set the iterator.
        currentRequest = (NavRequest)it.next();
        return this;
    }

    public boolean hasNext()
    {
        return it.hasNext();
    }

    public RequestContext begin()
    {
        it = navRequests.iterator();
        return this;
    }

//---------------------------------------------

    /**
     * calculate capabilities from the message header, adding the nav specific ones
     */
    private void calculateCapabilites()
    	throws XTSInstructionException
    {
        // in the test environment, fall back to the capability string of the header
        // when the header carries no user capabilities
        try
        {
            // Only in the test environment is the header's capability string used, and only when
            // the user capabilities are null or empty.
            if( NavSystem.getInstance().isTestEnv() )
            {
                capabilities = getHeader().getUserCapabilities();
                 
                if(capabilities == null || capabilities.size() == 0)
                {
                	capabilities = new HashSet();
            		String CAP_STRING  = "wrqhgnuslI"; //$NON-NLS-1$
            		int i = 1;
            		// Each constant is a position in CAP_STRING; the character at that position is
            		// searched for in the header's capability string.
            		final int CAP_CAN_USE_REPORT_STUDIO            = i++;
            		final int CAP_CAN_USE_QUERY_STUDIO             = i++;
            		final int CAP_CAN_USE_EVENT_STUDIO             = i++;
            		final int CAP_CAN_USE_ANALYSIS_STUDIO          = i++;
            		final int CAP_CAN_USE_METRIC_STUDIO            = i++;
            		final int CAP_CAN_USE_PLANNING_CONTRIBUTOR     = i++;
            		final int CAP_CAN_USE_NORBEVIA_VIEWER_RUNOPTIONS = i++;
            	    final int CAP_CAN_USE_SCHEDULING               = i++;		
            		String   sCAPABILITY = getHeader().getCapability();
		            //add a capability for each flag found in the capability string
            		if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_QUERY_STUDIO))!=-1)
		                capabilities.add("canUseQueryStudio"); //$NON-NLS-1$
		                
		            if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_EVENT_STUDIO))!=-1)
		                capabilities.add("canUseEventStudio"); //$NON-NLS-1$
		                
		            if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_ANALYSIS_STUDIO))!=-1)
		                capabilities.add("canUseAnalysisStudio"); //$NON-NLS-1$
		                
		            if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_METRIC_STUDIO))!=-1)
		                capabilities.add("canUseMetricStudio"); //$NON-NLS-1$
		                
		            if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_PLANNING_CONTRIBUTOR))!=-1)
		                capabilities.add("canUsePlanningContributor"); //$NON-NLS-1$
		                
		            if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_NORBEVIA_VIEWER_RUNOPTIONS))!=-1)
		                capabilities.add("canUseNorbeviaViewerRunWithOptions"); //$NON-NLS-1$

		            if(sCAPABILITY.indexOf(CAP_STRING.charAt(CAP_CAN_USE_SCHEDULING))!=-1)
		                capabilities.add("canUseScheduling"); //$NON-NLS-1$
                }
            }
            else
            {
                capabilities = getHeader().getUserCapabilities();
            }
        }
        catch (Exception e)
        {
            //log error and throw a soap fault with xts error code
            if(logger != null && logger.isErrorEnabled())
            {
        	    logger.error("CPS fault : UserCapabilities security rejection");  //$NON-NLS-1$
            }
            String errorCode = "nav:OperationFailed"; //$NON-NLS-1$
            // Any failure above, including a missing header, becomes a SOAP fault that carries the
            // original header. These calls also read the header.
            String errorMessage = MessagesManager.getInstance().getMessage(getHeader().getProductLocale(),"IDS_ERR_OPERATION_FAILED"); //$NON-NLS-1$
            Reader soapFault = NavBusRequest.getFaultXML(errorCode,errorMessage);
            Reader headerFault = new StringReader("<SOAP-ENV:Header>" + getHeader().getHeaderString() + "</SOAP-ENV:Header>"); //$NON-NLS-1$ //$NON-NLS-2$
            throw new XTSSoapFaultException(errorCode,soapFault,headerFault,11,false);
        }

        //at this stage, make sure capabilities is non-null so that it is always safe
        // to check on for CAPs
        if(capabilities == null)
        {
            // From here on capabilities is never null, so hasCapability can call contains without
            // checking.
            capabilities = new HashSet();
        }

        //***************
        //add nav specific capabilities
        String navCaps = getHeader().getNavCapabilities();

        if( navCaps != null && navCaps.length() > 0 )
        {
        	// "a|b" adds "a" and "b"; duplicates collapse because the set is a HashSet.
        	String[] params = Strings.split(navCaps, '|');

        	if(params != null)
        	{
                for( int i=0; i<params.length; i++ )
                {
                    String param = params[i];
                    capabilities.add(param);
                }
            }
        }
        //***************
    }

	public boolean hasCapability(String cap)
	{
	    // A null or empty capability always counts as granted. Precondition: parse has run, so the
	    // set exists.
	    return ( cap == null ||
			cap.length() == 0 ||
			capabilities.contains(cap));
	}

    /**
     * Getter for header
     * @return the message header object
     */
    public BusHeader getHeader()
    {
        return busHeader;
    }

    /**
     * Getter for current NavRequest
     * @return The NavRequest
     */
    public NavRequest getRequest()
    {
        return currentRequest;
    }

    public void resetRequestCountBase()
    {
        // Defaults to 0 until something is added.
        requestCountBase = 0;
    }

    public void addToRequestCountBase(int value)
    {
        requestCountBase += value;
    }

    public int getRequestCountBase()
    {
        return requestCountBase;
    }

    /**
     * @return The gatewayURL
     */
    public String getGatewayURL()
    {
        // The default gateway is cached on first use, so later changes to the system default are
        // not seen.
        return gatewayURL != null ? gatewayURL : 
            (gatewayURL = NavSystem.getInstance().getDefaultGateway());
    }

    /**
     * @return The imageRoot
     */
    public String getImageRoot()
    {
        return imageRoot != null ? imageRoot : 
            (imageRoot = imageRootParam == null ? getWebContentURL() + defaultImageLocation : getWebContentURL() + imageRootParam );
    }

    /**
     * Return the current web content location for a particular request
     * @return The webContentURL
     */
    public String getWebContentURL()
    {
        // Computed once and cached; a webContentURL param from the request takes precedence.
        return webContentURL != null ? webContentURL : (webContentURL = calculateWebContentUrl());
    }

    private String calculateWebContentUrl()
    {
        //the configured cps web content takes precedence over anything else
        String result = NavSystem.getInstance().getCPSWebContent();
        if ( result != null )
        {
            return result;
        }

        // First, if this value was passed in the soap request...
        result = busHeader.getWebContentRoot();

        if (result == null)
        {
            result = NavSystem.getInstance().getDefaultWebContent();
        }

        // Precondition: a current request is set.
        String portalAgent = getRequest().getParam("portalAgent"); //$NON-NLS-1$

        if ( portalAgent != null && (portalAgent.equals("norbevia") || portalAgent.equals("norbeviaFragmentServer"))) //$NON-NLS-1$ //$NON-NLS-2$
        {
            //pds logon or portlet app friendly requests which ask the bi server for content
            //theyt really want web content relative to it.
            return result;
        }
        else //in other cases we want web content relative to this cps nav gateway.
        {
            //we want what the iteractive pps expect, urls relative to the gateway
            //so, we change what we got from the bi server
            return WebUtils.getAbsoluteURI(result, NavSystem.getInstance().getDefaultGateway());
        }
    }

    /**
     * @param _usersBrowser The usersBrowser to set.
     */
    public void setBrowser(String _usersBrowser)
    {
        usersBrowser = _usersBrowser;
    }
    /**
     * @return Returns the usersBrowser.
     */
    public String getBrowser()
    {
        return usersBrowser;
    }

    /** deployment id can change during course of a single request. a 2nd request with what we think is deployment id
        will trigger the "DEPLOYMENT_ID_OUT_OF_DATE => DS_E_DEFAULT" exception, 
        but the 2nd request has to cache with the unchanged cps request which transform will not touch again. this will alow the retry
        clone to replace the deploymentid parameter at cache time */
    public void setRetryDeploymentId()
    {
        // Precondition: a current request is set. A new marker object is stored under the
        // deployment id property of that request.
        currentRequest.setProp(PROP_USE_DEPLYMENT_ID, new Object());
        retryDeploymentId = true;
    }

    public boolean isRetryDeploymentId()
    {
        return retryDeploymentId;
    }

    public void setCMResponseData(String value)
    {
        cmResponseData = value;
        // The flag tells a value set to null apart from a value that was never set.
        isCMResponseData = true;
    }

    public String getCMResponseData() 
    {
        return cmResponseData;
    }       

    public boolean isCMResponseData()
    {
        return isCMResponseData;
    }

    public void setProperty( String name, Object value )
    {
        properties.put(name,value);
    }
    
    public Object getProperty(String name)
    {
        return properties.get(name);
    }

 }
