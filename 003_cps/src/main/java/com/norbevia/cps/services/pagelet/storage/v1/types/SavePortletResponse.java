package com.norbevia.cps.services.pagelet.storage.v1.types;

import java.io.Serializable;

/**
 * This type is a representation of the savePortletResponse element.
 */
public class SavePortletResponse implements Serializable
{

   // ------ Public Methods ------

   public boolean equals(Object obj)
   {
      if ( this == obj ) {
         return true;
      }
      // With no fields, every SavePortletResponse is equal to any other.
      if ( obj instanceof SavePortletResponse ) {
         return true;
      }
      return false;
   }
   @Override
   public int hashCode()
   {
      // Constant hash, because all instances compare equal.
      int _hashCode = 17;
      return _hashCode;
   }

}
