/*
 * Describes to Castor how a GetPageletResponse maps to XML: its element name and namespace, and a
 * sequence of child elements id, path, name, accessRights, updateResponse, redirectURL and
 * pageletMarkup, in the order the constructor adds them. For each child, the constructor builds a
 * field descriptor holding an anonymous handler, which reads and writes the response object
 * through its getters and setters, plus a validator. Castor's marshalling and unmarshalling then
 * go through these descriptors. The methods at the end report the class, name and namespace that
 * the constructor filled in, and getValidator hands back the descriptor itself, so validation runs
 * on the field validators registered here.
 */
package com.norbevia.cps.services.pagelet.assembler.v1.types;

/**
 * Class GetPageletResponseDescriptor.
 * Loaded by name in ClassDescriptorResolverImpl. The pagelet fields are empty when
 * storage found no pagelet, so only the element itself is required.
 */
public class GetPageletResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public GetPageletResponseDescriptor() {
        super();
        // The element is in the assembler namespace; its children are in the objects namespace.
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/assembler/1/";
        // nsPrefix is never assigned in this class, so getNameSpacePrefix returns null; only the
        // URI and this local name identify the element.
        xmlName = "getPageletResponse";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused for each of the seven child fields in turn.
        // setValidator runs after addFieldDescriptor and still takes effect, because desc still
        // refers to the object just registered; a new block must not reassign desc before the
        // previous block's setValidator call, or the validator lands on the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- initialize element descriptors
        
        //-- _id
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Element);
        // The String fields id, path and redirectURL and the accessRights list are marked
        // immutable; name, updateResponse and pageletMarkup are not, and their handlers'
        // newInstance methods create the objects that the unmarshaller then fills.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            // getValue casts without a try block, so an object that is not a GetPageletResponse
            // throws ClassCastException directly, whereas setValue below converts every failure.
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getId();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, such as a value that is not a String, becomes an
                // IllegalStateException carrying only the original exception's toString text, not
                // the exception itself as a cause.
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    target.setId( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A String field has no object to create in advance, so newInstance returns null.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _id
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // An id must have between 1 and 256 characters. With whitespace preserve the text is
            // checked as given, so an id of space, a, space counts as 3 characters, and an empty
            // id fails the minimum.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(256);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    target.setPath( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // path has a 4096 character maximum but no minimum, so unlike id an empty path passes
            // this check.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Name.class, "_name", "name", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    target.setName( (com.norbevia.cps.services.pagelet.objects.v1.types.Name) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The unmarshaller receives a fresh empty Name from here and fills it from the
                // name element's content.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Name();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No type validator is attached, so name is checked only against the FieldValidator's own
        // defaults; the same holds for updateResponse and pageletMarkup.
        desc.setValidator(fieldValidator);
        //-- _accessRightsList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType.class, "_accessRightsList", "accessRights", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getAccessRights();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    // setValue appends through addAccessRights rather than replacing, so each
                    // accessRights element read adds one value; getValue returns whatever
                    // getAccessRights gives for the whole field.
                    target.addAccessRights( (com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        // The descriptor keeps an EnumFieldHandler that converts between element text and
        // AccessRightsType values and delegates to the anonymous handler, so that handler only
        // sees AccessRightsType objects; the plain handler is not registered on its own.
        desc.setHandler(new org.exolab.castor.xml.handlers.EnumFieldHandler(com.norbevia.cps.services.pagelet.objects.v1.types.AccessRightsType.class, handler));
        desc.setImmutable(true);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Multivalued lets the field occur repeatedly, each occurrence passing through the
        // handler's setValue.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _accessRightsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // With minOccurs 0, a response with no accessRights elements still validates.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- _updateResponse
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse.class, "_updateResponse", "updateResponse", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getUpdateResponse();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    target.setUpdateResponse( (com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Each updateResponse element gets a new empty UpdateResponse to be filled.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.UpdateResponse();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _updateResponse
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _redirectURL
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_redirectURL", "redirectURL", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getRedirectURL();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    target.setRedirectURL( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _redirectURL
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // redirectURL gets no length limits, unlike id and path, so a string of any length passes.
        desc.setValidator(fieldValidator);
        //-- _pageletMarkup
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup.class, "_pageletMarkup", "pageletMarkup", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetPageletResponse target = (GetPageletResponse) object;
                return target.getPageletMarkup();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetPageletResponse target = (GetPageletResponse) object;
                    target.setPageletMarkup( (com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // pageletMarkup likewise gets a new empty PageletMarkup for each element.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletMarkup();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _pageletMarkup
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is the last field registered, so pageletMarkup comes last in the sequence set up at
        // the start of the constructor.
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponseDescriptor()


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
        // null means no access mode is specified for this class.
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
        // This descriptor extends no other class descriptor, so the seven fields registered in the
        // constructor are the complete set.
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
        // identity is never assigned, so this always returns null and the class has no identity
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
        // Castor creates and populates instances of this class when unmarshalling a
        // getPageletResponse element.
        return com.norbevia.cps.services.pagelet.assembler.v1.types.GetPageletResponse.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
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
        // The descriptor serves as its own validator; the base class validates an instance through
        // the field validators registered in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Together with getNameSpaceURI, this gives the qualified element name matched during
        // unmarshalling.
        return xmlName;
    }

}
