/*
 * Value holder for one portlet that could not be destroyed, pairing its handle with a reason
 * string. equals and hashCode both use the two fields, and treat two nulls as equal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class DestroyFailed implements java.io.Serializable {
   private java.lang.String _portletHandle;

   private java.lang.String _reason;


   /**
    * A field matches when both sides are null or the strings are equal. Because of instanceof, a
    * subclass instance with equal fields also compares equal.
    */
   public boolean equals(java.lang.Object obj) {
       if ( this == obj )
           return true;

       if (obj instanceof DestroyFailed) {
           DestroyFailed temp = (DestroyFailed)obj;
           if (this._portletHandle != null) {
               if (temp._portletHandle == null) return false;
               else if (!(this._portletHandle.equals(temp._portletHandle)))
                   return false;
           }
           else
               if (temp._portletHandle != null)
                   return false;
           if (this._reason != null) {
               if (temp._reason == null) return false;
               else if (!(this._reason.equals(temp._reason)))
                   return false;
           }
           else
               if (temp._reason != null)
                   return false;
           return true;
       }
       return false;
   }

   public java.lang.String getPortletHandle() {
       return this._portletHandle;
   }

   public java.lang.String getReason() {
       return this._reason;
   }


   /**
    * Null fields are skipped. For example, handle "a" with no reason gives 37*17 + 97 = 726.
    */
   public int hashCode() {
       int _hashCode = 17;
       if (_portletHandle != null) {
           _hashCode = 37 * _hashCode + _portletHandle.hashCode();
       }
       if (_reason != null) {
           _hashCode = 37 * _hashCode + _reason.hashCode();
       }
       return _hashCode;
   }

   public void setPortletHandle(java.lang.String portletHandle) {
       this._portletHandle = portletHandle;
   }

   public void setReason(java.lang.String reason) {
       this._reason = reason;
   }

}
