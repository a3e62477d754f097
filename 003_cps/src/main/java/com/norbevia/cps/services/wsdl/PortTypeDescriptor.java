/*
 * Castor XML class descriptor that maps PortType objects to and from WSDL portType content. The
 * constructor registers two field descriptors in sequence order: a required "name" attribute and a
 * multivalued "operation" element in the WSDL namespace. Each descriptor gets an anonymous handler
 * that reads and writes through PortType's own accessors. The parent descriptor is attached with
 * setExtendsWithoutFlatten, so inherited fields stay described by a separate
 * ExtensibleAttributesDocumentedDescriptor. The getters report the fixed namespace URI, the XML
 * name "tPortType" and PortType as the Java class.
 */
package com.norbevia.cps.services.wsdl;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.NameValidator;

/**

 * PortTypeDescriptor extends the ExtensibleAttributesDocumentedDescriptor to handle the specific 
tag &lt;portType&gt; in the WSDL 1.1 schema.

 * 

 */
@SuppressWarnings({
  "unchecked", "rawtypes"
})
public class PortTypeDescriptor extends ExtensibleAttributesDocumentedDescriptor {
    // Never assigned here, so getNameSpacePrefix returns null.
    private String nsPrefix;

    private String nsURI;

    private String xmlName;

    // Never assigned here, so getIdentity always falls back to the superclass identity.
    private XMLFieldDescriptor identity;

    /**
     * Constructor.
     */
    public PortTypeDescriptor() {
        // Set the extended descriptor
        setExtendsWithoutFlatten(new ExtensibleAttributesDocumentedDescriptor());
        // Initializes namespace
        nsURI = "http://schemas.xmlsoap.org/wsdl/";
        // Initializes element and type specific values
        xmlName = "tPortType";
        // Creates and add the sequence compositor
        setCompositorAsSequence();
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- initialize attribute descriptors

        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name",
                NodeType.Attribute);
        // setValue turns any failure into an IllegalStateException that carries only the original
        // exception's toString text, for example a ClassCastException when the value is not a
        // String.
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                PortType target = (PortType) object;
                return target.getName();
            }

            public void setValue(Object object, Object value) throws IllegalStateException,
                    IllegalArgumentException {
                try {
                    PortType target = (PortType) object;
                    target.setName((String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Castor uses this to obtain a fresh value object for the attribute before it is set
            // on the PortType.
            public Object newInstance(Object parent) {
                return new String();
            }
        };
        desc.setHandler(handler);
        // Together with minOccurs 1 below, a portType with no name attribute fails validation when
        // validation is enabled.
        desc.setRequired(true);
        addFieldDescriptor(desc);
        // validation code for: _name
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        { // -- local scope
            NameValidator typeValidator = new NameValidator((short) 0);
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        // -- initialize element descriptors

        // -- _operationList
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsdl.Operation.class,
                "_operationList", "operation", NodeType.Element);
        // getValue returns the whole operation collection, while setValue appends through
        // addOperation, so each parsed operation element adds one entry rather than replacing the
        // list.
        handler = new XMLFieldHandler() {
            public Object getValue(Object object) throws IllegalStateException {
                PortType target = (PortType) object;
                return target.getOperation();
            }

            public void setValue(Object object, Object value) throws IllegalStateException,
                    IllegalArgumentException {
                try {
                    PortType target = (PortType) object;
                    target.addOperation((com.norbevia.cps.services.wsdl.Operation) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                return new com.norbevia.cps.services.wsdl.Operation();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.xmlsoap.org/wsdl/");
        // Multivalued lets Castor call setValue once per operation element, and minOccurs 0 below
        // accepts a portType with no operations.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // validation code for: _operationList
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } // -- com.norbevia.cps.services.wsdl.PortTypeDescriptor()


    public AccessMode getAccessMode() {
        return null;
    }

    public ClassDescriptor getExtends() {
        return super.getExtends();
    }

    public FieldDescriptor getIdentity() {
        return identity == null ? super.getIdentity() : this.identity;
    }

    public Class getJavaClass() {
        return com.norbevia.cps.services.wsdl.PortType.class;
    } // -- getJavaClass()


    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    } // -- getNameSpacePrefix()


    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } // -- getNameSpaceURI()


    // The descriptor itself acts as the TypeValidator, so validation runs through this object and
    // the field validators registered in the constructor.
    public TypeValidator getValidator() {
        return this;
    } // -- getValidator()


    // This is the schema type name "tPortType", not the element name "portType" that TypeFactory
    // uses as its cache key.
    public java.lang.String getXMLName() {
        return xmlName;
    } // -- getXMLName()

} // -- com.norbevia.cps.services.wsdl.PortTypeDescriptor
