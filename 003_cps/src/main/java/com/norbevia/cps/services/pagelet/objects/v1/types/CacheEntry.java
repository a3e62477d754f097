/*
 * Abstract base for cached entries, carrying an id, an instance id, a checksum, a timestamp, a
 * scope, a validate tag and an optional integer expiry. Setters store values as given and getters
 * return them. The expiry uses an int with a separate presence flag, so an unset expiry differs
 * from zero. equals and hashCode walk the same eight fields in the same order and treat two nulls
 * as equal, so equal entries hash alike.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

public abstract class CacheEntry implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private String _id;
    private String _instanceId;
    private String _checksum;
    /**
     * Kept by reference: setTimestamp stores the caller's Date and getTimestamp hands the same
     * object back. Mutating that Date later therefore changes this entry's equals and hashCode
     * results.
     */
    private java.util.Date _timestamp;
    private String _scope;
    private String _validateTag;
    private int _expires;
    /**
     * Presence flag for _expires. setExpires sets it, and deleteExpires clears it while leaving
     * the old number in place.
     */
    private boolean _has_expires;


      //----------------/
     //- Constructors -/
    //----------------/

    public CacheEntry() {
        super();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.CacheEntry()



      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteExpires
     * 
     */
    public void deleteExpires() {
        this._has_expires= false;
    } //-- void deleteExpires() 

    /**
     * Method equals
     * 
     * @param obj
     */
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Accepts any CacheEntry, so this method compares only the fields declared here, whatever
        // concrete subclass either side is.
        if (obj instanceof CacheEntry) {
        
            CacheEntry temp = (CacheEntry)obj;
            if (this._id != null) {
                if (temp._id == null) return false;
                else if (!(this._id.equals(temp._id))) 
                    return false;
            }
            else if (temp._id != null)
                return false;
            if (this._instanceId != null) {
                if (temp._instanceId == null) return false;
                else if (!(this._instanceId.equals(temp._instanceId))) 
                    return false;
            }
            else if (temp._instanceId != null)
                return false;
            if (this._checksum != null) {
                if (temp._checksum == null) return false;
                else if (!(this._checksum.equals(temp._checksum))) 
                    return false;
            }
            else if (temp._checksum != null)
                return false;
            // Date.equals compares millisecond values, so two distinct Date objects for the same
            // instant match.
            if (this._timestamp != null) {
                if (temp._timestamp == null) return false;
                else if (!(this._timestamp.equals(temp._timestamp))) 
                    return false;
            }
            else if (temp._timestamp != null)
                return false;
            // The expiry number and flag are compared separately. After deleteExpires on one
            // entry, it no longer equals an otherwise identical entry that still has the flag set,
            // even if both hold the same number.
            if (this._expires != temp._expires)
                return false;
            if (this._has_expires != temp._has_expires)
                return false;
            if (this._scope != null) {
                if (temp._scope == null) return false;
                else if (!(this._scope.equals(temp._scope))) 
                    return false;
            }
            else if (temp._scope != null)
                return false;
            if (this._validateTag != null) {
                if (temp._validateTag == null) return false;
                else if (!(this._validateTag.equals(temp._validateTag))) 
                    return false;
            }
            else if (temp._validateTag != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method getChecksum
     */
    public String getChecksum() {
        return this._checksum;
    } //-- java.lang.String getChecksum() 

    /**
     * Method getExpires
     */
    public int getExpires() {
        return this._expires;
    } //-- int getExpires() 

    /**
     * Method getId
     */
    public String getId() {
        return this._id;
    } //-- java.lang.String getId() 

    /**
     * Method getInstanceId
     */
    public String getInstanceId() {
        return this._instanceId;
    } //-- java.lang.String getInstanceId() 

    /**
     * Method getScope
     */
    public String getScope() {
        return this._scope;
    } //-- java.lang.String getScope() 

    /**
     * Method getTimestamp
     */
    public java.util.Date getTimestamp() {
        return this._timestamp;
    } //-- java.util.Date getTimestamp() 

    /**
     * Method getValidateTag
     */
    public String getValidateTag() {
        return this._validateTag;
    } //-- java.lang.String getValidateTag() 

    /**
     * Method hasExpires
     */
    public boolean hasExpires() {
        return this._has_expires;
    } //-- boolean hasExpires() 

    /**
     * Method hashCode
     */
    public int hashCode() {
        // Example for an entry whose strings and timestamp are all null, with expires 0 and no
        // flag: 17*37+0 = 629, then 629*37+1237 = 24510. Each non-null field mixes in as 37*h plus
        // its own hash, in the same order equals checks them.
        int _hashCode = 17;
        if (_id != null)
            _hashCode = 37 * _hashCode + _id.hashCode();
        if (_instanceId != null)
            _hashCode = 37 * _hashCode + _instanceId.hashCode();
        if (_checksum != null)
            _hashCode = 37 * _hashCode + _checksum.hashCode();
        if (_timestamp != null)
            _hashCode = 37 * _hashCode + _timestamp.hashCode();
        _hashCode = 37 * _hashCode + _expires;
        _hashCode = 37 * _hashCode + (_has_expires?1231:1237);
        if (_scope != null)
            _hashCode = 37 * _hashCode + _scope.hashCode();
        if (_validateTag != null)
            _hashCode = 37 * _hashCode + _validateTag.hashCode();
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method setChecksum
     * 
     * @param checksum
     */
    public void setChecksum(String checksum) {
        this._checksum = checksum;
    } //-- void setChecksum(java.lang.String) 

    /**
     * Method setExpires
     * 
     * @param expires
     */
    public void setExpires(int expires) {
        // Any int, including 0 or a negative value, counts as set once stored here.
        this._expires = expires;
        this._has_expires = true;
    } //-- void setExpires(int) 

    /**
     * Method setId
     * 
     * @param id
     */
    public void setId(String id) {
        this._id = id;
    } //-- void setId(java.lang.String) 

    /**
     * Method setInstanceId
     * 
     * @param instanceId
     */
    public void setInstanceId(String instanceId) {
        this._instanceId = instanceId;
    } //-- void setInstanceId(java.lang.String) 

    /**
     * Stores the scope as given. Null is allowed, and equals matches it only with another null
     * scope.
     */
    public void setScope(String scope) {
        this._scope = scope;
    } 

    /**
     * Method setTimestamp
     * 
     * @param timestamp
     */
    public void setTimestamp(java.util.Date timestamp) {
        this._timestamp = timestamp;
    } //-- void setTimestamp(java.util.Date) 

    /**
     * Method setValidateTag
     * 
     * @param validateTag
     */
    public void setValidateTag(String validateTag) {
        this._validateTag = validateTag;
    } //-- void setValidateTag(java.lang.String) 


}
