/*
 * Plain value object for one portlet, made of two strings, three localized text objects and a
 * portlet context. All six fields start null and are set only through setters that store the given
 * reference. equals and hashCode cover all six fields, each compared null-safely.
 * PortletDescriptor maps this class to XML and requires the id there, while the bean itself
 * accepts any value, including null.
 */
package com.norbevia.cps.services.pagelet.objects.v1.types;

/**
 * A portlet offered by a producer: store id, WSRP handle, localized texts and portlet context.
 */
public class Portlet implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String _id;
    private java.lang.String _handle;
    private Name _name;
    private Description _description;
    private ScreenTip _screenTip;
    /**
     * Comes from the wsrp types package and is compared through that class's own equals and
     * hashCode.
     */
    private com.norbevia.cps.services.wsrp.v1.types.PortletContext _portletContext;


      //----------------/
     //- Constructors -/
    //----------------/

    public Portlet() {
        // Nothing is initialised here, so a new Portlet has all six fields null, including the id
        // that PortletDescriptor treats as required.
        super();
    } //-- com.norbevia.cps.services.pagelet.objects.v1.types.Portlet()


      //-----------/
     //- Methods -/
    //-----------/

    public boolean equals(java.lang.Object obj) {
        if ( this == obj )
            return true;
        
        if (obj instanceof Portlet) {
        
            Portlet temp = (Portlet)obj;
            // Each field follows the same pattern: both null counts as a match, exactly one null
            // returns false, otherwise the field's equals decides, and the first mismatch returns
            // at once.
            if (this._id != null) {
                if (temp._id == null) return false;
                else if (!(this._id.equals(temp._id))) 
                    return false;
            }
            else if (temp._id != null)
                return false;
            if (this._handle != null) {
                if (temp._handle == null) return false;
                else if (!(this._handle.equals(temp._handle))) 
                    return false;
            }
            else if (temp._handle != null)
                return false;
            if (this._name != null) {
                if (temp._name == null) return false;
                else if (!(this._name.equals(temp._name))) 
                    return false;
            }
            else if (temp._name != null)
                return false;
            if (this._description != null) {
                if (temp._description == null) return false;
                else if (!(this._description.equals(temp._description))) 
                    return false;
            }
            else if (temp._description != null)
                return false;
            if (this._screenTip != null) {
                if (temp._screenTip == null) return false;
                else if (!(this._screenTip.equals(temp._screenTip))) 
                    return false;
            }
            else if (temp._screenTip != null)
                return false;
            if (this._portletContext != null) {
                if (temp._portletContext == null) return false;
                else if (!(this._portletContext.equals(temp._portletContext))) 
                    return false;
            }
            else if (temp._portletContext != null)
                return false;
            // Reached only when all six fields have matched.
            return true;
        }
        // Anything that fails the instanceof test, null included, is unequal.
        return false;
    } //-- boolean equals(java.lang.Object) 

    public Description getDescription() {
        return this._description;
    } //-- Description getDescription() 

    public java.lang.String getHandle() {
        return this._handle;
    } //-- java.lang.String getHandle() 

    public java.lang.String getId() {
        return this._id;
    } //-- java.lang.String getId() 

    public Name getName() {
        return this._name;
    } //-- Name getName() 

    public com.norbevia.cps.services.wsrp.v1.types.PortletContext getPortletContext() {
        return this._portletContext;
    } //-- com.norbevia.cps.services.wsrp.v1.types.PortletContext getPortletContext() 

    public ScreenTip getScreenTip() {
        return this._screenTip;
    } //-- ScreenTip getScreenTip() 

    public int hashCode() {
        // Null fields are skipped rather than counted as zero, so a Portlet with only id "a" and
        // one with only handle "a" both hash to 37*17 + 97 = 726; equals still tells them apart.
        int _hashCode = 17;
        
        if (_id != null) {
            _hashCode = 37 * _hashCode + _id.hashCode();
        }
        if (_handle != null) {
            _hashCode = 37 * _hashCode + _handle.hashCode();
        }
        if (_name != null) {
            _hashCode = 37 * _hashCode + _name.hashCode();
        }
        if (_description != null) {
            _hashCode = 37 * _hashCode + _description.hashCode();
        }
        if (_screenTip != null) {
            _hashCode = 37 * _hashCode + _screenTip.hashCode();
        }
        if (_portletContext != null) {
            _hashCode = 37 * _hashCode + _portletContext.hashCode();
        }
        
        return _hashCode;
    } //-- int hashCode() 

    /**
     * Stores the reference as given, so later changes to the passed object show up in this
     * Portlet's equals and hashCode.
     */
    public void setDescription(Description description) {
        this._description = description;
    } //-- void setDescription(Description) 

    public void setHandle(java.lang.String handle) {
        this._handle = handle;
    } //-- void setHandle(java.lang.String) 

    /**
     * No length or null check happens here; the 1 to 256 length rule lives only in
     * PortletDescriptor's validator.
     */
    public void setId(java.lang.String id) {
        this._id = id;
    } //-- void setId(java.lang.String) 

    public void setName(Name name) {
        this._name = name;
    } //-- void setName(Name) 

    public void setPortletContext(com.norbevia.cps.services.wsrp.v1.types.PortletContext portletContext) {
        this._portletContext = portletContext;
    } //-- void setPortletContext(com.norbevia.cps.services.wsrp.v1.types.PortletContext) 

    public void setScreenTip(ScreenTip screenTip) {
        this._screenTip = screenTip;
    } //-- void setScreenTip(ScreenTip) 

}
