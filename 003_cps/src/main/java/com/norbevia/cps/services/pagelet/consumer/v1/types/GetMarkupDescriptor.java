/*
 * Tells Castor how a GetMarkup maps to and from the getMarkup XML element, so the SOAP layer can
 * marshal a request and read one back; ClassDescriptorResolverImpl caches one instance under
 * GetMarkup's class name. The constructor registers eight element field descriptors in a fixed
 * sequence. Each descriptor is paired with an anonymous handler that reads and writes its
 * GetMarkup field through the getter and setter and, for the nested object types, creates an empty
 * instance to fill. Validators make path and pagelet required and limit path's length, while the
 * other six elements may be absent.
 */
package com.norbevia.cps.services.pagelet.consumer.v1.types;

import com.norbevia.cps.services.pagelet.objects.v1.types.Interaction;
import com.norbevia.cps.services.pagelet.objects.v1.types.PackageState;
import com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams;
import com.norbevia.cps.services.pagelet.objects.v1.types.PageletState;
import com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext;
import com.norbevia.cps.services.pagelet.objects.v1.types.UserContext;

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
import org.exolab.castor.xml.validators.StringValidator;

public class GetMarkupDescriptor extends XMLClassDescriptorImpl
{
    /**
     * This field is never assigned, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;
    /**
     * Namespace of the getMarkup root element only. Each child element below sets a different
     * namespace URI of its own, so the root and its children are qualified differently.
     */
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/consumer/1/";
    private String xmlName = "getMarkup";
    /**
     * This field is not assigned in this class, so getIdentity returns null and GetMarkup is
     * described with no identity field.
     */
    private XMLFieldDescriptor identity;


    public GetMarkupDescriptor()
    {
        super();
        // With a sequence compositor, the child elements follow the order in which the field
        // descriptors are added below: path, portalContext, userContext, interaction,
        // packageState, pageletState, pageletParams, pagelet. Moving a block changes that order.
        setCompositorAsSequence();
        // Each field block overwrites these three locals. Every setter call that follows a new
        // XMLFieldDescriptorImpl therefore applies only to that newest descriptor, until the next
        // block replaces it.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler handler = null;
        FieldValidator fieldValidator = null;
        // -- initialize element fields
        // -- _path
        desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", NodeType.Element);
        // path is an immutable String that is set whole rather than built and then filled. This
        // matches the null that newInstance returns for it below.
        desc.setImmutable(true);
        handler = (new XMLFieldHandler()
        {
            // Castor calls getValue while marshalling. The cast assumes the object is a GetMarkup
            // and throws ClassCastException for anything else.
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getPath();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                // Any failure here, such as a value that is not a String, is rethrown as
                // IllegalStateException. The new exception carries only the original exception's
                // text, not the original as its cause.
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setPath((String) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return null;
            }
        });
        desc.setHandler(handler);
        // Qualifies the path element with this namespace URI rather than with nsURI, the root
        // element's namespace. Every later child does the same.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Together with minOccurs 1 below, this makes a getMarkup without a path element invalid.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _path
        fieldValidator = new FieldValidator();
        fieldValidator.setMinOccurs(1);
        { // -- local scope
            StringValidator typeValidator = new StringValidator();
            // Path text may have at most 4096 characters. The preserve setting keeps spaces, tabs
            // and line breaks as sent rather than collapsing them.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        // -- _portalContext
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext.class, "_portalContext", "portalContext", NodeType.Element);
        // Unlike path, each nested type's handler returns an empty object from newInstance. Castor
        // populates that object from the child element's content.
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getPortalContext();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setPortalContext((PortalContext) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PortalContext();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Single-valued: the field holds one PortalContext, not a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _portalContext
        fieldValidator = new FieldValidator();
        // This FieldValidator sets no minimum occurrence, so portalContext may be omitted and then
        // stays null in the GetMarkup. The same holds for the next five elements.
        desc.setValidator(fieldValidator);
        // -- _userContext
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.UserContext.class, "_userContext", "userContext", NodeType.Element);
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getUserContext();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setUserContext((UserContext) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.UserContext();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _userContext
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _interaction
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Interaction.class, "_interaction", "interaction", NodeType.Element);
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getInteraction();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setInteraction((Interaction) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Interaction();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _interaction
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _packageState
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PackageState.class, "_packageState", "packageState", NodeType.Element);
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getPackageState();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setPackageState((PackageState) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PackageState();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _packageState
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _pageletState
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PageletState.class, "_pageletState", "pageletState", NodeType.Element);
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getPageletState();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setPageletState((PageletState) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletState();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _pageletState
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _pageletParams
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams.class, "_pageletParams", "pageletParams", NodeType.Element);
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getPageletParams();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setPageletParams((PageletParams) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PageletParams();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _pageletParams
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        // -- _pagelet
        desc = new XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet.class, "_pagelet", "pagelet", NodeType.Element);
        handler = (new XMLFieldHandler()
        {
            public Object getValue(Object object) throws IllegalStateException
            {
                GetMarkup target = (GetMarkup) object;
                return target.getPagelet();
            }

            public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    GetMarkup target = (GetMarkup) object;
                    target.setPagelet((Pagelet) value);
                }
                catch (Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent)
            {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Pagelet();
            }
        });
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        // -- validation code for: _pagelet
        fieldValidator = new FieldValidator();
        // With setRequired(true) above, a minimum of one occurrence makes a request without a
        // pagelet element invalid, unlike the six optional parts before it.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    }

    /**
     * Returns null, leaving the access mode unset for this descriptor.
     */
    public AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * Null means there is no parent class descriptor, so only the eight fields added in the
     * constructor describe GetMarkup.
     */
    public ClassDescriptor getExtends()
    {
        return null;
    }

    public FieldDescriptor getIdentity()
    {
        return identity;
    }

    /**
     * Binds this descriptor to GetMarkup. Every handler's cast in the constructor assumes this
     * same class.
     */
    public Class getJavaClass()
    {
        return com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkup.class;
    }

    public String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    public String getNameSpaceURI()
    {
        return nsURI;
    }

    /**
     * The descriptor serves as its own TypeValidator, so validating a GetMarkup goes through the
     * field validators set up in the constructor.
     */
    public TypeValidator getValidator()
    {
        return this;
    }

    /**
     * Local name of the root element. It matches the name ConsumerImpl.getMarkup gives the request
     * body's root element.
     */
    public String getXMLName()
    {
        return xmlName;
    }

}
