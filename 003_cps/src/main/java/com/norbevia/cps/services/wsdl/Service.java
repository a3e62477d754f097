/*
 * Castor-bound model of a WSDL service: an optional name plus an ordered list of Port objects,
 * built on the ExtensibleDocumented base. Ports are changed through list-style methods: append or
 * insert, indexed get and set, bulk replace from an array, remove by equality, and enumeration.
 * equals and hashCode first combine the inherited state, then add the name and the port list.
 */
package com.norbevia.cps.services.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;

/**
 * Class Service.
 */
@SuppressWarnings({
  "unchecked", "serial", "rawtypes"
})
public class Service extends ExtensibleDocumented implements Serializable {
    // --------------------------/

    // - Class/Member Variables -/

    // --------------------------/

    private String _name;

    // Created in the constructor and only cleared or refilled afterwards, so it is not null in the
    // code shown, and it keeps insertion order.
    private ArrayList _portList;

    public Service() {
        super();
        _portList = new ArrayList();
    }

    // -----------/

    // - Methods -/

    // -----------/

    public void addPort(Port vPort) throws IndexOutOfBoundsException {
        _portList.add(vPort);
    }

    public void addPort(int index, Port vPort) throws IndexOutOfBoundsException {
        // ArrayList rejects an index below 0 or above size, while index == size appends.
        _portList.add(index, vPort);
    }

    public void clearPort() {
        _portList.clear();
    }

    // Wraps the list's live iterator, so changing the ports while enumerating makes the next
    // access throw ConcurrentModificationException.
    public Enumeration enumeratePort() {
        return new IteratorEnumeration(_portList.iterator());
    }

    public boolean equals(java.lang.Object obj) {
        if (this == obj)
            return true;
        // Inherited state is checked first, and the port lists then compare element by element in
        // order.
        if (super.equals(obj) == false)
            return false;
        if (obj instanceof Service) {
            Service temp = (Service) obj;
            if (this._name != null) {
                if (temp._name == null)
                    return false;
                else if (!(this._name.equals(temp._name)))
                    return false;
            } else if (temp._name != null)
                return false;
            if (this._portList != null) {
                if (temp._portList == null)
                    return false;
                else if (!(this._portList.equals(temp._portList)))
                    return false;
            } else if (temp._portList != null)
                return false;
            return true;
        }
        return false;
    }

    public String getName() {
        return this._name;
    }

    // The check lets index == size through, and ArrayList.get then throws its own
    // IndexOutOfBoundsException; for example, size 2 with index 2.
    public Port getPort(int index) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _portList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (Port) _portList.get(index);
    }

    // Returns a new array, so reordering it leaves the list unchanged, but the Port objects are
    // shared.
    public Port[] getPort() {
        int size = _portList.size();
        Port[] mArray = new Port[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Port) _portList.get(index);
        }
        return mArray;
    }

    public int getPortCount() {
        return _portList.size();
    }

    public int hashCode() {
        // Example: a super hash of 5, a name hash of 3 and a list hash of 1 give 5*37+3=188, then
        // 188*37+1=6957; null fields are skipped.
        int _hashCode = super.hashCode();
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_portList != null) {
            _hashCode = 37 * _hashCode + _portList.hashCode();
        }
        return _hashCode;
    }

    // Removes only the first element equal to vPort and returns false when there is none.
    public boolean removePort(Port vPort) {
        boolean removed = _portList.remove(vPort);
        return removed;
    }

    public void setName(String name) {
        this._name = name;
    }

    public void setPort(int index, Port vPort) throws IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _portList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _portList.set(index, vPort);
    }

    // Clears first, so a null array throws NullPointerException after the list is already empty.
    public void setPort(Port[] portArray) {
        // -- copy array
        _portList.clear();
        for (int i = 0; i < portArray.length; i++) {
            _portList.add(portArray[i]);
        }
    }

}
