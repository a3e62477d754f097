/*
 * Answers pagelet queries from a portal package that is loaded once, during initialization, from a
 * class-path XML resource named by the context's "package" property. queryPagelet parses the
 * request path with resolvePath. It then finds a portlet either by a slash-separated
 * folder/producer/portlet name path or by portlet id, and wraps that portlet in a new pagelet with
 * one read-only instance, a one-column layout, and metadata holding a copy of its producer with
 * only that portlet. Responses are cached per path as Java-serialized bytes, and producers,
 * portlets and portlet contexts are deep-copied through serialization, so the loaded package is
 * not changed by a query. Until initialize has loaded a package, every pagelet query fails, and
 * each save and the producer query always throw an operation-failed fault.
 */
package com.norbevia.cps.pagelet.storage.impl;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.common.log.LogManager;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.pagelet.storage.common.Cache;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.IServiceImplementation;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Layout;
import com.norbevia.cps.services.pagelet.objects.v1.types.Metadata;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalPackage;
import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletFolder;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletInstance;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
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
import com.norbevia.cps.services.wsrp.v1.types.PortletContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Read-only IStorage implementation that loads a portal package resource and exposes each of its portlets as a
 * single-portlet pagelet.
 */
public class StorageImpl implements IStorage, IServiceImplementation
{

	/**
	 * Result of resolvePath: the package segment, the rest of the path with any prefixes stripped,
	 * and flags recording which of the "portlet:" and "path:" prefixes were present.
	 */
	class StoragePath
	{
		String path;
		String packageName;
		/**
		 * True when the path is a name path such as "Folder/Producer/Portlet"; false means path
		 * holds a portlet id.
		 */
		boolean isPath;
		/**
		 * Only paths with this flag set are answered by queryPagelet; all others raise an
		 * unsupported-operation fault.
		 */
		boolean isPortletPath;
	}
	
	/**
	 * Output holder filled in by the findPortlet helpers; either field stays null when the search
	 * does not reach it.
	 */
	class PortletRef
	{
		Portlet portlet;
		PortletProducer portletProducer;
	}

    private static final String PORTAL_PACKAGE_BASE = "/cps4/asm/resource/portalPackage/";

    private static final String WSRP_VIEW_MODE = "wsrp:view";

    /**
     * Id given to the single virtual portlet instance; the generated layout refers to the instance
     * by this same id, so both always match.
     */
    public static final String PORTLET_VIRTUAL_ID = "PORTLETID";
    
    /**
     * Set only by initialize; while it is null, queryPagelet rejects every request.
     */
    protected PortalPackage portalPackage;
    
	/**
	 * Maps a full request path to the serialized bytes of its QueryPageletResponse.
	 */
	private Map cache;
    
    protected ServiceLogger logger;

    /**
     * Constructor.
     */
    public StorageImpl(ServiceLogger logger)
    {
        // Prefers a clone of the supplied logger bound to this class, and falls back to the shared
        // LogManager when none is passed.
        if (logger != null)
        {
            this.logger = logger.cloneForClass(StorageImpl.class);
        }
        else
        {
            this.logger = LogManager.getLogManager().getLogger(StorageImpl.class);
        }
		// The two numeric arguments configure the Cache itself; their meaning is defined by Cache.
		cache = new Cache(1800, 7200);

    }

    /**
     * Builds the package resource name, for example package "demo" gives
     * "/cps4/asm/resource/portalPackage/demo.xml", and fails initialization when the context has
     * no "package" property.
     */
    protected String getPackagePath(IContext serviceContext) throws ServiceException
    {
        String packageName = (String) serviceContext.getProperty("package");
        if (packageName == null)
        {
            logger.error("Cannot find portal package in the context");
            String cls = StorageImpl.class.toString();
            String[] args =
            { cls };
            throw new ServiceException("cps.services.initializefailed", args);
        }
        return PORTAL_PACKAGE_BASE + packageName + ".xml";
    }

    /**
     * @see com.norbevia.cps.services.IServiceImplementation#initialize(com.norbevia.cps.services.IContext)
     */
    public void initialize(IContext serviceContext) throws ServiceException
    {
        // The resource is looked up relative to this class's package directory. For example,
        // package "demo" resolves to
        // "com/norbevia/cps/pagelet/storage/impl/cps4/asm/resource/portalPackage/demo.xml" through
        // the class loader, with no leading slash.
        String path = StorageImpl.class.getPackage().getName().replace('.', '/') + getPackagePath(serviceContext);
        // The class's own loader is used, so the package XML must be packaged alongside this
        // class.
        ClassLoader cl = StorageImpl.class.getClassLoader();
        InputStream is = cl.getResourceAsStream(path);
        if (is != null)
        {
            try
            {
                // The resource is decoded as UTF-8; any parsing or cast failure becomes an
                // initialization ServiceException that carries the cause's message.
                Reader reader = new InputStreamReader(is, "UTF-8");
                portalPackage = (PortalPackage) AsmTypeHelper.deserializeAsmObj(reader, "portalPackage");
            }
            catch (Exception e)
            {
                logger.error("Could not load portal package : "+path, e);

                String cls = StorageImpl.class.toString();
                String[] args =
                { cls, e.getLocalizedMessage() };
                throw new ServiceException("cps.services.initializefailed", args);
            }
        }
        else
        {
            // A missing resource is also an initialization failure, so a service instance without
            // a package is never left looking initialized.
            logger.error("Cannot find portal package: " + path);
            String cls = StorageImpl.class.toString();
            String[] args =
            { cls };
            throw new ServiceException("cps.services.initializefailed", args);
        }
    }

    /**
     * @see com.norbevia.cps.services.IServiceImplementation#terminate()
     */
    public void terminate() throws ServiceException
    {
    }

    /**
     * Builds the response for a portlet path. When no portlet matches, the pagelet carries only
     * its path, with no instance, layout or metadata, and that response is still returned and
     * cached.
     */
    private QueryPageletResponse queryPortletAsPagelet(QueryPagelet queryPagelet, StoragePath storagePath, IContext requestContext) throws OperationFailedFault
    {
        // Return our portlet in a pagelet.
        Pagelet pagelet = new Pagelet();

        pagelet.setPath(queryPagelet.getPath());

        PortletRef portletRef = new PortletRef();
        // Fills portletRef by name path or by id, depending on the StoragePath flags.
        findPortlet(portalPackage, storagePath, portletRef);

        if (portletRef.portlet != null)
        {
            pagelet.setDescription(portletRef.portlet.getDescription());
            pagelet.setName(portletRef.portlet.getName());

            // Need to update the portlet instance with our context
            PortletInstance instance = new PortletInstance();
            // Each pagelet holds exactly one instance, so the fixed virtual id cannot collide
            // within a pagelet.
            instance.setId(PORTLET_VIRTUAL_ID);
            instance.setPortletId(portletRef.portlet.getId());
            // The portlet context is deep-copied so the instance does not share it with the loaded
            // package.
            instance.setPortletContext((PortletContext) clone(portletRef.portlet.getPortletContext()));
            // The instance is read-only and offers only the WSRP view mode.
            instance.addAccessRights(AccessRightsType.READONLY);
            instance.addAccessModes(WSRP_VIEW_MODE);

            pagelet.addPortletInstance(instance);

            // Layout the single portlet instance on our page
            String buffer = "<cps:layout xmlns:cps=\"http://developer.norbevia.com/schemas/cps/asm/objects/1/\">" + "<layout><portletOptions hideBorders=\"false\" hideTitleBars=\"false\" hideEditMode=\"false\"/><column width=\"100\"><portlet id=\"" + PORTLET_VIRTUAL_ID + "\"/></column>" + "</layout></cps:layout>";
            // Parses a fixed layout with borders, title bars and edit mode all shown, and one
            // full-width column holding only the virtual instance.
            Layout layout = (Layout) AsmTypeHelper.deserializeAsmObj(new StringReader(buffer), "layout");
            pagelet.setLayout(layout);

            Metadata metadata = new Metadata();
            pagelet.setMetadata(metadata);

            // The producer is cloned before clearPortlet runs. Clearing the original would strip
            // every portlet from the producer held in the loaded package for all later queries.
            PortletProducer producer = (PortletProducer) clone(portletRef.portletProducer);

            // Only send out our portlet
            producer.clearPortlet();

            // A copy of the found portlet becomes the only portlet of the copied producer.
            Portlet portlet = (Portlet) clone(portletRef.portlet);
            producer.addPortlet(portlet);
            metadata.addPortletProducer(producer);
        }
        
        QueryPageletResponse response = new QueryPageletResponse();

        response.setPagelet(pagelet);
        return response;
    }
    
    /**
     * Returns the portlet addressed by a portlet path as a pagelet. Responses are cached in serialized form per path;
     * any other path is not supported.
     */
    public QueryPageletResponse queryPagelet(final QueryPagelet queryPagelet, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
    	// Throws an invalid-path fault before the cache is consulted when the path lacks the
    	// "/package/rest" shape.
    	StoragePath storagePath = resolvePath(queryPagelet.getPath());
    	
    	// Only portlet paths are served, and only once a package has been loaded.
    	if( storagePath.isPortletPath && portalPackage != null )
    	{
			// The cache key is the raw request path, so equivalent paths written differently are
			// cached separately.
			Object cachedObject = cache.get(queryPagelet.getPath());
				    		
			if (cachedObject != null)
			{
				// A hit is deserialized into a fresh object graph, so callers cannot change the
				// cached copy.
				return (QueryPageletResponse) toObject((byte[])cachedObject);
			}
			
		    QueryPageletResponse response = queryPortletAsPagelet(queryPagelet, storagePath, requestContext);
		    
		    // The bytes are taken after the response is built; later changes a caller makes to the
		    // returned object do not reach the cache.
		    cache.put(queryPagelet.getPath(),toByteArray(response));
		    
		    return response;
    	}
		
        // Reached for name or id paths without the "portlet:" prefix, and for every path before
        // initialization.
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }
        
    /**
     * Not supported.
     */
    public QueryPortletProducerResponse queryPortletProducer(QueryPortletProducer queryPortletProducer, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
        // Always throws; this storage serves no producer queries.
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }
    
    /**
     * Not supported.
     */
    public SavePortletProducerResponse savePortletProducer(SavePortletProducer savePortletProducer, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
        // Always throws; this storage accepts no writes of any kind.
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }
    
    /**
     * Not supported.
     */
    public SavePortletResponse savePortlet(SavePortlet savePortlet, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }
    
    /**
     * Not supported.
     */
    public SaveRegistrationResponse saveRegistration(SaveRegistration saveRegistration, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }
    
    /**
     * Not supported.
     */
    public SaveBindingResponse saveBinding(SaveBinding saveBinding, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }
    
    /**
     * Not supported.
     */
    public SaveContextResponse saveContext(SaveContext saveContext, IContext requestContext) throws OperationFailedFault, InvalidCredentialsFault
    {
        throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, new UnsupportedOperationException());
    }

    private StoragePath resolvePath(String path) throws OperationFailedFault
    {
        // Requires a leading slash and a second slash after it. "/demo" and null are rejected,
        // while "/demo/" passes with an empty remaining path.
        if ((null != path) && path.startsWith("/") && (-1 != path.indexOf("/", 1)))
        {
            int firstSlash = path.indexOf("/", 1);
            StoragePath storagePath = new StoragePath();
            // The text between the first two slashes is the package name, for example "demo" in
            // "/demo/portlet:p1".
            storagePath.packageName = path.substring(1,firstSlash);
            String tempPath = path.substring(firstSlash + 1);
            
            // "portlet:" is checked before "path:", so both prefixes are recognized only in that
            // order. For example, "/demo/portlet:path:F/P/X" gives isPortletPath and isPath, with
            // path "F/P/X".
            if(tempPath.startsWith("portlet:"))
            {
            	tempPath = tempPath.substring(8);
            	storagePath.isPortletPath = true;
            }
            if(tempPath.startsWith("path:"))
            {
            	tempPath = tempPath.substring(5);
            	storagePath.isPath = true;
            }
            
            // Without "path:" the remainder is treated as a portlet id. For example,
            // "/demo/portlet:p1" searches for id "p1".
            storagePath.path = tempPath;
            return storagePath;
        }

        // The offending path, possibly null, is passed as the fault's message argument.
        String[] args = { path };
        throw new OperationFailedFault("cps.pagelet.storage.invalidpath.failed", args, null);
    }
    
    /**
     * Dispatches on isPath: name paths are split on "/" and resolved level by level, and ids are
     * searched through the whole folder tree.
     */
    private static void findPortlet(PortalPackage pkg, StoragePath storagePath, PortletRef exportedPortletRef)
    {
    	if( storagePath.isPath )
    	{
	        // Consecutive or trailing slashes yield no empty tokens, so "F//P/X" resolves like
	        // "F/P/X".
	        StringTokenizer path = new StringTokenizer(storagePath.path, "/");
	        
	        findPortletByPath(pkg, path, exportedPortletRef);
    	}
    	else
    	{
    		findPortletById(pkg, storagePath.path, exportedPortletRef);
    	}
    }

    /**
     * Last step of a name path: the first producer portlet whose name content equals the final
     * token wins, and portlets without a name are skipped.
     */
    private static void findPortletByPath(PortletProducer ph, String name, PortletRef exportedPortletRef)
    {
		Portlet[] p = ph.getPortlet();
		if (p != null) {
			for (int i = 0; i < p.length; i++) {
				Portlet pp = p[i];
				if (pp.getName() != null && name.equals(pp.getName().getContent())) {
					exportedPortletRef.portlet = pp;
					return;
				}
			}
		}
    }
    
    /**
     * Walks folders while more than two tokens remain. With exactly two left, the first is the
     * producer name and the second the portlet name, so "A/B/P/X" enters folder A, then folder B,
     * then producer P, then portlet X.
     */
    private static void findPortletByPath(PortletFolder pf, StringTokenizer path, PortletRef exportedPortletRef)
    {   	
		// Any other token count at this level leaves portletRef untouched, which shows up as an
		// empty pagelet.
		int tokens = path.countTokens();
		if (tokens > 2) {
			String name = path.nextToken();
			PortletFolder[] pfs = pf.getPortletFolder();
			if (pfs != null) {
				for (int i = 0; i < pfs.length; i++) {
					PortletFolder npf = pfs[i];
					if (npf.getName() != null && name.equals(npf.getName().getContent())) {
						findPortletByPath(npf, path, exportedPortletRef);
						return;
					}
				}
			}
		} else if (tokens == 2) {
			// The producer is recorded before its portlets are searched, so portletRef may end
			// with a producer but no portlet when the portlet name does not match.
			String name = path.nextToken();
			
			PortletProducer[] ph = pf.getPortletProducer();
			if (ph != null) {
				for (int i = 0; i < ph.length; i++) {
					PortletProducer pp = ph[i];
					if (pp.getName() != null && name.equals(pp.getName().getContent())) {
						exportedPortletRef.portletProducer = pp;
						// Only the first producer with a matching name is searched; a later
						// producer with the same name is never examined.
						findPortletByPath(pp, path.nextToken(), exportedPortletRef);
						return;
					}
				}
			}
		}
    }
    
    /**
     * Top-level entry for name paths. It only consumes a folder name, so every name path needs at
     * least one folder, and "P/X" with two tokens finds nothing.
     */
    private static void findPortletByPath(PortalPackage pkg, StringTokenizer path, PortletRef exportedPortletRef)
    {   	
		int tokens = path.countTokens();
		if (tokens > 2) {
			String name = path.nextToken();
			PortletFolder[] pfs = pkg.getPortletFolder();
			if (pfs != null) {
				for (int i = 0; i < pfs.length; i++) {
					PortletFolder pf = pfs[i];
					// The first folder with a matching name is followed even when the rest of the
					// path fails inside it; sibling folders with the same name are not tried.
					if (pf.getName() != null && name.equals(pf.getName().getContent())) {
						findPortletByPath(pf, path, exportedPortletRef);
						return;
					}
				}
			}
		}
    }
    
    /**
     * Compares ids exactly; the first matching portlet in producer order is taken, and true tells
     * the caller to record this producer.
     */
    private static boolean findPortletById(PortletProducer ph, String id, PortletRef exportedPortletRef)
    {
		Portlet[] p = ph.getPortlet();
		if (p != null) {
			for (int i = 0; i < p.length; i++) {
				Portlet pp = p[i];
				if (id.equals(pp.getId())) {
					exportedPortletRef.portlet = pp;
					return true;
				}
			}
		}
		
		return false;
    }
    
    /**
     * Depth-first id search: the producers directly in this folder are checked before any
     * subfolder, so a portlet in a shallower folder wins over the same id deeper down.
     */
    private static boolean findPortletById(PortletFolder pf, String id, PortletRef exportedPortletRef)
    {   	
    	PortletProducer[] pfs = pf.getPortletProducer();
		if (pfs != null) {
			for (int i = 0; i < pfs.length; i++) {
				PortletProducer pp = pfs[i];
				if( findPortletById(pp,id,exportedPortletRef) )
				{
					// The producer is set here, right after its portlet is found, which keeps the
					// portlet and producer pair consistent.
					exportedPortletRef.portletProducer = pp;
					return true;
				}
			}
		}
		
		// A subfolder match has already set the producer in the deeper call, so it is only
		// propagated here.
		PortletFolder[] sfs = pf.getPortletFolder();
		if (sfs != null) {
			for (int i = 0; i < sfs.length; i++) {
				PortletFolder sp = sfs[i];
				if( findPortletById(sp,id,exportedPortletRef) )
				{
					return true;
				}
			}
		}
		
		return false;
    }
    
    /**
     * Searches the top-level folders in order. Producers placed directly in the package, outside
     * any folder, are not searched.
     */
    private static boolean findPortletById(PortalPackage pkg, String id, PortletRef exportedPortletRef)
    {   	
		PortletFolder[] pfs = pkg.getPortletFolder();
		if (pfs != null) {
			for (int i = 0; i < pfs.length; i++) {
				PortletFolder pf = pfs[i];
				if( findPortletById(pf,id,exportedPortletRef) )
				{
					return true;
				}
			}
		}
		
		return false;
    }
		
    /**
     * Deep copy by writing the object with Java serialization and reading it back, so the whole
     * graph must be Serializable. Any failure is logged and becomes an OperationFailedFault.
     */
    private Object clone(final Object obj) throws OperationFailedFault
    {
    	ObjectOutputStream out = null;
    	ObjectInputStream in = null;
    	
        try
        {
    		ByteArrayOutputStream bout = new ByteArrayOutputStream();
        	out = new ObjectOutputStream(bout);
        	out.writeObject(obj);
        	out.flush();
        	
        	ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
        	in = new ObjectInputStream(bin);
        	
        	// Returns a new graph with no references into the source object; a null input comes
        	// back as null.
        	return in.readObject();
        }
        catch (Exception ex)
        {
            logger.error("Error while trying to clone object from cache ", ex);
            
            throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, ex);
        }
        finally
        {
        	// Close errors are only logged, so they never replace the copy already returned or the
        	// fault already thrown.
        	try
            {
        		if (out != null)
        		{
        			out.close();
        		}
        		if (in != null)
        		{
        			in.close();
        		}
            }
            catch (IOException ex)
            {
                logger.error("Could not close input/output when trying to clone object ", ex);
            }
        }
    }
    
 
    /**
     * Rebuilds a cached response from the bytes produced by toByteArray; corrupt bytes or a class
     * mismatch become an OperationFailedFault.
     */
    private Object toObject(byte[] bytes) throws OperationFailedFault
    {
    	ObjectInputStream in = null;
    	
        try
        {
        	ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
        	in = new ObjectInputStream(bin);
        	
        	return in.readObject();
        }
        catch (Exception ex)
        {
            logger.error("Could not deserialize byte[] to object ", ex);
            
            throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, ex);
        }
        finally
        {
        	try
            {
        		in.close();
            }
            catch (IOException ex)
            {
                logger.error("Could not close input stream while deserialize byte[] to object ", ex);
            }
        }
    }
    
    /**
     * Serializes a response for the cache; a non-serializable object anywhere in the graph makes
     * the query fail with an OperationFailedFault.
     */
    private byte[] toByteArray(Object obj) throws OperationFailedFault
    {
    	ObjectOutputStream out = null;
    	
        try
        {
    		ByteArrayOutputStream bout = new ByteArrayOutputStream();
        	out = new ObjectOutputStream(bout);
        	out.writeObject(obj);
        	out.flush();
        	
        	// The byte array is taken after flush, so it holds the complete serialized stream.
        	return bout.toByteArray();
        }
        catch (Exception ex)
        {
            logger.error("Could not serialize object into bytes ",ex);
            
            throw new OperationFailedFault("cps.pagelet.storage.operation.failed", null, ex);	
        }
        finally
        {
        	try
            {
        		out.close();
            }
            catch (IOException ex)
            {
                logger.error("Could close outputSteam while serializing object into bytes ", ex);
            }
        }
    }

}
