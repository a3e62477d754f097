/*
 * Tells the Castor XML marshaller how a Contact maps to a Contact element in the WSRP v1 types
 * namespace. The constructor registers four child-element field descriptors under a sequence
 * compositor, in the order postal, telecom, online, extensions. Each descriptor has an anonymous
 * handler that reads through a Contact getter when writing XML, and writes through a setter or
 * adder when reading it. The remaining getters return the fixed class, element name and namespace
 * under which this descriptor describes Contact.
 */
package com.norbevia.cps.services.wsrp.v1.types;

public class ContactDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
   /**
    * Never assigned here, so getNameSpacePrefix reports null.
    */
   private java.lang.String nsPrefix;
   private java.lang.String nsURI="urn:oasis:names:tc:wsrp:v1:types";
   private java.lang.String xmlName="Contact";
   /**
    * Never assigned, so getIdentity returns null and no field of Contact is marked as its
    * identity.
    */
   private org.exolab.castor.xml.XMLFieldDescriptor identity;

   /**
    * The three locals are reused for every field in turn. Each validator must therefore be
    * attached before desc is reassigned, because a setValidator call placed after the next new
    * XMLFieldDescriptorImpl would land on the wrong field.
    */
   public ContactDescriptor() {
   	  org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
      org.exolab.castor.xml.XMLFieldHandler handler = null;
      org.exolab.castor.xml.FieldValidator fieldValidator = null;
      // With a sequence compositor, child elements follow the order in which their descriptors are
      // added below: postal, telecom, online, then extensions.
      this.setCompositorAsSequence();
        // The arguments are the Java type of the child, the Java field name and the XML element
        // name. Reads and writes of the value go through the handler built next.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Postal.class, "_postal", "postal", org.exolab.castor.xml.NodeType.Element);
        // getValue supplies the value when writing XML and setValue receives the parsed child when
        // reading. newInstance supplies the empty Postal to be filled from the postal element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
        	public java.lang.Object getValue( java.lang.Object object ) throws java.lang.IllegalStateException
        	{
        		Contact target = (Contact) object;
          		return target.getPostal();
        	}
        	public void setValue( java.lang.Object object, java.lang.Object value) 
        		throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
        	{
        		try {
        			Contact target = (Contact) object;
            		target.setPostal( (com.norbevia.cps.services.wsrp.v1.types.Postal) value);
            	} catch (java.lang.Exception ex) {
            		throw new IllegalStateException(ex.toString());
            	}
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
            	return new com.norbevia.cps.services.wsrp.v1.types.Postal();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        // This plain validator sets no occurrence bounds, so its defaults apply to postal; telecom
        // and online are handled the same way below.
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Telecom.class, "_telecom", "telecom", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
        	public java.lang.Object getValue( java.lang.Object object ) throws java.lang.IllegalStateException
        	{
        		Contact target = (Contact) object;
          		return target.getTelecom();
        	}
        	public void setValue( java.lang.Object object, java.lang.Object value) 
        		throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
        	{
        		try {
        			Contact target = (Contact) object;
            		target.setTelecom( (com.norbevia.cps.services.wsrp.v1.types.Telecom) value);
            	} catch (java.lang.Exception ex) {
            		throw new IllegalStateException(ex.toString());
            	}
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
            	return new com.norbevia.cps.services.wsrp.v1.types.Telecom();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Online.class, "_online", "online", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
        	public java.lang.Object getValue( java.lang.Object object ) throws java.lang.IllegalStateException
        	{
        		Contact target = (Contact) object;
          		return target.getOnline();
        	}
        	public void setValue( java.lang.Object object, java.lang.Object value) 
        		throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
        	{
        		try {
        			Contact target = (Contact) object;
            		target.setOnline( (com.norbevia.cps.services.wsrp.v1.types.Online) value);
            	} catch (java.lang.Exception ex) {
            		throw new IllegalStateException(ex.toString());
            	}
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
            	return new com.norbevia.cps.services.wsrp.v1.types.Online();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        // The Java field name ends in List and setValue calls addExtensions. Each extensions
        // element that is read is therefore appended to the Contact's extensions rather than
        // replacing earlier ones.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
        	public java.lang.Object getValue( java.lang.Object object ) throws java.lang.IllegalStateException
        	{
        		Contact target = (Contact) object;
          		return target.getExtensions();
        	}
        	public void setValue( java.lang.Object object, java.lang.Object value) 
        		throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
        	{
        		try {
        			Contact target = (Contact) object;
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
        // Multivalued, unlike the three fields above, so repeated extensions elements are accepted
        // and each is passed to setValue on its own.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero makes the extensions element optional, so a Contact with no extensions
        // still validates.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
   }

   public org.exolab.castor.mapping.AccessMode getAccessMode() {
           return null;
   }

   /**
    * No parent descriptor, so Contact is described without inheriting fields from another class
    * descriptor.
    */
   public org.exolab.castor.mapping.ClassDescriptor getExtends() {
           return null;
   }

   public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
           return identity;
   }

   /**
    * Every handler in the constructor casts its object argument to this class.
    */
   public java.lang.Class getJavaClass() {
           return com.norbevia.cps.services.wsrp.v1.types.Contact.class;
   }

   public java.lang.String getNameSpacePrefix() {
           return nsPrefix;
   }

   public java.lang.String getNameSpaceURI() {
           return nsURI;
   }

   /**
    * The descriptor itself serves as the type validator, so validation uses the field validators
    * attached in the constructor.
    */
   public org.exolab.castor.xml.TypeValidator getValidator() {
           return this;
   }

   /**
    * Local element name; together with nsURI it forms the qualified name Contact in
    * urn:oasis:names:tc:wsrp:v1:types.
    */
   public java.lang.String getXMLName() {
           return xmlName;
   }

}
