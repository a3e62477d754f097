/*
 * Carries the data of a savePortlet element, a path, a Portlet and a ResourceList, which are set
 * and read through plain accessors with no checks. TypeFactory maps the element name savePortlet
 * to this class for unmarshalling and creates empty instances for callers to fill. equals and
 * hashCode look at the same three fields in the same order, so equal objects hash alike.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.Portlet;
import com.norbevia.cps.services.pagelet.objects.v1.types.ResourceList;

import java.io.Serializable;

/**
 * This type is a representation of the savePortlet element.
 */
public class SavePortlet implements Serializable
{
   private String _path;
   private Portlet _portlet;
   private ResourceList _resourceList;

   // ------ Public Methods ------

   public boolean equals(Object obj)
   {
      if ( this == obj ) {
         return true;
      }
      if ( obj instanceof SavePortlet ) {
         SavePortlet temp = (SavePortlet) obj;
         // The same null-safe comparison is repeated for each field: two nulls count as equal,
         // exactly one null as unequal, and otherwise the field's own equals decides.
         if ( this._path != null ) {
            if (temp._path == null ) return false;
            else if (!(this._path.equals(temp._path))) return false;
         }
         else if ( temp._path != null ) return false;
         if ( this._portlet != null ) {
            if (temp._portlet == null ) return false;
            else if (!(this._portlet.equals(temp._portlet))) return false;
         }
         else if ( temp._portlet != null ) return false;
         if ( this._resourceList != null ) {
            if (temp._resourceList == null ) return false;
            else if (!(this._resourceList.equals(temp._resourceList))) return false;
         }
         else if ( temp._resourceList != null ) return false;
         return true;
      }
      return false;
   }
   public String getPath()
   {
      return this._path;
   }
   public Portlet getPortlet()
   {
      return this._portlet;
   }
   public ResourceList getResourceList()
   {
      return this._resourceList;
   }
   @Override
   public int hashCode()
   {
      // Each non-null field is folded in as 37 * previous + field hash, and null fields are
      // skipped. Example: path "a" (hash 97) with the other fields null gives 37 * 17 + 97 = 726,
      // and all fields null gives 17.
      int _hashCode = 17;
      if (_path != null) {
         _hashCode = 37 * _hashCode + _path.hashCode();
      }
      if (_portlet != null) {
         _hashCode = 37 * _hashCode + _portlet.hashCode();
      }
      if (_resourceList != null) {
         _hashCode = 37 * _hashCode + _resourceList.hashCode();
      }
      return _hashCode;
   }
   public void setPath(String path)
   {
      this._path = path;
   }
   public void setPortlet(Portlet portlet)
   {
      this._portlet = portlet;
   }
   public void setResourceList(ResourceList resourceList)
   {
      this._resourceList = resourceList;
   }

}
