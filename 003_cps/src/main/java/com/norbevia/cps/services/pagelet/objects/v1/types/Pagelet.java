/*
 * Models a pagelet definition: id and path strings, a localized name, description and screen tip,
 * a layout, a metadata object, and three ordered lists for access rights, access mode strings and
 * portlet instances. Each list is created in the constructor, no method replaces it, and each gets
 * the same accessor set: append or insert, indexed get and set, remove by equality, clear, count,
 * copy-out to a typed array, bulk replacement from an array and an enumeration. Single-valued
 * fields are plain references. equals and hashCode walk all ten fields in declaration order,
 * matching nulls and comparing lists in order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * Pagelet Definition 
 * 
 */
public class Pagelet implements Serializable
{


      //----------------/
     //- Vairables -/
    //----------------/

    private String _id;
    private String _path;
    /**
     * Compared through Name.equals, which covers both the inherited LocalizedString state and the
     * text content.
     */
    private Name _name;
    private Description _description;
    private ScreenTip _screenTip;
    /**
     * Raw list of AccessRightsType entries; the typed accessors cast elements back, insertion
     * order is kept and duplicates are allowed.
     */
    private ArrayList _accessRightsList;
    /**
     * Raw list of access mode strings; removal and equality use String.equals, so case and spacing
     * must match exactly.
     */
    private ArrayList _accessModesList;
    private Layout _layout;
    private Metadata _metadata;
    /**
     * Raw list of PortletInstance entries in insertion order; duplicates and nulls are allowed.
     */
    private ArrayList _portletInstanceList;

      //----------------/
     //- Constructors -/
    //----------------/

    public Pagelet() 
      {
        super();
        // All three lists exist from the start, so accessors, equals and hashCode never find a
        // null list on a new instance.
        _accessRightsList = new ArrayList();
        _accessModesList = new ArrayList();
        _portletInstanceList = new ArrayList();
      }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAccessModes
     * 
     * 
     * 
     * @param vAccessModes
     */
    public void addAccessModes(
            String vAccessModes)
        throws IndexOutOfBoundsException
    {
        // Appends the mode at the end; a null string is accepted and stored.
        _accessModesList.add(vAccessModes);
    }
    
    /**
     * Method addAccessModes
     * 
     * 
     * 
     * @param index
     * @param vAccessModes
     */
    public void addAccessModes(
            int index,
            String vAccessModes)
        throws IndexOutOfBoundsException
    {
        // Inserts before the element now at index. ArrayList throws IndexOutOfBoundsException for
        // a negative index or one above the size, and index equal to size appends.
        _accessModesList.add(index, vAccessModes);
    }
    
    /**
     * Method addAccessRights
     * 
     * 
     * 
     * @param vAccessRights
     */
    public void addAccessRights(
            AccessRightsType vAccessRights)
        throws IndexOutOfBoundsException
    {
        // Appends at the end without checking for duplicates.
        _accessRightsList.add(vAccessRights);
    }
    
    /**
     * Method addAccessRights
     * 
     * 
     * 
     * @param index
     * @param vAccessRights
     */
    public void addAccessRights(
            int index,
            AccessRightsType vAccessRights)
        throws IndexOutOfBoundsException
    {
        // Same insertion rules as the indexed addAccessModes.
        _accessRightsList.add(index, vAccessRights);
    }
    
    /**
     * Method addPortletInstance
     * 
     * 
     * 
     * @param vPortletInstance
     */
    public void addPortletInstance(
            PortletInstance vPortletInstance)
        throws IndexOutOfBoundsException
    {
        // Appends at the end without checking for duplicates.
        _portletInstanceList.add(vPortletInstance);
    }
    
    /**
     * Method addPortletInstance
     * 
     * 
     * 
     * @param index
     * @param vPortletInstance
     */
    public void addPortletInstance(
            int index,
            PortletInstance vPortletInstance)
        throws IndexOutOfBoundsException
    {
        // Same insertion rules as the indexed addAccessModes.
        _portletInstanceList.add(index, vPortletInstance);
    }
    
    /**
     * Method clearAccessModes
     * 
     */
    public void clearAccessModes(
    )
    {
        // Empties the list in place; the list object stays, so open enumerations fail on their
        // next step.
        _accessModesList.clear();
    }
    
    /**
     * Method clearAccessRights
     * 
     */
    public void clearAccessRights(
    )
    {
        _accessRightsList.clear();
    }
    
    /**
     * Method clearPortletInstance
     * 
     */
    public void clearPortletInstance(
    )
    {
        _portletInstanceList.clear();
    }
    
    /**
     * Method enumerateAccessModes
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateAccessModes(
    )
    {
        // Wraps the live list iterator, so changing the list while enumerating makes the next step
        // throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_accessModesList.iterator());
    }
    
    /**
     * Method enumerateAccessRights
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateAccessRights(
    )
    {
        // Same live, fail-fast behaviour as enumerateAccessModes.
        return new org.exolab.castor.util.IteratorEnumeration(_accessRightsList.iterator());
    }
    
    /**
     * Method enumeratePortletInstance
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumeratePortletInstance(
    )
    {
        // Same live, fail-fast behaviour as enumerateAccessModes.
        return new org.exolab.castor.util.IteratorEnumeration(_portletInstanceList.iterator());
    }
    
    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(
            Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof Pagelet) {
        
            Pagelet temp = (Pagelet)obj;
            // Every field check below follows one pattern: both null matches, exactly one null
            // fails, otherwise the field's own equals decides, and the first mismatch returns
            // false at once.
            if (this._id != null) {
                if (temp._id == null) 
                    return false;
                else if (!(this._id.equals(temp._id)))
                    return false;
            } else if (temp._id != null)
                    return false;
            if (this._path != null) {
                if (temp._path == null) 
                    return false;
                else if (!(this._path.equals(temp._path)))
                    return false;
            } else if (temp._path != null)
                    return false;
            // Delegates to Name.equals, which also compares the LocalizedString superclass state.
            if (this._name != null) {
                if (temp._name == null) 
                    return false;
                else if (!(this._name.equals(temp._name)))
                    return false;
            } else if (temp._name != null)
                    return false;
            if (this._description != null) {
                if (temp._description == null) 
                    return false;
                else if (!(this._description.equals(temp._description)))
                    return false;
            } else if (temp._description != null)
                    return false;
            if (this._screenTip != null) {
                if (temp._screenTip == null) 
                    return false;
                else if (!(this._screenTip.equals(temp._screenTip)))
                    return false;
            } else if (temp._screenTip != null)
                    return false;
            // List equality is order-sensitive, so the same rights in a different order make two
            // pagelets unequal.
            if (this._accessRightsList != null) {
                if (temp._accessRightsList == null) return false;
                else if (!(this._accessRightsList.equals(temp._accessRightsList))) {
                     return false;
                }
            }
            else if (temp._accessRightsList != null)
                return false;
            if (this._accessModesList != null) {
                if (temp._accessModesList == null) return false;
                else if (!(this._accessModesList.equals(temp._accessModesList))) {
                     return false;
                }
            }
            else if (temp._accessModesList != null)
                return false;
            // Layout and metadata are compared through their own classes' equals methods.
            if (this._layout != null) {
                if (temp._layout == null) 
                    return false;
                else if (!(this._layout.equals(temp._layout)))
                    return false;
            } else if (temp._layout != null)
                    return false;
            if (this._metadata != null) {
                if (temp._metadata == null) 
                    return false;
                else if (!(this._metadata.equals(temp._metadata)))
                    return false;
            } else if (temp._metadata != null)
                    return false;
            if (this._portletInstanceList != null) {
                if (temp._portletInstanceList == null) return false;
                else if (!(this._portletInstanceList.equals(temp._portletInstanceList))) {
                     return false;
                }
            }
            else if (temp._portletInstanceList != null)
                return false;
            // Reached only when all ten fields matched.
            return true;
        }
        return false;
    }
    
    /**
     * Method getAccessModes
     * 
     * Returns:
     *      String
     *
     */
    public String getAccessModes(
            int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _accessModesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Returns the stored string at that position.
        return (String) _accessModesList.get(index);
    }
    
    /**
     * Method getAccessModes
     * 
     * 
     * 
     * @return String[]
     */
    public String[] getAccessModes(
    )
    {
        int size = _accessModesList.size();
        // Copies into a new String array of the current size. An empty list gives a zero-length
        // array, and changing the array leaves the list unchanged.
        String[] mArray = new String[size];
        
        for (int index = 0; index < size; index++) {
            mArray[index] = (String) _accessModesList.get(index);
        }
        
        return mArray;
    }
    
    /**
     * Method getAccessModesCount
     * 
     * 
     * 
     * @return int
     */
    public int getAccessModesCount(
    )
    {
        return _accessModesList.size();
    }
    
    /**
     * Method getAccessRights
     * 
     * Returns:
     *      AccessRightsType
     *
     */
    public AccessRightsType getAccessRights(
            int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _accessRightsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Returns the stored entry without copying.
        return (AccessRightsType) _accessRightsList.get(index);
    }
    
    /**
     * Method getAccessRights
     * 
     * 
     * 
     * @return AccessRightsType[]
     */
    public AccessRightsType[] getAccessRights(
    )
    {
        int size = _accessRightsList.size();
        // Copy-out works like getAccessModes; the array is new, but its entries are the same
        // objects held in the list.
        AccessRightsType[] mArray = new AccessRightsType[size];
        
        for (int index = 0; index < size; index++) {
            mArray[index] = (AccessRightsType) _accessRightsList.get(index);
        }
        
        return mArray;
    }
    
    /**
     * Method getAccessRightsCount
     * 
     * 
     * 
     * @return int
     */
    public int getAccessRightsCount(
    )
    {
        return _accessRightsList.size();
    }
    
    /**
     * Method getDescription
     * 
     * Returns:
     *      Description
     *
     */
    public Description getDescription(
        )
    {
        return this._description;
    }
    
    /**
     * Method getId
     * 
     * Returns:
     *      String
     *
     */
    public String getId(
        )
    {
        return this._id;
    }
    
    /**
     * Method getLayout
     * 
     * Returns:
     *      Layout
     *
     */
    public Layout getLayout(
        )
    {
        return this._layout;
    }
    
    /**
     * Method getMetadata
     * 
     * Returns:
     *      Metadata
     *
     */
    public Metadata getMetadata(
        )
    {
        return this._metadata;
    }
    
    /**
     * Method getName
     * 
     * Returns:
     *      Name
     *
     */
    public Name getName(
        )
    {
        return this._name;
    }
    
    /**
     * Method getPath
     * 
     * Returns:
     *      String
     *
     */
    public String getPath(
        )
    {
        return this._path;
    }
    
    /**
     * Method getPortletInstance
     * 
     * Returns:
     *      PortletInstance
     *
     */
    public PortletInstance getPortletInstance(
            int index)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _portletInstanceList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Returns the stored instance without copying, so changes to it show in this pagelet and
        // its hash.
        return (PortletInstance) _portletInstanceList.get(index);
    }
    
    /**
     * Method getPortletInstance
     * 
     * 
     * 
     * @return PortletInstance[]
     */
    public PortletInstance[] getPortletInstance(
    )
    {
        int size = _portletInstanceList.size();
        // A new array each call; callers may reorder or clear it without touching the pagelet.
        PortletInstance[] mArray = new PortletInstance[size];
        
        for (int index = 0; index < size; index++) {
            mArray[index] = (PortletInstance) _portletInstanceList.get(index);
        }
        
        return mArray;
    }
    
    /**
     * Method getPortletInstanceCount
     * 
     * 
     * 
     * @return int
     */
    public int getPortletInstanceCount(
    )
    {
        return _portletInstanceList.size();
    }
    
    /**
     * Method getScreenTip
     * 
     * Returns:
     *      ScreenTip
     *
     */
    public ScreenTip getScreenTip(
        )
    {
        return this._screenTip;
    }
    
    /**
     * Method hashCode
     * 
     * Returns:
     *      int
     *
     */
    public int hashCode(
        )
    {
        // The hash starts at 17, and each non-null field, in the order equals checks them, makes
        // it 37 times the running value plus that field's hash. Example: only _id set with hash 3,
        // plus the three empty lists whose ArrayList hash is 1 each. That gives 37*17+3 = 632,
        // then 23385, then 865246, then 32014103.
        int _hashCode = 17;
        if (_id != null) {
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
        
        if (_accessRightsList != null) {
            // ArrayList.hashCode mixes elements in order, keeping the hash consistent with the
            // order-sensitive equals.
            _hashCode = 37 * _hashCode + _accessRightsList.hashCode();
        }
        
        if (_accessModesList != null) {
            _hashCode = 37 * _hashCode + _accessModesList.hashCode();
        }
        
        if (_layout != null) {
            _hashCode = 37 * _hashCode + _layout.hashCode();
        }
        
        if (_metadata != null) {
            _hashCode = 37 * _hashCode + _metadata.hashCode();
        }
        
        if (_portletInstanceList != null) {
            _hashCode = 37 * _hashCode + _portletInstanceList.hashCode();
        }
        
        return _hashCode;
    }
    
    /**
     * Method removeAccessModes
     * 
     * 
     * 
     * @param vAccessModes
     * @return boolean
     */
    public boolean removeAccessModes(
            String vAccessModes)
    {
        // Removes only the first equal string, and returns false when none is present.
        boolean removed = _accessModesList.remove(vAccessModes);
        return removed;
    }
    
    /**
     * Method removeAccessRights
     * 
     * 
     * 
     * @param vAccessRights
     * @return boolean
     */
    public boolean removeAccessRights(
            AccessRightsType vAccessRights)
    {
        // Removes only the first entry that AccessRightsType.equals matches.
        boolean removed = _accessRightsList.remove(vAccessRights);
        return removed;
    }
    
    /**
     * Method removePortletInstance
     * 
     * 
     * 
     * @param vPortletInstance
     * @return boolean
     */
    public boolean removePortletInstance(
            PortletInstance vPortletInstance)
    {
        // Removes only the first instance that PortletInstance.equals matches, and returns false
        // when none did.
        boolean removed = _portletInstanceList.remove(vPortletInstance);
        return removed;
    }
    
    /**
     * Method setAccessModes
     * 
     * Parameters:
     *      index
     *      vAccessModes
     *
     */
    public void setAccessModes(
            int index,
            String vAccessModes)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _accessModesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the list size.
        _accessModesList.set(index, vAccessModes);
    }
    
    /**
     * Method setAccessModes
     * 
     * Parameters:
     *      accessModesArray
     *
     */
    public void setAccessModes(
            String[] accessModesArray)      
    {
        //-- copy array
        _accessModesList.clear();
        
        // The list is cleared before copying, so a null array leaves it empty when the length
        // access throws NullPointerException.
        for (int i = 0; i < accessModesArray.length; i++) {
            _accessModesList.add(accessModesArray[i]);
        }
    }
    
    /**
     * Method setAccessRights
     * 
     * Parameters:
     *      index
     *      vAccessRights
     *
     */
    public void setAccessRights(
            int index,
            AccessRightsType vAccessRights)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _accessRightsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the list size.
        _accessRightsList.set(index, vAccessRights);
    }
    
    /**
     * Method setAccessRights
     * 
     * Parameters:
     *      accessRightsArray
     *
     */
    public void setAccessRights(
            AccessRightsType[] accessRightsArray)      
    {
        //-- copy array
        _accessRightsList.clear();
        
        // Same clear-then-copy behaviour as setAccessModes; the array itself is not kept.
        for (int i = 0; i < accessRightsArray.length; i++) {
            _accessRightsList.add(accessRightsArray[i]);
        }
    }
    
    /**
     * Method setDescription
     * 
     * Parameters:
     *      description
     *
     */
    public void setDescription(
            Description description)      
    {
        // Stores the reference as given, so later changes to the description object show through
        // this pagelet and its hash.
        this._description = description;
    }
    
    /**
     * Method setId
     * 
     * Parameters:
     *      id
     *
     */
    public void setId(
            String id)      
    {
        // No format or null check is made; any string, including null, is stored.
        this._id = id;
    }
    
    /**
     * Method setLayout
     * 
     * Parameters:
     *      layout
     *
     */
    public void setLayout(
            Layout layout)      
    {
        this._layout = layout;
    }
    
    /**
     * Method setMetadata
     * 
     * Parameters:
     *      metadata
     *
     */
    public void setMetadata(
            Metadata metadata)      
    {
        this._metadata = metadata;
    }
    
    /**
     * Method setName
     * 
     * Parameters:
     *      name
     *
     */
    public void setName(
            Name name)      
    {
        // Stores the Name reference, so later content changes alter this pagelet's equality and
        // hash.
        this._name = name;
    }
    
    /**
     * Method setPath
     * 
     * Parameters:
     *      path
     *
     */
    public void setPath(
            String path)      
    {
        this._path = path;
    }
    
    /**
     * Method setPortletInstance
     * 
     * Parameters:
     *      index
     *      vPortletInstance
     *
     */
    public void setPortletInstance(
            int index,
            PortletInstance vPortletInstance)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _portletInstanceList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without changing the list size.
        _portletInstanceList.set(index, vPortletInstance);
    }
    
    /**
     * Method setPortletInstance
     * 
     * Parameters:
     *      portletInstanceArray
     *
     */
    public void setPortletInstance(
            PortletInstance[] portletInstanceArray)      
    {
        //-- copy array
        _portletInstanceList.clear();
        
        // Same clear-then-copy behaviour as setAccessModes; the array itself is not kept.
        for (int i = 0; i < portletInstanceArray.length; i++) {
            _portletInstanceList.add(portletInstanceArray[i]);
        }
    }
    
    /**
     * Method setScreenTip
     * 
     * Parameters:
     *      screenTip
     *
     */
    public void setScreenTip(
            ScreenTip screenTip)      
    {
        // Stores the reference as given, with no null check.
        this._screenTip = screenTip;
    }
    
}
