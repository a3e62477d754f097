/*
 * Serves pagelet storage requests by turning CPS paths into CM search paths, sending requests
 * through a CMRequest and mapping the returned GenericCMObject parameters onto pagelet, portlet
 * and producer types. queryPagelet chooses between a real pagelet lookup and a virtual one-portlet
 * pagelet built from a portlet path, based on the "/connection/portlet:" prefix. When pagelets are
 * built, producers are taken from the ProducerCache singleton first; misses are queried from CM
 * and cached with their modificationTime, while registration and binding saves evict the affected
 * producer. initialize must run first, because it creates the CMRequest that the other methods
 * send through.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.pagelet.storage.helpers.CMRequestHelper;
import com.norbevia.cps.bseries.xts.pagelet.storage.helpers.OperationHelper;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.objects.v1.types.Binding;
import com.norbevia.cps.services.pagelet.objects.v1.types.Description;
import com.norbevia.cps.services.pagelet.objects.v1.types.Layout;
import com.norbevia.cps.services.pagelet.objects.v1.types.Metadata;
import com.norbevia.cps.services.pagelet.objects.v1.types.Name;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.cps.services.pagelet.objects.v1.types.Registration;
import com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;
import com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPageletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducerResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBinding;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBindingResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContext;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContextResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortlet;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducerResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletResponse;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistration;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistrationResponse;
import com.norbevia.portal.utils.capability.RequiredCapabilities;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Title: Storage Description: Storage object for pagelet operations against c8
 * server. Virtual portlet is also handled by this class
 */

public class Storage implements IStorage, IServiceImplementation {

    /**
     * Portlet id that saveContext treats as the virtual portlet: with this id the context is saved
     * on the resolved path itself and no portletInstance step is appended.
     */
    public static final String PORTLET_VIRTUAL_ID = "PORTLETID";

    /**
     * Set once in the constructor, either cloned for this class from the caller's logger or a new
     * XTSServiceLoggerImpl when none is passed; every method guards its enter, exit and debug
     * calls with isDebugEnabled.
     */
    private ServiceLogger m_logger;

    /**
     * CM request utils object
     */
    protected CMRequest cmRequest;

    /** Helper class to hold objects when querying pagelets */
    class ObjRef {
        /**
         * Keeps one instance's CM instance, CM pagelet, producer and output instance together, so
         * retrievePagelet can set per-instance access rights in a second pass, after the uncached
         * producers have been filled from CM.
         */
        public ObjRef(GenericCMObject cmObjInstance, GenericCMObject cmObjPagelet, PortletProducer portletProducer, PortletInstance portletInstance) {
            this.cmObjInstance = cmObjInstance;
            this.cmObjPagelet = cmObjPagelet;
            this.portletProducer = portletProducer;
            this.portletInstance = portletInstance;
        }

        GenericCMObject cmObjInstance;
        GenericCMObject cmObjPagelet;
        PortletProducer portletProducer;
        PortletInstance portletInstance;
    }

    /**
     * Constructor.
     * 
     * @param logger service logger
     */
    public Storage(ServiceLogger logger) {
        m_logger = (logger != null) ? logger.cloneForClass(Storage.class) : new XTSServiceLoggerImpl(Storage.class);
    }

    /**
     * initialize
     * 
     * @param context context
     * @throws ServiceException exception
     */
    @Override
    public synchronized void initialize(IContext context) throws ServiceException {

        final String MN = "initialize";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // Creates the CMRequest that the query and save methods and terminate use; until
        // initialize has run, cmRequest is null.
        cmRequest = new CMRequest(m_logger);
        cmRequest.initialize(context);

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }
    }

    /**
     * terminate
     * 
     * @throws ServiceException exception
     */
    @Override
    public synchronized void terminate() throws ServiceException {

        final String MN = "terminate";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // Delegates to the CMRequest created by initialize, so it needs a prior initialize call.
        cmRequest.terminate();

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }
    }

    /**
     * Retrieve complete Pagelet
     * 
     * @param queryPagelet contains info about what to query
     * @param context service context
     * @return populated response object
     * @throws OperationFailedFault on failures
     * @throws InvalidCredentialsFault on failures
     */
    @Override
    public QueryPageletResponse queryPagelet(QueryPagelet queryPagelet, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        // Dispatch is by prefix only. A path starting with "/connection/portlet:" yields a virtual
        // pagelet for that portlet. Anything else, including a null path, goes to retrievePagelet,
        // where resolvePath rejects paths without the "/connection/" prefix with
        // OperationFailedFault.
        if (isPortletPath(queryPagelet.getPath())) {
            return retrievePortletAsPagelet(queryPagelet, context);
        }

        return retrievePagelet(queryPagelet, context);
    }

    /** Retrieves Pagelet */
    private QueryPageletResponse retrievePagelet(QueryPagelet queryPagelet, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        final String MN = "retrievePagelet";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // get pagelet path
        String request = CMRequestHelper.getQueryPageletRequest(resolvePath(queryPagelet.getPath()));

        // send request
        List portletInstances = cmRequest.send(context, request, 2, false);

        // Returned with no pagelet set when CM finds nothing or when the caller may not execute
        // the pagelet.
        QueryPageletResponse pageletResponse = new QueryPageletResponse();

        // set pagelet info if the list has elements
        if (portletInstances.size() > 0) {

            // remove norbevia pagelet object from list - it is the first obj
            GenericCMObject cmObjPagelet = (GenericCMObject) portletInstances.remove(0);

            // The CM result lists the pagelet object first and its portlet instances after it, so
            // taking index 0 leaves portletInstances holding only instances for the loop below. A
            // pagelet the caller cannot execute yields the empty response.
            if (!OperationHelper.canExecute(cmObjPagelet)) {
                return pageletResponse; // return empty object
            }

            Pagelet pagelet = new Pagelet();
            pageletResponse.setPagelet(pagelet);

            pagelet.setId(cmObjPagelet.getParameter("storeID", null));
            // getCPSPath turns the CM searchPath back into the "/connection/path:" form that
            // resolvePath accepts.
            pagelet.setPath(getCPSPath(cmObjPagelet.getParameter("searchPath", null), false));

            Description description = new Description();
            description.setContent(cmObjPagelet.getParameter("defaultDescription", null));
            pagelet.setDescription(description);

            Name name = new Name();
            name.setContent(cmObjPagelet.getParameter("defaultName", null));
            pagelet.setName(name);

            String temp = cmObjPagelet.getParameter("layout", null);
            // An absent or empty layout parameter leaves the pagelet layout unset.
            if (temp != null && temp.length() > 0) {
                // The stored layout is a fragment without a root element. Wrapping it in a
                // cps:layout element in the ASM objects namespace gives deserializeAsmObj one root
                // named layout to read: fragment F is parsed as <cps:layout
                // xmlns:cps=...>F</cps:layout>.
                StringBuffer layoutString = new StringBuffer();
                layoutString.append("<cps:layout xmlns:cps=\"http://developer.norbevia.com/schemas/cps/asm/objects/1/\">");
                layoutString.append(temp);
                layoutString.append("</cps:layout>");

                Object layout = AsmTypeHelper.deserializeAsmObj(new StringReader(layoutString.toString()), "layout");
                pagelet.setLayout((Layout) layout);
            }

            try {
                // The metadata parameter holds the required-capabilities XML; its parsed form is
                // stored back on the CM object as requiredCapabilities before setAccessRights
                // receives that object. Any Throwable from parsing, runtime errors included,
                // surfaces as an OperationFailedFault with the parse error key.
                String requiredCapabilitiesXML = cmObjPagelet.getParameter("metadata", null);
                cmObjPagelet.setParameter("requiredCapabilities", RequiredCapabilities
                        .parseRequiredCapabilities(requiredCapabilitiesXML));
            } catch (Throwable err) {
                throw new OperationFailedFault("cps.common.parse.error", new String[] { CMRequest.class.getName() }, err);
            }

            OperationHelper.setAccessRights(cmObjPagelet, pagelet, context);

            // producerMap maps each producer store ID to the one PortletProducer shared by all
            // instances of that producer, so each producer is fetched at most once per call.
            // noneCachedproducerKeys collects storeID(...) search terms for cache misses, and
            // objRefArray holds the instances that need access rights.
            Map producerMap = new SmallMap();
            ArrayList noneCachedproducerKeys = new ArrayList();
            ArrayList objRefArray = new ArrayList();

            // prepare portlet info
            // since we loop through the portletInstances anyway, get producer keys
            // prepare portlet instance list
            for (int i = 0; i < portletInstances.size(); i++) {

                // set portlet instance parms
                GenericCMObject cmObjInstance = (GenericCMObject) portletInstances.get(i);

                // set portlet parms
                GenericCMObject cmObjPortlet = cmObjInstance.getChildObject("portlet");
                Portlet portlet = new Portlet();

                // set instance add to pagelet
                PortletInstance portletInstance = new PortletInstance();

                // Fills portlet and portletInstance from the CM objects and returns the producer
                // store ID, or null when the instance names no producer.
                String producerStoreId = OperationHelper.extractPortletInfoFromInstance(cmObjInstance, cmObjPortlet, portlet, portletInstance);

                // The instance is added to the pagelet even without a producer, but it then gets
                // no ObjRef and no per-instance access rights below.
                pagelet.addPortletInstance(portletInstance);

                if (producerStoreId != null) {

                    PortletProducer portletProducer = null;
                    // A second instance of the same producer reuses the map entry. Its key is
                    // therefore neither looked up in the cache again nor added twice to the batch
                    // query.
                    if (producerMap.containsKey(producerStoreId)) {
                        portletProducer = (PortletProducer) producerMap.get(producerStoreId);
                    } else {
                        // Get producer from cache
                        portletProducer = ProducerCache.getInstance().getProducerFromCache(producerStoreId, context, cmRequest);

                        // On a cache miss an empty placeholder goes into the map and is filled
                        // later from the batch query; for store ID abc the search term added is
                        // storeID("abc").
                        if (portletProducer == null) {
                            if (m_logger.isDebugEnabled()) {
                                m_logger.debug("producer object not found in cache - creating new object");
                            }

                            // add producer keys
                            portletProducer = new PortletProducer();

                            // add each producer key for query
                            noneCachedproducerKeys.add(new StringBuffer("storeID(\"").append(producerStoreId).append("\")").toString());
                        }
                        producerMap.put(producerStoreId, portletProducer);
                    }

                    // Check for Read permissions before adding any portlet information
                    if (cmObjPortlet != null && OperationHelper.canRead(cmObjPortlet)) {
                        // The portlet is attached to the producer only when the CM portlet object
                        // exists and is readable; the instance and its ObjRef are kept either way.
                        portletProducer.addPortlet(portlet);
                    }
                    objRefArray.add(new ObjRef(cmObjInstance, cmObjPagelet, portletProducer, portletInstance));

                }
            }

            // retrieve any producers which have not been cached
            if (noneCachedproducerKeys.size() > 0) {
                if (m_logger.isDebugEnabled()) {
                    m_logger.debug("requesting producers from cm: " + noneCachedproducerKeys);
                }
                // All missing producers are fetched with one request built from the collected
                // storeID terms.
                String producerRequest = CMRequestHelper.getQueryProducers(noneCachedproducerKeys);

                // send request
                List cmProdObjects = cmRequest.send(context, producerRequest, 1, false);

                // set any producer info if the list has elements
                for (int i = 0; i < cmProdObjects.size(); i++) {
                    GenericCMObject cmObjProducer = (GenericCMObject) cmProdObjects.get(i);
                    String storeID = cmObjProducer.getParameter("storeID", null);
                    if (storeID != null) {
                        // Each returned producer is matched back to its placeholder by store ID
                        // and filled in place, so every instance already referencing it sees the
                        // data. It is then cached with its modificationTime.
                        PortletProducer portletProducer = (PortletProducer) producerMap.get(storeID);
                        OperationHelper.extractProducer(cmObjProducer, portletProducer);
                        ProducerCache.getInstance().cacheProducer(storeID, cmObjProducer.getParameter("modificationTime", null), portletProducer);
                    }
                }
            }

            Metadata metadata = new Metadata();
            // add the producers to our pagelet
            if (producerMap.size() > 0) {
                // Producers appear in the metadata in the order producerMap.values() returns them;
                // the metadata object is set on the pagelet even when it holds no producers.
                PortletProducer[] array = new PortletProducer[producerMap.size()];
                array = (PortletProducer[]) producerMap.values().toArray(array);
                metadata.setPortletProducer(array);

                // add portlet permisison info
                for (Iterator it = objRefArray.iterator(); it.hasNext();) {
                    // Access rights are set only after the batch query has filled the placeholders
                    // it returned. They are skipped entirely when no instance named a producer.
                    final ObjRef ref = (ObjRef) it.next();
                    OperationHelper.setAccessRights(ref.cmObjInstance, ref.cmObjPagelet, ref.portletProducer, ref.portletInstance, context);
                }
            }
            pagelet.setMetadata(metadata);
        }

        if (m_logger.isDebugEnabled()) {

            m_logger.exit(MN);
        }

        return pageletResponse;
    }

    /**
     * Retrieves portlet and creates virtual pagelet for system to use
     */
    private QueryPageletResponse retrievePortletAsPagelet(QueryPagelet queryPagelet, IContext context) throws OperationFailedFault, InvalidCredentialsFault {
        final String MN = "retrievePortletAsPagelet";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // format path
        final String portletPath = resolvePath(queryPagelet.getPath());

        // get the query request
        String request = CMRequestHelper.getQueryPortletRequest(portletPath);

        // send request
        List portlets = cmRequest.send(context, request, 0, false);

        // Stays without a pagelet when the portlet path matches nothing in CM.
        final QueryPageletResponse response = new QueryPageletResponse();

        // set pagelet info if the list has elements
        if (portlets.size() > 0) {
            Pagelet pagelet = new Pagelet();
            response.setPagelet(pagelet);

            // Only the first CM result is used. The virtual pagelet takes its id, name,
            // description and screen tip from that portlet and has no layout.
            final GenericCMObject cmObjPortlet = (GenericCMObject) portlets.get(0);

            pagelet.setId(cmObjPortlet.getParameter("storeID", null));
            // Passing true produces a "/connection/portlet:path:" path, so a later query with this
            // path reaches retrievePortletAsPagelet again; searchPath /a/b gives
            // /connection/portlet:path:/a/b.
            pagelet.setPath(getCPSPath(cmObjPortlet.getParameter("searchPath", null), true));

            Name name = new Name();
            name.setContent(cmObjPortlet.getParameter("defaultName", null));
            pagelet.setName(name);

            Description description = new Description();
            description.setContent(cmObjPortlet.getParameter("defaultDescription", null));
            pagelet.setDescription(description);

            ScreenTip screenTip = new ScreenTip();
            screenTip.setContent(cmObjPortlet.getParameter("defaultScreenTip", null));
            pagelet.setScreenTip(screenTip);
            pagelet.setLayout(null); // none

            OperationHelper.setAccessRights(cmObjPortlet, pagelet, context);

            Metadata metadata = new Metadata();
            pagelet.setMetadata(metadata);

            final Portlet portlet = new Portlet();
            final PortletInstance portletInstance = new PortletInstance();

            // Builds the only portlet instance of the virtual pagelet and returns the producer
            // store ID. A null ID leaves the metadata without producers.
            final String producerId = OperationHelper.extractPortletInfoFromPortlet(cmObjPortlet, portlet, portletInstance);

            pagelet.setPortletInstance(new PortletInstance[] { portletInstance });

            PortletProducer portletProducer;
            if (producerId != null) {

                // Get producer from cache
                portletProducer = ProducerCache.getInstance().getProducerFromCache(producerId, context, cmRequest);

                // On a cache miss the producer is queried alone by storeID and cached only when CM
                // returns it with a storeID. If CM returns nothing, portletProducer stays null and
                // no producer is added.
                if (portletProducer == null) {
                    if (m_logger.isDebugEnabled()) {
                        m_logger.debug("producer object not found in cache - creating new object");
                    }

                    ArrayList producerSearchPath = new ArrayList();
                    producerSearchPath.add(new StringBuffer("storeID(\"").append(producerId).append("\")").toString());

                    // producer request
                    String producerRequest = CMRequestHelper.getQueryProducers(producerSearchPath);

                    // send request
                    List cmProdObjects = cmRequest.send(context, producerRequest, 1, false);

                    // set producer details if we found one
                    if (cmProdObjects.size() > 0) {
                        portletProducer = new PortletProducer();

                        final GenericCMObject cmObjProducer = (GenericCMObject) cmProdObjects.get(0);

                        OperationHelper.extractProducer(cmObjProducer, portletProducer);
                        final String storeID = cmObjProducer.getParameter("storeID", null);
                        if (storeID != null) {
                            ProducerCache.getInstance().cacheProducer(storeID, cmObjProducer.getParameter("modificationTime", null), portletProducer);
                        }
                    }
                }

                if (portletProducer != null) {
                    metadata.setPortletProducer(new PortletProducer[] { portletProducer });

                    // Access rights come from the portlet object, since the virtual pagelet has no
                    // separate pagelet object; the portlet itself is attached only when readable.
                    OperationHelper.setAccessRights(cmObjPortlet, portletProducer, portletInstance, context);

                    // Check for Read permissions before adding any portlet information
                    if (cmObjPortlet != null && OperationHelper.canRead(cmObjPortlet)) {
                        portletProducer.setPortlet(new Portlet[] { portlet });
                    }
                }
            }
        }

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return response;
    }

    @Override
    public QueryPortletProducerResponse queryPortletProducer(QueryPortletProducer queryPortletProducer, IContext context) throws OperationFailedFault, InvalidCredentialsFault {
        final String MN = "queryPortletProducer";
        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        QueryPortletProducerResponse response = new QueryPortletProducerResponse();

        // A null path skips the CM request and returns a response without a producer. A non-null
        // path must start with "/connection/", or resolvePath throws.
        String path = queryPortletProducer.getPath();

        if (path != null) {

            // format path
            String producerPath = resolvePath(path);
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("requesting producer from cm: " + producerPath);
            }

            // create list of paths even for 1
            ArrayList producerPathList = new ArrayList();
            // getQueryProducers takes a list, so the single resolved path is wrapped in one.
            producerPathList.add(producerPath);

            // request
            String producerRequest = CMRequestHelper.getQueryProducers(producerPathList);

            // send request
            List cmProdObjects = cmRequest.send(context, producerRequest, 0, false);

            if (cmProdObjects.size() > 0) {
                GenericCMObject obj = (GenericCMObject) cmProdObjects.get(0);
                String storeID = obj.getParameter("storeID", null);

                // A result without storeID is ignored. An unreadable producer is still returned in
                // the response, but this method does not cache it.
                if (storeID != null) {
                    PortletProducer producer = new PortletProducer();
                    response.setPortletProducer(producer);
                    OperationHelper.extractProducer(obj, producer);

                    // Check for Read permissions before caching
                    if (OperationHelper.canRead(obj)) {
                        ProducerCache.getInstance().cacheProducer(storeID, obj.getParameter("modificationTime", null), producer);
                    }
                }
            }
        }

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return response;
    }

    /**
     * Populate SaveContextResponse
     * 
     * @param saveContext contains info about what to link
     * @param context service context
     * @return populated response object
     * @throws OperationFailedFault on failures
     * @throws InvalidCredentialsFault on failures
     */
    @Override
    public SaveContextResponse saveContext(SaveContext saveContext, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        final String MN = "saveContext";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        String pageletPath = saveContext.getPath();

        // An absent or empty path skips the save; the empty response is still returned.
        if (pageletPath != null && pageletPath.length() > 0) {
            // retrieve Pagelet PATH

            pageletPath = resolvePath(pageletPath);

            boolean isInstance;
            // Any id other than PORTLET_VIRTUAL_ID is taken as the name of a portlet instance
            // under the pagelet.
            String id = saveContext.getPortletId();

            // not portlet
            if (PORTLET_VIRTUAL_ID.equals(id)) {
                isInstance = false;
            } else {
                isInstance = true;
            }

            // format
            StringBuffer path = new StringBuffer();
            path.append(pageletPath);

            if (isInstance) {
                // Addresses the instance by name beneath the pagelet: path storeID("abc") with id
                // p1 becomes storeID("abc")/portletInstance[@name='p1'].
                path.append("/portletInstance[@name='").append(id).append("']");
            }

            // create soap request
            String soapRequest = CMRequestHelper.getSaveContextsRequest(path.toString(), saveContext.getPortletContext(), isInstance);

            // send request
            cmRequest.send(context, soapRequest, 0);

        }

        // return the empty response (no exceptions occured)
        SaveContextResponse returnSaveContextResponse = new SaveContextResponse();

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return returnSaveContextResponse;
    }

    /**
     * SaveProducers
     * 
     * @param savePortletProducer contains info about the producer
     * @param context service context
     * @return populated response object
     * @throws OperationFailedFault on failures
     * @throws InvalidCredentialsFault on failures
     */
    @Override
    public SavePortletProducerResponse savePortletProducer(SavePortletProducer savePortletProducer, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        final String MN = "savePortletProducer";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // sanity check
        PortletProducer producer = savePortletProducer.getPortletProducer();

        // A request without a producer sends nothing and still gets the empty response.
        if (producer != null) {

            // request
            String request = CMRequestHelper.getSaveProducerRequest(producer);
            if (m_logger.isDebugEnabled()) {
                m_logger.debug("cm request is: " + request);
            }

            // send request
            cmRequest.send(context, request, 0);

        }

        // return the empty response (no exceptions occured)
        SavePortletProducerResponse returnSavePortletProducerResponse = new SavePortletProducerResponse();

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return returnSavePortletProducerResponse;
    }

    /**
     * Save Portlet
     * 
     * @param savePortlet contains info about the portlet
     * @param context service context
     * @return populated response object
     * @throws OperationFailedFault on failures
     * @throws InvalidCredentialsFault on failures
     */
    @Override
    public SavePortletResponse savePortlet(SavePortlet savePortlet, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        final String MN = "savePortlet";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // grab CPS path and portlet
        String path = savePortlet.getPath();
        Portlet portlet = savePortlet.getPortlet();

        // The save runs only when the path is non-empty and a portlet is given. The portlet is
        // sent as a one-element array together with the request's resource list.
        if (path != null && path.length() > 0 && portlet != null) {

            // format CPS path for CM
            path = resolvePath(path);

            // create save request
            String request = CMRequestHelper.getSavePortletRequest(path, new Portlet[] { portlet }, savePortlet.getResourceList());

            // send request
            cmRequest.send(context, request, 0);

        }

        SavePortletResponse returnSavePortletResponse = new SavePortletResponse();

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return returnSavePortletResponse;
    }

    /**
     * Save Registration
     * 
     * @param saveRegistration contains info about the portlet registration
     * @param context service context
     * @return populated response object
     * @throws OperationFailedFault on failures
     * @throws InvalidCredentialsFault on failures
     */
    @Override
    public SaveRegistrationResponse saveRegistration(SaveRegistration saveRegistration, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        final String MN = "saveRegistration";

        if (m_logger.isDebugEnabled()) {
            m_logger.debug(MN);
        }

        // grab CPS path and registration
        final String path = saveRegistration.getPath();
        final Registration registration = saveRegistration.getRegistration();

        // Requires a non-empty path and a registration, which is serialized under the root name
        // registration; otherwise nothing is sent.
        if (path != null && path.length() > 0 && registration != null) {

            // format CPS path for CM
            final String fullPath = resolvePath(path);

            // serialize the registration
            final String registrationAsString = AsmTypeHelper.serializeAsm(registration, "registration");

            // create soap request
            final String request = CMRequestHelper.getsaveRegistrationRequest(fullPath, registrationAsString);

            // send request
            final List updateObjects = cmRequest.send(context, request, 0, true);

            // drop the updated producer from the cache
            if (updateObjects.size() > 0) {
                // Here send is called with true and its returned list is used. The first object's
                // storeID is removed from ProducerCache, so the next pagelet query fetches the
                // producer from CM again rather than reusing the cached copy.
                final GenericCMObject obj = (GenericCMObject) updateObjects.get(0);

                if (obj != null) {
                    ProducerCache.getInstance().removeProducerFromCache(obj.getParameter("storeID", null));
                }
            }
        }

        final SaveRegistrationResponse returnSaveRegistrationResponse = new SaveRegistrationResponse();

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return returnSaveRegistrationResponse;
    }

    /**
     * Save Binding
     * 
     * @param saveBinding contains info about the portlet binding
     * @param context service context
     * @return populated response object
     * @throws OperationFailedFault on failures
     * @throws InvalidCredentialsFault on failures
     */
    @Override
    public SaveBindingResponse saveBinding(SaveBinding saveBinding, IContext context) throws OperationFailedFault, InvalidCredentialsFault {

        final String MN = "saveBinding";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // grab CPS path and binding
        final String path = saveBinding.getPath();
        final Binding binding = saveBinding.getBinding();

        // Requires a non-empty path and a binding, which is serialized under the root name binding
        // before being embedded in the request; otherwise nothing is sent.
        if (path != null && path.length() > 0 && binding != null) {

            // format CPS path for CM
            final String fullPath = resolvePath(path);

            // serialize the binding
            final String bindingAsString = AsmTypeHelper.serializeAsm(binding, "binding");

            // create soap request
            final String request = CMRequestHelper.getsaveBindingRequest(fullPath, bindingAsString);

            // send request
            final List updateObjects = cmRequest.send(context, request, 0, true);

            // drop the updated producer from the cache
            if (updateObjects.size() > 0) {
                // Same cache eviction as in saveRegistration: the first updated object's storeID
                // is dropped from ProducerCache, so later queries read the producer from CM.
                final GenericCMObject obj = (GenericCMObject) updateObjects.get(0);

                if (obj != null) {
                    ProducerCache.getInstance().removeProducerFromCache(obj.getParameter("storeID", null));
                }
            }
        }

        final SaveBindingResponse returnSaveBindingResponse = new SaveBindingResponse();

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return returnSaveBindingResponse;
    }

    /** Formats the CPS path prepending the CPS connection info */
    private String getCPSPath(String searchPath, boolean isportlet) {

        // return CPS formatted path
        if (searchPath != null) {
            // Inverse of resolvePath for path-style input: searchPath /a/b with isportlet false
            // gives /connection/path:/a/b. A null searchPath gives null.
            final StringBuffer buffer = new StringBuffer("/connection/");
            buffer.append(isportlet ? "portlet:path:" : "path:");
            buffer.append(searchPath);

            return buffer.toString();
        }

        return null;
    }

    /** Resolves a CPS path into a CM search path */
    private String resolvePath(String path) throws OperationFailedFault {

        final String MN = "resolvePath";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        // Only paths beginning with "/connection/" are accepted; null or any other path throws
        // OperationFailedFault with no arguments or cause.
        if (path != null && path.startsWith("/connection/")) {

            // Strips the 12-character "/connection/" prefix here, then an optional 8-character
            // "portlet:" prefix.
            path = path.substring(12);

            if (path.startsWith("portlet:")) {
                path = path.substring(8);
            }

            // After the prefixes, "path:" marks a CM search path that is returned as is. Text
            // already starting with storeID( is kept, and anything else is wrapped as a bare store
            // ID. So /connection/portlet:path:/a/b gives /a/b, and /connection/abc gives
            // storeID("abc").
            if (path.startsWith("path:")) {
                path = path.substring(5);
            } else if (!path.startsWith("storeID(")) {
                path = new StringBuffer("storeID(\"").append(path).append("\")").toString();
            }

            // The exit trace is logged only on success; the failure path throws without it.
            if (m_logger.isDebugEnabled()) {
                m_logger.exit(MN);
            }

            return path;

        }

        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, null);
    }

    /** Returns true if path is portlet path */
    private boolean isPortletPath(String path) {
        final String MN = "isPortletPath";

        if (m_logger.isDebugEnabled()) {
            m_logger.enter(MN);
        }

        boolean isPortletPath;

        if (path != null) {
            // Only the exact "/connection/portlet:" prefix counts, so "/connection/path:..." and a
            // null path are treated as pagelet paths.
            isPortletPath = path.startsWith("/connection/portlet:");
        } else {
            isPortletPath = false;
        }

        if (m_logger.isDebugEnabled()) {
            m_logger.exit(MN);
        }

        return isPortletPath;
    }
}
