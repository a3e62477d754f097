/*
 * Maps ServiceDescription objects to and from the ServiceDescription XML element in the WSRP v1
 * types namespace, for Castor's marshaller and unmarshaller. The constructor registers one field
 * descriptor per child element, in the order they are to appear. Each descriptor gets an anonymous
 * handler that reads through a ServiceDescription getter and writes through a setter or an add
 * method, and a FieldValidator that holds the occurrence and type rules. Fields flagged
 * multivalued are filled by calling the add method once per element found. The overridden getters
 * give Castor the class-level facts: the Java class, XML name and namespace, and this descriptor
 * as its own validator.
 */
package com.norbevia.cps.services.wsrp.v1.types;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.EnumFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.BooleanValidator;
import org.exolab.castor.xml.validators.StringValidator;

public class ServiceDescriptionDescriptor extends XMLClassDescriptorImpl {
    /**
     * Never assigned in this class, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * The same URI is set on every field descriptor below, so child elements are matched in the
     * parent's namespace; changing it here alone would leave the children in the old one.
     */
    private String nsURI = "urn:oasis:names:tc:wsrp:v1:types";
    private String xmlName = "ServiceDescription";
    /**
     * Never assigned in this class, so getIdentity returns null and no field acts as an identity.
     */
    private XMLFieldDescriptor identity;

    public ServiceDescriptionDescriptor() {
        // Children form a sequence, so the order of the addFieldDescriptor calls below is the
        // expected element order; adding a field in the middle or reordering the blocks changes
        // that order.
        setCompositorAsSequence();
        // These three locals are reused by every field block, so each block must call
        // desc.setValidator before the next block reassigns desc; otherwise the validator lands on
        // the wrong field.
        XMLFieldDescriptorImpl   desc          = null;
        XMLFieldHandler          handler       = null;
        FieldValidator           fieldValidator = null;

        // Mapped as a primitive boolean, so ServiceDescription keeps a separate has-flag to tell
        // "never set" apart from false.
        desc = new XMLFieldDescriptorImpl(boolean.class, "_requiresRegistration", "requiresRegistration", NodeType.Element);
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                // Returns null rather than false while the flag is unset, e.g. on a freshly built
                // ServiceDescription whose primitive still holds its default false, so an unset
                // value is not reported as false.
                if (!target.hasRequiresRegistration()) { return null; }
                // Boxes the primitive into one of the two shared Boolean constants.
                return (target.getRequiresRegistration()) ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE;
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    // ignore null values for non optional primitives
                    if (value == null) { return; }
                    // A value that is not a Boolean fails the cast here and is caught below.
                    target.setRequiresRegistration( ((Boolean)value).booleanValue());
                } catch (Exception ex) {
                    // The new exception carries only ex.toString(), which holds the original
                    // exception's class and message; the original is not attached as its cause.
                    // Every handler in this constructor wraps failures the same way.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // No object to create for a primitive; the value is built from the element text.
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // This is the only field in the descriptor marked required, and the only one given a
        // minOccurs of 1 below, so validation rejects a ServiceDescription without
        // requiresRegistration.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
    
            // Checks that the value is of boolean type, on top of the occurrence check.
            BooleanValidator typeValidator = new BooleanValidator(); //base type
            
            fieldValidator.setValidator( typeValidator );
        }

        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(PortletDescription.class, "_offeredPortletsList", "offeredPortlets", NodeType.Element);
        // Handler for the offeredPortlets children, each holding one PortletDescription.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                // Returns the whole collection value; because the descriptor is multivalued, each
                // entry is written as its own offeredPortlets element.
                return target.getOfferedPortlets();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    // Appends rather than replaces: unmarshalling calls this once per
                    // offeredPortlets element, so three elements give three add calls in document
                    // order.
                    target.addOfferedPortlets( (PortletDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // Gives Castor an empty PortletDescription to fill from the child element before
                // it is passed to setValue.
                return new PortletDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            // Zero occurrences are allowed and no maximum is set, so any number of these elements
            // passes.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(ItemDescription.class, "_userCategoryDescriptionsList", "userCategoryDescriptions", NodeType.Element);
        // Same append-per-element pattern as offeredPortlets. The next four fields all use
        // ItemDescription as their element type, so only the XML name and the getter and add
        // method called by each handler tell them apart.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getUserCategoryDescriptions();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.addUserCategoryDescriptions( (ItemDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                return new ItemDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(ItemDescription.class, "_customUserProfileItemDescriptionsList", "customUserProfileItemDescriptions", NodeType.Element);
        // ItemDescription list for customUserProfileItemDescriptions; it follows the same
        // add-per-element and optional rules as the block above.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getCustomUserProfileItemDescriptions();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.addCustomUserProfileItemDescriptions( (ItemDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                return new ItemDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(ItemDescription.class, "_customWindowStateDescriptionsList", "customWindowStateDescriptions", NodeType.Element);
        // ItemDescription list for customWindowStateDescriptions, filled one add call per element.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getCustomWindowStateDescriptions();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.addCustomWindowStateDescriptions( (ItemDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                return new ItemDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(ItemDescription.class, "_customModeDescriptionsList", "customModeDescriptions", NodeType.Element);
        // ItemDescription list for customModeDescriptions, the last of the four ItemDescription
        // fields.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getCustomModeDescriptions();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.addCustomModeDescriptions( (ItemDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                return new ItemDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(CookieProtocol.class, "_requiresInitCookie", "requiresInitCookie", NodeType.Element);
        // Inner handler for requiresInitCookie; the wrapper set at desc.setHandler below stands
        // between it and Castor.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getRequiresInitCookie();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.setRequiresInitCookie( (CookieProtocol) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // Returns null because the CookieProtocol value is built from the element text by
                // the wrapping enum handler, not constructed and filled in.
                return null;
            }
        };
        // EnumFieldHandler converts between the element text and a CookieProtocol value, so the
        // cast in setValue above receives a CookieProtocol rather than a String.
        desc.setHandler(new EnumFieldHandler(CookieProtocol.class, handler));
        // Marked immutable, as the locales strings are, because the value comes whole from text
        // rather than being an object whose fields are filled in.
        desc.setImmutable(true);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    
        // No occurrence bounds and no type validator are set here, unlike the requiresRegistration
        // block.
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ModelDescription.class, "_registrationPropertyDescription", "registrationPropertyDescription", NodeType.Element);
        // Single ModelDescription child, handled with a plain setter instead of an add method.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getRegistrationPropertyDescription();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    // Replaces the stored value, so if two registrationPropertyDescription
                    // elements appear, the second overwrites the first.
                    target.setRegistrationPropertyDescription( (ModelDescription) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // Empty ModelDescription for Castor to fill from the element's children.
                return new ModelDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_localesList", "locales", NodeType.Element);
        // Strings are values read from text, so the field is immutable and newInstance below
        // returns null.
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getLocales();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    // Appends one locale string per locales element, in document order.
                    target.addLocales( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(0);
    
            // Checks each locale as a string; with whitespace set to preserve, leading and
            // trailing spaces are kept rather than trimmed or collapsed.
            StringValidator typeValidator = new StringValidator(); //base type
            typeValidator.setWhiteSpace("preserve");
            
            fieldValidator.setValidator( typeValidator );
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.ResourceList.class, "_resourceList", "resourceList", NodeType.Element);
        // Single ResourceList child; a later resourceList element replaces an earlier one through
        // the setter.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getResourceList();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.setResourceList( (ResourceList) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                // Empty ResourceList for Castor to fill before setValue stores it.
                return new com.norbevia.cps.services.wsrp.v1.types.ResourceList();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.Extension.class, "_extensionsList", "extensions", NodeType.Element);
        // Extensions list, filled with one addExtensions call per extensions element; it is the
        // last element in the sequence.
        handler = new XMLFieldHandler() {
            @Override
            public Object getValue( Object object ) throws IllegalStateException {
                ServiceDescription target = (ServiceDescription) object;
                return target.getExtensions();
            }
            @Override
            public void setValue( Object object, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    ServiceDescription target = (ServiceDescription) object;
                    target.addExtensions( (Extension) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
            public Object newInstance(Object parent) {
                return new Extension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
    
        fieldValidator = new FieldValidator();
        { //-- local scope
            // Extensions are optional, so zero elements pass validation.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.wsrp.v1.types.ServiceDescriptionDescriptor()

    @Override
    public AccessMode getAccessMode() {
        // No access mode is given for this class.
        return null;
    }

    @Override
    public ClassDescriptor getExtends() {
        // No parent descriptor, so only the fields added in the constructor take part in the
        // mapping.
        return null;
    }

    @Override
    public FieldDescriptor getIdentity() {
        return identity;
    }

    @Override
    public Class getJavaClass() {
        // The class Castor binds to the ServiceDescription element; handlers above cast to it.
        return com.norbevia.cps.services.wsrp.v1.types.ServiceDescription.class;
    }

    @Override
    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    @Override
    public String getNameSpaceURI() {
        return nsURI;
    }

    @Override
    public TypeValidator getValidator() {
        // The descriptor acts as its own validator, applying the FieldValidators attached to each
        // field in the constructor.
        return this;
    }

    @Override
    public String getXMLName() {
        // Element name matched on input and written on output, combined with the namespace URI
        // from getNameSpaceURI.
        return xmlName;
    }

}
