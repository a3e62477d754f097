package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

/**
* Class ItemDescription.
*/
public class ItemDescription implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _itemName
     */
    private java.lang.String _itemName;

    /**
     * Field _description
     */
    private com.norbevia.cps.services.wsrp.v1.types.LocalizedString _description;

    /**
     * Field _extensionsList
     */
    private java.util.ArrayList _extensionsList = new ArrayList();


      //----------------/
     //- Constructors -/
    //----------------/

    public ItemDescription() {
        // The extensions list is created with the object and only ever cleared, never replaced, so
        // it is never null through these methods.
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.ItemDescription()


      //-----------/
     //- Methods -/
    //----------/

    /**
     * Method addExtensions
     * 
     * 
     * 
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) 
    throws java.lang.IndexOutOfBoundsException {
        _extensionsList.add(vExtensions);
    } //-- void addExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Method addExtensions
     * 
     * 
     * 
     * @param index
     * @param vExtensions
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addExtensions(
            final int index,
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) 
    throws java.lang.IndexOutOfBoundsException {
        // Accepts any index from 0 to the current size; index equal to size appends. Null entries
        // are accepted.
        _extensionsList.add(index, vExtensions);
    } //-- void addExtensions(int, com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Method clearExtensions
     */
    public void clearExtensions(
            ) {
        _extensionsList.clear();
    } //-- void clearExtensions() 

    /**
     * Method enumerateExtensions
     */
    public java.util.Enumeration enumerateExtensions(
            ) {
        // The enumeration reads the live list. Adding or removing extensions while enumerating
        // makes the underlying iterator fail.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions() 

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
        
        // Fields are compared null-safely: two nulls match, and one null against a value does not.
        // The extension list compares element by element in order, so the same extensions in
        // another order are unequal.
        if (obj instanceof ItemDescription) {
        
            ItemDescription temp = (ItemDescription)obj;
            if (this._itemName != null) {
                if (temp._itemName == null) return false;
                else if (!(this._itemName.equals(temp._itemName))) 
                    return false;
            }
            else if (temp._itemName != null)
                return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (!(this._description.equals(temp._description))) 
                    return false;
            }
            else if (temp._description != null)
                return false;
            if (this._extensionsList != null) {
                if (temp._extensionsList == null) return false;
                else if (!(this._extensionsList.equals(temp._extensionsList))) 
                    return false;
            }
            else if (temp._extensionsList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Returns the value of field 'description'.
     * 
     * @return the value of field 'Description'.
     */
    public com.norbevia.cps.services.wsrp.v1.types.LocalizedString getDescription(
            ) {
        return this._description;
    } //-- com.norbevia.cps.services.wsrp.v1.types.LocalizedString getDescription() 

    /**
     * Method getExtensions
     * 
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public com.norbevia.cps.services.wsrp.v1.types.Extension getExtensions(
            final int index) 
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (com.norbevia.cps.services.wsrp.v1.types.Extension) _extensionsList.get(index);
    } //-- com.norbevia.cps.services.wsrp.v1.types.Extension getExtensions(int) 

    /**
     * Method getExtensions
     */
    public com.norbevia.cps.services.wsrp.v1.types.Extension[] getExtensions(
            ) {
        // toArray returns a fresh array, so changing the returned array does not change the list.
        Extension[] array = new Extension[0];
        return (Extension[]) _extensionsList.toArray(array);
    } //-- com.norbevia.cps.services.wsrp.v1.types.Extension[] getExtensions() 

    /**
     * Method getExtensionsCount
     */
    public int getExtensionsCount(
            ) {
        return _extensionsList.size();
    } //-- int getExtensionsCount() 

    /**
     * Returns the value of field 'itemName'.
     * 
     * @return the value of field 'ItemName'.
     */
    public java.lang.String getItemName(
            ) {
        return this._itemName;
    } //-- java.lang.String getItemName() 

    /**
     * Method hashCode
     */
    public int hashCode(
            ) {
        // Must stay consistent with equals. Null fields are skipped. With only itemName set, the
        // result is 37*17 + itemName.hashCode(), that is 629 plus the name's hash.
        int _hashCode = 17;
        if (_itemName != null) {
            _hashCode = 37*_hashCode + _itemName.hashCode();
        }
        if (_description != null) {
            _hashCode = 37*_hashCode + _description.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37*_hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removeExtensions
     * 
     * 
     * 
     * @param vExtensions
     */
    public boolean removeExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension vExtensions) {
        // Removes only the first equal entry and returns false when none matches.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Sets the value of field 'description'.
     * 
     * @param description the value of field 'description'.
     */
    public void setDescription(
            final com.norbevia.cps.services.wsrp.v1.types.LocalizedString description) {
        this._description = description;
    } //-- void setDescription(com.norbevia.cps.services.wsrp.v1.types.LocalizedString) 

    /**
     * Method setExtensions
     * 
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
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _extensionsList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces an existing entry; it never grows the list.
        _extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, com.norbevia.cps.services.wsrp.v1.types.Extension) 

    /**
     * Method setExtensions
     * 
     * 
     * 
     * @param extensionsArray
     */
    public void setExtensions(
            final com.norbevia.cps.services.wsrp.v1.types.Extension[] extensionsArray) {
        //-- copy array
        _extensionsList.clear();
        
        // The list is cleared before the array is read, so a null array leaves the list empty and
        // then throws NullPointerException.
        for (int i = 0; i < extensionsArray.length; i++) {
                this._extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(com.norbevia.cps.services.wsrp.v1.types.Extension[]) 

    /**
     * Sets the value of field 'itemName'.
     * 
     * @param itemName the value of field 'itemName'.
     */
    public void setItemName(
            final java.lang.String itemName) {
        this._itemName = itemName;
    } //-- void setItemName(java.lang.String) 

}
