/*
 * Holds a path string and an ordered, growable list of PortletRuntime entries, with the list
 * accessors that the matching Castor descriptor calls. The list is created in the constructor and
 * no method replaces it, so every method works on that one ArrayList. equals and hashCode both
 * combine the path with the list contents in order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Pagelet state: a path and the runtime state of its portlets.
 */
public class PageletState implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _path;
    /**
     * Raw list whose entries arrive only through PortletRuntime-typed methods; the getters cast
     * each entry back to PortletRuntime.
     */
    private java.util.ArrayList _portletRuntimeList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PageletState() {
        super();
        // Created here and never reassigned, so the null checks in equals and hashCode see a
        // non-null list for any instance built through this constructor.
        _portletRuntimeList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PageletState()


      //-----------/
     //- Methods -/
    //-----------/

    public void addPortletRuntime(PortletRuntime vPortletRuntime)
        throws java.lang.IndexOutOfBoundsException
    {
        _portletRuntimeList.add(vPortletRuntime);
    } //-- void addPortletRuntime(PortletRuntime) 

    public void addPortletRuntime(int index, PortletRuntime vPortletRuntime)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList itself rejects an index below zero or above the size; an index equal to the
        // size appends at the end.
        _portletRuntimeList.add(index, vPortletRuntime);
    } //-- void addPortletRuntime(int, PortletRuntime) 

    public void clearPortletRuntime() {
        _portletRuntimeList.clear();
    } //-- void clearPortletRuntime() 

    public java.util.Enumeration enumeratePortletRuntime() {
        // Wraps a live iterator, so adding or removing entries while the enumeration is in use
        // makes the ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_portletRuntimeList.iterator());
    } //-- java.util.Enumeration enumeratePortletRuntime() 

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof PageletState) {
        
            PageletState temp = (PageletState)obj;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if (temp._path != null)
                return false;
            // List equality goes element by element in order using PortletRuntime.equals, so the
            // same entries in another order compare unequal.
            if (this._portletRuntimeList != null) {
                if (temp._portletRuntimeList == null) return false;
                else if (!(this._portletRuntimeList.equals(temp._portletRuntimeList))) 
                    return false;
            }
            else if (temp._portletRuntimeList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public java.lang.String getPath() {
        return this._path;
    } //-- java.lang.String getPath() 

    public PortletRuntime getPortletRuntime(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _portletRuntimeList.size())) {
            // A bad index fails here with a plain IndexOutOfBoundsException before ArrayList.get
            // is reached.
            throw new IndexOutOfBoundsException();
        }
        
        return (PortletRuntime) _portletRuntimeList.get(index);
    } //-- PortletRuntime getPortletRuntime(int) 

    public PortletRuntime[] getPortletRuntime() {
        int size = _portletRuntimeList.size();
        // A new array is built on each call; replacing its slots does not change the list, though
        // the PortletRuntime objects themselves are shared.
        PortletRuntime[] mArray = new PortletRuntime[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (PortletRuntime) _portletRuntimeList.get(index);
        }
        return mArray;
    } //-- PortletRuntime[] getPortletRuntime() 

    public int getPortletRuntimeCount() {
        return _portletRuntimeList.size();
    } //-- int getPortletRuntimeCount() 

    public int hashCode() {
        int _hashCode = 17;
        
        if (_path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }
        if (_portletRuntimeList != null) {
            // Example: with a null path and an empty list the result is 37 * 17 + 1 = 630, since
            // an empty ArrayList hashes to 1.
            _hashCode = 37 * _hashCode + _portletRuntimeList.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    public boolean removePortletRuntime(PortletRuntime vPortletRuntime) {
        // Removes only the first entry equal to the argument, compared with equals, and reports
        // whether one was found.
        boolean removed = _portletRuntimeList.remove(vPortletRuntime);
        return removed;
    } //-- boolean removePortletRuntime(PortletRuntime) 

    public void setPath(java.lang.String path) {
        this._path = path;
    } //-- void setPath(java.lang.String) 

    public void setPortletRuntime(int index, PortletRuntime vPortletRuntime)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _portletRuntimeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place, so the list size stays the same.
        _portletRuntimeList.set(index, vPortletRuntime);
    } //-- void setPortletRuntime(int, PortletRuntime) 

    public void setPortletRuntime(PortletRuntime[] portletRuntimeArray) {
        //-- copy array
        _portletRuntimeList.clear();
        // The list is cleared before this loop, so passing a null array empties the list and then
        // throws NullPointerException on length.
        for (int i = 0; i < portletRuntimeArray.length; i++) {
            _portletRuntimeList.add(portletRuntimeArray[i]);
        }
    } //-- void setPortletRuntime(PortletRuntime) 

}
