/*
 * Carries the data of a savePortletProducer element, a path and a PortletProducer, with getters
 * and setters that do no checks. TypeFactory registers this class under savePortletProducer for
 * unmarshalling and creates blank instances. Equality and hashing use both fields in the same
 * order.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.PortletProducer;

import java.io.Serializable;

/**
 * This type is a representation of the savePortletProducer element.
 */
public class SavePortletProducer implements Serializable
{
   private String _path;
   private PortletProducer _portletProducer;

   // ------ Public Methods ------

   public boolean equals(Object obj)
   {
      if ( this == obj ) {
         return true;
      }
      // instanceof also rejects null. Both fields are then compared null-safely, and two nulls
      // count as equal.
      if ( obj instanceof SavePortletProducer ) {
         SavePortletProducer temp = (SavePortletProducer) obj;
         if ( this._path != null ) {
            if (temp._path == null ) return false;
            else if (!(this._path.equals(temp._path))) return false;
         }
         else if ( temp._path != null ) return false;
         if ( this._portletProducer != null ) {
            if (temp._portletProducer == null ) return false;
            else if (!(this._portletProducer.equals(temp._portletProducer))) return false;
         }
         else if ( temp._portletProducer != null ) return false;
         return true;
      }
      return false;
   }
   public String getPath()
   {
      return this._path;
   }
   public PortletProducer getPortletProducer()
   {
      return this._portletProducer;
   }
   @Override
   public int hashCode()
   {
      // Starts at 17 and applies 37 * previous + hash for each non-null field. With both fields
      // null the result stays 17, which matches any other empty instance, as equals requires.
      int _hashCode = 17;
      if (_path != null) {
         _hashCode = 37 * _hashCode + _path.hashCode();
      }
      if (_portletProducer != null) {
         _hashCode = 37 * _hashCode + _portletProducer.hashCode();
      }
      return _hashCode;
   }
   public void setPath(String path)
   {
      this._path = path;
   }
   public void setPortletProducer(PortletProducer portletProducer)
   {
      this._portletProducer = portletProducer;
   }

}
