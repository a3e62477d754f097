package com.norbevia.cps.services.pagelet.processor.v1.types;

/**
 * Class RenderResponse.
 */
public class RenderResponse implements java.io.Serializable
{

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _path
	 */
	private java.lang.String _path;

	/**
	 * Field _pageletMarkup
	 */
	private com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup _pageletMarkup;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public RenderResponse()
	{
		super();
	} // -- RenderResponse()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method equals
	 * 
	 * @param obj
	 */
	public boolean equals(java.lang.Object obj)
	{
		// Both fields are nullable; two nulls count as equal.
		if (this == obj)
			return true;

		if (obj instanceof RenderResponse)
		{

			RenderResponse temp = (RenderResponse) obj;
			if (this._path != null)
			{
				if (temp._path == null)
					return false;
				else if (!(this._path.equals(temp._path)))
					return false;
			}
			else if (temp._path != null)
				return false;
			if (this._pageletMarkup != null)
			{
				if (temp._pageletMarkup == null)
					return false;
				else if (!(this._pageletMarkup.equals(temp._pageletMarkup)))
					return false;
			}
			else if (temp._pageletMarkup != null)
				return false;
			return true;
		}
		return false;
	} // -- boolean equals(java.lang.Object)

	/**
	 * Returns the value of field 'pageletMarkup'.
	 * 
	 * @return the value of field 'pageletMarkup'.
	 */
	public com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup getPageletMarkup()
	{
		return this._pageletMarkup;
	} // -- com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup
	// getPageletMarkup()

	/**
	 * Returns the value of field 'path'.
	 * 
	 * @return the value of field 'path'.
	 */
	public java.lang.String getPath()
	{
		return this._path;
	} // -- java.lang.String getPath()

	/**
	 * Method hashCode
	 */
	public int hashCode()
	{
		// Consistent with equals; with both fields null the result is 17.
		int _hashCode = 17;

		if (_path != null)
		{
			_hashCode = 37 * _hashCode + _path.hashCode();
		}
		if (_pageletMarkup != null)
		{
			_hashCode = 37 * _hashCode + _pageletMarkup.hashCode();
		}
		return _hashCode;
	} // -- int hashCode()

	/**
	 * Sets the value of field 'pageletMarkup'.
	 * 
	 * @param pageletMarkup
	 *            the value of field 'pageletMarkup'.
	 */
	public void setPageletMarkup(
			com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup pageletMarkup)
	{
		this._pageletMarkup = pageletMarkup;
	} // -- void setPageletMarkup(com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup)

	/**
	 * Sets the value of field 'path'.
	 * 
	 * @param path
	 *            the value of field 'path'.
	 */
	public void setPath(java.lang.String path)
	{
		this._path = path;
	} // -- void setPath(java.lang.String)

}
