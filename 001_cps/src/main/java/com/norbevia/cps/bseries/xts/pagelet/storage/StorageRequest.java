/*
 * Routes pagelet storage web service requests to storage back ends chosen by the request path.
 * performRequest picks the operation from the request's runtime type and turns the request path
 * into a storage key with getKeyFromPath. It gets the matching IStorage through retrieveStorage,
 * which builds each back end once and caches it in m_storageMap. Back-end faults are turned into
 * XTSInstructionException codes. terminate shuts down and drops every cached back end, sharing the
 * instance lock with retrieveStorage.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import com.norbevia.cps.bseries.xts.common.CPSExceptionWrapper;
import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.request.WebServiceRequest;
import com.norbevia.cps.common.utils.SmallMap;
import com.norbevia.cps.pagelet.common.utils.PageletFactory;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.storage.v1.intf.IStorage;
import com.norbevia.cps.services.pagelet.storage.v1.types.InvalidCredentialsFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.OperationFailedFault;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPagelet;
import com.norbevia.cps.services.pagelet.storage.v1.types.QueryPortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveBinding;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveContext;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortlet;
import com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletProducer;
import com.norbevia.cps.services.pagelet.storage.v1.types.SaveRegistration;
import com.norbevia.cps.services.pagelet.storage.v1.types.TypeFactory;
import com.norbevia.cps.soap.SOAPObjectHandler;
import com.norbevia.xts.XTSEnvironment;
import com.norbevia.xts.interpreter.instructions.XTSInstructionException;

import java.util.Iterator;
import java.util.Map;

public class StorageRequest extends WebServiceRequest
{
    /**
     * Cache from storage key to its IStorage; retrieveStorage fills it lazily and terminate
     * empties it, both synchronized on this object.
     */
    private Map m_storageMap = new SmallMap();

    public StorageRequest()
    {
        m_logger = new XTSServiceLoggerImpl(StorageRequest.class);
    }

    /**
     * Dispatches on the concrete request class. For each known type, the request's own path is cut
     * down to a storage key, and the matching storage method is called with the same request and
     * context. That method's result is returned unchanged.
     */
    protected Object performRequest(String methodName, Object m_request, IContext m_context) throws XTSInstructionException
    {
        final String MN = "performRequest";

        try
        {
            if (m_request instanceof QueryPagelet)
                return retrieveStorage(getKeyFromPath( ((QueryPagelet) m_request).getPath()), m_context).queryPagelet((QueryPagelet) m_request, m_context);
            else if (m_request instanceof QueryPortletProducer)
                return retrieveStorage(getKeyFromPath( ((QueryPortletProducer) m_request).getPath()), m_context).queryPortletProducer((QueryPortletProducer) m_request, m_context);
            else if (m_request instanceof SaveContext)
                return retrieveStorage(getKeyFromPath( ((SaveContext) m_request).getPath()), m_context).saveContext((SaveContext) m_request, m_context);
            else if (m_request instanceof SavePortletProducer)
                return retrieveStorage(getKeyFromPath( ((SavePortletProducer) m_request).getPath()), m_context).savePortletProducer((SavePortletProducer) m_request, m_context);
            else if (m_request instanceof SavePortlet)
                return retrieveStorage(getKeyFromPath( ((SavePortlet) m_request).getPath()), m_context).savePortlet((SavePortlet) m_request, m_context);
            else if (m_request instanceof SaveRegistration)
                return retrieveStorage(getKeyFromPath( ((SaveRegistration) m_request).getPath()), m_context).saveRegistration((SaveRegistration) m_request, m_context);
            else if (m_request instanceof SaveBinding)
                return retrieveStorage(getKeyFromPath( ((SaveBinding) m_request).getPath()), m_context).saveBinding((SaveBinding) m_request, m_context);

            // Reached only when the request matches none of the seven handled types; the error
            // carries this request's identifier and the method name.
            m_logger.error(MN);

            String[] args = new String[]{m_identifier, methodName};
            throw new XTSInstructionException("cps.common.undefinedmethod.error", args);

        } catch (InvalidCredentialsFault exception)
        {
            // Credential faults are wrapped under a client failure code and are not logged here.
            throw new XTSInstructionException("cps.pagelet.storage.client.failed", new CPSExceptionWrapper(exception));
        } catch (RuntimeException e)
        {
            // Runtime exceptions are logged and rethrown unchanged rather than converted.
            m_logger.error(MN, e);
            throw e;
        } catch (OperationFailedFault exception)
        {
            m_logger.error(MN, exception);
            // If the operation fault wraps an XTSInstructionException, that exception is rethrown
            // as is, so its own code reaches the caller; any other cause falls back to the default
            // operation failure code.
            Throwable throwable = exception.getRootCause();
            if (throwable != null && throwable instanceof XTSInstructionException)
            {
                throw (XTSInstructionException) throwable;
            }

            throw new XTSInstructionException(getDefaultExceptionCode(), new CPSExceptionWrapper(exception));
        }
    }

    /**
     * No post-processing: the response data buffer is left untouched.
     */
    protected void processResponse(Object m_request, Object m_response, Map m_parameters, StringBuffer m_responseData) throws XTSInstructionException
    {
        // nothing to do
    }

    protected String getDefaultExceptionCode()
    {
        return "cps.pagelet.storage.operation.failed";
    }

    protected String getComponentName()
    {
        return "storage";
    }

    protected SOAPObjectHandler getTypeFactory()
    {
        return TypeFactory.newInstance();
    }

    protected String getTypeFactoryNamespace()
    {
        return "http://developer.norbevia.com/schemas/cps/asm/storage/1/";
    }

    public synchronized void initialize(XTSEnvironment m_env, String m_identifier, Map m_attributes, Map m_parameters) throws XTSInstructionException
    {
        super.initialize(m_env, m_identifier, m_attributes, m_parameters);
    }

    public synchronized void terminate() throws XTSInstructionException
    {
        final String MN = "terminate";
        super.terminate();
        IServiceImplementation serviceimpl;
        // The loop's update step removes each entry after it is handled, so the cache ends up
        // empty. Each value is cast to IServiceImplementation to terminate it, and a
        // ServiceException from one storage is logged while the rest are still terminated.
        for (Iterator iterator = m_storageMap.values().iterator(); iterator.hasNext(); iterator.remove())
        {
            serviceimpl = (IServiceImplementation) iterator.next();
            try
            {
                serviceimpl.terminate();
            } catch (ServiceException serviceexception)
            {
                m_logger.error(MN, serviceexception);
            }
        }

    }

    /**
     * Method in charge of retrieving the corresponding storage based on the storage key
     */
    private synchronized IStorage retrieveStorage(String key, IContext m_context) throws XTSInstructionException
    {
        // Synchronized so concurrent requests for the same key create at most one storage object;
        // the first call for a key builds it through PageletFactory, and later calls reuse the
        // cached one.
        IStorage storage = (IStorage) m_storageMap.get(key);
        if (storage == null)
        {
            storage = PageletFactory.createStorageObject(key, m_context, m_logger);
            if (storage != null)
                m_storageMap.put(key, storage);
            else
            {
                // A null from the factory means no storage exists for this key. Nothing is cached,
                // so a later call with the same key asks the factory again, and the caller gets an
                // invalid path error naming the key.
                m_logger.error("retrieveStorage");
                String[] args = new String[]{key};
                throw new XTSInstructionException("cps.pagelet.storage.invalidpath.failed", args);
            }
        }

        return storage;
    }

    // The storage key is the part of the path before the first '/' after the leading character
    private String getKeyFromPath(String path)
    {
        if (path != null)
        {
            // The search starts at index 1, so a leading character is skipped. For "/users/a/b"
            // the next '/' is at 6 and the key is "/users", while "abc/def" gives "abc". A path
            // with no later '/' is returned whole, and a null path gives a null key.
            int index = path.indexOf('/', 1);
            if (index != -1)
            {
                String urn = path.substring(0, index);
                return urn;
            }
            else
                return path;
        }
        else
            return null;
    }

}
