/*
 * Holds the parameters of a pagelet request: two ordered lists of strings for locales and mime
 * types, and three single strings for mode, user agent and validate tag. The constructor creates
 * both lists and no shown method replaces them, so the list methods work on non-null lists. Each
 * list has one set of accessors: add, indexed get and set with bounds checks, array get and set,
 * remove, clear and enumerate. equals and hashCode cover all five fields, so two instances with
 * the same entries in the same order and the same strings compare equal.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Request parameters of a pagelet: locales, mime types, mode, user agent and validate tag.
 */
public class PageletParams implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _localesList;
    /**
     * Raw ArrayList holding Strings that are cast back on read; add accepts duplicates and null
     * entries.
     */
    private java.util.ArrayList _mimeTypesList;
    private java.lang.String _pageletMode;
    private java.lang.String _userAgent;
    private java.lang.String _validateTag;


      //----------------/
     //- Constructors -/
    //----------------/

    public PageletParams() {
        super();
        // Both lists start empty rather than null, so a new object reports counts of 0 and its
        // array getters return empty arrays.
        _localesList = new java.util.ArrayList();
        _mimeTypesList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams()


      //-----------/
     //- Methods -/
    //-----------/

    public void addLocales(java.lang.String vLocales)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; the same locale can be added more than once.
        _localesList.add(vLocales);
    } //-- void addLocales(java.lang.String) 

    public void addLocales(int index, java.lang.String vLocales)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts and shifts later entries right. ArrayList accepts index 0 through size
        // inclusive: on a two-entry list, index 2 appends and index 3 throws
        // IndexOutOfBoundsException.
        _localesList.add(index, vLocales);
    } //-- void addLocales(int, java.lang.String) 

    public void addMimeTypes(java.lang.String vMimeTypes)
        throws java.lang.IndexOutOfBoundsException
    {
        _mimeTypesList.add(vMimeTypes);
    } //-- void addMimeTypes(java.lang.String) 

    public void addMimeTypes(int index, java.lang.String vMimeTypes)
        throws java.lang.IndexOutOfBoundsException
    {
        _mimeTypesList.add(index, vMimeTypes);
    } //-- void addMimeTypes(int, java.lang.String) 

    public void clearLocales() {
        _localesList.clear();
    } //-- void clearLocales() 

    public void clearMimeTypes() {
        _mimeTypesList.clear();
    } //-- void clearMimeTypes() 

    public java.util.Enumeration enumerateLocales() {
        // Wraps a live iterator over the list, so changing the list while enumerating makes the
        // next read throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_localesList.iterator());
    } //-- java.util.Enumeration enumerateLocales() 

    public java.util.Enumeration enumerateMimeTypes() {
        return new org.exolab.castor.util.IteratorEnumeration(_mimeTypesList.iterator());
    } //-- java.util.Enumeration enumerateMimeTypes() 

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Uses instanceof, so a null argument or any other type gives false.
        if (obj instanceof PageletParams) {
        
            PageletParams temp = (PageletParams)obj;
            // Each field is compared null-safely: both null counts as equal, one null as unequal,
            // otherwise the values' equals decide. Lists compare element by element in order.
            if (this._localesList != null) {
                if (temp._localesList == null) return false;
                else if (!(this._localesList.equals(temp._localesList))) 
                    return false;
            }
            else if (temp._localesList != null)
                return false;
            if (this._mimeTypesList != null) {
                if (temp._mimeTypesList == null) return false;
                else if (!(this._mimeTypesList.equals(temp._mimeTypesList))) 
                    return false;
            }
            else if (temp._mimeTypesList != null)
                return false;
            if (this._pageletMode != null) {
                if (temp._pageletMode == null) return false;
                else if (!(this._pageletMode.equals(temp._pageletMode))) 
                    return false;
            }
            else if (temp._pageletMode != null)
                return false;
            if (this._userAgent != null) {
                if (temp._userAgent == null) return false;
                else if (!(this._userAgent.equals(temp._userAgent))) 
                    return false;
            }
            else if (temp._userAgent != null)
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

    public java.lang.String getLocales(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _localesList.size())) {
            // Checked up front, so a negative or too-large index throws an
            // IndexOutOfBoundsException with no message before the list is read.
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String) _localesList.get(index);
    } //-- java.lang.String getLocales(int) 

    public java.lang.String[] getLocales() {
        int size = _localesList.size();
        // Copies into a new array, so changing the returned array does not affect the list.
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _localesList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getLocales() 

    public int getLocalesCount() {
        return _localesList.size();
    } //-- int getLocalesCount() 

    public java.lang.String getMimeTypes(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _mimeTypesList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String) _mimeTypesList.get(index);
    } //-- java.lang.String getMimeTypes(int) 

    public java.lang.String[] getMimeTypes() {
        int size = _mimeTypesList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _mimeTypesList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getMimeTypes() 

    public int getMimeTypesCount() {
        return _mimeTypesList.size();
    } //-- int getMimeTypesCount() 

    public java.lang.String getPageletMode() {
        return this._pageletMode;
    } //-- java.lang.String getPageletMode() 

    public java.lang.String getUserAgent() {
        return this._userAgent;
    } //-- java.lang.String getUserAgent() 

    public java.lang.String getValidateTag() {
        return this._validateTag;
    } //-- java.lang.String getValidateTag() 

    public int hashCode() {
        // Starts at 17 and folds in each non-null field as 37 * h + hash. A new object has two
        // empty lists, each hashing to 1, and null strings: 37*17+1 = 630, then 37*630+1 = 23311.
        // Null fields are skipped, so equal objects still hash alike.
        int _hashCode = 17;
        
        if (_localesList != null) {
            _hashCode = 37 * _hashCode + _localesList.hashCode();
        }
        if (_mimeTypesList != null) {
            _hashCode = 37 * _hashCode + _mimeTypesList.hashCode();
        }
        if (_pageletMode != null) {
            _hashCode = 37 * _hashCode + _pageletMode.hashCode();
        }
        if (_userAgent != null) {
            _hashCode = 37 * _hashCode + _userAgent.hashCode();
        }
        if (_validateTag != null) {
            _hashCode = 37 * _hashCode + _validateTag.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    public boolean removeLocales(java.lang.String vLocales) {
        // Removes only the first entry equal to the argument and reports whether one was found.
        boolean removed = _localesList.remove(vLocales);
        return removed;
    } //-- boolean removeLocales(java.lang.String) 

    public boolean removeMimeTypes(java.lang.String vMimeTypes) {
        boolean removed = _mimeTypesList.remove(vMimeTypes);
        return removed;
    } //-- boolean removeMimeTypes(java.lang.String) 

    public void setLocales(int index, java.lang.String vLocales)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _localesList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place. Unlike the two-argument add, index equal to size is
        // rejected here.
        _localesList.set(index, vLocales);
    } //-- void setLocales(int, java.lang.String) 

    public void setLocales(java.lang.String[] localesArray) {
        //-- copy array
        _localesList.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException after
        // the old entries are already gone. Null elements are copied as they are.
        for (int i = 0; i < localesArray.length; i++) {
            _localesList.add(localesArray[i]);
        }
    } //-- void setLocales(java.lang.String) 

    public void setMimeTypes(int index, java.lang.String vMimeTypes)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _mimeTypesList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _mimeTypesList.set(index, vMimeTypes);
    } //-- void setMimeTypes(int, java.lang.String) 

    public void setMimeTypes(java.lang.String[] mimeTypesArray) {
        //-- copy array
        _mimeTypesList.clear();
        // Same clear-then-copy replacement as setLocales(String[]), applied to mime types.
        for (int i = 0; i < mimeTypesArray.length; i++) {
            _mimeTypesList.add(mimeTypesArray[i]);
        }
    } //-- void setMimeTypes(java.lang.String) 

    public void setPageletMode(java.lang.String pageletMode) {
        // Plain assignment; passing null clears the mode, and equals and hashCode then treat it as
        // unset.
        this._pageletMode = pageletMode;
    } //-- void setPageletMode(java.lang.String) 

    public void setUserAgent(java.lang.String userAgent) {
        this._userAgent = userAgent;
    } //-- void setUserAgent(java.lang.String) 

    public void setValidateTag(java.lang.String validateTag) {
        this._validateTag = validateTag;
    } //-- void setValidateTag(java.lang.String) 

}
