/*
 * Bean for a SOAP body extensibility element: two ordered string lists, parts and encoding styles,
 * plus a use value and a namespace. Each list has the same accessors: append, insert at an index,
 * bounds-checked get and set, whole-array get and replace, remove by value, clear, count and
 * enumeration. BodyDescriptor's handlers call these one value at a time when reading XML and as a
 * whole array when writing it. equals and hashCode combine the superclass's result with all four
 * fields.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * Castor bean for the WSDL SOAP binding type tBody.
 */
public class Body extends com.norbevia.cps.services.wsdl.ExtensibilityElement 
implements java.io.Serializable
{

    private java.util.ArrayList _parts;

    private java.util.ArrayList _encodingStyleList;

    private com.norbevia.cps.services.wsdl.soap.UseChoice _use;

    private java.lang.String _namespace;

    public Body() 
     {
        super();
        // Both lists are created here and never reassigned, so they are never null and start
        // empty.
        _parts = new ArrayList();
        _encodingStyleList = new ArrayList();
    } //-- com.norbevia.cps.services.wsdl.soap.Body()

    public void addEncodingStyle(java.lang.String vEncodingStyle)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; duplicates and nulls are kept as separate entries.
        _encodingStyleList.add(vEncodingStyle);
    } //-- void addEncodingStyle(java.lang.String) 

    public void addEncodingStyle(int index, java.lang.String vEncodingStyle)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList accepts indices 0 to size inclusive. Example: with two entries, index 2
        // appends and index 3 throws IndexOutOfBoundsException.
        _encodingStyleList.add(index, vEncodingStyle);
    } //-- void addEncodingStyle(int, java.lang.String) 

    public void addParts(java.lang.String vParts)
        throws java.lang.IndexOutOfBoundsException
    {
        _parts.add(vParts);
    } //-- void addParts(java.lang.String) 

    public void addParts(int index, java.lang.String vParts)
        throws java.lang.IndexOutOfBoundsException
    {
        _parts.add(index, vParts);
    } //-- void addParts(int, java.lang.String) 

    public void clearEncodingStyle()
    {
        _encodingStyleList.clear();
    } //-- void clearEncodingStyle() 

    public void clearParts()
    {
        _parts.clear();
    } //-- void clearParts() 

    public java.util.Enumeration enumerateEncodingStyle()
    {
        // The enumeration walks the live list, so adding or removing entries while it is in use
        // makes the next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_encodingStyleList.iterator());
    } //-- java.util.Enumeration enumerateEncodingStyle() 

    public java.util.Enumeration enumerateParts()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_parts.iterator());
    } //-- java.util.Enumeration enumerateParts() 

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // Superclass state must match first. The lists then compare element by element in order,
        // so the same strings in another order are not equal.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof Body) {
        
            Body temp = (Body)obj;
            if (this._parts != null) {
                if (temp._parts == null) return false;
                else if (!(this._parts.equals(temp._parts))) 
                    return false;
            }
            else if (temp._parts != null)
                return false;
            if (this._encodingStyleList != null) {
                if (temp._encodingStyleList == null) return false;
                else if (!(this._encodingStyleList.equals(temp._encodingStyleList))) 
                    return false;
            }
            else if (temp._encodingStyleList != null)
                return false;
            if (this._use != null) {
                if (temp._use == null) return false;
                else if (!(this._use.equals(temp._use))) 
                    return false;
            }
            else if (temp._use != null)
                return false;
            if (this._namespace != null) {
                if (temp._namespace == null) return false;
                else if (!(this._namespace.equals(temp._namespace))) 
                    return false;
            }
            else if (temp._namespace != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public int hashCode()
    {
        // Folds each non-null field into the superclass hash with multiplier 37. Empty lists still
        // contribute, since an empty ArrayList hashes to 1. Example: super hash 2, both lists
        // empty, use and namespace null gives 37*(37*2+1)+1 = 2776.
        int _hashCode = super.hashCode();
        if (_parts != null) {
            _hashCode = 37 * _hashCode + _parts.hashCode();
        }
        if (_encodingStyleList != null) {
            _hashCode = 37 * _hashCode + _encodingStyleList.hashCode();
        }
        if (_use != null) {
            _hashCode = 37 * _hashCode + _use.hashCode();
        }
        if (_namespace != null) {
            _hashCode = 37 * _hashCode + _namespace.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 


    /**
     * Valid indices run from 0 to count-1. Example: with two entries, 2 or -1 throws
     * IndexOutOfBoundsException with no message.
     */
    public java.lang.String getEncodingStyle(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _encodingStyleList.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (String)_encodingStyleList.get(index);
    } //-- java.lang.String getEncodingStyle(int) 

    /**
     * Returns a new array copied from the list, so changing the array does not change the Body. An
     * empty list gives a zero-length array, not null.
     */
    public java.lang.String[] getEncodingStyle()
    {
        int size = _encodingStyleList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String)_encodingStyleList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getEncodingStyle() 

    public int getEncodingStyleCount()
    {
        return _encodingStyleList.size();
    } //-- int getEncodingStyleCount() 

    public java.lang.String getNamespace()
    {
        return this._namespace;
    } //-- java.lang.String getNamespace() 

    public java.lang.String getParts(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _parts.size())) {
            throw new IndexOutOfBoundsException();
        }
        
        return (String)_parts.get(index);
    } //-- java.lang.String getParts(int) 

    public java.lang.String[] getParts()
    {
        int size = _parts.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String)_parts.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getParts() 

    public int getPartsCount()
    {
        return _parts.size();
    } //-- int getPartsCount() 

    public com.norbevia.cps.services.wsdl.soap.UseChoice getUse()
    {
        return this._use;
    } //-- com.norbevia.cps.services.wsdl.soap.UseChoice getUse() 

    public boolean removeEncodingStyle(java.lang.String vEncodingStyle)
    {
        // ArrayList.remove drops only the first equal entry, so a duplicated value needs one call
        // per copy. It returns false if nothing matched.
        boolean removed = _encodingStyleList.remove(vEncodingStyle);
        return removed;
    } //-- boolean removeEncodingStyle(java.lang.String) 

    public boolean removeParts(java.lang.String vParts)
    {
        boolean removed = _parts.remove(vParts);
        return removed;
    } //-- boolean removeParts(java.lang.String) 

    /**
     * Replaces an existing entry only. Unlike the insert form, an index equal to the count is
     * rejected.
     */
    public void setEncodingStyle(int index, java.lang.String vEncodingStyle)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _encodingStyleList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _encodingStyleList.set(index, vEncodingStyle);
    } //-- void setEncodingStyle(int, java.lang.String) 

    /**
     * The list is cleared before the loop, so a null array throws NullPointerException with the
     * old entries already gone. A zero-length array just empties the list.
     */
    public void setEncodingStyle(java.lang.String[] encodingStyleArray)
    {
        //-- copy array
        _encodingStyleList.clear();
        for (int i = 0; i < encodingStyleArray.length; i++) {
            _encodingStyleList.add(encodingStyleArray[i]);
        }
    } //-- void setEncodingStyle(java.lang.String) 

    public void setNamespace(java.lang.String namespace)
    {
        this._namespace = namespace;
    } //-- void setNamespace(java.lang.String) 

    public void setParts(int index, java.lang.String vParts)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _parts.size())) {
            throw new IndexOutOfBoundsException();
        }
        _parts.set(index, vParts);
    } //-- void setParts(int, java.lang.String) 

    /**
     * Same replace-all rule as setEncodingStyle: the list is cleared first, then the array's items
     * are appended in order.
     */
    public void setParts(java.lang.String[] partsArray)
    {
        //-- copy array
        _parts.clear();
        for (int i = 0; i < partsArray.length; i++) {
            _parts.add(partsArray[i]);
        }
    } //-- void setParts(java.lang.String) 

    public void setUse(com.norbevia.cps.services.wsdl.soap.UseChoice use)
    {
        this._use = use;
    } //-- void setUse(com.norbevia.cps.services.wsdl.soap.UseChoice) 

}
