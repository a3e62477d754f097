/*
 * Tells the Castor XML framework how to turn a PerformBlockingInteraction into a
 * performBlockingInteraction element and back. The constructor registers one element descriptor
 * per field, each with an anonymous handler that reads through the matching getter, writes through
 * the matching setter and creates an empty child object during unmarshalling. Four children are
 * marked required with a minimum occurrence of one, while registration context and user context
 * stay optional. The methods at the end report the bound class, element name and namespace, and
 * return the descriptor itself as its validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

/**
 * Castor descriptor that maps PerformBlockingInteraction to the "performBlockingInteraction" element in the WSRP v1 types namespace.
 */
public class PerformBlockingInteractionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI = "urn:oasis:names:tc:wsrp:v1:types";

    /**
     * Field xmlName
     */
    private java.lang.String xmlName = "performBlockingInteraction";

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public PerformBlockingInteractionDescriptor() {
        super();
        // Sequence compositor: child elements are bound in the order they are added below.
        setCompositorAsSequence();
        // Three working variables reused for every field below; each block overwrites them, so a
        // descriptor and its validator must be fully configured before the next block starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc              = null;
        org.exolab.castor.xml.XMLFieldHandler        handler           = null;
        org.exolab.castor.xml.FieldValidator         fieldValidator    = null;
        //-- initialize element descriptors

        //-- _registrationContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "registrationContext", org.exolab.castor.xml.NodeType.Element);
        // Handler for the registrationContext element; the same three-method shape repeats for
        // each field, differing only in the accessor pair and the child class created.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                // The object passed in must be a PerformBlockingInteraction; any other type fails
                // this cast with a ClassCastException that getValue does not catch.
                PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                return target.getRegistrationContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                    // The cast of value happens inside the try, so a value of the wrong type
                    // surfaces as an IllegalStateException carrying only the original exception's
                    // text, not the exception itself as a cause.
                    target.setRegistrationContext( (com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Supplies a new, empty RegistrationContext to be filled from the XML; the parent
            // argument is not used.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        } );
        desc.setHandler(handler);
        // The child element is qualified with the same WSRP v1 types URI as the enclosing element.
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // At most one registrationContext element, mapped to a single field rather than a
        // collection.
        desc.setMultivalued(false);
        // Registered first, so the resulting sequence is registrationContext, portletContext,
        // runtimeContext, userContext, markupParams, interactionParams.
        addFieldDescriptor(desc);

        //-- validation code for: _registrationContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator gets no minimum occurrence, and no setRequired call precedes it, so
        // registrationContext may be absent.
        desc.setValidator(fieldValidator);
        //-- _portletContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.PortletContext.class, "_portletContext", "portletContext", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                return target.getPortletContext();
            }
            // Same wrapping as the other setValue handlers: a value that is not a PortletContext
            // becomes an IllegalStateException with only the message text kept.
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                    target.setPortletContext( (com.norbevia.cps.services.wsrp.v1.types.PortletContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.PortletContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // portletContext is marked required, matched by the minimum occurrence of one set on its
        // validator below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _portletContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With a minimum of one, a request that lacks portletContext does not satisfy this
        // descriptor's validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _runtimeContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RuntimeContext.class, "_runtimeContext", "runtimeContext", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                return target.getRuntimeContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                    target.setRuntimeContext( (com.norbevia.cps.services.wsrp.v1.types.RuntimeContext) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            // Supplies a new, empty RuntimeContext for each runtimeContext element read; parent is
            // ignored.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.RuntimeContext();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // runtimeContext is required in the same way as portletContext.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _runtimeContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Minimum of one occurrence, matching the required flag set above.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _userContext
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.UserContext.class, "_userContext", "userContext", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                return target.getUserContext();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PerformBlockingInteraction target = (PerformBlockingInteraction) object;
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
        // userContext carries no required flag, unlike its neighbours in the sequence.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _userContext
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with registrationContext, no minimum occurrence is set, so userContext may be absent.
        desc.setValidator(fieldValidator);
        //-- _markupParams
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.MarkupParams.class, "_markupParams", "markupParams", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                return target.getMarkupParams();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                    target.setMarkupParams( (com.norbevia.cps.services.wsrp.v1.types.MarkupParams) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.MarkupParams();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // markupParams is required, with a minimum occurrence of one set below.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _markupParams
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _interactionParams
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.InteractionParams.class, "_interactionParams", "interactionParams", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object )
            throws java.lang.IllegalStateException
            {
                PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                return target.getInteractionParams();
            }
            public void setValue( java.lang.Object object, java.lang.Object value)
            throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    PerformBlockingInteraction target = (PerformBlockingInteraction) object;
                    target.setInteractionParams( (com.norbevia.cps.services.wsrp.v1.types.InteractionParams) value);
                } catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.InteractionParams();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // interactionParams, the last element of the sequence, is required as well.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _interactionParams
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Minimum of one occurrence, so a request without interaction parameters does not satisfy
        // this descriptor's validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteractionDescriptor()


    //-----------/
    //- Methods -/
    //-----------/

    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Returns null: this descriptor specifies no access mode of its own.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // No parent descriptor: PerformBlockingInteraction extends no other mapped type, only
        // implementing Serializable.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned in this class, so this returns null and the type has no
        // identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    public java.lang.Class getJavaClass(
    ) {
        // The class whose accessors the handlers above call and whose instances this descriptor
        // binds.
        return com.norbevia.cps.services.wsrp.v1.types.PerformBlockingInteraction.class;
    } //-- java.lang.Class getJavaClass() 

    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so null is returned and no fixed namespace prefix is
        // imposed.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    public java.lang.String getNameSpaceURI(
    ) {
        // Returns the WSRP v1 types namespace set where the field is declared, the same URI every
        // child element uses.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor itself is returned as the validator, so validation goes through the class
        // descriptor that holds the field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    public java.lang.String getXMLName(
    ) {
        // Element name performBlockingInteraction, which together with nsURI names the element
        // this descriptor binds.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
