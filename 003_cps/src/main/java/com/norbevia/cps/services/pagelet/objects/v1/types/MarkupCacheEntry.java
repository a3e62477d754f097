package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.MarkupContext;

import java.io.Serializable;

/**
 * Class MarkupCacheEntry.
 */

public class MarkupCacheEntry  extends CacheEntry  implements Serializable 
{
	private MarkupContext _markupContext;

	public MarkupCacheEntry() {
		super();
	}
        
	public boolean equals(java.lang.Object obj) {
		if (this == obj)
			return true;

                // Checks CacheEntry fields first, so two entries differing only in inherited state
                // are unequal.
                if (!(super.equals(obj)))
                    return false;
        
		if (obj instanceof MarkupCacheEntry) {
			MarkupCacheEntry temp = (MarkupCacheEntry) obj;
			if (this._markupContext != null) {
				if (temp._markupContext == null)
					return false;
				else if (!(this._markupContext.equals(temp._markupContext)))
					return false;
			} else if (temp._markupContext != null)
				return false;
			return true;
		}
		return false;
	} //-- boolean equals(java.lang.Object)

	/**
	 * Returns the value of field 'markupContext'.
	 * 
	 * @return the value of field 'markupContext'.
	 */
	public com.norbevia.cps.services.wsrp.v1.types.MarkupContext getMarkupContext() {
		return this._markupContext;
	} //-- com.norbevia.cps.services.wsrp.v1.types.MarkupContext
	// getMarkupContext()

	/**
	 * Method hashCode.
	 * 
	 * @return the int of the object
	 */
	public int hashCode() {
		// Starts from the CacheEntry hash so inherited fields keep hashCode consistent with
		// equals.
		int _hashCode = super.hashCode();

		if (_markupContext != null) {
			_hashCode = 37 * _hashCode + _markupContext.hashCode();
		}
		return _hashCode;
	} //-- int hashCode()

	/**
	 * Sets the value of field 'markupContext'.
	 * 
	 * @param markupContext
	 *            the value of field 'markupContext'.
	 */
	public void setMarkupContext(
		com
			.norbevia
			.cps
			.services
			.wsrp
			.v1
			.types
			.MarkupContext markupContext) {
		this._markupContext = markupContext;
	} //-- void setMarkupContext(com.norbevia.cps.services.wsrp.v1.types.MarkupContext)
}
