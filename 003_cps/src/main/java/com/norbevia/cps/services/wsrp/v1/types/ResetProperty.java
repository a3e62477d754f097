package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Class ResetProperty.
 */
public class ResetProperty implements java.io.Serializable {
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * name of the property to be reset to server default values with blockingInteractionResponse
	 */
	private java.lang.String _name;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ResetProperty() {
		// Nothing to initialise: a new instance starts with a null name.
		super();
	}// -- com.norbevia.cps.services.wsrp.v1.types.ResetProperty()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param obj
	 */
	public boolean equals(java.lang.Object obj) {
		// Identity check first, so an object always equals itself without comparing fields.
		if (this == obj) {
			return true;
		}
		
		// Subclasses of ResetProperty also pass this check; any other type, or null, falls through
		// to false.
		if (obj instanceof ResetProperty) {
		
			ResetProperty temp = (ResetProperty) obj;
			// Null-aware name comparison: two instances whose names are both null count as equal.
			if (this._name != null) {
				if (temp._name == null) {
					return false;
				}
				else if (!(this._name.equals(temp._name))) {
					return false;
				}
			} else if (temp._name != null) {
				return false;
			}
			
			
			return true;
		}
		return false;
	}// -- boolean equals( java.lang.Object)

	/**
	 * Method getName.Returns the value of field 'name'. The field 'name' has
	 * the following description: name of the property to be reset to server
	 * default values with blockingInteractionResponse
	 * 
	 * @return java.lang.String
	 * @return the value of field 'name'.
	 */
	public java.lang.String getName() {
		return this._name;
	}// -- java.lang.String getName()

	/**
	 * 
	 * 
	 * @return int
	 */
	public int hashCode() {
		// Must stay consistent with equals. With a null name the result is 17; otherwise it is 37
		// * 17 + name.hashCode().
		int _hashCode = 17;
		if (_name != null) {
			_hashCode = 37 * _hashCode + _name.hashCode();
		}
		return _hashCode;
	}// -- int hashCode()

	/**
	 * Method setName.Sets the value of field 'name'. The field 'name' has the
	 * following description: name of the property to be reset to server default
	 * values with blockingInteractionResponse
	 * 
	 * @param name  the value of field 'name'.
	 */
	public void setName(java.lang.String name) {
		this._name = name;
	}// -- void setName( java.lang.String)

}
