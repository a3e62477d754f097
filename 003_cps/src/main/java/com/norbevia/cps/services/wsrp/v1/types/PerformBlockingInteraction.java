/*
 * Holds the six parts of a performBlockingInteraction request as plain mutable fields, read and
 * written through getters and setters that neither check nor copy their values. The Castor
 * descriptor in the same package reaches these fields only through the accessors, so renaming one
 * breaks the XML mapping. equals and hashCode walk the same six fields in the same order and treat
 * two nulls as equal, so equal objects hash alike as long as each field type keeps that rule too.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Request body of the performBlockingInteraction operation: the getMarkup fields plus the interaction parameters.
 */
public class PerformBlockingInteraction implements java.io.Serializable
{
    /**
     * Optional in the XML mapping, unlike portlet context, runtime context, markup parameters and
     * interaction parameters, so null here is a normal state.
     */
    private RegistrationContext _registrationContext;

    private PortletContext _portletContext;

    private RuntimeContext _runtimeContext;

    /**
     * Also optional in the XML mapping, so it may be null.
     */
    private UserContext _userContext;

    private MarkupParams _markupParams;

    private InteractionParams _interactionParams;


    public PerformBlockingInteraction()
    {
        super();
    } //-- com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction()


    /**
     * Compares field by field in declaration order and returns false at the first mismatch; a null
     * obj fails instanceof and yields false, while an instance of a subclass can compare equal.
     */
    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof PerformBlockingInteraction) {

            PerformBlockingInteraction temp = (PerformBlockingInteraction)obj;
            // Null-safe pattern repeated for every field: both null counts as equal, exactly one
            // null as unequal, otherwise the field's own equals decides.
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
            if (this._runtimeContext != null) {
                if (temp._runtimeContext == null) return false;
                else if (!(this._runtimeContext.equals(temp._runtimeContext)))
                    return false;
            }
            else if (temp._runtimeContext != null)
                return false;
            if (this._userContext != null) {
                if (temp._userContext == null) return false;
                else if (!(this._userContext.equals(temp._userContext)))
                    return false;
            }
            else if (temp._userContext != null)
                return false;
            if (this._markupParams != null) {
                if (temp._markupParams == null) return false;
                else if (!(this._markupParams.equals(temp._markupParams)))
                    return false;
            }
            else if (temp._markupParams != null)
                return false;
            if (this._interactionParams != null) {
                if (temp._interactionParams == null) return false;
                else if (!(this._interactionParams.equals(temp._interactionParams)))
                    return false;
            }
            else if (temp._interactionParams != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object)

    /**
     * Each getter returns the stored reference itself, not a copy, so changes to the returned
     * object show in this request.
     */
    public InteractionParams getInteractionParams()
    {
        return this._interactionParams;
    } //-- InteractionParams getInteractionParams()

    public MarkupParams getMarkupParams()
    {
        return this._markupParams;
    } //-- MarkupParams getMarkupParams()

    public PortletContext getPortletContext()
    {
        return this._portletContext;
    } //-- PortletContext getPortletContext()

    public RegistrationContext getRegistrationContext()
    {
        return this._registrationContext;
    } //-- RegistrationContext getRegistrationContext()

    public RuntimeContext getRuntimeContext()
    {
        return this._runtimeContext;
    } //-- RuntimeContext getRuntimeContext()

    public UserContext getUserContext()
    {
        return this._userContext;
    } //-- UserContext getUserContext()

    /**
     * Starts at 17 and, for each non-null field in the order equals checks them, multiplies by 37
     * and adds that field's hash. Null fields leave the value untouched: with every field null the
     * result is 17, and with only a portlet context of hash h it is 37*17 + h = 629 + h. Overflow
     * wraps silently in int arithmetic and still yields a usable hash.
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
        if (_runtimeContext != null) {
            _hashCode = 37 * _hashCode + _runtimeContext.hashCode();
        }
        if (_userContext != null) {
            _hashCode = 37 * _hashCode + _userContext.hashCode();
        }
        if (_markupParams != null) {
            _hashCode = 37 * _hashCode + _markupParams.hashCode();
        }
        if (_interactionParams != null) {
            _hashCode = 37 * _hashCode + _interactionParams.hashCode();
        }

        return _hashCode;
    } //-- int hashCode()

    /**
     * Each setter stores the given reference as is; null clears the field, and later changes to
     * the passed object are seen through this request.
     */
    public void setInteractionParams(InteractionParams interactionParams)
    {
        this._interactionParams = interactionParams;
    } //-- void setInteractionParams(InteractionParams)

    public void setMarkupParams(MarkupParams markupParams)
    {
        this._markupParams = markupParams;
    } //-- void setMarkupParams(MarkupParams)

    public void setPortletContext(PortletContext portletContext)
    {
        this._portletContext = portletContext;
    } //-- void setPortletContext(PortletContext)

    public void setRegistrationContext(RegistrationContext registrationContext)
    {
        this._registrationContext = registrationContext;
    } //-- void setRegistrationContext(RegistrationContext)

    public void setRuntimeContext(RuntimeContext runtimeContext)
    {
        this._runtimeContext = runtimeContext;
    } //-- void setRuntimeContext(RuntimeContext)

    public void setUserContext(UserContext userContext)
    {
        this._userContext = userContext;
    } //-- void setUserContext(UserContext)

}
