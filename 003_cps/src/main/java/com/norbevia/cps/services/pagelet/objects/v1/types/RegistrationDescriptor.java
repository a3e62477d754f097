package com.norbevia.cps.services.pagelet.objects.v1.types;

import com.norbevia.cps.services.wsrp.v1.types.RegistrationContext;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 *  This class is a descriptor for the binding between XML and Java for the RegistrationType type.
 */
public class RegistrationDescriptor extends XMLClassDescriptorImpl
{

    /** Attribute storing the namespace prefix used during marshalling.
     */
    private String      nsPrefix;

    /** Attribute storing the namespace URI used during marshalling.
     */
    private String      nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";

    /** Attribute storing the XML name used during marshalling.
     */
    private String      xmlName = "RegistrationType";

    /** Field descriptor of the identity field; never set, so always null.
     */
    private XMLFieldDescriptor     identity;

    /**
     * Returns the AccessMode specified for this class.
     *
     * @return The AccessMode specified for this class.
     */
    public AccessMode getAccessMode()
    {
        // No access mode is declared for this type.
        return null;
    }

    /**
     * Returns the specified java.lang.Class instance.
     *
     * @return the specified java.lang.Class instance.
     */
    public Class getJavaClass()
    {
        return com.norbevia.cps.services.pagelet.objects.v1.types.Registration.class;
    }

    /**
     * Returns the NameSpace URI that this class is mapped to.
     *
     * @return the NameSpace URI that this class is mapped to.
     */
    public String getNameSpaceURI()
    {
         return nsURI;
    }

    /**
     * Returns the XML Name for the Class being described.
     *
     * @return the XML Name for the Class being described.
     */
    public String getXMLName()
    {
         return xmlName;
    }

    /**
     * Returns the FieldDescriptor that describes "identity"
     * within this class or null
     *
     * @return the identity FieldDescriptor or null.
     */
    public FieldDescriptor getIdentity()
    {
         return identity;
    }

    /**
     * Returns the specified TypeValidator instance.
     *
     * @return the specified TypeValidator instance.
     */
    public TypeValidator getValidator()
    {
        // The descriptor is its own validator and applies the field validators registered in the
        // constructor.
        return this;
    }

    /**
     * default constructor
     */
    public RegistrationDescriptor() {
        super();

        // Child elements are expected in the order they are added below: RegistrationContext
        // first, then registrationBackup.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl  desc           = null;
        XMLFieldHandler         handler        = null;
        FieldValidator          fieldValidator = null;

        //-- initialize element descriptors

        //-- _registrationContext
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.wsrp.v1.types.RegistrationContext.class, "_registrationContext", "RegistrationContext", NodeType.Element);
        // The element name "RegistrationContext" is matched case-sensitively. Unlike the backup
        // element, it lives in the WSRP types namespace set below.
        handler = new XMLFieldHandler() {
            public Object getValue( Object object )
                throws IllegalStateException
            {
                Registration target = (Registration) object;
                return target.getRegistrationContext();
            }
            public void setValue( Object object, Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException from a value of the wrong type,
                // becomes an IllegalStateException carrying only the original exception's text.
                try {
                    Registration target = (Registration) object;
                    target.setRegistrationContext( (com.norbevia.cps.services.wsrp.v1.types.RegistrationContext) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Creates the child object before its content is unmarshalled; the parent argument is
            // not used.
            public Object newInstance( Object parent ) {
                return new com.norbevia.cps.services.wsrp.v1.types.RegistrationContext();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:oasis:names:tc:wsrp:v1:types");
        // Together with minOccurs 1 below, this means a Registration without this element fails
        // validation.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

            //-- validation code for: _registrationContext
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _registrationBackup
        desc = new XMLFieldDescriptorImpl(RegistrationBackup.class, "_registrationBackup", "registrationBackup", NodeType.Element);
        // Optional element: there is no setRequired call and the validator has no minimum, so a
        // null backup is accepted.
        handler = new XMLFieldHandler() {
            public Object getValue( Object object )
                throws IllegalStateException
            {
                Registration target = (Registration) object;
                return target.getRegistrationBackup();
            }
            public void setValue( Object object, Object value)
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Registration target = (Registration) object;
                    target.setRegistrationBackup( (RegistrationBackup) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new RegistrationBackup();
            }
        };
        desc.setHandler(handler);
        // The backup element uses the enclosing type's own namespace, unlike the context element.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

            //-- validation code for: _registrationBackup
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- RegistrationDescriptor()


     /**
     * Returns the extends Class descriptor specified for this.
     * Class descriptor
     *
     * @return the extends Class descriptor for this, a Class
     * descriptor or null.
     */
    public ClassDescriptor getExtends() {
        // There is no base-type descriptor, so only the two fields declared here are mapped.
        return null;
    }

    /**
     * Returns the namespace prefix to use when marshaling as XML.
     *
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix() {
        // nsPrefix is never assigned, so this always returns null.
        return nsPrefix;
    }

}
