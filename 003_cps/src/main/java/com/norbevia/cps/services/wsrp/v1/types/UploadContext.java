/*
 * Holds a MIME type string, a byte array and two ordered lists, one of NamedString attributes and
 * one of Extension entries. Both lists are created with the object and only changed in place, and
 * their typed add and set methods let the getters cast every element back safely. equals and
 * hashCode cover all four fields in one order and compare the bytes by content rather than by
 * array identity.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.ArrayList;

public class UploadContext implements java.io.Serializable {

	private String _mimeType;

	private ArrayList _mimeAttributesList = new ArrayList();

	/**
	 * Held by reference, not copied, in both the getter and the setter. A caller writing into the
	 * array afterwards therefore changes this object's equals and hashCode results.
	 */
	private byte[] _uploadData;

	private ArrayList _extensionsList = new ArrayList();

	/**
	 * Method addExtensions.
	 * @param vExtensions
	 */
	public void addExtensions(Extension vExtensions)
		throws IndexOutOfBoundsException {
		_extensionsList.add(vExtensions);
	}

	/**
	 * Method addExtensions.
	 * @param index
	 * @param vExtensions
	 */
	public void addExtensions(int index, Extension vExtensions)
		throws IndexOutOfBoundsException {
		// ArrayList.add with an index accepts 0 through size inclusive and shifts later entries
		// right. For example, inserting x at 1 into [a, b] gives [a, x, b].
		_extensionsList.add(index, vExtensions);
	}

	/**
	 * Method addMimeAttributes.
	 * @param vMimeAttributes
	 */
	public void addMimeAttributes(NamedString vMimeAttributes)
		throws IndexOutOfBoundsException {
		_mimeAttributesList.add(vMimeAttributes);
	}

	/**
	 * Method addMimeAttributes.
	 * @param index
	 * @param vMimeAttributes
	 */
	public void addMimeAttributes(int index, NamedString vMimeAttributes)
		throws IndexOutOfBoundsException {
		_mimeAttributesList.add(index, vMimeAttributes);
	}

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}

	/**
	 * Method clearMimeAttributes.
	 */
	public void clearMimeAttributes() {
		_mimeAttributesList.clear();
	}

	/**
	 * Method enumerateExtensions.
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateExtensions() {
		// Wraps a live iterator over the list rather than a snapshot. Changing the list before the
		// enumeration finishes can make that fail-fast iterator throw.
		return new org.exolab.castor.util.IteratorEnumeration(
			_extensionsList.iterator());
	}

	/**
	 * Method enumerateMimeAttributes.
	 * @return Enumeration
	 */
	public java.util.Enumeration enumerateMimeAttributes() {
		return new org.exolab.castor.util.IteratorEnumeration(
			_mimeAttributesList.iterator());
	}

	/**
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(java.lang.Object obj) {
		if(this == obj)
			return true;
		if(obj instanceof UploadContext)
		{
			UploadContext temp = (UploadContext)obj;
			if(this._mimeType != null)
			{
				if(temp._mimeType == null)
					return false;
				else if(!(this._mimeType.equals(temp._mimeType)))
				return false;
			}
			else if(temp._mimeType != null)
				return false;
			// Arrays inherit identity equality from Object, so the lengths are checked first and
			// then the bytes are compared one by one. Two distinct arrays with the same contents
			// therefore match.
			if(this._uploadData != null)
			{
				if(temp._uploadData == null)
					return false;
				else
				{
					if(_uploadData.length != temp._uploadData.length)
						return false;
					for(int i = 0; i < _uploadData.length; i++)
					{
						if(_uploadData[i] != temp._uploadData[i])
							return false;
					}
				}
			}
			else if(temp._uploadData != null)
				return false;
			// ArrayList.equals compares size and then each element in order, so the same
			// attributes in a different order do not match.
			if(this._mimeAttributesList != null)
			{
				if(temp._mimeAttributesList == null)
					return false;
				else if(
					!(this._mimeAttributesList.equals(temp._mimeAttributesList)))
					return false;
			}
			else if(temp._mimeAttributesList != null)
				return false;
			if(this._extensionsList != null)
			{
				if(temp._extensionsList == null)
					return false;
				else if(!(this._extensionsList.equals(temp._extensionsList)))
					return false;
			}
			else if(temp._extensionsList != null)
				return false;
			return true;
		}
		return false;
	}

	/**
	 * @param index
	 * @return Extension
	 */
	public Extension getExtensions(int index)
		throws IndexOutOfBoundsException {
		// A negative index is rejected here, and an index at or past the end is rejected inside
		// ArrayList.get. Every out-of-range index therefore ends in IndexOutOfBoundsException.
		if(index >= 0 && index <= _extensionsList.size())
		{
			return (Extension)_extensionsList.get(index);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * @return Extension[]
	 */
	public Extension[] getExtensions() {
		int size = _extensionsList.size();
		// Returns a fresh array, so writing into its slots leaves the list alone, though the
		// Extension objects themselves are shared.
		Extension[] mArray = new Extension[size];
		for(int index = 0; index < size; index++)
		{
			mArray[index] = (Extension)_extensionsList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getExtensionsCount.
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	}

	/**
	 * @param index
	 * @return NamedString
	 */
	public NamedString getMimeAttributes(int index)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _mimeAttributesList.size())
		{
			return (NamedString)_mimeAttributesList.get(index);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * @return NamedString[]
	 */
	public NamedString[] getMimeAttributes() {
		int size = _mimeAttributesList.size();
		NamedString[] mArray = new NamedString[size];
		for(int index = 0; index < size; index++)
		{
			mArray[index] = (NamedString)_mimeAttributesList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getMimeAttributesCount.
	 * @return int
	 */
	public int getMimeAttributesCount() {
		return _mimeAttributesList.size();
	}

	/**
	 * Method getMimeType.
	 * @return String
	 */
	public String getMimeType() {
		return _mimeType;
	}

	/**
	 * Method getUploadData.
	 * @return byte[]
	 */
	public byte[] getUploadData() {
		return _uploadData;
	}

	/**
	 * @return int
	 */
	public int hashCode() {
		final int LOOP_FACTOR = 37;
		int _hashCode = 17;
		if(_mimeType != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _mimeType.hashCode();
		}
		if(_uploadData != null)
		{
			// Folds in every byte, sign-extended to int. For data {1, -1} with no MIME type, the
			// hash goes 17, then 37*17+1 = 630, then 37*630-1 = 23309, before the list hashes are
			// added.
			for(int i = 0; i < _uploadData.length; i++)
			{
				_hashCode = LOOP_FACTOR * _hashCode + _uploadData[i];
			}
		}
		if(_mimeAttributesList != null)
		{
			// An empty ArrayList hashes to 1, so even empty lists change the result. List hashes
			// depend on element order, just as equals does.
			_hashCode = LOOP_FACTOR * _hashCode + _mimeAttributesList.hashCode();
		}
		if(_extensionsList != null)
		{
			_hashCode = LOOP_FACTOR * _hashCode + _extensionsList.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Method removeExtensions.
	 * @param vExtensions
	 * @return boolean
	 */
	public boolean removeExtensions(Extension vExtensions) {
		// Removes only the first entry equal to the argument and returns false when none matches.
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}

	/**
	 * Method removeMimeAttributes.
	 * @param vMimeAttributes
	 * @return boolean
	 */
	public boolean removeMimeAttributes(NamedString vMimeAttributes) {
		boolean removed = _mimeAttributesList.remove(vMimeAttributes);
		return removed;
	}

	/**
	 * @param index
	 * @param vExtensions
	 */
	public void setExtensions(int index, Extension vExtensions)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _extensionsList.size())
		{
			_extensionsList.set(index, vExtensions);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * @param extensionsArray
	 */
	public void setExtensions(Extension[] extensionsArray) {
		//-- copy array
		_extensionsList.clear();
		// The list is cleared before copying, so a null array throws NullPointerException after
		// the old entries are gone. Null slots in the array become null entries.
		for(int i = 0; i < extensionsArray.length; i++)
		{
			_extensionsList.add(extensionsArray[i]);
		}
	}

	/**
	 * @param index
	 * @param vMimeAttributes
	 */
	public void setMimeAttributes(int index, NamedString vMimeAttributes)
		throws IndexOutOfBoundsException {
		if(index >= 0 && index <= _mimeAttributesList.size())
		{
			_mimeAttributesList.set(index, vMimeAttributes);
		}
		else
		{
			throw new IndexOutOfBoundsException();
		}
	}

	/**
	 * @param mimeAttributesArray
	 */
	public void setMimeAttributes(NamedString[] mimeAttributesArray) {
		//-- copy array
		_mimeAttributesList.clear();
		for(int i = 0; i < mimeAttributesArray.length; i++)
		{
			_mimeAttributesList.add(mimeAttributesArray[i]);
		}
	}

	/**
	 * Method setMimeType.
	 * @param mimeType
	 */
	public void setMimeType(String mimeType) {
		this._mimeType = mimeType;
	}

	/**
	 * Method setUploadData.
	 * @param uploadData
	 */
	public void setUploadData(byte[] uploadData) {
		this._uploadData = uploadData;
	}
}
