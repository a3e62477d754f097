/*
 * Carries a path string and an opaque byte array of state. Its equality and hashing look at the
 * array contents byte by byte rather than at the array reference.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.io.Serializable;

/**
 * Class PackageContext.
 * 
 */
public class PackageContext implements Serializable
{


      //----------------/
     //- Vairables -/
    //----------------/

    private String _path;
    /**
     * Held by reference: setState stores the caller's array and getState hands back that same
     * array.
     */
    private byte[] _state;

      //----------------/
     //- Constructors -/
    //----------------/

    public PackageContext() 
      {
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
     * @return boolean
     */
    public boolean equals(
            Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof PackageContext) {
        
            PackageContext temp = (PackageContext)obj;
            if (this._path != null) {
                if (temp._path == null) 
                    return false;
                else if (!(this._path.equals(temp._path)))
                    return false;
            } else if (temp._path != null)
                    return false;
            // Two arrays match when both are null, or when they have the same length and equal
            // bytes at every position.
            if (this._state != null) {
                if (temp._state == null) return false;
                else {
                    // The length check before the loop keeps every index within the other array's
                    // bounds.
                    if (this._state.length != temp._state.length)
                        return false;
                    for (int i = 0; i < this._state.length; i++) {
                        if (this._state[i] != temp._state[i]) return false;
                    }
                }
            }
            else if (temp._state != null)
                return false;
            return true;
        }
        return false;
    }
    
    /**
     * Method getPath
     * 
     * Returns:
     *      String
     *
     */
    public String getPath(
        )
    {
        return this._path;
    }
    
    /**
     * Method getState
     * 
     * Returns:
     *      byte[]
     *
     */
    public byte[] getState(
        )
    {
        // Returns the stored array itself, so writing into it alters this object's equality and
        // hash.
        return this._state;
    }
    
    /**
     * Method hashCode
     * 
     * Returns:
     *      int
     *
     */
    public int hashCode(
        )
    {
        int _hashCode = 17;
        if (_path != null) {
            _hashCode = 37 * _hashCode + _path.hashCode();
        }
        
        if (_state != null) {
            for (int i = 0; i < _state.length; i++) {
                // Each byte is sign-extended, so negative bytes add negative amounts. With a null
                // path and state {1, 2}, the hash runs 17, then 37*17+1 = 630, then 37*630+2 =
                // 23312.
                long tmp = (long)_state[i];
                _hashCode = 37 * _hashCode + (int)(tmp);
            }
        }
        
        return _hashCode;
    }
    
    /**
     * Method setPath
     * 
     * Parameters:
     *      path
     *
     */
    public void setPath(
            String path)      
    {
        this._path = path;
    }
    
    /**
     * Method setState
     * 
     * Parameters:
     *      state
     *
     */
    public void setState(
            byte[] state)      
    {
        // Keeps the caller's array without copying, so the caller can still change the stored
        // state afterwards.
        this._state = state;
    }
    
}
