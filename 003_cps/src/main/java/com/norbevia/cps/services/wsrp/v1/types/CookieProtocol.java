/*
 * Type-safe enumeration of three cookie protocol values, none, perUser and perGroup, each pairing
 * an int code with its XML string. valueOf maps a string back to the shared constant through a
 * static table. readResolve sends deserialized copies through valueOf, so comparing by identity
 * keeps working.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.util.Hashtable;

public class CookieProtocol implements java.io.Serializable {

	public static final int NONE_TYPE              = 0;

    public static final CookieProtocol NONE                   = new CookieProtocol
    	(NONE_TYPE, "none");

    public static final int PERUSER_TYPE              = 1;

    public static final CookieProtocol PERUSER                   = new CookieProtocol
    	(PERUSER_TYPE, "perUser");

    public static final int PERGROUP_TYPE              = 2;

    public static final CookieProtocol PERGROUP                   = new CookieProtocol
    	(PERGROUP_TYPE, "perGroup");

    /**
     * Declared after the three constants because static fields initialize in textual order. If
     * this line moved above them, init would pass null values and Hashtable.put would throw
     * NullPointerException.
     */
    private static java.util.Hashtable _memberTable = init();

 
    private int type = -1;

    private java.lang.String stringValue = null;
    

    private CookieProtocol
        (int type, java.lang.String value) 
    {
        super();
        this.type = type;
        this.stringValue = value;
    } 

 
    /**
     * Yields the constants in Hashtable order, which need not match the order of declaration.
     */
    public static java.util.Enumeration enumerate() 
    {
        return _memberTable.elements();
    }
	/**
	 * Returns the type of this CookieProtocol.
	 * @return the type of this CookieProtocol
	 */
	public int getType() {
		return this.type;
	}

    private static java.util.Hashtable init() 
    {
        Hashtable members = new Hashtable();
        members.put("none", NONE);
        members.put("perUser", PERUSER);
        members.put("perGroup", PERGROUP);
        return members;
    } 

 
    /**
     * Deserialization would otherwise create a second perUser object. Returning the canonical
     * constant keeps == comparisons true.
     */
    private java.lang.Object readResolve()  
	{
        return valueOf(this.stringValue);
    } 
 
    public java.lang.String toString() 
    {
        return this.stringValue;
    } 

 
    /**
     * Lookup is an exact, case-sensitive match: "perUser" returns PERUSER, while "PerUser", null
     * or any unlisted string throws IllegalArgumentException.
     */
    public static CookieProtocol valueOf(java.lang.String string) 
    {
        java.lang.Object obj = null;
        if (string != null) obj = _memberTable.get(string);
            if (obj != null) {
                return (CookieProtocol) obj;
            }
            // If we make it this far, then the string didn't match any of
            // the values in the enumeration, so throw an exception.
            java.lang.String err = "'" + string + "' is not a valid CookieProtocol";
        throw new IllegalArgumentException(err);
    } 

}
