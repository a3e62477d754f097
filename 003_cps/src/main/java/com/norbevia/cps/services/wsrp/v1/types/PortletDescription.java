package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
 * Class PortletDescription.
 */
public class PortletDescription implements java.io.Serializable
{
	

      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _portletHandle;

    /**
     * Holds MarkupType elements. It is created non-null in the constructor, and no method shown
     * ever replaces it.
     */
    private java.util.ArrayList _markupTypesList;

    private java.lang.String _groupID;

    private LocalizedString _description;

    private LocalizedString _shortTitle;

    private LocalizedString _title;

    private LocalizedString _displayName;

    /**
     * Holds LocalizedString elements, in insertion order. That order takes part in equals and
     * hashCode.
     */
    private java.util.ArrayList _keywordsList;

    private java.util.ArrayList _userCategoriesList;

    private java.util.ArrayList _userProfileItemsList;

    /**
     * Each boolean field comes with a _has_ flag. The value itself defaults to false, so only the
     * flag tells apart "explicitly set to false" from "never set".
     */
    private boolean _usesMethodGet = false;

    /**
     * keeps track of state for field: _usesMethodGet
     */
    private boolean _has_usesMethodGet;

    private boolean _defaultMarkupSecure = false;

    /**
     * keeps track of state for field: _defaultMarkupSecure
     */
    private boolean _has_defaultMarkupSecure;

    private boolean _onlySecure = false;

    /**
     * keeps track of state for field: _onlySecure
     */
    private boolean _has_onlySecure;

    private boolean _userContextStoredInSession = false;

    /**
     * keeps track of state for field: _userContextStoredInSession
     */
    private boolean _has_userContextStoredInSession;

    private boolean _templatesStoredInSession = false;

    /**
     * keeps track of state for field: _templatesStoredInSession
     */
    private boolean _has_templatesStoredInSession;

    private boolean _hasUserSpecificState = false;

    /**
     * keeps track of state for field: _hasUserSpecificState
     */
    private boolean _has_hasUserSpecificState;

    private boolean _doesUrlTemplateProcessing = false;

    /**
     * keeps track of state for field: _doesUrlTemplateProcessing
     */
    private boolean _has_doesUrlTemplateProcessing;

    /**
     * Holds Extension elements. It is compared and hashed after all the boolean fields.
     */
    private java.util.ArrayList _extensionsList;


      //----------------/
     //- Constructors -/
    //----------------/

    public PortletDescription() {
        super();
        // Every list starts empty rather than null. Count and array getters therefore return 0 or
        // an empty array before anything is added, and never throw on a fresh instance.
        _markupTypesList = new ArrayList();
        _keywordsList = new ArrayList();
        _userCategoriesList = new ArrayList();
        _userProfileItemsList = new ArrayList();
        _extensionsList = new ArrayList();
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addExtensions.
     * 
     * @param vExtensions
     */
    public void addExtensions(
            final Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end of the list. Duplicates and null are accepted, and nothing is
        // checked.
        _extensionsList.add(vExtensions);

    }

    /**
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addExtensions(
            final int index,
            final Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the index and shifts later elements right. The index may range from 0 to the
        // current size, and the list itself rejects anything else with IndexOutOfBoundsException.
        _extensionsList.add(index, vExtensions);
    }

    /**
     * Method addKeywords.
     * 
     * @param vKeywords
     */
    public void addKeywords(
            final LocalizedString vKeywords)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end. Duplicates are kept, so the same keyword can appear twice.
        _keywordsList.add(vKeywords);
    }

    /**
     * 
     * 
     * @param index
     * @param vKeywords
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addKeywords(
            final int index,
            final LocalizedString vKeywords)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the index, which must lie between 0 and size inclusive. Later keywords shift
        // right.
        _keywordsList.add(index, vKeywords);
    }

    /**
     * Method addMarkupTypes.
     * 
     * @param vMarkupTypes
     */
    public void addMarkupTypes(
            final MarkupType vMarkupTypes)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end, with duplicates allowed.
        _markupTypesList.add(vMarkupTypes);
    }

    /**
     * 
     * 
     * @param index
     * @param vMarkupTypes
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addMarkupTypes(
            final int index,
            final MarkupType vMarkupTypes)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the index, which must lie between 0 and size inclusive.
        _markupTypesList.add(index, vMarkupTypes);
    }

    /**
     * Method addUserCategories.
     * 
     * @param vUserCategories
     */
    public void addUserCategories(
            final java.lang.String vUserCategories)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end, with duplicates allowed.
        _userCategoriesList.add(vUserCategories);
    }

    /**
     * 
     * 
     * @param index
     * @param vUserCategories
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUserCategories(
            final int index,
            final java.lang.String vUserCategories)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the index, which must lie between 0 and size inclusive.
        _userCategoriesList.add(index, vUserCategories);
    }

    /**
     * Method addUserProfileItems.
     * 
     * @param vUserProfileItems
     */
    public void addUserProfileItems(
            final java.lang.String vUserProfileItems)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends to the end, with duplicates allowed.
        _userProfileItemsList.add(vUserProfileItems);
    }

    /**
     * 
     * 
     * @param index
     * @param vUserProfileItems
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addUserProfileItems(
            final int index,
            final java.lang.String vUserProfileItems)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at the index, which must lie between 0 and size inclusive.
        _userProfileItemsList.add(index, vUserProfileItems);
    }

    /**
     * Method clearExtensions.
     */
    public void clearExtensions()
    {
        // Empties the list but keeps the same list object.
        _extensionsList.clear();
    }

    /**
     * Method clearKeywords.
     */
    public void clearKeywords()
    {
        _keywordsList.clear();
    }

    /**
     * Method clearMarkupTypes.
     */
    public void clearMarkupTypes()
    {
        _markupTypesList.clear();
    }

    /**
     * Method clearUserCategories.
     */
    public void clearUserCategories()
    {
        _userCategoriesList.clear();
    }

    /**
     * Method clearUserProfileItems.
     */
    public void clearUserProfileItems()
    {
        _userProfileItemsList.clear();
    }

    /**
     * Clears only the presence flag. _defaultMarkupSecure keeps whatever value it last had, so
     * getDefaultMarkupSecure still returns it, and equals and hashCode still include it.
     */
    public void deleteDefaultMarkupSecure()
    {
        this._has_defaultMarkupSecure= false;
    }

    /**
     * Clears only the presence flag. The stored value stays readable through the getter and still
     * takes part in equals and hashCode.
     */
    public void deleteDoesUrlTemplateProcessing()
    {
        this._has_doesUrlTemplateProcessing= false;
    }

    /**
     * Clears only the presence flag. The stored value is left unchanged.
     */
    public void deleteHasUserSpecificState()
    {
        this._has_hasUserSpecificState= false;
    }

    /**
     * Clears only the presence flag. The stored value is left unchanged.
     */
    public void deleteOnlySecure()
    {
        this._has_onlySecure= false;
    }

    /**
     * Clears only the presence flag. The stored value is left unchanged.
     */
    public void deleteTemplatesStoredInSession()
    {
        this._has_templatesStoredInSession= false;
    }

    /**
     * Clears only the presence flag. The stored value is left unchanged.
     */
    public void deleteUserContextStoredInSession()
    {
        this._has_userContextStoredInSession= false;
    }

    /**
     * Clears only the presence flag. The stored value is left unchanged.
     */
    public void deleteUsesMethodGet()
    {
        this._has_usesMethodGet= false;
    }

    /**
     * Method enumerateExtensions.
     * 
     * @return an Enumeration over all
     * Extension elements
     */
    public java.util.Enumeration enumerateExtensions() {
        // The enumeration wraps a live iterator over the internal list. Changing the list while
        // enumerating makes the next call fail with ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration( _extensionsList.iterator() );
    }

    /**
     * Method enumerateKeywords.
     * 
     * @return an Enumeration over all
     * LocalizedString elements
     */
    public java.util.Enumeration enumerateKeywords() {
        // The enumeration is backed by a live iterator. Adding or removing keywords during
        // enumeration makes later calls fail.
        return new org.exolab.castor.util.IteratorEnumeration( _keywordsList.iterator() );
    }

    /**
     * Method enumerateMarkupTypes.
     * 
     * @return an Enumeration over all
     * MarkupType elements
     */
    public java.util.Enumeration enumerateMarkupTypes() {
        // The enumeration is backed by a live iterator over the internal list.
        return new org.exolab.castor.util.IteratorEnumeration( _markupTypesList.iterator() );
    }

    /**
     * Method enumerateUserCategories.
     * 
     * @return an Enumeration over all
     * java.lang.String elements
     */
    public java.util.Enumeration enumerateUserCategories() {
        // The enumeration is backed by a live iterator over the internal list.
        return new org.exolab.castor.util.IteratorEnumeration( _userCategoriesList.iterator() );
    }

    /**
     * Method enumerateUserProfileItems.
     * 
     * @return an Enumeration over all
     * java.lang.String elements
     */
    public java.util.Enumeration enumerateUserProfileItems() {
        // The enumeration is backed by a live iterator over the internal list.
        return new org.exolab.castor.util.IteratorEnumeration( _userProfileItemsList.iterator() );
    }

    /**
     * Compares every field, in the same order hashCode mixes them, so equal instances hash alike.
     * Lists are compared with List.equals, which needs the same elements in the same order. Lists
     * holding the same items in a different order are therefore not equal.
     */
    @Override
    public boolean equals(
        final Object obj)
    {
        if ( this == obj )
            return true;
        
        // An instance of any other type, or null, fails this test and falls through to false.
        if (obj instanceof PortletDescription) {
            final PortletDescription temp = (PortletDescription) obj;
                        if (this._portletHandle != null) {
                if (temp._portletHandle == null) return false;
                else if (!(this._portletHandle.equals(temp._portletHandle))) 
                    return false;
            }
            else if(temp._portletHandle != null)
                return false;
            // The lists are non-null after construction, so in practice only the List.equals
            // branch decides the result here.
            if (this._markupTypesList != null) {
                if (temp._markupTypesList == null) return false;
                else if (!(this._markupTypesList.equals(temp._markupTypesList))) 
                    return false;
            }
            else if(temp._markupTypesList != null)
                return false;
            if (this._groupID != null) {
                if (temp._groupID == null) return false;
                else if (!(this._groupID.equals(temp._groupID))) 
                    return false;
            }
            else if(temp._groupID != null)
                return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (!(this._description.equals(temp._description))) 
                    return false;
            }
            else if(temp._description != null)
                return false;
            if (this._shortTitle != null) {
                if (temp._shortTitle == null) return false;
                else if (!(this._shortTitle.equals(temp._shortTitle))) 
                    return false;
            }
            else if(temp._shortTitle != null)
                return false;
            if (this._title != null) {
                if (temp._title == null) return false;
                else if (!(this._title.equals(temp._title))) 
                    return false;
            }
            else if(temp._title != null)
                return false;
            if (this._displayName != null) {
                if (temp._displayName == null) return false;
                else if (!(this._displayName.equals(temp._displayName))) 
                    return false;
            }
            else if(temp._displayName != null)
                return false;
            if (this._keywordsList != null) {
                if (temp._keywordsList == null) return false;
                else if (!(this._keywordsList.equals(temp._keywordsList))) 
                    return false;
            }
            else if(temp._keywordsList != null)
                return false;
            if (this._userCategoriesList != null) {
                if (temp._userCategoriesList == null) return false;
                else if (!(this._userCategoriesList.equals(temp._userCategoriesList))) 
                    return false;
            }
            else if(temp._userCategoriesList != null)
                return false;
            if (this._userProfileItemsList != null) {
                if (temp._userProfileItemsList == null) return false;
                else if (!(this._userProfileItemsList.equals(temp._userProfileItemsList))) 
                    return false;
            }
            else if(temp._userProfileItemsList != null)
                return false;
            // The raw boolean and its presence flag are checked separately. An unset field
            // therefore still compares its leftover value.
            if (this._usesMethodGet != temp._usesMethodGet)
                return false;
            if (this._has_usesMethodGet != temp._has_usesMethodGet)
                return false;
            if (this._defaultMarkupSecure != temp._defaultMarkupSecure)
                return false;
            if (this._has_defaultMarkupSecure != temp._has_defaultMarkupSecure)
                return false;
            if (this._onlySecure != temp._onlySecure)
                return false;
            if (this._has_onlySecure != temp._has_onlySecure)
                return false;
            if (this._userContextStoredInSession != temp._userContextStoredInSession)
                return false;
            if (this._has_userContextStoredInSession != temp._has_userContextStoredInSession)
                return false;
            if (this._templatesStoredInSession != temp._templatesStoredInSession)
                return false;
            if (this._has_templatesStoredInSession != temp._has_templatesStoredInSession)
                return false;
            if (this._hasUserSpecificState != temp._hasUserSpecificState)
                return false;
            if (this._has_hasUserSpecificState != temp._has_hasUserSpecificState)
                return false;
            if (this._doesUrlTemplateProcessing != temp._doesUrlTemplateProcessing)
                return false;
            if (this._has_doesUrlTemplateProcessing != temp._has_doesUrlTemplateProcessing)
                return false;
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) return false;
                else if (!(this._extensionsList.equals(temp._extensionsList))) 
                    return false;
            }
            else if(temp._extensionsList != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'defaultMarkupSecure'.
     * 
     * @return the value of field 'DefaultMarkupSecure'.
     */
    public boolean getDefaultMarkupSecure()
    {
        return this._defaultMarkupSecure;
    }

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'Description'.
     */
    public LocalizedString getDescription()
    {
        return this._description;
    }

    /**
     * Returns the value of field 'displayName'.
     * 
     * @return the value of field 'DisplayName'.
     */
    public LocalizedString getDisplayName()
    {
        return this._displayName;
    }

    /**
     * Returns the value of field 'doesUrlTemplateProcessing'.
     * 
     * @return the value of field 'DoesUrlTemplateProcessing'.
     */
    public boolean getDoesUrlTemplateProcessing()
    {
        return this._doesUrlTemplateProcessing;
    }

    /**
     * Method getExtensions.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the Extension at the
     * given index
     */
    public Extension getExtensions(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast cannot fail for elements added through this class, since every add and set
        // method takes an Extension.
        return (Extension) _extensionsList.get(index);
    }

    /**
     * Method getExtensions.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Extension[] getExtensions()
    {
        // The size is read once, and the array is filled element by element. The result is a new
        // array, so writing to it does not change the list, but the elements themselves are
        // shared.
        final int size= _extensionsList.size();
        final Extension[] mArray= new Extension[size];
        for (int index= 0; index < size; index++) {
            mArray[index] = (Extension) _extensionsList.get(index);
        }
        return mArray;
    }

    /**
     * Method getExtensionsCount.
     * 
     * @return the size of this collection
     */
    public int getExtensionsCount()
    {
        return _extensionsList.size();
    }

    /**
     * Returns the value of field 'groupID'.
     * 
     * @return the value of field 'GroupID'.
     */
    public java.lang.String getGroupID()
    {
        return this._groupID;
    }

    /**
     * Returns the value of field 'hasUserSpecificState'.
     * 
     * @return the value of field 'HasUserSpecificState'.
     */
    public boolean getHasUserSpecificState()
    {
        return this._hasUserSpecificState;
    }

    /**
     * Method getKeywords.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the LocalizedString at the given index
     */
    public LocalizedString getKeywords(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _keywordsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Elements only ever enter through LocalizedString-typed methods, so this cast holds.
        return (LocalizedString) _keywordsList.get(index);
    }

    /**
     * Method getKeywords.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public LocalizedString[] getKeywords()
    {
        // The result is a new array holding the same LocalizedString references as the list.
        final int size= _keywordsList.size();
        final LocalizedString[] mArray = new LocalizedString[size];
        for (int index= 0; index < size; index++) {
            mArray[index] = (LocalizedString) _keywordsList.get(index);
        }
        return mArray;
    }

    /**
     * Method getKeywordsCount.
     * 
     * @return the size of this collection
     */
    public int getKeywordsCount()
    {
        return _keywordsList.size();
    }

    /**
     * Method getMarkupTypes.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the MarkupType at the given index
     */
    public MarkupType getMarkupTypes(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _markupTypesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // Elements only ever enter through MarkupType-typed methods, so this cast holds.
        return (MarkupType) _markupTypesList.get(index);
    }

    /**
     * Method getMarkupTypes.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public MarkupType[] getMarkupTypes()
    {
        // The result is a new array holding the same MarkupType references as the list.
        final int size= _markupTypesList.size();
        final MarkupType[] mArray= new MarkupType[size];
        for (int index= 0; index < size; index++) {
            mArray[index] = (MarkupType) _markupTypesList.get(index);
        }
        return mArray;
    }

    /**
     * Method getMarkupTypesCount.
     * 
     * @return the size of this collection
     */
    public int getMarkupTypesCount()
    {
        return _markupTypesList.size();
    }

    /**
     * Returns the value of field 'onlySecure'.
     * 
     * @return the value of field 'OnlySecure'.
     */
    public boolean getOnlySecure()
    {
        return this._onlySecure;
    }

    /**
     * Returns the value of field 'portletHandle'.
     * 
     * @return the value of field 'PortletHandle'.
     */
    public java.lang.String getPortletHandle()
    {
        return this._portletHandle;
    }

    /**
     * Returns the value of field 'shortTitle'.
     * 
     * @return the value of field 'ShortTitle'.
     */
    public LocalizedString getShortTitle()
    {
        return this._shortTitle;
    }

    /**
     * Returns the value of field 'templatesStoredInSession'.
     * 
     * @return the value of field 'TemplatesStoredInSession'.
     */
    public boolean getTemplatesStoredInSession()
    {
        return this._templatesStoredInSession;
    }

    /**
     * Returns the value of field 'title'.
     * 
     * @return the value of field 'Title'.
     */
    public LocalizedString getTitle()
    {
        return this._title;
    }

    /**
     * Method getUserCategories.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the java.lang.String at the given index
     */
    public java.lang.String getUserCategories(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _userCategoriesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String)_userCategoriesList.get(index);
    }

    /**
     * Method getUserCategories.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public java.lang.String[] getUserCategories()
    {
        // The result is a new array. An empty list gives a zero-length array, not null.
        final int size= _userCategoriesList.size();
        final java.lang.String[] mArray= new java.lang.String[size];
        for (int index= 0; index < size; index++) {
            mArray[index] = (java.lang.String)_userCategoriesList.get(index);
        }
        return mArray;
    }

    /**
     * Method getUserCategoriesCount.
     * 
     * @return the size of this collection
     */
    public int getUserCategoriesCount()
    {
        return _userCategoriesList.size();
    }

    /**
     * Returns the value of field 'userContextStoredInSession'.
     * 
     * @return the value of field 'UserContextStoredInSession'.
     */
    public boolean getUserContextStoredInSession()
    {
        return this._userContextStoredInSession;
    }

    /**
     * Method getUserProfileItems.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the java.lang.String at the given index
     */
    public java.lang.String getUserProfileItems(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _userProfileItemsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String)_userProfileItemsList.get(index);
    }

    /**
     * Method getUserProfileItems.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public java.lang.String[] getUserProfileItems()
    {
        // The result is a new array. An empty list gives a zero-length array.
        final int size= _userProfileItemsList.size();
        final String[] mArray= new String[size];
        for (int index= 0; index < size; index++) {
            mArray[index] = (String)_userProfileItemsList.get(index);
        }
        return mArray;
    }

    /**
     * Method getUserProfileItemsCount.
     * 
     * @return the size of this collection
     */
    public int getUserProfileItemsCount()
    {
        return _userProfileItemsList.size();
    }

    /**
     * Returns the value of field 'usesMethodGet'.
     * 
     * @return the value of field 'UsesMethodGet'.
     */
    public boolean getUsesMethodGet()
    {
        return this._usesMethodGet;
    }

    /**
     * Method hasDefaultMarkupSecure.
     * 
     * @return true if field 'defaultMarkupSecure' has been set
     */
    public boolean hasDefaultMarkupSecure()
    {
        return this._has_defaultMarkupSecure;
    }

    /**
     * Method hasDoesUrlTemplateProcessing.
     * 
     * @return true if field 'doesUrlTemplateProcessing' has been set
     */
    public boolean hasDoesUrlTemplateProcessing()
    {
        return this._has_doesUrlTemplateProcessing;
    }

    /**
     * Method hasHasUserSpecificState.
     * 
     * @return true if field 'hasUserSpecificState' has been set
     */
    public boolean hasHasUserSpecificState()
    {
        return this._has_hasUserSpecificState;
    }

    /**
     * Method hasOnlySecure.
     * 
     * @return true if field 'onlySecure' has been set
     */
    public boolean hasOnlySecure()
    {
        return this._has_onlySecure;
    }

    /**
     * Method hasTemplatesStoredInSession.
     * 
     * @return true if field 'templatesStoredInSession' has been set
     */
    public boolean hasTemplatesStoredInSession()
    {
        return this._has_templatesStoredInSession;
    }

    /**
     * Method hasUserContextStoredInSession.
     * 
     * @return true if field 'userContextStoredInSession' has been set
     */
    public boolean hasUserContextStoredInSession()
    {
        return this._has_userContextStoredInSession;
    }

    /**
     * Method hasUsesMethodGet.
     * 
     * @return true if field 'usesMethodGet' has been set
     */
    public boolean hasUsesMethodGet()
    {
        return this._has_usesMethodGet;
    }

    /**
     * A 37-multiplier hash starting at 17, with fields mixed in the same order equals checks them.
     * Null reference fields are skipped rather than contributing 0. Arithmetic wraps on int
     * overflow, which is expected.
     */
    @Override
    public int hashCode()
    {
        int _hashCode = 17;
        
        if (_portletHandle != null) {
           _hashCode = 37 * _hashCode + _portletHandle.hashCode();
        }
        if (_markupTypesList != null) {
           // An empty list hashes to 1. For a fresh instance with a null handle, this step gives
           // 37 * 17 + 1 = 630.
           _hashCode = 37 * _hashCode + _markupTypesList.hashCode();
        }
        if (_groupID != null) {
           _hashCode = 37 * _hashCode + _groupID.hashCode();
        }
        if (_description != null) {
           _hashCode = 37 * _hashCode + _description.hashCode();
        }
        if (_shortTitle != null) {
           _hashCode = 37 * _hashCode + _shortTitle.hashCode();
        }
        if (_title != null) {
           _hashCode = 37 * _hashCode + _title.hashCode();
        }
        if (_displayName != null) {
           _hashCode = 37 * _hashCode + _displayName.hashCode();
        }
        if (_keywordsList != null) {
           _hashCode = 37 * _hashCode + _keywordsList.hashCode();
        }
        if (_userCategoriesList != null) {
           _hashCode = 37 * _hashCode + _userCategoriesList.hashCode();
        }
        if (_userProfileItemsList != null) {
           _hashCode = 37 * _hashCode + _userProfileItemsList.hashCode();
        }
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. The value and its
        // presence flag each contribute a separate step.
        _hashCode = 37 * _hashCode + (_usesMethodGet?1231:1237);
        _hashCode = 37 * _hashCode + (_has_usesMethodGet?1231:1237);
        _hashCode = 37 * _hashCode + (_defaultMarkupSecure?1231:1237);
        _hashCode = 37 * _hashCode + (_has_defaultMarkupSecure?1231:1237);
        _hashCode = 37 * _hashCode + (_onlySecure?1231:1237);
        _hashCode = 37 * _hashCode + (_has_onlySecure?1231:1237);
        _hashCode = 37 * _hashCode + (_userContextStoredInSession?1231:1237);
        _hashCode = 37 * _hashCode + (_has_userContextStoredInSession?1231:1237);
        _hashCode = 37 * _hashCode + (_templatesStoredInSession?1231:1237);
        _hashCode = 37 * _hashCode + (_has_templatesStoredInSession?1231:1237);
        _hashCode = 37 * _hashCode + (_hasUserSpecificState?1231:1237);
        _hashCode = 37 * _hashCode + (_has_hasUserSpecificState?1231:1237);
        _hashCode = 37 * _hashCode + (_doesUrlTemplateProcessing?1231:1237);
        _hashCode = 37 * _hashCode + (_has_doesUrlTemplateProcessing?1231:1237);
        if (_extensionsList != null) {
           _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        
        return _hashCode;
    }

    /**
     * Method removeExtensions.
     * 
     * @param vExtensions
     * @return true if the object was removed from the collection.
     */
    public boolean removeExtensions(
            final Extension vExtensions)
    {
        // Removes only the first element equal to the argument by equals. Returns false, and
        // leaves the list unchanged, when there is no match.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    /**
     * Method removeKeywords.
     * 
     * @param vKeywords
     * @return true if the object was removed from the collection.
     */
    public boolean removeKeywords(
            final LocalizedString vKeywords)
    {
        // Removes only the first matching keyword. Any further duplicates remain.
        boolean removed = _keywordsList.remove(vKeywords);
        return removed;
    }

    /**
     * Method removeMarkupTypes.
     * 
     * @param vMarkupTypes
     * @return true if the object was removed from the collection.
     */
    public boolean removeMarkupTypes(
            final MarkupType vMarkupTypes)
    {
        // Removes only the first matching entry.
        boolean removed = _markupTypesList.remove(vMarkupTypes);
        return removed;
    }

    /**
     * Method removeUserCategories.
     * 
     * @param vUserCategories
     * @return true if the object was removed from the collection.
     */
    public boolean removeUserCategories(
            final java.lang.String vUserCategories)
    {
        // Removes only the first equal string. Any further duplicates remain.
        boolean removed = _userCategoriesList.remove(vUserCategories);
        return removed;
    }

    /**
     * Method removeUserProfileItems.
     * 
     * @param vUserProfileItems
     * @return true if the object was removed from the collection.
     */
    public boolean removeUserProfileItems(
            final java.lang.String vUserProfileItems)
    {
        // Removes only the first equal string. Any further duplicates remain.
        boolean removed = _userProfileItemsList.remove(vUserProfileItems);
        return removed;
    }

    /**
     * Sets the value of field 'defaultMarkupSecure'.
     * 
     * @param defaultMarkupSecure the value of field
     * 'defaultMarkupSecure'.
     */
    public void setDefaultMarkupSecure(
            final boolean defaultMarkupSecure)
    {
        // The value is written before the presence flag is raised. Every boolean setter marks the
        // field as set, including when the value passed is false.
        this._defaultMarkupSecure = defaultMarkupSecure;
        this._has_defaultMarkupSecure = true;
    }

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(
            final LocalizedString description)
    {
        // Null is accepted and clears the field. There is no separate presence flag for reference
        // fields, so null means absent.
        this._description = description;
    }

    /**
     * Sets the value of field 'displayName'.
     * 
     * @param displayName the value of field 'displayName'.
     */
    public void setDisplayName(
            final LocalizedString displayName)
    {
        this._displayName = displayName;
    }

    /**
     * Sets the value of field 'doesUrlTemplateProcessing'.
     * 
     * @param doesUrlTemplateProcessing the value of field
     * 'doesUrlTemplateProcessing'.
     */
    public void setDoesUrlTemplateProcessing(
            final boolean doesUrlTemplateProcessing)
    {
        // Setting false still marks the field as present, so hasDoesUrlTemplateProcessing returns
        // true afterwards.
        this._doesUrlTemplateProcessing = doesUrlTemplateProcessing;
        this._has_doesUrlTemplateProcessing = true;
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
            final Extension vExtensions)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // This replaces the element in place, so the list size does not change. Use the index form
        // of addExtensions to insert instead.
        _extensionsList.set(index, vExtensions);
    }

    /**
     * 
     * 
     * @param extensionsArray
     */
    public void setExtensions(
            final Extension[] extensionsArray)
    {
        //-- copy array
        _extensionsList.clear();
        
        // The list has already been cleared at this point. A null array throws
        // NullPointerException here and leaves the list empty rather than unchanged. Null elements
        // in the array are copied in as they are.
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }

    /**
     * Sets the value of field 'groupID'.
     * 
     * @param groupID the value of field 'groupID'.
     */
    public void setGroupID(
            final java.lang.String groupID)
    {
        // Null is accepted and means absent.
        this._groupID = groupID;
    }

    /**
     * Sets the value of field 'hasUserSpecificState'.
     * 
     * @param hasUserSpecificState the value of field
     * 'hasUserSpecificState'.
     */
    public void setHasUserSpecificState(
            final boolean hasUserSpecificState)
    {
        // Setting false still marks the field as present.
        this._hasUserSpecificState = hasUserSpecificState;
        this._has_hasUserSpecificState = true;
    }

    /**
     * 
     * 
     * @param index
     * @param vKeywords
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setKeywords(
            final int index,
            final LocalizedString vKeywords)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _keywordsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // This replaces the element in place. Inserting at a position is done with
        // addKeywords(int, ...).
        _keywordsList.set(index, vKeywords);
    }

    /**
     * 
     * 
     * @param keywordsArray
     */
    public void setKeywords(
            final LocalizedString[] keywordsArray)
    {
        //-- copy array
        _keywordsList.clear();
        // The list is cleared before the loop. A null array therefore leaves no keywords rather
        // than the previous ones.
        for (int i = 0; i < keywordsArray.length; i++) {
                this._keywordsList.add(keywordsArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vMarkupTypes
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setMarkupTypes(
            final int index,
            final MarkupType vMarkupTypes)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _markupTypesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // This replaces the element in place, so the list size does not change.
        _markupTypesList.set(index, vMarkupTypes);
    }

    /**
     * 
     * 
     * @param markupTypesArray
     */
    public void setMarkupTypes(
            final MarkupType[] markupTypesArray)
    {
        //-- copy array
        _markupTypesList.clear();
        // The list is cleared before the loop. A null array therefore leaves the list empty and
        // then throws.
        for (int i = 0; i < markupTypesArray.length; i++) {
            _markupTypesList.add(markupTypesArray[i]);
        }
    }

    /**
     * Sets the value of field 'onlySecure'.
     * 
     * @param onlySecure the value of field 'onlySecure'.
     */
    public void setOnlySecure(
            final boolean onlySecure)
    {
        // Setting false still marks the field as present.
        this._onlySecure = onlySecure;
        this._has_onlySecure = true;
    }

    /**
     * Sets the value of field 'portletHandle'.
     * 
     * @param portletHandle the value of field 'portletHandle'.
     */
    public void setPortletHandle(
            final java.lang.String portletHandle)
    {
        // Null is accepted. equals and hashCode treat a null handle as a distinct value.
        this._portletHandle = portletHandle;
    }

    /**
     * Sets the value of field 'shortTitle'.
     * 
     * @param shortTitle the value of field 'shortTitle'.
     */
    public void setShortTitle(
            final LocalizedString shortTitle)
    {
        this._shortTitle = shortTitle;
    }

    /**
     * Sets the value of field 'templatesStoredInSession'.
     * 
     * @param templatesStoredInSession the value of field
     * 'templatesStoredInSession'.
     */
    public void setTemplatesStoredInSession(
            final boolean templatesStoredInSession)
    {
        // Setting false still marks the field as present.
        this._templatesStoredInSession = templatesStoredInSession;
        this._has_templatesStoredInSession = true;
    }

    /**
     * Sets the value of field 'title'.
     * 
     * @param title the value of field 'title'.
     */
    public void setTitle(
            final LocalizedString title)
    {
        this._title = title;
    }

    /**
     * 
     * 
     * @param index
     * @param vUserCategories
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setUserCategories(
            final int index,
            final java.lang.String vUserCategories)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _userCategoriesList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // This replaces the element in place, so the list size does not change.
        _userCategoriesList.set(index, vUserCategories);
    }

    /**
     * 
     * 
     * @param userCategoriesArray
     */
    public void setUserCategories(
            final java.lang.String[] userCategoriesArray)
    {
        //-- copy array
        _userCategoriesList.clear();
        
        // The list is cleared first, and the array's elements are copied in order, null entries
        // included.
        for (int i = 0; i < userCategoriesArray.length; i++) {
            this._userCategoriesList.add(userCategoriesArray[i]);
        }
    }

    /**
     * Sets the value of field 'userContextStoredInSession'.
     * 
     * @param userContextStoredInSession the value of field
     * 'userContextStoredInSession'.
     */
    public void setUserContextStoredInSession(
            final boolean userContextStoredInSession)
    {
        // Setting false still marks the field as present.
        this._userContextStoredInSession = userContextStoredInSession;
        this._has_userContextStoredInSession = true;
    }

    /**
     * 
     * 
     * @param index
     * @param vUserProfileItems
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setUserProfileItems(
            final int index,
            final java.lang.String vUserProfileItems)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _userProfileItemsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // This replaces the element in place, so the list size does not change.
        _userProfileItemsList.set(index, vUserProfileItems);
    }

    /**
     * 
     * 
     * @param userProfileItemsArray
     */
    public void setUserProfileItems(
            final java.lang.String[] userProfileItemsArray)
    {
        //-- copy array
        _userProfileItemsList.clear();
        
        // The list is cleared first, and the array's elements are copied in order, null entries
        // included.
        for (int i = 0; i < userProfileItemsArray.length; i++) {
            this._userProfileItemsList.add(userProfileItemsArray[i]);
        }
    }

    /**
     * Sets the value of field 'usesMethodGet'.
     * 
     * @param usesMethodGet the value of field 'usesMethodGet'.
     */
    public void setUsesMethodGet(
            final boolean usesMethodGet)
    {
        // Setting false still marks the field as present.
        this._usesMethodGet = usesMethodGet;
        this._has_usesMethodGet = true;
    }

}
