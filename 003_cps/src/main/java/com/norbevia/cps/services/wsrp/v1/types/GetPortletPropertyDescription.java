package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class GetPortletPropertyDescription.
 * 
 */
public class GetPortletPropertyDescription implements java.io.Serializable {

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
     * Field _desiredLocalesList
     */
    private java.util.ArrayList _desiredLocalesList;


    //----------------/
    //- Constructors -/
    //----------------/

    public GetPortletPropertyDescription() {
        super();
        // Created here and never reassigned, so the list is never null for an object built through
        // this constructor.
        this._desiredLocalesList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertyDescription()


    //-----------/
    //- Methods -/
    //-----------/

    /**
    * Method addDesiredLocales
    * 
    * @param vDesiredLocales
    */
    public void addDesiredLocales(
            final java.lang.String vDesiredLocales)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end and keeps insertion order. Duplicates and null entries are accepted.
        // The descriptor's setValue calls this once per desiredLocales element read.
        this._desiredLocalesList.add(vDesiredLocales);
    } //-- void addDesiredLocales(java.lang.String) 

    /**
    * Method addDesiredLocales
    * 
    * @param index
    * @param vDesiredLocales
    * @throws java.lang.IndexOutOfBoundsException if the index
    * given is outside the bounds of the collection
    */
    public void addDesiredLocales(
            final int index,
            final java.lang.String vDesiredLocales)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions are 0 through size inclusive. ArrayList throws outside that range and
        // shifts later entries right.
        this._desiredLocalesList.add(index, vDesiredLocales);
    } //-- void addDesiredLocales(int, java.lang.String) 

    /**
    * Method clearDesiredLocales
    */
    public void clearDesiredLocales(
    ) {
        this._desiredLocalesList.clear();
    } //-- void clearDesiredLocales() 

    /**
    * Method enumerateDesiredLocales
    * 
    * @return an Enumeration over all possible elements of this
    * collection
    */
    public java.util.Enumeration enumerateDesiredLocales(
    ) {
        // Wraps a live iterator over the list. Modifying the list mid-enumeration makes the next
        // step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._desiredLocalesList.iterator());
    } //-- java.util.Enumeration enumerateDesiredLocales() 

    /**
    * Method equals
    * 
    * @param obj
    * @return true if the objects are equal.
    */
    public boolean equals(
            final java.lang.Object obj) {
        // Value equality across all four fields. A null field equals only a null field.
        if ( this == obj )
            return true;

        if (obj instanceof GetPortletPropertyDescription) {

            GetPortletPropertyDescription temp = (GetPortletPropertyDescription)obj;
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
            // Order matters: the same locales in a different order are not equal.
            if (this._desiredLocalesList != null) {
                if (temp._desiredLocalesList == null) return false;
                else if (!(this._desiredLocalesList.equals(temp._desiredLocalesList))) 
                    return false;
            }
            else if (temp._desiredLocalesList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
    * Method getDesiredLocales
    * 
    * @param index
    * @throws java.lang.IndexOutOfBoundsException if the index
    * given is outside the bounds of the collection
    * @return the value of the desiredLocales at the given index
    */
    public java.lang.String getDesiredLocales(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > this._desiredLocalesList.size()) {
            // Rejects negative indexes and indexes above size. An index equal to size passes this
            // check, and ArrayList.get then throws IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }

        return (java.lang.String) _desiredLocalesList.get(index);
    } //-- java.lang.String getDesiredLocales(int) 

    /**
    * Method getDesiredLocales
    * 
    * @return this collection as an Array
    */
    public java.lang.String[] getDesiredLocales(
    ) {
        int size = this._desiredLocalesList.size();
        // Returns a fresh array copy. The descriptor's getValue marshals from this copy, one
        // element per entry.
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) this._desiredLocalesList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getDesiredLocales() 

    /**
    * Method getDesiredLocalesCount
    * 
    * @return the size of this collection
    */
    public int getDesiredLocalesCount(
    ) {
        // Zero when no desiredLocales element was read or set.
        return this._desiredLocalesList.size();
    } //-- int getDesiredLocalesCount() 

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
        // Mirrors equals. Example: only an empty locale list gives 37 * 17 + 1 = 630. A mutable
        // hash, so do not change an instance while it is stored in a hash-based collection.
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
        if (_desiredLocalesList != null) {
            _hashCode = 37 * _hashCode + _desiredLocalesList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
    * Method removeDesiredLocales
    * 
    * @param vDesiredLocales
    * @return true if the object was removed from the collection.
    */
    public boolean removeDesiredLocales(
            final java.lang.String vDesiredLocales) {
        // Removes only the first matching entry and returns whether anything was removed.
        boolean removed = _desiredLocalesList.remove(vDesiredLocales);
        return removed;
    } //-- boolean removeDesiredLocales(java.lang.String) 

    /**
    * Method setDesiredLocales
    * 
    * @param index
    * @param vDesiredLocales
    * @throws java.lang.IndexOutOfBoundsException if the index
    * given is outside the bounds of the collection
    */
    public void setDesiredLocales(
            final int index,
            final java.lang.String vDesiredLocales)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > this._desiredLocalesList.size()) {
            // An index equal to size passes this check, and ArrayList.set then throws
            // IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }
        this._desiredLocalesList.set(index, vDesiredLocales);
    } //-- void setDesiredLocales(int, java.lang.String) 

    /**
    * Method setDesiredLocales
    * 
    * @param desiredLocalesArray
    */
    public void setDesiredLocales(
            final java.lang.String[] desiredLocalesArray) {
        //-- copy array
        _desiredLocalesList.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException and
        // leaves the list empty. Elements are copied one by one, so the caller's array stays
        // independent.
        for (int i = 0; i < desiredLocalesArray.length; i++) {
            this._desiredLocalesList.add(desiredLocalesArray[i]);
        }
    } //-- void setDesiredLocales(java.lang.String[]) 

    /**
    * Sets the value of field 'portletContext'.
    * 
    * @param portletContext the value of field 'portletContext'.
    */
    public void setPortletContext(
            final com.norbevia.cps.services.wsrp.v1.types.PortletContext portletContext) {
        // Stores the reference as given. null is accepted here even though the element is required
        // on validation.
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
