/*
 * Castor XML class descriptor mapping DestroyPortletsResponse to a DestroyPortletsResponse element
 * in the WSRP v1 types namespace. Under a sequence compositor it registers two repeatable,
 * optional child elements, destroyFailed before extensions. When writing XML, the handlers read
 * each list as an array. When reading, they append each parsed child through the response's add
 * methods.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class DestroyPortletsResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
   private java.lang.String nsPrefix;
   private java.lang.String nsURI="urn:oasis:names:tc:wsrp:v1:types";
   private java.lang.String xmlName="DestroyPortletsResponse";
   private org.exolab.castor.xml.XMLFieldDescriptor identity;

   /**
    * desc, handler and fieldValidator are reused for the second field, so the first validator must
    * be attached before desc is reassigned.
    */
   public DestroyPortletsResponseDescriptor() {
   	  org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
      org.exolab.castor.xml.XMLFieldHandler handler = null;
      org.exolab.castor.xml.FieldValidator fieldValidator = null;
      this.setCompositorAsSequence();
        // The Java field name matches the response's list field, while the XML element name is
        // destroyFailed.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.DestroyFailed.class, "_destroyFailedList", "destroyFailed", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
        	public java.lang.Object getValue( java.lang.Object object ) throws java.lang.IllegalStateException
        	{
        		DestroyPortletsResponse target = (DestroyPortletsResponse) object;
          		// Returns a copied DestroyFailed array with one entry per element to write.
          		return target.getDestroyFailed();
        	}
        	public void setValue( java.lang.Object object, java.lang.Object value) 
        		throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
        	{
        		try {
        			DestroyPortletsResponse target = (DestroyPortletsResponse) object;
            		// Each parsed destroyFailed element is appended, so the list keeps the order
            		// of the document.
            		target.addDestroyFailed( (com.norbevia.cps.services.wsrp.v1.types.DestroyFailed) value);
            	} catch (java.lang.Exception ex) {
            		// Any failure, including a ClassCastException for a value of the wrong type,
            		// becomes an IllegalStateException that carries only the original's text.
            		throw new IllegalStateException(ex.toString());
            	}
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
            	// Supplies the empty DestroyFailed that is filled from the element's content.
            	return new com.norbevia.cps.services.wsrp.v1.types.DestroyFailed();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero destroyFailed elements is valid; this is the response in which every portlet was
        // destroyed.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
        	public java.lang.Object getValue( java.lang.Object object ) throws java.lang.IllegalStateException
        	{
        		DestroyPortletsResponse target = (DestroyPortletsResponse) object;
          		return target.getExtensions();
        	}
        	public void setValue( java.lang.Object object, java.lang.Object value) 
        		throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
        	{
        		try {
        			DestroyPortletsResponse target = (DestroyPortletsResponse) object;
            		// Extensions are appended the same way, and come after all destroyFailed
            		// entries in the sequence.
            		target.addExtensions( (com.norbevia.cps.services.wsrp.v1.types.Extension) value);
            	} catch (java.lang.Exception ex) {
            		throw new IllegalStateException(ex.toString());
            	}
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
            	return new com.norbevia.cps.services.wsrp.v1.types.Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
   }

   public org.exolab.castor.mapping.AccessMode getAccessMode() {
           return null;
   }

   public org.exolab.castor.mapping.ClassDescriptor getExtends() {
           return null;
   }

   /**
    * identity is never assigned, so this returns null.
    */
   public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
           return identity;
   }

   public java.lang.Class getJavaClass() {
           return com.norbevia.cps.services.wsrp.v1.types.DestroyPortletsResponse.class;
   }

   public java.lang.String getNameSpacePrefix() {
           return nsPrefix;
   }

   public java.lang.String getNameSpaceURI() {
           return nsURI;
   }

   /**
    * The descriptor acts as its own type validator, applying the minOccurs 0 validators set in the
    * constructor.
    */
   public org.exolab.castor.xml.TypeValidator getValidator() {
           return this;
   }

   public java.lang.String getXMLName() {
           return xmlName;
   }

}
