/*
 * Holds an ordered, growable list of Param objects with indexed and bulk accessors. Every accessor
 * works on the single ArrayList created in the constructor. getParam() hands out a copy as an
 * array, while enumerateParam walks the live list. equals and hashCode both derive from the list
 * contents, so two instances holding equal Params in the same order are equal.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Interaction parameters passed to a pagelet, as a list of Param.
 */
public class Interaction implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _paramList;


      //----------------/
     //- Constructors -/
    //----------------/

    public Interaction() {
        super();
        // The list is created here and never reassigned, so the accessors below use it without
        // null checks.
        _paramList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Interaction()


      //-----------/
     //- Methods -/
    //-----------/

    public void addParam(Param vParam)
        throws java.lang.IndexOutOfBoundsException
    {
        _paramList.add(vParam);
    } //-- void addParam(Param) 

    public void addParam(int index, Param vParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later entries right. An index equal to the current count
        // appends, and anything beyond it throws IndexOutOfBoundsException from the ArrayList.
        _paramList.add(index, vParam);
    } //-- void addParam(int, Param) 

    public void clearParam() {
        _paramList.clear();
    } //-- void clearParam() 

    public java.util.Enumeration enumerateParam() {
        // Wraps the live iterator, so changing the list while enumerating makes the next step
        // throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_paramList.iterator());
    } //-- java.util.Enumeration enumerateParam() 

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof Interaction) {
        
            Interaction temp = (Interaction)obj;
            // Compares with ArrayList.equals, which checks size, order and each Param's equals.
            if (this._paramList != null) {
                if (temp._paramList == null) return false;
                else if (!(this._paramList.equals(temp._paramList))) 
                    return false;
            }
            else if (temp._paramList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public Param getParam(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _paramList.size())) {
            // With two params, index 2 or -1 is rejected here before the list is touched.
            throw new IndexOutOfBoundsException();
        }
        
        return (Param) _paramList.get(index);
    } //-- Param getParam(int) 

    public Param[] getParam() {
        int size = _paramList.size();
        // A new array is built on each call, so changing it leaves the list alone, though the
        // Param objects themselves are shared.
        Param[] mArray = new Param[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Param) _paramList.get(index);
        }
        return mArray;
    } //-- Param[] getParam() 

    public int getParamCount() {
        return _paramList.size();
    } //-- int getParamCount() 

    public int hashCode() {
        int _hashCode = 17;
        
        if (_paramList != null) {
            // With an empty list, whose hash is 1, this gives 37 * 17 + 1 = 630.
            _hashCode = 37 * _hashCode + _paramList.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    public boolean removeParam(Param vParam) {
        // Removes only the first Param equal to vParam and reports whether one was found.
        boolean removed = _paramList.remove(vParam);
        return removed;
    } //-- boolean removeParam(Param) 

    public void setParam(int index, Param vParam)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _paramList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; unlike addParam(int, Param), an index equal to the count is rejected.
        _paramList.set(index, vParam);
    } //-- void setParam(int, Param) 

    public void setParam(Param[] paramArray) {
        //-- copy array
        _paramList.clear();
        // Runs after the clear, so a null array throws NullPointerException with the list already
        // emptied.
        for (int i = 0; i < paramArray.length; i++) {
            _paramList.add(paramArray[i]);
        }
    } //-- void setParam(Param) 

}
