/*
 * Tells Castor how a SavePortlet object maps to a savePortlet XML element for marshalling and
 * unmarshalling. The constructor registers three children in sequence order: a required path
 * string, a required Portlet and an optional ResourceList. Each has a handler that casts the
 * target to SavePortlet and calls its getter or setter. Each also has a validator, which for path
 * adds a length limit. The getters return the fixed element name, namespace and Java class that
 * Castor asks for.
 */
package com.norbevia.cps.services.pagelet.storage.v1.types;

/**
 * Class SavePortletDescriptor.
 */
public class SavePortletDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SavePortletDescriptor() {
        // The base constructor must run before any field descriptor is added, because
        // addFieldDescriptor stores into state it sets up.
        super();
        // The element is in the storage namespace; its children are in the objects namespace.
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/storage/1/";
        xmlName = "savePortlet";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These are shared scratch variables; each block below must finish configuring and adding
        // its descriptor before the next block reassigns them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        // As an immutable value, the String is created whole during unmarshal and passed to
        // setValue, not filled in place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast fails with ClassCastException if Castor passes an object of another
                // type.
                SavePortlet target = (SavePortlet) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SavePortlet target = (SavePortlet) object;
                    target.setPath( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A wrong-typed value or a failing setter ends up as IllegalStateException
                    // with the original exception's text as message and no cause attached.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // There is no instance to create ahead of time for a String child; its value comes
                // from the element text.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Validation then rejects a SavePortlet with a null path.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // Added first, so path must come before portlet and resourceList in the sequence.
        addFieldDescriptor(desc);
        
        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Paths of up to 4096 characters pass and longer ones fail. No minimum is set, so ""
            // is accepted.
            typeValidator.setMaxLength(4096);
            // Whitespace is kept as is, so spaces are counted in the 4096 limit.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _portlet
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Portlet.class, "_portlet", "portlet", org.exolab.castor.xml.NodeType.Element);
        // setImmutable is not called here: the Portlet object is created first and then filled
        // from its nested elements.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SavePortlet target = (SavePortlet) object;
                return target.getPortlet();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SavePortlet target = (SavePortlet) object;
                    target.setPortlet( (com.norbevia.cps.services.pagelet.objects.v1.types.Portlet) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty Portlet to fill before setValue stores it on the
                // SavePortlet.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Portlet();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portlet
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Exactly one portlet element is expected; with no type validator, only its presence
            // is checked here.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
        //-- _resourceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.ResourceList.class, "_resourceList", "resourceList", org.exolab.castor.xml.NodeType.Element);
        // resourceList comes third in the sequence and is the only optional child.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SavePortlet target = (SavePortlet) object;
                return target.getResourceList();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SavePortlet target = (SavePortlet) object;
                    target.setResourceList( (com.norbevia.cps.services.pagelet.objects.v1.types.ResourceList) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // As with portlet, an empty ResourceList is created for the unmarshaller to fill.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.ResourceList();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Unlike path and portlet, setRequired is not called, so a SavePortlet without a resource
        // list is allowed.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _resourceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator gets no minimum occurrence and no type validator, so it sets no extra
        // limit on resourceList.
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.storage.v1.types.SavePortletDescriptor()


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
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the class descriptor of the class extended by this
     * class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Null means no parent descriptor, so only the fields registered in the constructor are
        // described.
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
        // identity is never assigned here, so this returns null: SavePortlet has no identity
        // field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return com.norbevia.cps.services.pagelet.storage.v1.types.SavePortlet.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix stays null, so no fixed prefix is requested and the marshaller picks one for
        // the namespace.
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
        // Returning this makes the inherited validation check every registered field against its
        // FieldValidator.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
