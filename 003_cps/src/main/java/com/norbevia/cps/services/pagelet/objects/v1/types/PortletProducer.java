/*
 * Models a portlet producer as a serializable bean: id and path strings, name, description, screen
 * tip, binding, registration, a service description, an ordered list of portlets and a resource
 * list. The portlet list is the only collection. It is created empty and changed only through the
 * add, set, remove and clear methods, while getPortlet() returns an array snapshot of it.
 * PortletProducerDescriptor reads and writes these accessors when mapping a producer to and from
 * XML, and it calls addPortlet once for each portlet element. equals and hashCode cover all ten
 * fields, including the order of the portlet list.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.ServiceDescription;

public class PortletProducer implements java.io.Serializable {
    private String _id;
    private String _path;
    private Name _name;
    private Description _description;
    private ScreenTip _screenTip;
    private Binding _binding;
    private Registration _registration;
    private ServiceDescription _serviceDescription;
    /**
     * Raw ArrayList holding Portlet objects, cast back to Portlet when read. It is initialised
     * here and never reassigned, so the list methods need no null check. Elements can still be
     * null, because addPortlet does not reject them.
     */
    private java.util.ArrayList _portletList = new java.util.ArrayList();
    private ResourceList _resourceList;

    /**
     * Appends at the end of the list, so repeated calls keep insertion order. This is the call the
     * XML handler uses for each unmarshalled portlet.
     */
    public void addPortlet(Portlet vPortlet) throws IndexOutOfBoundsException {
        this._portletList.add(vPortlet);
    }

    /**
     * Inserts at index and shifts later portlets one place right. Valid indices run from 0 to the
     * current size, where index equal to size appends. ArrayList throws IndexOutOfBoundsException
     * for any other index.
     */
    public void addPortlet(int index, Portlet vPortlet) throws IndexOutOfBoundsException {
        this._portletList.add(index, vPortlet);
    }

    public void clearPortlet() {
        this._portletList.clear();
    }

    /**
     * Wraps the list's own iterator rather than a copy. Adding or removing portlets while the
     * enumeration is in use therefore runs into ArrayList's fail-fast iterator checks.
     */
    public java.util.Enumeration enumeratePortlet() {
        return new org.exolab.castor.util.IteratorEnumeration(this._portletList.iterator());
    }

    /**
     * Checks all ten fields in turn, with null equal to null. The portlet lists are compared with
     * ArrayList.equals, so two producers are equal only if they hold equal portlets in the same
     * order.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof PortletProducer) {
            PortletProducer temp = (PortletProducer)obj;
            if (this._id != null) {
                if (temp._id == null) return false;
                if (!(this._id.equals(temp._id))) {
                    return false;
                }
            }
            else if (temp._id != null) return false;
            if (this._path != null) {
                if (temp._path == null) return false;
                if (!(this._path.equals(temp._path))) {
                    return false;
                }
            }
            else if (temp._path != null) return false;
            if (this._name != null) {
                if (temp._name == null) return false;
                if (!(this._name.equals(temp._name))) {
                    return false;
                }
            }
            else if (temp._name != null) return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                if (!(this._description.equals(temp._description))) {
                    return false;
                }
            }
            else if (temp._description != null) return false;
            if (this._screenTip != null) {
                if (temp._screenTip == null) return false;
                if (!(this._screenTip.equals(temp._screenTip))) {
                    return false;
                }
            }
            else if (temp._screenTip != null) return false;
            if (this._binding != null) {
                if (temp._binding == null) return false;
                if (!(this._binding.equals(temp._binding))) {
                    return false;
                }
            }
            else if (temp._binding != null) return false;
            if (this._registration != null) {
                if (temp._registration == null) return false;
                if (!(this._registration.equals(temp._registration))) {
                    return false;
                }
            }
            else if (temp._registration != null) return false;
            if (this._serviceDescription != null) {
                if (temp._serviceDescription == null) return false;
                if (!(this._serviceDescription.equals(temp._serviceDescription))) {
                    return false;
                }
            }
            else if (temp._serviceDescription != null) return false;
            if (this._portletList != null) {
                if (temp._portletList == null) return false;
                if (!(this._portletList.equals(temp._portletList))) {
                    return false;
                }
            }
            else if (temp._portletList != null) return false;
            if (this._resourceList != null) {
                if (temp._resourceList == null) return false;
                if (!(this._resourceList.equals(temp._resourceList))) {
                    return false;
                }
            }
            else if (temp._resourceList != null) return false;
            return true;
        }
        return false;
    }

    public Binding getBinding() {
        return this._binding;
    }

    public Description getDescription() {
        return this._description;
    }

    public String getId() {
        return this._id;
    }

    public Name getName() {
        return this._name;
    }

    public String getPath() {
        return this._path;
    }

    /**
     * Returns the element at index cast to Portlet. Any index outside 0 to size minus one ends in
     * IndexOutOfBoundsException.
     */
    public Portlet getPortlet(int index) throws IndexOutOfBoundsException {
        if ((index < 0) || (index > this._portletList.size())) throw new IndexOutOfBoundsException();
        return (Portlet)_portletList.get(index);
    }

    /**
     * Builds a new array of exactly the list's size and copies the elements in order. Changes to
     * the array do not affect the producer, but the Portlet objects themselves are shared. An
     * empty list gives a zero-length array, never null.
     */
    public Portlet[] getPortlet() {
        int size = this._portletList.size();
        Portlet[] mArray = new Portlet[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Portlet)this._portletList.get(index);
        }
        return mArray;
    }

    public int getPortletCount() {
        return this._portletList.size();
    }

    public Registration getRegistration() {
        return this._registration;
    }

    public ResourceList getResourceList() {
        return this._resourceList;
    }

    public ScreenTip getScreenTip() {
        return this._screenTip;
    }

    public ServiceDescription getServiceDescription() {
        return this._serviceDescription;
    }

    /**
     * Uses the same 17/37 scheme as the other value types and skips null fields. The list's hash
     * depends on every element and its position, so reordering portlets changes the result.
     */
    public int hashCode() {
        int _hashCode = 17;
        if (this._id != null) _hashCode = 37 * _hashCode + this._id.hashCode();
        if (this._path != null) _hashCode = 37 * _hashCode + this._path.hashCode();
        if (this._name != null) _hashCode = 37 * _hashCode + this._name.hashCode();
        if (this._description != null) _hashCode = 37 * _hashCode + this._description.hashCode();
        if (this._screenTip != null) _hashCode = 37 * _hashCode + this._screenTip.hashCode();
        if (this._binding != null) _hashCode = 37 * _hashCode + this._binding.hashCode();
        if (this._registration != null) _hashCode = 37 * _hashCode + this._registration.hashCode();
        if (this._serviceDescription != null) _hashCode = 37 * _hashCode + this._serviceDescription.hashCode();
        if (this._portletList != null) _hashCode = 37 * _hashCode + this._portletList.hashCode();
        if (this._resourceList != null) _hashCode = 37 * _hashCode + this._resourceList.hashCode();
        return _hashCode;
    }

    /**
     * Removes only the first element that Portlet.equals matches, and returns false when none
     * matches. Later duplicates stay in the list.
     */
    public boolean removePortlet(Portlet vPortlet) {
        boolean removed = this._portletList.remove(vPortlet);
        return removed;
    }

    public void setBinding(Binding binding) {
        this._binding = binding;
    }

    public void setDescription(Description description) {
        this._description = description;
    }

    public void setId(String id) {
        this._id = id;
    }

    public void setName(Name name) {
        this._name = name;
    }

    public void setPath(String path) {
        this._path = path;
    }

    /**
     * Replaces the element in place without changing the count. Only indices 0 to size minus one
     * hold an element to replace; any other index ends in IndexOutOfBoundsException.
     */
    public void setPortlet(int index, Portlet vPortlet) throws IndexOutOfBoundsException {
        if ((index < 0) || (index > this._portletList.size())) throw new IndexOutOfBoundsException();
        _portletList.set(index, vPortlet);
    }

    /**
     * Clears first, then copies the array in order, so the list ends up holding exactly the
     * array's contents. A null array throws NullPointerException at .length, after the existing
     * portlets have already been cleared.
     */
    public void setPortlet(Portlet[] portletArray) {
        this._portletList.clear();
        for (int i = 0; i < portletArray.length; i++) {
            this._portletList.add(portletArray[i]);
        }
    }

    public void setRegistration(Registration registration) {
        this._registration = registration;
    }

    public void setResourceList(ResourceList resourceList) {
        this._resourceList = resourceList;
    }

    public void setScreenTip(ScreenTip screenTip) {
        this._screenTip = screenTip;
    }

    public void setServiceDescription(ServiceDescription serviceDescription) {
        this._serviceDescription = serviceDescription;
    }
}
