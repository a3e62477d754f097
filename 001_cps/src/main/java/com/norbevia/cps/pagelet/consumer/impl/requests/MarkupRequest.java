package com.norbevia.cps.pagelet.consumer.impl.requests;

import com.norbevia.cps.common.utils.GetVersion;
import com.norbevia.cps.pagelet.common.http.HttpSOAPConnection;
import com.norbevia.cps.pagelet.consumer.impl.InteractionParamsHelper;
import com.norbevia.cps.pagelet.consumer.impl.PortletRefs;
import com.norbevia.cps.pagelet.consumer.impl.RequestExecutor;
import com.norbevia.cps.pagelet.consumer.intf.URLTemplateComposer;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup;
import com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse;
import com.norbevia.cps.services.pagelet.consumer.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookie;
import com.norbevia.cps.services.pagelet.objects.v1.types.Cookies;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletRuntime;
import com.norbevia.cps.services.pagelet.objects.v1.types.ProducerRuntime;
import com.norbevia.cps.services.wsrp.v1.intf.WSRP_v1_Markup_PortType;
import com.norbevia.cps.services.wsrp.v1.types.AccessDeniedFault;
import com.norbevia.cps.services.wsrp.v1.types.ClientData;
import com.norbevia.cps.services.wsrp.v1.types.Extension;
import com.norbevia.cps.services.wsrp.v1.types.InitCookie;
import com.norbevia.cps.services.wsrp.v1.types.InvalidRegistrationFault;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupType;
import com.norbevia.cps.services.wsrp.v1.types.PersonName;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationContext;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.services.wsrp.v1.types.Templates;
import com.norbevia.cps.services.wsrp.v1.types.TypeFactory;
import com.norbevia.cps.services.wsrp.v1.types.UserContext;
import com.norbevia.cps.services.wsrp.v1.types.UserProfile;
import com.norbevia.cps.wsrp.consumer.helpers.ExtensionHelper;

import java.util.Enumeration;

public abstract class MarkupRequest extends WSRPRequest
{
    protected PortletRefs portletRefs;
    protected URLTemplateComposer templateComposer;
    protected PortalContext portalContext;
    protected boolean isPreviewMode;
    protected GetMarkupResponse getMarkupResponse;
    
    protected String userAuthentication = "wsrp:password";
    
    // Supported WSRP modes in order of descending preference for the Consumer
    private static final String[] CONSUMER_MODES = { "wsrp:view", "wsrp:preview", "wsrp:edit", "wsrp:help" };
    // Supported WSRP window states in order of descending preference for the Consumer
    private static final String[] CONSUMER_WINDOW_STATES = { "wsrp:normal", "wsrp:maximized", "wsrp:minimized" };

    // The Pagelet Consumer versions extension represents version numbers of the Pagelet Consumer, 
    // including jars that do not identify their version.  Use the package names of the classes that are in 
    // question for version.
    private static final Extension VERSIONS_EXTENSION = ExtensionHelper.createVersionExtension( 
        GetVersion.getVersion( new String[] { "com.norbevia.cps.pagelet.consumer.impl", "javax.xml.parsers", "javax.xml.transform", "org.exolab.castor", "org.xml.sax", "java.lang" }, false ) );

    public MarkupRequest (WSRPRequest parent, RequestExecutor executor, PortletRefs portletRefs, URLTemplateComposer templateComposer)
    {
        super (parent, executor);
        this.portletRefs = portletRefs;
        this.templateComposer = templateComposer;
        this.executor = executor;
        GetMarkup getMarkup = executor.getGetMarkup();
        this.portalContext = getMarkup.getPortalContext();
        
        // Preview mode is fixed at construction time from the pagelet mode "cps:preview". It is
        // false when there are no pagelet params.
        this.isPreviewMode = (getMarkup.getPageletParams() != null) &&
            "cps:preview".equals(getMarkup.getPageletParams().getPageletMode());
        this.getMarkupResponse = executor.getGetMarkupResponse();
    }

    @Override
    public PortletProducer getProducer()
    {
        return portletRefs.producer;
    }

    /**
     * Queries the XWP Producer for cookies via the initCookie operation.
     *
     * @return an array of cookies supplied by the producer
     * @throws Exception
     */
    protected Cookie[] retrieveNewCookies(
        PortletRefs portletRefs,
        WSRP_v1_Markup_PortType markupPort,
        HttpSOAPConnection httpSOAPConnection)
    throws Exception,
           InvalidRegistrationFault,
           OperationFailedFault,
           AccessDeniedFault
    {
        Cookie[] producerCookies = null;

        // initCookie request
        InitCookie initCookie = TypeFactory.newInstance().createInitCookie();
        // The registration context is set only for registered producers. Otherwise initCookie is
        // sent without one.
        if (portletRefs.producer.getRegistration() != null)
        {
            initCookie.setRegistrationContext(portletRefs.producer.getRegistration().getRegistrationContext());
        }
        
        // add any transient cookies to the initCookie request cookies
        httpSOAPConnection.setRequestCookies(addTransientCookies( null ));

        markupPort.initCookie(initCookie);

        // initCookie's response cookies
        producerCookies = httpSOAPConnection.getResponseCookies();
        return producerCookies;
    }
    
    /**
     * Retrieves the appropriate cookies to pass on the getMarkup request.  If
     * no other processing has occured then the PortletRuntime cookie group will
     * be the source for the cookies.  If a previous requests return the cookies
     * in their updateResponse then that will be the source of their cookie group.
     * 
     * @param portletRefs  the portlet references
     * @return the cookies to use in the getMarkup request or null
     */
    protected Cookies retrieveCookies( PortletRefs portletRefs )
    {
        String groupID = portletRefs.getCookieGroupID();
        
        // iterate across the updateResponse packageState producerRuntimes
        if( (getMarkupResponse.getUpdateState() != null) && (getMarkupResponse.getUpdateState().getPackageState() != null) ) 
        {
            ProducerRuntime[] producerRuntimes = getMarkupResponse.getUpdateState().getPackageState().getProducerRuntime();
        
            for( int i = 0; (producerRuntimes != null) && (i < producerRuntimes.length); i++ ) 
            {   
                ProducerRuntime localProducerRuntime = producerRuntimes[i];
                if( localProducerRuntime.getId().equals( portletRefs.producer.getId() ) )
                {
                    Cookies[] cookies = localProducerRuntime.getCookies();
                    // Within the matching producer, the first cookie group that fits wins. A group
                    // with a null or empty ID only matches when the portlet has no cookie group
                    // ID, and a named group only matches an equal ID.
                    for( int j = 0; j < cookies.length; j++ ) 
                    {
                        if( (cookies[j].getGroupID() != null) && (cookies[j].getGroupID().length() > 0) )
                        {
                            if( (groupID != null) && (cookies[j].getGroupID().equals( groupID )) )
                            {
                                return cookies[j];
                            }
                        }
                        else if( groupID == null )
                        {
                            return cookies[j];
                        }
                    }
                }
            }
        }                

        // if no cookie group with a matching groupID was found then get the cookies
        // for the same groupID from the producerRuntime 
        if( portletRefs.producerRuntime != null )
        {
            Cookies[] cookies = portletRefs.producerRuntime.getCookies(); 
            
            for( int j = 0; j < cookies.length; j++ ) 
            {
                if( (cookies[j].getGroupID() != null) && (cookies[j].getGroupID().length() > 0) )
                {
                    if( (groupID != null) && (cookies[j].getGroupID().equals( groupID )) )
                    {
                        return cookies[j];
                    }
                }
                else if( groupID == null )
                {
                    return cookies[j];
                }
            }
        }
        
        // no matching cookie group
        return null;        
    }

    /**
     * Adds any transient cookies associated with the full update executor's context
     * to the user context cookie.
     * 
     * @param newUserContext user context cookie
     */
    protected Cookie[] addTransientCookies(Cookies newUserContext)
    {
        // add any other transient cookies for the request
        Cookie[] cookies = 
            (Cookie[]) executor.getContext().getProperty("COOKIES");
        Cookie[] usercontext = (newUserContext == null) ? null : newUserContext.getCookie();

        // When either source is null, the other array is returned as is, without copying. Both
        // sources being null gives null.
        if (cookies == null)
        {
            // if the full update executor cookies are empty return user context cookies
            return usercontext;
        }
        else if (usercontext == null)
        {
            // if the user context cookies are empty return full update executor cookies
            return cookies;
        }

        // merge and create a new list of cookies
        int index = cookies.length;
        // The merged array is sized for every cookie from both sources, so when user context
        // cookies share a name with an executor cookie the trailing slots stay null. Example: 3
        // executor cookies and 2 user context cookies, one with a matching name, give a length of
        // 5 with the last slot null.
        Cookie[] mergedCookies = new Cookie[cookies.length + usercontext.length];
        System.arraycopy(cookies, 0, mergedCookies, 0, index);
        for  (int i = 0; i < usercontext.length; i++)
        {
            boolean exists = false;
            for  (int j = 0; j < cookies.length; j++)
            {
                // Names are compared case-sensitively, and only against the executor cookies
                // copied at the front. A user context cookie added earlier in this loop is never
                // matched, so duplicates within the user context list are all appended.
                if (mergedCookies[j].getName().equals(usercontext[i].getName()))
                {
                    // update existing cookie
                    mergedCookies[j].setContent(usercontext[i].getContent());
                    exists = true;
                    break;
                }
            }

            if (!exists)
            {
                // add unique cookie
                mergedCookies[index++] = usercontext[i];
            }
        }
        
        return mergedCookies;
    }

    protected RuntimeContext getRuntimeContext(PortletRefs portletRefs)
    {
        RuntimeContext runtimeContext = TypeFactory.newInstance().createRuntimeContext();
        
        runtimeContext.setUserAuthentication(userAuthentication);
        runtimeContext.setPortletInstanceKey(portletRefs.portletInstance.getId());

        if (templateComposer != null)
        {
            // set url namespace
            runtimeContext.setNamespacePrefix(templateComposer.getNamespacePrefix());
            
            // set templates
            if (portletRefs.portletDescription.getDoesUrlTemplateProcessing())
            {
                Templates templates = TypeFactory.newInstance().createTemplates();
                templates.setBlockingActionTemplate(templateComposer.createBlockingActionTemplate(true, true, true, true));
                templates.setRenderTemplate(templateComposer.createRenderTemplate(true, true, true, true));
                templates.setDefaultTemplate(templateComposer.createDefaultTemplate(true, true, true, true));
                templates.setResourceTemplate(templateComposer.createResourceTemplate(true, true, true, true));

                templates.setSecureBlockingActionTemplate(templateComposer.createSecureBlockingActionTemplate(true, true, true, true));
                templates.setSecureRenderTemplate(templateComposer.createSecureRenderTemplate(true, true, true, true));
                templates.setSecureDefaultTemplate(templateComposer.createSecureDefaultTemplate(true, true, true, true));
                templates.setSecureResourceTemplate(templateComposer.createSecureResourceTemplate(true, true, true, true));                    

                runtimeContext.setTemplates(templates);
            }
        }
        
        // set session context
        InteractionParamsHelper interaction = executor.getInteraction();
        // The session ID is chosen by precedence: a session from a blocking response, then an
        // interaction's session for this same portlet instance, then the session stored in the
        // portlet runtime. If none applies, no session ID is set.
        if( portletRefs.blockingResponse != null && portletRefs.blockingResponse.getUpdateResponse() != null &&
            portletRefs.blockingResponse.getUpdateResponse().getSessionContext() != null )
        {
            // If there has been a blocking interaction requested for this portlet, then just send
            // back the new associated sessionID
            runtimeContext.setSessionID( portletRefs.blockingResponse.getUpdateResponse().getSessionContext().getSessionID() );
        }
        else if( interaction != null && 
                 (interaction.wsrpPortletInstanceKey != null && 
                 interaction.wsrpPortletInstanceKey.equals( portletRefs.portletInstance.getId() ))  &&
                 interaction.wsrpSessionID != null )
        {
            // If there has been session associated with the interaction for this particular portlet, 
            runtimeContext.setSessionID( interaction.wsrpSessionID );
        }
        else if( portletRefs.portletRuntime != null && portletRefs.portletRuntime.getSessionContext() != null 
                 && portletRefs.portletRuntime.getSessionContext().getSessionID() != null )
        {
            // If there is a sessionID associated with the portletRuntime then use it.
            runtimeContext.setSessionID( portletRefs.portletRuntime.getSessionContext().getSessionID() );
        }

        return runtimeContext;
    }
    
    protected UserContext getUserContext()
    {
        // user context request
        com.norbevia.cps.services.pagelet.objects.v1.types.UserContext userContext = executor.getGetMarkup().getUserContext();
        UserContext newUserContext = TypeFactory.newInstance().createUserContext();
        
        // set user context key
        newUserContext.setUserContextKey(userContext.getUserContextKey());
        
        // A profile supplied with the request is passed through unchanged. Otherwise a minimal
        // profile is built with the user name used as both nickname and family name.
        if (userContext.getProfile() != null)
        {
            newUserContext.setProfile(userContext.getProfile());
        }
        else
        {
            // user profile
            UserProfile userProfile = TypeFactory.newInstance().createUserProfile();
            
            // user's name
            PersonName name = TypeFactory.newInstance().createPersonName();
            name.setNickname(userContext.getUserName());
            name.setFamily(userContext.getUserName());
            userProfile.setName(name);
            
            newUserContext.setProfile(userProfile);
        }
        
        return newUserContext;
    }

    protected MarkupParams getMarkupParams (PortletRefs portletRefs)
    {
        MarkupParams markupParams =
            TypeFactory.newInstance().createMarkupParams();
        
        // secure (https) client communication
        markupParams.setSecureClientCommunication(false);
        
        PortletRuntime portletRuntime = portletRefs.portletRuntime;

        MarkupType markupType = null;
        // Only the first text/html markup type, matched regardless of case, is used to constrain
        // modes and window states. Other MIME types are ignored here even if they are requested
        // below.
        for (Enumeration e = portletRefs.portletDescription.enumerateMarkupTypes() ; e.hasMoreElements() ;) 
        {
            MarkupType t = (MarkupType) e.nextElement();
            if(t.getMimeType().equalsIgnoreCase("text/html"))
            {
                markupType = t;
                break;
            }
        }

        // window state request
        String state = "wsrp:normal";
        InteractionParamsHelper interaction = executor.getInteraction();
        // The window state is chosen by precedence: first the new state from a blocking response
        // for this portlet, then a non-empty state from an interaction aimed at this portlet
        // instance, then the portlet runtime's stored state, and otherwise wsrp:normal.
        if( portletRefs.blockingResponse != null && portletRefs.blockingResponse.getUpdateResponse() != null && portletRefs.blockingResponse.getUpdateResponse().getNewWindowState() != null ) 
        {
            // If there has been a blocking interaction requested for this portlet, then just send
            // back the new wsrpWindowState
            state = portletRefs.blockingResponse.getUpdateResponse().getNewWindowState();
        }
        else if ( (interaction != null && interaction.wsrpPortletInstanceKey != null &&
                 interaction.wsrpPortletInstanceKey.equals( portletRefs.portletInstance.getId() )) && 
                 (interaction.wsrpWindowState != null && interaction.wsrpWindowState.length() != 0 ) )
        {
            // If there has been a window state interaction associated for this portlet, then use the window state
            // again.  In general if we have a window state then we are only doing a render because it was set by 
            // an interaction in a previous action such as setWindowState.   In this case need use portletRuntime when no interaction
            state = interaction.wsrpWindowState;
        }
        else if ( portletRuntime != null && portletRuntime.getWindowState() != null && portletRuntime.getWindowState().length() != 0 )
        {
            state = portletRuntime.getWindowState();
        }
        
        String[] supportedWindowStates = (markupType != null) ? markupType.getWindowStates() : null;
        if (supportedWindowStates != null)
        {
            // look for new window state
            for (int i = 0; i < supportedWindowStates.length; i++)
            {
                // The comparison ignores case, but the requested spelling is what gets sent.
                if (supportedWindowStates[i].toString().equalsIgnoreCase(state))
                {
                    // supported window state exists
                    markupParams.setWindowState(state);
                    break;
                }
            }
            if (markupParams.getWindowState() == null)
            {
                // window state isn't supported
                if (state.equals("wsrp:minimized"))
                {
                    // no markup is provided for a portlet with the window state wsrp:minimized
                    return null;
                }
                
                // set the normal window state
                markupParams.setWindowState("wsrp:normal");
            }
        }
        else
        {
            // no constraints for producer provided markup type
            markupParams.setWindowState(state);
        }
        
        // mode request
        String mode = "wsrp:view";
        // The mode follows the same precedence as the window state: blocking response, then
        // interaction for this instance, then portlet runtime, then wsrp:view.
        if (portletRefs.blockingResponse != null && portletRefs.blockingResponse.getUpdateResponse() != null && portletRefs.blockingResponse.getUpdateResponse().getNewMode() != null) 
        {
            // If there has been a blocking interaction requested for this portlet, then just send
            // back the new wsrpMode
            mode = portletRefs.blockingResponse.getUpdateResponse().getNewMode();
        }
        else if (  (interaction != null && interaction.wsrpPortletInstanceKey != null && 
                  interaction.wsrpPortletInstanceKey.equals( portletRefs.portletInstance.getId()) ) && 
                  (interaction.wsrpMode != null && interaction.wsrpMode.length() != 0) )
        {
            // If there has been a mode interaction associated for this portlet, then use the mode again.
            // In general if we have a mode then we are only doing a render because it was set by 
            // an interaction in a previous action such as setMode.   In this case need use portletRuntime when no interaction
            mode = interaction.wsrpMode;
        }
        else if (portletRuntime != null && portletRuntime.getMode() != null && portletRuntime.getMode().length() != 0)
        {
            mode = portletRuntime.getMode();
        }

        // Preview rendering forces wsrp:preview for every mode except help, so a portlet in
        // preview can still show its help.
        if (isPreviewMode)
        {
            mode = "wsrp:help".equals(mode) ?
                mode : "wsrp:preview";
        }
                
        String[] supportedModes = (markupType != null) ? markupType.getModes() : null;
        if (supportedModes != null)
        {
            // mode request
            for (int i = 0; i < supportedModes.length; i++)
            {
                if (supportedModes[i].toString().equalsIgnoreCase(mode))
                {
                    // supported mode exists
                    markupParams.setMode(mode);
                    break;
                }
            }
            // An unsupported mode falls back to wsrp:view even if the portlet does not list view.
            // When markup types exist but none is text/html, no constraint applies and the
            // requested mode is sent unchanged.
            if (markupParams.getMode() == null)
            {
                // mode isn't supported
                markupParams.setMode("wsrp:view");
            }
        }
        else
        {
            // no constraints for producer provided markup type
            markupParams.setMode(mode);
        }
        
        // locale request
        com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams reqParams =
            executor.getGetMarkup().getPageletParams();
        // Locales and MIME types are taken from the request only when non-empty, and otherwise
        // default to "en" and "text/html".
        if (reqParams != null && reqParams.getLocales() != null && reqParams.getLocalesCount() > 0)
        {
            // set locale
            markupParams.setLocales(reqParams.getLocales());
        }
        else
        {
            // set locale to default locale
            markupParams.setLocales(new String[] { "en" });
        }
        
        // mime type request
        if (reqParams != null && reqParams.getMimeTypes() != null &&
            reqParams.getMimeTypesCount() > 0)
        {
            // set mime type
            markupParams.setMimeTypes(reqParams.getMimeTypes());
        }
        else
        {
            // set mime type to default mime type
            markupParams.setMimeTypes(new String[] { "text/html" });
        }

        // client data request
        ClientData clientData = TypeFactory.newInstance().createClientData();
        // set client data to user agent
        clientData.setUserAgent(reqParams != null ? reqParams.getUserAgent() : "");
        markupParams.setClientData(clientData);

        // navigational state request
        String nState = null;
        
        // A reset for this portlet instance takes priority over every other source, so the
        // navigational state is sent as null even when a blocking response carries one.
        if( ( interaction != null && interaction.resetPortletContext ) &&
            ( interaction.wsrpPortletInstanceKey != null &&
              interaction.wsrpPortletInstanceKey.equals( portletRefs.portletInstance.getId() ) ))
        {
            // If there has been a blocking interaction requested and it wants to reset the context,
            // then we will send over a navigational null navigational state.
            nState = null;
        }
        else if( portletRefs.blockingResponse != null && portletRefs.blockingResponse.getUpdateResponse() != null &&
            portletRefs.blockingResponse.getUpdateResponse().getNavigationalState() != null )
        {
            // If there has been a blocking interaction requested for this portlet, then just use the navigational state
            // sent back by the updateResponse
            nState = portletRefs.blockingResponse.getUpdateResponse().getNavigationalState();
        }
        else if( interaction != null && interaction.wsrpPortletInstanceKey != null && 
                 interaction.wsrpPortletInstanceKey.equals( portletRefs.portletInstance.getId() ) &&
                 interaction.wsrpNavigationalState != null )
        {
            // If there has been navigationalState set for the interaction for this particular portlet, use
            nState = interaction.wsrpNavigationalState;
        }
        else if( portletRuntime != null && portletRuntime.getNavigationalState() != null )
        {
            // If there is a navigational state associated with the portletRuntime use it.
            nState = portletRuntime.getNavigationalState();
        }

        markupParams.setNavigationalState( nState );
        
        // markup character set request
        markupParams.setMarkupCharacterSets(new String[] { "UTF-8" });
       
        // valid new modes supported
        if (markupParams.getMode().equals("wsrp:help"))
        {
            // The only valid newMode will be "help".
            markupParams.addValidNewModes("wsrp:help");
        }
        else if (isPreviewMode)
        {
            // Portlet is rendered with "preview" mode, so we allow transitions to "help" and "preview" modes.
            markupParams.addValidNewModes("wsrp:preview");
            markupParams.addValidNewModes("wsrp:help");
        }
        else if (supportedModes != null)
        {
            // The valid new modes keep the consumer's order of preference from CONSUMER_MODES, not
            // the producer's order. Producer modes that are not in CONSUMER_MODES are never
            // offered.
            for (int i = 0; i < CONSUMER_MODES.length; i++)
            {
                for (int j = 0; j < supportedModes.length; j++)
                {
                    if (CONSUMER_MODES[i].equalsIgnoreCase(supportedModes[j]))
                    {
                        // supported mode exists
                        markupParams.addValidNewModes(CONSUMER_MODES[i]);
                        break;
                    }
                }
            }
        }
        else
        {
            // no constraints for producer provided markup type
            markupParams.setValidNewModes(CONSUMER_MODES);
        }

        // valid new window states supported
        if (supportedWindowStates != null)
        {   
            // Valid new window states likewise follow CONSUMER_WINDOW_STATES order and are limited
            // to the states the consumer knows.
            for (int i = 0; i < CONSUMER_WINDOW_STATES.length; i++)
            {   
                for (int j = 0; j < supportedWindowStates.length; j++)
                {
                    if (CONSUMER_WINDOW_STATES[i].equalsIgnoreCase(supportedWindowStates[j]))
                    {   
                        // supported window state exists
                        markupParams.addValidNewWindowStates(CONSUMER_WINDOW_STATES[i]);
                        break;
                    }
                }
            }
        }
        else
        {   
            // no constraints for producer provided markup type
            markupParams.setValidNewWindowStates(CONSUMER_WINDOW_STATES);
        }

        // add config version extensions when mode is "cps:config"
        if (markupParams.getMode().equals( "cps:config" ))
        {   
            markupParams.addExtensions(VERSIONS_EXTENSION);
        }   

        // add extensions
        if (portletRefs.extensions != null)
        {   
            markupParams.setExtensions(portletRefs.extensions);
        }   

        return markupParams;
    }

    
    /**
     * calculate a simple checksum to help determine if something has changed on
     * the producer
     * 
     * @param markupParams
     * @param registrationContext  {@link RegistrationContext}
     * @param portletContext {@link PortletContext}
     *
     * @return string of checksum
     */
    protected static String calculateChecksum(MarkupParams markupParams, 
            RegistrationContext registrationContext, PortletContext portletContext) {
        // The hash codes are summed in int arithmetic, which wraps on overflow, and any null
        // argument contributes 0. Example: hash codes 5, 7 and a null context give "12". Different
        // inputs can collide, so a matching checksum does not prove that nothing has changed.
        int checksum = (markupParams != null) ? markupParams.hashCode() : 0;
        checksum += (registrationContext != null) ? registrationContext.hashCode() : 0;
        checksum += (portletContext != null) ? portletContext.hashCode() : 0;
        return Integer.toString(checksum);
    }

}
