package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class MarkupCache.
 */
public class MarkupCache  implements java.io.Serializable {

        /**
         * Backing list is created in the constructor and never replaced, so the null checks in
         * equals and hashCode never fire.
         */
        private java.util.ArrayList _markupCacheEntryList;
    
    
        public MarkupCache() {
            super();
            _markupCacheEntryList = new java.util.ArrayList();
        }

    /**
     * Appends to the end; null entries are accepted as the list allows them.
     */
    public void addMarkupCacheEntry(
            MarkupCacheEntry vMarkupCacheEntry)
            throws java.lang.IndexOutOfBoundsException
    {
        _markupCacheEntryList.add(vMarkupCacheEntry);
    } //-- void addMarkupCacheEntry(MarkupCacheEntry) 

    public void addMarkupCacheEntry(
            int index,
        MarkupCacheEntry vMarkupCacheEntry)
    throws java.lang.IndexOutOfBoundsException
    {
        // Index may run from 0 to size inclusive; outside that ArrayList throws
        // IndexOutOfBoundsException.
        _markupCacheEntryList.add(index,vMarkupCacheEntry);
    }
    
    public void clearMarkupCacheEntry(
    ) {
        _markupCacheEntryList.clear();
    } //-- void clearMarkupCacheEntry() 

    public java.util.Enumeration enumerateMarkupCacheEntry(
    ) {
        // Enumeration is backed by the live iterator; changing the list while enumerating fails on
        // the next step.
        return new org.exolab.castor.util.IteratorEnumeration(_markupCacheEntryList.iterator());
    } //-- java.util.Enumeration enumerateMarkupCacheEntry() 

    public boolean equals(
            java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof MarkupCache) {
            MarkupCache temp = (MarkupCache)obj;
            if (this._markupCacheEntryList != null) {
            if (temp._markupCacheEntryList == null) return false;
            else if (!(this._markupCacheEntryList.equals(temp._markupCacheEntryList))) 
                return false;
            }
            else if (temp._markupCacheEntryList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method getMarkupCacheEntry.
     * 
     * @param index
     * @return the value of the MarkupCacheEntry at the given index
     */
    public MarkupCacheEntry getMarkupCacheEntry(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {
        // The guard lets index == size through, where ArrayList.get still throws
        // IndexOutOfBoundsException.
        if ( index >= 0 && index <= _markupCacheEntryList.size() )
            return (MarkupCacheEntry) _markupCacheEntryList.get(index);
        else
            throw new java.lang.IndexOutOfBoundsException();
    } //-- MarkupCacheEntry getMarkupCacheEntry(int) 

    /**
     * Method getMarkupCacheEntry.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public MarkupCacheEntry[] getMarkupCacheEntry(
    ) {
         int size = _markupCacheEntryList.size();
         // Returns a fresh array, so changing it does not change this cache; a Castor handler uses
         // it when writing XML.
         MarkupCacheEntry[] mArray = new MarkupCacheEntry[size];
        for(int index = 0 ; index < size; index++){
            mArray[index] = (MarkupCacheEntry) _markupCacheEntryList.get(index);
        }
        return mArray;
    } //-- MarkupCacheEntry[] getMarkupCacheEntry() 

    /**
     * Method getMarkupCacheEntryCount.
     * 
     * @return the size of this collection
     */
    public int getMarkupCacheEntryCount(
    ) {
        return _markupCacheEntryList.size();
    } //-- int getMarkupCacheEntryCount() 

    /**
     * Method hashCode.
     * 
     * @return the int of the object
     */
    public int hashCode(
    ) {
        int _hashCode = 17;
        
        if (_markupCacheEntryList != null) {
            _hashCode = 37 * _hashCode + _markupCacheEntryList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removeMarkupCacheEntry.
     * 
     * @param vMarkupCacheEntry
     * @return true if the object was removed from the collection.
     */
    public boolean removeMarkupCacheEntry(
            MarkupCacheEntry vMarkupCacheEntry)
    {
        // Removes only the first entry equal to the argument, using MarkupCacheEntry.equals.
        boolean removed = _markupCacheEntryList.remove(vMarkupCacheEntry);
        return removed;
    } //-- boolean removeMarkupCacheEntry(MarkupCacheEntry) 

    public void setMarkupCacheEntry(
            int index,
            MarkupCacheEntry vMarkupCacheEntry)
            throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if ( index < 0 || index > _markupCacheEntryList.size() )
            throw new IndexOutOfBoundsException();
        
        _markupCacheEntryList.set(index,vMarkupCacheEntry);
    } //-- void setMarkupCacheEntry(int, MarkupCacheEntry) 

    /**
     * Clears first, so a null array leaves the list empty before the NullPointerException.
     */
    public void setMarkupCacheEntry(
            MarkupCacheEntry[] markupCacheEntryArray) {
        //-- copy array
        _markupCacheEntryList.clear();
        
        for (int i = 0; i < markupCacheEntryArray.length; i++) {
                _markupCacheEntryList.add(markupCacheEntryArray[i]);
        }
    } //-- void setMarkupCacheEntry(MarkupCacheEntry) 

}
