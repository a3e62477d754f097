/*
 * Carries three references, the registration, portlet and user contexts, as a serializable value
 * object with plain getters and setters, plus equals and hashCode that treat two null references
 * as matching.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class ClonePortlet implements java.io.Serializable 
{
    private RegistrationContext _registrationContext;
    private PortletContext _portletContext;
    private UserContext _userContext;


    public ClonePortlet()
    {
        super();
    }


    /**
     * Compares the three references in order and returns false at the first mismatch. Each pair
     * matches when both are null or the first one's equals accepts the second, so the result
     * depends on the equals of RegistrationContext, PortletContext and UserContext.
     */
    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof ClonePortlet) {

            ClonePortlet temp = (ClonePortlet)obj;
            if (this._registrationContext != null) {
                if (temp._registrationContext == null) return false;
                else if (!(this._registrationContext.equals(temp._registrationContext))) 
                    return false;
            }
            else if (temp._registrationContext != null)
                return false;
            if (this._portletContext != null) {
                if (temp._portletContext == null) return false;
                else if (!(this._portletContext.equals(temp._portletContext))) 
                    return false;
            }
            else if (temp._portletContext != null)
                return false;
            if (this._userContext != null) {
                if (temp._userContext == null) return false;
                else if (!(this._userContext.equals(temp._userContext))) 
                    return false;
            }
            else if (temp._userContext != null)
                return false;

            return true;
        }
        return false;
    }


    public PortletContext getPortletContext()
    {
        return this._portletContext;
    }


    public RegistrationContext getRegistrationContext()
    {
        return this._registrationContext;
    }


    public UserContext getUserContext()
    {
        return this._userContext;
    }


    /**
     * Starts at 17 and folds in each non-null field as 37 times the running value plus that
     * field's hash, skipping nulls. Example: with only a portlet context whose hash is 5, the
     * result is 37 * 17 + 5 = 634. All fields null gives 17, which fits equals treating null pairs
     * as equal.
     */
    public int hashCode()
    {
        int _hashCode = 17;

        if (_registrationContext != null) {
            _hashCode = 37 * _hashCode + _registrationContext.hashCode();
        }
        if (_portletContext != null) {
            _hashCode = 37 * _hashCode + _portletContext.hashCode();
        }
        if (_userContext != null) {
            _hashCode = 37 * _hashCode + _userContext.hashCode();
        }

        return _hashCode;
    }


    /**
     * The setters accept null and store the reference as given, so later changes to the passed
     * object show through this one and through its hash code.
     */
    public void setPortletContext(PortletContext portletContext)
    {
        this._portletContext = portletContext;
    }


    public void setRegistrationContext(RegistrationContext registrationContext)
    {
        this._registrationContext = registrationContext;
    }


    public void setUserContext(UserContext userContext)
    {
        this._userContext = userContext;
    }

}
