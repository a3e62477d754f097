/*
 * Data holder for a SOAP header binding element: a message reference, a part name, a use choice, a
 * namespace, and ordered lists of encoding style strings and HeaderFault entries. The
 * single-valued fields have plain setters and getters with no checks. Each list offers add,
 * indexed get and set, bulk array get and set, remove, clear and enumerate methods over a raw
 * ArrayList created in the constructor. equals and hashCode start from the ExtensibilityElement
 * superclass and then cover every field, so the HeaderFault entries' own equals and hashCode feed
 * into Header comparisons.
 */
package com.norbevia.cps.services.wsdl.soap;

import java.util.ArrayList;

/** 
 * Extension to WSDL bindings which indicates the SOAP header elements.
**/
public class Header
    extends com.norbevia.cps.services.wsdl.ExtensibilityElement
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

    /**
     * Field _headerfaultList
     */
    private java.util.ArrayList _headerfaultList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Header() {
        super();
        // Both lists start empty and are never replaced; the bulk setters clear and refill these
        // same lists.
        _encodingStyleList = new ArrayList<Object>();
        _headerfaultList = new ArrayList<Object>();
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
        _encodingStyleList.add(index, vEncodingStyle);
    }

    public void addHeaderfault(
    		
            final com.norbevia.cps.services.wsdl.soap.HeaderFault vHeaderfault)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends the entry as given; null entries and duplicates are accepted and kept in order.
        _headerfaultList.add(vHeaderfault);
    }

    public void addHeaderfault(
    		
            final int index,
            final com.norbevia.cps.services.wsdl.soap.HeaderFault vHeaderfault)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later entries right; ArrayList rejects a negative index or
        // one greater than the size with IndexOutOfBoundsException.
        _headerfaultList.add(index, vHeaderfault);
    }

    public void clearEncodingStyle(
    		
        ){
        _encodingStyleList.clear();
    }

    public void clearHeaderfault(
    		
        ){
        // Empties the list in place; arrays previously returned by getHeaderfault() keep their
        // entries because they are separate arrays.
        _headerfaultList.clear();
    }

    public java.util.Enumeration enumerateEncodingStyle(
    		
        ){
        return new org.exolab.castor.util.IteratorEnumeration(_encodingStyleList.iterator());
    }

    public java.util.Enumeration enumerateHeaderfault(
    		
        ){
        // Wraps a live iterator, so changing the list while the enumeration is in use makes its
        // next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_headerfaultList.iterator());
    }

    public boolean equals(
    		
            final java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        // The ExtensibilityElement state must match before any Header field is compared.
        if (super.equals(obj)==false)
            return false;
        
        // An object that passes the superclass check but is not a Header still yields false at the
        // end.
        if (obj instanceof Header) {
        
            Header temp = (Header)obj;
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
            // UseChoice values are compared with their own equals, and a null use matches only
            // another null use.
            if (this._use != null) {
                if (temp._use == null) return false;
                else if (!(this._use.equals(temp._use))) 
                    return false;
            }
            else if (temp._use != null)
                return false;
            if (this._encodingStyleList != null) {
                if (temp._encodingStyleList == null) return false;
                else if (!(this._encodingStyleList.equals(temp._encodingStyleList))) 
                    return false;
            }
            else if (temp._encodingStyleList != null)
                return false;
            if( this._namespace != null ) {
                if( temp._namespace == null ) return false;
                else if( !this._namespace.equals( temp._namespace ) ) return false;
            }
            else if( temp._namespace != null ) return false;
            // Compares HeaderFault entries pairwise in order through HeaderFault.equals, so the
            // same faults in a different order make two headers unequal.
            if (this._headerfaultList != null) {
                if (temp._headerfaultList == null) return false;
                else if (!(this._headerfaultList.equals(temp._headerfaultList))) 
                    return false;
            }
            else if (temp._headerfaultList != null)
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
        
        // Any index outside 0 to size minus 1 ends in IndexOutOfBoundsException, from the check
        // above or from ArrayList.get; the typed add and set methods store only Strings or null,
        // so the cast holds.
        return (String) _encodingStyleList.get(index);
    }

    public java.lang.String[] getEncodingStyle(
    		
        ){
        int size = _encodingStyleList.size();
        // Copies into a new array of exactly the current size; changes to the array do not reach
        // the list, and an empty list gives a zero-length array.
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

    public com.norbevia.cps.services.wsdl.soap.HeaderFault getHeaderfault(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _headerfaultList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Negative and out-of-range indexes end in IndexOutOfBoundsException here or from
        // ArrayList.get; only HeaderFault values or null are stored, so the cast holds.
        return (HeaderFault) _headerfaultList.get(index);
    }

    public com.norbevia.cps.services.wsdl.soap.HeaderFault[] getHeaderfault(
    		
        ){
        int size = _headerfaultList.size();
        // The array holds the same HeaderFault objects as the list, so editing an element through
        // it changes the entry held here, while replacing array slots does not.
        HeaderFault[] mArray = new HeaderFault[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (HeaderFault) _headerfaultList.get(index);
            
        }
        return mArray;
    }

    public int getHeaderfaultCount(
    		
        ){
        return _headerfaultList.size();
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
        // Starts from the superclass hash and mixes in each non-null field in a fixed order with
        // multiplier 37; a null field is skipped rather than mixed as zero. For example, message
        // null with part "x" and message "x" with part null both give 37*h + "x".hashCode() after
        // two steps, so they collide, though equals still tells them apart.
        int _hashCode = super.hashCode();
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
        
        // Header faults hash through their own hashCode, so changing a HeaderFault after adding it
        // also changes this Header's hash.
        if (_headerfaultList != null) {
            _hashCode = 37 * _hashCode + _headerfaultList.hashCode();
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
     * Method removeHeaderfault
     * 
     * @param vHeaderfault
     */
    public boolean removeHeaderfault(
    		
            final com.norbevia.cps.services.wsdl.soap.HeaderFault vHeaderfault)
    {
        // Removes the first entry equal under HeaderFault.equals, which need not be the same
        // instance; returns false when nothing matches.
        boolean removed = _headerfaultList.remove(vHeaderfault);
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
        // Replaces in place without changing the size; indexes outside the current entries end in
        // IndexOutOfBoundsException.
        _encodingStyleList.set(index, vEncodingStyle);
    }

    public void setEncodingStyle(
            final java.lang.String[] encodingStyleArray)
    {
        //-- copy array
        _encodingStyleList.clear();
        
        // The list was already cleared, so a null array leaves it empty and then throws
        // NullPointerException.
        for (int i = 0; i < encodingStyleArray.length; i++) {
            _encodingStyleList.add(encodingStyleArray[i]);
        }
    }

    public void setHeaderfault(
            final int index,
            final com.norbevia.cps.services.wsdl.soap.HeaderFault vHeaderfault)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _headerfaultList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry at index; the list size stays the same.
        _headerfaultList.set(index, vHeaderfault);
    }

    public void setHeaderfault(
            final com.norbevia.cps.services.wsdl.soap.HeaderFault[] headerfaultArray)
    {
        //-- copy array
        _headerfaultList.clear();
        
        // Clearing comes first, so a null array leaves no header faults and then throws
        // NullPointerException; null elements are kept.
        for (int i = 0; i < headerfaultArray.length; i++) {
            _headerfaultList.add(headerfaultArray[i]);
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
        // Stored without checks; a null message is treated as absent by equals and hashCode.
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
