package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Serializable holder of a path and a raw state byte array; equality and hashing cover both fields
 * by content, not by reference.
 */
public class PageletContext
    implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _path;

    private byte[] _state;


      //----------------/
     //- Constructors -/
    //----------------/

    public PageletContext() {
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method equals
     * 
     * 
     * 
     * @param obj
     */
    public boolean equals(
            final java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Subclasses of PageletContext pass this test, so equality holds across them as long as
        // path and state match.
        if (obj instanceof PageletContext) {

            PageletContext temp = (PageletContext)obj;
            if (this._path != null) {
                if (temp._path == null) return false;
                else if (!(this._path.equals(temp._path))) 
                    return false;
            }
            else if(temp._path != null)
                return false;
            if (this._state != null) {
                if (temp._state == null) return false;
                else {
                    // Arrays are compared element by element, so two distinct arrays with the same
                    // bytes are equal; a null state equals only another null state.
                    if (this._state.length != temp._state.length) return false;
                    for (int i = 0; i < this._state.length; i++) {
                        if (this._state[i] != temp._state[i]) return false;
                    }
                }
            } 
            else if(temp._state != null)
                return false;
            return true;
        }
        return false;
    }

    /**
     * Returns the value of field 'path'.
     * 
     * @return String
     * @return the value of field 'path'.
     */
    public java.lang.String getPath(
    ) {
        return this._path;
    }

    /**
     * Returns the value of field 'state'.
     * 
     * @return byte
     * @return the value of field 'state'.
     */
    public byte[] getState(
    ) {
        return this._state;
    }

    /**
     * Method hashCode
     */
    public int hashCode(
    ) {
        // Seeds 17 and folds each field with multiplier 37, matching the fields equals compares,
        // so equal objects hash alike.
        int _hashCode = 17;
   
        if (this._path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }

        if (this._state != null) {
            // Each byte adds its signed value, so a state of {1, -1} gives (17*37+1)*37-1 = 23309
            // when path is null.
            for (int i = 0; i < _state.length; i++) {
                _hashCode = 37 * _hashCode + _state[i];
            }
        }

        return _hashCode;
    }

    /**
     * Sets the value of field 'path'.
     * 
     * @param path the value of field 'path'.
     */
    public void setPath(
            final java.lang.String path) {
        this._path = path;
    }

    /**
     * Sets the value of field 'state'.
     * 
     * @param state the value of field 'state'.
     */
    public void setState(
            final byte[] state) {
        // The array is stored as given, so later changes by the caller to that array alter this
        // object's equality and hash.
        this._state = state;
    }

}
