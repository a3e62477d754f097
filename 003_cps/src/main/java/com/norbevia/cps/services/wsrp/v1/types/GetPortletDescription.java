/*
 * Holds a getPortletDescription request: the registration, portlet and user contexts plus an
 * ordered list of desired locale strings. The list is created once in the constructor and
 * afterwards is only changed in place, never reassigned. So it is never null, and the null checks
 * on it in equals and hashCode always take the non-null branch. Equality and hashing cover all
 * four fields, and the list is compared by content and order.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Request body of the getPortletDescription operation; GetPortletDescriptionDescriptor maps it.
 */
public class GetPortletDescription implements java.io.Serializable
{
    private RegistrationContext _registrationContext;

    private PortletContext _portletContext;

    private UserContext _userContext;

    private java.util.ArrayList _desiredLocalesList;


    public GetPortletDescription()
    {
        super();
        // Created here and never reassigned. setDesiredLocales(String[]) refills this same list
        // rather than replacing it.
        this._desiredLocalesList = new java.util.ArrayList();
    } //-- com.norbevia.cps.services.wsrp.v1.types.GetPortletDescription()


    public void addDesiredLocales(java.lang.String vDesiredLocales)
        throws java.lang.IndexOutOfBoundsException
    {
        _desiredLocalesList.add(vDesiredLocales);
    } //-- void addDesiredLocales(java.lang.String)

    /**
     * ArrayList accepts indexes 0 through size, where size appends. With two locales, index 2
     * appends and index 3 throws IndexOutOfBoundsException.
     */
    public void addDesiredLocales(int index, java.lang.String vDesiredLocales)
        throws java.lang.IndexOutOfBoundsException
    {
        _desiredLocalesList.add(index, vDesiredLocales);
    } //-- void addDesiredLocales(int, java.lang.String)

    public void clearDesiredLocales()
    {
        _desiredLocalesList.clear();
    } //-- void clearDesiredLocales()

    public java.util.Enumeration enumerateDesiredLocales()
    {
        // The enumeration walks the live list, so adding or removing locales while enumerating can
        // make the underlying iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_desiredLocalesList.iterator());
    } //-- java.util.Enumeration enumerateDesiredLocales()

    public boolean equals(java.lang.Object obj)
    {
        if ( this == obj )
            return true;

        if (obj instanceof GetPortletDescription) {

            GetPortletDescription temp = (GetPortletDescription)obj;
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
            // ArrayList equality is by element and order, so ["en", "de"] and ["de", "en"] differ.
            if (this._desiredLocalesList != null) {
                if (temp._desiredLocalesList == null) return false;
                else if (!(this._desiredLocalesList.equals(temp._desiredLocalesList)))
                    return false;
            }
            else if (temp._desiredLocalesList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object)

    /**
     * Bounds are checked here before reaching ArrayList, so index < 0 or index >= size gives a
     * plain IndexOutOfBoundsException with no message.
     */
    public java.lang.String getDesiredLocales(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _desiredLocalesList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (java.lang.String)_desiredLocalesList.get(index);
    } //-- java.lang.String getDesiredLocales(int)

    /**
     * Returns a fresh array copy; empty, not null, when there are none.
     */
    public java.lang.String[] getDesiredLocales()
    {
        int size = _desiredLocalesList.size();
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String)_desiredLocalesList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getDesiredLocales()

    public int getDesiredLocalesCount()
    {
        return _desiredLocalesList.size();
    } //-- int getDesiredLocalesCount()

    public PortletContext getPortletContext()
    {
        return this._portletContext;
    } //-- PortletContext getPortletContext()

    public RegistrationContext getRegistrationContext()
    {
        return this._registrationContext;
    } //-- RegistrationContext getRegistrationContext()

    public UserContext getUserContext()
    {
        return this._userContext;
    } //-- UserContext getUserContext()

    public int hashCode()
    {
        // The list's hash is always folded in, even when the list is empty. An empty ArrayList
        // hashes to 1, so a fresh instance hashes to 37 * 17 + 1 = 630.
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
        if (_desiredLocalesList != null) {
            _hashCode = 37 * _hashCode + _desiredLocalesList.hashCode();
        }

        return _hashCode;
    } //-- int hashCode()

    /**
     * Removes only the first equal entry. From ["en", "en"], removing "en" leaves ["en"] and
     * returns true. The method returns false when the value is absent.
     */
    public boolean removeDesiredLocales(java.lang.String vDesiredLocales)
    {
        boolean removed = _desiredLocalesList.remove(vDesiredLocales);
        return removed;
    } //-- boolean removeDesiredLocales(java.lang.String)

    /**
     * Unlike the indexed add, an index equal to size is rejected here, since only an existing
     * entry can be replaced.
     */
    public void setDesiredLocales(int index, java.lang.String vDesiredLocales)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= _desiredLocalesList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _desiredLocalesList.set(index, vDesiredLocales);
    } //-- void setDesiredLocales(int, java.lang.String)

    /**
     * The list is cleared before the loop. A null array therefore throws NullPointerException at
     * length after the old locales are already gone. An empty array leaves the list empty, and
     * null entries are copied as they are.
     */
    public void setDesiredLocales(java.lang.String[] desiredLocalesArray)
    {
        //-- copy array
        _desiredLocalesList.clear();
        for (int i = 0; i < desiredLocalesArray.length; i++) {
            _desiredLocalesList.add(desiredLocalesArray[i]);
        }
    } //-- void setDesiredLocales(java.lang.String[])

    public void setPortletContext(PortletContext portletContext)
    {
        this._portletContext = portletContext;
    } //-- void setPortletContext(PortletContext)

    public void setRegistrationContext(RegistrationContext registrationContext)
    {
        this._registrationContext = registrationContext;
    } //-- void setRegistrationContext(RegistrationContext)

    public void setUserContext(UserContext userContext)
    {
        this._userContext = userContext;
    } //-- void setUserContext(UserContext)

}
