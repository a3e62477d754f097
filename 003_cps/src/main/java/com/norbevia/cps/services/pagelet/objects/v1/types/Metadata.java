package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class Metadata.
 */
public class Metadata  implements java.io.Serializable {

      /**
       * Created once in the constructor and only cleared afterwards, never set to null.
       */
      private java.util.ArrayList _portletProducerList;
    
        
      public Metadata() {
          super();
          _portletProducerList = new java.util.ArrayList();
      }

    public void addPortletProducer(
            PortletProducer vPortletProducer)
            throws java.lang.IndexOutOfBoundsException
    {
        _portletProducerList.add(vPortletProducer);
    } //-- void addPortletProducer(PortletProducer) 

    public void addPortletProducer(
            int index,
        PortletProducer vPortletProducer)
    throws java.lang.IndexOutOfBoundsException
    {
        // Insert position runs 0 to size; ArrayList rejects anything else.
        _portletProducerList.add(index, vPortletProducer);
    }
    
    public void clearPortletProducer(
    ) {
        _portletProducerList.clear();
    } //-- void clearPortletProducer() 

    public java.util.Enumeration enumeratePortletProducer(
    ) {
        // Enumeration wraps the live iterator; changes to the list during use fail fast.
        return new org.exolab.castor.util.IteratorEnumeration(
            _portletProducerList.iterator());
    } //-- java.util.Enumeration enumeratePortletProducer() 

    public boolean equals(
            java.lang.Object obj)
    {
        if ( this == obj )
            return true;
        
        if (obj instanceof Metadata) {
            Metadata temp = (Metadata)obj;
            if (this._portletProducerList != null) {
            if (temp._portletProducerList == null) return false;
            else if (!(this._portletProducerList.equals(temp._portletProducerList))) 
                return false;
            }
            else if (temp._portletProducerList != null)
                return false;
            return true;
        }
        return false;
    } //-- boolean equals(java.lang.Object) 

    /**
     * Method getPortletProducer.
     * 
     * @param index
     * @return the value of the PortletProducer at the given index
     */
    public PortletProducer getPortletProducer(
            int index)
            throws java.lang.IndexOutOfBoundsException
    {
        // Accepts index == size, but get then throws IndexOutOfBoundsException anyway.
        if ( index >= 0 && index <= _portletProducerList.size() )
            return (PortletProducer) _portletProducerList.get(index);
        else
            throw new java.lang.IndexOutOfBoundsException();
    } //-- PortletProducer getPortletProducer(int) 

    /**
     * Method getPortletProducer.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public PortletProducer[] getPortletProducer(
    ) {
         int size = _portletProducerList.size();
         // Copy into a new array; the caller cannot alter the internal list through it.
         PortletProducer[] mArray = new PortletProducer[size];
        for(int index = 0 ; index < size; index++){
            mArray[index] = (PortletProducer) _portletProducerList.get(index);
        }
        return mArray;
    } //-- PortletProducer[] getPortletProducer() 

    /**
     * Method getPortletProducerCount.
     * 
     * @return the size of this collection
     */
    public int getPortletProducerCount(
    ) {
        return _portletProducerList.size();
    } //-- int getPortletProducerCount() 

    /**
     * Method hashCode.
     * 
     * @return the int of the object
     */
    public int hashCode(
    ) {
        int _hashCode = 17;
        
        if (_portletProducerList != null) {
            _hashCode = 37 * _hashCode + _portletProducerList.hashCode();
        }
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Method removePortletProducer.
     * 
     * @param vPortletProducer
     * @return true if the object was removed from the collection.
     */
    public boolean removePortletProducer(
            PortletProducer vPortletProducer)
    {
        // Removes the first equal producer only; duplicates remain.
        boolean removed = _portletProducerList.remove(vPortletProducer);
        return removed;
    } //-- boolean removePortletProducer(PortletProducer) 

    public void setPortletProducer(
            int index,
            PortletProducer vPortletProducer)
            throws java.lang.IndexOutOfBoundsException
    {
        // check bounds for index
        if ( index < 0 || index > _portletProducerList.size() )
            throw new IndexOutOfBoundsException();
        
        _portletProducerList.set(index, vPortletProducer);
    } //-- void setPortletProducer(int, PortletProducer) 

    public void setPortletProducer(
            PortletProducer[] portletProducerArray) {
        //-- copy array
        _portletProducerList.clear();
        
        // Replaces all producers in array order; the list is already cleared, so a null array
        // leaves it empty.
        for (int i = 0; i < portletProducerArray.length; i++) {
                _portletProducerList.add(portletProducerArray[i]);
        }
    } //-- void setPortletProducer(PortletProducer[]) 

}
