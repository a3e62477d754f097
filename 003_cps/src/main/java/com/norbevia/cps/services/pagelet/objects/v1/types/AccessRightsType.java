/*
 * Defines a fixed set of four access-right values as type-safe constants, each pairing an int code
 * with a lowercase string name. A shared Hashtable built at class load maps each name to its
 * constant. Both valueOf and deserialization look names up in that table, so a value obtained
 * either way is one of the four instances and can be compared with ==.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

public class AccessRightsType implements java.io.Serializable {
    public static final int DISABLED_TYPE = 0;
    public static final AccessRightsType DISABLED = new AccessRightsType(DISABLED_TYPE, "disabled");
    public static final int LOCKED_TYPE = 1;
    public static final AccessRightsType LOCKED = new AccessRightsType(LOCKED_TYPE, "locked");
    public static final int READONLY_TYPE = 2;
    public static final AccessRightsType READONLY = new AccessRightsType(READONLY_TYPE, "readonly");
    public static final int UNAVAILABLE_TYPE = 3;
    public static final AccessRightsType UNAVAILABLE = new AccessRightsType(UNAVAILABLE_TYPE, "unavailable");

    private int type = -1;
    private String stringValue = null;

    /**
     * Built by init() from the four constants above. This field must stay declared after them,
     * because static fields initialise in source order; otherwise init() would see the constants
     * still null, and Hashtable.put rejects null values with a NullPointerException.
     */
    private static java.util.Hashtable _memberTable = init();

    private AccessRightsType(int type, String value) {
        this.type = type;
        this.stringValue = value;
    }

    public static java.util.Enumeration enumerate() {
        return _memberTable.elements();
    }
    
    public int getType() {
        return type;
    }

    private static java.util.Hashtable init() {
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("disabled", DISABLED);
        members.put("locked", LOCKED);
        members.put("readonly", READONLY);
        members.put("unavailable", UNAVAILABLE);
        return members;
    }

    /**
     * Replaces a freshly deserialized copy with the shared constant that has the same string name,
     * so == comparisons keep working across serialization.
     */
    private java.lang.Object readResolve() {
        return AccessRightsType.valueOf( stringValue);
    }
    
    public String toString() {
        return this.stringValue;
    }

    public static AccessRightsType valueOf(java.lang.String string) {
        Object obj = null;
        if (string != null)
        {
            obj = _memberTable.get(string);
        }

        // Reached for a null argument and for any name not in the table. For example,
        // valueOf("READONLY") fails, because keys are case-sensitive lowercase names.
        if( obj == null) {
            String err = "'" + string + "' is not a valid AccessRightsType";
            throw new IllegalArgumentException( err);
        }
        
        return (AccessRightsType) obj;
    }

}
