/*
 * Holds the result of a getPagelet call as a plain bean with six single-valued fields plus an
 * ordered list of access-rights entries. Single values are set and read directly. The list is
 * created in the constructor and is only ever cleared or refilled, never replaced, so no list
 * method needs a null check. Equality and hashing both cover all seven fields, so the two stay
 * consistent.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType;
import com.norbevia.cps.services.pagelet.objects.v1.types.Name;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup;
import com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class GetPageletResponse implements Serializable {
    private String _id;
    private String _path;
    private Name _name;
    /**
     * Keeps insertion order, which is the order the array getter and the enumeration return, and
     * allows duplicates.
     */
    private ArrayList _accessRightsList;
    private UpdateResponse _updateResponse;
    private String _redirectURL;
    private PageletMarkup _pageletMarkup;
    public GetPageletResponse() {
        super();
        // Because the list is created here, a new instance holds an empty list rather than null.
        _accessRightsList = new ArrayList();
    }
    public void addAccessRights(AccessRightsType vAccessRights)
            throws java.lang.IndexOutOfBoundsException {
        _accessRightsList.add(vAccessRights);
    }
    public void addAccessRights(int index,AccessRightsType vAccessRights)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries right; ArrayList rejects an index below 0 or above the
        // current size, so an index equal to the size appends.
        _accessRightsList.add(index, vAccessRights);
    }
    public void clearAccessRights() {
        _accessRightsList.clear();
    }
    public Enumeration enumerateAccessRights() {
        // Walks the live list, not a snapshot; changing the list while enumerating can make the
        // underlying ArrayList iterator throw ConcurrentModificationException.
        return new IteratorEnumeration(
                _accessRightsList.iterator());
    }
    /**
     * Compares fields in declaration order and stops at the first difference; two nulls count as
     * equal, a null against a value does not, and instances of subclasses pass the instanceof
     * check.
     */
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;

        if (obj instanceof GetPageletResponse) {

            GetPageletResponse temp = (GetPageletResponse)obj;
            if (this._id != null) {
                if (temp._id == null) return false;
                else if (!(this._id.equals(temp._id))) 
                    return false;
            }
            else if (temp._id != null)
                return false;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if (temp._path != null)
                return false;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            // Lists compare element by element, so the same rights in a different order are
            // unequal.
            if (this._accessRightsList != null) {
                if (temp._accessRightsList == null) return false;
                else if (!(this._accessRightsList.equals(temp._accessRightsList))) 
                    return false;
            }
            else if (temp._accessRightsList != null)
                return false;
            if (this._updateResponse != null) {
                if (temp._updateResponse == null) return false;
                else if (!(this._updateResponse.equals(temp._updateResponse))) 
                    return false;
            }
            else if (temp._updateResponse != null)
                return false;
            if (this._redirectURL != null) {
                if (temp._redirectURL == null) return false;
                else if (!(this._redirectURL.equals(temp._redirectURL))) 
                    return false;
            }
            else if (temp._redirectURL != null)
                return false;
            if (this._pageletMarkup != null) {
                if (temp._pageletMarkup == null) return false;
                else if (!(this._pageletMarkup.equals(temp._pageletMarkup))) 
                    return false;
            }
            else if (temp._pageletMarkup != null)
                return false;
            return true;
        }
        return false;
    }
    public AccessRightsType getAccessRights(int index)
            throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _accessRightsList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (AccessRightsType)_accessRightsList.get(index);
    }
    /**
     * Returns a new array sized to the current count, so changing the array never touches the
     * list, though the elements are the same objects.
     */
    public AccessRightsType[] getAccessRights() {
        int size = _accessRightsList.size();
        AccessRightsType[] mArray = new AccessRightsType[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (AccessRightsType)_accessRightsList.get(index);
        }

        return mArray;
    }
    public int getAccessRightsCount() {
        return _accessRightsList.size();
    }
    public java.lang.String getId() {
        return _id;
    }
    public Name getName() {
        return _name;
    }
    public PageletMarkup getPageletMarkup() {
        return _pageletMarkup;
    }
    public java.lang.String getPath() {
        return _path;
    }
    public java.lang.String getRedirectURL() {
        return _redirectURL;
    }
    public UpdateResponse getUpdateResponse() {
        return _updateResponse;
    }
    /**
     * Starts at 17 and, for each non-null field, multiplies by 37 and adds that field's hash. A
     * new instance has only the empty list set, giving 37 * 17 + 1 = 630. Because null fields are
     * skipped, an object with only an id and one with only an equal path string hash alike.
     */
    public int hashCode() {
        int _hashCode = 17;
        if (_id != null) {
            _hashCode = 37 * _hashCode + _id.hashCode();
        }
        if (_path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_accessRightsList != null) {
            _hashCode = 37 * _hashCode + _accessRightsList.hashCode();
        }
        if (_updateResponse != null) {
            _hashCode = 37 * _hashCode + _updateResponse.hashCode();
        }
        if (_redirectURL != null) {
            _hashCode = 37 * _hashCode + _redirectURL.hashCode();
        }
        if (_pageletMarkup != null) {
            _hashCode = 37 * _hashCode + _pageletMarkup.hashCode();
        }
        return _hashCode;
    }
    /**
     * Removes only the first entry equal to the argument and returns false when none matches.
     */
    public boolean removeAccessRights(AccessRightsType vAccessRights) {
        boolean removed = _accessRightsList.remove(vAccessRights);
        return removed;
    }
    public void setAccessRights(int index,AccessRightsType vAccessRights)
            throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _accessRightsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _accessRightsList.set(index, vAccessRights);
    }
    /**
     * Replaces the contents rather than the list object; a null array throws at length after the
     * list has already been cleared.
     */
    public void setAccessRights(AccessRightsType[] accessRightsArray) {
        //-- copy array
        _accessRightsList.clear();

        for (int i = 0; i < accessRightsArray.length; i++) {
            _accessRightsList.add(accessRightsArray[i]);
        }
    }
    public void setId(java.lang.String id) {
        this._id = id;
    }
    public void setName(Name name) {
        this._name = name;
    }
    public void setPageletMarkup(PageletMarkup pageletMarkup) {
        this._pageletMarkup = pageletMarkup;
    }
    public void setPath(java.lang.String path) {
        this._path = path;
    }
    public void setRedirectURL(java.lang.String redirectURL) {
        this._redirectURL = redirectURL;
    }
    public void setUpdateResponse(UpdateResponse updateResponse) {
        this._updateResponse = updateResponse;
    }
    }
