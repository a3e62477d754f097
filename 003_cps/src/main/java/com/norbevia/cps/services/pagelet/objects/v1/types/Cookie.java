/*
 * Holds one cookie: content, name, path, domain and an optional integer max age. Content starts as
 * an empty string. The max age is stored as an int plus a presence flag, raised by setMaxAge and
 * lowered by deleteMaxAge, so an unset age differs from an age of zero. equals and hashCode cover
 * the same six fields in the same order, and two nulls count as equal.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

public class Cookie implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private String _content = "";
    private String _name;
    private String _path;
    private String _domain;
    private int _maxAge;
    /**
     * Presence flag for _maxAge. getMaxAge returns 0 while no age has been set, so callers should
     * test hasMaxAge first.
     */
    private boolean _has_maxAge;


      //----------------/
     //- Constructors -/
    //----------------/
    
    public Cookie() {
        super();
        // Content is non-null after construction; it becomes null only if a caller passes null to
        // setContent.
        setContent("");
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Cookie()



      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteMaxAge
     * 
     */
    public void deleteMaxAge() {
        // Only the flag is cleared. The previous number stays in _maxAge and still counts in
        // equals and hashCode.
        this._has_maxAge= false;
    } //-- void deleteMaxAge() 

    /**
     * Method equals
     * 
     * @param obj
     */
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof Cookie) {
        
            Cookie temp = (Cookie)obj;
            if (this._content != null) {
                if (temp._content == null) return false;
                else if (!(this._content.equals(temp._content))) 
                    return false;
            }
            else if (temp._content != null)
                return false;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if (temp._path != null)
                return false;
            if (this._domain != null) {
                if (temp._domain == null) return false;
                else if (!(this._domain.equals(temp._domain))) 
                    return false;
            }
            else if (temp._domain != null)
                return false;
            // Example: a new Cookie and one after setMaxAge(0) both return getMaxAge() as 0, yet
            // they are not equal, because only the second has the flag set.
            if (this._maxAge != temp._maxAge)
                return false;
            if (this._has_maxAge != temp._has_maxAge)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method getContent
     */
    public String getContent() {
        return this._content;
    } //-- java.lang.String getContent() 

    /**
     * Method getDomain
     */
    public String getDomain() {
        return this._domain;
    } //-- java.lang.String getDomain() 

    /**
     * Method getMaxAge
     */
    public int getMaxAge() {
        return this._maxAge;
    } //-- int getMaxAge() 

    /**
     * Method getName
     */
    public String getName() {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method getPath
     */
    public String getPath() {
        return this._path;
    } //-- java.lang.String getPath() 

    /**
     * Method hasMaxAge
     */
    public boolean hasMaxAge() {
        return this._has_maxAge;
    } //-- boolean hasMaxAge() 

    /**
     * Method hashCode
     */
    public int hashCode() {
        int _hashCode = 17;
        // Null fields are skipped rather than hashed, matching equals, where null only equals
        // null. Each non-null field mixes in as 37*h plus its own hash.
        if (_content != null)
            _hashCode = 37 * _hashCode + _content.hashCode();
        if (_name != null)
            _hashCode = 37 * _hashCode + _name.hashCode();
        if (_path != null)
            _hashCode = 37 * _hashCode + _path.hashCode();
        if (_domain != null)
            _hashCode = 37 * _hashCode + _domain.hashCode();
        _hashCode = 37 * _hashCode + _maxAge;
        // 1231 and 1237 are the usual true/false hash constants, so toggling the flag alone
        // changes the hash.
        _hashCode = 37 * _hashCode + (_has_maxAge?1231:1237);
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method setContent
     * 
     * @param content
     */
    public void setContent(String content) {
        this._content = content;
    } //-- void setContent(java.lang.String) 

    /**
     * Method setDomain
     * 
     * @param domain
     */
    public void setDomain(String domain) {
        this._domain = domain;
    } //-- void setDomain(java.lang.String) 

    /**
     * Method setMaxAge
     * 
     * @param maxAge
     */
    public void setMaxAge(int maxAge) {
        // Any int counts, including 0 and negative values; the flag marks it as present.
        this._maxAge = maxAge;
        this._has_maxAge = true;
    } //-- void setMaxAge(int) 

    /**
     * Method setName
     * 
     * @param name
     */
    public void setName(String name) {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Method setPath
     * 
     * @param path
     */
    public void setPath(String path) {
        this._path = path;
    } //-- void setPath(java.lang.String) 

}
