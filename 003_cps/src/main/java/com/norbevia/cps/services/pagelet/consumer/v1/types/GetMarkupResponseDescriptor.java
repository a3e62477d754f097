/*
 * Maps GetMarkupResponse to and from a getMarkupResponse XML element for Castor. The constructor
 * builds one field descriptor per bean property and registers them in schema order: path,
 * updateState, redirectURL, useCachedMarkup, cacheControl, then repeated portletMarkup. Each
 * descriptor gets an anonymous handler that reads through the bean's getter and writes through its
 * setter or add method. The root element sits in the consumer namespace, while every child element
 * is placed in the namespace that TypeFactory binds to the cps prefix. Validators are attached per
 * field, and getValidator returns the descriptor itself as the type validator.
 */
package com.norbevia.cps.services.pagelet.consumer.v1.types;

/**
 * Class GetMarkupResponseDescriptor.
 */
public class GetMarkupResponseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------------------/
     //- Class/Member Variables   -/
    //----------------------------/

    private java.lang.String nsPrefix;
    /**
     * Root element namespace and local name, each set once in the constructor and returned by
     * getNameSpaceURI and getXMLName.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public GetMarkupResponseDescriptor() {
        super();
        nsURI = "http://developer.norbevia.com/schemas/cps/asm/consumer/1/";
        // Matches the key under which TypeFactory caches the GetMarkupResponse Unmarshaller, so
        // getContentHandler finds a handler for this element name.
        xmlName = "getMarkupResponse";
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three variables are reused for every field. setValidator is called after
        // addFieldDescriptor, which still takes effect because the registered descriptor is the
        // same object; reassigning desc before that call would attach the validator to the next
        // field instead.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        
        //-- initialize element descriptors
        
        //-- _path
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_path", "path", org.exolab.castor.xml.NodeType.Element);
        // Flagged immutable because a String is stored as a whole value through setValue rather
        // than filled in place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetMarkupResponse target = (GetMarkupResponse) object;
                return target.getPath();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, including a ClassCastException when value is not a String, is
                // rethrown as an IllegalStateException whose message is only the original
                // exception's toString text.
                try {
                    GetMarkupResponse target = (GetMarkupResponse) object;
                    target.setPath( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null since there is no empty String object to populate; the element text
            // reaches setValue directly.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // Child elements use a different namespace from the root getMarkupResponse element.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Required together with minOccurs 1 below means a response without a path element fails
        // validation. TypeFactory switches validation off on both its Marshaller and Unmarshaller,
        // so these limits only bite where validation is enabled.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _path
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            fieldValidator.setValidator(typeValidator);
            // Caps path text at 4096 characters and keeps whitespace unchanged; for example, a
            // path ending in two spaces keeps both spaces.
            typeValidator.setMaxLength(4096);
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
        //-- _updateState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState.class, "_updateState", "updateState", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetMarkupResponse target = (GetMarkupResponse) object;
                return target.getUpdateState();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetMarkupResponse target = (GetMarkupResponse) object;
                    target.setUpdateState( (com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // Supplies an empty UpdateState for Castor to fill from the child element's
                // content before setValue stores it on the bean.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.UpdateState();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _updateState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // An empty FieldValidator places no occurrence or type limits on updateState; redirectURL,
        // useCachedMarkup and cacheControl are set up the same way.
        desc.setValidator(fieldValidator);
        //-- _redirectURL
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_redirectURL", "redirectURL", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetMarkupResponse target = (GetMarkupResponse) object;
                return target.getRedirectURL();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetMarkupResponse target = (GetMarkupResponse) object;
                    target.setRedirectURL( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new java.lang.String();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _redirectURL
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _useCachedMarkup
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup.class, "_useCachedMarkup", "useCachedMarkup", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetMarkupResponse target = (GetMarkupResponse) object;
                return target.getUseCachedMarkup();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetMarkupResponse target = (GetMarkupResponse) object;
                    target.setUseCachedMarkup( (com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.UseCachedMarkup();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _useCachedMarkup
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _cacheControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl.class, "_cacheControl", "cacheControl", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetMarkupResponse target = (GetMarkupResponse) object;
                return target.getCacheControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetMarkupResponse target = (GetMarkupResponse) object;
                    target.setCacheControl( (com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // As with the other complex fields, a fresh object is filled from the element, and
                // setValue then replaces any cacheControl the bean already held.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.CacheControl();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _cacheControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _portletMarkupList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup.class, "_portletMarkupList", "portletMarkup", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GetMarkupResponse target = (GetMarkupResponse) object;
                // Returns a new array built by toArray. Castor writes one portletMarkup element
                // per entry in list order; an empty list yields no elements.
                return target.getPortletMarkup();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GetMarkupResponse target = (GetMarkupResponse) object;
                    // Each unmarshalled portletMarkup element is appended, so document order
                    // becomes list order. The list is never cleared here, so unmarshalling into a
                    // bean that already holds entries adds to them.
                    target.addPortletMarkup( (com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                return new com.norbevia.cps.services.pagelet.objects.v1.types.PortletMarkup();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Multivalued makes Castor call setValue once per repeated element and expect a collection
        // or array from getValue.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _portletMarkupList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Zero occurrences are allowed, so a response with an empty list is valid; no maximum
            // is set.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    } //-- com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponseDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return AccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is declared for this class.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Null because GetMarkupResponse is described without a base descriptor, so all six fields
        // come from this descriptor alone.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return FieldDescriptor
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return Class
     */
    public java.lang.Class getJavaClass(
    ) {
        // Ties this descriptor to GetMarkupResponse; every handler cast above assumes the objects
        // passed in are of this class.
        return com.norbevia.cps.services.pagelet.consumer.v1.types.GetMarkupResponse.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return String
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so no preferred prefix is offered here.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return String
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return TypeValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor itself serves as the type validator, checking each field against the
        // FieldValidator attached to it in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return String
     */
    public java.lang.String getXMLName(
    ) {
        // getMarkupResponse is the root element name unless TypeFactory.serialize is given a root
        // QName, whose local part then overrides it.
        return xmlName;
    }

}
