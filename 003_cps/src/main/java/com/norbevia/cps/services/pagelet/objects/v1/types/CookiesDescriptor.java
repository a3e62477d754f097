/*
 * Tells Castor how to map a Cookies object to the XML type CookiesType: an optional groupID
 * attribute and any number of cookie child elements. Handlers bridge the XML fields to the Cookies
 * accessors. When reading, each cookie element is created as a fresh Cookie, filled, and then
 * appended with addCookie, so the list keeps document order.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * Castor descriptor mapping Cookies to the XML type CookiesType.
 */
public class CookiesDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
    private String nsPrefix;
    private String nsURI = "http://developer.norbevia.com/schemas/cps/asm/objects/1/";
    private String xmlName = "CookiesType";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public CookiesDescriptor() {
        super();
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        // desc, handler and fieldValidator are reused for each field and replaced only after the
        // previous field is registered.
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors

        //-- _groupID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_groupID", "groupID", org.exolab.castor.xml.NodeType.Attribute);
        // The groupID String is replaced through setValue rather than changed in place.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookies target = (Cookies) object;
                return target.getGroupID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookies target = (Cookies) object;
                    target.setGroupID( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a non-String value, is rethrown as
                    // IllegalStateException carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        } );
        desc.setHandler(handler);
        // groupID is optional: it is neither marked required nor given a minimum occurrence.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);

        //-- validation code for: _groupID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors

        //-- _cookieList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.norbevia.cps.services.pagelet.objects.v1.types.Cookie.class, "_cookieList", "cookie", org.exolab.castor.xml.NodeType.Element);
        // Handler for the repeated cookie element. getValue hands back the whole array from
        // getCookie for marshalling, while setValue receives one Cookie at a time.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Cookies target = (Cookies) object;
                return target.getCookie();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Cookies target = (Cookies) object;
                    // Appends rather than replaces, so three cookie elements in a row become list
                    // entries 0, 1 and 2 in that order.
                    target.addCookie( (com.norbevia.cps.services.pagelet.objects.v1.types.Cookie) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty Cookie that Castor fills from each cookie element before
                // passing it to setValue.
                return new com.norbevia.cps.services.pagelet.objects.v1.types.Cookie();
            }
        } );
        desc.setHandler(handler);
        // The cookie element is qualified with the same namespace as CookiesType itself.
        desc.setNameSpaceURI("http://developer.norbevia.com/schemas/cps/asm/objects/1/");
        // Marks the field as a collection of cookie elements rather than a single one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _cookieList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences are allowed, so a CookiesType with no cookie elements is valid; no
        // upper bound is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- CookiesDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is never assigned, so CookiesType has no identity field.
        return identity;
    }

    public java.lang.Class getJavaClass() {
        return Cookies.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor itself validates the fields set above.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }

}
