/*
 * Holds the request for a render call: a path, portal, user and pagelet data, cache control, a
 * fault context and an ordered list of portlet markup. RenderDescriptor reads and writes these
 * fields through the getters, the setters and addPortletMarkup when Castor maps the object to and
 * from XML. equals and hashCode compare every field by value, and the markup list is compared
 * element by element in order.
 */
package com.norbevia.cps.services.pagelet.processor.v1.types;

import java.util.ArrayList;

public class Render implements java.io.Serializable
{
	private String _path;

	private com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext _portalContext;

	private com.norbevia.cps.services.pagelet.objects.v1.types.UserContext _userContext;

	private com.norbevia.cps.services.pagelet.objects.v1.types.PageletState _pageletState;

	private com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams _pageletParams;

	private com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet _pagelet;

	private com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl _cacheControl;

	/**
	 * Created with the object and never reassigned in this class, so it is never null, and a
	 * request without markup has an empty list rather than a missing one.
	 */
	private ArrayList _portletMarkupList = new ArrayList();

	private com.norbevia.cps.services.soap.envelope.SOAPFault _faultContext;

	public Render()
	{
		super();
	}

	/**
	 * Appends to the end of the list. The unmarshalling handler in RenderDescriptor calls this
	 * once per portletMarkup element, so markup keeps document order.
	 */
	public void addPortletMarkup(
			com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
			throws java.lang.IndexOutOfBoundsException
	{
		_portletMarkupList.add(vPortletMarkup);
	}

	/**
	 * Inserts at index and shifts later entries right. ArrayList accepts 0 through the current
	 * size, so an index equal to the size appends, and any other value throws
	 * IndexOutOfBoundsException.
	 */
	public void addPortletMarkup(
			int index,
			com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
			throws java.lang.IndexOutOfBoundsException
	{
		_portletMarkupList.add(index, vPortletMarkup);
	}

	public void clearPortletMarkup()
	{
		_portletMarkupList.clear();
	}

	/**
	 * Wraps a live iterator over the list rather than a copy. If the list changes while
	 * enumerating, the ArrayList iterator fails with ConcurrentModificationException on the next
	 * step.
	 */
	public java.util.Enumeration enumeratePortletMarkup()
	{
		return new org.exolab.castor.util.IteratorEnumeration(
				_portletMarkupList.iterator());
	}

	/**
	 * Two Render objects are equal when each field is either null in both or equal by its own
	 * equals. The markup list uses ArrayList.equals, so the same markups in a different order are
	 * not equal.
	 */
	public boolean equals(java.lang.Object obj)
	{
		if (this == obj)
			return true;

		if (obj instanceof Render)
		{

			Render temp = (Render) obj;
			if (this._path != null)
			{
				if (temp._path == null)
					return false;
				else if (!(this._path.equals(temp._path)))
					return false;
			}
			else if (temp._path != null)
				return false;
			if (this._portalContext != null)
			{
				if (temp._portalContext == null)
					return false;
				else if (!(this._portalContext.equals(temp._portalContext)))
					return false;
			}
			else if (temp._portalContext != null)
				return false;
			if (this._userContext != null)
			{
				if (temp._userContext == null)
					return false;
				else if (!(this._userContext.equals(temp._userContext)))
					return false;
			}
			else if (temp._userContext != null)
				return false;
			if (this._pageletState != null)
			{
				if (temp._pageletState == null)
					return false;
				else if (!(this._pageletState.equals(temp._pageletState)))
					return false;
			}
			else if (temp._pageletState != null)
				return false;
			if (this._pageletParams != null)
			{
				if (temp._pageletParams == null)
					return false;
				else if (!(this._pageletParams.equals(temp._pageletParams)))
					return false;
			}
			else if (temp._pageletParams != null)
				return false;
			if (this._pagelet != null)
			{
				if (temp._pagelet == null)
					return false;
				else if (!(this._pagelet.equals(temp._pagelet)))
					return false;
			}
			else if (temp._pagelet != null)
				return false;
			if (this._cacheControl != null)
			{
				if (temp._cacheControl == null)
					return false;
				else if (!(this._cacheControl.equals(temp._cacheControl)))
					return false;
			}
			else if (temp._cacheControl != null)
				return false;
			if (this._portletMarkupList != null)
			{
				if (temp._portletMarkupList == null)
					return false;
				else if (!(this._portletMarkupList
						.equals(temp._portletMarkupList)))
					return false;
			}
			else if (temp._portletMarkupList != null)
				return false;
			if (this._faultContext != null)
			{
				if (temp._faultContext == null)
					return false;
				else if (!(this._faultContext.equals(temp._faultContext)))
					return false;
			}
			else if (temp._faultContext != null)
				return false;
			return true;
		}
		// Any object that is not a Render, including null, is unequal.
		return false;
	}

	public com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl getCacheControl()
	{
		return this._cacheControl;
	}

	public com.norbevia.cps.services.soap.envelope.SOAPFault getFaultContext()
	{
		return this._faultContext;
	}

	public com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet getPagelet()
	{
		return this._pagelet;
	}

	public com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams getPageletParams()
	{
		return this._pageletParams;
	}

	public com.norbevia.cps.services.pagelet.objects.v1.types.PageletState getPageletState()
	{
		return this._pageletState;
	}

	public String getPath()
	{
		return this._path;
	}

	public com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext getPortalContext()
	{
		return this._portalContext;
	}

	/**
	 * Returns the stored element at index itself, not a copy.
	 */
	public com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup getPortletMarkup(
			int index) throws java.lang.IndexOutOfBoundsException
	{
		// Negative indexes are rejected here. ArrayList.get then throws the same
		// IndexOutOfBoundsException for any index at or past the size.
		if ((index < 0) || (index > _portletMarkupList.size()))
			throw new IndexOutOfBoundsException();
		return (com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup) _portletMarkupList
				.get(index);
	}

	/**
	 * Builds a new array of the current entries on each call. Writing into the returned array does
	 * not change the list, but the markup objects themselves are shared with it.
	 */
	public com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[] getPortletMarkup()
	{
		int size = _portletMarkupList.size();
		com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[] mArray = new com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[size];
		for (int index = 0; index < size; index++)
		{
			mArray[index] = (com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup) _portletMarkupList
					.get(index);
		}
		return mArray;
	}

	public int getPortletMarkupCount()
	{
		return _portletMarkupList.size();
	}

	public com.norbevia.cps.services.pagelet.objects.v1.types.UserContext getUserContext()
	{
		return this._userContext;
	}

	/**
	 * Starts at 17 and, for each non-null field in the same order as equals, multiplies by 37 and
	 * adds the field's hash, letting int overflow wrap. For a new Render only the empty list
	 * contributes, and an empty list hashes to 1, so the result is 37 * 17 + 1 = 630.
	 */
	public int hashCode()
	{
		int _hashCode = 17;

		if (_path != null)
		{
			_hashCode = 37 * _hashCode + _path.hashCode();
		}
		if (_portalContext != null)
		{
			_hashCode = 37 * _hashCode + _portalContext.hashCode();
		}
		if (_userContext != null)
		{
			_hashCode = 37 * _hashCode + _userContext.hashCode();
		}
		if (_pageletState != null)
		{
			_hashCode = 37 * _hashCode + _pageletState.hashCode();
		}
		if (_pageletParams != null)
		{
			_hashCode = 37 * _hashCode + _pageletParams.hashCode();
		}
		if (_pagelet != null)
		{
			_hashCode = 37 * _hashCode + _pagelet.hashCode();
		}
		if (_cacheControl != null)
		{
			_hashCode = 37 * _hashCode + _cacheControl.hashCode();
		}
		if (_portletMarkupList != null)
		{
			_hashCode = 37 * _hashCode + _portletMarkupList.hashCode();
		}
		if (_faultContext != null)
		{
			_hashCode = 37 * _hashCode + _faultContext.hashCode();
		}
		return _hashCode;
	}

	/**
	 * Removes only the first entry equal to the argument and reports whether one was found; later
	 * entries shift left.
	 */
	public boolean removePortletMarkup(
			com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
	{
		boolean removed = _portletMarkupList.remove(vPortletMarkup);
		return removed;
	}

	public void setCacheControl(
			com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl cacheControl)
	{
		this._cacheControl = cacheControl;
	}

	public void setFaultContext(
			com.norbevia.cps.services.soap.envelope.SOAPFault faultContext)
	{
		this._faultContext = faultContext;
	}

	public void setPagelet(
			com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet pagelet)
	{
		this._pagelet = pagelet;
	}

	public void setPageletParams(
			com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams pageletParams)
	{
		this._pageletParams = pageletParams;
	}

	public void setPageletState(
			com.norbevia.cps.services.pagelet.objects.v1.types.PageletState pageletState)
	{
		this._pageletState = pageletState;
	}

	public void setPath(String path)
	{
		this._path = path;
	}

	public void setPortalContext(
			com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext portalContext)
	{
		this._portalContext = portalContext;
	}

	/**
	 * Replaces the entry at index, so the list length does not change.
	 */
	public void setPortletMarkup(
			int index,
			com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup vPortletMarkup)
			throws java.lang.IndexOutOfBoundsException
	{
		// ArrayList.set accepts only 0 to size - 1, so an index equal to the size still ends in
		// IndexOutOfBoundsException.
		if ((index < 0) || (index > _portletMarkupList.size()))
			throw new IndexOutOfBoundsException();
		_portletMarkupList.set(index, vPortletMarkup);
	}

	/**
	 * Replaces the whole list with the array's entries in array order, and null entries are kept
	 * as they are. A null array throws NullPointerException after the list has already been
	 * cleared.
	 */
	public void setPortletMarkup(
			com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup[] portletMarkupArray)
	{
		_portletMarkupList.clear();
		for (int i = 0; i < portletMarkupArray.length; i++)
		{
			_portletMarkupList.add(portletMarkupArray[i]);
		}
	}

	public void setUserContext(
			com.norbevia.cps.services.pagelet.objects.v1.types.UserContext userContext)
	{
		this._userContext = userContext;
	}
}
