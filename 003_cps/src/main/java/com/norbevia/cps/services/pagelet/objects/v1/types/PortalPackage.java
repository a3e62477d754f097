/*
 * Holds an ordered list of PortletFolder objects as the root of a package, with Castor-style
 * accessors by index, as an array, and through an Enumeration. The list is created in the
 * constructor and is never replaced; the other methods only read it or change its contents.
 * Equality and hashing depend only on that list, so two packages are equal when they hold equal
 * folders in the same order. PortalPackageDescriptor uses addPortletFolder and getPortletFolder()
 * to move folders between XML and this object.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Root of a stored package: its portlet folders.
 */
public class PortalPackage implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _portletFolderList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PortalPackage() {
        super();
        // Every other method relies on this list existing; it starts empty.
        _portletFolderList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PortalPackage()


      //-----------/
     //- Methods -/
    //-----------/

    public void addPortletFolder(PortletFolder vPortletFolder)
        throws java.lang.IndexOutOfBoundsException
    {
        _portletFolderList.add(vPortletFolder);
    } //-- void addPortletFolder(PortletFolder) 

    public void addPortletFolder(int index, PortletFolder vPortletFolder)
        throws java.lang.IndexOutOfBoundsException
    {
        // The ArrayList accepts 0 to size inclusive here, so index equal to size appends at the
        // end.
        _portletFolderList.add(index, vPortletFolder);
    } //-- void addPortletFolder(int, PortletFolder) 

    public void clearPortletFolder() {
        _portletFolderList.clear();
    } //-- void clearPortletFolder() 

    public java.util.Enumeration enumeratePortletFolder() {
        // The enumeration reads the live list; changing the folders before it finishes makes the
        // ArrayList iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(_portletFolderList.iterator());
    } //-- java.util.Enumeration enumeratePortletFolder() 

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof PortalPackage) {
        
            PortalPackage temp = (PortalPackage)obj;
            // The list comparison is positional, so the same folders in a different order make the
            // packages unequal.
            if (this._portletFolderList != null) {
                if (temp._portletFolderList == null) return false;
                else if (!(this._portletFolderList.equals(temp._portletFolderList))) 
                    return false;
            }
            else if (temp._portletFolderList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    public PortletFolder getPortletFolder(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _portletFolderList.size())) {
            // Only 0 to size-1 is valid; on an empty package every index throws.
            throw new IndexOutOfBoundsException();
        }
        
        return (PortletFolder) _portletFolderList.get(index);
    } //-- PortletFolder getPortletFolder(int) 

    public PortletFolder[] getPortletFolder() {
        int size = _portletFolderList.size();
        // A fresh array is built on each call; the PortletFolder objects inside it are the same
        // ones held in the list.
        PortletFolder[] mArray = new PortletFolder[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (PortletFolder) _portletFolderList.get(index);
        }
        return mArray;
    } //-- PortletFolder[] getPortletFolder() 

    public int getPortletFolderCount() {
        return _portletFolderList.size();
    } //-- int getPortletFolderCount() 

    public int hashCode() {
        int _hashCode = 17;
        
        if (_portletFolderList != null) {
            // Worked example: an empty package hashes to 37*17 + 1 = 630, since an empty list's
            // hash is 1.
            _hashCode = 37 * _hashCode + _portletFolderList.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    public boolean removePortletFolder(PortletFolder vPortletFolder) {
        // Drops only the first folder equal to the argument; returns false when there is no match.
        boolean removed = _portletFolderList.remove(vPortletFolder);
        return removed;
    } //-- boolean removePortletFolder(PortletFolder) 

    public void setPortletFolder(int index, PortletFolder vPortletFolder)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _portletFolderList.size())) {
            // Replacement only; unlike the two-argument add, an index equal to size throws here.
            throw new IndexOutOfBoundsException();
        }
        _portletFolderList.set(index, vPortletFolder);
    } //-- void setPortletFolder(int, PortletFolder) 

    public void setPortletFolder(PortletFolder[] portletFolderArray) {
        //-- copy array
        _portletFolderList.clear();
        // After the clear, the list mirrors the array exactly, in the same order.
        for (int i = 0; i < portletFolderArray.length; i++) {
            _portletFolderList.add(portletFolderArray[i]);
        }
    } //-- void setPortletFolder(PortletFolder) 

}
