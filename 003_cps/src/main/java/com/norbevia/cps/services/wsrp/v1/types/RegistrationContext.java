package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Serializable holder for a registration handle, opaque state bytes and an ordered extensions
 * list; the handle and state may be null.
 */
public class RegistrationContext
implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _registrationHandle;

    /**
     * The setter stores and the getter returns this array itself, so a caller changing its bytes
     * changes equals and hashCode.
     */
    private byte[] _registrationState;

    private java.util.ArrayList _extensionsList;


      //----------------/
     //- Constructors -/
    //----------------/

    public RegistrationContext() {
        super();
        // Created once here; clearExtensions and setExtensions(Extension[]) empty this list rather
        // than replace it.
        _extensionsList = new ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.RegistrationContext()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addExtensions(
            final Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);

    } //-- void addExtensions(Extension) 

    /**
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addExtensions(
            final int index,
            final Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        // An index equal to the current size appends; ArrayList.add rejects anything above the
        // size or below zero.
        _extensionsList.add(index, vExtensions);

    } //-- void addExtensions(int, Extension) 

    public void clearExtensions(
    )
    {
        _extensionsList.clear();
    } //-- void clearExtensions() 

    /**
     * Method enumerateExtensions.
     * 
     * @return an Enumeration over all Extension elements
     */
    public java.util.Enumeration enumerateExtensions(
    )
    {
        // Backed by a live iterator over the list, so changing the list mid-enumeration fails with
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions() 

    /**
     * Method equals.
     * 
     * @param obj
     * @return true if the objects are equal.
     */
    public boolean equals(
            final java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof RegistrationContext) {
        
            final RegistrationContext temp = (RegistrationContext)obj;
            if (this._registrationHandle != null) {
                if (temp._registrationHandle == null) return false;
                if (!(this._registrationHandle.equals(temp._registrationHandle))) 
                    return false;
            }
            else if (temp._registrationHandle != null)
                return false;
            // State is compared byte by byte, so two different arrays with equal contents count as
            // equal.
            if (this._registrationState != null) {
                if (temp._registrationState == null) return false;
                if (this._registrationState.length != temp._registrationState.length) return false;
                for (int i = 0; i < this._registrationState.length; i++) {
                    if (this._registrationState[i] != temp._registrationState[i]) return false;
                }
            }
            else if (temp._registrationState != null)
                return false;
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) return false;
                // ArrayList.equals compares the lists element by element with equals, so the same
                // extensions in another order are unequal.
                if (!(this._extensionsList.equals(temp._extensionsList))) 
                    return false;
            }
            else if (temp._extensionsList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     */
    public Extension getExtensions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // ArrayList.get rejects any index that is not below the current size.
        return (Extension) _extensionsList.get(index);
    } //-- Extension getExtensions(int) 

    /**
     * Method getExtensions.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Extension[] getExtensions(
    )
    {
        final int size = _extensionsList.size();
        // A new array on each call, so resizing it does not touch the list, though the Extension
        // objects are shared.
        final Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    } //-- Extension[] getExtensions() 

    /**
     * Method getExtensionsCount.
     * 
     * @return the size of this collection
     */
    public int getExtensionsCount(
    )
    {
        return _extensionsList.size();
    } //-- int getExtensionsCount() 

    /**
     * Returns the value of field 'registrationHandle'.
     * 
     * @return the value of field 'RegistrationHandle'.
     */
    public java.lang.String getRegistrationHandle(
    )
    {
        return this._registrationHandle;
    } //-- java.lang.String getRegistrationHandle() 

    /**
     * Returns the value of field 'registrationState'.
     * 
     * @return the value of field 'RegistrationState'.
     */
    public byte[] getRegistrationState(
    )
    {
        return this._registrationState;
    } //-- byte[] getRegistrationState() 

    /**
     * Method hashCode.
     * 
     * @return a hash code value for the object.
     */
    public int hashCode(
    )
    {
        int _hashCode = 17;
        if (_registrationHandle != null) {
            _hashCode = 37 * _hashCode + _registrationHandle.hashCode();
        }
        if (_registrationState != null) {
            for (int i = 0; i < _registrationState.length; i++) {
                // Bytes enter the hash sign-extended; state {1, -1} with a null handle gives
                // 17*37+1 = 630, then 630*37-1 = 23309, before the list hash is folded in.
                _hashCode = 37 * _hashCode + _registrationState[i];
            }
        }
        if (_extensionsList != null) {
            // The list hash depends on order, matching the order-sensitive list comparison in
            // equals.
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removeExtensions.
     * 
     * @param vExtensions
     * @return true if the object was removed from the collection.
     */
    public boolean removeExtensions(
            final Extension vExtensions)
    {
        // Removes only the first element equal to the argument and returns false if there is none.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(Extension) 

    /**
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setExtensions(
            final int index,
            final Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // ArrayList.set replaces an existing element and rejects an index equal to the size.
        _extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, Extension) 

    /**
     * 
     * 
     * @param extensionsArray
     */
    public void setExtensions(
            final Extension[] extensionsArray)
    {
        //-- copy array
        _extensionsList.clear();
        // A null array throws NullPointerException here, after the list has already been emptied.
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(Extension[]) 

    /**
     * Sets the value of field 'registrationHandle'.
     * 
     * @param registrationHandle the value of field
     * 'registrationHandle'.
     */
    public void setRegistrationHandle(
            final java.lang.String registrationHandle)
    {
        this._registrationHandle = registrationHandle;
    } //-- void setRegistrationHandle(java.lang.String) 

    /**
     * Sets the value of field 'registrationState'.
     * 
     * @param registrationState the value of field
     * 'registrationState'.
     */
    public void setRegistrationState(
            final byte[] registrationState)
    {
        // No copy is made, so the caller and this object share the same array.
        this._registrationState = registrationState;
    } //-- void setRegistrationState(byte[]) 

}
