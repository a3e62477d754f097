/*
 * Carries the request data for an initCookie call, whose only content is an optional
 * RegistrationContext. equals and hashCode depend on that one field alone. Two instances with
 * equal contexts, or both without one, are therefore equal.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import java.io.Serializable;

public class InitCookie implements Serializable
{
    private RegistrationContext _registrationContext;

    public InitCookie()
    {
        super();
    }

    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof InitCookie) {

            InitCookie temp = (InitCookie)obj;
            // Both null counts as equal and exactly one null as unequal; otherwise
            // RegistrationContext.equals decides.
            if (this._registrationContext != null) {
                if (temp._registrationContext == null) return false;
                else if (!(this._registrationContext.equals(temp._registrationContext))) 
                   return false;
            }
            else if (temp._registrationContext != null)
                return false;
            return true;
        }
        return false;
    }

    public RegistrationContext getRegistrationContext()
    {
        return this._registrationContext;
    }

    public int hashCode()
    {
        // Without a context the hash stays at the seed 17. Otherwise it is 37 * 17 + h, which is
        // 629 plus the context's hash.
        int _hashCode = 17;
        if (_registrationContext != null) {
            _hashCode = 37 * _hashCode + _registrationContext.hashCode();
        }
        return _hashCode;
    }

    public void setRegistrationContext(RegistrationContext registrationContext)
    {
        this._registrationContext = registrationContext;
    }

}
