package com.norbevia.cps.services.pagelet.storage.v1.types;

import java.io.Serializable;

/**
 * This type is a representation of the saveRegistrationResponse element.
 */
public class SaveRegistrationResponse implements Serializable
{

   // ------ Public Methods ------

   public boolean equals(Object obj)
   {
      if ( this == obj ) {
         return true;
      }
      // With no fields, all SaveRegistrationResponse instances are equal.
      if ( obj instanceof SaveRegistrationResponse ) {
         return true;
      }
      return false;
   }
   @Override
   public int hashCode()
   {
      // Constant hash, matching an equals that is always true for this type.
      int _hashCode = 17;
      return _hashCode;
   }

}
