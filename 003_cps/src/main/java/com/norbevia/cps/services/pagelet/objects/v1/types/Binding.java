package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsdl.Service;

import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Holds an ordered list of Service entries; duplicates and null elements are accepted.
 */
public class Binding implements java.io.Serializable {

    /**
     * Created once and never reassigned here, so the null checks in equals and hashCode only guard
     * subclasses or deserialization.
     */
    private ArrayList _serviceList = new ArrayList();

    /**
     * 
     * 
     * @param vService
     * @throws IndexOutOfBoundsException
     */
    public void addService(Service vService) throws IndexOutOfBoundsException {
        // Appends at the end; ArrayList does not throw here despite the declared exception.
        _serviceList.add(vService);
    } //-- void addService(Service) 

    /**
     * 
     * 
     * @param index
     * @param vService
     * @throws IndexOutOfBoundsException
     */
    public void addService(int index, Service vService)
        throws IndexOutOfBoundsException
    {
        // Index may equal the current size to append; ArrayList throws IndexOutOfBoundsException
        // for anything outside 0..size.
        _serviceList.add(index, vService);
    } //-- void addService(int, Service) 

    /**
     * Method clearService
     * 
     */
    public void clearService() {
        _serviceList.clear();
    } //-- void clearService() 

    /**
     * Method enumerateService
     * 
     */
    public Enumeration enumerateService() {
        // Backed by the live list, so adding or removing services while enumerating can make the
        // iterator fail.
        return new IteratorEnumeration(_serviceList.iterator());
    } //-- java.util.Enumeration enumerateService() 

    /**
     * Method equals
     * 
     * @param obj
     */
    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        // Equality is by list contents and order, so two bindings with the same services in
        // another order are unequal.
        if (obj instanceof Binding) {
        
            Binding temp = (Binding)obj;
            if (_serviceList != null) {
                if (temp._serviceList == null) return false;
                else if (!(_serviceList.equals(temp._serviceList))) 
                    return false;
            }
            else if (temp._serviceList != null)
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
    public Service getService(int index) throws IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _serviceList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        // With index equal to size the explicit check passes and ArrayList.get throws instead.
        return (Service) _serviceList.get(index);
    } //-- Service getService(int) 

    /**
     * Method getService
     */
    public Service[] getService() {
        // Returns a fresh array, so changing it does not alter the list; the Service objects
        // themselves are shared.
        int size = _serviceList.size();
        Service[] mArray = new Service[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Service) _serviceList.get(index);
        }
        return mArray;
    } //-- Service[] getService() 

    /**
     * Method getServiceCount
     */
    public int getServiceCount() {
        return _serviceList.size();
    } //-- int getServiceCount() 

    /**
     * Method hashCode
     */
    public int hashCode() {
        // Combines like equals: the hash depends on list order and element hashes.
        int _hashCode = 17;
        if (_serviceList != null)
            _hashCode = 37 * _hashCode + _serviceList.hashCode();
        return _hashCode;
    } //-- int hashCode() 

    /**
     * 
     * 
     * @param vService
     */
    public boolean removeService(Service vService) {
        // Removes only the first element equal to vService and reports whether one was found.
        boolean removed = _serviceList.remove(vService);
        return removed;
    } //-- boolean removeService(Service) 

    /**
     * 
     * 
     * @param index
     * @param vService
     * @throws IndexOutOfBoundsException
     */
    public void setService(int index, Service vService)
        throws IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _serviceList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place; size is unchanged.
        _serviceList.set(index, vService);
    } //-- void setService(int, Service) 

    /**
     * 
     * 
     * @param serviceArray
     */
    public void setService(Service[] serviceArray) {
        //-- copy array
        _serviceList.clear();
        // A null array throws NullPointerException after the list has already been cleared,
        // leaving it empty.
        for (int i = 0; i < serviceArray.length; i++) {
            _serviceList.add(serviceArray[i]);
        }
    } //-- void setService(Service[]) 

}
