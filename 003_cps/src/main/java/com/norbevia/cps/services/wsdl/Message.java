/*
 * Holds the content of a WSDL message: a name and an ordered list of Part objects, added to the
 * documentation and extension content it inherits. Castor fills it through setName and addPart as
 * the XML is read, and reads it back through getName and the array form of getPart. Equality and
 * hashing combine the inherited state with the name and the whole part list. Two messages
 * therefore match only when their parts are equal and in the same order.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL 1.1 type tMessage.
 */
public class Message extends com.norbevia.cps.services.wsdl.ExtensibleDocumented 
implements java.io.Serializable
{

    private java.lang.String _name;

    /**
     * Backing list for the parts. It is assigned only in the constructor and afterwards only
     * changed in place, so it stays non-null.
     */
    private java.util.ArrayList _partList;

    public Message() 
     {
        super();
        _partList = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.Message()

    public void addPart(com.norbevia.cps.services.wsdl.Part vPart)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end with no null or duplicate check, so the same Part can appear more
        // than once.
        _partList.add(vPart);
    } //-- void addPart(com.norbevia.cps.services.wsdl.Part) 

    public void addPart(int index, com.norbevia.cps.services.wsdl.Part vPart)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList checks the bounds. An index equal to the size appends; an index below 0 or
        // above the size throws IndexOutOfBoundsException. Parts at and after the index shift
        // right by one.
        _partList.add(index, vPart);
    } //-- void addPart(int, com.norbevia.cps.services.wsdl.Part) 

    public void clearPart()
    {
        _partList.clear();
    } //-- void clearPart() 

    public java.util.Enumeration enumeratePart()
    {
        // Walks the live list rather than a copy.
        return new org.exolab.castor.util.IteratorEnumeration(_partList.iterator());
    } //-- java.util.Enumeration enumeratePart() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // The inherited state must match first; if the superclass comparison fails, the name and
        // parts are not examined.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Message) {
        
            Message temp = (Message)obj;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            // List equality compares element by element in order, so parts [a, b] and [b, a] are
            // unequal.
            if (this._partList != null) {
                if (temp._partList == null) return false;
                else if (!(this._partList.equals(temp._partList))) 
                    return false;
            }
            else if (temp._partList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        int _hashCode = super.hashCode();
        if (_name != null) {
            // Each non-null field is folded in with multiplier 37. For example, a superclass hash
            // of 1 and a name hash of 5 give 37 * 1 + 5 = 42 before the part list is added.
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_partList != null) {
            _hashCode = 37 * _hashCode + _partList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Unlike addPart(int, Part), this rejects an index equal to the size, since no part exists
     * there.
     */
    public com.norbevia.cps.services.wsdl.Part getPart(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _partList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.norbevia.cps.services.wsdl.Part) _partList.get(index);
    } //-- com.norbevia.cps.services.wsdl.Part getPart(int) 

    public com.norbevia.cps.services.wsdl.Part[] getPart()
    {
        int size = _partList.size();
        // Fills a new array, so changing the array leaves the list alone, but the Part objects
        // themselves are shared.
        com.norbevia.cps.services.wsdl.Part[] mArray = new com.norbevia.cps.services.wsdl.Part[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.norbevia.cps.services.wsdl.Part) _partList.get(index);
        }
        return mArray;
    } //-- com.norbevia.cps.services.wsdl.Part[] getPart() 

    public int getPartCount()
    {
        return _partList.size();
    } //-- int getPartCount() 

    public boolean removePart(com.norbevia.cps.services.wsdl.Part vPart)
    {
        // Removes only the first part equal to vPart by equals and reports whether one was found.
        boolean removed = _partList.remove(vPart);
        return removed;
    } //-- boolean removePart(com.norbevia.cps.services.wsdl.Part) 

    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Replaces an existing slot only: the index must lie in 0..size-1, so this cannot grow the
     * list.
     */
    public void setPart(int index, com.norbevia.cps.services.wsdl.Part vPart)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _partList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _partList.set(index, vPart);
    } //-- void setPart(int, com.norbevia.cps.services.wsdl.Part) 

    public void setPart(com.norbevia.cps.services.wsdl.Part[] partArray)
    {
        //-- copy array
        _partList.clear();
        // The list is cleared before this loop, so a null array throws NullPointerException after
        // the parts are already gone. Null elements are copied as they are.
        for (int i = 0; i < partArray.length; i++) {
            _partList.add(partArray[i]);
        }
    } //-- void setPart(com.norbevia.cps.services.wsdl.Part) 

}
