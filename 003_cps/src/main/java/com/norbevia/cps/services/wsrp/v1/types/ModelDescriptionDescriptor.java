/*
 * Castor class descriptor that maps a ModelDescription to the element ModelDescription in the WSRP
 * v1 types namespace, for both marshalling and unmarshalling. The constructor builds one field
 * descriptor for each child element: propertyDescriptions, modelTypes and extensions. Each
 * descriptor gets an anonymous handler that reads from or writes into the ModelDescription through
 * its getters, adders and setters. Because the compositor is a sequence, the order in which the
 * descriptors are added is the order in which the child elements are written and expected. The
 * getters at the end supply the fixed element name, the namespace and the target class.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
  * Class ModelDescriptionDescriptor.
  */
public class ModelDescriptionDescriptor extends XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types"
    ;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName = "ModelDescription"
    ;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

      //----------------/
     //- Constructors -/
    //----------------/

    public ModelDescriptionDescriptor() {
        super();
        // With a sequence compositor, child elements follow the order of the addFieldDescriptor
        // calls below, so reordering those blocks changes the expected XML order.
        setCompositorAsSequence();
        // These three locals are reused by every field block, so each block must finish
        // configuring its descriptor before the next block reassigns them.
        XMLFieldDescriptorImpl                        desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _propertyDescriptionsList
        desc = new XMLFieldDescriptorImpl(
                    PropertyDescription.class,
                    "_propertyDescriptionsList",
                    "propertyDescriptions",
                    NodeType.Element);
        // Handler for a repeated element: getValue gives Castor the whole array to marshal, while
        // setValue receives one PropertyDescription per element read and appends it, so items keep
        // their document order.
        handler = new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                    throws IllegalStateException
            {
                ModelDescription target = (ModelDescription) object;
                return target.getPropertyDescriptions();
            }

            public void setValue(java.lang.Object object, 
                    java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ModelDescription target = (ModelDescription) object;
                    target.addPropertyDescriptions((PropertyDescription) value);
                }
                catch (Exception ex) {
                    // Any failure, such as a value of the wrong type failing the cast, is rethrown
                    // as IllegalStateException carrying only the text of the cause, not the cause
                    // object.
                    throw new IllegalStateException(ex.toString());
                }
            }

            // The unmarshaller asks for an empty PropertyDescription here, fills it from the
            // element's content, then passes it to setValue.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new PropertyDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Marking the field as multivalued makes each occurrence call setValue again instead of
        // replacing a single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _propertyDescriptionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences pass validation, so a ModelDescription without any propertyDescriptions
        // element is accepted.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _modelTypes
        desc = new XMLFieldDescriptorImpl(
                    ModelTypes.class,
                    "_modelTypes",
                    "modelTypes",
                    NodeType.Element);
        // Single-valued element: unlike the list handlers, setValue here replaces the target's
        // ModelTypes through setModelTypes instead of appending to a list.
        handler = new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                    throws IllegalStateException
            {
                ModelDescription target = (ModelDescription) object;
                return target.getModelTypes();
            }

            public void setValue(java.lang.Object object, 
                    java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ModelDescription target = (ModelDescription) object;
                    target.setModelTypes( (ModelTypes) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new ModelTypes();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _modelTypes
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No minOccurs call is made for this validator, so it keeps FieldValidator's default
        // bounds.
        desc.setValidator(fieldValidator);
        //-- _extensionsList
        desc = new XMLFieldDescriptorImpl(
                    Extension.class,
                    "_extensionsList",
                    "extensions",
                    NodeType.Element);
        // Follows the same pattern as propertyDescriptions: one Extension per element is appended
        // through addExtensions, and getValue returns whatever getExtensions gives for
        // marshalling.
        handler = new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) 
                    throws IllegalStateException
            {
                ModelDescription target = (ModelDescription) object;
                return target.getExtensions();
            }

            public void setValue(java.lang.Object object, 
                    java.lang.Object value) 
                    throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ModelDescription target = (ModelDescription) object;
                    target.addExtensions((Extension) value);
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return new Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _extensionsList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Extensions are optional: zero elements still validate.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.ModelDescriptionDescriptor()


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
        // Returns null, so no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor for this class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returns null because this descriptor names no parent class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is not assigned anywhere in this class, so this returns null: ModelDescription
        // has no identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // Class that Castor instantiates for this element; the handlers above cast their target
        // objects to this same type.
        return com.norbevia.cps.services.wsrp.v1.types.ModelDescription.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is not assigned anywhere in this class, so this returns null and no fixed
        // prefix is requested.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // Returns this descriptor, which is a TypeValidator through XMLClassDescriptorImpl, so
        // validation runs against the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Element name that, paired with nsURI, forms the qualified name matched when
        // unmarshalling.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
