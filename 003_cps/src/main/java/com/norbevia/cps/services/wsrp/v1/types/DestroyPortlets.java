/*
 * Request body for destroying portlets: an optional registration context plus an ordered list of
 * portlet handle strings. The list is created once and only its contents change. The array getter
 * and setter copy between it and String arrays, and equals and hashCode depend on the context and
 * on the handles in order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class DestroyPortlets implements java.io.Serializable {
   private RegistrationContext _registrationContext;

   /**
    * Created here and never reassigned, so every accessor uses it directly; add performs no check,
    * so it can hold null entries.
    */
   private java.util.ArrayList _portletHandlesList = new java.util.ArrayList();

        public void addPortletHandles(java.lang.String vPortletHandles)
                throws java.lang.IndexOutOfBoundsException {
                _portletHandlesList.add(vPortletHandles);
        }
        
        /**
         * Inserts like ArrayList.add: an index from 0 to size is accepted and later handles shift
         * right, while a larger index throws IndexOutOfBoundsException.
         */
        public void addPortletHandles(int index, java.lang.String
vPortletHandles)
                throws java.lang.IndexOutOfBoundsException {
                _portletHandlesList.add(index, vPortletHandles);
        }
        
        public void clearPortletHandles() {
                _portletHandlesList.clear();
        }
        
        /**
         * Wraps a live iterator over the list. Changing the list while enumerating makes the next
         * step throw ConcurrentModificationException.
         */
        public java.util.Enumeration enumeratePortletHandles() {
                return new org.exolab.castor.util.IteratorEnumeration(
_portletHandlesList.iterator() );
        }
                
        /**
         * Contexts are compared with their own equals, and handle lists element by element in
         * order, so [a, b] and [b, a] are unequal.
         */
        public boolean equals(java.lang.Object obj) {
                if ( this == obj )
                        return true;
                
                if (obj instanceof DestroyPortlets) {
                        DestroyPortlets temp = (DestroyPortlets)obj;
                        if (this._registrationContext != null) {
                                if (temp._registrationContext == null) return false;
                                else if
(!(this._registrationContext.equals(temp._registrationContext))) 
                                        return false;
                        }
                        else 
                                if (temp._registrationContext != null) 
                                        return false;
                                if (this._portletHandlesList != null) {
                                        if (temp._portletHandlesList == null)
return false;
                                        else if
(!(this._portletHandlesList.equals(temp._portletHandlesList))) 
                                                return false;
                                }
                                else 
                                        if (temp._portletHandlesList != null) 
                                                return false;
                                        return true;
                                }
                                return false;
        }   
        
        /**
         * An index equal to the size passes the explicit check, and the list's own get then throws
         * IndexOutOfBoundsException. Any out-of-range index therefore ends in that exception.
         */
        public java.lang.String getPortletHandles(int index)
                throws java.lang.IndexOutOfBoundsException {
                        // check bounds for index
                        if (index < 0 || index > _portletHandlesList.size())
                                            throw new java.lang.IndexOutOfBoundsException();
                        return (java.lang.String)
_portletHandlesList.get(index);
        }
        
        /**
         * Returns a new array on each call, so writes into it do not reach the list; an empty list
         * yields a zero-length array.
         */
        public java.lang.String[] getPortletHandles() {
                int size = _portletHandlesList.size();
                java.lang.String[] mArray = new java.lang.String[size];
                for (int index = 0; index < size; index++) {
                        mArray[index] = (java.lang.String)
_portletHandlesList.get(index);
                }
                return mArray;
        }
        
        public int getPortletHandlesCount() {
                return _portletHandlesList.size();
        }
        
        public RegistrationContext getRegistrationContext() {
                return this._registrationContext;
        }
        
        /**
         * ArrayList.hashCode depends on element order, which matches equals. For example, no
         * context and an empty list give 37*17 + 1 = 630.
         */
        public int hashCode() {
                        int _hashCode = 17;
                        if (_registrationContext != null) {
                                _hashCode = 37 * _hashCode +
_registrationContext.hashCode();
                        }
                
                        if (_portletHandlesList != null) {
                                _hashCode = 37 * _hashCode +
_portletHandlesList.hashCode();
                        }
                        return _hashCode;
        }
        
        /**
         * Removes only the first handle equal to the argument, and returns false when none
         * matches.
         */
        public boolean removePortletHandles(java.lang.String vPortletHandles) {
                boolean removed = _portletHandlesList.remove(vPortletHandles);
                return removed;
        }
        
        /**
         * With an index equal to the size, ArrayList.set throws IndexOutOfBoundsException, so
         * replacing never grows the list.
         */
        public void setPortletHandles(int index, java.lang.String vPortletHandles)
                throws java.lang.IndexOutOfBoundsException {
                        // check bounds for index
                        if (index < 0 || index > _portletHandlesList.size())
                                throw new java.lang.IndexOutOfBoundsException();
                        _portletHandlesList.set(index, vPortletHandles);
        
        }
        
        /**
         * The list is cleared before the array is read, so a null array throws
         * NullPointerException and leaves the list empty. Later changes to the array do not affect
         * the list.
         */
        public void setPortletHandles(java.lang.String[] portletHandlesArray) {
                //-- copy array
                _portletHandlesList.clear();
                for (int i = 0; i < portletHandlesArray.length; i++) {
                        _portletHandlesList.add(portletHandlesArray[i]);
                }
        }
        
        public void setRegistrationContext(
        RegistrationContext registrationContext) {
                this._registrationContext = registrationContext;
        }
   
        
}
