/*
 * Describes to Castor how a MarkupCache maps to the MarkupCacheType element: a sequence of zero or
 * more markupCacheEntry child elements in the objects schema namespace. The handler connects
 * Castor to the cache's entry list. When marshalling it reads all entries as an array; when
 * unmarshalling it appends one new MarkupCacheEntry per element.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class MarkupCacheDescriptor.
 */
public class MarkupCacheDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

      private java.lang.String nsPrefix;

      private java.lang.String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";

      private java.lang.String xmlName = "MarkupCacheType";
      
      private org.exolab.castor.xml.XMLFieldDescriptor identity;

      public MarkupCacheDescriptor() {
          super();
          // Child elements must appear in the order their field descriptors are added.
          setCompositorAsSequence();
          
            org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
            org.exolab.castor.xml.XMLFieldHandler         handler        = null;
            org.exolab.castor.xml.FieldValidator          fieldValidator = null;
            
            //-- initialize element descriptors
            
            //-- _markupCacheEntryList
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.MarkupCacheEntry.class, "_markupCacheEntryList", "markupCacheEntry", org.exolab.castor.xml.NodeType.Element);
            handler = (new org.exolab.castor.xml.XMLFieldHandler() {

                public java.lang.Object getValue( java.lang.Object object ) throws IllegalStateException {
                    MarkupCache target = (MarkupCache) object;
                    // Returns a new array holding the entries in list order for Castor to write
                    // out.
                    return target.getMarkupCacheEntry();
                }
                public void setValue( java.lang.Object object, java.lang.Object value) throws IllegalStateException, IllegalArgumentException 
                {
                    try {
                         MarkupCache target = (MarkupCache) object;
                         // Appends rather than replaces, so entries keep the order of the
                         // markupCacheEntry elements read; a value of another type becomes
                         // IllegalStateException.
                         target.addMarkupCacheEntry( (com.norbevia.cps.services.pagelet.objects.v1.types.MarkupCacheEntry) value);
                    } catch (java.lang.Exception ex) {
                         throw new IllegalStateException(ex.toString());
                    }
               }//--setValue

                public java.lang.Object newInstance( java.lang.Object parent ) {
                    // Gives Castor an empty entry to fill from the element before it is passed to
                    // setValue.
                    return new com.norbevia.cps.services.pagelet.objects.v1.types.MarkupCacheEntry();
                }
            });//--
            desc.setHandler(handler);
            desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
            // Marks the field as a collection, so each occurrence of the element is handled as one
            // more entry.
            desc.setMultivalued(true);
            addFieldDescriptor(desc);
            
            //-- validation code for: _markupCacheEntryList
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            // Zero is allowed, so a MarkupCacheType with no entries still validates.
            fieldValidator.setMinOccurs(0);
            desc.setValidator(fieldValidator);
      }

	public org.exolab.castor.mapping.AccessMode getAccessMode()
	{
		return null;
	} //-- org.exolab.castor.mapping.AccessMode getAccessMode() 
	
	public org.exolab.castor.mapping.ClassDescriptor getExtends()
	{
		// No parent type, unlike the descriptors that link one in their constructors.
		return null;
	}
	
	public org.exolab.castor.mapping.FieldDescriptor getIdentity()
	{
		// Not assigned anywhere in this class, so this returns null.
		return identity;
	}
	
	public java.lang.Class getJavaClass()
	{
		return com.norbevia.cps.services.pagelet.objects.v1.types.MarkupCache.class;
	}
	
	public java.lang.String getNameSpacePrefix()
	{
		return nsPrefix;
	}
	
	public java.lang.String getNameSpaceURI()
	{
		return nsURI;
	}
	
	public org.exolab.castor.xml.TypeValidator getValidator()
	{
		return this;
	}
	
	public java.lang.String getXMLName()
	{
		return xmlName;
	}
}
