/*
 * Maps PortletFolder objects to and from Castor XML elements named "PortletFolderType" in a fixed
 * namespace. The constructor registers field descriptors in element order: id, path, name,
 * description, screenTip, then the repeating portletFolder and portletProducer children. Each
 * descriptor has a handler that reads through a PortletFolder getter when marshalling. When
 * unmarshalling it creates child objects through newInstance and stores values through a setter or
 * add method. Each descriptor also carries a validator giving occurrence and length limits, and
 * the descriptor returns itself as the type validator that applies them.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Class PortletFolderDescriptor.
 */
public class PortletFolderDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Returned by getNameSpaceURI; the same literal is repeated on every field descriptor below,
     * so changing the namespace means changing each copy together.
     */
    private java.lang.String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    /**
     * Returned by getXMLName as the element type name for PortletFolder.
     */
    private java.lang.String xmlName = "PortletFolderType";

    /**
     * Private and only read, never assigned in this class, so getIdentity returns null and no
     * field is used as an identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public PortletFolderDescriptor() {
        super();
        // With a sequence compositor, child elements are expected in the same order the field
        // descriptors are added below, so reordering the blocks changes the accepted XML layout.
        setCompositorAsSequence();
        // These three locals are reused for every field; each block must finish attaching its
        // handler and validator to desc before the next block reassigns it, or the settings land
        // on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl   desc          = null;
        org.exolab.castor.xml.XMLFieldHandler               handler       = null;
        org.exolab.castor.xml.FieldValidator                fieldValidator= null;
        //-- initialize element descriptors
        
        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // The String id is flagged immutable, which matches newInstance returning null below: the
        // value is assigned whole rather than created empty and then filled in.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, for example a ClassCastException when the value is not a
                // String, is rethrown as IllegalStateException carrying only the message text, so
                // the original stack trace is lost.
                try {
                    PortletFolder target = (PortletFolder) object;
                    target.setId( (String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because the id is built from element text, not from a new child
                // object.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Marked required and paired with minOccurs 1 below, so a folder without an id element
        // fails validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The id must be 1 to 256 characters: an empty id fails the minimum, and a
            // 257-character id fails the maximum.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            // Whitespace is preserved, so leading or trailing spaces count toward the length
            // limits and stay in the stored id.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletFolder target = (PortletFolder) object;
                    target.setPath( (String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Path is required to appear once, like the id.
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Only a maximum of 4096 characters is set with no minimum, so an empty path element
            // passes the string check while a missing one still fails minOccurs.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Name.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletFolder target = (PortletFolder) object;
                    target.setName( (Name) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // A fresh Name is created for each name element; Castor fills it from the element
                // content and then passes it to setValue, which stores it with setName.
                return new Name();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only the occurrence is checked for name here; no type validator is attached, unlike the
        // id and path blocks.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Description.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletFolder target = (PortletFolder) object;
                    target.setDescription( (Description) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty Description to populate before setValue stores it through
                // setDescription.
                return new Description();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        // Description is required once, the same as name.
        desc.setValidator(fieldValidator);
        //-- _screenTip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ScreenTip.class, "_screenTip", "screenTip", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                return target.getScreenTip();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletFolder target = (PortletFolder) object;
                    target.setScreenTip( (ScreenTip) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty ScreenTip to populate before setValue stores it through
                // setScreenTip.
                return new ScreenTip();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Unlike the three fields before it, screenTip has no setRequired call and no minOccurs,
        // so a folder without this element is accepted.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _screenTip
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator for screenTip carries no occurrence bound or type validator.
        desc.setValidator(fieldValidator);
        //-- _portletFolderList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(PortletFolder.class, "_portletFolderList", "portletFolder", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                // The whole array is returned and written as one portletFolder element per entry,
                // in list order; an empty list writes no elements.
                return target.getPortletFolder();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletFolder target = (PortletFolder) object;
                    // Called once per portletFolder element, so each call appends and the list
                    // keeps the document order; entries already in the list are not cleared first.
                    target.addPortletFolder( (PortletFolder) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Nested folders are created as new PortletFolder objects, so a folder can hold
                // folders to any depth, each read with the same field layout.
                return new PortletFolder();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Multivalued, so Castor collects every portletFolder element rather than keeping only the
        // last one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portletFolderList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a folder have no child folders at all.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _portletProducerList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(PortletProducer.class, "_portletProducerList", "portletProducer", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                PortletFolder target = (PortletFolder) object;
                // Returns all producers as an array that is written as one portletProducer element
                // each, after all portletFolder elements because of the sequence order.
                return target.getPortletProducer();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PortletFolder target = (PortletFolder) object;
                    // Appends one producer per element, preserving document order, the same way
                    // folders are added.
                    target.addPortletProducer( (PortletProducer) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Gives Castor an empty PortletProducer to populate before it is appended.
                return new PortletProducer();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portletProducerList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero makes producers optional, so a folder may hold only subfolders, only
        // producers, or neither.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.PortletFolderDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // Returning null leaves the access mode unspecified for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returning null means there is no parent class descriptor; every mapped field comes from
        // the descriptors added in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass() {
        // Ties this descriptor to PortletFolder, the class every handler above casts its target
        // object to.
        return com.norbevia.cps.services.pagelet.objects.v1.types.PortletFolder.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // Returns this descriptor as its own type validator, so validating a PortletFolder applies
        // the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName() {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
