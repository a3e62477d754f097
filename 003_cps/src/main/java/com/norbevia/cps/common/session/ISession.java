package com.norbevia.cps.common.session;

 /**
  * ISession is the interface for a service that allows attributes to be put,
  * retrieved and removed. This interface is designed for any type of
  * implementation that is, the implementation of the session could store
  * the attribute in memory, database, filesystem or other media.
  * Attributes can be put in the session and given a key be regions. Regions
 *  can be set to invalid all keys within that region. This is useful when 
 *  performing operations like a logout where keys within a special region
 *  are to be removed in order to invalidate the attribute. For an example, 
 *  the Norbevia9SecurityVerifyComponent can make use of regions with the context
 *  carrying the user's credentials. A request to put RULE_SESSION attributes 
 *  with "cam1:passport3422341234" may retrieve a dummy accessRule expression of 
 *  "> 0". This dummy rule may store the value in the session with the 
 *  region of "cam1:passport3422341234" and the key of "SESSION_RULE". Any session
 *   keys stored with this region can be invalidated in order to reflect a logout. The 
 *   key or the region can be a XPATH like expression such as "region1/region2/region3". 
 */
public interface ISession
{

	/**
	 * Puts the value into the specified region associated with the key. 
	 * 
	 * @param ctx The context used to verify certain aspects of the session operation.
	 * @param region
	 * @param key
	 * @param value
	 */
	void put(Object ctx, String region, String key, Object value) throws SessionException;

	/**
	 * Gets the value from the specified region associated with the key.
	 * 
	 * @param ctx The context used to verify certain aspects of the session operation.
	 * @param region
	 * @param key
	 * @return
	 */
	public Object get(Object ctx, String region, String key) throws SessionException;
	
	/**
	 * Removes the key from the specified region.
	 * 
	 * @param ctx The context used to verify certain aspects of the session operation.
	 * @param region
	 * @param key
	 */
	public void remove(Object ctx, String region, String key) throws SessionException;
	
	/**
	 * Gets all the ids within the region.
	 * 
	 * @param ctx The context used to verify certain aspects of the session operation.
	 * @param region
	 * @return
	 */
	public String[] getIds(Object ctx, String region) throws SessionException;
	
	/**
	 * Gets all the regions within the specified region.
	 * 
	 * @param ctx The context used to verify certain aspects of the session operation.
	 * @param region
	 * @return
	 */
	public String[] getRegions(Object ctx, String region) throws SessionException;
	
	/**
	 * Invalidates all keys and sub regions within the specifed region.
	 * 
	 * @param ctx The context used to verify certain aspects of the session operation.
	 * @param region
	 */
	public void invalidate(Object ctx, String region) throws SessionException;
}
