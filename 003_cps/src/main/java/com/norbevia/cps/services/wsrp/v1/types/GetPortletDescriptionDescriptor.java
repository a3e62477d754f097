/*
 * Maps a GetPortletDescription object to and from the getPortletDescription element in the WSRP v1
 * types namespace for the Castor XML framework. The constructor registers one field descriptor per
 * child element in a fixed sequence: registrationContext, portletContext and userContext, each
 * required and single, then desiredLocales, an optional repeated string. Each descriptor carries
 * an anonymous handler that reads and writes the target through its accessors, and a validator
 * holding occurrence limits. The methods after the constructor report fixed facts about the class:
 * the Java class described, its XML name and namespace, and null for access mode, parent
 * descriptor, identity and prefix.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class GetPortletDescriptionDescriptor.
 * 
 */
public class GetPortletDescriptionDescriptor extends
XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Namespace of the element itself; the constructor sets this same URI on every child
     * descriptor, so parent and children are matched in one namespace.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /**
     * Local element name that getXMLName reports for this class.
     */
    private java.lang.String xmlName = "getPortletDescription";

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public GetPortletDescriptionDescriptor() {
        super();
        // Makes the children an ordered sequence, so the order of the addFieldDescriptor calls
        // below is the element order in the XML; moving a block changes that order.
        setCompositorAsSequence();
        // These three locals are reused by every field block, each of which reassigns them before
        // use.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc              = null;
        org.exolab.castor.xml.XMLFieldHandler        handler           = null;
        org.exolab.castor.xml.FieldValidator         fieldValidator    = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // Castor calls getValue when marshalling and setValue with each unmarshalled
        // registrationContext child; both go through the target's accessors rather than touching
        // its fields.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                // The cast sits outside any try, so a target of another type fails here with
                // ClassCastException.
                GetPortletDescription target = (GetPortletDescription) object;
                return target.getRegistrationContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletDescription target = (GetPortletDescription) object;
                    target.setRegistrationContext( (com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or the setter, for example a value that is not a
                    // RegistrationContext, comes out as IllegalStateException carrying only the
                    // cause's toString text.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller an empty RegistrationContext to fill from the child element's
            // content.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with minOccurs 1 below, a document without registrationContext fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        // The validator is attached after addFieldDescriptor; this still takes effect because the
        // class descriptor holds the same desc object, and only the local variable is replaced by
        // the next block.
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        // Same accessor bridge as above, routed to the target's portletContext getter and setter.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                GetPortletDescription target = (GetPortletDescription) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletDescription target = (GetPortletDescription) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty PortletContext for the unmarshaller to populate.
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _userContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserContext.class, "_userContext", "userContext", org.exolab.castor.xml.NodeType.Element);
        // Same accessor bridge again, for userContext, the last required child in the sequence.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                GetPortletDescription target = (GetPortletDescription) object;
                return target.getUserContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletDescription target = (GetPortletDescription) object;
                    target.setUserContext( (com.norbevia.cps.services.wsrp.v1.types.UserContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.UserContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _desiredLocalesList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_desiredLocalesList", "desiredLocales", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable because a String cannot be filled in after creation; this matches
        // newInstance returning null below.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                GetPortletDescription target = (GetPortletDescription) object;
                // For this multivalued field the marshaller writes one desiredLocales element per
                // value returned here.
                return target.getDesiredLocales();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletDescription target = (GetPortletDescription) object;
                    // Called once per desiredLocales element read, so it appends with
                    // addDesiredLocales instead of replacing; three elements in the XML give three
                    // entries in document order.
                    target.addDesiredLocales( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No holder object is built for a string value.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued with no setRequired call, so any number of desiredLocales elements,
        // including none, may follow userContext.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _desiredLocalesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 lets the list be absent; no maximum is set.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // preserve keeps each locale string's whitespace exactly as read, with no trimming or
            // collapsing.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.GetPortletDescriptionDescriptor()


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
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
    * Method getExtends.
    * 
    * @return the extended ClassDescriptor.
    */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Null: no parent descriptor, so only the four fields added in the constructor describe
        // the element.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
    * Method getIdentity.
    * 
    * @return the identity FieldDescriptor.
    */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
    * Method getJavaClass.
    * 
    * @return the Java Class represented by this descriptor.
    */
    public java.lang.Class getJavaClass(
    ) {
        // The handlers above cast to this same class; the two must stay in step.
        return com.norbevia.cps.services.wsrp.v1.types.GetPortletDescription.class;
    } //-- java.lang.Class getJavaClass() 

    /**
    * Method getNameSpacePrefix.
    * 
    * @return the namespace prefix to use when marshaling as XML.
    */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned here, so this is null.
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
        // The descriptor acts as its own type validator, so the field validators attached in the
        // constructor carry the checks.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
    * Method getXMLName.
    * 
    * @return the XML Name for the Class being described.
    */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
