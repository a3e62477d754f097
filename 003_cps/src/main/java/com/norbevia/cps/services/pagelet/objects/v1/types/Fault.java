/*
 * Abstract checked exception that carries a message key, optional arguments and a root cause. It
 * turns the key into text for a given locale through the shared MessagesManager instance.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.common.ExceptionExtension;
import com.norbevia.cps.common.message.MessagesManager;

import java.util.Locale;

public abstract class Fault extends java.lang.Exception 
                            implements java.io.Serializable, ExceptionExtension
{
    protected String _key;
    protected Object[] _args;
    protected Throwable _rootCause;


    public Fault(
            String message)
    {
        super(message);
        
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Fault(java.lang.String)
    
    public Fault(
        String key,
        Throwable rootCause)
    {
        // Exception receives no message here, so getMessage() returns null; the text comes from
        // getLocalizedMsgString instead.
        _key = key;
        _rootCause = rootCause;
    }
    
    public Fault(
        String key,
        Object[] args,
        Throwable rootCause)
    {
        _key = key;
        _args = args;
        _rootCause = rootCause;
    }
    
    protected Fault()
    {
    	super();
    }
        
    public String getKey()
    {
        return _key;
    }
    
    public Throwable getRootCause()
    {
        return _rootCause;
    }
    
    public String getLocalizedMsgString(Locale locale)
    {
        // Faults built with only a message have no key, so they yield an empty string.
        if (_key == null)
        {
            return "";
        }

        // With null args only the key is looked up; otherwise the array is passed along with the
        // key.
        if (_args == null)
        {
            return (MessagesManager.getInstance().getMessage(locale, _key)); 
        }
        else
        {
            return (MessagesManager.getInstance().getMessage(locale, _key, _args));
        }  
    }


    public boolean equals(
            java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof Fault) {
            return true;
        }
        
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method hashCode.
     * 
     * @return the int of the object
     */
    public int hashCode(
    ) {
        // Same value for every instance, matching equals, which treats any two Fault objects as
        // equal whatever their key, arguments or cause.
        int _hashCode = 17;
        
        return _hashCode;
    } //-- int hashCode() 

}
