/*
 * Tells the Castor XML framework how a GetPortletPropertyDescription object maps to and from the
 * getPortletPropertyDescription element in the WSRP v1 types namespace. The constructor adds field
 * descriptors in sequence order: three required single children, registrationContext,
 * portletContext and userContext, then desiredLocales, a repeated string that may be absent. Each
 * descriptor pairs an anonymous handler, which calls the accessors of the object being read or
 * written, with a validator setting occurrence limits. The trailing methods return constants: the
 * described class, XML name, namespace, and null for access mode, parent descriptor, identity and
 * prefix.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.xml.util.XMLClassDescriptorImpl;

/**
 * Class GetPortletPropertyDescriptionDescriptor.
 * 
 */
public class GetPortletPropertyDescriptionDescriptor extends
XMLClassDescriptorImpl {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Namespace URI reported by getNameSpaceURI; each child descriptor below is given the same
     * URI.
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /**
     * Element name reported by getXMLName and used to match this class in XML.
     */
    private java.lang.String xmlName = "getPortletPropertyDescription";

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public GetPortletPropertyDescriptionDescriptor() {
        super();
        // Sequence compositor: children are expected in the order their descriptors are added,
        // registrationContext first and desiredLocales last.
        setCompositorAsSequence();
        // Scratch locals shared by all four field blocks and overwritten at the start of each.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc              = null;
        org.exolab.castor.xml.XMLFieldHandler        handler           = null;
        org.exolab.castor.xml.FieldValidator         fieldValidator    = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // Marshalling reads registrationContext through getValue; unmarshalling stores it through
        // setValue, which assigns the field via setRegistrationContext.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                // No try here, so a target of the wrong type surfaces as ClassCastException.
                GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                return target.getRegistrationContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                    target.setRegistrationContext( (com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (java.lang.Exception ex) {
                    // Wraps any failure, such as a value of the wrong type, in
                    // IllegalStateException with only the cause's toString text as message.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh RegistrationContext for the unmarshaller to fill from the element's
                // children.
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Required, and minOccurs 1 below, so a missing registrationContext is a validation error.
        desc.setRequired(true);
        // Single-valued: a second occurrence is passed to setValue, which replaces the first.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        // Set after addFieldDescriptor, which still works because the registered descriptor is
        // this same desc object.
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        // Same bridge for portletContext, going through getPortletContext and setPortletContext.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                return target.getPortletContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty PortletContext handed to the unmarshaller.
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
        // Same bridge for userContext, the last required child.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                return target.getUserContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                    target.setUserContext( (com.norbevia.cps.services.wsrp.v1.types.UserContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty UserContext handed to the unmarshaller.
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
        // Immutable because a String value cannot be populated after creation, consistent with
        // newInstance returning null.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                // getDesiredLocales copies the backing list into a new String array on each call,
                // so an empty list gives a zero-length array and nothing is written.
                return target.getDesiredLocales();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    GetPortletPropertyDescription target = (GetPortletPropertyDescription) object;
                    // Runs once per desiredLocales element, appending to the backing ArrayList;
                    // elements "en" then "de" give a list of two in that order.
                    target.addDesiredLocales( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Nothing to instantiate for a plain string value.
                return null;
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Multivalued and never marked required, so zero or more desiredLocales elements are
        // accepted.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _desiredLocalesList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // minOccurs 0 allows no desiredLocales at all; no upper limit is set.
        fieldValidator.setMinOccurs(0);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // preserve leaves each locale string's whitespace untouched rather than trimming or
            // collapsing it.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertyDescriptionDescriptor()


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
        // Null: no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
    * Method getExtends.
    * 
    * @return the extended ClassDescriptor.
    */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Null: no parent descriptor, so the element is described only by the four fields added
        // above.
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
        // Must name the class the handlers cast to, or every handler call fails with
        // ClassCastException.
        return com.norbevia.cps.services.wsrp.v1.types.GetPortletPropertyDescription.class;
    } //-- java.lang.Class getJavaClass() 

    /**
    * Method getNameSpacePrefix.
    * 
    * @return the namespace prefix to use when marshaling as XML.
    */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned here, so this returns null.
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
        // The descriptor serves as its own type validator, relying on the field validators set in
        // the constructor.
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
