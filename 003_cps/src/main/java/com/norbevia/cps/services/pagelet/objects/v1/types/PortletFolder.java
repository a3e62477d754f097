package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Class PortletFolder.
 */
public class PortletFolder implements Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * ID of the folder
     */
    private String _id;

    /**
     * The HREF or path of an existing folder
     */
    private String _path;

    /**
     * Folder name.
     */
    private Name _name;

    /**
     * The description of the folder.
     */
    private Description _description;

    /**
     * Folder Enduser Information.
     */
    private ScreenTip _screenTip;

    /**
     * The container folder and list of items within this
     * folder.
     */
    private java.util.ArrayList _portletFolderList;

    /**
     * Field _portletProducerList
     */
    private java.util.ArrayList _portletProducerList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PortletFolder() {
        super();
        // Both lists start empty rather than null, so count, array, enumerate and clear calls work
        // on a new folder, and the null branches for the lists in equals and hashCode are not
        // taken for objects built here.
        _portletFolderList = new ArrayList();
        _portletProducerList = new ArrayList();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addPortletFolder
     * 
     * 
     * 
     * @param vPortletFolder
     */
    public void addPortletFolder(PortletFolder vPortletFolder)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end, so child folders keep the order they were added or read from XML.
        // Null and duplicate entries are accepted as given.
        _portletFolderList.add(vPortletFolder);
    } //-- void addPortletFolder(PortletFolder) 

    /**
     * Method addPortletFolder
     * 
     * 
     * 
     * @param index
     * @param vPortletFolder
     */
    public void addPortletFolder(int index, PortletFolder vPortletFolder)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts before the element now at index and shifts later folders up by one. The list's
        // own range check allows index from 0 to the current size, where size means append.
        _portletFolderList.add(index, vPortletFolder);
    } //-- void addPortletFolder(int, PortletFolder) 

    /**
     * Method addPortletProducer
     * 
     * 
     * 
     * @param vPortletProducer
     */
    public void addPortletProducer(PortletProducer vPortletProducer)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end, keeping producers in insertion order. Null and duplicate entries are
        // accepted.
        _portletProducerList.add(vPortletProducer);
    } //-- void addPortletProducer(PortletProducer) 

    /**
     * Method addPortletProducer
     * 
     * 
     * 
     * @param index
     * @param vPortletProducer
     */
    public void addPortletProducer(int index, PortletProducer vPortletProducer)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts at index and shifts later producers right. Index may range from 0 to the current
        // size.
        _portletProducerList.add(index, vPortletProducer);
    } //-- void addPortletProducer(int, PortletProducer) 

    /**
     * Method clearPortletFolder
     */
    public void clearPortletFolder() {
        // Empties the child folder list but keeps the list object, so later adds and the null
        // checks in equals are unaffected.
        _portletFolderList.clear();
    } //-- void clearPortletFolder() 

    /**
     * Method clearPortletProducer
     */
    public void clearPortletProducer() {
        // Empties the producer list while keeping the same list object.
        _portletProducerList.clear();
    } //-- void clearPortletProducer() 

    /**
     * Method enumeratePortletFolder
     */
    public Enumeration enumeratePortletFolder() {
        // The enumeration walks the live list rather than a snapshot. Adding or removing folders
        // during the walk may make the underlying iterator fail.
        return new IteratorEnumeration(_portletFolderList.iterator());
    } //-- java.util.Enumeration enumeratePortletFolder() 

    /**
     * Method enumeratePortletProducer
     */
    public Enumeration enumeratePortletProducer() {
        // Walks the live producer list, so changing the list while enumerating is not supported.
        return new IteratorEnumeration(_portletProducerList.iterator());
    } //-- java.util.Enumeration enumeratePortletProducer() 

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(java.lang.Object obj) {
        // A same-reference check returns early and skips the field-by-field comparison.
        if ( this == obj )
            return true;
        
        // Only another PortletFolder can be equal; any other type, or null, falls through to
        // false.
        if (obj instanceof PortletFolder) {
        
            PortletFolder temp = (PortletFolder)obj;
            // Each field pair is equal when both are null or both are non-null and equal. The
            // first mismatch returns false.
            if (_id != null) {
                if (temp._id == null) return false;
                else if (!_id.equals(temp._id)) 
                    return false;
            }
            else if(temp._id != null)
                return false;
            if (_path != null) {
                if (temp._path == null) return false;
                else if (!_path.equals(temp._path)) 
                    return false;
            }
            else if(temp._path != null)
                return false;
            if (_name != null) {
                if (temp._name == null) return false;
                else if (!_name.equals(temp._name)) 
                    return false;
            }
            else if(temp._name != null)
                return false;
            if (_description != null) {
                if (temp._description == null) return false;
                else if (!_description.equals(temp._description)) 
                    return false;
            }
            else if(temp._description != null)
                return false;
            if (_screenTip != null) {
                if (temp._screenTip == null) return false;
                else if (!_screenTip.equals(temp._screenTip)) 
                    return false;
            }
            else if(temp._screenTip != null)
                return false;
            // The lists compare element by element in order, so the same children in a different
            // order make two folders unequal.
            if (_portletFolderList != null) {
                if (temp._portletFolderList == null) return false;
                else if (!_portletFolderList.equals(temp._portletFolderList)) 
                    return false;
            }
            else if(temp._portletFolderList != null)
                return false;
            if (_portletProducerList != null) {
                if (temp._portletProducerList == null) return false;
                else if (!_portletProducerList.equals(temp._portletProducerList)) 
                    return false;
            }
            else if(temp._portletProducerList != null)
                return false;
            // Every field matched, including both child lists, so the whole subtree has been
            // compared through the children's own equals.
            return true;
        }
        // Reached for null or for any object that is not a PortletFolder.
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'description'. The field
     * 'description' has the following description: The description
     * of the folder.
     * 
     * @return the value of field 'Description'.
     */
    public Description getDescription() {
        return this._description;
    } //-- Description getDescription() 

    /**
     * Returns the value of field 'id'. The field 'id' has the
     * following description: ID of the folder
     * 
     * @return the value of field 'Id'.
     */
    public String getId() {
        return this._id;
    } //-- java.lang.String getId() 

    /**
     * Returns the value of field 'name'. The field 'name' has the
     * following description: Folder name.
     * 
     * @return the value of field 'Name'.
     */
    public Name getName() {
        return this._name;
    } //-- Name getName() 

    /**
     * Returns the value of field 'path'. The field 'path' has the
     * following description: The HREF or path of an existing
     * folder
     * 
     * @return the value of field 'Path'.
     */
    public String getPath() {
        return this._path;
    } //-- java.lang.String getPath() 

    /**
     * Method getPortletFolder
     * 
     * 
     * 
     * @param index
     */
    public PortletFolder getPortletFolder(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _portletFolderList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast relies on every element being a PortletFolder, which the typed add and set
        // methods here ensure.
        return (PortletFolder) _portletFolderList.get(index);
    } //-- PortletFolder getPortletFolder(int) 

    /**
     * Method getPortletFolder
     */
    public PortletFolder[] getPortletFolder() {
        // The size is read once, so the array is a fixed-length copy. Changing the list afterwards
        // does not affect the returned array.
        int size = _portletFolderList.size();
        // An empty list yields a zero-length array, never null.
        PortletFolder[] mArray = new PortletFolder[size];
        for (int index = 0; index < size; index++) {
            // Copies references only, so the returned array shares its folder objects with this
            // one.
            mArray[index] = (PortletFolder) _portletFolderList.get(index);
        }
        return mArray;
    } //-- PortletFolder[] getPortletFolder() 

    /**
     * Method getPortletFolderCount
     */
    public int getPortletFolderCount() {
        // Never negative; it is 0 for a new or cleared folder.
        return _portletFolderList.size();
    } //-- int getPortletFolderCount() 

    /**
     * Method getPortletProducer
     * 
     * 
     * 
     * @param index
     */
    public PortletProducer getPortletProducer(int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _portletProducerList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast relies on every element being a PortletProducer.
        return (PortletProducer) _portletProducerList.get(index);
    } //-- PortletProducer getPortletProducer(int) 

    /**
     * Method getPortletProducer
     */
    public PortletProducer[] getPortletProducer() {
        // The producer array is a snapshot of the list's length at this moment, and 0 gives an
        // empty array.
        int size = _portletProducerList.size();
        PortletProducer[] mArray = new PortletProducer[size];
        for (int index = 0; index < size; index++) {
            // Copies references, so the producer objects themselves are shared with this folder.
            mArray[index] = (PortletProducer) _portletProducerList.get(index);
        }
        return mArray;
    } //-- PortletProducer[] getPortletProducer() 

    /**
     * Method getPortletProducerCount
     */
    public int getPortletProducerCount() {
        return _portletProducerList.size();
    } //-- int getPortletProducerCount() 

    /**
     * Returns the value of field 'screenTip'. The field
     * 'screenTip' has the following description: Folder Enduser
     * Information.
     * 
     * @return the value of field 'ScreenTip'.
     */
    public ScreenTip getScreenTip() {
        return this._screenTip;
    } //-- ScreenTip getScreenTip() 

    /**
     * Combines the same fields that equals compares, so equal folders produce equal hash codes.
     */
    public int hashCode() {
        // Starts from 17 and folds each non-null field in as 37 * h + fieldHash. For example, with
        // only _id set and _id.hashCode() == 5, the result is 37 * 17 + 5 = 634.
        int _hashCode = 17;
        
        if (_id != null) {
           // A null field is skipped rather than adding 0, which still gives matching hashes for
           // equal objects because equals requires the same nulls.
           _hashCode = 37 * _hashCode + _id.hashCode();
        }
        if (_path != null) {
           _hashCode = 37 * _hashCode + _path.hashCode();
        }
        if (_name != null) {
           _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_description != null) {
           _hashCode = 37 * _hashCode + _description.hashCode();
        }
        if (_screenTip != null) {
           _hashCode = 37 * _hashCode + _screenTip.hashCode();
        }
        if (_portletFolderList != null) {
           // The list hash depends on element order and recurses into child folders, so the cost
           // grows with the size of the subtree.
           _hashCode = 37 * _hashCode + _portletFolderList.hashCode();
        }
        if (_portletProducerList != null) {
           _hashCode = 37 * _hashCode + _portletProducerList.hashCode();
        }
        
        // Overflow simply wraps in int arithmetic; no exception is raised.
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removePortletFolder
     * 
     * 
     * 
     * @param vPortletFolder
     */
    public boolean removePortletFolder(PortletFolder vPortletFolder)
            {
        // Removes only the first element equal to the argument by equals, not by identity. Returns
        // false when nothing matches.
        boolean removed = _portletFolderList.remove(vPortletFolder);
        return removed;
    } //-- boolean removePortletFolder(PortletFolder) 

    /**
     * Method removePortletProducer
     * 
     * 
     * 
     * @param vPortletProducer
     */
    public boolean removePortletProducer(PortletProducer vPortletProducer)
            {
        // Removes the first producer equal to the argument and reports whether one was found.
        boolean removed = _portletProducerList.remove(vPortletProducer);
        return removed;
    } //-- boolean removePortletProducer(PortletProducer) 

    /**
     * Sets the value of field 'description'. The field
     * 'description' has the following description: The description
     * of the folder.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(Description description) {
        this._description = description;
    } //-- void setDescription(Description) 

    /**
     * Sets the value of field 'id'. The field 'id' has the
     * following description: ID of the folder
     * 
     * @param id the value of field 'id'.
     */
    public void setId(String id) {
        this._id = id;
    } //-- void setId(java.lang.String) 

    /**
     * Sets the value of field 'name'. The field 'name' has the
     * following description: Folder name.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(Name name) {
        this._name = name;
    } //-- void setName(Name) 

    /**
     * Sets the value of field 'path'. The field 'path' has the
     * following description: The HREF or path of an existing
     * folder
     * 
     * @param path the value of field 'path'.
     */
    public void setPath(String path) {
        this._path = path;
    } //-- void setPath(java.lang.String) 

    /**
     * Method setPortletFolder
     * 
     * 
     * 
     * @param index
     * @param vPortletFolder
     */
    public void setPortletFolder(int index, PortletFolder vPortletFolder)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _portletFolderList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element at index in place; the list length does not change.
        _portletFolderList.set(index, vPortletFolder);
    } //-- void setPortletFolder(int, PortletFolder) 

    /**
     * Method setPortletFolder
     * 
     * 
     * 
     * @param portletFolderArray
     */
    public void setPortletFolder(PortletFolder[] portletFolderArray) {
        //-- copy array
        _portletFolderList.clear();
        
        // A null array throws NullPointerException after the list has already been cleared,
        // leaving the folder with no children.
        for (int i = 0; i < portletFolderArray.length; i++) {
            // Null elements in the array are copied into the list as they are.
            _portletFolderList.add(portletFolderArray[i]);
        }
    } //-- void setPortletFolder(PortletFolder[]) 

    /**
     * Method setPortletProducer
     * 
     * 
     * 
     * @param index
     * @param vPortletProducer
     */
    public void setPortletProducer(int index, PortletProducer vPortletProducer)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _portletProducerList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites the producer at index without changing the list length.
        _portletProducerList.set(index, vPortletProducer);
    } //-- void setPortletProducer(int, PortletProducer) 

    /**
     * Method setPortletProducer
     * 
     * 
     * 
     * @param portletProducerArray
     */
    public void setPortletProducer(PortletProducer[] portletProducerArray) {
        //-- copy array
        _portletProducerList.clear();
        
        // The old producers are already gone at this point, so a null array leaves the list empty
        // before it throws.
        for (int i = 0; i < portletProducerArray.length; i++) {
            // Element references are stored, not copied, so later changes to the array slots do
            // not affect the list.
            _portletProducerList.add(portletProducerArray[i]);
        }
    } //-- void setPortletProducer(PortletProducer[]) 

    /**
     * Sets the value of field 'screenTip'. The field 'screenTip'
     * has the following description: Folder Enduser Information.
     * 
     * @param screenTip the value of field 'screenTip'.
     */
    public void setScreenTip(ScreenTip screenTip) {
        this._screenTip = screenTip;
    } //-- void setScreenTip(ScreenTip) 

}
