package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
* Class MarkupContext.
*/
public class MarkupContext implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _useCachedMarkup
     */
    private boolean _useCachedMarkup = false;

    /**
     * keeps track of state for field: _useCachedMarkup
     */
    private boolean _has_useCachedMarkup;

    /**
     * Field _mimeType
     */
    private java.lang.String _mimeType;

    /**
     * Field _markupString
     */
    private java.lang.String _markupString;

    /**
     * Field _markupBinary
     */
    private byte[] _markupBinary;

    /**
     * Field _locale
     */
    private java.lang.String _locale;

    /**
     * Field _requiresUrlRewriting
     */
    private boolean _requiresUrlRewriting = false;

    /**
     * keeps track of state for field: _requiresUrlRewriting
     */
    private boolean _has_requiresUrlRewriting;

    /**
     * Field _cacheControl
     */
    private com.norbevia.cps.services.wsrp.v1.types.CacheControl _cacheControl;

    /**
     * Field _preferredTitle
     */
    private java.lang.String _preferredTitle;

    /**
     * Field _extensionsList
     */
    private java.util.ArrayList _extensionsList = new ArrayList();


      //----------------/
     //- Constructors -/
    //----------------/

    public MarkupContext() {
        // Each boolean pairs a value with a _has_ flag recording whether it was set. A plain false
        // cannot tell "set to false" from "never given".
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.MarkupContext()


      //-----------/
     //- Methods -/
    //----------/

    /**
     * Method addExtensions
     * 
     * 
     * 
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) 
    throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(vExtensions);
    } //-- void addExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Method addExtensions
     * 
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addExtensions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) 
    throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(index, vExtensions);
    } //-- void addExtensions(int, com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Method clearExtensions
     */
    public void clearExtensions(
            ) {
        _extensionsList.clear();
    } //-- void clearExtensions() 

    /**
     * Method deleteRequiresUrlRewriting
     */
    public void deleteRequiresUrlRewriting(
            ) {
        // Clears only the presence flag; getRequiresUrlRewriting still returns the last value set.
        this._has_requiresUrlRewriting= false;
    } //-- void deleteRequiresUrlRewriting() 

    /**
     * Method deleteUseCachedMarkup
     */
    public void deleteUseCachedMarkup(
            ) {
        // Clears only the presence flag; getUseCachedMarkup still returns the last value set.
        this._has_useCachedMarkup= false;
    } //-- void deleteUseCachedMarkup() 

    /**
     * Method enumerateExtensions
     */
    public java.util.Enumeration enumerateExtensions(
            ) {
        // The enumeration reads the live list. Changing the extensions while enumerating makes the
        // underlying iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions() 

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof MarkupContext) {
        
            MarkupContext temp = (MarkupContext)obj;
            // Both the value and its presence flag take part. An object whose flag was set to
            // false is unequal to one never set, and a value left behind by a delete still counts.
            if (this._useCachedMarkup != temp._useCachedMarkup)
                return false;
            if (this._has_useCachedMarkup != temp._has_useCachedMarkup)
                return false;
            if (this._mimeType != null) {
                if (temp._mimeType == null) return false;
                else if (!(this._mimeType.equals(temp._mimeType))) 
                    return false;
            }
            else if (temp._mimeType != null)
                return false;
            if (this._markupString != null) {
                if (temp._markupString == null) return false;
                else if (!(this._markupString.equals(temp._markupString))) 
                    return false;
            }
            else if (temp._markupString != null)
                return false;
            if (this._markupBinary != null) {
                if (temp._markupBinary == null) return false;
                else {
                    // Binary markup is compared by content, byte by byte, not by array identity.
                    // Arrays of different length are unequal without further checks.
                    if (_markupBinary.length != temp._markupBinary.length) return false;
                    for (int i = 0; i < _markupBinary.length; i++) {
                        if (this._markupBinary[i] != temp._markupBinary[i]) return false; 
                    }
                }
            }
            else if (temp._markupBinary != null)
                return false;
            if (this._locale != null) {
                if (temp._locale == null) return false;
                else if (!(this._locale.equals(temp._locale))) 
                    return false;
            }
            else if (temp._locale != null)
                return false;
            if (this._requiresUrlRewriting != temp._requiresUrlRewriting)
                return false;
            if (this._has_requiresUrlRewriting != temp._has_requiresUrlRewriting)
                return false;
            if (this._cacheControl != null) {
                if (temp._cacheControl == null) return false;
                else if (!(this._cacheControl.equals(temp._cacheControl))) 
                    return false;
            }
            else if (temp._cacheControl != null)
                return false;
            if (this._preferredTitle != null) {
                if (temp._preferredTitle == null) return false;
                else if (!(this._preferredTitle.equals(temp._preferredTitle))) 
                    return false;
            }
            else if (temp._preferredTitle != null)
                return false;
            // Extensions compare in order, so the same entries in another order make the objects
            // unequal.
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) return false;
                else if (!(this._extensionsList.equals(temp._extensionsList))) 
                    return false;
            }
            else if (temp._extensionsList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'cacheControl'.
     * 
     * @return the value of field 'CacheControl'.
     */
    public com.norbevia.cps.services.wsrp.v1.types.CacheControl getCacheControl(
            ) {
        return this._cacheControl;
    } //-- com.norbevia.cps.services.wsrp.v1.types.CacheControl getCacheControl() 

    /**
     * Method getExtensions
     * 
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.Extension getExtensions(
            final int index) 
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.norbevia.cps.services.wsrp.v1.types.Extension) _extensionsList.get(index);
    } //-- com.norbevia.cps.services.wsrp.v1.types.Extension getExtensions(int) 

    /**
     * Method getExtensions
     */
    public com.norbevia.cps.services.wsrp.v1.types.Extension[] getExtensions(
            ) {
        Extension[] array = new Extension[0];
        return (Extension[]) _extensionsList.toArray(array);
    } //-- com.norbevia.cps.services.wsrp.v1.types.Extension[] getExtensions() 

    /**
     * Method getExtensionsCount
     */
    public int getExtensionsCount(
            ) {
        return _extensionsList.size();
    } //-- int getExtensionsCount() 

    /**
     * Returns the value of field 'locale'.
     * 
     * @return the value of field 'Locale'.
     */
    public java.lang.String getLocale(
            ) {
        return this._locale;
    } //-- java.lang.String getLocale() 

    /**
     * Returns the value of field 'markupBinary'.
     * 
     * @return the value of field 'MarkupBinary'.
     */
    public byte[] getMarkupBinary(
            ) {
        // Returns the stored array itself, so changes by the caller alter this object's equality
        // and hash.
        return this._markupBinary;
    } //-- byte[] getMarkupBinary() 

    /**
     * Returns the value of field 'markupString'.
     * 
     * @return the value of field 'MarkupString'.
     */
    public java.lang.String getMarkupString(
            ) {
        return this._markupString;
    } //-- java.lang.String getMarkupString() 

    /**
     * Returns the value of field 'mimeType'.
     * 
     * @return the value of field 'MimeType'.
     */
    public java.lang.String getMimeType(
            ) {
        return this._mimeType;
    } //-- java.lang.String getMimeType() 

    /**
     * Returns the value of field 'preferredTitle'.
     * 
     * @return the value of field 'PreferredTitle'.
     */
    public java.lang.String getPreferredTitle(
            ) {
        return this._preferredTitle;
    } //-- java.lang.String getPreferredTitle() 

    /**
     * Returns the value of field 'requiresUrlRewriting'.
     * 
     * @return the value of field 'RequiresUrlRewriting'.
     */
    public boolean getRequiresUrlRewriting(
            ) {
        return this._requiresUrlRewriting;
    } //-- boolean getRequiresUrlRewriting() 

    /**
     * Returns the value of field 'useCachedMarkup'.
     * 
     * @return the value of field 'UseCachedMarkup'.
     */
    public boolean getUseCachedMarkup(
            ) {
        return this._useCachedMarkup;
    } //-- boolean getUseCachedMarkup() 

    /**
     * Method hasRequiresUrlRewriting
     */
    public boolean hasRequiresUrlRewriting(
            ) {
        return this._has_requiresUrlRewriting;
    } //-- boolean hasRequiresUrlRewriting() 

    /**
     * Method hasUseCachedMarkup
     */
    public boolean hasUseCachedMarkup(
            ) {
        return this._has_useCachedMarkup;
    } //-- boolean hasUseCachedMarkup() 

    /**
     * Method hashCode
     */
    public int hashCode(
            ) {
        int _hashCode = 17;
        // 1231 and 1237 are the hashes Boolean gives true and false. Presence flags are mixed in
        // as well, to stay consistent with equals.
        _hashCode = 37*_hashCode + (_useCachedMarkup?1231:1237);
        _hashCode = 37*_hashCode + (_has_useCachedMarkup?1231:1237);
        if (_mimeType != null) {
            _hashCode = 37*_hashCode + _mimeType.hashCode();
        }
        if (_markupString != null) {
            _hashCode = 37*_hashCode + _markupString.hashCode();
        }
        if (_markupBinary != null) {
            // Each byte adds its signed value, so byte 0xFF adds -1. The result depends on byte
            // order, as equals does.
            for (int i = 0; i < _markupBinary.length; i++) {
                 _hashCode = 37*_hashCode + _markupBinary[i];
            }
        }
        if (_locale != null) {
            _hashCode = 37*_hashCode + _locale.hashCode();
        }
        _hashCode = 37*_hashCode + (_requiresUrlRewriting?1231:1237);
        _hashCode = 37*_hashCode + (_has_requiresUrlRewriting?1231:1237);
        if (_cacheControl != null) {
            _hashCode = 37*_hashCode + _cacheControl.hashCode();
        }
        if (_preferredTitle != null) {
            _hashCode = 37*_hashCode + _preferredTitle.hashCode();
        }
        // Worked example: a new object with nothing set goes 17, 1866, 70279, 2601560, 96258957.
        // The empty list hashes to 1, giving 3561581410, which wraps to -733385886 in int
        // arithmetic.
        if (_extensionsList != null) {
            _hashCode = 37*_hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removeExtensions
     * 
     * 
     * 
     * @param vExtensions
     */
    public boolean removeExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) {
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Sets the value of field 'cacheControl'.
     * 
     * @param cacheControl the value of field 'cacheControl'.
     */
    public void setCacheControl(
            final com.norbevia.cps.services.wsrp.v1.types.CacheControl cacheControl) {
        this._cacheControl = cacheControl;
    } //-- void setCacheControl(com.norbevia.cps.services.wsrp.v1.types.CacheControl) 

    /**
     * Method setExtensions
     * 
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setExtensions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) 
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces an existing entry; it never grows the list.
        _extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Method setExtensions
     * 
     * 
     * 
     * @param extensionsArray
     */
    public void setExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension[] extensionsArray) {
        //-- copy array
        _extensionsList.clear();
        
        // The list is cleared before the array is read, so a null array leaves the list empty and
        // then throws NullPointerException.
        for (int i = 0; i < extensionsArray.length; i++) {
                this._extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension[]) 

    /**
     * Sets the value of field 'locale'.
     * 
     * @param locale the value of field 'locale'.
     */
    public void setLocale(
            final java.lang.String locale) {
        this._locale = locale;
    } //-- void setLocale(java.lang.String) 

    /**
     * Sets the value of field 'markupBinary'.
     * 
     * @param markupBinary the value of field 'markupBinary'.
     */
    public void setMarkupBinary(
            final byte[] markupBinary) {
        // Keeps the caller's array, not a copy, so later writes to it show through here.
        this._markupBinary = markupBinary;
    } //-- void setMarkupBinary(byte[]) 

    /**
     * Sets the value of field 'markupString'.
     * 
     * @param markupString the value of field 'markupString'.
     */
    public void setMarkupString(
            final java.lang.String markupString) {
        this._markupString = markupString;
    } //-- void setMarkupString(java.lang.String) 

    /**
     * Sets the value of field 'mimeType'.
     * 
     * @param mimeType the value of field 'mimeType'.
     */
    public void setMimeType(
            final java.lang.String mimeType) {
        this._mimeType = mimeType;
    } //-- void setMimeType(java.lang.String) 

    /**
     * Sets the value of field 'preferredTitle'.
     * 
     * @param preferredTitle the value of field 'preferredTitle'.
     */
    public void setPreferredTitle(
            final java.lang.String preferredTitle) {
        this._preferredTitle = preferredTitle;
    } //-- void setPreferredTitle(java.lang.String) 

    /**
     * Sets the value of field 'requiresUrlRewriting'.
     * 
     * @param requiresUrlRewriting the value of field
     * 'requiresUrlRewriting'.
     */
    public void setRequiresUrlRewriting(
            final boolean requiresUrlRewriting) {
        this._requiresUrlRewriting = requiresUrlRewriting;
        // Marks the field as present even when the value is false, so hasRequiresUrlRewriting
        // reports true after any set.
        this._has_requiresUrlRewriting = true;
    } //-- void setRequiresUrlRewriting(boolean) 

    /**
     * Sets the value of field 'useCachedMarkup'.
     * 
     * @param useCachedMarkup the value of field 'useCachedMarkup'.
     */
    public void setUseCachedMarkup(
            final boolean useCachedMarkup) {
        this._useCachedMarkup = useCachedMarkup;
        // Marks the field as present even when the value is false, so hasUseCachedMarkup reports
        // true after any set.
        this._has_useCachedMarkup = true;
    } //-- void setUseCachedMarkup(boolean) 

}
