/*
 * Groups Cookie objects under a group id, kept in insertion order in a private list. Cookies enter
 * only through addCookie or setCookie, so every element is a Cookie or null. getCookie,
 * enumerateCookie and getCookieCount read that list, while removeCookie and clearCookie shrink it.
 * equals and hashCode use the group id and the list contents, and list equality relies on
 * Cookie.equals element by element.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

public class Cookies implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private String _groupID;
    /**
     * Initialised here and only cleared, never replaced, so the methods of this class use it
     * without a null check.
     */
    private ArrayList _cookieList = new ArrayList();


      //----------------/
     //- Constructors -/
    //----------------/

    public Cookies() {
        super();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Cookies()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vCookie
     * @throws IndexOutOfBoundsException
     */
    public void addCookie(Cookie vCookie) throws IndexOutOfBoundsException {
        _cookieList.add(vCookie);
    } //-- void addCookie(Cookie) 

    /**
     * 
     * 
     * @param index
     * @param vCookie
     * @throws IndexOutOfBoundsException
     */
    public void addCookie(int index, Cookie vCookie)
        throws IndexOutOfBoundsException
    {
        // Inserts the cookie and shifts later ones right. ArrayList throws
        // IndexOutOfBoundsException when index is negative or greater than the current size, so
        // index equal to the size appends.
        _cookieList.add(index, vCookie);
    } //-- void addCookie(int, Cookie) 
    
    /**
     * Method clearCookie
     * 
     */
    public void clearCookie() {
        _cookieList.clear();
    } //-- void clearCookie() 
    
    /**
     * Method enumerateCookie
     * 
     */
    public Enumeration enumerateCookie() {
        // Iterates the live list. Adding, removing or clearing cookies before the enumeration
        // finishes makes ArrayList's fail-fast iterator throw ConcurrentModificationException on
        // the next step.
        return new IteratorEnumeration(_cookieList.iterator());
    } //-- java.util.Enumeration enumerateCookie() 
    
    /**
     * Method equals
     * 
     * @param obj
     */
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof Cookies) {
        
            Cookies temp = (Cookies)obj;
            if (this._groupID != null) {
                if (temp._groupID == null) return false;
                else if (!(this._groupID.equals(temp._groupID))) 
                    return false;
            }
            else if (temp._groupID != null)
                return false;
            // Order counts: two groups holding the same cookies in a different order are not
            // equal.
            if (this._cookieList != null) {
                if (temp._cookieList == null) return false;
                else if (!(this._cookieList.equals(temp._cookieList))) 
                    return false;
            }
            else if (temp._cookieList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * 
     * 
     * @param index
     * @throws IndexOutOfBoundsException
     */
    public Cookie getCookie(int index) throws IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _cookieList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // The cast cannot fail, because only Cookie-typed methods put elements into the list.
        return (Cookie) _cookieList.get(index);
    } //-- Cookie getCookie(int) 

    /**
     * Method getCookie
     */
    public Cookie[] getCookie() {
        int size = _cookieList.size();
        // A new array is built on each call. Reordering or replacing its slots leaves the list
        // alone, but the Cookie objects themselves are shared with this group.
        Cookie[] mArray = new Cookie[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Cookie) _cookieList.get(index);
        }
        return mArray;
    } //-- Cookie[] getCookie() 

    /**
     * Method getCookieCount
     */
    public int getCookieCount() {
        return _cookieList.size();
    } //-- int getCookieCount() 

    /**
     * Method getGroupID
     */
    public String getGroupID() {
        return this._groupID;
    } //-- java.lang.String getGroupID() 

    /**
     * Method hashCode
     */
    public int hashCode() {
        int _hashCode = 17;
        if (_groupID != null)
            _hashCode = 37 * _hashCode + _groupID.hashCode();
        if (_cookieList != null)
            _hashCode = 37 * _hashCode + _cookieList.hashCode();
        return _hashCode;
    } //-- int hashCode() 

    /**
     * 
     * 
     * @param vCookie
     */
    public boolean removeCookie(Cookie vCookie) {
        // Removes the first cookie that is equal field by field under Cookie.equals, which need
        // not be the same instance. Returns false when none matches.
        boolean removed = _cookieList.remove(vCookie);
        return removed;
    } //-- boolean removeCookie(Cookie) 
    
    /**
     * 
     * 
     * @param index
     * @param vCookie
     * @throws IndexOutOfBoundsException
     */
    public void setCookie(int index, Cookie vCookie)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _cookieList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        _cookieList.set(index, vCookie);
    } //-- void setCookie(int, Cookie) 

    /**
     * 
     * 
     * @param cookieArray
     */
    public void setCookie(Cookie[] cookieArray) {
        //-- copy array
        _cookieList.clear();
        // The list is already cleared before cookieArray.length is read, so a null array leaves
        // the group empty before the NullPointerException. Null elements are copied as they are.
        for (int i = 0; i < cookieArray.length; i++) {
            _cookieList.add(cookieArray[i]);
        }
    } //-- void setCookie(Cookie[]) 

    /**
     * Method setGroupID
     * 
     * @param groupID
     */
    public void setGroupID(String groupID) {
        this._groupID = groupID;
    } //-- void setGroupID(java.lang.String) 

}
