package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.PortletContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Class PortletInstance.
 */
public class PortletInstance implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * The internal content id of this portlet instance.
     */
    private String _id;

    /**
     * A reference to another portlet definition.
     */
    private String _portletId;

    /**
     * Field _accessRightsList
     */
    private java.util.ArrayList _accessRightsList;

    /**
     * Field _accessModesList
     */
    private java.util.ArrayList _accessModesList;

    /**
     * Field _portletContext
     */
    private PortletContext _portletContext;


      //----------------/
     //- Constructors -/
    //----------------/

    public PortletInstance() {
        super();
        // The lists start empty, not null, so counts and array getters are safe on a fresh
        // instance.
        _accessRightsList = new ArrayList();
        _accessModesList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAccessModes
     * 
     * 
     * 
     * @param vAccessModes
     */
    public void addAccessModes(String vAccessModes)
            throws java.lang.IndexOutOfBoundsException {
        // Appends the mode string at the end. Duplicates and null are stored as given.
        _accessModesList.add(vAccessModes);
    } //-- void addAccessModes(String) 

    /**
     * Method addAccessModes
     * 
     * 
     * 
     * @param index
     * @param vAccessModes
     */
    public void addAccessModes(int index, String vAccessModes)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts the mode at index, shifting later ones. Index 0 through size is accepted by the
        // list.
        _accessModesList.add(index, vAccessModes);
    } //-- void addAccessModes(int, String) 

    /**
     * Method addAccessRights
     * 
     * 
     * 
     * @param vAccessRights
     */
    public void addAccessRights(AccessRightsType vAccessRights)
            throws java.lang.IndexOutOfBoundsException {
        // Appends an access-rights entry in insertion order.
        _accessRightsList.add(vAccessRights);
    } //-- void addAccessRights(AccessRightsType) 

    /**
     * Method addAccessRights
     * 
     * 
     * 
     * @param index
     * @param vAccessRights
     */
    public void addAccessRights(int index, AccessRightsType vAccessRights)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts at index, shifting later access-rights entries right.
        _accessRightsList.add(index, vAccessRights);
    } //-- void addAccessRights(int, AccessRightsType) 

    /**
     * Method clearAccessModes
     */
    public void clearAccessModes() {
        // Empties the modes but keeps the same list object.
        _accessModesList.clear();
    } //-- void clearAccessModes() 

    /**
     * Method clearAccessRights
     */
    public void clearAccessRights() {
        // Empties the rights but keeps the same list object.
        _accessRightsList.clear();
    } //-- void clearAccessRights() 

    /**
     * Method enumerateAccessModes
     */
    public Enumeration enumerateAccessModes() {
        // Backed by the live list, so do not modify modes while enumerating.
        return new IteratorEnumeration(_accessModesList.iterator());
    } //-- java.util.Enumeration enumerateAccessModes() 

    /**
     * Method enumerateAccessRights
     */
    public Enumeration enumerateAccessRights() {
        // Backed by the live list, so do not modify rights while enumerating.
        return new IteratorEnumeration(_accessRightsList.iterator());
    } //-- java.util.Enumeration enumerateAccessRights() 

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(java.lang.Object obj) {
        // A same-reference check returns early before any field comparison.
        if ( this == obj )
            return true;
        
        // Only PortletInstance objects can compare equal; null and other types return false.
        if (obj instanceof PortletInstance) {
        
            PortletInstance temp = (PortletInstance)obj;
            // Fields match when both are null or both are equal; the first mismatch ends the
            // comparison.
            if (_id != null) {
                if (temp._id == null) return false;
                else if (!_id.equals(temp._id)) 
                    return false;
            }
            else if(temp._id != null)
                return false;
            if (_portletId != null) {
                if (temp._portletId == null) return false;
                else if (!_portletId.equals(temp._portletId)) 
                    return false;
            }
            else if(temp._portletId != null)
                return false;
            // The rights and modes lists are compared in order, so the same entries in a different
            // order are not equal.
            if (_accessRightsList != null) {
                if (temp._accessRightsList == null) return false;
                else if (!_accessRightsList.equals(temp._accessRightsList)) 
                    return false;
            }
            else if(temp._accessRightsList != null)
                return false;
            if (_accessModesList != null) {
                if (temp._accessModesList == null) return false;
                else if (!_accessModesList.equals(temp._accessModesList)) 
                    return false;
            }
            else if(temp._accessModesList != null)
                return false;
            // PortletContext equality is delegated to its own equals.
            if (_portletContext != null) {
                if (temp._portletContext == null) return false;
                else if (!_portletContext.equals(temp._portletContext)) 
                    return false;
            }
            else if(temp._portletContext != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method getAccessModes
     * 
     * 
     * 
     * @param index
     */
    public String getAccessModes(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _accessModesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast relies on the list holding only Strings, which the typed mutators ensure.
        return (String) _accessModesList.get(index);
    } //-- String getAccessModes(int) 

    /**
     * Method getAccessModes
     */
    public String[] getAccessModes() {
        // Builds a fixed-size snapshot; an empty list gives a zero-length array.
        int size = _accessModesList.size();
        String[] mArray = new String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String) _accessModesList.get(index);
        }
        return mArray;
    } //-- String[] getAccessModes() 

    /**
     * Method getAccessModesCount
     */
    public int getAccessModesCount() {
        return _accessModesList.size();
    } //-- int getAccessModesCount() 

    /**
     * Method getAccessRights
     * 
     * 
     * 
     * @param index
     */
    public AccessRightsType getAccessRights(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _accessRightsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast relies on the list holding only AccessRightsType entries.
        return (AccessRightsType) _accessRightsList.get(index);
    } //-- AccessRightsType getAccessRights(int) 

    /**
     * Method getAccessRights
     */
    public AccessRightsType[] getAccessRights() {
        // The returned array is a copy of the list; its elements are shared references.
        int size = _accessRightsList.size();
        AccessRightsType[] mArray = new AccessRightsType[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (AccessRightsType) _accessRightsList.get(index);
        }
        return mArray;
    } //-- AccessRightsType[] getAccessRights() 

    /**
     * Method getAccessRightsCount
     */
    public int getAccessRightsCount() {
        return _accessRightsList.size();
    } //-- int getAccessRightsCount() 

    /**
     * Returns the value of field 'id'. The field 'id' has the
     * following description: The internal content id of this
     * portlet instance.
     * 
     * @return the value of field 'Id'.
     */
    public String getId() {
        return this._id;
    } //-- java.lang.String getId() 

    /**
     * Returns the value of field 'portletContext'.
     * 
     * @return the value of field 'PortletContext'.
     */
    public PortletContext getPortletContext() {
        return this._portletContext;
    } //-- PortletContext getPortletContext() 

    /**
     * Returns the value of field 'portletId'. The field
     * 'portletId' has the following description: A reference to
     * another portlet definition.
     * 
     * @return the value of field 'PortletId'.
     */
    public String getPortletId() {
        return this._portletId;
    } //-- java.lang.String getPortletId() 

    /**
     * Uses the same fields as equals, so equal instances produce equal hashes.
     */
    public int hashCode() {
        // Same 17/37 fold as the folder type. For example, with only _portletId set and its
        // hashCode() == 2, the result is 37 * 17 + 2 = 631.
        int _hashCode = 17;
        
        if (_id != null) {
           _hashCode = 37 * _hashCode + _id.hashCode();
        }
        if (_portletId != null) {
           _hashCode = 37 * _hashCode + _portletId.hashCode();
        }
        if (_accessRightsList != null) {
           _hashCode = 37 * _hashCode + _accessRightsList.hashCode();
        }
        if (_accessModesList != null) {
           _hashCode = 37 * _hashCode + _accessModesList.hashCode();
        }
        if (_portletContext != null) {
           _hashCode = 37 * _hashCode + _portletContext.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removeAccessModes
     * 
     * 
     * 
     * @param vAccessModes
     */
    public boolean removeAccessModes(String vAccessModes)
            {
        // Removes the first string that equals the argument; returns false when none matches.
        boolean removed = _accessModesList.remove(vAccessModes);
        return removed;
    } //-- boolean removeAccessModes(String) 

    /**
     * Method removeAccessRights
     * 
     * 
     * 
     * @param vAccessRights
     */
    public boolean removeAccessRights(AccessRightsType vAccessRights)
            {
        // Removes the first matching rights entry by equals.
        boolean removed = _accessRightsList.remove(vAccessRights);
        return removed;
    } //-- boolean removeAccessRights(AccessRightsType) 

    /**
     * Method setAccessModes
     * 
     * 
     * 
     * @param index
     * @param vAccessModes
     */
    public void setAccessModes(int index, String vAccessModes)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _accessModesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place without changing the list length.
        _accessModesList.set(index, vAccessModes);
    } //-- void setAccessModes(int, String) 

    /**
     * Method setAccessModes
     * 
     * 
     * 
     * @param accessModesArray
     */
    public void setAccessModes(String[] accessModesArray) {
        //-- copy array
        _accessModesList.clear();
        
        for (int i = 0; i < accessModesArray.length; i++) {
            // Null strings in the array are stored as they are.
            _accessModesList.add(accessModesArray[i]);
        }
    } //-- void setAccessModes(String[]) 

    /**
     * Method setAccessRights
     * 
     * 
     * 
     * @param index
     * @param vAccessRights
     */
    public void setAccessRights(int index, AccessRightsType vAccessRights)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _accessRightsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _accessRightsList.set(index, vAccessRights);
    } //-- void setAccessRights(int, AccessRightsType) 

    /**
     * Method setAccessRights
     * 
     * 
     * 
     * @param accessRightsArray
     */
    public void setAccessRights(AccessRightsType[] accessRightsArray) {
        //-- copy array
        _accessRightsList.clear();
        
        for (int i = 0; i < accessRightsArray.length; i++) {
            // Stores references, so changes to the array afterwards do not change the list.
            _accessRightsList.add(accessRightsArray[i]);
        }
    } //-- void setAccessRights(AccessRightsType[]) 

    /**
     * Sets the value of field 'id'. The field 'id' has the
     * following description: The internal content id of this
     * portlet instance.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(String id) {
        this._id = id;
    } //-- void setId(java.lang.String) 

    /**
     * Sets the value of field 'portletContext'.
     * 
     * @param portletContext the value of field 'portletContext'.
     */
    public void setPortletContext(PortletContext portletContext) {
        this._portletContext = portletContext;
    } //-- void setPortletContext(PortletContext) 

    /**
     * Sets the value of field 'portletId'. The field 'portletId'
     * has the following description: A reference to another
     * portlet definition.
     * 
     * @param portletId the value of field 'portletId'.
     */
    public void setPortletId(String portletId) {
        this._portletId = portletId;
    } //-- void setPortletId(java.lang.String) 

}
