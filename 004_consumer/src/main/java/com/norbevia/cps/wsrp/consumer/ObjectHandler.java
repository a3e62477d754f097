package com.norbevia.cps.wsrp.consumer;

import com.norbevia.cps.services.wsrp.v1.types.InteractionParams;
import com.norbevia.cps.services.wsrp.v1.types.MarkupParams;
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;
import com.norbevia.cps.services.wsrp.v1.types.RegistrationData;
import com.norbevia.cps.services.wsrp.v1.types.RuntimeContext;
import com.norbevia.cps.services.wsrp.v1.types.UserContext;

/**
 * Storage and factory hooks the consumer uses to build WSRP request objects and persist portlet
 * contexts.
 */
public interface ObjectHandler {

    /**
     * Persistently store the specified portlet context.
     * 
     * @param portletHandle
     *            the portlet handle associated with the portlet context.
     * @param portletContext
     *            the portlet context being stored.
     * @throws ConsumerException
     *             if the portlet context cannot be successfully stored (e.g.,
     *             due to a failure to access persistent storage).
     */
    public void storePortletContext(String portletHandle, PortletContext portletContext) throws ConsumerException;

    /**
     * Retrieve the previously stored portlet context associated with the
     * specified portlet handle.
     * 
     * @param portletHandle
     *            the portlet handle associated with the requested portlet
     *            context.
     * @param userId
     *            the user to which the requested portlet context belongs.
     * @return the PortletContext
     * @throws ConsumerException
     *             if the portlet context cannot be retrieved (e.g., due to the
     *             portlet handle being invalid, or a failure to access
     *             persistent storage).
     */
    public PortletContext getPortletContext(String portletHandle, String userId) throws ConsumerException;

    /**
     * Create a new RuntimeContext.
     * 
     * @param productMappingID
     *            the product mapping ID.
     * @return the RuntimeContext
     * @throws ConsumerException
     *             if the RuntimeContext cannot be created (e.g., due to a
     *             failure to access persistent storage).
     */
    public RuntimeContext createRuntimeContext(String productMappingID) throws ConsumerException;

    /**
     * Create a new UserContext.
     * 
     * @param userContext
     *            a string to be used as the value of the returned
     *            UserContext's userContextKey element. Usually this string is a
     *            user or session identifier.
     * @return the UserContext
     * @throws ConsumerException
     *             if the UserContext cannot be created (e.g., due to a failure
     *             to access persistent storage).
     */
    public UserContext createUserContext(String userContext) throws ConsumerException;

    /**
     * Create a new MarkupParams.
     * 
     * @param mode
     *            the mode for the returned parameters.
     * @return the MarkupParams
     * @throws ConsumerException
     *             if the MarkupParams cannot be created (e.g., due to a failure
     *             to access persistent storage).
     */
    public MarkupParams createMarkupParams(String mode) throws ConsumerException;

    /**
     * Create a new InteractionParams.
     * 
     * @param interactionState
     *            the interaction state for the returned parameters.
     * @return the InteractionParams
     * @throws ConsumerException
     *             if the InteractionParams cannot be created (e.g., due to a
     *             failure to access persistent storage).
     */
    public InteractionParams createInteractionParams(String interactionState) throws ConsumerException;

    /**
     * Create a new RegistrationData.
     * 
     * @param consumerName
     *            the consumer name for the returned registration data.
     * @return the RegistrationData
     * @throws ConsumerException
     *             if the RegistrationData cannot be created or is invalid for
     *             the Producer.
     */
    public RegistrationData createRegistrationData(String consumerName) throws ConsumerException;

    /**
     * Retrieve the value of a configuration property.
     * 
     * @param propName
     *            the property name to retrieve.
     * @return the property value.
     */
    public String getConfigProperty(String propName);

}
