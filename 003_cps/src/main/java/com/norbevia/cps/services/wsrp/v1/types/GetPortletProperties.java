package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class GetPortletProperties.
 * 
 */
public class GetPortletProperties implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _registrationContext
     */
    private com.norbevia.cps.services.wsrp.v1.types.RegistrationContext _registrationContext;

    /**
     * Field _portletContext
     */
    private com.norbevia.cps.services.wsrp.v1.types.PortletContext _portletContext;

    /**
     * Field _userContext
     */
    private com.norbevia.cps.services.wsrp.v1.types.UserContext _userContext;

    /**
     * Field _namesList
     */
    private java.util.ArrayList _namesList;


    //----------------/
    //- Constructors -/
    //----------------/

    public GetPortletProperties() {
        super();
        // The list is created here and only cleared or refilled afterwards, so it is never null
        // for an object built through this constructor.
        this._namesList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.GetPortletProperties()


    //-----------/
    //- Methods -/
    //-----------/

    /**
    * Method addNames
    * 
    * @param vNames
    */
    public void addNames(
            final java.lang.String vNames)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Duplicates and null entries are accepted.
        this._namesList.add(vNames);
    } //-- void addNames(java.lang.String) 

    /**
    * Method addNames
    * 
    * @param index
    * @param vNames
    * @throws java.lang.IndexOutOfBoundsException if the index
    * given is outside the bounds of the collection
    */
    public void addNames(
            final int index,
            final java.lang.String vNames)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions are 0 through size inclusive. ArrayList throws IndexOutOfBoundsException
        // outside that range and shifts later entries right.
        this._namesList.add(index, vNames);
    } //-- void addNames(int, java.lang.String) 

    /**
    * Method clearNames
    */
    public void clearNames(
    ) {
        this._namesList.clear();
    } //-- void clearNames() 

    /**
    * Method enumerateNames
    * 
    * @return an Enumeration over all possible elements of this
    * collection
    */
    public java.util.Enumeration enumerateNames(
    ) {
        // Wraps a live iterator over the list itself. Changing the list while enumerating makes
        // the next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._namesList.iterator());
    } //-- java.util.Enumeration enumerateNames() 

    /**
    * Method equals
    * 
    * @param obj
    * @return true if the objects are equal.
    */
    public boolean equals(
            final java.lang.Object obj) {
        // Value equality over all four fields. A null field equals only a null field.
        if ( this == obj )
            return true;

        if (obj instanceof GetPortletProperties) {

            GetPortletProperties temp = (GetPortletProperties)obj;
            if (this._registrationContext != null) {
                if (temp._registrationContext == null) return false;
                else if (!(this._registrationContext.equals(temp._registrationContext))) 
                    return false;
            }
            else if (temp._registrationContext != null)
                return false;
            if (this._portletContext != null) {
                if (temp._portletContext == null) return false;
                else if (!(this._portletContext.equals(temp._portletContext))) 
                    return false;
            }
            else if (temp._portletContext != null)
                return false;
            if (this._userContext != null) {
                if (temp._userContext == null) return false;
                else if (!(this._userContext.equals(temp._userContext))) 
                    return false;
            }
            else if (temp._userContext != null)
                return false;
            // List equality depends on order, so ["a","b"] is not equal to ["b","a"].
            if (this._namesList != null) {
                if (temp._namesList == null) return false;
                else if (!(this._namesList.equals(temp._namesList))) 
                    return false;
            }
            else if (temp._namesList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
    * Method getNames
    * 
    * @param index
    * @throws java.lang.IndexOutOfBoundsException if the index
    * given is outside the bounds of the collection
    * @return the value of the names at the given index
    */
    public java.lang.String getNames(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > this._namesList.size()) {
            // Rejects negative indexes and indexes above size. An index equal to size passes this
            // check, and the ArrayList.get call below then throws IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }

        return (java.lang.String) _namesList.get(index);
    } //-- java.lang.String getNames(int) 

    /**
    * Method getNames
    * 
    * @return this collection as an Array
    */
    public java.lang.String[] getNames(
    ) {
        int size = this._namesList.size();
        // Returns a copy; writing into the returned array does not change the object.
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) this._namesList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getNames() 

    /**
    * Method getNamesCount
    * 
    * @return the size of this collection
    */
    public int getNamesCount(
    ) {
        return this._namesList.size();
    } //-- int getNamesCount() 

    /**
    * Returns the value of field 'portletContext'.
    * 
    * @return the value of field 'PortletContext'.
    */
    public com.norbevia.cps.services.wsrp.v1.types.PortletContext getPortletContext(
    ) {
        return this._portletContext;
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletContext getPortletContext() 

    /**
    * Returns the value of field 'registrationContext'.
    * 
    * @return the value of field 'RegistrationContext'.
    */
    public com.norbevia.cps.services.wsrp.v1.types.RegistrationContext getRegistrationContext(
    ) {
        return this._registrationContext;
    } //-- com.norbevia.cps.services.wsrp.v1.types.RegistrationContext getRegistrationContext() 

    /**
    * Returns the value of field 'userContext'.
    * 
    * @return the value of field 'UserContext'.
    */
    public com.norbevia.cps.services.wsrp.v1.types.UserContext getUserContext(
    ) {
        return this._userContext;
    } //-- com.norbevia.cps.services.wsrp.v1.types.UserContext getUserContext() 

    /**
    * Method hashCode
    * 
    * @return a hash code value for the object.
    */
    public int hashCode(
    ) {
        // Combines the same fields as equals. With all contexts null and an empty list: 37 * 17 +
        // 1 = 630, since an empty ArrayList hashes to 1. The hash changes whenever a field or the
        // list changes, so do not modify an instance while it is a key in a hash-based collection.
        int _hashCode = 17;
        if (_registrationContext != null) {
            _hashCode = 37 * _hashCode + _registrationContext.hashCode();
        }
        if (_portletContext != null) {
            _hashCode = 37 * _hashCode + _portletContext.hashCode();
        }
        if (_userContext != null) {
            _hashCode = 37 * _hashCode + _userContext.hashCode();
        }
        if (_namesList != null) {
            _hashCode = 37 * _hashCode + _namesList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
    * Method removeNames
    * 
    * @param vNames
    * @return true if the object was removed from the collection.
    */
    public boolean removeNames(
            final java.lang.String vNames) {
        // Removes only the first entry equal to the argument and returns false if none matches.
        boolean removed = _namesList.remove(vNames);
        return removed;
    } //-- boolean removeNames(java.lang.String) 

    /**
    * Method setNames
    * 
    * @param index
    * @param vNames
    * @throws java.lang.IndexOutOfBoundsException if the index
    * given is outside the bounds of the collection
    */
    public void setNames(
            final int index,
            final java.lang.String vNames)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > this._namesList.size()) {
            // Same bounds rule as getNames: an index equal to size passes this check, and
            // ArrayList.set then throws IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }
        this._namesList.set(index, vNames);
    } //-- void setNames(int, java.lang.String) 

    /**
    * Method setNames
    * 
    * @param namesArray
    */
    public void setNames(
            final java.lang.String[] namesArray) {
        //-- copy array
        _namesList.clear();
        // The list is already cleared at this point, so a null array throws NullPointerException
        // and leaves the list empty. Entries are copied, so later changes to the array do not
        // affect this object.
        for (int i = 0; i < namesArray.length; i++) {
            this._namesList.add(namesArray[i]);
        }
    } //-- void setNames(java.lang.String[]) 

    /**
    * Sets the value of field 'portletContext'.
    * 
    * @param portletContext the value of field 'portletContext'.
    */
    public void setPortletContext(
            final com.norbevia.cps.services.wsrp.v1.types.PortletContext portletContext) {
        // Stores the reference without copying. null is accepted here, even though the descriptors
        // mark this element as required.
        this._portletContext = portletContext;
    } //-- void setPortletContext(com.norbevia.cps.services.wsrp.v1.types.PortletContext) 

    /**
    * Sets the value of field 'registrationContext'.
    * 
    * @param registrationContext the value of field
    * 'registrationContext'.
    */
    public void setRegistrationContext(
            final com.norbevia.cps.services.wsrp.v1.types.RegistrationContext registrationContext) {
        this._registrationContext = registrationContext;
    } //-- void setRegistrationContext(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) 

    /**
    * Sets the value of field 'userContext'.
    * 
    * @param userContext the value of field 'userContext'.
    */
    public void setUserContext(
            final com.norbevia.cps.services.wsrp.v1.types.UserContext userContext) {
        this._userContext = userContext;
    } //-- void setUserContext(com.norbevia.cps.services.wsrp.v1.types.UserContext) 

}
