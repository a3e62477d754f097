/*
 * Holds a service description as mutable state: seven ordered lists (offered portlets, user
 * categories, custom user-profile items, custom window states, custom modes, locales and
 * extensions) and four single values (a registration flag, an init-cookie protocol, a registration
 * property model and a resource list). Every list has the same set of accessors: append or insert,
 * replace at an index, replace from an array, remove by equality, clear, count, fetch one, copy
 * out to a typed array, and enumerate. The constructor creates the lists and no method reassigns
 * them, so list accessors never meet a null list on an instance built this way. The registration
 * flag has a separate presence marker that setRequiresRegistration raises and
 * deleteRequiresRegistration lowers, so an unset value can be told apart from an explicit false.
 * equals and hashCode both cover all twelve fields, so instances holding equal values in the same
 * order compare equal and hash alike.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Because the class is Serializable, writing an instance needs every reachable field value to be
 * serializable too; the ArrayLists are, and Java serialization throws NotSerializableException at
 * write time for any element or field object whose type is not.
 */
public class ServiceDescription implements Serializable {
    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/
    private ArrayList _offeredPortletsList;

    /**
     * Like every list field here this is a raw ArrayList; only the typed add and set methods put
     * elements in, and the getters cast on the way out, which is what keeps each list to a single
     * element type.
     */
    private ArrayList _userCategoryDescriptionsList;

    /**
     * Holds ItemDescription entries, added and read only through the
     * CustomUserProfileItemDescriptions methods.
     */
    private ArrayList _customUserProfileItemDescriptionsList;

    /**
     * Holds ItemDescription entries for custom window states; its order is the order of adds and
     * inserts.
     */
    private ArrayList _customWindowStateDescriptionsList;

    /**
     * Read together with _has_requiresRegistration: its default false looks the same as an
     * explicit false unless that marker is checked.
     */
    private boolean _requiresRegistration;

    /**
     * Presence marker for _requiresRegistration, true only after setRequiresRegistration and false
     * again after deleteRequiresRegistration.
     */
    private boolean _has_requiresRegistration;

    /**
     * Holds ItemDescription entries for custom modes; like the other lists it may hold duplicates
     * and nulls.
     */
    private ArrayList _customModeDescriptionsList;

    /**
     * Starts as the CookieProtocol named "none" and stays non-null unless a caller passes null to
     * setRequiresInitCookie.
     */
    private CookieProtocol _requiresInitCookie = CookieProtocol.valueOf("none");

    /**
     * Stays null until setRegistrationPropertyDescription is called; equals and hashCode both
     * handle the null case.
     */
    private ModelDescription _registrationPropertyDescription;

    /**
     * Locale strings are stored as given; no method here checks their format, and two spellings of
     * one locale count as different entries.
     */
    private ArrayList _localesList;

    /**
     * The constructor does not create this, so it is null on a new instance until setResourceList
     * is called.
     */
    private ResourceList _resourceList;

    /**
     * Holds Extension objects; equality of two descriptions depends on Extension's own equals for
     * these.
     */
    private ArrayList _extensionsList;

    
    /**
     * Creating every list here means a fresh instance has zero counts and empty arrays rather than
     * nulls; the registration property description and the resource list are left null and the
     * registration flag unset.
     */
    public ServiceDescription(){
      _offeredPortletsList= new java.util.ArrayList();
      _userCategoryDescriptionsList = new java.util.ArrayList();
      _customUserProfileItemDescriptionsList = new java.util.ArrayList();
      _customWindowStateDescriptionsList = new java.util.ArrayList();
      _customModeDescriptionsList = new java.util.ArrayList();
      // Going through the setter here leaves the cookie at the same "none" value the field
      // declaration already assigned.
      setRequiresInitCookie( CookieProtocol.valueOf("none"));
      _localesList = new java.util.ArrayList();
      _extensionsList = new java.util.ArrayList();
      
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vCustomModeDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addCustomModeDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomModeDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; ArrayList accepts null and duplicates, so the same description may
        // be added twice and then counts as two entries.
        _customModeDescriptionsList.add(vCustomModeDescriptions);
    }

    /**
     * 
     * 
     * @param index
     * @param vCustomModeDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addCustomModeDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomModeDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later entries right; index may run from 0 up to the current
        // count, where it appends, and ArrayList throws IndexOutOfBoundsException for anything
        // else. Example: with two entries, index 2 appends and index 3 throws.
        _customModeDescriptionsList.add(index, vCustomModeDescriptions);
    }

    /**
     * 
     * 
     * @param vCustomUserProfileItemDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addCustomUserProfileItemDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomUserProfileItemDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends without checking for an equal entry already present, so callers that need
        // uniqueness must remove first.
        _customUserProfileItemDescriptionsList.add(vCustomUserProfileItemDescriptions);
    }

    /**
     * 
     * 
     * @param index
     * @param vCustomUserProfileItemDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addCustomUserProfileItemDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomUserProfileItemDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Insertion at index follows ArrayList.add(int, Object): 0 puts the entry first, the
        // current count appends it, values outside 0..count throw.
        _customUserProfileItemDescriptionsList.add(index, vCustomUserProfileItemDescriptions);
    }

    /**
     * 
     * 
     * @param vCustomWindowStateDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addCustomWindowStateDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomWindowStateDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the window-state list; the order of calls is the order later returned by the
        // array getter and the enumeration.
        _customWindowStateDescriptionsList.add(vCustomWindowStateDescriptions);
    }

    /**
     * 
     * 
     * @param index
     * @param vCustomWindowStateDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addCustomWindowStateDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomWindowStateDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Positional insert; entries from index onward move one place later, so indexes a caller
        // saved earlier shift by one.
        _customWindowStateDescriptionsList.add(index, vCustomWindowStateDescriptions);
    }

    /**
     * 
     * 
     * @param vExtensions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends an Extension, null included.
        _extensionsList.add(vExtensions);
    }

    /**
     * 
     * 
     * @param index
     * @param vExtensions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addExtensions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts an Extension at index, valid from 0 to the current count inclusive.
        _extensionsList.add(index, vExtensions);
    }

    /**
     * 
     * 
     * @param vLocales to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addLocales(
            final java.lang.String vLocales)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends the locale string as given; an equal string already present is kept and the list
        // then holds both.
        _localesList.add(vLocales);
    }

    /**
     * 
     * 
     * @param index
     * @param vLocales to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addLocales(
            final int index,
            final java.lang.String vLocales)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts the locale at index, moving later locales back by one; an index outside 0..count
        // makes ArrayList throw.
        _localesList.add(index, vLocales);
    }

    /**
     * 
     * 
     * @param vOfferedPortlets to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addOfferedPortlets(
            final com.norbevia.cps.services.wsrp.v1.types.PortletDescription
            vOfferedPortlets)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends a portlet description; the list keeps the reference, so later changes to that
        // object show through this description.
        _offeredPortletsList.add(vOfferedPortlets);
    }

    /**
     * 
     * 
     * @param index
     * @param vOfferedPortlets to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addOfferedPortlets(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.PortletDescription
            vOfferedPortlets)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts a portlet description at index; with three portlets, index 0 makes it first and
        // index 3 makes it last.
        _offeredPortletsList.add(index, vOfferedPortlets);
    }

    /**
     * 
     * 
     * @param vUserCategoryDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addUserCategoryDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vUserCategoryDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends a user category description without any duplicate check.
        _userCategoryDescriptionsList.add(vUserCategoryDescriptions);
    }

    /**
     * 
     * 
     * @param index
     * @param vUserCategoryDescriptions to add to the list
     * @throws java.lang.IndexOutOfBoundsException 
     */
    public void addUserCategoryDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vUserCategoryDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index with the same 0..count range as every other positional add here.
        _userCategoryDescriptionsList.add(index, vUserCategoryDescriptions);
    }

    public void clearCustomModeDescriptions()
    {
        // Empties the list in place; the list object itself stays, so counts drop to zero and
        // array getters return empty arrays afterwards.
        _customModeDescriptionsList.clear();
    }

    public void clearCustomUserProfileItemDescriptions()
    {
        // Clearing keeps the same list instance, so an enumeration taken before this call is no
        // longer valid for continued reading.
        _customUserProfileItemDescriptionsList.clear();
    }

    public void clearCustomWindowStateDescriptions()
    {
        // Removes every window-state entry; nothing else in the description changes.
        _customWindowStateDescriptionsList.clear();
    }

    public void clearExtensions()
    {
        // Removes all extensions; after this, getExtensions returns a zero-length array, not null.
        _extensionsList.clear();
    }

    public void clearLocales()
    {
        // Drops every locale string.
        _localesList.clear();
    }

    public void clearOfferedPortlets()
    {
        // Drops every offered portlet description.
        _offeredPortletsList.clear();
    }

    public void clearUserCategoryDescriptions()
    {
        // Drops every user category description.
        _userCategoryDescriptionsList.clear();
    }

    public void deleteRequiresRegistration()
    {
        // Only the presence marker is lowered; _requiresRegistration keeps its last value, so
        // getRequiresRegistration still returns it and equals and hashCode still read it.
        this._has_requiresRegistration= false;
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateCustomModeDescriptions()
    {
        // Wraps the list's own iterator as an Enumeration, so it walks the live list in order;
        // changing the list while enumerating makes ArrayList's fail-fast iterator throw
        // ConcurrentModificationException.
        return new IteratorEnumeration( _customModeDescriptionsList.iterator() );
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateCustomUserProfileItemDescriptions()
    {
        // Reads the live list through its iterator rather than a copy; use
        // getCustomUserProfileItemDescriptions() for a snapshot.
        return new IteratorEnumeration( _customUserProfileItemDescriptionsList.iterator() );
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateCustomWindowStateDescriptions()
    {
        // Enumerates the window-state list in insertion order, with nothing copied.
        return new IteratorEnumeration( _customWindowStateDescriptionsList.iterator() );
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateExtensions()
    {
        // Enumerates extensions through the list iterator; adds or removes during the walk break
        // it.
        return new IteratorEnumeration( _extensionsList.iterator() );
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateLocales()
    {
        // Enumerates locales in the order they were added or inserted.
        return new IteratorEnumeration( _localesList.iterator() );
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateOfferedPortlets()
    {
        // Enumerates offered portlets over the live list.
        return new IteratorEnumeration( _offeredPortletsList.iterator() );
    }

    /**
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateUserCategoryDescriptions()
    {
        // Enumerates user categories over the live list.
        return new IteratorEnumeration( _userCategoryDescriptionsList.iterator() );
    }

    /**
     * 
     * 
     * @param obj
     * @return boolean
     */
    @Override
    public boolean equals(
            final java.lang.Object obj)
    {
        // The identity check returns at once for the same object, which also covers a comparison
        // of an instance with itself.
        if ( this == obj )
            return true;
        
        
        // Anything that is not a ServiceDescription, null included since instanceof is false for
        // null, falls through to the final false.
        if (obj instanceof ServiceDescription) {
        
            ServiceDescription temp = (ServiceDescription)obj;
            // The stored boolean is compared even when the presence marker is false, so two unset
            // instances differ if one once held true.
            if (this._requiresRegistration != temp._requiresRegistration)
                return false;
            // An unset flag and a flag set to false are different states and make instances
            // unequal.
            if (this._has_requiresRegistration != temp._has_requiresRegistration)
                return false;
            // Each field that follows uses the same null-safe pattern: equal when both are null,
            // unequal when only one is, otherwise the field's own equals decides. For lists that
            // is ArrayList.equals, which is order-sensitive: locales ["en","de"] and ["de","en"]
            // are unequal.
            if (this._offeredPortletsList != null) {
                if (temp._offeredPortletsList == null) return false;
                else if (!(this._offeredPortletsList.equals(temp._offeredPortletsList))) 
                    return false;
            }
            else if (temp._offeredPortletsList != null)
                return false;
            if (this._userCategoryDescriptionsList != null) {
                if (temp._userCategoryDescriptionsList == null) return false;
                else if (!(this._userCategoryDescriptionsList.equals(temp._userCategoryDescriptionsList))) 
                    return false;
            }
            else if (temp._userCategoryDescriptionsList != null)
                return false;
            if (this._customUserProfileItemDescriptionsList != null) {
                if (temp._customUserProfileItemDescriptionsList == null) return false;
                else if (!(this._customUserProfileItemDescriptionsList.equals(temp._customUserProfileItemDescriptionsList))) 
                    return false;
            }
            else if (temp._customUserProfileItemDescriptionsList != null)
                return false;
            if (this._customWindowStateDescriptionsList != null) {
                if (temp._customWindowStateDescriptionsList == null) return false;
                else if (!(this._customWindowStateDescriptionsList.equals(temp._customWindowStateDescriptionsList))) 
                    return false;
            }
            else if (temp._customWindowStateDescriptionsList != null)
                return false;
            if (this._customModeDescriptionsList != null) {
                if (temp._customModeDescriptionsList == null) return false;
                else if (!(this._customModeDescriptionsList.equals(temp._customModeDescriptionsList))) 
                    return false;
            }
            else if (temp._customModeDescriptionsList != null)
                return false;
            // The cookie protocol is compared with CookieProtocol.equals; a null set through the
            // setter is equal only to another null.
            if (this._requiresInitCookie != null) {
                if (temp._requiresInitCookie == null) return false;
                else if (!(this._requiresInitCookie.equals(temp._requiresInitCookie))) 
                    return false;
            }
            else if (temp._requiresInitCookie != null)
                return false;
            // The registration property model is often null, and two nulls count as equal here.
            if (this._registrationPropertyDescription != null) {
                if (temp._registrationPropertyDescription == null) return false;
                else if (!(this._registrationPropertyDescription.equals(temp._registrationPropertyDescription))) 
                    return false;
            }
            else if (temp._registrationPropertyDescription != null)
                return false;
            // Locale lists compare element by element with String.equals, so case differences
            // matter.
            if (this._localesList != null) {
                if (temp._localesList == null) return false;
                else if (!(this._localesList.equals(temp._localesList))) 
                    return false;
            }
            else if (temp._localesList != null)
                return false;
            // The resource list is compared with ResourceList.equals and is null on any instance
            // where it was never set.
            if (this._resourceList != null) {
                if (temp._resourceList == null) return false;
                else if (!(this._resourceList.equals(temp._resourceList))) 
                    return false;
            }
            else if (temp._resourceList != null)
                return false;
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) return false;
                else if (!(this._extensionsList.equals(temp._extensionsList))) 
                    return false;
            }
            else if (temp._extensionsList != null)
                return false;
            
            // Reached only when all twelve fields have matched.
            return true;
        }
        // Reached for null and for objects of other types.
        return false;
    }

    /**
     * Method getCustomModeDescriptions.
     * 
     * @param index
     * @return ItemDescription
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription getCustomModeDescriptions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _customModeDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // An out-of-range index ends in IndexOutOfBoundsException, from the check above or from
        // ArrayList.get; the cast cannot fail because only ItemDescription values are ever added.
        return (ItemDescription) _customModeDescriptionsList.get(index);
    }

    /**
     * Method getCustomModeDescriptions.
     * 
     * @return ItemDescription
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] getCustomModeDescriptions()
    {
        // The size is read once, so the loop and the array agree even though the list is read
        // element by element.
        int size = _customModeDescriptionsList.size();
        // A new array is built on every call; replacing its slots does not touch the list, but the
        // elements are the same objects the list holds.
        ItemDescription[] mArray = new ItemDescription[size];
        // Copies in list order, so mArray[i] equals getCustomModeDescriptions(i) for every i below
        // the count.
        for (int index = 0; index < size; index++) {
            mArray[index] = (ItemDescription) _customModeDescriptionsList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getCustomModeDescriptionsCount()
    {
        // Counts entries including any nulls or duplicates that were added.
        return _customModeDescriptionsList.size();
    }

    /**
     * Method getCustomUserProfileItemDescriptions.
     * 
     * @param index
     * @return ItemDescription
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription getCustomUserProfileItemDescriptions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _customUserProfileItemDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Fetches by position after the bounds check; an index of the count or above still throws,
        // from the check or from the list.
        return (ItemDescription) _customUserProfileItemDescriptionsList.get(index);
    }

    /**
     * Method getCustomUserProfileItemDescriptions.
     * 
     * @return ItemDescription
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] getCustomUserProfileItemDescriptions()
    {
        // Snapshots the list into a new array of exactly its current size; an empty list gives a
        // zero-length array.
        int size = _customUserProfileItemDescriptionsList.size();
        ItemDescription[] mArray = new ItemDescription[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ItemDescription) _customUserProfileItemDescriptionsList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getCustomUserProfileItemDescriptionsCount()
    {
        // Same value as the length of getCustomUserProfileItemDescriptions().
        return _customUserProfileItemDescriptionsList.size();
    }

    /**
     * Method getCustomWindowStateDescriptions.
     * 
     * @param index
     * @return ItemDescription
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription getCustomWindowStateDescriptions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _customWindowStateDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Returns the stored reference, so changes to the returned description change this service
        // description too.
        return (ItemDescription) _customWindowStateDescriptionsList.get(index);
    }

    /**
     * Method getCustomWindowStateDescriptions.
     * 
     * @return ItemDescription
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] getCustomWindowStateDescriptions()
    {
        // Copies references into a fresh array of the list's current size.
        int size = _customWindowStateDescriptionsList.size();
        ItemDescription[] mArray = new ItemDescription[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ItemDescription) _customWindowStateDescriptionsList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getCustomWindowStateDescriptionsCount()
    {
        // Number of window-state entries, duplicates counted.
        return _customWindowStateDescriptionsList.size();
    }

    /**
     * Method getExtensions.
     * 
     * @param index
     * @return Extension
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.Extension getExtensions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _extensionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // The cast to Extension holds because only Extension values enter this list.
        return (Extension) _extensionsList.get(index);
    }

    /**
     * Method getExtensions.
     * 
     * @return Extension
     */
    public com.norbevia.cps.services.wsrp.v1.types.Extension[] getExtensions()
    {
        // Builds a new Extension array on each call; keep the result if it is read in a loop.
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getExtensionsCount()
    {
        // Number of extensions currently held.
        return _extensionsList.size();
    }

    /**
     * Method getLocales.
     * 
     * @param index
     * @return String
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public java.lang.String getLocales(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _localesList.size() )
            throw new IndexOutOfBoundsException();
        
        // Returns the locale string at index, or null if null was added there.
        return (String) _localesList.get(index);
    }

    /**
     * Method getLocales.
     * 
     * @return String
     */
    public java.lang.String[] getLocales()
    {
        // A fresh String array in insertion order; an empty list gives length zero.
        int size = _localesList.size();
        String[] mArray = new String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (String) _localesList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getLocalesCount()
    {
        // Number of locale strings, equal ones counted separately.
        return _localesList.size();
    }

    /**
     * Method getOfferedPortlets.
     * 
     * @param index
     * @return PortletDescription
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.PortletDescription getOfferedPortlets(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _offeredPortletsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Returns the shared PortletDescription object, not a copy.
        return (PortletDescription) _offeredPortletsList.get(index);
    }

    /**
     * Method getOfferedPortlets.
     * 
     * @return PortletDescription
     */
    public com.norbevia.cps.services.wsrp.v1.types.PortletDescription[] getOfferedPortlets()
    {
        // Copies portlet references into a new array sized to the current count.
        int size = _offeredPortletsList.size();
        PortletDescription[] mArray = new PortletDescription[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (PortletDescription) _offeredPortletsList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getOfferedPortletsCount()
    {
        // Number of offered portlets.
        return _offeredPortletsList.size();
    }

    /**
     * 
     * 
     * @return ModelDescription
     */
    public com.norbevia.cps.services.wsrp.v1.types.ModelDescription getRegistrationPropertyDescription()
    {
        // Null until a model has been set.
        return this._registrationPropertyDescription;
    }

    /**
     * 
     * 
     * @return CookieProtocol
     */
    public com.norbevia.cps.services.wsrp.v1.types.CookieProtocol getRequiresInitCookie()
    {
        // Returns the "none" protocol on a fresh instance.
        return this._requiresInitCookie;
    }

    /**
     * 
     * 
     * @return boolean
     */
    public boolean getRequiresRegistration()
    {
        // Returns the stored value whether or not it was ever set; check hasRequiresRegistration
        // to tell an unset false from an explicit one.
        return this._requiresRegistration;
    }

    /**
     * 
     * 
     * @return ResourceList
     */
    public com.norbevia.cps.services.wsrp.v1.types.ResourceList getResourceList()
    {
        // Null until setResourceList is called.
        return this._resourceList;
    }

    /**
     * Method getUserCategoryDescriptions.
     * 
     * @param index
     * @return ItemDescription
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription getUserCategoryDescriptions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _userCategoryDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Bounds are checked before the lookup; the cast to ItemDescription matches what the add
        // and set methods accept.
        return (ItemDescription) _userCategoryDescriptionsList.get(index);
    }

    /**
     * Method getUserCategoryDescriptions.
     * 
     * @return ItemDescription
     */
    public com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] getUserCategoryDescriptions()
    {
        // Copies user categories into a new array in list order.
        int size = _userCategoryDescriptionsList.size();
        ItemDescription[] mArray = new ItemDescription[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (ItemDescription) _userCategoryDescriptionsList.get(index);
        }
        return mArray;
    }

    /**
     * 
     * 
     * @return int
     */
    public int getUserCategoryDescriptionsCount()
    {
        // Number of user category entries.
        return _userCategoryDescriptionsList.size();
    }

    /**
     * Method hasRequiresRegistration.
     * 
     * @return boolean
     */
    public boolean hasRequiresRegistration()
    {
        // True only between a setRequiresRegistration call and the next
        // deleteRequiresRegistration.
        return this._has_requiresRegistration;
    }

    /**
     * 
     * 
     * @return int
     */
    @Override
    public int hashCode()
    {
        // Each step multiplies the running value by 37 and adds one field's hash, so field order
        // matters. Example: requiresRegistration true, then unset marker false: 37*17+1231 = 1860,
        // then 37*1860+1237 = 70057.
        int _hashCode = 17;
        
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
        _hashCode = 37 * _hashCode + (_requiresRegistration?1231:1237);
        _hashCode = 37 * _hashCode + (_has_requiresRegistration?1231:1237);
        // Null fields are skipped rather than hashed as zero, which still agrees with equals,
        // where two nulls are equal.
        if (_offeredPortletsList != null) {
            _hashCode = 37 * _hashCode + _offeredPortletsList.hashCode();
        }
        if (_userCategoryDescriptionsList != null) {
            _hashCode = 37 * _hashCode + _userCategoryDescriptionsList.hashCode();
        }
        if (_customUserProfileItemDescriptionsList != null) {
            _hashCode = 37 * _hashCode + _customUserProfileItemDescriptionsList.hashCode();
        }
        if (_customWindowStateDescriptionsList != null) {
            _hashCode = 37 * _hashCode + _customWindowStateDescriptionsList.hashCode();
        }
        if (_customModeDescriptionsList != null) {
            _hashCode = 37 * _hashCode + _customModeDescriptionsList.hashCode();
        }
        // Because every mutator changes this result, an instance must not be modified while it
        // serves as a key in a hash-based collection.
        if (_requiresInitCookie != null) {
            _hashCode = 37 * _hashCode + _requiresInitCookie.hashCode();
        }
        if (_registrationPropertyDescription != null) {
            _hashCode = 37 * _hashCode + _registrationPropertyDescription.hashCode();
        }
        if (_localesList != null) {
            _hashCode = 37 * _hashCode + _localesList.hashCode();
        }
        if (_resourceList != null) {
            _hashCode = 37 * _hashCode + _resourceList.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        
        // int overflow during the multiplications just wraps, which is harmless for a hash value.
        return _hashCode;
    }

    /**
     * Method removeCustomModeDescriptions.
     * 
     * @param vCustomModeDescriptions
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeCustomModeDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomModeDescriptions)
    {
        // ArrayList.remove(Object) drops only the first entry equal by equals, so a duplicate
        // added earlier remains; false means no equal entry existed.
        boolean removed = _customModeDescriptionsList.remove(vCustomModeDescriptions);
        return removed;
    }

    /**
     * Method removeCustomUserProfileItemDescriptions.
     * 
     * @param vCustomUserProfileItemDescriptions
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeCustomUserProfileItemDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomUserProfileItemDescriptions)
    {
        // Removes the first equal entry and shifts later ones forward one place.
        boolean removed = _customUserProfileItemDescriptionsList.remove(vCustomUserProfileItemDescriptions);
        return removed;
    }

    /**
     * Method removeCustomWindowStateDescriptions.
     * 
     * @param vCustomWindowStateDescriptions
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeCustomWindowStateDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomWindowStateDescriptions)
    {
        // Only the first match is removed; call again, until it returns false, to drop every copy.
        boolean removed = _customWindowStateDescriptionsList.remove(vCustomWindowStateDescriptions);
        return removed;
    }

    /**
     * Method removeExtensions.
     * 
     * @param vExtensions
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
    {
        // Matching uses Extension.equals, so an equal but distinct object also removes the stored
        // one.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Method removeLocales.
     * 
     * @param vLocales
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeLocales(
            final java.lang.String vLocales)
    {
        // String equality decides the match; returns false when the locale is absent.
        boolean removed = _localesList.remove(vLocales);
        return removed;
    }

    /**
     * Method removeOfferedPortlets.
     * 
     * @param vOfferedPortlets
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeOfferedPortlets(
            final com.norbevia.cps.services.wsrp.v1.types.PortletDescription
            vOfferedPortlets)
    {
        // Removes the first portlet description equal to the argument.
        boolean removed = _offeredPortletsList.remove(vOfferedPortlets);
        return removed;
    }

    /**
     * Method removeUserCategoryDescriptions.
     * 
     * @param vUserCategoryDescriptions
     * @return boolean true if the object was removed from the
     * collection.
     */
    public boolean removeUserCategoryDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vUserCategoryDescriptions)
    {
        // Removes the first equal user category entry.
        boolean removed = _userCategoryDescriptionsList.remove(vUserCategoryDescriptions);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vCustomModeDescriptions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setCustomModeDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomModeDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _customModeDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Replaces in place without changing the count; an index equal to the count passes the
        // check above but ArrayList.set then throws, so only existing positions can be replaced.
        _customModeDescriptionsList.set(index, vCustomModeDescriptions);
    }

    /**
     * 
     * 
     * @param customModeDescriptionsArray
     */
    public void setCustomModeDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] customModeDescriptionsArray)
    {
        //-- copy array
        _customModeDescriptionsList.clear();
        
        // The list is cleared before the array is read, so a null array leaves the list already
        // empty when .length throws NullPointerException; null elements inside the array are
        // copied as nulls.
        for (int i = 0; i < customModeDescriptionsArray.length; i++) {
            _customModeDescriptionsList.add(customModeDescriptionsArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vCustomUserProfileItemDescriptions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setCustomUserProfileItemDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomUserProfileItemDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _customUserProfileItemDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Replaces the entry at an existing index; use the add methods to grow the list.
        _customUserProfileItemDescriptionsList.set(index, vCustomUserProfileItemDescriptions);
    }

    /**
     * 
     * 
     * @param customUserProfileItemDescriptionsArray
     */
    public void setCustomUserProfileItemDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] customUserProfileItemDescriptionsArray)
    {
        //-- copy array
        _customUserProfileItemDescriptionsList.clear();
        
        // The array itself is not kept: later writes to it do not reach the list, though its
        // element objects are shared.
        for (int i = 0; i < customUserProfileItemDescriptionsArray.length; i++) {
            _customUserProfileItemDescriptionsList.add(customUserProfileItemDescriptionsArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vCustomWindowStateDescriptions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setCustomWindowStateDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vCustomWindowStateDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _customWindowStateDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Overwrites one window-state entry; the old entry is dropped from the list.
        _customWindowStateDescriptionsList.set(index, vCustomWindowStateDescriptions);
    }

    /**
     * 
     * 
     * @param customWindowStateDescriptionsArray
     */
    public void setCustomWindowStateDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] customWindowStateDescriptionsArray)
    {
        //-- copy array
        _customWindowStateDescriptionsList.clear();
        
        for (int i = 0; i < customWindowStateDescriptionsArray.length; i++) {
            // Copies in array order, so afterwards getCustomWindowStateDescriptions() returns an
            // equal array.
            _customWindowStateDescriptionsList.add(customWindowStateDescriptionsArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setExtensions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _extensionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Replaces the extension at index; the count stays the same.
        _extensionsList.set(index, vExtensions);
    }

    /**
     * 
     * 
     * @param extensionsArray
     */
    public void setExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension[] extensionsArray)
    {
        //-- copy array
        _extensionsList.clear();
        
        // Replaces the whole extension list with the array's contents; an empty array simply
        // leaves it cleared.
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vLocales
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setLocales(
            final int index,
            final java.lang.String vLocales)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _localesList.size() )
            throw new IndexOutOfBoundsException();
        
        // Replaces one locale string in place.
        _localesList.set(index, vLocales);
    }

    /**
     * 
     * 
     * @param localesArray
     */
    public void setLocales(
            final java.lang.String[] localesArray)
    {
        //-- copy array
        _localesList.clear();
        
        // Copies each locale string, duplicates included, in array order.
        for (int i = 0; i < localesArray.length; i++) {
            _localesList.add(localesArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vOfferedPortlets
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setOfferedPortlets(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.PortletDescription
            vOfferedPortlets)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _offeredPortletsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Replaces the portlet description at an existing index.
        _offeredPortletsList.set(index, vOfferedPortlets);
    }

    /**
     * 
     * 
     * @param offeredPortletsArray
     */
    public void setOfferedPortlets(
            final com.norbevia.cps.services.wsrp.v1.types.PortletDescription[] offeredPortletsArray)
    {
        //-- copy array
        _offeredPortletsList.clear();
        
        // Rebuilds the portlet list from the array; the old entries are gone even if the array is
        // empty.
        for (int i = 0; i < offeredPortletsArray.length; i++) {
            _offeredPortletsList.add(offeredPortletsArray[i]);
        }
    }

    /**
     * 
     * 
     * @param registrationPropertyDescription
     */
    public void setRegistrationPropertyDescription(
            final com.norbevia.cps.services.wsrp.v1.types.ModelDescription registrationPropertyDescription)
    {
        // Null is accepted and puts the field back to its unset state.
        this._registrationPropertyDescription = registrationPropertyDescription;
    }

    /**
     * 
     * 
     * @param requiresInitCookie
     */
    public void setRequiresInitCookie(
            final com.norbevia.cps.services.wsrp.v1.types.CookieProtocol requiresInitCookie)
    {
        // Null is accepted here; after that, getRequiresInitCookie returns null and equals treats
        // the field as null.
        this._requiresInitCookie = requiresInitCookie;
    }

    /**
     * 
     * 
     * @param requiresRegistration
     */
    public void setRequiresRegistration(
            final boolean requiresRegistration)
    {
        // The value and its presence marker are set together, which is the only way the marker
        // becomes true.
        this._requiresRegistration = requiresRegistration;
        this._has_requiresRegistration = true;
    }

    /**
     * 
     * 
     * @param resourceList
     */
    public void setResourceList(
            final com.norbevia.cps.services.wsrp.v1.types.ResourceList resourceList)
    {
        // Stores the reference as given, null included.
        this._resourceList = resourceList;
    }

    /**
     * 
     * 
     * @param index
     * @param vUserCategoryDescriptions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setUserCategoryDescriptions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription
            vUserCategoryDescriptions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ( index < 0 || index > _userCategoryDescriptionsList.size() )
            throw new IndexOutOfBoundsException();
        
        // Replaces one user category entry; index must name an existing entry.
        _userCategoryDescriptionsList.set(index, vUserCategoryDescriptions);
    }

    /**
     * 
     * 
     * @param userCategoryDescriptionsArray
     */
    public void setUserCategoryDescriptions(
            final com.norbevia.cps.services.wsrp.v1.types.ItemDescription[] userCategoryDescriptionsArray)
    {
        //-- copy array
        _userCategoryDescriptionsList.clear();
        
        // Copies the array's entries in order after the clear above, leaving a list of exactly the
        // array's length.
        for (int i = 0; i < userCategoryDescriptionsArray.length; i++) {
            _userCategoryDescriptionsList.add(userCategoryDescriptionsArray[i]);
        }
    }

  
}
