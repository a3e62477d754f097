/*
 * Holds a portlet handle, an opaque byte array of portlet state and an ordered list of Extension
 * objects. It provides list accessors with index checks, plus value-based equals and hashCode. The
 * extension list is created in the constructor and never replaced, so the methods use it without
 * null checks. Only the handle and the state may be null.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * The portlet's handle, its opaque state and extensions. Kept in sessions, so it stays Serializable.
 */
public class PortletContext implements java.io.Serializable
{
    private java.lang.String _portletHandle;

    private byte[] _portletState;

    private java.util.ArrayList _extensionsList;


    public PortletContext()
    {
        super();
        // Created here so that every accessor can rely on a non-null list, starting out empty.
        this._extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletContext()


    public void addExtensions(Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    } //-- void addExtensions(Extension)

    public void addExtensions(int index, Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList.add accepts an index equal to size, which appends. It throws
        // IndexOutOfBoundsException for negative or larger indexes, because this method does no
        // bounds check of its own.
        _extensionsList.add(index, vExtensions);
    } //-- void addExtensions(int, Extension)

    public void clearExtensions()
    {
        _extensionsList.clear();
    } //-- void clearExtensions()

    public java.util.Enumeration enumerateExtensions()
    {
        // The enumeration walks the live list, so adding or removing extensions while enumerating
        // makes the underlying iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof PortletContext) {

            PortletContext temp = (PortletContext)obj;
            // The handle and the list compare with equals, while the state compares by content
            // with Arrays.equals. Two contexts holding distinct arrays with the same bytes are
            // therefore equal. A null field equals only a null field.
            if (this._portletHandle != null) {
                if (temp._portletHandle == null) return false;
                else if (!(this._portletHandle.equals(temp._portletHandle)))
                    return false;
            }
            else if (temp._portletHandle != null)
                return false;
            if (this._portletState != null) {
                if (temp._portletState == null) return false;
                else if (!(java.util.Arrays.equals(this._portletState, temp._portletState)))
                    return false;
            }
            else if (temp._portletState != null)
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

    public Extension getExtensions(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (Extension)_extensionsList.get(index);
    } //-- Extension getExtensions(int)

    /**
     * Returns a fresh array copy; empty, not null, when there are none.
     */
    public Extension[] getExtensions()
    {
        int size = _extensionsList.size();
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension)_extensionsList.get(index);
        }
        return mArray;
    } //-- Extension[] getExtensions()

    public int getExtensionsCount()
    {
        return _extensionsList.size();
    } //-- int getExtensionsCount()

    public java.lang.String getPortletHandle()
    {
        return this._portletHandle;
    } //-- java.lang.String getPortletHandle()

    public byte[] getPortletState()
    {
        // Returns the stored array itself. Writing into it changes this context's state, its
        // equality and its hash code.
        return this._portletState;
    } //-- byte[] getPortletState()

    public int hashCode()
    {
        // Mixes the same three fields as equals, and uses Arrays.hashCode for the state so that
        // equal contexts hash alike. Example: a new context with null handle and null state has
        // only an empty list, giving 37 * 17 + 1 = 630. Any field change alters the hash, so do
        // not mutate a context while it sits in a hash-based collection.
        int _hashCode = 17;

        if (_portletHandle != null) {
            _hashCode = 37 * _hashCode + _portletHandle.hashCode();
        }
        if (_portletState != null) {
            _hashCode = 37 * _hashCode + java.util.Arrays.hashCode(_portletState);
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }

        return _hashCode;
    } //-- int hashCode()

    public boolean removeExtensions(Extension vExtensions)
    {
        // Removes only the first element equal to the argument, and returns false when there is
        // none.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(Extension)

    public void setExtensions(int index, Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, Extension)

    public void setExtensions(Extension[] extensionsArray)
    {
        //-- copy array
        _extensionsList.clear();
        // The list is cleared before this loop runs. A null array therefore leaves the list empty
        // and then throws NullPointerException. Null entries in the array are stored as they are.
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(Extension[])

    public void setPortletHandle(java.lang.String portletHandle)
    {
        this._portletHandle = portletHandle;
    } //-- void setPortletHandle(java.lang.String)

    public void setPortletState(byte[] portletState)
    {
        this._portletState = portletState;
    } //-- void setPortletState(byte[])

}
