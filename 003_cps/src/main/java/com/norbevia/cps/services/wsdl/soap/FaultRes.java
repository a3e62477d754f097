/*
 * Holds a tFaultRes value as a Body subtype: an optional boolean required flag plus two ordered
 * string lists, parts and encoding styles. The flag is paired with a presence marker. setRequired
 * marks it present, while deleteRequired clears only the marker, so callers can tell an unset flag
 * from false. Each list has add, indexed get and set, bulk array get and set, remove, clear and
 * enumerate methods over a raw ArrayList. equals and hashCode fold in the Body state from the
 * superclass before comparing these fields.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.util.ArrayList;

public class FaultRes
    extends com.norbevia.cps.services.wsdl.soap.Body
    implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _required
     */
    private boolean _required;

    /**
     * keeps track of state for field: _required
     */
    private boolean _has_required;

    /**
     * Part names in insertion order; created empty in the constructor, never reassigned here, and
     * cast back to String on each read.
     */
    private java.util.ArrayList _parts;

    private java.util.ArrayList _encodingStyleList;


      //----------------/
     //- Constructors -/
    //----------------/

    public FaultRes() {
        super();
        _parts = new ArrayList<Object>();
        _encodingStyleList = new ArrayList<Object>();
    }

    public void addEncodingStyle(
    		
            final java.lang.String vEncodingStyle)
    throws java.lang.IndexOutOfBoundsException
    {
        _encodingStyleList.add(vEncodingStyle);
    }

    public void addEncodingStyle(
    		
            final int index,
            final java.lang.String vEncodingStyle)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later entries right; ArrayList throws
        // IndexOutOfBoundsException for a negative index or one greater than the size, and an
        // index equal to the size appends.
        _encodingStyleList.add(index, vEncodingStyle);
    }

    public void addParts(
    		
            final java.lang.String vParts)
    throws java.lang.IndexOutOfBoundsException
    {
        _parts.add(vParts);
    }

    public void addParts(
    		
            final int index,
            final java.lang.String vParts)
    throws java.lang.IndexOutOfBoundsException
    {
        _parts.add(index, vParts);
    }

    public void clearEncodingStyle(
    		
        ){
        _encodingStyleList.clear();
    }

    public void clearParts(
    		
        ){
        _parts.clear();
    }

    public void deleteRequired(
    		
        ){
        // Only the presence marker is cleared; _required keeps its last value, so getRequired can
        // still return true afterwards, while equals and hashCode see the changed marker.
        this._has_required= false;
    }

    public java.util.Enumeration enumerateEncodingStyle(
    		
        ){
        // Wraps a live iterator over the list, so adding or removing entries while the enumeration
        // is in use makes its next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_encodingStyleList.iterator());
    }

    public java.util.Enumeration enumerateParts(
    		
        ){
        return new org.exolab.castor.util.IteratorEnumeration(_parts.iterator());
    }

    public boolean equals(
    		
            final java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // The Body fields must match first; an object that passes that check but is not a FaultRes
        // still ends at return false.
        if (super.equals(obj)==false)
            return false;
        
        if (obj instanceof FaultRes) {
        
            FaultRes temp = (FaultRes)obj;
            if (this._required != temp._required)
                return false;
            // Markers are compared apart from values, so an unset flag and an explicit false, both
            // with _required false, are not equal.
            if (this._has_required != temp._has_required)
                return false;
            // List equality is element by element in order, so parts "a","b" and "b","a" make the
            // objects unequal.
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
            return true;
        }
        return false;
    }

    public java.lang.String getEncodingStyle(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _encodingStyleList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (String) _encodingStyleList.get(index);
    }

    public java.lang.String[] getEncodingStyle(
    		
        ){
        int size = _encodingStyleList.size();
        // Copies into a new array of exactly the current size, so changing the returned array does
        // not touch the list; an empty list yields a zero-length array.
        String[] mArray = new String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String) _encodingStyleList.get(index);
            
        }
        return mArray;
    }

    public int getEncodingStyleCount(
    		
        ){
        return _encodingStyleList.size();
    }

    public java.lang.String getParts(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _parts.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (String) _parts.get(index);
    }

    public java.lang.String[] getParts(
    		
        ){
        int size = _parts.size();
        String[] mArray = new String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String) _parts.get(index);
            
        }
        return mArray;
    }

    public int getPartsCount(
    		
        ){
        return _parts.size();
    }

    /**
     * Returns the value of field 'required'.
     * 
     * @return the value of field 'Required'.
     */
    public boolean getRequired(
    		
        ){
        return this._required;
    }

    /**
     * Method hasRequired
     */
    public boolean hasRequired(
    		
        ){
        return this._has_required;
    }

    public int hashCode(
    		
        ){
        int _hashCode = super.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example,
        // with a Body hash of 0 and both flags true, the result is 37*(37*0+1231)+1231 = 46778
        // before the lists are mixed in; larger values wrap in int arithmetic.
        _hashCode = 37 * _hashCode + (_required?1231:1237);
        _hashCode = 37 * _hashCode + (_has_required?1231:1237);
        // List hashes follow their elements in order, so adding, removing or reordering entries
        // changes this object's hash while it may sit in a hashed collection.
        if (_parts != null) {
            _hashCode = 37 * _hashCode + _parts.hashCode();
        }
        
        if (_encodingStyleList != null) {
            _hashCode = 37 * _hashCode + _encodingStyleList.hashCode();
        }
        return _hashCode;
    }

    /**
     * Method removeEncodingStyle
     * 
     * @param vEncodingStyle
     */
    public boolean removeEncodingStyle(
    		
            final java.lang.String vEncodingStyle)
    {
        // A String argument selects List.remove(Object), which drops only the first equal entry
        // and returns false when none matches.
        boolean removed = _encodingStyleList.remove(vEncodingStyle);
        return removed;
    }

    /**
     * Method removeParts
     * 
     * @param vParts
     */
    public boolean removeParts(
    		
            final java.lang.String vParts)
    {
        boolean removed = _parts.remove(vParts);
        return removed;
    }

    public void setEncodingStyle(
            final int index,
            final java.lang.String vEncodingStyle)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _encodingStyleList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _encodingStyleList.set(index, vEncodingStyle);
    }

    public void setEncodingStyle(
            final java.lang.String[] encodingStyleArray)
    {
        //-- copy array
        _encodingStyleList.clear();
        
        // The list is cleared before the loop, so a null array leaves it empty and then throws
        // NullPointerException; null elements are stored as they are.
        for (int i = 0; i < encodingStyleArray.length; i++) {
            _encodingStyleList.add(encodingStyleArray[i]);
        }
    }

    public void setParts(
            final int index,
            final java.lang.String vParts)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _parts.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the size; the check above and ArrayList.set together
        // reject any index outside the current entries.
        _parts.set(index, vParts);
    }

    public void setParts(
            final java.lang.String[] partsArray)
    {
        //-- copy array
        _parts.clear();
        
        for (int i = 0; i < partsArray.length; i++) {
            _parts.add(partsArray[i]);
        }
    }

    /**
     * Sets the value of field 'required'.
     * 
     * @param required the value of field 'required'.
     */
    public void setRequired(
    		
            final boolean required)
    {
        this._required = required;
        // Any value, false included, marks the flag present, so the descriptor reports it instead
        // of null.
        this._has_required = true;
    }

}
