package com.norbevia.cps.services.pagelet.storage.v1.types;

import java.io.Serializable;

/**
 * This type is a representation of the savePortletProducerResponse element.
 */
public class SavePortletProducerResponse implements Serializable
{

   // ------ Public Methods ------

   public boolean equals(Object obj)
   {
      if ( this == obj ) {
         return true;
      }
      // With no fields, every SavePortletProducerResponse is equal to every other.
      if ( obj instanceof SavePortletProducerResponse ) {
         return true;
      }
      return false;
   }
   @Override
   public int hashCode()
   {
      // A constant keeps hashCode consistent with equals, since all instances are equal.
      int _hashCode = 17;
      return _hashCode;
   }

}
