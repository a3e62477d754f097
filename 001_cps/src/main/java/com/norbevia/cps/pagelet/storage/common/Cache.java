package com.norbevia.cps.pagelet.storage.common;

import com.norbevia.cps.common.utils.SmallMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is a time based map, which keeps track of its timeout values.
 */

public class Cache implements Map {

	/**
	 * This is the actual storage area for this cache class. Other methods provided are just wrappers
	 * on this to perform caching functionality.
	 */
	private Map m_map = new SmallMap();

	/**
	 * This object mutex is used to lock all operations performed on this Object.
	 */
	private Object m_mutex = this;

	/**
	 * This object represents items that are stored in this Cache. They store the time they were last touched as well as the object itself.
	 *
	 */
	private class TimeStampObject { 
		
		/**
		 * Milliseconds since the epoch of the last put or get.
		 */
		private long timestamp;
		private Object object;
		
		public TimeStampObject(Object object){
			this.object = object;
			timestamp = System.currentTimeMillis();
		}
		
		public void touch(){
			timestamp = System.currentTimeMillis();
		}
		
		public Object getValue(){
			return this.object;
		}
		
		public long getTimeStamp(){
			return timestamp;
		}
		
		public String toString(){
			return "[" + object + "|" + timestamp + "]";
		}
		
	}
	
	/**
	 * This is a Cache Entry class that's used by the Cache's entrySet method.
	 *
	 */
	private class CacheEntry implements Map.Entry {
		
		private Object key;
		
		public CacheEntry(Object key) {
			this.key = key;	
		}
		
		public Object getKey() {
			return key;
		}

		/**
		 * The entry holds only the key, so reading the value goes through the cache, touches the
		 * item, and returns null once it has expired.
		 */
		public Object getValue() {
			return get(key);
		}

		public Object setValue(Object value) {
			return put(key, value);
		}
		
		public String toString(){
			return "(" + key + ", " + "" + getValue() + ")"; 
		}
	}
	
	/**
	 * This thread whose job is to periodically go through the elements in the cache,
	 * and remove items that have expired. Once terminated, it can not be reinstated.
	 */
	private class ExpiryThread extends Thread {
		
		private boolean terminated;
		private long cleanInterval;
		private long expiryTime;
		
		/**
		 * Both intervals are given in seconds and stored in milliseconds; for example, 60 becomes
		 * 60000.
		 */
		public ExpiryThread(long cleanIntervalInSec, long expiryTimeInSec){
			this.cleanInterval = cleanIntervalInSec * 1000;
			this.expiryTime = expiryTimeInSec * 1000;
		}
		
		public void run(){
			// The thread runs until terminate is called; an interrupt without termination only
			// cuts the current sleep short and a sweep follows.
			while(!terminated){
				try {
					sleep(cleanInterval);
				} catch (InterruptedException e) {
					if(terminated)
						return;
				}
				cleanExpiredItems(expiryTime);
			}
		}
		
		public void terminate(){
			terminated = true;
			interrupt();
		}
	}
	
	private ExpiryThread m_expiryThread;
	
	/**
	 * Create a new Cache object.
	 * 
	 * @param cleanIntervalInSec the number of seconds between cleanup's of the elements in cache.
	 * @param expiryTimeInSec the length of time in seconds that an item can exist for without being touched.
	 * 
	 */
	public Cache(long cleanIntervalInSec, long expiryTimeInSec){
		// The expiry thread starts in the constructor; without terminate it keeps running for the
		// life of the JVM.
		m_expiryThread = new ExpiryThread(cleanIntervalInSec, expiryTimeInSec);
		m_expiryThread.start();
	}

	/** @see java.util.Map#get(java.lang.Object) */
	public Object get(Object key) {
		synchronized (m_mutex) {
			TimeStampObject object = (TimeStampObject) m_map.get(key);
			if(object != null){
				// Reading an item resets its expiry clock.
				object.touch();
				return object.getValue();
			}
		}
		return null;
	}

	/** @see java.util.Map#put(java.lang.Object, java.lang.Object) */
	public Object put(Object key, Object value) {
		synchronized (m_mutex) {
			// Putting a value, even under an existing key, starts a new timestamp.
			TimeStampObject object = (TimeStampObject) m_map.put(key, new TimeStampObject(value));
			if(object != null){
				return object.getValue();
			}
		}
		return null;
	}

	/** @see java.util.Map#clear() */
	public void clear() {
		synchronized (m_mutex) {
			m_map.clear();
		}
	}

	/** @see java.util.Map#containsKey(java.lang.Object) */
	public boolean containsKey(Object key) {
		synchronized (m_mutex) {
			return m_map.containsKey(key);
		}
	}

	/** @see java.util.Map#containsValue(java.lang.Object) */
	public boolean containsValue(Object value) {
		// The stored values are wrapped, so this compares against the unwrapped values put in.
		synchronized (m_mutex) {
			return values().contains(value);
		}
	}

	/** @see java.util.Map#equals(java.lang.Object) */
	public boolean equals(Object obj) {
		synchronized (m_mutex) {
			// The comparison and hash code use the wrapped inner map.
			return m_map.equals(obj);
		}
	}

	/** @see java.util.Map#hashCode() */
	public int hashCode() {
		synchronized (m_mutex) {
			return m_map.hashCode();
		}
	}

	/** @see java.util.Map#isEmpty() */
	public boolean isEmpty() {
		synchronized (m_mutex) {
			return m_map.isEmpty();
		}
	}

	/** @see java.util.Map#putAll(java.util.Map) */
	public void putAll(Map t) {
		synchronized (m_mutex) {
			// Entries copied in here are wrapped through put.
			for(Iterator it = t.entrySet().iterator(); it.hasNext(); ){
				Map.Entry entry = (Map.Entry) it.next();
				put(entry.getKey(), entry.getValue());
			}
		}
	}

	/** @see java.util.Map#remove(java.lang.Object) */
	public Object remove(Object key) {
		synchronized (m_mutex) {
			TimeStampObject object = (TimeStampObject) m_map.remove(key);
			if(object != null){
				return object.getValue();
			}
		}
		return null;
	}

	/** @see java.util.Map#size() */
	public int size() {
		synchronized (m_mutex) {
			return m_map.size();
		}
	}
	
	/** @see java.util.Map#toString() */
	public String toString(){
		synchronized(m_mutex){
			return m_map.toString();
		}
	}
	
	/** @see java.util.Map#values() */
	public Collection values() {
		// Values are unwrapped into a copy taken under the lock, so callers can iterate without
		// holding it.
		Collection copy = new ArrayList();
		synchronized (m_mutex) {
			Collection values = m_map.values();
			for(Iterator it = values.iterator(); it.hasNext(); ){
				TimeStampObject object = (TimeStampObject) it.next();
				copy.add(object.getValue());
			}
		}		
		return copy;
	}

	/** @see java.util.Map#keySet() */
	public Set keySet() {
		synchronized(m_mutex){
			// Returns a snapshot of the keys; changing it does not change the cache.
			return new HashSet(m_map.keySet());
		}
	}

	/** @see java.util.Map#entrySet() */
	public Set entrySet() {
		HashSet entrySet = new HashSet();
		synchronized(m_mutex){
			
			for(Iterator iterator = m_map.keySet().iterator(); iterator.hasNext(); ){
				Object key = iterator.next();
				// Null keys are left out of the entry set.
				if(key != null){
					entrySet.add(new CacheEntry(key));
				}
			}
		}
		return entrySet;
	}
	
	/**
	 * Stops the expiry thread for good; expired entries then stay until removed by hand.
	 */
	public void terminate(){
		m_expiryThread.terminate();
	}
	
	/**
	 * This method cleans up the items in the cache based on the expiryTime that is set.
	 */
	void cleanExpiredItems(long expiryTime){
		List objectsToBeRemove = new ArrayList();
		/*Collect the expired keys under the lock, then remove them afterwards*/
		synchronized(m_mutex){
			Set entries = m_map.entrySet();
			Iterator it = entries.iterator();
			long currentTime = System.currentTimeMillis();
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry) it.next();
				TimeStampObject object = (TimeStampObject) entry.getValue();
				// Expired once last touch plus expiry time reaches now; with expiry 60000 ms, an
				// item touched at t is removed by the first sweep at or after t + 60000.
				long temp = object.getTimeStamp() + expiryTime;
				//Items not touched within the expiry time are removed.
				if(temp <= currentTime){
					objectsToBeRemove.add(entry.getKey());
				}
			}			
		}
		//Use the list of items to remove from the cache to remove them from the cache safely.
		for(int i=0; i < objectsToBeRemove.size(); i++){
			// Removal happens outside the lock through remove, so an item touched after it was
			// collected is still removed.
			remove(objectsToBeRemove.get(i));
		}
	}
	
}
