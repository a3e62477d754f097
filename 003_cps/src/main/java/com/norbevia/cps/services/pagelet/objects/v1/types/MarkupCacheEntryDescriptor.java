/*
 * Describes to Castor how a MarkupCacheEntry maps to the MarkupCacheEntryType element, which
 * extends the type described by CacheEntryDescriptor. The constructor links that parent
 * descriptor, then registers one required, single-valued markupContext child element holding a
 * MarkupContext. Its handler reads and writes the field through getMarkupContext and
 * setMarkupContext, and creates an empty MarkupContext for Castor to fill while unmarshalling. The
 * remaining getters give Castor the class, XML name, namespace and identity, deferring to the
 * parent where this descriptor has none.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class MarkupCacheEntryDescriptor.
 */
public class MarkupCacheEntryDescriptor
	extends com.norbevia.cps.services.pagelet.objects.v1.types.CacheEntryDescriptor {

      private java.lang.String nsPrefix;

      private java.lang.String nsURI;

      private java.lang.String xmlName;

      /**
       * Stays null here, so getIdentity returns the parent descriptor's identity.
       */
      private org.exolab.castor.xml.XMLFieldDescriptor identity;

      public MarkupCacheEntryDescriptor() {
          super();
          // Links the parent descriptor so CacheEntry's fields stay described there instead of
          // being copied into this one.
          setExtendsWithoutFlatten(
              new com
                  .norbevia
                  .cps
                  .services
                  .pagelet
                  .objects
                  .v1
                  .types
                  .CacheEntryDescriptor());
          nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
          xmlName = "MarkupCacheEntryType";
          // Child elements must appear in the order their descriptors are added.
          setCompositorAsSequence();
            org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
            org.exolab.castor.xml.XMLFieldHandler         handler        = null;
            org.exolab.castor.xml.FieldValidator          fieldValidator = null;
            
            //-- initialize element descriptors
            
            //-- _markupContext
            desc =
                new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                    com
                        .norbevia
                        .cps
                        .services
                        .wsrp
                        .v1
                        .types
                        .MarkupContext
                        .class,
                    "_markupContext",
                    "markupContext",
                    org.exolab.castor.xml.NodeType.Element);
            handler = (new org.exolab.castor.xml.XMLFieldHandler() {

public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
    MarkupCacheEntry target = (MarkupCacheEntry) object;
    return target.getMarkupContext();
}
public void setValue(
    java.lang.Object object,
    java.lang.Object value)
    throws IllegalStateException, IllegalArgumentException
    {
        try {
             MarkupCacheEntry target = (MarkupCacheEntry) object;
             // A value that is not a MarkupContext fails the cast and is rethrown as
             // IllegalStateException with the cast error's text.
             target.setMarkupContext( (com.norbevia.cps.services.wsrp.v1.types.MarkupContext) value);
        } catch (java.lang.Exception ex) {
             throw new IllegalStateException(ex.toString());
        }
  }//--setValue

    public java.lang.Object newInstance(java.lang.Object parent) {
        // Castor fills this empty object from the markupContext element and then hands it to
        // setValue.
        return new com.norbevia.cps.services.wsrp.v1.types.MarkupContext();
    }
});//--
            desc.setHandler(handler);
            desc.setNameSpaceURI(
                "http://developer.norbevia.com/schemas/cps/asm/objects/1/");
            // Together with minOccurs 1 below, an entry whose markupContext is null or whose
            // element is absent fails validation.
            desc.setRequired(true);
            // Single-valued: the field holds one MarkupContext, not a list.
            desc.setMultivalued(false);
            addFieldDescriptor(desc);
            
            //-- validation code for: _markupContext
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            fieldValidator.setMinOccurs(1);
            desc.setValidator(fieldValidator);
      }

public org.exolab.castor.mapping.AccessMode getAccessMode() {
    return null;
}

public org.exolab.castor.mapping.ClassDescriptor getExtends() {
    // Returns the CacheEntryDescriptor linked in the constructor.
    return super.getExtends();
}

public org.exolab.castor.mapping.FieldDescriptor getIdentity() {

    if (identity == null)
        return super.getIdentity();

    return identity;
}

public java.lang.Class getJavaClass() {
    return com
        .norbevia
        .cps
        .services
        .pagelet
        .objects
        .v1
        .types
        .MarkupCacheEntry
        .class;
}

public java.lang.String getNameSpacePrefix() {
    return this.nsPrefix;
}

public java.lang.String getNameSpaceURI() {
    return this.nsURI;
}

public org.exolab.castor.xml.TypeValidator getValidator() {
    return this;
}

public java.lang.String getXMLName() {
    return this.xmlName;
}

}
