/*
 * Loads the portal package once, at initialization, from a bundled resource, reading it as UTF-8
 * and deserializing it into the inherited portalPackage field.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.storage.common.AsmTypeHelper;
import com.norbevia.cps.pagelet.storage.impl.StorageImpl;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.ServiceException;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalPackage;
import com.norbevia.xts.resource.XTSResourceManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StaticStorage extends StorageImpl {
	
	public StaticStorage(ServiceLogger logger) {
		super(logger);
	}
	
	@Override
	public void initialize( IContext context )
	        throws ServiceException
	    {
		// The resource path is supplied by the base class for this context.
		String path = getPackagePath(context);
		try
		{	
			InputStream inputStream = XTSResourceManager.getInstance().getResource(path);
			if (inputStream == null)
			{
				logger.error("Cannot find portal package: " + path);
				String[] args = {StaticStorage.class.toString()};
				// This ServiceException is caught by the handler below, which logs again and
				// rethrows with the exception's message added as a second argument.
				throw new ServiceException("cps.services.initializefailed", args);
			}
			
			Reader reader = new InputStreamReader(inputStream, "UTF-8"); //$NON-NLS-1$
			// The package is deserialized under the portalPackage element name, and a failure here
			// is reported through the handler below.
			portalPackage = (PortalPackage)AsmTypeHelper.deserializeAsmObj(reader, "portalPackage");
		}
		catch (Exception ex)
		{
			logger.error("Could not load portal package : " + path, ex);
			String[] args = {StaticStorage.class.toString(), ex.getLocalizedMessage()};
			throw new ServiceException("cps.services.initializefailed", args);
		}	        
	 }
}
