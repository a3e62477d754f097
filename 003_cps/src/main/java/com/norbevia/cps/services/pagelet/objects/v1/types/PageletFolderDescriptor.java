/*
 * Tells the Castor XML framework how a PageletFolder maps to and from XML elements: the
 * constructor registers one field descriptor per bean property, in the order the elements must
 * appear, each with an anonymous handler that reads or writes the property through PageletFolder's
 * getters, setters and add methods. Each descriptor also gets a FieldValidator that carries the
 * occurrence and string-length rules checked during validation. The getter methods then report the
 * type-level facts (XML name, namespace, Java class) that Castor asks for when marshalling or
 * unmarshalling.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * The methods below override lookups of the base descriptor and return constants or the fields set
 * up here.
 */
public class PageletFolderDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * The namespace for the type itself; the constructor repeats the same literal on every field
     * descriptor, so a change must be made in each place.
     */
    private java.lang.String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    /**
     * Returned by getXMLName as the XML name Castor uses for this class.
     */
    private java.lang.String xmlName = "PageletFolderType";
    /**
     * Nothing in this class assigns this, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public PageletFolderDescriptor() {
        // Sequence compositor: the child elements are expected in the order their descriptors are
        // added below (id, path, name, description, screenTip, pageletFolder, pagelet), so
        // reordering the blocks changes the expected XML.
        super.setCompositorAsSequence();
        // These three locals are reused for every field; each block attaches its validator before
        // desc is reassigned, so moving a setValidator call below the next assignment would attach
        // it to the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;

        //-- initialize element descriptors

        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // The id value arrives as a whole String, which is why this handler's newInstance returns
        // null while the object-typed fields below return fresh instances.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                // The cast assumes Castor passes only PageletFolder instances to this descriptor's
                // handlers.
                PageletFolder target = (PageletFolder) object;
                return target.getId();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    target.setId( (java.lang.String) value);
                }
                catch (Exception ex) {
                    // Any failure, such as a ClassCastException from a non-String value, is
                    // rethrown as IllegalStateException carrying only the original's toString
                    // text, not the exception as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Required together with minOccurs 1 below: a folder with no id element does not validate.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // With minLength 1 and maxLength 256, an empty id fails and so does one of 257
            // characters; 1 to 256 characters pass.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            // Preserve keeps leading, trailing and inner whitespace as given, and the length
            // limits count those characters too.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        // Same immutable String handling as id: newInstance returns null and the String is passed
        // straight to setPath.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PageletFolder target = (PageletFolder) object;
                return target.getPath();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    target.setPath( (java.lang.String) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Unlike id, no minimum length is set, so an empty path element passes this validator;
            // only lengths above 4096 characters fail.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Name.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PageletFolder target = (PageletFolder) object;
                return target.getName();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    target.setName( (com.norbevia.cps.services.pagelet.objects.v1.types.Name) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns an empty Name for the unmarshaller to fill from the child element before
            // setValue stores it on the folder.
            public Object newInstance( Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Name();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Name and description are both required with minOccurs 1 but get no type validator, so
        // only their presence is checked here.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Description.class, "_description", "description", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PageletFolder target = (PageletFolder) object;
                return target.getDescription();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    target.setDescription( (com.norbevia.cps.services.pagelet.objects.v1.types.Description) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Description();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _screenTip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip.class, "_screenTip", "screenTip", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PageletFolder target = (PageletFolder) object;
                return target.getScreenTip();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    target.setScreenTip( (com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.ScreenTip();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // ScreenTip gets no setRequired call and its FieldValidator gets no minOccurs, unlike the
        // three fields before it.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _screenTip
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attached with no type validator or bounds set on it.
        desc.setValidator(fieldValidator);
        //-- _pageletFolderList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(PageletFolder.class, "_pageletFolderList", "pageletFolder", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PageletFolder target = (PageletFolder) object;
                // getPageletFolder() builds a new array from the list on each call, so Castor
                // marshals a snapshot; an empty list yields a zero-length array and no
                // pageletFolder elements.
                return target.getPageletFolder();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    // Called once per pageletFolder element and appends rather than replacing:
                    // unmarshalling three such elements calls addPageletFolder three times, giving
                    // a count of 3 on top of any items already in the list.
                    target.addPageletFolder( (PageletFolder) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // The child type is PageletFolder itself, so folders nest to any depth, each level
                // built as a new instance here.
                return new PageletFolder();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Multivalued tells Castor this field repeats, so getValue's array is written out as one
        // element per item and setValue is called per element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageletFolderList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 allows a folder with no subfolders.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _pageletList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Pagelet.class, "_pageletList", "pagelet", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object object ) 
                throws IllegalStateException
            {
                PageletFolder target = (PageletFolder) object;
                // Same snapshot behaviour as the folder list: a new Pagelet array copied from the
                // list.
                return target.getPagelet();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    PageletFolder target = (PageletFolder) object;
                    // Appends one Pagelet per pagelet element, like the folder list above.
                    target.addPagelet( (Pagelet) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // A new Pagelet is created for each pagelet element for the unmarshaller to
                // populate.
                return new Pagelet();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageletList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 allows a folder that holds no pagelets.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null, so no access mode is specified for this class.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returns null, so no parent descriptor is named and the fields come only from the
        // constructor.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Returns the identity field, which stays null here, so no identity field is reported.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Ties this descriptor to PageletFolder, the class every handler above casts its target
        // to.
        return PageletFolder.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned in this class, so this returns null and no prefix is
        // supplied.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        // Returns the same namespace literal that the constructor sets on each field descriptor.
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own TypeValidator, so validating a PageletFolder goes
        // through the field validators registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns the type name held in xmlName, not the property name used in the field
        // descriptors.
        return xmlName;
    }

}
