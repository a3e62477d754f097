package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Serializable folder node holding scalar fields plus ordered lists of child folders and pagelets,
 * so folders can nest to any depth.
 */
public class PageletFolder
    implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _id;

    private java.lang.String _path;

    private Name _name;

    private Description _description;

    private ScreenTip _screenTip;

    /**
     * Zero or more choices.
     */
    private java.util.ArrayList _pageletFolderList;

    /**
     * Zero or more choices.
     */
    private java.util.ArrayList _pageletList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PageletFolder() {
        super();
        // Both lists are created here and never reassigned, so the list methods below never meet a
        // null list.
        _pageletFolderList = new java.util.ArrayList();
        _pageletList = new java.util.ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addPagelet
     * 
     * 
     * 
     * @param vPagelet
     */
    public void addPagelet(
            final Pagelet vPagelet)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null is accepted because ArrayList allows null elements.
        _pageletList.add(vPagelet);
    }

    /**
     * Method addPagelet
     * 
     * 
     * 
     * @param index
     * @param vPagelet
     */
    public void addPagelet(
            final int index,
            final Pagelet vPagelet)
    throws java.lang.IndexOutOfBoundsException {
        // Valid indexes run from 0 to the current size inclusive; anything else makes ArrayList
        // throw IndexOutOfBoundsException.
        _pageletList.add(index, vPagelet);
    }

    /**
     * Method addPageletFolder
     * 
     * 
     * 
     * @param vPageletFolder
     */
    public void addPageletFolder(
            final PageletFolder vPageletFolder)
    throws java.lang.IndexOutOfBoundsException {
        _pageletFolderList.add(vPageletFolder);
    }

    /**
     * Method addPageletFolder
     * 
     * 
     * 
     * @param index
     * @param vPageletFolder
     */
    public void addPageletFolder(
            final int index,
            final PageletFolder vPageletFolder)
    throws java.lang.IndexOutOfBoundsException {
        _pageletFolderList.add(index, vPageletFolder);
    }

    /**
     * Method clearPagelet
     */
    public void clearPagelet(
    ) {
        _pageletList.clear();
    }

    /**
     * Method clearPageletFolder
     */
    public void clearPageletFolder(
    ) {
        _pageletFolderList.clear();
    }

    /**
     * Method enumeratePagelet
     */
    public java.util.Enumeration enumeratePagelet(
    ) {
        // Wraps a live iterator, so changing the list while enumerating can make the iterator
        // throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_pageletList.iterator());
    }

    /**
     * Method enumeratePageletFolder
     */
    public java.util.Enumeration enumeratePageletFolder(
    ) {
        return new org.exolab.castor.util.IteratorEnumeration(_pageletFolderList.iterator());
    }

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // List fields are compared with ArrayList.equals, which is ordered: the same children in a
        // different order are not equal.
        if (obj instanceof PageletFolder) {

            PageletFolder temp = (PageletFolder)obj;
            if (this._id != null) {
                if (temp._id == null) return false;
                else if (!(this._id.equals(temp._id))) 
                    return false;
            }
            else if(temp._id != null)
                return false;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if(temp._path != null)
                return false;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if(temp._name != null)
                return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (!(this._description.equals(temp._description))) 
                    return false;
            }
            else if(temp._description != null)
                return false;
            if (this._screenTip != null) {
                if (temp._screenTip == null) return false;
                else if (!(this._screenTip.equals(temp._screenTip))) 
                    return false;
            }
            else if(temp._screenTip != null)
                return false;
            if (this._pageletFolderList != null) {
                if (temp._pageletFolderList == null) return false;
                else if (!(this._pageletFolderList.equals(temp._pageletFolderList))) 
                    return false;
            }
            else if(temp._pageletFolderList != null)
                return false;
            if (this._pageletList != null) {
                if (temp._pageletList == null) return false;
                else if (!(this._pageletList.equals(temp._pageletList))) 
                    return false;
            }
            else if(temp._pageletList != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return Description
     * @return the value of field 'description'.
     */
    public Description getDescription(
    ) {
        return this._description;
    }

    /**
     * Returns the value of field 'id'.
     * 
     * @return String
     * @return the value of field 'id'.
     */
    public java.lang.String getId(
    ) {
        return this._id;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return Name
     * @return the value of field 'name'.
     */
    public Name getName(
    ) {
        return this._name;
    }

    /**
     * Method getPagelet
     * 
     * 
     * 
     * @param index
     */
    public Pagelet getPagelet(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _pageletList.size()) {
            // The check lets index == size through, and in that case the ArrayList get call is
            // what throws IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }

        return (Pagelet) _pageletList.get(index);
    }

    /**
     * Method getPagelet
     */
    public Pagelet[] getPagelet(
    ) {
        int size = _pageletList.size();
        // Builds a new array each call, so writing into the returned array leaves the folder's own
        // list unchanged.
        Pagelet[] mArray = new Pagelet[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (Pagelet) _pageletList.get(index);
        }

        return mArray;
    }

    /**
     * Method getPageletCount
     */
    public int getPageletCount(
    ) {
        return _pageletList.size();
    }

    /**
     * Method getPageletFolder
     * 
     * 
     * 
     * @param index
     */
    public PageletFolder getPageletFolder(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _pageletFolderList.size()) {
            // As in getPagelet, index == size passes this check and is rejected by the list
            // itself.
            throw new IndexOutOfBoundsException();
        }

        return (PageletFolder) _pageletFolderList.get(index);
    }

    /**
     * Method getPageletFolder
     */
    public PageletFolder[] getPageletFolder(
    ) {
        int size = _pageletFolderList.size();
        PageletFolder[] mArray = new PageletFolder[size];

        for (int index = 0; index < size; index++) {
            mArray[index] = (PageletFolder) _pageletFolderList.get(index);
        }

        return mArray;
    }

    /**
     * Method getPageletFolderCount
     */
    public int getPageletFolderCount(
    ) {
        return _pageletFolderList.size();
    }

    /**
     * Returns the value of field 'path'.
     * 
     * @return String
     * @return the value of field 'path'.
     */
    public java.lang.String getPath(
    ) {
        return this._path;
    }

    /**
     * Returns the value of field 'screenTip'.
     * 
     * @return ScreenTip
     * @return the value of field 'screenTip'.
     */
    public ScreenTip getScreenTip(
    ) {
        return this._screenTip;
    }

    /**
     * Method hashCode
     */
    public int hashCode(
    ) {
        // Lists are hashed with ArrayList.hashCode, which walks every child, so hashing a deep
        // tree touches every descendant.
        int _hashCode = 17;
   
        if (this._id != null) {
            _hashCode = 37 * _hashCode + _id.hashCode();
        }
        if (this._path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }
        if (this._name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (this._description != null) {
            _hashCode = 37 * _hashCode + _description.hashCode();
        }
        if (this._screenTip != null) {
            _hashCode = 37 * _hashCode + _screenTip.hashCode();
        }
        if (this._pageletFolderList != null) {
            _hashCode = 37 * _hashCode + _pageletFolderList.hashCode();
        }
        if (this._pageletList != null) {
            _hashCode = 37 * _hashCode + _pageletList.hashCode();
        }
        return _hashCode;
    }

    /**
     * Method removePagelet
     * 
     * 
     * 
     * @param vPagelet
     */
    public boolean removePagelet(
            final Pagelet vPagelet) {
        // Removes only the first element equal to the argument by equals, not by identity, and
        // returns false if there is none.
        boolean removed = _pageletList.remove(vPagelet);
        return removed;
    }

    /**
     * Method removePageletFolder
     * 
     * 
     * 
     * @param vPageletFolder
     */
    public boolean removePageletFolder(
            final PageletFolder vPageletFolder) {
        boolean removed = _pageletFolderList.remove(vPageletFolder);
        return removed;
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(
            final Description description) {
        this._description = description;
    }

    /**
     * Sets the value of field 'id'.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(
            final java.lang.String id) {
        this._id = id;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            final Name name) {
        this._name = name;
    }

    /**
     * Method setPagelet
     * 
     * 
     * 
     * @param index
     * @param vPagelet
     */
    public void setPagelet(
            final int index,
            final Pagelet vPagelet)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _pageletList.size()) {
            // An index equal to size passes this check, but ArrayList.set then throws, so set can
            // never append.
            throw new IndexOutOfBoundsException();
        }
        _pageletList.set(index, vPagelet);
    }

    /**
     * Method setPagelet
     * 
     * 
     * 
     * @param pageletArray
     */
    public void setPagelet(
            final Pagelet[] pageletArray) {
        //-- copy array
        _pageletList.clear();

        // A null array throws NullPointerException after the list has already been cleared,
        // leaving it empty.
        for (int i = 0; i < pageletArray.length; i++) {
            _pageletList.add(pageletArray[i]);
        }
    }

    /**
     * Method setPageletFolder
     * 
     * 
     * 
     * @param index
     * @param vPageletFolder
     */
    public void setPageletFolder(
            final int index,
            final PageletFolder vPageletFolder)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _pageletFolderList.size()) {
            // Same bounds rule as setPagelet: index == size gets past this check but set still
            // refuses it.
            throw new IndexOutOfBoundsException();
        }
        _pageletFolderList.set(index, vPageletFolder);
    }

    /**
     * Method setPageletFolder
     * 
     * 
     * 
     * @param pageletFolderArray
     */
    public void setPageletFolder(
            final PageletFolder[] pageletFolderArray) {
        //-- copy array
        _pageletFolderList.clear();

        // Elements are copied one by one, so the caller's array is not kept, though the folders in
        // it are shared.
        for (int i = 0; i < pageletFolderArray.length; i++) {
            _pageletFolderList.add(pageletFolderArray[i]);
        }
    }

    /**
     * Sets the value of field 'path'.
     * 
     * @param path the value of field 'path'.
     */
    public void setPath(
            final java.lang.String path) {
        this._path = path;
    }

    /**
     * Sets the value of field 'screenTip'.
     * 
     * @param screenTip the value of field 'screenTip'.
     */
    public void setScreenTip(
            final ScreenTip screenTip) {
        this._screenTip = screenTip;
    }

}
