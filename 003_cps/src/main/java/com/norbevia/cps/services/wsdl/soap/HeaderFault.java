/*
 * Data holder for one header fault entry: message reference, part name, use choice, namespace and
 * an ordered list of encoding style strings. It has no superclass state, so equals and hashCode
 * depend only on these five fields. Header relies on them when it compares, hashes or removes its
 * header fault entries. The single-valued fields have unchecked setters and getters, and the raw
 * ArrayList is reached only through add, indexed get and set, bulk array get and set, remove,
 * clear and enumerate methods.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.util.ArrayList;

public class HeaderFault
    implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _message
     */
    private java.lang.String _message;

    /**
     * Field _part
     */
    private java.lang.String _part;

    /**
     * Field _use
     */
    private com.norbevia.cps.services.wsdl.soap.UseChoice _use;

    /**
     * Encoding style strings in insertion order; assigned only in the constructor, so the list
     * methods never check it for null.
     */
    private java.util.ArrayList _encodingStyleList;

    /**
     * Field _namespace
     */
    private java.lang.String _namespace;


      //----------------/
     //- Constructors -/
    //----------------/

    public HeaderFault() {
        super();
        // Starts empty, so getEncodingStyleCount returns 0 and getEncodingStyle() returns a
        // zero-length array until something is added.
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
        // Inserts at index and shifts later entries right; ArrayList rejects a negative index or
        // one greater than the size.
        _encodingStyleList.add(index, vEncodingStyle);
    }

    public void clearEncodingStyle(
    		
        ){
        _encodingStyleList.clear();
    }

    public java.util.Enumeration enumerateEncodingStyle(
    		
        ){
        // Wraps a live iterator, so changing the list during enumeration makes its next step throw
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_encodingStyleList.iterator());
    }

    public boolean equals(
    		
            final java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        
        // No superclass state is compared, unlike Header and FaultRes; null or any other type
        // fails this instanceof and returns false.
        if (obj instanceof HeaderFault) {
        
            HeaderFault temp = (HeaderFault)obj;
            if (this._message != null) {
                if (temp._message == null) return false;
                else if (!(this._message.equals(temp._message))) 
                    return false;
            }
            else if (temp._message != null)
                return false;
            if (this._part != null) {
                if (temp._part == null) return false;
                else if (!(this._part.equals(temp._part))) 
                    return false;
            }
            else if (temp._part != null)
                return false;
            // Null values match only null, and non-null values are compared with UseChoice.equals.
            if (this._use != null) {
                if (temp._use == null) return false;
                else if (!(this._use.equals(temp._use))) 
                    return false;
            }
            else if (temp._use != null)
                return false;
            // List equality is ordered, so the same encoding styles in a different order make two
            // entries unequal.
            if (this._encodingStyleList != null) {
                if (temp._encodingStyleList == null) return false;
                else if (!(this._encodingStyleList.equals(temp._encodingStyleList))) 
                    return false;
            }
            else if (temp._encodingStyleList != null)
                return false;
            // Namespaces compare as Strings, with null matching only null.
            if( this._namespace != null ) {
                if( temp._namespace == null ) return false;
                else if( !this._namespace.equals( temp._namespace ) ) return false;
            }
            else if( temp._namespace != null ) return false;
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
        
        // Indexes outside 0 to size minus 1 end in IndexOutOfBoundsException, from the check above
        // or from ArrayList.get; only Strings or null are ever stored, so the cast holds.
        return (String) _encodingStyleList.get(index);
    }

    public java.lang.String[] getEncodingStyle(
    		
        ){
        int size = _encodingStyleList.size();
        // Returns a fresh copy sized to the list; writing into it does not change this object.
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

    /**
     * Returns the value of field 'message'.
     * 
     * @return the value of field 'Message'.
     */
    public java.lang.String getMessage(
    		
        ){
        return this._message;
    }

    /**
     * Returns the value of field 'namespace'.
     * 
     * @return the value of field 'Namespace'.
     */
    public java.lang.String getNamespace(
    		
        ){
        return this._namespace;
    }

    /**
     * Returns the value of field 'part'.
     * 
     * @return the value of field 'Part'.
     */
    public java.lang.String getPart(
    		
        ){
        return this._part;
    }

    /**
     * Returns the value of field 'use'.
     * 
     * @return the value of field 'Use'.
     */
    public com.norbevia.cps.services.wsdl.soap.UseChoice getUse(
    		
        ){
        return this._use;
    }

    public int hashCode(
    		
        ){
        // Starts from 17, since there is no superclass hash, then multiplies by 37 before adding
        // each non-null field. With every field null except the list, which is always present, the
        // result is 37*17 + 1 = 630 for an empty list, whose List hash is 1.
        int _hashCode = 17;
        
        if (_message != null) {
            _hashCode = 37 * _hashCode + _message.hashCode();
        }
        
        if (_part != null) {
            _hashCode = 37 * _hashCode + _part.hashCode();
        }
        
        if (_use != null) {
            _hashCode = 37 * _hashCode + _use.hashCode();
        }
        
        if (_encodingStyleList != null) {
            _hashCode = 37 * _hashCode + _encodingStyleList.hashCode();
        }
        
        if( _namespace != null ) {
            _hashCode = 37 * _hashCode + _namespace.hashCode();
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
        // Uses List.remove(Object), so only the first equal String goes and the result is false
        // when none matches.
        boolean removed = _encodingStyleList.remove(vEncodingStyle);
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
        // Replaces in place; the size stays the same.
        _encodingStyleList.set(index, vEncodingStyle);
    }

    public void setEncodingStyle(
            final java.lang.String[] encodingStyleArray)
    {
        //-- copy array
        _encodingStyleList.clear();
        
        // The list was cleared first, so a null array leaves it empty and then throws
        // NullPointerException; null elements are stored as given.
        for (int i = 0; i < encodingStyleArray.length; i++) {
            _encodingStyleList.add(encodingStyleArray[i]);
        }
    }

    /**
     * Sets the value of field 'message'.
     * 
     * @param message the value of field 'message'.
     */
    public void setMessage(
    		
            final java.lang.String message)
    {
        // Stored without checks; null is treated as absent by equals and hashCode.
        this._message = message;
    }

    /**
     * Sets the value of field 'namespace'.
     * 
     * @param namespace the value of field 'namespace'.
     */
    public void setNamespace(
    		
            final java.lang.String namespace)
    {
        // Stored without checks; changing it after the entry is in a Header changes that Header's
        // hash.
        this._namespace = namespace;
    }

    /**
     * Sets the value of field 'part'.
     * 
     * @param part the value of field 'part'.
     */
    public void setPart(
    		
            final java.lang.String part)
    {
        this._part = part;
    }

    /**
     * Sets the value of field 'use'.
     * 
     * @param use the value of field 'use'.
     */
    public void setUse(
    		
            final com.norbevia.cps.services.wsdl.soap.UseChoice use)
    {
        // Null is accepted and matches only another null use in equals.
        this._use = use;
    }

}
