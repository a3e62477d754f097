/*
 * Holds cache-control settings as a user scope, a validate tag and an optional integer expiry. The
 * expiry is kept as an int plus a separate presence flag, so a caller can tell "not set" apart
 * from a set value of zero. setExpires raises the flag and deleteExpires lowers it. equals and
 * hashCode use the same four fields, and two nulls count as equal.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

public class CacheControl implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private String _userScope;
    private String _validateTag;
    private int _expires;
    /**
     * True only after setExpires and until deleteExpires. Check hasExpires before trusting
     * getExpires, which returns 0 when nothing was ever set.
     */
    private boolean _has_expires;

    
      //----------------/
     //- Constructors -/
    //----------------/

    public CacheControl() {
        super();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl()

    

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteExpires
     * 
     */
    public void deleteExpires() {
        // Only the flag is cleared. The old number stays in _expires and still takes part in
        // equals and hashCode.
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
        
        if (obj instanceof CacheControl) {
        
            CacheControl temp = (CacheControl)obj;
            // Both the number and its flag must match. A fresh object and one after setExpires(0)
            // both report getExpires() as 0, but they are not equal, because only the second has
            // the flag set.
            if (this._expires != temp._expires)
                return false;
            if (this._has_expires != temp._has_expires)
                return false;
            if (this._userScope != null) {
                if (temp._userScope == null) return false;
                else if (!(this._userScope.equals(temp._userScope))) 
                    return false;
            }
            else if (temp._userScope != null)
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
     * Method getExpires
     */
    public int getExpires() {
        return this._expires;
    } //-- int getExpires() 

    /**
     * Method getUserScope
     */
    public String getUserScope() {
        return this._userScope;
    } //-- java.lang.String getUserScope() 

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
        int _hashCode = 17;
        _hashCode = 37 * _hashCode + _expires;
        // 1231 and 1237 are the usual true/false hash constants. Example with expires 60, the flag
        // set and both strings null: 17*37+60 = 689, then 689*37+1231 = 26724; the null strings
        // add nothing.
        _hashCode = 37 * _hashCode + (_has_expires?1231:1237);
        if (_userScope != null)
            _hashCode = 37 * _hashCode + _userScope.hashCode();
        if (_validateTag != null)
            _hashCode = 37 * _hashCode + _validateTag.hashCode();
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method setExpires
     * 
     * @param expires
     */
    public void setExpires(int expires) {
        // Any value, including 0 or a negative number, marks the expiry as present.
        this._expires = expires;
        this._has_expires = true;
    } //-- void setExpires(int) 

    /**
     * Method setUserScope
     * 
     * @param userScope
     */
    public void setUserScope(String userScope) {
        this._userScope = userScope;
    } //-- void setUserScope(java.lang.String) 

    /**
     * Method setValidateTag
     * 
     * @param validateTag
     */
    public void setValidateTag(String validateTag) {
        this._validateTag = validateTag;
    } //-- void setValidateTag(java.lang.String) 

}
