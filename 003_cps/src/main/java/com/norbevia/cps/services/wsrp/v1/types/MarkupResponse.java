/*
 * Carries the result of a markup call: a MarkupContext, a SessionContext and an ordered list of
 * Extension objects. The two contexts are plain references set and read through setters and
 * getters. The extension list starts empty in the constructor, is changed only through add, set,
 * remove and clear, and is read back as a new array, by index, by count or as an Enumeration.
 * equals and hashCode cover all three fields and compare the list element by element in order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * A Markup response 
 */
@SuppressWarnings("unchecked")
public class MarkupResponse implements Serializable {

	/**
	 * Stored by reference from setMarkupContext and may be null until set.
	 */
	private MarkupContext _markupContext;

	private SessionContext _sessionContext;
	/**
	 * Created once in the constructor and never replaced by any method here, so the extension
	 * methods need no null checks.
	 */
	private ArrayList _extensionsList;

	public MarkupResponse() {
		super();
		_extensionsList = new ArrayList();
	}

	public void addExtensions(final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		_extensionsList.add(vExtensions);
	}

	/**
	 * Inserts before the element at index, which may run from 0 up to the current size; a larger
	 * or negative index makes the list throw IndexOutOfBoundsException.
	 */
	public void addExtensions(final int index, final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		_extensionsList.add(index, vExtensions);
	}

	/**
	 * Method clearExtensions.
	 */
	public void clearExtensions() {
		_extensionsList.clear();
	}

	/**
	 * The Enumeration is backed by the live list, so changing the list during the walk can make
	 * the next step throw ConcurrentModificationException.
	 */
	public Enumeration enumerateExtensions() {
		return new IteratorEnumeration(_extensionsList.iterator());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof MarkupResponse) {

			MarkupResponse temp = (MarkupResponse)obj;
			// A null context matches only null; otherwise the comparison is handed to that
			// context's own equals.
			if (this._markupContext != null) {
				if (temp._markupContext == null) {
					return false;
				} else if (!(this._markupContext.equals(temp._markupContext))) {
					return false;
				}
			} else if (temp._markupContext != null) {
				return false;
			}
			if (this._sessionContext != null) {
				if (temp._sessionContext == null) {
					return false;
				} else if (!(this._sessionContext.equals(temp._sessionContext))) {
					return false;
				}
			} else if (temp._sessionContext != null) {
				return false;
			}
			if (this._extensionsList != null) {
				if (temp._extensionsList == null) {
					return false;
				} else if (!(this._extensionsList.equals(temp._extensionsList))) {
					return false;
				}
			} else if (temp._extensionsList != null) {
				return false;
			}

			return true;
		}
		return false;
	}

	/**
	 * Negative indexes are turned away here before the list is read.
	 */
	public Extension getExtensions(final int index)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (Extension)_extensionsList.get(index);
	}

	/**
	 * Method getExtensions.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return Extension[]
	 */
	public Extension[] getExtensions() {
		// Builds a new array on each call, so replacing its slots leaves the list unchanged; with
		// no extensions the result has length zero.
		int size = _extensionsList.size();
		Extension[] mArray = new Extension[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (Extension)_extensionsList.get(index);
		}
		return mArray;
	}

	/**
	 * Method getExtensionsCount.Returns the size of the collection.

	 * 
	 * @return int
	 */
	public int getExtensionsCount() {
		return _extensionsList.size();
	}

	/**
	 * Method getMarkupContext.
	 * 
	 * @return MarkupContext
	 */
	public MarkupContext getMarkupContext() {
		return _markupContext;
	}

	/**
	 * Method getSessionContext.
	 * 
	 * @return SessionContext
	 */
	public SessionContext getSessionContext() {
		return _sessionContext;
	}

	@Override
	public int hashCode() {
		// With both contexts null and no extensions, the result is 37*17+1 = 630, since an empty
		// ArrayList hashes to 1.
		int _hashCode = 17;
		if (_markupContext != null) {
			_hashCode = 37 * _hashCode + _markupContext.hashCode();
		}
		if (_sessionContext != null) {
			_hashCode = 37 * _hashCode + _sessionContext.hashCode();
		}
		if (_extensionsList != null) {
			_hashCode = 37 * _hashCode + _extensionsList.hashCode();
		}

		return _hashCode;
	}

	/**
	 * Removes only the first equal Extension and returns false when none matches.
	 */
	public boolean removeExtensions(final Extension vExtensions) {
		boolean removed = _extensionsList.remove(vExtensions);
		return removed;
	}

	public void setExtensions(final int index, final Extension vExtensions)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _extensionsList.size()) {
			throw new IndexOutOfBoundsException();
		}

		_extensionsList.set(index, vExtensions);
	}

	/**
	 * The list is cleared first and then refilled in array order, so a null array throws
	 * NullPointerException after the old contents are already gone.
	 */
	public void setExtensions(final Extension[] vExtensionsArray) {
		// -- copy array
		_extensionsList.clear();

		for (int i = 0; i < vExtensionsArray.length; i++) {
			_extensionsList.add(vExtensionsArray[i]);
		}
	}

	/**
	 * @param markupContext the value of field 'markupContext'.
	 */
	public void setMarkupContext(final MarkupContext markupContext) {
		// Held by reference, so later changes to the context show in equals and hashCode.
		_markupContext = markupContext;
	}

	/**
	 * @param sessionContext the value of field 'sessionContext'.
	 */
	public void setSessionContext(final SessionContext sessionContext) {
		_sessionContext = sessionContext;
	}

}
