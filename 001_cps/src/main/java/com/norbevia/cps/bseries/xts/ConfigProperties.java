package com.norbevia.cps.bseries.xts;

/**
 * Property names and default values for CPS configuration.
 */
public class ConfigProperties
{
	// default to 30 minutes
	public static final int DEFAULT_TIMETOIDLESECONDS = 30 * 60;
	
	// default to 24 hours
	public static final int DEFAULT_TIMETOLIVESECONDS = 24 * 60 * 60;
	
	// default to 5 minutes
	public static final int DEFAULT_CHECKEXPIRYINTERVALSECONDS = 5 * 60;
	
	// Cache property for Max cache size for each Portlets
	public static final String PROP_MAX_CACHE_SIZE_PER_PORTLET =
		"CPSMaxCacheSizePerPortlet";
	
	// Portlet state change property
	public static final String PROP_ALLOW_PORTLET_STATE_CHANGE =
		"CPSAllowPortletStateChange";
	
	// XTS property to indicate if we encrypt or not our temporary cache files
	public static final String PROP_ENCRYPT_TEMP_FILES =
		"encryptTemporaryFiles";
	
	/**
	 * Values are in seconds; the DEFAULT_ constants above are the matching defaults, for example
	 * 30 * 60 = 1800 for time to idle.
	 */
	public static final String PROP_CACHE_TIME_TO_IDLE_SECS =
	    "properties.config.cps.cache.timeToIdleSeconds";
	public static final String PROP_CACHE_TIME_TO_LIVE_SECS =
		"properties.config.cps.cache.timeToLiveSeconds";
	public static final String PROP_CACHE_CHECK_EXPIRY_INTERVAL_SECS =
		"properties.config.cps.cache.checkExpiryIntervalSeconds";
	
	/**
	 * Name of the XTS temporary directory property.
	 */
	public static final String PROP_TEMP_DIR =
		"xts.tempdir";
	
	// root folder of the template files
	public static final String PROP_XTS_TEMPLATE_ROOT =
		"template.root";
			
	// properties for the storage cache, with their own
	// expiry settings apart from the other cache
	public static final String PROP_STORAGE_CACHE_CHECK_EXPIRY_INTERVAL_SECS =
		"properties.config.cps.storage.cache.checkExpiryIntervalSeconds";
	/**
	 * Storage cache settings are separate keys from the general cache settings above, so each
	 * cache can be tuned on its own.
	 */
	public static final String PROP_STORAGE_CACHE_TIME_TO_IDLE_SECS =
	    "properties.config.cps.storage.cache.timeToIdleSeconds";
	/**
	 * Time to validate has no DEFAULT_ constant in this class.
	 */
	public static final String PROP_STORAGE_CACHE_TIME_TO_VALIDATE_SECS =
		"properties.config.cps.storage.cache.timeToValidateSeconds";


}
