/*
 * Holds one boolean value plus a flag that records whether it was ever set, so an explicit false
 * can be told apart from no value. setContent stores the value and raises the flag, and
 * deleteContent lowers only the flag.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;

public class UseCachedMarkup implements Serializable {

	private boolean _content;

	private boolean _has_content;

	public void deleteContent() {
		this._has_content= false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj instanceof UseCachedMarkup) {
			UseCachedMarkup temp= (UseCachedMarkup) obj;
			if (this._content!= temp._content)
				return false;
			if (this._has_content!= temp._has_content)
				return false;
			return true;
		}
		return false;
	}

	public boolean getContent() {
		return this._content;
	}

	public boolean hasContent() {
		return this._has_content;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int _hashCode= 17;

		// 1231 and 1237 are the codes Boolean.hashCode gives for true and false. With both fields
		// true: 37*17=629, then 629+1231=1860, then 37*1860+1231=70051.
		_hashCode= 37 * _hashCode + (_content ? 1231 : 1237);

		_hashCode= 37 * _hashCode + (_has_content ? 1231 : 1237);

		return _hashCode;
	}

	public void setContent(boolean content) {
		this._content= content;
		this._has_content= true;
	}

}
