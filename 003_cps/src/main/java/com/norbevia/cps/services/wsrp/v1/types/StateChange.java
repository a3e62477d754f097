package com.norbevia.cps.services.wsrp.v1.types;

import java.util.Hashtable;

/**
 * Type-safe enumeration of the portlet state change policies of an interaction; only the three
 * constants below exist, because the constructor is private.
 */
public class StateChange implements java.io.Serializable {

    /**
     * The type codes are the distinct ints 0, 1 and 2 returned by getType, so callers can switch
     * on them.
     */
    public static final int READWRITE_TYPE              = 0;

    public static final StateChange READWRITE                   = new StateChange
        (READWRITE_TYPE, "readWrite");

    public static final int CLONEBEFOREWRITE_TYPE              = 1;

    public static final StateChange CLONEBEFOREWRITE                   = new StateChange
        (CLONEBEFOREWRITE_TYPE, "cloneBeforeWrite");

    public static final int READONLY_TYPE              = 2;

    public static final StateChange READONLY                   = new StateChange
        (READONLY_TYPE, "readOnly");

    /**
     * Must stay after the three constants, or init would store null values.
     */
    private static java.util.Hashtable _memberTable = init();


    /**
     * The -1 default is always overwritten by the constructor, so every constant has type 0, 1 or
     * 2.
     */
    private int type = -1;

    private java.lang.String stringValue = null;


    private StateChange
        (int type, java.lang.String value)
    {
        super();
        this.type = type;
        this.stringValue = value;
    }


    public static java.util.Enumeration enumerate()
    {
        // Hashtable enumeration order is not declaration order. Callers must not rely on it.
        return _memberTable.elements();
    }

    /**
     * Returns the type of this StateChange.
     * @return the type of this StateChange
     */
    public int getType() {
        return this.type;
    }

    /**
     * Keys are the exact, case-sensitive XML strings.
     */
    private static java.util.Hashtable init()
    {
        Hashtable members = new Hashtable();
        members.put("readWrite", READWRITE);
        members.put("cloneBeforeWrite", CLONEBEFOREWRITE);
        members.put("readOnly", READONLY);
        return members;
    }


    /**
     * Returns the shared constant in place of a deserialized copy, so == keeps working.
     */
    private java.lang.Object readResolve()
    {
        return valueOf(this.stringValue);
    }

    public java.lang.String toString()
    {
        // Returns the exact XML string, which valueOf maps back to the same constant, e.g.
        // valueOf(READONLY.toString()) == READONLY.
        return this.stringValue;
    }


    /**
     * A null or unknown string throws IllegalArgumentException instead of returning null.
     */
    public static StateChange valueOf(java.lang.String string)
    {
        java.lang.Object obj = null;
        // Null skips the lookup because Hashtable rejects null keys with NullPointerException. It
        // falls through to the IllegalArgumentException instead.
        if (string != null) obj = _memberTable.get(string);
            if (obj != null) {
                return (StateChange) obj;
            }
            // If we make it this far, then the string didn't match any of
            // the values in the enumeration, so throw an exception.
            java.lang.String err = "'" + string + "' is not a valid StateChange";
        throw new IllegalArgumentException(err);
    }

}
