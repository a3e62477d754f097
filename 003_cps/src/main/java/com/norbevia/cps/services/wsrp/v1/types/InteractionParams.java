/*
 * Holds the data of a portlet interaction: a StateChange value, an interaction state string, and
 * three ordered lists of form parameters, upload contexts and extensions. The three lists are
 * created once in the constructor and never replaced. Each list's add, set, remove, clear, count,
 * array and enumeration methods therefore all work on the same instance. The two single-value
 * fields are plain get/set pairs that accept null. equals and hashCode combine all five fields in
 * the same order, so list contents and their order count toward equality.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.Enumeration;

public class InteractionParams implements Serializable
{
    /**
     * Null until set; equals compares it with StateChange.equals.
     */
    private StateChange _portletStateChange;

    private String _interactionState;

    /**
     * Each of the three lists keeps insertion order and accepts duplicates and null entries.
     */
    private java.util.ArrayList _formParametersList;

    private java.util.ArrayList _uploadContextsList;

    private java.util.ArrayList _extensionsList;

    public InteractionParams()
    {
        super();
        // Created eagerly so every list accessor can call its list directly; an empty list means
        // no such items were given.
        this._formParametersList = new java.util.ArrayList();
        this._uploadContextsList = new java.util.ArrayList();
        this._extensionsList = new java.util.ArrayList();
    }

    public void addExtensions(Extension vExtensions)
        throws IndexOutOfBoundsException
    {
        _extensionsList.add(vExtensions);
    }

    public void addExtensions(int index, Extension vExtensions)
        throws IndexOutOfBoundsException
    {
        // Inserting shifts later extensions right; ArrayList rejects an index below zero or above
        // the current size.
        _extensionsList.add(index, vExtensions);
    }

    public void addFormParameters(NamedString vFormParameters)
        throws IndexOutOfBoundsException
    {
        // Appends at the end, so form parameters are read back in the order they were added.
        _formParametersList.add(vFormParameters);
    }

    public void addFormParameters(int index, NamedString vFormParameters)
        throws IndexOutOfBoundsException
    {
        _formParametersList.add(index, vFormParameters);
    }

    public void addUploadContexts(UploadContext vUploadContexts)
        throws IndexOutOfBoundsException
    {
        _uploadContextsList.add(vUploadContexts);
    }

    public void addUploadContexts(int index, UploadContext vUploadContexts)
        throws IndexOutOfBoundsException
    {
        _uploadContextsList.add(index, vUploadContexts);
    }

    public void clearExtensions()
    {
        _extensionsList.clear();
    }

    public void clearFormParameters()
    {
        _formParametersList.clear();
    }

    public void clearUploadContexts()
    {
        _uploadContextsList.clear();
    }

    public Enumeration enumerateExtensions()
    {
        // Walks the live list, so changing it while the enumeration is in use makes the ArrayList
        // iterator throw ConcurrentModificationException. The form parameter and upload context
        // enumerations below behave the same way.
        return new org.exolab.castor.util.IteratorEnumeration(_extensionsList.iterator()); 
    }

    public Enumeration enumerateFormParameters()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_formParametersList.iterator()); 
    }

    public Enumeration enumerateUploadContexts()
    {
        return new org.exolab.castor.util.IteratorEnumeration(_uploadContextsList.iterator()); 
    }

    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;
        
        // instanceof rejects null and other types before any field is touched.
        if (obj instanceof InteractionParams) {

            InteractionParams temp = (InteractionParams)obj;
            // Every field follows the same pattern: both null matches, one null fails, otherwise
            // that field's equals decides. The first mismatch returns false at once.
            if (this._portletStateChange != null) {
                if (temp._portletStateChange == null) return false;
                else if (!(this._portletStateChange.equals(temp._portletStateChange))) 
                   return false;
            }
            else if (temp._portletStateChange != null)
                return false;
            if (this._interactionState != null) {
                if (temp._interactionState == null) return false;
                else if (!(this._interactionState.equals(temp._interactionState))) 
                   return false;
            }
            else if (temp._interactionState != null)
                return false;
            // ArrayList.equals checks size and then each pair in order, so the same form
            // parameters in a different order are unequal.
            if (this._formParametersList != null) {
                if (temp._formParametersList == null) return false;
                else if (!(this._formParametersList.equals(temp._formParametersList))) 
                    return false;
            }
            else if (temp._formParametersList != null)
                return false;
            if (this._uploadContextsList != null) {
                if (temp._uploadContextsList == null) return false;
                else if (!(this._uploadContextsList.equals(temp._uploadContextsList))) 
                    return false;
            }
            else if (temp._uploadContextsList != null)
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
    }

    public Extension getExtensions(int index)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size())) 
            throw new IndexOutOfBoundsException(); 
        return (Extension)_extensionsList.get(index);
    }

    public Extension[] getExtensions()
    {
        int size = _extensionsList.size();
        // Copies into a new array sized to the list, so three extensions give a length-3 array.
        // Changing that array does not change the list, but the Extension objects are shared.
        Extension[] mArray = new Extension[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Extension)_extensionsList.get(index);
        }
        return mArray;
    }

    public int getExtensionsCount()
    {
        return _extensionsList.size();
    }

    public NamedString getFormParameters(int index)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _formParametersList.size())) 
            throw new IndexOutOfBoundsException(); 
        return (NamedString)_formParametersList.get(index);
    }

    public NamedString[] getFormParameters()
    {
        int size = _formParametersList.size();
        // Same copying as for extensions: a new array whose NamedString elements are shared with
        // the list.
        NamedString[] mArray = new NamedString[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (NamedString)_formParametersList.get(index);
        }
        return mArray;
    }

    public int getFormParametersCount()
    {
        return _formParametersList.size();
    }

    public String getInteractionState()
    {
        return this._interactionState;
    }

    public StateChange getPortletStateChange()
    {
        return this._portletStateChange;
    }

    public UploadContext getUploadContexts(int index)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _uploadContextsList.size())) 
            throw new IndexOutOfBoundsException(); 
        return (UploadContext)_uploadContextsList.get(index);
    }

    public UploadContext[] getUploadContexts()
    {
        int size = _uploadContextsList.size();
        // Same copying again; the UploadContext objects in the array are the ones held by the
        // list.
        UploadContext[] mArray = new UploadContext[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (UploadContext)_uploadContextsList.get(index);
        }
        return mArray;
    }

    public int getUploadContextsCount()
    {
        return _uploadContextsList.size();
    }

    public int hashCode()
    {
        // Starting from 17, each non-null field applies h = 37 * h + fieldHash, in the same order
        // as equals. With both single values null and all three lists empty (each hashing to 1),
        // this gives 630, then 23311, then 862508. Larger values wrap around in int arithmetic
        // without error.
        int _hashCode = 17;
        if (_portletStateChange != null) {
            _hashCode = 37 * _hashCode + _portletStateChange.hashCode();
        }
        if (_interactionState != null) {
            _hashCode = 37 * _hashCode + _interactionState.hashCode();
        }
        if (_formParametersList != null) {
            _hashCode = 37 * _hashCode + _formParametersList.hashCode();
        }
        if (_uploadContextsList != null) {
            _hashCode = 37 * _hashCode + _uploadContextsList.hashCode();
        }
        if (_extensionsList != null) {
            _hashCode = 37 * _hashCode + _extensionsList.hashCode();
        }
        return _hashCode;
    }

    public boolean removeExtensions(Extension vExtensions)
    {
        // Removes the first element that Extension.equals matches; returns false when nothing
        // matches.
        boolean removed = _extensionsList.remove(vExtensions);
        return removed;
    }

    public boolean removeFormParameters(NamedString vFormParameters)
    {
        // Removal relies on NamedString.equals, and only the first match goes.
        boolean removed = _formParametersList.remove(vFormParameters);
        return removed;
    }

    public boolean removeUploadContexts(UploadContext vUploadContexts)
    {
        boolean removed = _uploadContextsList.remove(vUploadContexts);
        return removed;
    }

    public void setExtensions(int index, Extension vExtensions)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _extensionsList.size())) 
            throw new IndexOutOfBoundsException(); 
        _extensionsList.set(index, vExtensions);
    }

    public void setExtensions(Extension[] extensionsArray)
    {
        // Replaces the whole content: the list is cleared first and then filled in array order. A
        // null array leaves the list empty and then throws NullPointerException.
        _extensionsList.clear(); 
        for (int i = 0; i < extensionsArray.length; i++) {
            _extensionsList.add(extensionsArray[i]);
        }
    }

    public void setFormParameters(int index, NamedString vFormParameters)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _formParametersList.size())) 
            throw new IndexOutOfBoundsException(); 
        _formParametersList.set(index, vFormParameters);
    }

    public void setFormParameters(NamedString[] formParametersArray)
    {
        // Same replace-all behaviour for form parameters, including the empty list left behind by
        // a null array.
        _formParametersList.clear(); 
        for (int i = 0; i < formParametersArray.length; i++) {
            _formParametersList.add(formParametersArray[i]);
        }
    }

    public void setInteractionState(String interactionState)
    {
        this._interactionState = interactionState;
    }

    public void setPortletStateChange(StateChange portletStateChange)
    {
        this._portletStateChange = portletStateChange;
    }

    public void setUploadContexts(int index, UploadContext vUploadContexts)
        throws IndexOutOfBoundsException
    {
        if ((index < 0) || (index > _uploadContextsList.size())) 
            throw new IndexOutOfBoundsException(); 
        _uploadContextsList.set(index, vUploadContexts);
    }

    public void setUploadContexts(UploadContext[] uploadContextsArray)
    {
        // Same replace-all behaviour for upload contexts.
        _uploadContextsList.clear(); 
        for (int i = 0; i < uploadContextsArray.length; i++) {
            _uploadContextsList.add(uploadContextsArray[i]);
        }
    }
}
