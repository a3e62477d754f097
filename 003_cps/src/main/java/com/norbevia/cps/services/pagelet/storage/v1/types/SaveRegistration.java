/*
 * Carries the data of a saveRegistration element, a path and a Registration, through setters and
 * getters that store and return references without checks. TypeFactory maps saveRegistration to
 * this class and creates empty instances of it.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.Registration;

import java.io.Serializable;

/**
 * This type is a representation of the saveRegistration element.
 */
public class SaveRegistration implements Serializable
{
   private String _path;
   private Registration _registration;

   // ------ Public Methods ------

   public boolean equals(Object obj)
   {
      if ( this == obj ) {
         return true;
      }
      if ( obj instanceof SaveRegistration ) {
         SaveRegistration temp = (SaveRegistration) obj;
         // A null path equals only a null path, and otherwise String equality decides. The
         // registration is compared the same way below.
         if ( this._path != null ) {
            if (temp._path == null ) return false;
            else if (!(this._path.equals(temp._path))) return false;
         }
         else if ( temp._path != null ) return false;
         if ( this._registration != null ) {
            if (temp._registration == null ) return false;
            else if (!(this._registration.equals(temp._registration))) return false;
         }
         else if ( temp._registration != null ) return false;
         return true;
      }
      return false;
   }
   public String getPath()
   {
      return this._path;
   }
   public Registration getRegistration()
   {
      return this._registration;
   }
   @Override
   public int hashCode()
   {
      // Uses the same 17/37 scheme as the other request types, path then registration and skipping
      // nulls, so two instances that compare equal get the same hash.
      int _hashCode = 17;
      if (_path != null) {
         _hashCode = 37 * _hashCode + _path.hashCode();
      }
      if (_registration != null) {
         _hashCode = 37 * _hashCode + _registration.hashCode();
      }
      return _hashCode;
   }
   public void setPath(String path)
   {
      this._path = path;
   }
   public void setRegistration(Registration registration)
   {
      this._registration = registration;
   }

}
