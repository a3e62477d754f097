/*
 * Pairs a RegistrationContext with a RegistrationBackup, and RegistrationDescriptor binds it to
 * XML as RegistrationType. In that binding the context is a required element in the WSRP types
 * namespace, and the backup is an optional element in the objects namespace. The class itself
 * enforces neither rule: both fields start null and the setters accept any value. equals and
 * hashCode use both fields.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.RegistrationContext;

import java.io.Serializable;

public class Registration implements java.io.Serializable
{
    private RegistrationContext _registrationContext;

    private RegistrationBackup _registrationBackup;


    public Registration()
    {
        super();
    }


    /**
     * The context is compared first and the backup second, each null-safely. Two nulls count as
     * equal, and a non-Registration argument gives false.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof Registration)
        {
            Registration temp = (Registration) obj;

            if (_registrationContext != null)
            {
                if (temp._registrationContext == null)
                {
                    return false;
                }
                else if (!(_registrationContext
                    .equals(temp._registrationContext)))
                {
                    return false;
                }
            }
            else if (temp._registrationContext != null)
            {
                return false;
            }

            if (_registrationBackup != null)
            {
                if (temp._registrationBackup == null)
                {
                    return false;
                }
                else if (!(_registrationBackup.equals(temp._registrationBackup)))
                {
                    return false;
                }
            }
            else if (temp._registrationBackup != null)
            {
                return false;
            }

            return true;
        }
        else
        {
            return false;
        }
    }


    public RegistrationBackup getRegistrationBackup()
    {
        return this._registrationBackup;
    }


    public RegistrationContext getRegistrationContext()
    {
        return this._registrationContext;
    }


    /**
     * Begins at 17 and folds in each non-null field with multiplier 37. With only the context set
     * and its hash c, the result is 629 + c; with both set, it is 37 * (629 + c) + b.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_registrationContext != null)
        {
            _hashCode = 37 * _hashCode + _registrationContext.hashCode();
        }

        if (_registrationBackup != null)
        {
            _hashCode = 37 * _hashCode + _registrationBackup.hashCode();
        }

        return _hashCode;
    }


    /**
     * Both setters store the reference as given. Setting the context to null leaves the object
     * failing the descriptor's required check when it is marshalled.
     */
    public void setRegistrationBackup(RegistrationBackup registrationBackup)
    {
        this._registrationBackup = registrationBackup;
    }


    public void setRegistrationContext(RegistrationContext registrationContext)
    {
        this._registrationContext = registrationContext;
    }

}
