/*
 * Keeps PortletProducer objects in a process-wide cache keyed by store ID and checks each one
 * against the content manager before handing it out again. cacheProducer stores a copy together
 * with the modification time the caller supplies. getProducerFromCache returns a fresh copy only
 * after validateCachedProducer confirms the entry. Validation queries the content manager at most
 * once per interval per entry and compares the returned modificationTime with the stored one. A
 * mismatch, an empty result or a fault drops the entry. The intervals are read in seconds from
 * configuration properties.
 */
package com.norbevia.cps.bseries.xts.pagelet.storage;

import com.norbevia.cps.bseries.xts.common.logging.XTSServiceLoggerImpl;
import com.norbevia.cps.bseries.xts.common.sax.GenericCMObject;
import com.norbevia.cps.bseries.xts.pagelet.storage.helpers.CMRequestHelper;
import com.norbevia.cps.common.logging.ServiceLogger;
import com.norbevia.cps.pagelet.storage.common.Cache;
import com.norbevia.cps.services.IContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.Fault;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;
import com.norbevia.xts.properties.PropertiesManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProducerCache {
	/**
	 * Defaults in seconds: 7200 between cache cleanups, 86400 of idle time, and 3600 between
	 * validations.
	 */
	private static final long EXPIRY_INTERVAL_DEFAULT = 7200;
	private static final long TIME_TO_IDLE_DEFAULT = 86400;
	private static final long TIME_TO_VALIDATE_DEFAULT = 3600;
	
	/**
	 * Lazily created single instance, guarded by the synchronized getInstance.
	 */
	private static ProducerCache INSTANCE = null;
	private ServiceLogger m_logger = new XTSServiceLoggerImpl(ProducerCache.class);
	private Map m_cache;
	/**
	 * Converted to milliseconds for comparison with System.currentTimeMillis, so the default 3600
	 * s gives 3,600,000 ms. The value is read once, when the instance is built.
	 */
	private long validationInterval = timeToValidateSecs() * 1000;
	
	/**
	 * Cache value holding the cached copy, the modification time it was stored with, and when it
	 * was last confirmed. lastValidated starts at creation time, so a new entry is not queried
	 * until a full interval has passed.
	 */
	private class ProducerEntry {
		long lastValidated = System.currentTimeMillis();
		String validateString;
		PortletProducer producer;
		
		public ProducerEntry(PortletProducer producer, String validateString) {
			this.validateString = validateString;
			this.producer = producer;
		}
	}
	
	public static synchronized ProducerCache getInstance() {
		if (null == INSTANCE) {
			INSTANCE = new ProducerCache();
		}
		return INSTANCE;
	}
	
	private ProducerCache() {
		long expiryInterval = checkExpiryIntervalSecs();
		long timeToIdle = timeToIdleSecs();
		
		// Both values are passed in seconds, as read from configuration.
		m_cache = new Cache(expiryInterval, timeToIdle);
		if(m_logger.isDebugEnabled())
		{
			m_logger.debug("producer cache cleanup interval : " + expiryInterval);
			m_logger.debug("producer cache max idle time : " + timeToIdle);
			m_logger.debug("producer cache validate time : " + timeToValidateSecs());
		}
	}
	
	private long checkExpiryIntervalSecs() {
		String sCheckExpiryIntervalSecs = PropertiesManager.getInstance().getProperty("properties.config.cps.storage.cache.checkExpiryIntervalSeconds");
		
		// A missing or non-numeric property falls back to the default; the other two interval
		// readers follow the same rule.
		if(sCheckExpiryIntervalSecs != null) {
			try {
				return Long.parseLong(sCheckExpiryIntervalSecs);
			}
			catch (NumberFormatException e) {
				return EXPIRY_INTERVAL_DEFAULT;//if exception, revert back to default
			}
		}
		else
			return EXPIRY_INTERVAL_DEFAULT;
	}
	
	private long timeToIdleSecs() {
		String sTimeToIdleSecs = PropertiesManager.getInstance().getProperty("properties.config.cps.storage.cache.timeToIdleSeconds");
		
		if(sTimeToIdleSecs != null) {
			try {
				return Long.parseLong(sTimeToIdleSecs);
			}
			catch (NumberFormatException e) {
				return TIME_TO_IDLE_DEFAULT;
			}
		}
		else
			return TIME_TO_IDLE_DEFAULT;
	}
	
	private long timeToValidateSecs() {
		String sTimeToValidateSecs = PropertiesManager.getInstance().getProperty("properties.config.cps.storage.cache.timeToValidateSeconds");
		
		if(sTimeToValidateSecs != null) {
			try {
				return Long.parseLong(sTimeToValidateSecs);
			}
			catch (NumberFormatException e) {
				return TIME_TO_VALIDATE_DEFAULT;
			}
		}
		else
			return TIME_TO_VALIDATE_DEFAULT;
	}
	
	public void cacheProducer(String storeID, String modificationDate, PortletProducer producer) {
		String MN = "cacheProducer";
		
		if (m_logger.isDebugEnabled())
		{
			m_logger.enter(MN);
			m_logger.debug("storeID: " + storeID);
		}
		
		// Calls with a null producer are ignored. A new PortletProducer is filled from the given
		// one, so the cache does not hold the caller's instance.
		if(m_cache != null && producer != null) {
			PortletProducer clonedPortletProducer = new PortletProducer();
			clonedPortletProducer.setBinding(producer.getBinding());
			clonedPortletProducer.setDescription(producer.getDescription());
			clonedPortletProducer.setId(producer.getId());
			clonedPortletProducer.setName(producer.getName());
			clonedPortletProducer.setPath(producer.getPath());
			clonedPortletProducer.setRegistration(producer.getRegistration());
			clonedPortletProducer.setServiceDescription(producer.getServiceDescription());
			
			// Putting under an existing store ID replaces that entry, which also resets its
			// validation time.
			m_cache.put(storeID, new ProducerEntry(clonedPortletProducer, modificationDate));
		}
		
		if(m_logger.isDebugEnabled())
		{
			m_logger.exit(MN);
		}
	}

	public void removeProducerFromCache(String key) {
		if(m_cache != null && m_cache.containsKey(key)) {
			if(m_logger.isDebugEnabled())
			{
				m_logger.debug("removing producer from cache: " + key);
			}
			
			m_cache.remove(key);
		}
	}

	public PortletProducer getProducerFromCache(String key, IContext context, CMRequest cmRequest) {		
		String MN = "getProducerFromCache";
		
		if(m_logger.isDebugEnabled())
		{
			m_logger.enter(MN);
			m_logger.debug("key: " + key);
		}
		
		PortletProducer clonedPortletProducer = null;
				
		if(m_cache != null) {		
			// A miss returns null without contacting the content manager.
			ProducerEntry producerEntry = (ProducerEntry)m_cache.get(key);
			
			if(producerEntry != null) {				
				// Validation may send a trusted request to the content manager, so a cache hit can
				// wait on a remote call.
				boolean valid = validateCachedProducer(producerEntry, context, cmRequest);
				if(!valid) {
					if(m_logger.isDebugEnabled()) {
						m_logger.debug("The cached producer is not valid anymore, maybe it was modified or deleted. Removing it from cache");
					}
					// Invalid entries are evicted here, so later lookups for this key also miss
					// until cacheProducer stores the producer again.
					removeProducerFromCache(key);	
					return null;
				}							
				
				if(m_logger.isDebugEnabled())
				{
					m_logger.debug("found producer in cache: " + key);
				}				
				
				PortletProducer producer = producerEntry.producer;
				
				// Each caller gets its own PortletProducer instance, so setting fields on the
				// returned object does not alter the cached one.
				clonedPortletProducer = new PortletProducer();						
				clonedPortletProducer.setBinding(producer.getBinding());
				clonedPortletProducer.setDescription(producer.getDescription());
				clonedPortletProducer.setId(producer.getId());
				clonedPortletProducer.setName(producer.getName());
				clonedPortletProducer.setPath(producer.getPath());
				clonedPortletProducer.setRegistration(producer.getRegistration());
				clonedPortletProducer.setServiceDescription(producer.getServiceDescription());
			}
		}	
					
		if(m_logger.isDebugEnabled())
		{
			m_logger.exit(MN);
		}
		
		return clonedPortletProducer;		
	}
	
	/**
	 * Checks if the cached producer is still valid (i.e. not modified or deleted)
	 */
	private boolean validateCachedProducer(ProducerEntry entry, IContext context, CMRequest cmRequest) {
		String MN = "validateCachedProducer";
		
		if(m_logger.isDebugEnabled())
		{
			m_logger.enter(MN);
		}				
		
		if(m_logger.isDebugEnabled()) {
			m_logger.debug("Modification time is: " + entry.validateString);
			m_logger.debug("Last validated: " + new Date(entry.lastValidated));
		}
		
		// Only entries older than the interval are checked. For example, with the default
		// 3,600,000 ms, an entry validated 1,000,000 ms ago is returned without a query, while one
		// validated 3,700,000 ms ago triggers a query.
		if((System.currentTimeMillis() - entry.lastValidated) > validationInterval) {
			try {
				String request = CMRequestHelper.getValidateProducerRequest(entry.producer.getPath());				
				// The producer is looked up by its stored path, using server trust.
				List producers = cmRequest.send(context, request, CMRequest.TRUST_SERVER, false);
				
				if(producers.size() > 0) { //a single producer is expected, only the first one is checked
					GenericCMObject cmObject = (GenericCMObject)producers.get(0);
					String newModificationTime = cmObject.getParameter("modificationTime","");
					
					if(m_logger.isDebugEnabled()) {
						m_logger.debug("New modification time is: " + newModificationTime);
					}
					
					// The strings are compared exactly, and any difference marks the entry stale.
					if(!newModificationTime.equals(entry.validateString)) {
						if(m_logger.isDebugEnabled()) {
							m_logger.debug("Modification time is different");
						}
						
						return false;
					}
				}
				else {
					if(m_logger.isDebugEnabled()) {
						m_logger.debug("No producers returned in the cache validation response");
					}
					
					return false;					
				}		
			}
			catch(Fault f) {
				// A failed query is treated like a stale entry, so when the content manager cannot
				// answer, such entries are dropped rather than served unchecked.
				if(m_logger.isErrorEnabled()) {
					m_logger.error("Error while validating cached producer. The producer will be removed from the cache", f);
				}
				
				return false;
			}
			
			// Only a successful match restarts the interval; a stale result has already returned
			// before this line.
			entry.lastValidated = System.currentTimeMillis();
		}		
		
		return true;	
	}
}
