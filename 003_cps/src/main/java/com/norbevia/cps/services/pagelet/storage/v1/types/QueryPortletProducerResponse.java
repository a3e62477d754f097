/*
 * Result of queryPortletProducer, carrying one PortletProducer. There is no constructor, so a new
 * instance starts with a null producer until setPortletProducer is called. equals and hashCode
 * both look only at that producer.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

public class QueryPortletProducerResponse implements java.io.Serializable {
	
	
	  //--------------------------/
	 //- Class/Member Variables -/
	//--------------------------/
	
	private com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer _portletProducer;
	
	  //-----------/
	 //- Methods -/
	//-----------/
	/**
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(
	    java.lang.Object obj)
	{
	    if ( this == obj ) {
	        return true;
	    }
	    
	    if (obj instanceof QueryPortletProducerResponse) {
	        QueryPortletProducerResponse temp = (QueryPortletProducerResponse)obj;
	        boolean thisEquals = true;
	        // Nulls are handled before delegating: both null counts as equal and one null as
	        // unequal, so PortletProducer.equals is only ever called with a non-null argument.
	        if( this._portletProducer != null ) {
	            if (temp._portletProducer == null) {
	            	return false;
	            }
	            
	            thisEquals = thisEquals && (this._portletProducer.equals(temp._portletProducer));
	        } else {
	            if(temp._portletProducer !=null)
	            return false;
	        }
	        
	        return thisEquals;
	    }
	    return false;
	}
	
	/**
	 * @return com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer
	 */
	public com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer getPortletProducer(
	) {
	    return this._portletProducer;
	} 
	
	/**
	 * @return int
	 */
	public int hashCode()
	{
	    // A null producer leaves the hash at 17; a producer that hashes to 5 gives 37*17+5 = 634.
	    int _hashCode = 17;
	    
	    if (_portletProducer != null) { 
	        _hashCode = 37 * _hashCode + _portletProducer.hashCode(); 
	    } 
	    
	    return _hashCode;
	} 
	
	/**
	 * @param portletProducer
	 */
	public void setPortletProducer(
	    com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer portletProducer)
	{
	    this._portletProducer = portletProducer;
	} 


}
