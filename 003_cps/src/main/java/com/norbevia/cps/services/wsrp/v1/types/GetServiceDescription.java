/*
 * Carries the request data for a service description call: an optional RegistrationContext and an
 * ordered list of locale strings. The list is created once in the constructor and never replaced,
 * so the add, set, remove and clear methods change its contents in place. The array getter and the
 * enumeration both read that same list. equals and hashCode combine both fields, so two requests
 * with equal contexts and the same locales in the same order compare equal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.Enumeration;

public class GetServiceDescription implements Serializable
{
    private RegistrationContext _registrationContext;

    /**
     * Keeps insertion order and accepts duplicates and null entries; that order is what the array
     * getter and the enumeration return.
     */
    private java.util.ArrayList _desiredLocalesList;

    public GetServiceDescription()
    {
        super();
        // Built here so every accessor can use the list without a null check; an empty list means
        // no locales were given.
        this._desiredLocalesList = new java.util.ArrayList();
    }

    public void addDesiredLocales(String vDesiredLocales)
        throws IndexOutOfBoundsException
    {
        _desiredLocalesList.add(vDesiredLocales);
    }

    /**
     * Inserts at index and shifts later entries right; ArrayList throws IndexOutOfBoundsException
     * for an index below zero or above the current size.
     */
    public void addDesiredLocales(int index, String vDesiredLocales)
        throws IndexOutOfBoundsException
    {
        _desiredLocalesList.add(index, vDesiredLocales);
    }

    public void clearDesiredLocales()
    {
        _desiredLocalesList.clear();
    }

    public Enumeration enumerateDesiredLocales()
    {
        // Walks the live list, so adding or removing locales while the enumeration is in use makes
        // the ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_desiredLocalesList.iterator()); 
    }

    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;
        
        // instanceof rejects null and foreign types before any field is read, and lets subclass
        // instances be compared.
        if (obj instanceof GetServiceDescription) {

            GetServiceDescription temp = (GetServiceDescription)obj;
            // Null-aware match: both null counts as equal, exactly one null as unequal, otherwise
            // RegistrationContext.equals decides.
            if (this._registrationContext != null) {
                if (temp._registrationContext == null) return false;
                else if (!(this._registrationContext.equals(temp._registrationContext))) 
                   return false;
            }
            else if (temp._registrationContext != null)
                return false;
            // ArrayList.equals compares element by element in order, so [en, de] and [de, en] are
            // unequal.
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
    }

    public String getDesiredLocales(int index)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _desiredLocalesList.size())) 
            throw new IndexOutOfBoundsException(); 
        return (String)_desiredLocalesList.get(index);
    }

    public String[] getDesiredLocales()
    {
        int size = _desiredLocalesList.size();
        // Fills a new array of the list's size, so writing into the returned array leaves the list
        // unchanged, though the String elements are shared.
        String[] mArray = new String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String)_desiredLocalesList.get(index);
        }
        return mArray;
    }

    public int getDesiredLocalesCount()
    {
        return _desiredLocalesList.size();
    }

    public RegistrationContext getRegistrationContext()
    {
        return this._registrationContext;
    }

    public int hashCode()
    {
        // Starts at 17 and folds in each non-null field as 37 * h + fieldHash. With no context and
        // no locales the result is 37 * 17 + 1 = 630, because an empty ArrayList hashes to 1.
        int _hashCode = 17;
        if (_registrationContext != null) {
            _hashCode = 37 * _hashCode + _registrationContext.hashCode();
        }
        if (_desiredLocalesList != null) {
            _hashCode = 37 * _hashCode + _desiredLocalesList.hashCode();
        }
        return _hashCode;
    }

    public boolean removeDesiredLocales(String vDesiredLocales)
    {
        // Removes only the first entry equal to the argument; returns false and leaves the list as
        // it was when nothing matches.
        boolean removed = _desiredLocalesList.remove(vDesiredLocales);
        return removed;
    }

    public void setDesiredLocales(int index, String vDesiredLocales)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _desiredLocalesList.size())) 
            throw new IndexOutOfBoundsException(); 
        _desiredLocalesList.set(index, vDesiredLocales);
    }

    public void setDesiredLocales(String[] desiredLocalesArray)
    {
        // The list is cleared before the array is read, so a null array leaves the list empty and
        // then throws NullPointerException on length. Later changes to the passed array are not
        // seen, since its entries are copied in.
        _desiredLocalesList.clear(); 
        for (int i = 0; i < desiredLocalesArray.length; i++) {
            _desiredLocalesList.add(desiredLocalesArray[i]);
        }
    }

    public void setRegistrationContext(RegistrationContext registrationContext)
    {
        this._registrationContext = registrationContext;
    }

}
