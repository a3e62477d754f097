package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Session data: an ID, an optional expires value and a list of Extension entries. The list is
 * created empty and never set to null here.
 */
public class SessionContext implements Serializable {
    private String _sessionID;
    private int _expires;
    /**
     * Tells "expires not set" apart from "expires set to 0". Only setExpires sets it to true.
     */
    private boolean _has_expires;
    private ArrayList _extensionsList;
    public SessionContext() {
        super();
        _extensionsList = new ArrayList();
    }

    public void addExtensions(Extension vExtensions)
        throws IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    }

    public void addExtensions(int index, Extension vExtensions)
        throws IndexOutOfBoundsException
    {
        _extensionsList.add(index, vExtensions);
    }

    public void clearExtensions()
    {
        _extensionsList.clear();
    }

    public void deleteExpires()
    {
        // Only the flag is cleared. _expires keeps its old number, and equals and hashCode still
        // compare it.
        this._has_expires= false;
    }

    public Enumeration enumerateExtensions()
    {
        // The enumeration runs over the live list. Adding or removing extensions while enumerating
        // makes the iterator fail.
        return new IteratorEnumeration(_extensionsList.iterator());
    }

    @Override
    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof SessionContext) {
            
            SessionContext temp = (SessionContext)obj;
            if (this._sessionID != null) {
                if (temp._sessionID == null) return false;
                else if (!(this._sessionID.equals(temp._sessionID))) 
                    return false;
            }
            else if (temp._sessionID != null)
                return false;
            if (this._expires != temp._expires)
                return false;
            if (this._has_expires != temp._has_expires)
                return false;
            // The list is only ever assigned in the constructor, so in practice this compares
            // contents. ArrayList equality is element by element, in order.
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
    }

    /**
     * Returns the value of field 'expires'.
     * 
     * @return the value of field 'Expires'.
     */
    public int getExpires()
    {
        return this._expires;
    }

    /**
     * Method getExtensions.
     * 
     * @param index
     * @return the value of the Extensions at the given index
     * @throws IndexOutOfBoundsException if the index given is outside the bounds of the collection
     */
    public Extension getExtensions(int index)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Extension) _extensionsList.get(index);
    }

    /**
     * Method getExtensions.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public Extension[] getExtensions()
    {
        // The array is a copy, so writing into it does not change the list.
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int i= 0; i < size; i++) {
            mArray[i]= (Extension) _extensionsList.get(i);
        }
        return mArray;
    }

    /**
     * Method getExtensionsCount.
     * 
     * @return the size of this collection
     */
    public int getExtensionsCount()
    {
        return _extensionsList.size();
    }

    /**
     * Returns the value of field 'sessionID'.
     * 
     * @return the value of field 'SessionID'.
     */
    public String getSessionID()
    {
        return this._sessionID;
    }

    /**
     * Method hasExpires.
     * 
     * @return true if the field 'expires' has been set
     */
    public boolean hasExpires()
    {
        return this._has_expires;
    }

    @Override
    public int hashCode() {
        // Example with no sessionID, expires 0, unset and no extensions: 37*17+0=629,
        // 37*629+1237=24510, 37*24510+1=906871 (an empty list hashes to 1).
        int _hashCode = 17;
        
        if (_sessionID != null) 
            _hashCode = 37 * _hashCode + _sessionID.hashCode();
        _hashCode = 37 * _hashCode + this._expires;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        _hashCode = 37 * _hashCode + (_has_expires? 1231 : 1237);
        if (_extensionsList != null) 
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        
        return _hashCode;
    }

    /**
     * Method removeExtensions.
     * 
     * @param vExtensions
     * @return true if the object was removed from the collection.
     */
    public boolean removeExtensions(Extension vExtensions)
    {
        // Removes only the first entry equal to vExtensions and returns false when none matches.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Sets the value of field 'expires'.
     * 
     * @param expires the value of field 'expires'.
     */
    public void setExpires(int expires)
    {
        this._expires = expires;
        // Setting a value also marks it present, including a value of 0.
        this._has_expires = true;
    }

    /**
     * Method setExtensions.
     * 
     * @param index
     * @param vExtensions
     * @throws IndexOutOfBoundsException if the index given is outside the bounds of the collection
     */
    public void setExtensions(int index, Extension vExtensions)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _extensionsList.set(index, vExtensions);
    }

    /**
     * Method setExtensions.
     * 
     * @param extensionsArray
     */
    public void setExtensions(Extension[] extensionsArray)
    {
        // The list is emptied first, so a null array throws only after the old entries are already
        // gone.
        _extensionsList.clear();
        for (int i= 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }

    /**
     * Sets the value of field 'sessionID'.
     * 
     * @param sessionID the value of field 'sessionID'.
     */
    public void setSessionID(String sessionID)
    {
        this._sessionID = sessionID;
    }
}
