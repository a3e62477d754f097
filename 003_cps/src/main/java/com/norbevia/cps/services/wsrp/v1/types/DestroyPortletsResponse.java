/*
 * Response body for a destroy-portlets call: a list of DestroyFailed entries, one per portlet that
 * was not destroyed, plus a list of Extension elements. Both lists get the same accessors: append
 * or insert, indexed get and set, copy to and from arrays, remove by equality, count and
 * enumeration. Both lists are created with the object and only their contents change. equals and
 * hashCode compare them in element order, so the same failures in a different order make two
 * responses unequal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class DestroyPortletsResponse implements java.io.Serializable {
   /**
    * Stays empty when every requested portlet was destroyed; never reassigned.
    */
   private java.util.ArrayList _destroyFailedList = new java.util.ArrayList();

   private java.util.ArrayList _extensionsList = new java.util.ArrayList();

        public void addDestroyFailed(DestroyFailed vDestroyFailed)
                throws java.lang.IndexOutOfBoundsException {
                _destroyFailedList.add(vDestroyFailed);
        }
        
        /**
         * Accepts an insert position from 0 to size, shifting later failures right; a larger index
         * throws IndexOutOfBoundsException.
         */
        public void addDestroyFailed(int index, DestroyFailed vDestroyFailed)
                throws java.lang.IndexOutOfBoundsException {
                _destroyFailedList.add(index, vDestroyFailed);
        }
        
        public void addExtensions(Extension vExtensions)
                throws java.lang.IndexOutOfBoundsException {
                _extensionsList.add(vExtensions);
        }
        
        public void addExtensions(int index, Extension vExtensions)
                throws java.lang.IndexOutOfBoundsException {
                _extensionsList.add(index, vExtensions);
        }
        
        public void clearDestroyFailed() {
                _destroyFailedList.clear();
        }
        
        public void clearExtensions() {
                _extensionsList.clear();
        }
        
        /**
         * Live view of the list: adding or removing failures during enumeration makes the next
         * step throw ConcurrentModificationException.
         */
        public java.util.Enumeration enumerateDestroyFailed() {
                return new org.exolab.castor.util.IteratorEnumeration(
_destroyFailedList.iterator() );
        }   
                
        public java.util.Enumeration enumerateExtensions() {
                return new org.exolab.castor.util.IteratorEnumeration(
_extensionsList.iterator() );
        }   
                
        /**
         * Failures are compared through DestroyFailed.equals, so two lists match when handles and
         * reasons match pairwise in order. Extensions are compared through Extension.equals.
         */
        public boolean equals(java.lang.Object obj) {
                if ( this == obj )
                        return true;
                
                if (obj instanceof DestroyPortletsResponse) {
                        DestroyPortletsResponse temp =
(DestroyPortletsResponse)obj;
                        if (this._destroyFailedList != null) {
                                if (temp._destroyFailedList == null) return false;
                                else if
(!(this._destroyFailedList.equals(temp._destroyFailedList))) 
                                        return false;
                        }
                        else 
                                if (temp._destroyFailedList != null) 
                                        return false;
                        if (this._extensionsList != null) {
                                if (temp._extensionsList == null) return false;
                                else if
(!(this._extensionsList.equals(temp._extensionsList))) 
                                        return false;
                        }
                        else 
                                if (temp._extensionsList != null) 
                                        return false;
                                return true;
                }
                return false;
        }   
        
        /**
         * An index equal to the size passes this check, and the list's get then throws
         * IndexOutOfBoundsException itself.
         */
        public DestroyFailed getDestroyFailed(int index)
                throws java.lang.IndexOutOfBoundsException {
                        // check bounds for index
                        if (index < 0 || index > _destroyFailedList.size())
                                throw new java.lang.IndexOutOfBoundsException();
                        return (DestroyFailed) _destroyFailedList.get(index);
        }
        
        /**
         * Returns a fresh array on each call; an empty list gives length zero, never null.
         */
        public DestroyFailed[] getDestroyFailed() {
                int size = _destroyFailedList.size();
                DestroyFailed[] mArray;
                mArray = new DestroyFailed[size];
                for (int index = 0; index < size; index++) {
                        mArray[index] = (DestroyFailed)
_destroyFailedList.get(index);
                }
                return mArray;
        }
        
        /**
         * Number of portlets reported as not destroyed.
         */
        public int getDestroyFailedCount() {
                return _destroyFailedList.size();
        }
        
        public Extension getExtensions(int index)
                throws java.lang.IndexOutOfBoundsException {
                        // check bounds for index
                        if (index < 0 || index > _extensionsList.size())
                                throw new java.lang.IndexOutOfBoundsException();
                        return (Extension) _extensionsList.get(index);
        }
        
        /**
         * Copies into a new array, so the caller cannot reorder or resize the internal list
         * through it.
         */
        public Extension[] getExtensions() {
                int size = _extensionsList.size();
                Extension[] mArray;
                mArray = new Extension[size];
                for (int index = 0; index < size; index++) {
                        mArray[index] = (Extension) _extensionsList.get(index);
                }
                return mArray;
        }
        
        public int getExtensionsCount() {
                return _extensionsList.size();
        }
        
        /**
         * Both lists always contribute. With both lists empty the result is 37*(37*17 + 1) + 1 =
         * 23311.
         */
        public int hashCode() {
                        int _hashCode = 17;
                
                        if (_destroyFailedList != null) {
                                _hashCode = 37 * _hashCode +
_destroyFailedList.hashCode();
                        }
                        if (_extensionsList != null) {
                                _hashCode = 37 * _hashCode +
_extensionsList.hashCode();
                        }
                        return _hashCode;
        }
        
        /**
         * Matches through DestroyFailed.equals, so a different object with the same handle and
         * reason is removed; only the first match is removed.
         */
        public boolean removeDestroyFailed(DestroyFailed vDestroyFailed) {
                boolean removed = _destroyFailedList.remove(vDestroyFailed);
                return removed;
        }
        
        public boolean removeExtensions(Extension vExtensions) {
                boolean removed = _extensionsList.remove(vExtensions);
                return removed;
        }
        
        /**
         * Only replaces an existing entry, so the list size never changes; an index equal to the
         * size makes ArrayList.set throw.
         */
        public void setDestroyFailed(int index, DestroyFailed vDestroyFailed)
                throws java.lang.IndexOutOfBoundsException {
                        // check bounds for index
                        if (index < 0 || index > _destroyFailedList.size())
                                throw new java.lang.IndexOutOfBoundsException();
                        _destroyFailedList.set(index, vDestroyFailed);
        }
        
        /**
         * The list is cleared first, so a null array throws NullPointerException with the list
         * already empty. Elements are copied by reference, so the DestroyFailed objects are shared
         * with the caller's array.
         */
        public void setDestroyFailed(DestroyFailed[] destroyFailedArray) {
                //-- copy array
                _destroyFailedList.clear();
                for (int i = 0; i < destroyFailedArray.length; i++) {
                        _destroyFailedList.add(destroyFailedArray[i]);
                }
        }
        
        public void setExtensions(int index, Extension vExtensions)
                throws java.lang.IndexOutOfBoundsException {
                        // check bounds for index
                        if (index < 0 || index > _extensionsList.size())
                                throw new java.lang.IndexOutOfBoundsException();
                        _extensionsList.set(index, vExtensions);
        }
        
        /**
         * Same clear-then-copy order as setDestroyFailed: a null array empties the list before the
         * exception.
         */
        public void setExtensions(Extension[] extensionsArray) {
                //-- copy array
                _extensionsList.clear();
                for (int i = 0; i < extensionsArray.length; i++) {
                        _extensionsList.add(extensionsArray[i]);
                }
        }
   
}
