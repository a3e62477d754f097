package com.norbevia.cps.services.pagelet.consumer.v1.types;

import java.util.ArrayList;

/**
 * Class GetMarkupResponse.
 */
public class GetMarkupResponse implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The request path for which this markup was requested.
     */
    private java.lang.String _path;

    /**
     * The new update state for the group of pagelets identified
     * by the path.
     */
    private com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState _updateState;

    /**
     * The redirect URL.
     */
    private java.lang.String _redirectURL;

    /**
     * The UseCachedMarkup information for this request.
     */
    private com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup _useCachedMarkup;

    /**
     * The cache control information for the markup.
     */
    private com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl _cacheControl;

    /**
     * The portlet markup for the request.
     */
    private java.util.ArrayList _portletMarkupList;


      //----------------/
     //- Constructors -/
    //----------------/

    public GetMarkupResponse() {
        super();
        // The list is created here and never reassigned, so the collection methods below never see
        // null; the null checks in equals and hashCode never fire for it.
        _portletMarkupList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vPortletMarkup The Object to add to the collection.
     * @throws IndexOutOfBoundsException
     */
    public void addPortletMarkup(
            final com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
    throws IndexOutOfBoundsException {
        // Null and duplicate entries are accepted and kept in insertion order; marshalling writes
        // them in this order.
        _portletMarkupList.add(vPortletMarkup);
    }

    /**
     * 
     * 
     * @param index The position within this group of items to
     * add the content.
     * @param vPortletMarkup The Object to add to the collection.
     * @throws IndexOutOfBoundsException
     */
    public void addPortletMarkup(
            final int index,
            final com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
    throws IndexOutOfBoundsException {
        // Index may equal the current size to append; beyond that ArrayList throws
        // IndexOutOfBoundsException.
        _portletMarkupList.add(index, vPortletMarkup);
    }

    /**
     * Method clearPortletMarkup.
     */
    public void clearPortletMarkup() {
        _portletMarkupList.clear();
    }

    /**
     * Method enumeratePortletMarkup.
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumeratePortletMarkup(
    ) {
        // The enumeration walks the live list, so changing the list while enumerating fails on the
        // next step.
        return new org.exolab.castor.util.IteratorEnumeration(_portletMarkupList.iterator());
    }

    /**
     * Method equals.
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(
            final java.lang.Object obj) {
        // Every field is compared, each pair treating two nulls as equal; the markup list compares
        // element by element in order.
        if ( this == obj )
            return true;
        
        if (obj instanceof GetMarkupResponse) {
        
            GetMarkupResponse temp = (GetMarkupResponse)obj;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if (temp._path != null)
                return false;
            if (this._updateState != null) {
                if (temp._updateState == null) return false;
                else if (!(this._updateState.equals(temp._updateState))) 
                    return false;
            }
            else if (temp._updateState != null)
                return false;
            if (this._redirectURL != null) {
                if (temp._redirectURL == null) return false;
                else if (!(this._redirectURL.equals(temp._redirectURL))) 
                    return false;
            }
            else if (temp._redirectURL != null)
                return false;
            if (this._useCachedMarkup != null) {
                if (temp._useCachedMarkup == null) return false;
                else if (!(this._useCachedMarkup.equals(temp._useCachedMarkup))) 
                    return false;
            }
            else if (temp._useCachedMarkup != null)
                return false;
            if (this._cacheControl != null) {
                if (temp._cacheControl == null) return false;
                else if (!(this._cacheControl.equals(temp._cacheControl))) 
                    return false;
            }
            else if (temp._cacheControl != null)
                return false;
            if (this._portletMarkupList != null) {
                if (temp._portletMarkupList == null) return false;
                else if (!(this._portletMarkupList.equals(temp._portletMarkupList))) 
                    return false;
            }
            else if (temp._portletMarkupList != null)
                return false;
            // Reached only when all six fields match.
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'cacheControl'.
     * 
     * @return the value of field 'cacheControl'.
     */
    public com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl getCacheControl(
    ) {
        return _cacheControl;
    }

    /**
     * Returns the value of field 'path'.
     * 
     * @return the value of field 'path'.
     */
    public java.lang.String getPath(
    ) {
        return _path;
    }

    /**
     * Method getPortletMarkup.Returns the element of the field
     * 'portletMarkup' at the given index.
     * 
     * @param index
     * @return PortletMarkup
     * @throws IndexOutOfBoundsException if the index is not in the range
     * for the collection.
     */
    public com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup getPortletMarkup(
            final int index)
    throws IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _portletMarkupList.size()) {
            // The check lets index == size through, so that case fails inside ArrayList.get
            // instead, with the same exception type.
            throw new IndexOutOfBoundsException();
        }
        
        // With three entries, indices 0 to 2 return an entry; 3 passes the check above and then
        // throws from get.
        return (com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup) _portletMarkupList.get(index);
    }

    /**
     * Method getPortletMarkup.Returns the value of the field
     * 'portletMarkup' as an array.
     * 
     * @return PortletMarkup
     */
    public com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[] getPortletMarkup(
    ) {
        // A zero-length array makes toArray allocate a new array of the right size, so callers get
        // a copy and changing it leaves the list alone.
        com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[] array = new com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[0];
        return (com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[]) _portletMarkupList.toArray(array);
    }

    /**
     * Method getPortletMarkupCount.
     * 
     * @return int
     */
    public int getPortletMarkupCount(
    ) {
        return _portletMarkupList.size();
    }

    /**
     * Returns the value of field 'redirectURL'.
     * 
     * @return the value of field 'redirectURL'.
     */
    public java.lang.String getRedirectURL(
    ) {
        return _redirectURL;
    }

    /**
     * Returns the value of field 'updateState'. The field
     * 'updateState' has the following description: The new update
     * state for the group of pagelets identified by the path.
     * 
     * @return the value of field 'updateState'.
     */
    public com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState getUpdateState(
    ) {
        return _updateState;
    }

    /**
     * Returns the value of field 'useCachedMarkup'.
     * 
     * @return the value of field 'useCachedMarkup'.
     */
    public com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup getUseCachedMarkup(
    ) {
        return _useCachedMarkup;
    }

    /**
     * Returns a hash code for the object.
     * 
     * @return int
     */
    public int hashCode(
    ) {
        // Each non-null field folds in as 37 * hash + field hash, starting from 17; a null field
        // is skipped rather than adding 0, so this stays consistent with equals.
        final int PRIME = 37;
        int _hashCode = 17;
        
        if (_path != null) {
            _hashCode = PRIME * _hashCode + _path.hashCode();
        }
        if (_updateState != null) {
            _hashCode = PRIME * _hashCode + _updateState.hashCode();
        }
        if (_redirectURL != null) {
            _hashCode = PRIME * _hashCode + _redirectURL.hashCode();
        }
        if (_useCachedMarkup != null) {
            _hashCode = PRIME * _hashCode + _useCachedMarkup.hashCode();
        }
        if (_cacheControl != null) {
            _hashCode = PRIME * _hashCode + _cacheControl.hashCode();
        }
        if (_portletMarkupList != null) {
            _hashCode = PRIME * _hashCode + _portletMarkupList.hashCode();
        }
        
        return _hashCode;
    }

    /**
     * Method removePortletMarkup.
     * 
     * @param vPortletMarkup
     * @return true if the object was removed from the collection.
     */
    public boolean removePortletMarkup(
            final com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup) {
        // Removes only the first entry equal to the argument; returns false and leaves the list
        // unchanged if none matches.
        boolean removed = _portletMarkupList.remove(vPortletMarkup);
        return removed;
    }

    /**
     * Sets the value of field 'cacheControl'.
     * 
     * @param cacheControl the value of field 'cacheControl'.
     */
    public void setCacheControl(
            final com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl cacheControl) {
        this._cacheControl = cacheControl;
    }

    /**
     * Sets the value of field 'path'. The field 'path' has the
     * following description: The request path for which this
     * markup was requested.
     * 
     * @param path the value of field 'path'.
     */
    public void setPath(
            final java.lang.String path) {
        this._path = path;
    }

    /**
     * 
     * 
     * @param index
     * @param vPortletMarkup
     * @throws IndexOutOfBoundsException if the index is not in the range
     * for the collection.
     */
    public void setPortletMarkup(
            final int index,
            final com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
    throws IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _portletMarkupList.size()) {
            // As in the getter, index == size passes this check and then ArrayList.set throws; set
            // never appends.
            throw new IndexOutOfBoundsException();
        }
        
        _portletMarkupList.set(index, vPortletMarkup);
    }

    /**
     * 
     * 
     * @param portletMarkupArray
     */
    public void setPortletMarkup(
            final com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[] portletMarkupArray) {
        //-- copy array
        _portletMarkupList.clear();
        
        // The old entries are cleared before the loop, so a null array throws here after the list
        // is already empty. Elements are copied one by one; the caller's array is not kept.
        for (int i = 0; i < portletMarkupArray.length; i++) {
            _portletMarkupList.add(portletMarkupArray[i]);
        }
    }

    /**
     * Sets the value of field 'redirectURL'.
     * 
     * @param redirectURL the value of field 'redirectURL'.
     */
    public void setRedirectURL(
            final java.lang.String redirectURL) {
        this._redirectURL = redirectURL;
    }

    /**
     * Sets the value of field 'updateState'. The field
     * 'updateState' has the following description: The new update
     * state for the group of pagelets identified by the path.
     * 
     * @param updateState the value of field 'updateState'.
     */
    public void setUpdateState(
            final com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState updateState) {
        this._updateState = updateState;
    }

    /**
     * Sets the value of field 'useCachedMarkup'.
     * 
     * @param useCachedMarkup the value of field 'useCachedMarkup'.
     */
    public void setUseCachedMarkup(
            final com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup useCachedMarkup) {
        this._useCachedMarkup = useCachedMarkup;
    }

}
