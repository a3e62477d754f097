/*
 * Holds the reply to a blocking interaction as a plain bean that Castor binds to XML through
 * BlockingInteractionResponseDescriptor, whose handlers call the getters, the setters and
 * addExtensions defined here. The update response and the redirect URL are independent fields.
 * Extensions live in an ArrayList created in the constructor and are exposed through indexed,
 * array and enumeration accessors. equals and hashCode both cover all three fields, so two
 * instances built from the same values compare and hash alike.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Reply of performBlockingInteraction: either an update response or a redirect URL (schema choice), plus extensions.
 */
public class BlockingInteractionResponse implements java.io.Serializable
{
    private UpdateResponse _updateResponse;

    private java.lang.String _redirectURL;

    /**
     * Created in the constructor and never reassigned, so the accessors never see it null. It
     * keeps insertion order, and both equals and getExtensions preserve that order.
     */
    private java.util.ArrayList _extensionsList;


    public BlockingInteractionResponse()
    {
        super();
        this._extensionsList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.BlockingInteractionResponse()


    public void addExtensions(Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    } //-- void addExtensions(Extension)

    /**
     * ArrayList.add does the bounds check. An index equal to the size appends, while a negative
     * index or one past the size throws IndexOutOfBoundsException.
     */
    public void addExtensions(int index, Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        _extensionsList.add(index, vExtensions);
    } //-- void addExtensions(int, Extension)

    public void clearExtensions()
    {
        _extensionsList.clear();
    } //-- void clearExtensions()

    /**
     * Wraps the list's live iterator, so adding or removing extensions while enumerating makes the
     * ArrayList iterator throw ConcurrentModificationException.
     */
    public java.util.Enumeration enumerateExtensions()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator());
    } //-- java.util.Enumeration enumerateExtensions()

    /**
     * Treats two null fields as equal and compares non-null fields with equals. The extension
     * lists match only if they hold equal elements in the same order.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof BlockingInteractionResponse) {

            BlockingInteractionResponse temp = (BlockingInteractionResponse)obj;
            if (this._updateResponse != null) {
                if (temp._updateResponse == null) return false;
                else if (!(this._updateResponse.equals(temp._updateResponse)))
                    return false;
            }
            else if (temp._updateResponse != null)
                return false;
            if (this._redirectURL != null) {
                if (temp._redirectURL == null) return false;
                else if (!(this._redirectURL.equals(temp._redirectURL)))
                    return false;
            }
            else if (temp._redirectURL != null)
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
     * Unlike addExtensions(int, Extension), this method rejects an index equal to the size,
     * because only existing slots can be read.
     */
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

    public java.lang.String getRedirectURL()
    {
        return this._redirectURL;
    } //-- java.lang.String getRedirectURL()

    public UpdateResponse getUpdateResponse()
    {
        return this._updateResponse;
    } //-- UpdateResponse getUpdateResponse()

    /**
     * Starts at 17 and folds in each non-null field as 37 times the running value plus that
     * field's hash, covering the same fields that equals compares. With both fields null and no
     * extensions, the empty list hashes to 1, giving 37 * 17 + 1 = 630.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_updateResponse != null) {
            _hashCode = 37 * _hashCode + _updateResponse.hashCode();
        }
        if (_redirectURL != null) {
            _hashCode = 37 * _hashCode + _redirectURL.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }

        return _hashCode;
    } //-- int hashCode()

    /**
     * Removes only the first element equal to the argument. When no element matches, it returns
     * false and leaves the list unchanged.
     */
    public boolean removeExtensions(Extension vExtensions)
    {
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    } //-- boolean removeExtensions(Extension)

    /**
     * Replaces an existing slot only and cannot grow the list; use addExtensions to append.
     */
    public void setExtensions(int index, Extension vExtensions)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _extensionsList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _extensionsList.set(index, vExtensions);
    } //-- void setExtensions(int, Extension)

    /**
     * Clears the current extensions before copying, so the list ends up holding exactly the
     * array's elements in order. A null array throws NullPointerException only after the list has
     * already been cleared.
     */
    public void setExtensions(Extension[] extensionsArray)
    {
        //-- copy array
        _extensionsList.clear();
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    } //-- void setExtensions(Extension[])

    /**
     * Setting the redirect URL leaves any update response in place; keeping only one of the two
     * set is left to the caller.
     */
    public void setRedirectURL(java.lang.String redirectURL)
    {
        this._redirectURL = redirectURL;
    } //-- void setRedirectURL(java.lang.String)

    public void setUpdateResponse(UpdateResponse updateResponse)
    {
        this._updateResponse = updateResponse;
    } //-- void setUpdateResponse(UpdateResponse)

}
